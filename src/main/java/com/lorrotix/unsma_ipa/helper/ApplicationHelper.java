/*
 * Reads the package name from the generated R class at run time, with no Context needed.
 */
package com.lorrotix.unsma_ipa.helper;

import com.lorrotix.unsma_ipa.R;

/**
 * Application helper
 */

public class ApplicationHelper {

    //the app's package name, the one R is generated in
    public static String getName() {
        return R.class.getPackage().getName();
    }
}
