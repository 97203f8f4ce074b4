package com.zentelio.topup.extras;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener listener;
    public final int kind;

    public DismissClickListener(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RegistrationConfirmationBottomSheet registrationConfirmationBottomSheet = (RegistrationConfirmationBottomSheet) listener;
                registrationConfirmationBottomSheet.dismiss();
                registrationConfirmationBottomSheet.requireActivity().finish();
            }
            break;
            default: {
                ((ResponseMsg) listener).dismiss();
            }
            break;
        }
    }
}
