package unnamed;

import java.io.IOException;

/** Decodes data of type T into a resource of type Z. */
public interface ResourceDecoder<T, Z> {
    /**
     * May return null when it can't decode; SourceBitmapDecoder relies on that to try its next
     * source.
     */
    Resource<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}
