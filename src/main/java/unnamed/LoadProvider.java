package unnamed;

import java.io.File;

/** Provides the encoders and decoders that load data of type T into resources of type Z. */
public interface LoadProvider<T, Z> {
    /**
     * Each getter may return null when the provider has none, as EmptyLoadProvider does.
     */
    Encoder<T> getSourceEncoder();

    ResourceEncoder<Z> getBitmapEncoder();

    ResourceDecoder<T, Z> getVideoDecoder();

    ResourceDecoder<File, Z> getFileDecoder();
}
