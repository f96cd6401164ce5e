/*
 * Hosts HomeFragment in R.id.container and shows the AdvertisingDialog, both only on a fresh
 * start. BaseActivity's back handling relies on HomeFragment being the bottom back stack entry.
 * Because of that, back from any page returns home, and back on home finishes the activity.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.dialog.AdvertisingDialog;
import com.lorrotix.unsma_ipa.fragments.HomeFragment;

/**
 * Main screen: one container that holds HomeFragment and the pages it moves to.
 */
public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On a re-creation the fragment manager restores the fragments and the back stack itself.
        if (savedInstanceState == null) {
            // HomeFragment is the first back stack entry, so the pages it moves to pop back to it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, HomeFragment.newInstance())
                    .addToBackStack(HomeFragment.class.getSimpleName())
                    .commit();

            // The dialog is inside the fresh-start check, so a re-creation such as a rotation does
            // not show it again. The fragment manager restores a DialogFragment that was open.
            AdvertisingDialog.newInstance().show(getSupportFragmentManager(), AdvertisingDialog.class.getSimpleName());
        }
    }
}
