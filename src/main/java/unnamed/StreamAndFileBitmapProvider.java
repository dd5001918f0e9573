/*
 * Combines an InputStream provider and a ParcelFileDescriptor provider into one provider for
 * SourceWrapper input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;

/**
 * A {@link LoadProvider} that provides a
 * {@link ResourceDecoder} and
 * {@link ResourceEncoder} which can decode either
 * {@link SourceWrapper}s or {@link File Files} into {@link
 * Bitmap}s.
 */
public class StreamAndFileBitmapProvider implements LoadProvider<SourceWrapper, Bitmap> {
    private final SourceWrapperEncoder streamFileLoader;
    private final ResourceEncoder<Bitmap> bitmapEncoder;
    private final ResourceDecoder<File, Bitmap> fileBitmapDecoder;
    private final SourceBitmapDecoder videoDecoder;

    /**
     * The bitmap encoder and the file decoder come from the stream provider alone, while the
     * source encoder and the video decoder each wrap the matching parts of both providers. All
     * four are fetched once here, so both providers must be non-null and able to return their
     * parts at construction.
     */
    public StreamAndFileBitmapProvider(LoadProvider<InputStream, Bitmap> inputStreamProvider,
            LoadProvider<ParcelFileDescriptor, Bitmap> fileDescriptorProvider) {
        bitmapEncoder = inputStreamProvider.getBitmapEncoder();
        streamFileLoader = new SourceWrapperEncoder(inputStreamProvider.getSourceEncoder(), fileDescriptorProvider.getSourceEncoder());
        fileBitmapDecoder = inputStreamProvider.getFileDecoder();
        videoDecoder = new SourceBitmapDecoder(inputStreamProvider.getVideoDecoder(), fileDescriptorProvider.getVideoDecoder());
    }

    /**
     * The getters return the objects built in the constructor, so every call gives the same
     * instance.
     */
    @Override
    public Encoder<SourceWrapper> getSourceEncoder() {
        return streamFileLoader;
    }

    @Override
    public ResourceEncoder<Bitmap> getBitmapEncoder() {
        return bitmapEncoder;
    }

    @Override
    public ResourceDecoder<SourceWrapper, Bitmap> getVideoDecoder() {
        return videoDecoder;
    }

    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return fileBitmapDecoder;
    }
}
