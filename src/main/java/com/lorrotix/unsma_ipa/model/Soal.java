/*
 * One question parsed by Gson from a subject's file, with its options and keys as lists of
 * Jawaban. no ties the question to its Pembahasan, so the result screen can open the explanations
 * of exactly the questions asked.
 */
package com.lorrotix.unsma_ipa.model;

import java.util.List;

/**
 * Model for one question of a subject
 */

public class Soal {

    //question number, the same number its pembahasan has
    private int no;
    private String soal;
    //image file in assets/img, or empty
    private String gambar;
    //audio file in assets (English only), or empty
    private String suara;
    private List<Jawaban> pilihJawaban;
    /**
     * The keys are a list rather than a single value. Each entry names its letter in tipe, to
     * compare against the option that was picked.
     */
    private List<Jawaban> kunciJawaban;

    public int getNo() {
        return no;
    }

    public String getSoal() {
        return soal;
    }

    public String getGambar() {
        return gambar;
    }

    public String getSuara() {
        return suara;
    }

    public List<Jawaban> getPilihJawaban() {
        return pilihJawaban;
    }

    public List<Jawaban> getKunciJawaban() {
        return kunciJawaban;
    }
}
