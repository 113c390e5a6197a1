/*
 * Limits an edit field to decimal numbers by testing the text an edit would produce against a
 * regex built from digit limits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    public DecimalInputFilter(int maxIntegerDigits, int maxFractionDigits) {
        // With limits 3 and 2, "123,45" and "12." match but "1234" does not, because the
        // possessive quantifier cannot give a digit back. Either '.' or ',' may separate, and
        // empty text also matches.
        this.pattern = Pattern.compile("[0-9]{0," + maxIntegerDigits + "}+(([\\.,][0-9]{0," + maxFractionDigits + "})?)||([\\.,])?");
    }

    Pattern pattern;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit
        String result = dest.toString().substring(0, dstart) + source.toString().substring(start, end)
                + dest.toString().substring(dend, dest.toString().length());
        // Returning null keeps the edit as typed; the empty string below drops the inserted text.
        if (this.pattern.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}
