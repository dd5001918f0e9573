package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** An {@link Encoder} for {@link SourceWrapper}s, holding one encoder for each of its sources. */
public class SourceWrapperEncoder implements Encoder<SourceWrapper> {
    private final Encoder<InputStream> streamEncoder;
    private final Encoder<ParcelFileDescriptor> fileDescriptorEncoder;

    /**
     * Keeps one encoder per source kind; neither is checked for null.
     */
    public SourceWrapperEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.fileDescriptorEncoder = fileDescriptorEncoder;
    }
}
