package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that wraps another {@link ResourceDecoder} and converts an
 * {@link InputStream} to a {@link SourceWrapper}.
 */
public class StreamResourceDecoder implements ResourceDecoder<InputStream, DecodedImage> {

    private final ResourceDecoder<SourceWrapper, DecodedImage> wrappedDecoder;

    public StreamResourceDecoder(ResourceDecoder<SourceWrapper, DecodedImage> wrapped) {
        this.wrappedDecoder = wrapped;
    }

    @Override
    public String getId() {
        return wrappedDecoder.getId();
    }

    @Override
    public Resource<DecodedImage> decode(InputStream source, int width, int height) throws IOException {
        return wrappedDecoder.decode(new SourceWrapper(source, null), width, height);
    }
}
