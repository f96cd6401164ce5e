/*
 * Drives MainActivity under Robolectric with a user already saved, checking the home page, its
 * three pages, the banner dialog and the score page. Each test gets a fresh activity from start.
 * Fragment commits run on the main looper, so shown idles that looper before it reads the
 * container. Screens that the pages start are only inspected as recorded intents, except the
 * explanations screen, which is built from its intent. press is shared with SoalActivityTest to
 * click a button on the newest AlertDialog.
 */
package com.lorrotix.unsma_ipa.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.fragments.HomeFragment;
import com.lorrotix.unsma_ipa.fragments.LatihanSoalFragment;
import com.lorrotix.unsma_ipa.fragments.NilaiLatihanFragment;
import com.lorrotix.unsma_ipa.fragments.PembahasanFragment;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.model.Nilai;
import com.lorrotix.unsma_ipa.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These arrays follow the same order as each other and as PembahasanActivity's tables, so
     * index i means one subject everywhere.
     */
    private static final int[] SUBJECT_BUTTONS = {R.id.btnIndo, R.id.btnIng, R.id.btnMtk, R.id.btnBio, R.id.btnFis, R.id.btnKim};
    private static final String[] SUBJECTS = {"Bahasa Indonesia", "Bahasa Inggris", "Matematika", "Biologi", "Fisika", "Kimia"};

    /**
     * Preferences are read and written through the application context, and Robolectric gives
     * every test fresh storage.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() {
        // The user is saved before the activity is built, so the pages find a name to greet by
        // when they read it.
        PreferenceHelper.saveUserPreferences(app, new User("Budi Santoso"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Idling runs any pending fragment commit. Without it, the container could still hold the
        // previous fragment.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Fragment open(int button) {
        activity.findViewById(button).performClick();
        return shown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * which is one of DialogInterface's BUTTON_ constants. The newest dialog must be a support
     * AlertDialog. Idling afterwards lets the click's posted work finish before the caller checks
     * results.
     */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeOpensEachPageBackReturnsAndClosesOnHome() {
        // buttons and pages are parallel arrays. Back after each page must show home again, which
        // proves each page was pushed above the home entry.
        int[] buttons = {R.id.btnLatihan, R.id.btnPembahasan, R.id.btnNilai};
        Class<?>[] pages = {LatihanSoalFragment.class, PembahasanFragment.class, NilaiLatihanFragment.class};
        assertTrue(shown() instanceof HomeFragment);
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(pages[i], open(buttons[i]).getClass());
            activity.onBackPressed();
            assertTrue(shown() instanceof HomeFragment);
        }
        // Home is now the last back stack entry, so this back press finishes the activity instead
        // of popping.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new activity is built because the first one is finishing. Keluar closes it directly,
        // without a back press.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnKeluar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerButtonOpensTheLinkAndATapClosesIt() {
        // The banner comes from the onCreate of the activity built in start, so it is the newest
        // dialog before anything else opens.
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        banner.findViewById(R.id.btnLink).performClick();
        // The link button starts a VIEW intent, which is read back here instead of being opened.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.publisher.example/", link.getDataString());

        // Tapping the banner image closes it. The dismissal is posted, so the looper is idled
        // before the check.
        banner.findViewById(R.id.img_banner).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(banner.isShowing());
    }

    @Test
    public void practiceGreetsTheFirstNameAndCountsDownEachSubject() {
        open(R.id.btnLatihan);
        // The greeting uses only the first word of the saved two-word name.
        assertTrue(text(R.id.welcome_txt).startsWith("Hmmm... Budi,\n"));
        for (int i = 0; i < SUBJECT_BUTTONS.length; i++) {
            // Each subject button starts CountdownActivity with the subject's display name, under
            // the key that CountdownActivity reads.
            activity.findViewById(SUBJECT_BUTTONS[i]).performClick();
            Intent countdown = shadowOf(activity).getNextStartedActivity();
            assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
            assertEquals(SUBJECTS[i], countdown.getStringExtra(CountdownActivity.class.getSimpleName()));
        }
    }

    @Test
    public void explanationsGreetTheFirstNameAndOpenAllOfEachSubject() {
        open(R.id.btnPembahasan);
        assertTrue(text(R.id.welcome_txt).startsWith("Hmmm... Budi,\n"));
        for (int i = 0; i < SUBJECT_BUTTONS.length; i++) {
            activity.findViewById(SUBJECT_BUTTONS[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // A real PembahasanActivity is built from the recorded intent, so the count reflects
            // the parsed asset file.
            PembahasanActivity pembahasan = Robolectric.buildActivity(PembahasanActivity.class, intent).setup().get();
            assertEquals(SUBJECTS[i], pembahasan.getTitle());
            // Index 1, Bahasa Inggris, has three explanations; every other subject has twenty.
            int all = i == 1 ? 3 : 20;
            assertEquals(all, ((ListView) pembahasan.findViewById(R.id.listPembahasan)).getAdapter().getCount());
        }
    }

    @Test
    public void scoresShowTheMeanOverSixShareItResetOnlyThemAndGoBack() {
        // Scores are saved for the first five subjects only, so Kimia has none.
        int[] scores = {80, 70, 90, 60, 75};
        for (int i = 0; i < scores.length; i++) {
            PreferenceHelper.saveNilaiPreferences(app, new Nilai(SUBJECTS[i], scores[i]));
        }
        open(R.id.btnNilai);
        // A subject with a score shows its name and score on two lines, and one without a score
        // shows only its name.
        assertEquals("Matematika\n90", text(R.id.nilaimtk));
        assertEquals("Kimia", text(R.id.nilaiKim));
        // 375 / 6: Kimia, with no score, counts as 0
        assertEquals("62.50", text(R.id.nilai));
        // The caption uses the first name, as the greetings do.
        assertEquals("Nilai rata-rata UN Budi", text(R.id.captionUN));

        // Sharing goes through a chooser. The wrapped intent's text carries the average with two
        // decimals and the store page of this package.
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("Nilai rata-rata UN kamu 62.50"));
        assertTrue(shared.contains("https://play.google.com/store/apps/details?id=com.lorrotix.unsma_ipa"));

        // Saved once the page shows, so that Reset meets a score for each of the six
        PreferenceHelper.saveNilaiPreferences(app, new Nilai("Kimia", 85));
        // Reset asks first, and the positive button clears the six subjects' scores but leaves the
        // saved user alone.
        activity.findViewById(R.id.btnReset).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        for (String subject : SUBJECTS) {
            assertNull(PreferenceHelper.getNilaiPreferences(app, subject));
        }
        assertEquals("Budi Santoso", PreferenceHelper.getUserPreferences(app).getNama());
        // After reset the page redraws: subject names stand alone, and the average reads "0"
        // rather than "0.00".
        assertEquals("Matematika", text(R.id.nilaimtk));
        assertEquals("0", text(R.id.nilai));

        // Kembali returns to home, just as back does.
        activity.findViewById(R.id.btnKembali).performClick();
        assertTrue(shown() instanceof HomeFragment);
    }
}
