/*
 * Loads ParcelFileDescriptors for Uris. It gives BaseUriLoader two fetcher builders: one opens a
 * Uri through UriDescriptorFetcher, and one opens an asset path through the app's AssetManager.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * A loader that translates
 * {@link Uri Uris} into {@link ParcelFileDescriptor}s.
 */
public class UriFileDescriptorLoader extends BaseUriLoader<ParcelFileDescriptor>
        implements FileDescriptorLoader<Uri> {

    /**
     * The factory class that produces {@link UriFileDescriptorLoader}s.
     */
    public static class UriFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry multiFactory) {
            // The factory takes an ImageUrl-to-ParcelFileDescriptor ModelLoader from the registry
            // and hands it to the new loader, which passes it up to BaseUriLoader.
            return new UriFileDescriptorLoader(context, multiFactory.buildModelLoader(ImageUrl.class, ParcelFileDescriptor.class));
        }

        /**
         * teardown has nothing to release, because the factory keeps no state.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public UriFileDescriptorLoader(Context context, ModelLoader<ImageUrl, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> buildUriFetcher(Context context, Uri uri) {
        return new UriDescriptorFetcher(context, uri);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> buildPathFetcher(Context context, String assetPath) {
        // The application context's assets are used, and the fetcher receives only the
        // AssetManager, not the given context.
        return new AssetDescriptorFetcher(context.getApplicationContext().getAssets(), assetPath);
    }
}
