/*
 * A singleton DigestKey that adds nothing to a digest, so hashing it yields the digest of no
 * input.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * A {@link DigestKey} that does nothing.
 */
public final class EmptySignature implements DigestKey {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() { }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }
}
