/*
 * Checks that CacheKeyHasher.computeKey returns the lowercase SHA-256 hex of whatever a key writes
 * into the digest. It also checks that the hasher asks each key only once, returning its stored
 * string on later calls.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CacheKeyHasherTest {

    @Test
    public void computesSha256HexOnceAndCachesIt() {
        CacheKeyHasher hasher = new CacheKeyHasher();
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855",
                hasher.computeKey(EmptySignature.getInstance()));

        // One-element array so the lambda can count its calls.
        int[] calls = new int[1];
        DigestKey key = digest -> {
            calls[0]++;
            digest.update("abc".getBytes(UTF_8));
        };
        String expected = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        assertEquals(expected, hasher.computeKey(key));
        assertEquals(expected, hasher.computeKey(key));
        // One call after two computeKey calls proves the second result came from the cache.
        assertEquals(1, calls[0]);
    }
}
