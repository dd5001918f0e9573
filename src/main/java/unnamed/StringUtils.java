package unnamed;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Returns true for null or "". */
    public static boolean isEmpty(String value) {
        // A string of only whitespace is not empty.
        return value == null || value.length() == 0;
    }
}
