package com.meldevex.woban.util;

import java.io.File;

public final class FileUtils2 {
    /**
     * Deletes the file or directory at path with everything in it; a missing path is ignored.
     */
    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
