/*
 * Loader for string models that builds on a Uri-to-InputStream loader. Its nested factory obtains
 * that loader from the registry and holds nothing to release on teardown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class StringStreamLoader extends BaseModelLoader<InputStream> implements StringModelLoader<String> {

    public StringStreamLoader(ModelLoader<Uri, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    public static class StringStreamLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(Context context, ModelLoaderRegistry factories) {
            // Each build asks the registry for the Uri-to-InputStream loader and wraps it in a new
            // StringStreamLoader.
            return new StringStreamLoader(factories.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() { }
    }
}
