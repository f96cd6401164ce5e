/*
 * Gson fills these fields by name from the question JSON. There are only getters, so the field
 * names must match the JSON keys.
 */
package com.lorrotix.unsma_ipa.model;

/**
 * One answer option, or the key of a question: its letter, its text and its image.
 */

public class Jawaban {

    //option letter, "a" to "e"
    private String tipe;
    private String jawaban;
    //image file in assets/img, or empty
    private String gambar;

    public String getTipe() {
        return tipe;
    }

    public String getJawaban() {
        return jawaban;
    }

    public String getGambar() {
        return gambar;
    }
}
