package io.student.youwan.util;

import java.io.File;

public class FileUtil {
    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteDir(String path) {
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
