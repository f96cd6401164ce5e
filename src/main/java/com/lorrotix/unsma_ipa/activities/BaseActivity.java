/*
 * Every activity that extends this class uses this back handling. The shown fragment may consume
 * the press first. After that, the back stack is popped, or the activity closes when only one
 * entry is left.
 */
package com.lorrotix.unsma_ipa.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.fragments.BaseFragment;

/**
 * Shared base for the app's activities. Back goes first to the fragment shown in the container,
 * then to the back stack, and finishes on its first entry.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.container);
        // A BaseFragment that returns true has handled the press itself, so nothing is popped and
        // the activity stays open.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }

        // Popping the last entry would leave the container empty, so the activity finishes
        // instead. In MainActivity that last entry is the home page.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
