/*
 * Decodes a SourceWrapper into a Bitmap resource. It tries the wrapper's stream first and falls
 * back to its file descriptor, and it hands each source to its own decoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a {@link SourceWrapper}'s stream, or else its file descriptor, into a {@link Bitmap}. */
public class SourceBitmapDecoder implements ResourceDecoder<SourceWrapper, Bitmap> {
    private final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    private final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public SourceBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder,
            ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(SourceWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> result = null;
        InputStream stream = source.getStream();
        if (stream != null) {
            result = streamDecoder.decode(stream, width, height);
        }
        ParcelFileDescriptor fileDescriptor = source.getFileDescriptor();
        // The descriptor is tried only when there was no stream or the stream decoder returned
        // null. If both sources are null or both decoders return null, decode returns null.
        if (result == null && fileDescriptor != null) {
            result = fileDescriptorDecoder.decode(fileDescriptor, width, height);
        }
        return result;
    }

    @Override
    public String getId() {
        // A constant id that is the same for every instance, whatever decoders the instance holds.
        return "SourceBitmapDecoder.unnamed";
    }
}
