/*
 * Robolectric tests of launch routing: StartActivity opens InitActivity when no user is stored and
 * MainActivity once one is, and InitActivity stores the typed name and opens MainActivity. Both
 * tests share state only through the user preferences reached from the application context, so
 * each test's order of save and launch matters.
 */
package com.lorrotix.unsma_ipa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest intent the activity started from Robolectric's queue and returns its target
     * class name; it fails with an exception if nothing was started.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchOpensSetupWithoutUserAndMainWithOne() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(InitActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());

        // The save comes after the first launch, so that launch still sees no stored user.
        PreferenceHelper.saveUserPreferences(app, new User("Budi"));
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void setupSavesTheTypedNameAndOpensMain() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editNama)).setText("Budi Santoso");
        // The click runs synchronously, so the save and the next activity are checked right after
        // it.
        activity.findViewById(R.id.btnMulai).performClick();

        assertEquals("Budi Santoso", PreferenceHelper.getUserPreferences(app).getNama());
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
