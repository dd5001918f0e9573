package unnamed;

/**
 * A function of one argument; the callers only pass it on.
 */
public interface Callback<P1, R> {
}
