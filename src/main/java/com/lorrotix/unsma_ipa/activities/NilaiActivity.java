/*
 * Shows a finished quiz's result, which comes in as intent extras, and stores the rounded score
 * under the subject's name with PreferenceHelper. start is the only place that packs the extras,
 * and onCreate unpacks them. Missing numbers default to 0. The list of question numbers does two
 * jobs: its size is the total shown, and it is the selection passed on to PembahasanActivity.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.model.Nilai;

import java.util.ArrayList;

/**
 * Result of one quiz: subject, score, number right and time. The score is saved for the subject,
 * and the explanations of the quiz's questions can be opened from here.
 */
public class NilaiActivity extends BaseActivity {
    /**
     * These keys are package-visible so that start, onCreate and the tests all use the same names.
     * Renaming one changes what every caller must put in the intent.
     */
    static final String MAPEL = "mapel";
    static final String JUMLAH_BENAR = "jumlahBenar";
    static final String NILAI = "nilai";
    static final String WAKTU = "waktu";
    static final String ID_PEMBAHASAN = "idPembahasan";
    static final String ACAK_NO = "acakNo";

    private TextView mapelText, nilaiText, benarText, waktuText;
    private Button btnPembahasan, btnSelesai;

    /**
     * idPembahasan indexes PembahasanActivity's subject tables. acakNo holds the question numbers
     * in the order they were asked.
     */
    public static void start(Context context, String mapel, int jumlahBenar, double nilai, String waktu,
                             int idPembahasan, ArrayList<Integer> acakNo) {
        Intent intent = new Intent(context, NilaiActivity.class);
        intent.putExtra(MAPEL, mapel);
        intent.putExtra(JUMLAH_BENAR, jumlahBenar);
        intent.putExtra(NILAI, nilai);
        intent.putExtra(WAKTU, waktu);
        intent.putExtra(ID_PEMBAHASAN, idPembahasan);
        intent.putIntegerArrayListExtra(ACAK_NO, acakNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nilai);

        injectViews();

        Intent intent = getIntent();
        String mapel = intent.getStringExtra(MAPEL);
        // Rounded to a whole score, the form the score page keeps.
        int nilai = (int) Math.round(intent.getDoubleExtra(NILAI, 0));
        final int idPembahasan = intent.getIntExtra(ID_PEMBAHASAN, 0);
        final ArrayList<Integer> acakNo = intent.getIntegerArrayListExtra(ACAK_NO);

        setTitle(mapel);
        mapelText.setText(mapel);
        nilaiText.setText(String.valueOf(nilai));
        // The total is the list's size, not a separate extra. For example, 3 right with numbers
        // [7, 2, 15, 4] reads "Benar 3 dari 4 soal".
        benarText.setText("Benar " + intent.getIntExtra(JUMLAH_BENAR, 0) + " dari " + acakNo.size() + " soal");
        waktuText.setText("Waktu " + intent.getStringExtra(WAKTU));

        // This runs on every creation, re-creation included. Each run overwrites the subject's
        // earlier saved score with this result.
        PreferenceHelper.saveNilaiPreferences(this, new Nilai(mapel, nilai));

        btnPembahasan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same ordered list is handed on, so the explanations cover exactly the
                // questions asked, in the order they were asked.
                PembahasanActivity.start(NilaiActivity.this, idPembahasan, acakNo);
            }
        });
        btnSelesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to whatever is below in the task, because the quiz screen has
                // already finished itself.
                finish();
            }
        });
    }

    private void injectViews() {
        mapelText = findViewById(R.id.mapel);
        nilaiText = findViewById(R.id.nilai);
        benarText = findViewById(R.id.benar);
        waktuText = findViewById(R.id.waktu);
        btnPembahasan = findViewById(R.id.btnPembahasan);
        btnSelesai = findViewById(R.id.btnSelesai);
    }
}
