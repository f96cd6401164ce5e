/*
 * Shares text through a plain-text ACTION_SEND wrapped in a chooser, so the user picks the target
 * app every time. The title is both the subject and the chooser heading.
 */
package com.lorrotix.unsma_ipa.helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Share helper
 * - shareAct -> share a text and a link through the chooser
 */

public class ShareHelper {

    public static void shareAct(Activity activity, String title, String text, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The newline puts the link on its own line under the message.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
