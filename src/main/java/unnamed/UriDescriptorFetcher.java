package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/** Fetches a {@link ParcelFileDescriptor} for a local {@link Uri}. */
public class UriDescriptorFetcher implements DataFetcher<ParcelFileDescriptor> {
    private final Context context;
    private final Uri uri;

    /**
     * Stores the context and uri unchecked; nothing is opened here.
     */
    public UriDescriptorFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
