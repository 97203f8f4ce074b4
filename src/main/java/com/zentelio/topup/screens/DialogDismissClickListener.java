/*
 * Dialog button listener that dismisses its dialog, whichever button index is passed.
 */
package com.zentelio.topup.screens;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
