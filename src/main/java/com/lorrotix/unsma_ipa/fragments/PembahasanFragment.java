/*
 * Subject picker for the discussion screens. It greets the stored user by first name and opens
 * PembahasanActivity with the chosen subject's MapelTags id and a new empty integer list.
 * onCreateView finds the buttons, and onViewCreated writes the greeting and then attaches one
 * shared listener to all six buttons.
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
import com.lorrotix.unsma_ipa.activities.PembahasanActivity;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.holder.MapelTags;

import java.util.ArrayList;

public class PembahasanFragment extends BaseFragment implements View.OnClickListener{
    private Button btnInd, btnIng, btnMtk, btnBio, btnFis, btnKim;
    /**
     * Filled in onViewCreated with a greeting built from the stored user name.
     */
    private TextView welcomeText;

    public static PembahasanFragment newInstance(){
        return new PembahasanFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pembahasan, container, false);

        injectViews(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name is split on runs of whitespace and the first piece is used, so "Ani Putri"
        // greets "Ani"; the preferences must already hold a user for getNama to be read.
        String nama = PreferenceHelper.getUserPreferences(context).getNama();
        String[] parts = nama.split("\\s+");
        welcomeText.setText("Hmmm... " +parts[0] + ",\nmata pelajaran apa\nyang mau kita\nbahas kali ini?");

        // Listeners are attached only after the greeting is set, and by then onCreateView has
        // already found every button.
        setupListener();
    }

    private void injectViews(View view){
        welcomeText = view.findViewById(R.id.welcome_txt);
        btnInd = view.findViewById(R.id.btnIndo);
        btnIng = view.findViewById(R.id.btnIng);
        btnMtk = view.findViewById(R.id.btnMtk);
        btnBio = view.findViewById(R.id.btnBio);
        btnFis = view.findViewById(R.id.btnFis);
        btnKim = view.findViewById(R.id.btnKim);
    }

    private void setupListener(){
        btnInd.setOnClickListener(PembahasanFragment.this);
        btnIng.setOnClickListener(PembahasanFragment.this);
        btnMtk.setOnClickListener(PembahasanFragment.this);
        btnBio.setOnClickListener(PembahasanFragment.this);
        btnFis.setOnClickListener(PembahasanFragment.this);
        btnKim.setOnClickListener(PembahasanFragment.this);
    }

    @Override
    public void onClick(View v) {
        // Each button maps to one MapelTags id, and every tap builds a fresh empty list, so no
        // launch shares a list object with an earlier one.
        if (v == btnInd){
            PembahasanActivity.start(context, MapelTags.B_IND_ID, new ArrayList<Integer>());
        } else if (v == btnIng){
            PembahasanActivity.start(context, MapelTags.B_ING_ID, new ArrayList<Integer>());
        } else if (v == btnMtk){
            PembahasanActivity.start(context, MapelTags.MTK_ID, new ArrayList<Integer>());
        } else if (v == btnBio){
            PembahasanActivity.start(context, MapelTags.BIO_ID, new ArrayList<Integer>());
        } else if (v == btnFis) {
            PembahasanActivity.start(context, MapelTags.FIS_ID, new ArrayList<Integer>());
        } else if (v == btnKim) {
            // Views other than these six buttons fall through, and nothing is started for them.
            PembahasanActivity.start(context, MapelTags.KIM_ID, new ArrayList<Integer>());
        }
    }
}
