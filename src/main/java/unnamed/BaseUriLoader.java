/*
 * Picks a fetcher by the Uri's scheme. File, content and android.resource Uris go to the
 * subclass's fetchers; those under the asset prefix go to buildPathFetcher with the prefix
 * removed. http and https Uris are wrapped in an ImageUrl for the URL loader, and any other scheme
 * gives null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/** Loads local {@link Uri}s with fetchers of its own and http(s) ones with a URL loader. */
public abstract class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final ModelLoader<ImageUrl, T> urlLoader;

    public BaseUriLoader(Context context, ModelLoader<ImageUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public DataFetcher<T> decode(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            String uri = model.toString();
            if (uri.startsWith(ASSET_PREFIX)) {
                return buildPathFetcher(context, uri.substring(ASSET_PREFIX.length()));
            }
            return buildUriFetcher(context, model);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return urlLoader.decode(new ImageUrl(model.toString()), width, height);
        }
        return null;
    }

    protected abstract DataFetcher<T> buildUriFetcher(Context context, Uri uri);

    protected abstract DataFetcher<T> buildPathFetcher(Context context, String path);
}
