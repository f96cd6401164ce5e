/*
 * Tests the result screen and the explanations screen by starting each from a bare host activity
 * and building it from the intent the host records. This way the extras pass through the same
 * start methods the app uses. The first test follows a quiz result into its filtered explanations.
 * The second opens a subject's full list and inspects its rows.
 */
package com.lorrotix.unsma_ipa.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.dialog.ImageViewDialog;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.model.Pembahasan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NilaiActivityTest {
    /**
     * A plain Activity serves as the context, and its shadow records every intent it starts.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private static ListAdapter list(Activity pembahasan) {
        return ((ListView) pembahasan.findViewById(R.id.listPembahasan)).getAdapter();
    }

    @Test
    public void resultShowsAndSavesTheScoreAndOpensJustThoseExplanationsInOrder() {
        // The arguments are: subject, 3 right, score 75.0, time, id 3 (Biologi in
        // PembahasanActivity's tables), and four question numbers out of order.
        NilaiActivity.start(host, "Biologi", 3, 75.0, "00:01:02", 3, new ArrayList<>(Arrays.asList(7, 2, 15, 4)));
        NilaiActivity nilai = Robolectric.buildActivity(NilaiActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // 75.0 rounds to 75, and the total of 4 comes from the list's size.
        assertEquals("75", ((TextView) nilai.findViewById(R.id.nilai)).getText().toString());
        assertEquals("Benar 3 dari 4 soal", ((TextView) nilai.findViewById(R.id.benar)).getText().toString());
        // The score is saved under the subject's name as soon as the screen is created, before any
        // button is pressed.
        assertEquals(75, PreferenceHelper.getNilaiPreferences(nilai, "Biologi").getNilai());

        nilai.findViewById(R.id.btnPembahasan).performClick();
        Intent intent = shadowOf(nilai).getNextStartedActivity();
        ListAdapter adapter = list(Robolectric.buildActivity(PembahasanActivity.class, intent).setup().get());
        // Only the four requested explanations remain, in the order given rather than in number
        // order.
        assertEquals(4, adapter.getCount());
        int[] order = {7, 2, 15, 4};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((Pembahasan) adapter.getItem(i)).getNo());
        }

        // Selesai only finishes this screen.
        nilai.findViewById(R.id.btnSelesai).performClick();
        assertTrue(nilai.isFinishing());
    }

    @Test
    public void explanationsListNumberedHtmlWithImagesThatOpenLarge() {
        // An empty list selects every explanation, and id 2 is Matematika.
        PembahasanActivity.start(host, 2, new ArrayList<Integer>());
        PembahasanActivity pembahasan = Robolectric.buildActivity(PembahasanActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Matematika", pembahasan.getTitle());
        ListView listView = pembahasan.findViewById(R.id.listPembahasan);
        assertEquals(20, listView.getAdapter().getCount());

        // The first one starts with <br>, which is dropped; <b>B</b> shows as plain B.
        View first = listView.getAdapter().getView(0, null, listView);
        // Each row's number ends in ". ", and an entry without an image has its image view GONE.
        assertEquals("1. ", ((TextView) first.findViewById(R.id.nomorPembahasan)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.pembahasan)).getText().toString().startsWith("Jawaban: B."));
        assertEquals(View.GONE, first.findViewById(R.id.imgPembahasan).getVisibility());

        // The fourth entry has an image. Clicking it reaches PembahasanActivity through the
        // adapter's listener, which shows the dialog under the tag "dialog". Idling lets that show
        // transaction commit.
        View withImage = listView.getAdapter().getView(3, null, listView);
        withImage.findViewById(R.id.imgPembahasan).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(pembahasan.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ImageViewDialog);
    }
}
