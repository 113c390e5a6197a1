/*
 * Text helpers: capitalization after separators, fixed date and time pattern strings, and
 * locale-dependent number formatting.
 */
package unnamed;

import android.content.Context;

import java.util.regex.Pattern;

public final class TextFormats {
    public static String capitalizeWords(String str) {
        return capitalizeAfter(str.toLowerCase(), " ");
    }

    public static String capitalizeSentences(String str) {
        // Lowercases first, then capitalizes after ". ", ": " and "? " in turn, so "HELLO. bye"
        // gives "Hello. Bye".
        return capitalizeAfter(capitalizeAfter(capitalizeAfter(str.toLowerCase(), ". "), ": "), "? ");
    }

    private static String capitalizeAfter(String str, String separator) {
        // Splits on the literal separator and upper-cases each piece's first character. Empty
        // pieces are dropped along with their separator, so "a  b" with " " becomes "A B". A
        // trailing separator vanishes because split discards trailing empty strings.
        String[] split = str.split(Pattern.quote(separator));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            String piece = split[i];
            if (!(piece == null || piece.isEmpty())) {
                stringBuilder.append(piece.substring(0, 1).toUpperCase());
                stringBuilder.append(piece.substring(1));
                if (i < split.length - 1) {
                    stringBuilder.append(separator);
                }
            }
        }
        return stringBuilder.toString();
    }

    public static String getTimeFormat() {
        return "HH:mm";
    }

    public static String getTimeWithSecondsFormat() {
        return "HH:mm:ss";
    }

    public static String formatNumber(Context context, float f) {
        // A German locale gets two decimals with the default locale's separator. Other locales get
        // the value rounded to a whole number, so 2.5 gives 3.
        if (context.getResources().getConfiguration().locale.getLanguage().equals("de")) {
            return String.format("%.2f", new Object[]{Float.valueOf(f)});
        }
        return String.format("%d", new Object[]{Integer.valueOf(Math.round(f))});
    }

    public static String getIsoDateTimeFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss";
    }

    public static String getShortDateTimeFormat() {
        return "dd/MM HH:mm";
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }
}
