package com.ixdator.vaccine.base.model;

import android.content.Intent;

/**
 * Asks the observing page to show, or with dismiss set to hide, the dialog of this type.
 */
public class DialogMessage {
    public final int dialogType;
    public final boolean dismiss;
    public final Intent intent;

    public DialogMessage(int dialogType) {
        // This form always asks to show the dialog, and it carries no intent.
        this(dialogType, false, null);
    }

    public DialogMessage(int dialogType, boolean dismiss, Intent intent) {
        this.dialogType = dialogType;
        this.dismiss = dismiss;
        this.intent = intent;
    }
}
