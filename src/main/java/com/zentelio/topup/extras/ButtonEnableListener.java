/*
 * Mirrors a checkbox or switch onto a button, so the button is enabled exactly while the compound
 * button is checked and disabled otherwise.
 */
package com.zentelio.topup.extras;

import android.widget.Button;
import android.widget.CompoundButton;

public final class ButtonEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final Button button;

    public ButtonEnableListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.button.setEnabled(isChecked);
    }
}
