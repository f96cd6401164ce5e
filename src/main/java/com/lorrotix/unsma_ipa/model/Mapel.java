/*
 * Gson reads a subject's question file into this class: the top-level data array becomes the list
 * of Soal.
 */
package com.lorrotix.unsma_ipa.model;

import java.util.List;

/**
 * Model for the question file of one subject
 */

public class Mapel {

    //List of the soal class
    private List<Soal> data;

    public List<Soal> getData() {
        return data;
    }
}
