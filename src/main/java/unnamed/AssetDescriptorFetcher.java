/*
 * Keeps the AssetManager and the asset path it will fetch; the constructor only stores them and
 * opens nothing.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

/** Fetches a {@link ParcelFileDescriptor} for an asset. */
public class AssetDescriptorFetcher implements DataFetcher<ParcelFileDescriptor> {
    private final AssetManager assetManager;
    private final String assetPath;

    public AssetDescriptorFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }
}
