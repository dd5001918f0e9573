package unnamed;

/**
 * The ad SDK's hidden strings: each is given back as written (all blank in this copy); nothing is
 * decoded.
 */
public final class StringRes {
    private StringRes() {
    }

    public static String decode(String value) {
        return value;
    }

    /**
     * Same as decode: the argument comes back unchanged.
     */
    public static String get(String value) {
        return value;
    }
}
