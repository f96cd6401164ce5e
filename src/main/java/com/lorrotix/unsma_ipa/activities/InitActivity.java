/*
 * Asks for a name once, saves it as a User with PreferenceHelper, and then replaces itself with
 * MainActivity. onCreate looks up the views before it attaches the listener, because the click
 * handler reads editNama and starts the next screen.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.model.User;

/**
 * First-run setup: saves the user's name, then opens the main screen.
 */
public class InitActivity extends BaseActivity {
    private EditText editNama;
    private Button btnMulai;

    public static void start(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        injectViews();
        setupListener();
    }

    private void injectViews() {
        editNama = findViewById(R.id.editNama);
        btnMulai = findViewById(R.id.btnMulai);
    }

    private void setupListener() {
        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is saved before MainActivity starts, so the pages it opens can already
                // greet by it. The field's text is taken as typed, with no change made here.
                PreferenceHelper.saveUserPreferences(InitActivity.this, new User(editNama.getText().toString()));
                MainActivity.start(InitActivity.this);
                // Finishing removes this setup screen from the back history, so back on the main
                // screen closes the app instead of showing setup again.
                finish();
            }
        });
    }
}
