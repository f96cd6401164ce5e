package com.lorrotix.unsma_ipa.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Shared base for the app's dialogs.
 */
public class BaseDialog extends DialogFragment {
}
