/*
 * Stand-in for the game SDK's native request signer (library "native-gamesdk"), which this project
 * lacks: plain Java, no library load. Its MD5 does not reproduce the native algorithm.
 */
package com.gm.commonlib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class gpvm {
    private gpvm() {
    }

    /** The MD5 of the first len characters of the body, as lower-case hex. */
    public static String stringFromJNI(String body, int len) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(body.substring(0, len).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
