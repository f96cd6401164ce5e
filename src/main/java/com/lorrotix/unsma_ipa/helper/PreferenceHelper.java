/*
 * Stores the user and per-subject Nilai objects as Gson JSON strings in the app's default
 * SharedPreferences and reads them back the same way. Key names share one prefix, and every write
 * ends with apply, so it is queued to disk asynchronously.
 */
package com.lorrotix.unsma_ipa.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lorrotix.unsma_ipa.model.Nilai;
import com.lorrotix.unsma_ipa.model.User;

/**
 * Preference helper
 * Save the data (Json object)
 */

public class PreferenceHelper {

    /**
     * Used only as a key prefix here; the storage is the default preference file, not a file with
     * this name.
     */
    public static final String PREF_NAME = ApplicationHelper.getName() + ".pref";
    public static final String USER_PREF = PREF_NAME + ".user";
    public static final String NILAI_PREF = PREF_NAME + ".nilai";

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    //get user data
    public static User getUserPreferences(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        //convert json to class"User" object
        return new Gson().fromJson(sharedPreferences.getString(USER_PREF, ""), User.class);
    }

    //save the user data
    public static void saveUserPreferences(Context context, User user) {
        SharedPreferences.Editor editor = getEditor(context);

        //object class to json
        String userJson = new Gson().toJson(user);

        editor.putString(USER_PREF, userJson);
        editor.apply();
    }

    public static void saveNilaiPreferences(Context context, Nilai nilai) {
        SharedPreferences.Editor editor = getEditor(context);
        String nilaiJson = new Gson().toJson(nilai);

        // Uses one key per subject, e.g. mapel "Fisika" gives NILAI_PREF + "Fisika"; saving the
        // same subject again overwrites its earlier entry.
        editor.putString(NILAI_PREF + nilai.getMapel(), nilaiJson);
        editor.apply();
    }

    public static Nilai getNilaiPreferences(Context context, String mapel) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return new Gson().fromJson(sharedPreferences.getString(NILAI_PREF + mapel, ""), Nilai.class);
    }

    /**
     * Removes a single key, so for a score the caller must pass NILAI_PREF plus the subject, not
     * just the subject.
     */
    public static void clear(Context context, String preferences) {
        getSharedPreferences(context).edit().remove(preferences).apply();
    }

    /**
     * Wipes the whole default preference file, including keys written outside this class.
     */
    public static void clearAll(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }

}
