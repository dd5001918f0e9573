/*
 * Checks where the model loaders route each model. The registry stub returns, for any class pair,
 * a loader that records the model it is given in models and returns the one shared fetched
 * instance. A result that is the same as fetched therefore means the loader delegated through the
 * registry, and models shows what it passed on. Locally built fetchers leave models empty. The
 * last test checks that StreamResourceDecoder wraps a stream before handing it on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> models = new ArrayList<>();
    /**
     * A single empty instance, so assertSame can prove a result came straight from the registry's
     * loader.
     */
    private final DataFetcher<Object> fetched = new DataFetcher<Object>() { };
    private final ModelLoaderRegistry registry = new ModelLoaderRegistry() {
        @SuppressWarnings("unchecked")
        @Override
        public <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> resourceClass) {
            // Width and height are ignored; only the model is recorded.
            return (model, width, height) -> {
                models.add(model);
                return (DataFetcher<Y>) fetched;
            };
        }
    };

    @Test
    public void stringLoaderHandsFileUrisToUriLoader() {
        ModelLoader<String, InputStream> loader = new StringStreamLoader.StringStreamLoaderFactory().build(context, registry);
        assertSame(fetched, loader.decode("/a/b.png", 1, 1));
        // An empty string gives null and never reaches the registry, since models holds only one
        // entry afterwards.
        assertNull(loader.decode("", 1, 1));
        assertEquals(List.of(Uri.parse("file:///a/b.png")), models);
    }

    @Test
    public void uriLoaderPicksFetcherByScheme() {
        ModelLoader<Uri, ParcelFileDescriptor> loader =
                new UriFileDescriptorLoader.UriFileDescriptorLoaderFactory().build(context, registry);
        assertTrue(loader.decode(Uri.parse("content://media/1"), 1, 1) instanceof UriDescriptorFetcher);
        assertTrue(loader.decode(Uri.parse("file:///android_asset/x"), 1, 1) instanceof AssetDescriptorFetcher);
        assertTrue(models.isEmpty());
        // Any other scheme, here https, goes through the registry with the Uri wrapped as an
        // ImageUrl.
        assertSame(fetched, loader.decode(Uri.parse("https://h/i.png"), 1, 1));
        assertTrue(models.get(0) instanceof ImageUrl);
    }

    @Test
    public void streamDecoderWrapsStream() throws Exception {
        List<SourceWrapper> sources = new ArrayList<>();
        // Stub decoder that records the SourceWrapper it receives and returns null.
        StreamResourceDecoder decoder = new StreamResourceDecoder(new ResourceDecoder<SourceWrapper, DecodedImage>() {
            @Override
            public Resource<DecodedImage> decode(SourceWrapper source, int width, int height) {
                sources.add(source);
                return null;
            }

            @Override
            public String getId() {
                return "wrapped";
            }
        });
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        decoder.decode(stream, 1, 1);
        // The wrapper holds the very stream passed in and no file descriptor.
        assertSame(stream, sources.get(0).getStream());
        assertNull(sources.get(0).getFileDescriptor());
        // getId forwards the wrapped decoder's id unchanged.
        assertEquals("wrapped", decoder.getId());
    }
}
