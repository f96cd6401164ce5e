/*
 * Picks a subject by an integer id that indexes two parallel tables: asset file names and titles.
 * The subject's explanations JSON is read from assets and parsed with Gson. pilihPembahasan can
 * narrow and reorder the list by question number, and the result goes to a ListView through
 * PembahasanListAdapter. A tap on a row's image comes back through the adapter's listener and
 * opens an ImageViewDialog.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.adapter.PembahasanListAdapter;
import com.lorrotix.unsma_ipa.dialog.ImageViewDialog;
import com.lorrotix.unsma_ipa.helper.FileHelper;
import com.lorrotix.unsma_ipa.holder.MapelTags;
import com.lorrotix.unsma_ipa.model.DataPembahasan;
import com.lorrotix.unsma_ipa.model.Pembahasan;

import java.util.ArrayList;
import java.util.List;

/**
 * Explanations of one subject, by its MapelTags id. An empty list of question numbers shows them
 * all; otherwise only those questions' explanations are shown, in the order given.
 */
public class PembahasanActivity extends BaseActivity {
    private static final String ID = "id";
    private static final String ACAK_NO = "acakNo";

    //indexed by the MapelTags ids
    private static final String[] PEMBAHASAN = {
            MapelTags.PEMBAHASAN_B_IND,
            MapelTags.PEMBAHASAN_B_ING,
            MapelTags.PEMBAHASAN_MTK,
            MapelTags.PEMBAHASAN_BIO,
            MapelTags.PEMBAHASAN_FIS,
            MapelTags.PEMBAHASAN_KIM
    };
    /**
     * This table must keep the same order as PEMBAHASAN, because one id reads both. For example,
     * id 2 gives both the Matematika title and the Matematika explanations.
     */
    private static final String[] MAPEL = {
            MapelTags.B_IND,
            MapelTags.B_ING,
            MapelTags.MTK,
            MapelTags.BIO,
            MapelTags.FIS,
            MapelTags.KIM
    };

    public static void start(Context context, int id, ArrayList<Integer> acakNo) {
        Intent intent = new Intent(context, PembahasanActivity.class);
        intent.putExtra(ID, id);
        intent.putIntegerArrayListExtra(ACAK_NO, acakNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembahasan);

        // A missing extra defaults to 0, the first entry of both tables. Valid ids run from 0 to
        // 5, the tables' length.
        int id = getIntent().getIntExtra(ID, 0);
        setTitle(MAPEL[id]);

        // The whole asset is read into one string before parsing. Its data list becomes the
        // Pembahasan entries.
        String json = FileHelper.copyFromAssets(this, PEMBAHASAN[id]);
        DataPembahasan dataPembahasan = new Gson().fromJson(json, DataPembahasan.class);

        PembahasanListAdapter adapter = new PembahasanListAdapter(this);
        adapter.setPembahasanList(pilihPembahasan(dataPembahasan.getData(),
                getIntent().getIntegerArrayListExtra(ACAK_NO)));
        adapter.setOnImageDialogListener(new PembahasanListAdapter.OnImageDialogListener() {
            @Override
            public void OnClick(String image) {
                // The tag "dialog" is the name the tests use to find this dialog.
                ImageViewDialog.newInstance(image).show(getSupportFragmentManager(), "dialog");
            }
        });

        ListView listView = findViewById(R.id.listPembahasan);
        listView.setAdapter(adapter);
    }

    // The explanations of the given question numbers, in their order
    private List<Pembahasan> pilihPembahasan(List<Pembahasan> semua, List<Integer> acakNo) {
        // No filter is applied here: the parsed list itself is returned.
        if (acakNo.isEmpty()) {
            return semua;
        }

        List<Pembahasan> pilihan = new ArrayList<>();
        // The outer loop runs over the requested numbers, so it sets the order. For example, [7,
        // 2, 15, 4] yields entries 7, 2, 15 and 4 in that order. A number with no entry adds
        // nothing. A number listed twice adds its entry twice. Every entry sharing a number is
        // added.
        for (int no : acakNo) {
            for (Pembahasan pembahasan : semua) {
                if (pembahasan.getNo() == no) {
                    pilihan.add(pembahasan);
                }
            }
        }
        return pilihan;
    }
}
