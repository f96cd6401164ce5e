/*
 * Subject picker for timed practice. It greets the stored user by first name and starts the
 * countdown screen with the chosen subject's display name. onCreateView finds the buttons, and
 * onViewCreated then attaches the shared click listener and fills in the greeting from saved user
 * preferences.
 */
package com.lorrotix.unsma_ipa.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.activities.CountdownActivity;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;

public class LatihanSoalFragment extends BaseFragment implements View.OnClickListener{

    private Button btnBIndo, btnBIng, btnMtk, btnBio, btnFis, btnKim;
    private TextView welcomeText;

    public static LatihanSoalFragment newInstance(){
        return new LatihanSoalFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latihan_soal, container, false);
        injectViews(rootView);

        return rootView;
    }

    private void injectViews(View view){
        btnBIndo = view.findViewById(R.id.btnIndo);
        btnBIng = view.findViewById(R.id.btnIng);
        btnMtk = view.findViewById(R.id.btnMtk);
        btnBio = view.findViewById(R.id.btnBio);
        btnFis = view.findViewById(R.id.btnFis);
        btnKim = view.findViewById(R.id.btnKim);

        welcomeText = view.findViewById(R.id.welcome_txt);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListener();
        // Keeps the first whitespace-separated piece, so "Budi Santoso" greets "Budi"; a name
        // starting with spaces splits into an empty first piece.
        String nama = PreferenceHelper.getUserPreferences(context).getNama();
        String[] parts = nama.split("\\s+");
        welcomeText.setText("Hmmm... " + parts[0]+",\nmata pelajaran apa\nyang mau kita coba\nkali ini?");
    }

    private void setupListener(){
        // One listener serves all six buttons, so the registration order does not matter.
        btnBIng.setOnClickListener(LatihanSoalFragment.this);
        btnBIndo.setOnClickListener(LatihanSoalFragment.this);
        btnMtk.setOnClickListener(LatihanSoalFragment.this);
        btnBio.setOnClickListener(LatihanSoalFragment.this);
        btnFis.setOnClickListener(LatihanSoalFragment.this);
        btnKim.setOnClickListener(LatihanSoalFragment.this);
    }

    @Override
    public void onClick(View v) {
        // Each button passes its subject's display name, and these are the same six strings
        // NilaiLatihanFragment uses as keys to read saved scores.
        if (v == btnBIndo){
            CountdownActivity.start(context, "Bahasa Indonesia");
        } else if (v == btnBIng){
            CountdownActivity.start(context, "Bahasa Inggris");
        } else if (v == btnMtk) {
            CountdownActivity.start(context, "Matematika");
        } else if (v == btnBio){
            CountdownActivity.start(context, "Biologi");
        } else if (v == btnFis){
            CountdownActivity.start(context, "Fisika");
        } else if (v == btnKim){
            CountdownActivity.start(context, "Kimia");
        }
    }
}
