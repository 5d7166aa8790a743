package text;

import android.widget.EditText;

public final class NameFormatter {

    /**
     * The field's text as an int, or 0 when it is not a number.
     */
    public static int readInt(EditText editText) {
        // Empty text, a lone sign and values beyond int range all throw NumberFormatException, so
        // they all give 0.
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
