package unnamed;

/** A {@link Transcoder} that leaves its resource as it is. */
public class UnitTranscoder<Z> implements Transcoder<Z, Z> {
    private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transcoder<Z, Z> get() {
        // One shared instance serves every Z; the unchecked cast is harmless because it holds no
        // typed state.
        return (Transcoder<Z, Z>) UNIT_TRANSCODER;
    }
}
