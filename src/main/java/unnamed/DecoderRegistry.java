package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the registered {@link LoadProvider}s, keyed by the data and resource
 * classes they accept and return.
 */
public class DecoderRegistry {
    private static final TypePair LOOKUP_KEY = new TypePair();

    private final Map<TypePair, LoadProvider<?, ?>> decoders = new HashMap<>();

    /**
     * Registers a new {@link LoadProvider} for the types {@code dataClass} and
     * {@code resourceClass}.
     *
     * @param dataClass     The model class (for example, {@link java.io.File File}).
     * @param resourceClass The resource class (for example, {@link java.io.InputStream
     *                      InputStream}).
     * @param decoder       The {@link LoadProvider} to register.
     * @param <T>           The model type of the decoder.
     * @param <Z>           The resource type of the decoder.
     */
    public <T, Z> void register(Class<T> dataClass, Class<Z> resourceClass,
                                LoadProvider<T, Z> decoder) {
        decoders.put(new TypePair(dataClass, resourceClass), decoder);
    }

    /**
     * Returns the {@link LoadProvider} registered with the given
     * {@code dataClass} and {@code resourceClass}, or an empty provider if none is registered.
     *
     * @param dataClass     The model class (for example, {@link java.io.File File}).
     * @param resourceClass The resource class (for example, {@link java.io.InputStream
     *                      InputStream}).
     * @param <T>           The type of the decodable model represented by the given {@link
     *                      Class}.
     * @param <Z>           The type of the decodable resource represented by the given {@link
     *                      Class}.
     */
    @SuppressWarnings("unchecked")
    public <T, Z> LoadProvider<T, Z> get(Class<T> dataClass, Class<Z> resourceClass) {
        LoadProvider<T, Z> result = null;
        synchronized (LOOKUP_KEY) {
            LOOKUP_KEY.set(dataClass, resourceClass);
            result = (LoadProvider<T, Z>) decoders.get(LOOKUP_KEY);
        }

        if (result == null) {
            result = EmptyLoadProvider.get();
        }
        return result;
    }
}
