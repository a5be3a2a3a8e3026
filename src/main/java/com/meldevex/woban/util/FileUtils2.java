package com.meldevex.woban.util;

import java.io.File;
import java.io.IOException;

public final class FileUtils2 {
    /**
     * Deletes the file or directory at path with everything in it; a missing path is ignored.
     * Throws when something could not be deleted.
     */
    public static void deleteDirectory(String path) throws IOException {
        delete(new File(path));
    }

    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete() && file.exists()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
