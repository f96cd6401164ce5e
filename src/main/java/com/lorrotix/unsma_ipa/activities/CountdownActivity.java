/*
 * Counts down three seconds for one subject, then passes that subject to SoalActivity and closes.
 * The subject arrives as a string extra under this class's simple name: start puts it there and
 * onCreate reads it. The timer is stored in a field so that onDestroy can cancel it. Because this
 * screen finishes itself, back from the quiz never returns here.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;

/**
 * Counts 3, 2, 1 before the quiz of the subject starts.
 */
public class CountdownActivity extends BaseActivity {
    private TextView countdownText;
    private CountDownTimer countDownTimer;

    public static void start(Context context, String mapel) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(CountdownActivity.class.getSimpleName(), mapel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        countdownText = findViewById(R.id.countdown);

        final String mapel = getIntent().getStringExtra(CountdownActivity.class.getSimpleName());
        setTitle(mapel);

        // The timer runs 3000 ms with a tick every 1000 ms. The first tick comes as soon as the
        // timer starts, so "3" shows right after setup. For example, 2995 ms left gives (2995 +
        // 999) / 1000 = 3.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the ticks show 3, 2 and 1.
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // mapel is final so the anonymous timer can capture it. It is passed on unchanged,
                // so the quiz gets the same subject that this screen shows as its title.
                SoalActivity.start(CountdownActivity.this, mapel);
                // Finishing after starting the quiz takes the count-down screen out of the back
                // history.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving during the count-down starts no quiz.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
