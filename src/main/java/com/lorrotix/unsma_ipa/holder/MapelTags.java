/*
 * Holds constants that tie each of six subjects together: a numeric id from 0 to 5, a question
 * JSON asset name, a discussion JSON asset name and a display name. The four groups list the
 * subjects in the same order, so entries at the same position belong to the same subject.
 */
package com.lorrotix.unsma_ipa.holder;

/**
 * Subject ids, JSON asset file names and subject names
 */

public class MapelTags {

    //subject id
    public static final int B_IND_ID = 0;
    public static final int B_ING_ID = 1;
    public static final int MTK_ID = 2;
    public static final int BIO_ID = 3;
    public static final int FIS_ID = 4;
    public static final int KIM_ID = 5;

    //JSON source
    public static final String SOAL_B_IND = "sma_ipa_indo.json";
    /**
     * Plain asset names with no folder, so they open relative to the assets root, as
     * FileHelper.copyFromAssets does.
     */
    public static final String SOAL_B_ING = "sma_ipa_ing.json";
    public static final String SOAL_MTK = "sma_ipa_mtk.json";
    public static final String SOAL_BIO = "sma_ipa_bio.json";
    public static final String SOAL_FIS = "sma_ipa_fis.json";
    public static final String SOAL_KIM = "sma_ipa_kim.json";

    /**
     * Each discussion file name inserts "pembahasan" after the "sma_ipa_" prefix shared with its
     * question file.
     */
    public static final String PEMBAHASAN_B_IND = "sma_ipa_pembahasan_indo.json";
    public static final String PEMBAHASAN_B_ING = "sma_ipa_pembahasan_ing.json";
    public static final String PEMBAHASAN_MTK = "sma_ipa_pembahasan_mtk.json";
    public static final String PEMBAHASAN_BIO = "sma_ipa_pembahasan_bio.json";
    public static final String PEMBAHASAN_FIS = "sma_ipa_pembahasan_fis.json";
    public static final String PEMBAHASAN_KIM = "sma_ipa_pembahasan_kim.json";

    //subject name
    public static final String B_IND = "Bahasa Indonesia";
    public static final String B_ING = "Bahasa Inggris";
    public static final String MTK = "Matematika";
    public static final String BIO = "Biologi";
    public static final String FIS = "Fisika";
    public static final String KIM = "Kimia";

}
