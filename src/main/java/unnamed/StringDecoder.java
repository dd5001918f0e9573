package unnamed;

/**
 * The player's hidden strings: each is given back as written (all blank in this copy); nothing is
 * decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        // Returns its argument unchanged, null included.
        return value;
    }
}
