package com.cmcm.cmgame.utils;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The folder with a trailing separator; "" for null.
     */
    public static String normalize(String dir) {
        if (dir == null) {
            return "";
        }
        // Example: "/data/files" becomes "/data/files/", and a path already ending in the
        // separator is returned as is.
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
