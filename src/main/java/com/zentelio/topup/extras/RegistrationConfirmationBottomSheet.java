package com.zentelio.topup.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zentelio.topup.R;

/**
 * Shows the server's answer to a registration (argument "message"); its button dismisses the
 * sheet and closes the hosting screen (DismissClickListener kind 0).
 */
public final class RegistrationConfirmationBottomSheet extends BottomSheetDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_registration_confirmation, container, false);
        ((TextView) view.findViewById(R.id.confirmationText)).setText(requireArguments().getString("message"));
        view.findViewById(R.id.confirmationButton).setOnClickListener(new DismissClickListener(this, 0));
        return view;
    }
}
