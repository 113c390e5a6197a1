/*
 * A CharSequence wrapper that forwards every call to the String it holds. With a null value,
 * charAt, length and subSequence throw NullPointerException, while getValue and toString return
 * null.
 */
package unnamed;

public class TextValue implements CharSequence {

    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public char charAt(int i) {
        return value.charAt(i);
    }

    @Override
    public int length() {
        return value.length();
    }

    @Override
    public CharSequence subSequence(int i, int i2) {
        return value.subSequence(i, i2);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
