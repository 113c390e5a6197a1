package unnamed;

public class StringDefaults {
    /**
     * Returns {@code extraTextLabel1} itself if it is not {@code null}, or empty string if it is
     *
     * @param extraTextLabel1 the string to check for null
     * @return the given string, or empty string if it was null
     */
    public String orEmpty(int first, int second, String extraTextLabel1, int third) {
        // Null becomes the empty string. Any other value, including an empty string, is returned
        // as is. The int arguments are not read.
        return extraTextLabel1 == null ? "" : extraTextLabel1;
    }
}
