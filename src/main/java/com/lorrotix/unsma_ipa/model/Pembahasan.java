/*
 * Gson fills this from a subject's explanations file. PembahasanActivity matches no against the
 * quiz's question numbers, and each row shows isi with its image.
 */
package com.lorrotix.unsma_ipa.model;

/**
 * Model for the explanation of one question
 */

public class Pembahasan {

    //number of the question it explains
    private int no;
    //HTML text
    private String isi;
    //image file in assets/img, or empty
    private String gambar;

    public int getNo() {
        return no;
    }

    public String getIsi() {
        return isi;
    }

    public String getGambar() {
        return gambar;
    }
}
