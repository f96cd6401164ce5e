/*
 * Holds the name typed at first run, which InitActivity creates and PreferenceHelper stores and
 * returns.
 */
package com.lorrotix.unsma_ipa.model;

/**
 * Saved user
 */

public class User {

    private String nama;

    public User(String nama) {
        this.nama = nama;
    }

    public String getNama() {
        return nama;
    }
}
