/*
 * Checks the lookup rules of the two registries keyed by a pair of classes. DecoderRegistry
 * returns the provider registered for the exact pair, and otherwise the shared EmptyLoadProvider,
 * whose parts are all null. TranscoderRegistry returns UnitTranscoder when both classes are equal,
 * the registered transcoder for a known pair, and otherwise throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import org.junit.Test;

public class RegistriesTest {

    @Test
    public void decoderRegistryFindsRegisteredPairElseEmptyProvider() {
        DecoderRegistry registry = new DecoderRegistry();
        LoadProvider<String, Integer> provider = new EmptyLoadProvider<>();
        registry.register(String.class, Integer.class, provider);

        assertSame(provider, registry.get(String.class, Integer.class));
        // The reversed pair was never registered, so the lookup falls back to the shared empty
        // provider rather than null.
        LoadProvider<Integer, String> empty = registry.get(Integer.class, String.class);
        assertSame(EmptyLoadProvider.get(), empty);
        assertNull(empty.getSourceEncoder());
        assertNull(empty.getBitmapEncoder());
        assertNull(empty.getVideoDecoder());
        assertNull(empty.getFileDecoder());
    }

    @Test
    public void transcoderRegistryFindsUnitRegisteredOrThrows() {
        TranscoderRegistry registry = new TranscoderRegistry();
        Transcoder<File, String> transcoder = new Transcoder<File, String>() { };
        registry.register(File.class, String.class, transcoder);

        // String to String was never registered; equal classes still resolve to UnitTranscoder.
        assertSame(UnitTranscoder.get(), registry.get(String.class, String.class));
        assertSame(transcoder, registry.get(File.class, String.class));
        try {
            registry.get(String.class, File.class);
            fail();
        } catch (IllegalArgumentException e) {
            // The message names both classes in Class.toString form, hence "class
            // java.lang.String".
            assertEquals("No transcoder registered for class java.lang.String and class java.io.File", e.getMessage());
        }
    }
}
