/*
 * A subject name paired with a whole-number score. NilaiActivity saves one per subject, and
 * reading it back returns the same pair.
 */
package com.lorrotix.unsma_ipa.model;

/**
 * Saved score of one subject
 */

public class Nilai {

    private String mapel;
    private int nilai;

    public Nilai(String mapel, int nilai) {
        this.mapel = mapel;
        this.nilai = nilai;
    }

    public String getMapel() {
        return mapel;
    }

    public int getNilai() {
        return nilai;
    }
}
