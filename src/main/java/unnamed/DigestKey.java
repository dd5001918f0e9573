package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A key that adds its bytes to a {@link MessageDigest}. */
public interface DigestKey {
    /**
     * Equal keys must add equal bytes so their digests match.
     */
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
