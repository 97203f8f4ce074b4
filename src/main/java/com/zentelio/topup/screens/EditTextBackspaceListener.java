/*
 * Key listener for a chain of text boxes. Pressing backspace in an empty box moves focus to the
 * previous box. Every kind from 0 to 5, and the default, runs the identical check, so kind does
 * not change behaviour. The key is consumed only when focus moves. Otherwise onKey returns false
 * and the box handles the delete itself.
 */
package com.zentelio.topup.screens;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class EditTextBackspaceListener implements View.OnKeyListener {
    public final int kind;
    /**
     * Box whose emptiness decides whether backspace moves focus back.
     */
    public final EditText current;
    /**
     * Box to focus on backspace; when it is null, as for a first box, backspace never moves focus.
     */
    public final EditText previous;

    public EditTextBackspaceListener(EditText current, EditText previous, int kind) {
        this.kind = kind;
        this.current = current;
        this.previous = previous;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed;
        switch (kind) {
            case 0:
                consumed = false;
                // Only the key-down half of a delete press acts, so one press moves focus once
                // rather than again on key-up.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A non-empty box lets the delete remove its character. For example, with "7"
                    // in the box, the first press clears it and the second press, now on an empty
                    // box, moves back.
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        // Returning true keeps the delete from being handled further by the view
                        // it came from.
                        consumed = true;
                    }
                }
                break;

            case 1:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;

            case 2:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;

            case 3:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;

            case 4:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;

            case 5:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;

            default:
                consumed = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (current.getText().toString().isEmpty() && previous != null) {
                        previous.requestFocus();
                        consumed = true;
                    }
                }
                break;
        }

        // False lets the view process the key normally.
        return consumed;
    }
}
