/*
 * Exercises CountdownActivity and SoalActivity under Robolectric, advancing the main looper by
 * hand with idleFor. Timers, the quiz clock and audio endings move only when a test lets time
 * pass. Each quiz starts through SoalActivity.start from a bare host and is built from the
 * recorded intent. Answers are clicks on option buttons, and the verdict is read from the dialog,
 * which press closes. result checks that ending a quiz starts NilaiActivity and finishes the quiz,
 * and tests then read its extras by NilaiActivity's keys. English tests set ShadowMediaPlayer's
 * media info first, which gives every recording a chosen length.
 */
package com.lorrotix.unsma_ipa.activities;

import static android.os.Looper.getMainLooper;
import static com.lorrotix.unsma_ipa.activities.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.dialog.ImageViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SoalActivityTest {
    // Starts the app's activities as one of its own screens does
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The quiz is built just as the count-down would leave it, with the subject under
     * SoalActivity's key.
     */
    private SoalActivity quiz(String mapel) {
        SoalActivity.start(host, mapel);
        return Robolectric.buildActivity(SoalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(SoalActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * This runs everything posted on the main looper up to that much simulated time,
     * CountDownTimer ticks and delayed runnables included.
     */
    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Picks an answer and returns the dialog's verdict
    private static String answer(SoalActivity quiz, int button) {
        quiz.findViewById(button).performClick();
        // The verdict is the standard message view of the newest dialog, which stays open until
        // press closes it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Takes the next intent the quiz started and checks that it opens NilaiActivity while the quiz
     * is finishing.
     */
    private static Intent result(SoalActivity quiz) {
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(NilaiActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        return result;
    }

    @Test
    public void countdownCountsThreeTwoOneThenOpensTheQuiz() {
        CountdownActivity.start(host, "Fisika");
        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView number = countdown.findViewById(R.id.countdown);
        // Each digit is checked before a second passes. After three seconds, onFinish has started
        // the quiz and finished the count-down.
        for (String shown : new String[]{"3", "2", "1"}) {
            assertEquals(shown, number.getText().toString());
            assertFalse(countdown.isFinishing());
            idleFor(1000);
        }
        Intent quiz = shadowOf(countdown).getNextStartedActivity();
        assertEquals(SoalActivity.class.getName(), quiz.getComponent().getClassName());
        // The subject moves on under SoalActivity's own simple-name key.
        assertEquals("Fisika", quiz.getStringExtra(SoalActivity.class.getSimpleName()));
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void quizMarksEachOfTwentyAnswersAndTheLastOkEndsIt() {
        SoalActivity quiz = quiz("Matematika");
        assertEquals("Matematika", quiz.getSupportActionBar().getTitle());
        // Two simulated seconds show as 00:00:02, in hours, minutes and seconds.
        idleFor(2000);
        assertEquals("00:00:02", text(quiz, R.id.time));

        int benar = 0;
        // Matematika has twenty questions. Each is checked for its number and for question HTML in
        // the WebView that does not start with <p>. Where the option list is hidden, jwbA must be
        // visible instead.
        for (int i = 1; i <= 20; i++) {
            assertEquals(i + ". ", text(quiz, R.id.nomor));
            assertFalse(shadowOf((WebView) quiz.findViewById(R.id.soal)).getLastLoadDataWithBaseURL().data.startsWith("<p>"));
            if (quiz.findViewById(R.id.pilihanJawaban).getVisibility() == View.GONE) {
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.jwbA).getVisibility());
            }
            View image = quiz.findViewById(R.id.imageSoal);
            // A question with an image opens it in the dialog tagged "dialog", which is dismissed
            // before answering.
            if (image.getVisibility() == View.VISIBLE) {
                image.performClick();
                shadowOf(getMainLooper()).idle();
                ImageViewDialog dialog = (ImageViewDialog) quiz.getSupportFragmentManager().findFragmentByTag("dialog");
                dialog.dismiss();
            }

            // The answer is always C. The count of right verdicts is what the result must report.
            String verdict = answer(quiz, R.id.btnC);
            Button c = quiz.findViewById(R.id.btnC);
            // The picked button takes the on drawable, while the others keep the default drawable.
            assertEquals(R.drawable.button_jawab_on, shadowOf(c.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.button_jawab_default, shadowOf(quiz.findViewById(R.id.btnA).getBackground()).getCreatedFromResId());
            benar += verdict.equals("Jawaban Kamu Benar !") ? 1 : 0;
            // OK on the twentieth verdict ends the quiz.
            press(DialogInterface.BUTTON_POSITIVE);
        }

        Intent result = result(quiz);
        assertEquals("Matematika", result.getStringExtra(NilaiActivity.MAPEL));
        // 2 is Matematika's index in PembahasanActivity's tables.
        assertEquals(2, result.getIntExtra(NilaiActivity.ID_PEMBAHASAN, -1));
        assertEquals(benar, result.getIntExtra(NilaiActivity.JUMLAH_BENAR, -1));
        // Each of twenty questions is worth 100 / 20 = 5, so 7 right would give 35.0.
        assertEquals(benar * 5.0, result.getDoubleExtra(NilaiActivity.NILAI, -1), 1e-9);
        ArrayList<Integer> acakNo = result.getIntegerArrayListExtra(NilaiActivity.ACAK_NO);
        // Twenty distinct numbers mean every question was asked exactly once.
        assertEquals(20, new HashSet<>(acakNo).size());
        // The time passed on equals the clock shown when the quiz ended.
        assertEquals(text(quiz, R.id.time), result.getStringExtra(NilaiActivity.WAKTU));
    }

    @Test
    public void englishPlaysEachRecordingAndMovesOnWhenItEnds() {
        // Every recording reports 400 ms, so a 500 ms idle lets it end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        SoalActivity quiz = quiz("Bahasa Inggris");
        // A recording that ends while the verdict is open leaves moving on to OK
        answer(quiz, R.id.btnA);
        // The recording has ended, but the quiz stays on question 1 because the verdict dialog is
        // still open.
        idleFor(500);
        assertEquals("1. ", text(quiz, R.id.nomor));
        press(DialogInterface.BUTTON_POSITIVE);
        // Without answers, each 400 ms recording plays and its end moves on. After the third, the
        // quiz ends with nothing right.
        for (int i = 2; i <= 3; i++) {
            assertEquals(i + ". ", text(quiz, R.id.nomor));
            assertTrue(quiz.mediaPlayer.isPlaying());
            idleFor(500);
        }
        Intent result = result(quiz);
        assertEquals(0, result.getIntExtra(NilaiActivity.JUMLAH_BENAR, -1));
        // 1 is Bahasa Inggris's index in PembahasanActivity's tables.
        assertEquals(1, result.getIntExtra(NilaiActivity.ID_PEMBAHASAN, -1));
    }

    @Test
    public void scoreCountsRightAnswersOnlyNotWrongOrSkippedOnes() {
        // A 60-second recording never ends within these steps, so only clicks move the quiz
        // forward.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SoalActivity quiz = quiz("Bahasa Inggris");
        // The keys of the three English questions, kept in order, are b, c and b.
        assertEquals("Jawaban Kamu Benar !", answer(quiz, R.id.btnB));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Jawaban Kamu Salah !", answer(quiz, R.id.btnA));
        press(DialogInterface.BUTTON_POSITIVE);

        // After two answers the third question is the last, so the skip button reads Selesai.
        TextView next = quiz.findViewById(R.id.next);
        assertEquals("3. ", text(quiz, R.id.nomor));
        assertEquals("Selesai", next.getText().toString());
        // Selesai asks first, and OK ends the quiz with question 3 unanswered.
        next.performClick();
        press(DialogInterface.BUTTON_POSITIVE);

        Intent result = result(quiz);
        assertEquals(1, result.getIntExtra(NilaiActivity.JUMLAH_BENAR, -1));
        // 1 right of 3 gives 100 / 3, about 33.33. Wrong and skipped answers both count 0.
        assertEquals(100.0 / 3, result.getDoubleExtra(NilaiActivity.NILAI, -1), 1e-9);
        // The English numbers arrive in their file order, 1, 2, 3.
        assertEquals(java.util.Arrays.asList(1, 2, 3), result.getIntegerArrayListExtra(NilaiActivity.ACAK_NO));
    }

    @Test
    public void skippingKeepsEarlierChoicesAndTurnsIntoSelesaiOnTheLast() {
        SoalActivity quiz = quiz("Kimia");
        TextView next = quiz.findViewById(R.id.next);
        // Lewat moves on without a choice through the first nineteen questions.
        for (int i = 1; i < 20; i++) {
            assertEquals("Lewat", next.getText().toString());
            next.performClick();
        }
        assertEquals("20. ", text(quiz, R.id.nomor));
        assertEquals("Selesai", next.getText().toString());
        next.performClick();
        // Cancel keeps the quiz open on question 20. Asking again and pressing OK ends it with a
        // score of 0.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());
        next.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0.0, result(quiz).getDoubleExtra(NilaiActivity.NILAI, -1), 1e-9);
    }

    @Test
    public void upAndBackAskBeforeLeaving() {
        SoalActivity quiz = quiz("Biologi");
        // Back asks first, and the negative button keeps the quiz open. Up, the home menu item,
        // brings the same AlertDialog.
        quiz.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());

        // Leaving the app and coming back, then backing out; once closed, the clock stops
        SoalActivity.start(host, "Fisika");
        // A second quiz is started, held by its controller so its lifecycle can be driven step by
        // step.
        ActivityController<SoalActivity> again = Robolectric.buildActivity(SoalActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // As on a device, the player throws when it is used after its release
        shadowOf(again.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // This simulates leaving the app and returning. With EMULATE set, any use of a released
        // player during these callbacks would throw and fail the test.
        again.pause().stop().restart().start().resume();
        again.get().onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.get().isFinishing());
        // The quiz is finished, then taken through pause, stop and destroy. After destroy, three
        // more simulated seconds must leave the clock text unchanged.
        again.pause().stop().destroy();
        String shown = text(again.get(), R.id.time);
        idleFor(3000);
        assertEquals(shown, text(again.get(), R.id.time));
    }
}
