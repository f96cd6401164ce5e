/*
 * Routes each onStart: with no stored user preferences it opens InitActivity, otherwise
 * MainActivity, and it finishes itself in both cases.
 */
package com.lorrotix.unsma_ipa.activities;

import android.support.v7.app.AppCompatActivity;

import com.lorrotix.unsma_ipa.helper.PreferenceHelper;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();

        if (PreferenceHelper.getUserPreferences(this) == null) {
            InitActivity.start(this);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }

}
