/*
 * Main menu with four buttons. Three of them open the practice, discussion and score screens
 * through moveFragment, and the fourth closes the host activity. Views are looked up in
 * onCreateView and listeners attached in onViewCreated, so each button exists before its listener
 * is set.
 */
package com.lorrotix.unsma_ipa.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrotix.unsma_ipa.R;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    private Button btnLatihan, btnPembahasan, btnNilai, btnKeluar;

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        injectViews(rootView);

        return rootView;
    }

    private void injectViews(View view){
        btnLatihan = view.findViewById(R.id.btnLatihan);
        btnPembahasan = view.findViewById(R.id.btnPembahasan);
        btnNilai = view.findViewById(R.id.btnNilai);
        btnKeluar = view.findViewById(R.id.btnKeluar);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListener();
    }

    private void setupListener(){
        // The fragment is the single listener for all four buttons, and onClick tells them apart
        // by reference.
        btnLatihan.setOnClickListener(HomeFragment.this);
        btnPembahasan.setOnClickListener(HomeFragment.this);
        btnNilai.setOnClickListener(HomeFragment.this);
        btnKeluar.setOnClickListener(HomeFragment.this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnLatihan){
            moveFragment(LatihanSoalFragment.newInstance());
        } else if (v == btnPembahasan){
            moveFragment(PembahasanFragment.newInstance());
        } else if (v == btnNilai){
            moveFragment(NilaiLatihanFragment.newInstance());
        } else {
            // Only btnKeluar reaches this branch, as it is the one other view given this listener,
            // and it finishes the host activity.
            finish();
        }
    }
}
