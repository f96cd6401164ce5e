/*
 * Score summary screen. For each of six subjects it loads the saved score from preferences and
 * shows the subject with its score. It also shows the mean to two decimals under a caption with
 * the user's first name. Reset asks for confirmation, deletes the stored scores and puts plain
 * subject names back on the labels. Share sends the displayed mean through ShareHelper, and the
 * back button pops one back-stack entry.
 */
package com.lorrotix.unsma_ipa.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.PreferenceHelper;
import com.lorrotix.unsma_ipa.helper.ShareHelper;
import com.lorrotix.unsma_ipa.model.Nilai;

public class NilaiLatihanFragment extends BaseFragment implements View.OnClickListener{

    TextView nilaiRata2, nilaiBind, nilaiBing, nilaiMtk, nilaiBio, nilaiFis, nilaiKim, captionUN;
    /**
     * Raw scores used by average(); a subject with no saved score stays 0 and still counts toward
     * the mean.
     */
    int bind, bing, mtk, bio, fis, kim;
    Button btnReset, btnShare, btnKembali;


    /**
     * Subject display names; resetNilai clears the preference entry keyed by NILAI_PREF followed
     * by each name.
     */
    private String[] mapelList = {
            "Bahasa Indonesia",
            "Bahasa Inggris",
            "Matematika",
            "Biologi",
            "Fisika",
            "Kimia"
    };

    public static NilaiLatihanFragment newInstance() {
        return new NilaiLatihanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nilai_latihan, container, false);

        injectViews(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListener();
        // Listeners are attached before the data loads, and both run after onCreateView has bound
        // every view.
        initData();
    }

    private void injectViews(View view){
        nilaiRata2 = view.findViewById(R.id.nilai);
        nilaiBind = view.findViewById(R.id.nilaiBind);
        nilaiBing = view.findViewById(R.id.nilaiBing);
        nilaiMtk = view.findViewById(R.id.nilaimtk);
        nilaiBio = view.findViewById(R.id.nilaiBio);
        nilaiFis = view.findViewById(R.id.nilaiFis);
        nilaiKim = view.findViewById(R.id.nilaiKim);

        btnReset = view.findViewById(R.id.btnReset);
        btnShare = view.findViewById(R.id.btnShare);
        btnKembali = view.findViewById(R.id.btnKembali);

        captionUN = view.findViewById(R.id.captionUN);
    }

    private void setupListener(){
        btnReset.setOnClickListener(NilaiLatihanFragment.this);
        btnKembali.setOnClickListener(NilaiLatihanFragment.this);
        btnShare.setOnClickListener(NilaiLatihanFragment.this);
    }

    /**
     * Each subject is read on its own; when the result is null, that label keeps its layout text
     * and the matching score field keeps its current value.
     */
    private void initData(){
        Nilai nilaibind = PreferenceHelper.getNilaiPreferences(context, "Bahasa Indonesia");
        if (nilaibind != null){
            nilaiBind.setText(nilaibind.getMapel() + "\n" + nilaibind.getNilai());
            bind = nilaibind.getNilai();

        }
        Nilai nilaibing = PreferenceHelper.getNilaiPreferences(context, "Bahasa Inggris");
        if (nilaibing != null){
            nilaiBing.setText(nilaibing.getMapel() + "\n" + nilaibing.getNilai());
            bing = nilaibing.getNilai();
        }
        Nilai nilaimtk = PreferenceHelper.getNilaiPreferences(context, "Matematika");
        if (nilaimtk != null){
            nilaiMtk.setText(nilaimtk.getMapel() + "\n" + nilaimtk.getNilai());
            mtk = nilaimtk.getNilai();
        }
        Nilai nilaibio = PreferenceHelper.getNilaiPreferences(context, "Biologi");
        if (nilaibio != null){
            nilaiBio.setText(nilaibio.getMapel() + "\n" + nilaibio.getNilai());
            bio = nilaibio.getNilai();
        }
        Nilai nilaifis = PreferenceHelper.getNilaiPreferences(context, "Fisika");
        if (nilaifis != null){
            nilaiFis.setText(nilaifis.getMapel() + "\n" + nilaifis.getNilai());
            fis = nilaifis.getNilai();
        }
        Nilai nilaikim = PreferenceHelper.getNilaiPreferences(context, "Kimia");
        if (nilaikim != null){
            nilaiKim.setText(nilaikim.getMapel() + "\n" + nilaikim.getNilai());
            kim = nilaikim.getNilai();
        }

        // Uses the first whitespace-separated piece of the stored name, as the subject pickers do.
        String nama = PreferenceHelper.getUserPreferences(context).getNama();
        String[] parts = nama.split("\\s+");
        captionUN.setText("Nilai rata-rata UN " + parts[0]);

        // String.format uses the default locale, so the separator may be a comma; scores 80, 70,
        // 90, 0, 0 and 60 give 300 / 6 = 50.00.
        nilaiRata2.setText(String.format("%.2f", average()));
    }

    /**
     * Only the displayed text changes here; the stored scores are cleared by resetNilai, which the
     * confirm handler runs first.
     */
    private void refreshNilai() {

        nilaiBind.setText(R.string.b_indo);
        nilaiBing.setText(R.string.b_ing);
        nilaiMtk.setText(R.string.matematika);
        nilaiBio.setText(R.string.biologi);
        nilaiFis.setText(R.string.fisika);
        nilaiKim.setText(R.string.kimia);
        nilaiRata2.setText("0");

    }

    // Mean of the six subject scores, summed as doubles
    private double average() {
        // Always divides by six, however many subjects have a saved score.
        return ((double) bind + bing + bio + fis + kim + mtk) / 6.0;
    }

    @Override
    public void onClick(View v) {

        if(v == btnReset) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("Apakah kamu yakin ingin reset nilai?");
            // No has no listener and only closes the dialog, so nothing is reset unless Yes is
            // chosen.
            dialog.setNegativeButton("No", null);
            dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Storage is cleared first, then the labels are rewritten.
                    resetNilai();
                    refreshNilai();

                }
            });
            dialog.create().show();

        } else if(v == btnShare){
            // Shares the mean exactly as it is displayed, so right after a reset the text sent is
            // "0".
            ShareHelper.shareAct(
                    getActivity(),
                    getResources().getString(R.string.app_name),
                    "Nilai rata-rata UN kamu " + nilaiRata2.getText().toString(),
                    "https://play.google.com/store/apps/details?id=com.lorrotix.unsma_ipa");

        } else if(v == btnKembali) {
            FragmentManager manager = getFragmentManager();

            // Pops only when more than one entry is on the back stack; with one or none the tap
            // does nothing.
            if(manager.getBackStackEntryCount() > 1){
                manager.popBackStack();
            }
        }
    }

    private void resetNilai() {
        for (String mapel : mapelList) {
            // Each key joins NILAI_PREF with a display name, for example NILAI_PREF + "Kimia".
            PreferenceHelper.clear(context, PreferenceHelper.NILAI_PREF + mapel);
        }
    }
}
