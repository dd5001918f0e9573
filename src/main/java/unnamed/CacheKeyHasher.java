/*
 * Hashes a DigestKey with SHA-256 into a hex string and caches the result per key.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Simple SHA-256 hashing of {@link DigestKey Keys}, with the results cached.
 */
class CacheKeyHasher {
    private final LimitedCache<DigestKey, String> cache = new LimitedCache<>(1000);

    public String computeKey(DigestKey key) {
        String hash;
        synchronized (cache) {
            hash = cache.get(key);
        }
        // Only the cache reads and writes are locked, not the hashing, so two threads that miss on
        // the same key may both hash it and both store a result.
        if (hash == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDigest(messageDigest);
                hash = HexUtils.toHexString(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (cache) {
                cache.put(key, hash);
            }
        }
        return hash;
    }
}
