package com.cmcm.cmgame.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * The app's private files folder, or null without a context.
     */
    public final File getStorageDir(Context context) {
        // A null context gives null rather than throwing.
        return context != null ? context.getFilesDir() : null;
    }

    /**
     * Writes the text as UTF-8, replacing the file and making its folders.
     */
    public final void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result is ignored: if the folders cannot be made, Files.write below throws
            // IOException.
            parent.mkdirs();
        }
        // Files.write truncates an existing file, so the old text is fully replaced. java.nio.file
        // needs API 26.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
