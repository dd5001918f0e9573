/*
 * Maps a pair of decoded and transcoded classes to the transcoder registered for them; registering
 * the same pair again replaces the earlier transcoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {

    private final static TypePair lookupKey = new TypePair();
    private final Map<TypePair, Transcoder<?, ?>> transcoders = new HashMap<TypePair, Transcoder<?, ?>>();

    public <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass, Transcoder<Z, R> transcoder) {
        transcoders.put(new TypePair(decodedClass, transcodedClass), transcoder);
    }

    /**
     * Equal classes get the unit transcoder without a lookup. Other pairs are looked up through
     * one shared static key, so setting and reading that key must stay inside the lock. An
     * unregistered pair throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <Z, R> Transcoder<Z, R> get(Class<Z> decodedClass, Class<R> transcodedClass) {
        if (decodedClass.equals(transcodedClass)) {
            return (Transcoder<Z, R>) UnitTranscoder.get();
        }

        Transcoder<Z, R> result;
        synchronized (lookupKey) {
            lookupKey.set(decodedClass, transcodedClass);
            result = (Transcoder<Z, R>) transcoders.get(lookupKey);
        }
        if (result == null) {
            throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and " + transcodedClass);
        }
        return result;
    }
}
