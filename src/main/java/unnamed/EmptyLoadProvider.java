/*
 * Supplies a LoadProvider whose four getters all return null, shared as one instance for every
 * pair of type arguments.
 */
package unnamed;

import java.io.File;

/** A {@link LoadProvider} that provides nothing. */
public class EmptyLoadProvider<T, Z> implements LoadProvider<T, Z> {
    private static final EmptyLoadProvider<?, ?> EMPTY = new EmptyLoadProvider<>();

    /**
     * The unchecked cast holds because the instance stores nothing of type T or Z, and every
     * getter returns null whatever the type arguments.
     */
    @SuppressWarnings("unchecked")
    public static <T, Z> LoadProvider<T, Z> get() {
        return (LoadProvider<T, Z>) EMPTY;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getBitmapEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getVideoDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return null;
    }
}
