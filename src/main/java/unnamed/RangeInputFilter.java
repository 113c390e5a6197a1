/*
 * Limits a text field to numbers in a fixed range. It rebuilds the text an edit would produce,
 * then keeps or drops the whole edit.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only while the resulting text is empty or a number from min to max.
 */
public class RangeInputFilter implements InputFilter {
    private final double min;
    private final double max;

    /**
     * Nothing checks that min is at most max; with min above max, only the empty text gets
     * through.
     */
    public RangeInputFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit
        String result = dest.toString().substring(0, dstart) + source.toString().substring(start, end)
                + dest.toString().substring(dend, dest.toString().length());
        // Null keeps the edit as typed.
        if (result.isEmpty()) {
            return null;
        }
        try {
            // Each typing step is checked on its own: with min 10 and max 100, a first keystroke
            // "5" gives 5.0, below min, and is dropped. A decimal comma does not parse, so "1,5"
            // is rejected too.
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: rejected below
        }
        // An empty result replaces the typed text with nothing, so rejected input is not inserted.
        return "";
    }
}
