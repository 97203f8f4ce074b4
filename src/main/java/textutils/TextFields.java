/*
 * Reads an EditText's content as a string without leading or trailing whitespace.
 */
package textutils;

import android.widget.EditText;

public final class TextFields {
    /** The field's text, trimmed. */
    public static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }
}
