/*
 * Runs the app under Robolectric from its launcher intent and prints where it lands. It follows
 * each screen that finishes itself while starting another. When the walk stops, it prints the last
 * activity's class, its title and all the visible text. start turns an intent into a fully set-up
 * activity by class name, and print walks the view tree depth first. The test makes no assertions.
 */
package com.lorrotix.unsma_ipa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, as a phone's launcher does: the manifest's launcher intent
 * opens StartActivity, the activities it opens are followed, and the screen it lands on is
 * printed. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest, giving the MAIN intent with the launcher
        // category.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        Intent next;
        // The walk goes on only while the current activity is finishing. A screen that stays open
        // ends it, even if it has started another.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }

        System.out.println("Activity: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded and checked to be an Activity. setup then drives it
        // through create, start, resume and visible, as a launch does.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view also hides its children, so nothing inside a GONE or INVISIBLE group is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is itself a TextView, so it must be tested first. It prints its hint in
        // brackets, then the typed text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
