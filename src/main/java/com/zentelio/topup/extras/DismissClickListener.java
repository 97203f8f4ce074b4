/*
 * Click handler for buttons in two dialogs, picked by kind: kind 0 closes a
 * RegistrationConfirmationBottomSheet and finishes its host activity, and any other kind only
 * dismisses a ResponseMsg.
 */
package com.zentelio.topup.extras;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * The shared type lets one field hold either dialog; onClick casts it by kind, so a dialog
     * that doesn't match kind throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener dialog;
    public final int kind;

    public DismissClickListener(View.OnCreateContextMenuListener dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RegistrationConfirmationBottomSheet registrationConfirmationBottomSheet = (RegistrationConfirmationBottomSheet) dialog;
                registrationConfirmationBottomSheet.dismiss();
                registrationConfirmationBottomSheet.requireActivity().finish();
            }
            break;
            default: {
                ((ResponseMsg) dialog).dismiss();
            }
            break;
        }
    }
}
