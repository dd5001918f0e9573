package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** A stream or a file descriptor, either of which may be null. */
public class SourceWrapper {
    private final InputStream stream;
    private final ParcelFileDescriptor fileDescriptor;

    /**
     * Neither argument is checked; with both null, SourceBitmapDecoder returns null.
     */
    public SourceWrapper(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }

    public InputStream getStream() {
        return stream;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }
}
