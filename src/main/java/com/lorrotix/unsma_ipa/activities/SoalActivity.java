/*
 * Runs a timed multiple-choice quiz for one subject whose name arrives as an intent extra.
 * onCreate starts the elapsed-time ticker, then initSoal picks a JSON asset by subject, parses it
 * with Gson and keeps the first MAX_SOAL questions (shuffled, except Bahasa Inggris, which keeps
 * file order and takes all). initPilihan and initJawaban then fill lists of the user's picks and
 * the answer keys, indexed like soalList. indexSoal only moves forward: by skipping, by pressing
 * OK after an answer, or when an English audio track ends, and each move redraws the screen
 * through loadSoal. Finishing sends the correct count, percentage, elapsed time, an id from
 * idPembahasan and acakNo to NilaiActivity.
 */
package com.lorrotix.unsma_ipa.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.dialog.ImageViewDialog;
import com.lorrotix.unsma_ipa.helper.FileHelper;
import com.lorrotix.unsma_ipa.holder.MapelTags;
import com.lorrotix.unsma_ipa.model.Jawaban;
import com.lorrotix.unsma_ipa.model.Mapel;
import com.lorrotix.unsma_ipa.model.Soal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * next shows either the R.string.lewat or the R.string.selesai text, and onClick chooses
     * between skipping and confirming by comparing that text.
     */
    private TextView timer, next;
    private TextView nomor;
    private WebView soal;
    private WebView pilihanJawaban;
    /**
     * The no value of each kept question in play order, handed to NilaiActivity at the end.
     */
    private ArrayList<Integer> acakNo;
    private Button btnA, btnB, btnC, btnD, btnE;
    private ImageView imgSoal, jwbA, jwbB, jwbC, jwbD, jwbE;
    private String mapelSoal, gambarSoal;
    private ScrollView scrollviewSoal;

    /**
     * Number of questions copied from the parsed data; for Bahasa Inggris initSoal overwrites it
     * with the full data size. The data list must hold at least this many entries for the copy
     * loop in initSoal.
     */
    private int MAX_SOAL = 20;

    private List<Soal> soalList;
    /**
     * pilihan holds the user's letter per question ("" until a button is pressed), and jawaban
     * holds the key's tipe. hitungNilai and jumlahBenar compare them with equals, so a match needs
     * the key to be the same lowercase letter the buttons store.
     */
    private List<String> pilihan, jawaban;

    private Mapel mapel;
    MediaPlayer mediaPlayer;

    /**
     * updatedtime is timeSwapBuff plus the uptime since starttime; timeSwapBuff is never changed
     * in this class, so the clock counts from initTimer.
     */
    long starttime = 0, timeInMilliseconds = 0;
    long timeSwapBuff = 0, updatedtime = 0;
    /**
     * hours, mins and secs keep the values of the last tick and are what the results screen
     * receives, so the reported time can trail the real one by up to a second.
     */
    int t = 1, secs = 0, mins = 0, hours = 0, milliseconds = 0;
    Handler handler = new Handler();

    /**
     * indexSoal is the question on screen; lastIndex is the index of the final question, set in
     * initSoal.
     */
    private int indexSoal = 0, firstIndex = 0, lastIndex = 0;

    /**
     * Launches the quiz with the subject name stored under this class's simple name, the key that
     * onCreate reads back; initSoal and idPembahasan then match that name against exact strings.
     */
    public static void start(Context context, String mapel) {
        Intent intent = new Intent(context, SoalActivity.class);
        intent.putExtra(SoalActivity.class.getSimpleName(), mapel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soal);

        timer = findViewById(R.id.time);
        next = findViewById(R.id.next);
        soal = findViewById(R.id.soal);
        nomor = findViewById(R.id.nomor);
        imgSoal = findViewById(R.id.imageSoal);

        pilihanJawaban = findViewById(R.id.pilihanJawaban);
        jwbA = findViewById(R.id.jwbA);
        jwbB = findViewById(R.id.jwbB);
        jwbC = findViewById(R.id.jwbC);
        jwbD = findViewById(R.id.jwbD);
        jwbE = findViewById(R.id.jwbE);

        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);
        btnE = findViewById(R.id.btnE);

        scrollviewSoal = findViewById(R.id.scrollviewSoal);

        mediaPlayer = new MediaPlayer();

        setupListener();

        soalList = new ArrayList<>();
        acakNo = new ArrayList<>();

        // getExtras is null if the activity is launched without extras, so it must be started
        // through start().
        mapelSoal = getIntent().getExtras().getString(SoalActivity.class.getSimpleName());
        getSupportActionBar().setTitle(mapelSoal);
        getSupportActionBar().setIcon(R.drawable.icon_latihan_soal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initTimer();

        // initSoal must run first, because initPilihan and initJawaban size their lists from
        // lastIndex, which it sets.
        initSoal(mapelSoal);
        initPilihan();
        initJawaban();
    }

    /**
     * Every button and image shares this activity's onClick, which tells them apart by object
     * identity.
     */
    private void setupListener() {
        next.setOnClickListener(this);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnD.setOnClickListener(this);
        btnE.setOnClickListener(this);
        imgSoal.setOnClickListener(this);

        jwbA.setOnClickListener(this);
        jwbB.setOnClickListener(this);
        jwbC.setOnClickListener(this);
        jwbD.setOnClickListener(this);
        jwbE.setOnClickListener(this);
    }

    /**
     * Records the start point and posts the first tick at once; updateTimer then reschedules
     * itself every second until onDestroy removes it.
     */
    private void initTimer() {
        starttime = SystemClock.uptimeMillis();
        handler.postDelayed(updateTimer, 0);
    }

    /**
     * Any name other than the five listed, including an unexpected one, loads sma_ipa_kim.json.
     */
    private void initSoal(String namaMapel) {
        String json =  null;
        if (namaMapel.equals("Bahasa Indonesia")) {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_indo.json");
        } else if (namaMapel.equals("Bahasa Inggris")) {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_ing.json");
        } else if (namaMapel.equals("Matematika")) {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_mtk.json");
        } else if (namaMapel.equals("Biologi")) {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_bio.json");
        } else if (namaMapel.equals("Fisika")) {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_fis.json");
        } else {
            json = FileHelper.copyFromAssets(SoalActivity.this, "sma_ipa_kim.json");
        }

        // The shuffle below reorders mapel's own data list in place, so soalList is copied from
        // the shuffled order.
        mapel = new Gson().fromJson(json, Mapel.class);

        // English questions keep their order (audio tracks) and are all used
        if (namaMapel.equals("Bahasa Inggris")) {
            MAX_SOAL = mapel.getData().size();
        } else {
            Collections.shuffle(mapel.getData());
        }

        // Copies the first MAX_SOAL entries. For example, 40 questions in the file and MAX_SOAL 20
        // give 20 random questions, and acakNo records their no values in the same order.
        for (int i = 0; i < MAX_SOAL; i++) {
            acakNo.add(mapel.getData().get(i).getNo());
            soalList.add(mapel.getData().get(i));
        }

        // lastIndex is an index, not a count: 20 questions give 19. The loops below use
        // lastIndex+1 as the count.
        lastIndex = (soalList.size()-1);
        loadSoal(0);
    }

    /**
     * One empty string per question, marking it as unanswered until a button stores a letter.
     */
    private void initPilihan() {
        pilihan = new ArrayList<>();
        for (int i=0; i<lastIndex+1; i++) {
            pilihan.add("");
        }
    }

    private void initJawaban() {
        jawaban = new ArrayList<>();
        for (int i=0; i<lastIndex+1; i++) {
            // Only the first entry of each question's key list is used as its answer.
            jawaban.add(soalList.get(i).getKunciJawaban().get(0).getTipe());
        }
    }

    /**
     * Draws question step: the question HTML, the five option texts as one HTML block, option
     * images, audio for English and the question image. Each question needs at least five
     * pilihJawaban entries. It does not change the button highlights, so callers reset or restore
     * those.
     */
    private void loadSoal(int step) {
        // Scrolls back to the top so a new question does not open at the previous question's
        // scroll position.
        scrollviewSoal.fullScroll(View.FOCUS_UP);

        nomor.setText((step + 1) + ". ");
        // The last question offers Selesai, whether it was reached by skipping or by answering.
        if (step == lastIndex) {
            next.setText(R.string.selesai);
        }

        // stringReplace drops a leading <p>, and the appended <br/> becomes part of the rendered
        // HTML.
        String s = stringReplace(soalList.get(step).getSoal())+"<br/>";
        String p = null;
        // Whether the first option has text decides the layout. With text, all five options render
        // as an A–E list. Without it, the option list is hidden, and the question WebView is
        // hidden too when the question text is empty.
        if (!TextUtils.isEmpty(soalList.get(step).getPilihJawaban().get(0).getJawaban())) {
            p = "A. "+ stringReplace(soalList.get(step).getPilihJawaban().get(0).getJawaban())  + "<br/>" +
                    "B. "+ stringReplace(soalList.get(step).getPilihJawaban().get(1).getJawaban())  + "<br/>" +
                    "C. "+ stringReplace(soalList.get(step).getPilihJawaban().get(2).getJawaban())  + "<br/>" +
                    "D. "+ stringReplace(soalList.get(step).getPilihJawaban().get(3).getJawaban())  + "<br/>" +
                    "E. "+ stringReplace(soalList.get(step).getPilihJawaban().get(4).getJawaban());

            soal.setVisibility(View.VISIBLE);
            // A null base URL loads the string as standalone HTML in UTF-8.
            soal.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            pilihanJawaban.setVisibility(View.VISIBLE);
            pilihanJawaban.loadDataWithBaseURL(null, p, "text/html", "utf-8", null);
        } else {
            pilihanJawaban.setVisibility(View.GONE);
            if (TextUtils.isEmpty(soalList.get(step).getSoal())) {
                soal.setVisibility(View.GONE);
            } else {
                soal.setVisibility(View.VISIBLE);
                soal.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            }
        }

        // These locals shadow the ImageView fields of the same names, which is why the views below
        // are reached through this.
        String jwbA = soalList.get(step).getPilihJawaban().get(0).getGambar();
        String jwbB = soalList.get(step).getPilihJawaban().get(1).getGambar();
        String jwbC = soalList.get(step).getPilihJawaban().get(2).getGambar();
        String jwbD = soalList.get(step).getPilihJawaban().get(3).getGambar();
        String jwbE = soalList.get(step).getPilihJawaban().get(4).getGambar();



        // Each option image is shown when its path is non-empty and hidden otherwise, so an image
        // from the previous question does not stay on screen.
        if (!TextUtils.isEmpty(jwbA)) {
            this.jwbA.setVisibility(View.VISIBLE);
            this.jwbA.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, jwbA));
        } else {
            this.jwbA.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jwbB)) {
            this.jwbB.setVisibility(View.VISIBLE);
            this.jwbB.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, jwbB));
        } else {
            this.jwbB.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jwbC)) {
            this.jwbC.setVisibility(View.VISIBLE);
            this.jwbC.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, jwbC));
        } else {
            this.jwbC.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jwbD)) {
            this.jwbD.setVisibility(View.VISIBLE);
            this.jwbD.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, jwbD));
        } else {
            this.jwbD.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jwbE)) {
            this.jwbE.setVisibility(View.VISIBLE);
            this.jwbE.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, jwbE));
        } else {
            this.jwbE.setVisibility(View.GONE);
        }

        // Only Bahasa Inggris questions with a suara path play audio. setDataSource needs a player
        // with no source set yet, which is why every move to another question first releases the
        // old player and creates a new one.
        if (mapelSoal.equals("Bahasa Inggris") && !TextUtils.isEmpty(soalList.get(step).getSuara())) {
            AssetFileDescriptor descriptor = FileHelper.descriptor(getApplicationContext(), soalList.get(step).getSuara());
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
                descriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.start();

                // When the track ends, timeOut moves on as if time ran out; dialogAnswer removes
                // this listener once an answer is given.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        timeOut();
                    }
                });
            } catch (IOException e) {
                // An IOException is only printed, and the question stays on screen with no audio
                // and no automatic advance.
                e.printStackTrace();
            }
        }

        // Kept in a field so a tap on imgSoal can open the same image in ImageViewDialog.
        gambarSoal = soalList.get(step).getGambar();
        if (TextUtils.isEmpty(gambarSoal)) {
            imgSoal.setVisibility(View.GONE);
        } else {
            imgSoal.setVisibility(View.VISIBLE);
            imgSoal.setImageDrawable(FileHelper.imageFromAssets(SoalActivity.this, gambarSoal));
        }
    }

    /**
     * Drops a leading <p> from strings longer than three characters. For example, "<p>Hi</p>"
     * becomes "Hi</p>", while "<p>" alone (length 3) is returned unchanged. The input must not be
     * null.
     */
    public String stringReplace(String input) {
        if (input.length() > 3) {
            if (input.substring(0, 3).equals("<p>")) {
                return input.substring(3);
            } else {
                return input;
            }
        } else {
            return input;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause let go of the released player; the quiz's calls need a live one again.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button asks before leaving; Yes releases the player and finishes without
            // opening NilaiActivity.
            case android.R.id.home:
                AlertDialog.Builder dialog = new AlertDialog.Builder(SoalActivity.this);
                dialog.setMessage("Apakah Anda yakin ingin keluar?");
                dialog.setNegativeButton("No", null);
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mediaPlayer != null)
                            mediaPlayer.release();
                        finish();
                    }
                });
                dialog.create().show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // An answer button stores its letter for indexSoal, highlights that button, and shows
        // whether the letter matches the key. Moving on happens only through that dialog's OK
        // button.
        if (v == btnA) {
            pilihanA(indexSoal);
            dialogAnswer(checkingAnswer("a",jawaban.get(indexSoal)));
        } else if (v == btnB) {
            pilihanB(indexSoal);
            dialogAnswer(checkingAnswer("b",jawaban.get(indexSoal)));
        } else if (v == btnC) {
            pilihanC(indexSoal);
            dialogAnswer(checkingAnswer("c",jawaban.get(indexSoal)));
        } else if (v == btnD) {
            pilihanD(indexSoal);
            dialogAnswer(checkingAnswer("d",jawaban.get(indexSoal)));
        } else if (v == btnE) {
            pilihanE(indexSoal);
            dialogAnswer(checkingAnswer("e",jawaban.get(indexSoal)));
        }

        // With the lewat text, next skips to the following question and leaves its pick empty.
        // With any other text, which is selesai once loadSoal has reached the last question, it
        // asks to finish.
        if (v == next) {
            if (next.getText().equals(getResources().getString(R.string.lewat))) {
                if (indexSoal < lastIndex) {
                    // The old player is released and replaced before loadSoal, which sets a data
                    // source on it.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();

                    indexSoal++;
                    loadSoal(indexSoal);
                    // Repaints the buttons from any stored pick for the new index; an empty pick
                    // clears all five.
                    statePilihan(indexSoal);
                }
            } else {
                confirm();
            }
        }

        if (v == imgSoal) {
            ImageViewDialog.newInstance(gambarSoal).show(getSupportFragmentManager(), "dialog");
        }
    }

    private void setStateSelected(Button v) {
        v.setBackgroundResource(R.drawable.button_jawab_on);
        v.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorYellowDark));
    }

    private void setStateUnselected(Button v) {
        v.setBackgroundResource(R.drawable.button_jawab_default);
        v.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fontColor));
    }

    /**
     * Each pilihanX stores its lowercase letter for question i and calls stateX, which highlights
     * that button and clears the other four.
     */
    private void pilihanA(int i) {
        pilihan.set(i, "a");
        stateA();
    }

    private void stateA() {
        setStateSelected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
        setStateUnselected(btnE);
    }

    private void pilihanB(int i) {
        pilihan.set(i, "b");
        stateB();
    }

    private void stateB() {
        setStateSelected(btnB);
        setStateUnselected(btnA);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
        setStateUnselected(btnE);
    }

    private void pilihanC(int i) {
        pilihan.set(i, "c");
        stateC();
    }

    private void stateC() {
        setStateSelected(btnC);
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnD);
        setStateUnselected(btnE);
    }

    private void pilihanD(int i) {
        pilihan.set(i, "d");
        stateD();
    }

    private void stateD() {
        setStateSelected(btnD);
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnE);
    }

    private void pilihanE(int i) {
        pilihan.set(i, "e");
        stateE();
    }

    private void stateE() {
        setStateSelected(btnE);
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
    }

    /**
     * Repaints the buttons from the stored pick; any value other than a to e, including the
     * initial empty string, clears all five.
     */
    private void statePilihan(int item) {
        if (pilihan.get(item).equals("a")) {
            stateA();
        } else if (pilihan.get(item).equals("b")) {
            stateB();
        } else if (pilihan.get(item).equals("c")) {
            stateC();
        } else if (pilihan.get(item).equals("d")) {
            stateD();
        } else if (pilihan.get(item).equals("e")) {
            stateE();
        } else {
            resetPilihan();
        }
    }

    private void resetPilihan() {
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
        setStateUnselected(btnE);
    }

    /**
     * Exact, case-sensitive comparison of the button letter with the key's tipe.
     */
    private boolean checkingAnswer(String pilihanUser, String keyAnswer) {
        return pilihanUser.equals(keyAnswer);
    }

    /**
     * Example: updatedtime 3725400 ms gives secs 3725, hours 1, mins 62 % 60 = 2 and secs 3725 %
     * 60 = 5, shown as 01:02:05. Hours are not wrapped, so the first field can grow past 24.
     */
    public Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;

            updatedtime = timeSwapBuff + timeInMilliseconds;

            secs = (int) (updatedtime / 1000);
            hours = secs / 3600;
            mins = (secs / 60) % 60;
            secs = secs % 60;
            milliseconds = (int) (updatedtime % 1000);

            timer.setText(String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs));

            // Posts itself again a second later, the display's finest unit; with no delay it would
            // keep the main looper busy forever.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Percentage of questions whose pick equals the key; for example, 15 of 20 gives 75.0. Casting
     * to double before dividing keeps the fraction, because integer division would give 0 for any
     * score below full marks.
     */
    private double hitungNilai() {
        int j = 0;
        for (int i=0; i<lastIndex+1; i++) {
            if (pilihan.get(i).equals(jawaban.get(i))) {
                j++;
            }
        }
        return ((double)j / (lastIndex+1)) * 100;
    }

    /**
     * Counts matches the same way as hitungNilai but returns the raw number.
     */
    private int jumlahBenar() {
        int j = 0;
        for (int i=0; i<lastIndex+1; i++) {
            if (pilihan.get(i).equals(jawaban.get(i))) {
                j++;
            }
        }

        return j;
    }

    /**
     * Shown when next is pressed with the selesai text. Yes scores the quiz with whatever picks
     * exist and passes the current clock values to NilaiActivity.
     */
    private void confirm() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SoalActivity.this);
        dialog.setMessage("Apakah Anda yakin sudah selesai?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                double nilai = hitungNilai();
                NilaiActivity.start(
                        SoalActivity.this,
                        mapelSoal,
                        jumlahBenar(),
                        nilai,
                        String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs),
                        idPembahasan(),
                        acakNo);
                finish();
            }
        });
        dialog.setNegativeButton("No", null);
        dialog.create().show();
    }

    /**
     * The dialog cannot be cancelled, so pressing OK is the only way past an answered question. On
     * the last question, OK stops the audio and goes straight to the results without a confirm
     * dialog.
     */
    private void dialogAnswer(boolean answer) {
        // The answer is in, so the track's end no longer moves on; OK does.
        mediaPlayer.setOnCompletionListener(null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(SoalActivity.this);
        dialog.setMessage("Jawaban Kamu "+(answer ? "Benar !" : "Salah !"));
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (indexSoal < lastIndex) {
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();

                    indexSoal++;
                    loadSoal(indexSoal);
                    resetPilihan();
                } else {
                    stop();
                    double nilai = hitungNilai();
                    NilaiActivity.start(
                            SoalActivity.this,
                            mapelSoal,
                            jumlahBenar(),
                            nilai,
                            String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs),
                            idPembahasan(),
                            acakNo);
                    finish();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back asks first, like the Up button; Yes also stops playback before releasing the
        // player.
        AlertDialog.Builder dialog = new AlertDialog.Builder(SoalActivity.this);
        dialog.setMessage("Apakah Anda yakin ingin keluar?");
        dialog.setNegativeButton("No", null);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stop();
                if (mediaPlayer != null)
                    mediaPlayer.release();
                finish();
            }
        });
        dialog.create().show();
    }

    /**
     * The player is released whenever the activity leaves the foreground, and onResume makes a
     * new one.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick, because updateTimer keeps rescheduling itself and would
        // otherwise go on running after the activity is destroyed.
        handler.removeCallbacks(updateTimer);
        super.onDestroy();
    }

    /**
     * Stops playback without releasing the player; callers release it or finish afterwards.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Runs when an English track ends and takes the same advance-or-finish step as OK in
     * dialogAnswer, but it records no answer, so the pick for that question stays as it was.
     */
    private void timeOut() {
        if (indexSoal < lastIndex) {
            stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            indexSoal++;
            loadSoal(indexSoal);
            resetPilihan();
        } else {
            stop();
            double nilai = hitungNilai();
            NilaiActivity.start(
                    SoalActivity.this,
                    mapelSoal,
                    jumlahBenar(),
                    nilai,
                    String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs),
                    idPembahasan(),
                    acakNo);
            finish();
        }
    }

    /**
     * Maps the subject name to a MapelTags id with the same fallback as initSoal: any other name
     * gives KIM_ID.
     */
    private int idPembahasan() {
        return mapelSoal.equals("Bahasa Indonesia") ? MapelTags.B_IND_ID :
                mapelSoal.equals("Bahasa Inggris") ? MapelTags.B_ING_ID :
                        mapelSoal.equals("Matematika") ? MapelTags.MTK_ID :
                                mapelSoal.equals("Biologi") ? MapelTags.BIO_ID :
                                        mapelSoal.equals("Fisika") ? MapelTags.FIS_ID :
                                                MapelTags.KIM_ID;
    }
}
