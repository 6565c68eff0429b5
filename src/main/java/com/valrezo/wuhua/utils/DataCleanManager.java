/*
 * Reports and clears the app's internal cache directory: sizes are summed recursively and
 * formatted as K, M or G text, and cleaning deletes everything inside while keeping the directory
 * itself.
 */
package com.valrezo.wuhua.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()));
    }

    public static void cleanInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error, which counts as size 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    // 删除目录下的内容(保留目录本身)
    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Contents go first because File.delete fails on a non-empty directory;
                    // failures are not reported.
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Below 1024 KB the size is rounded to whole KB: 1536 bytes is 1.5 KB, shown as "2K";
            // 5,242,880 bytes gives "5.00M".
            return String.format("%.0fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fM", mb);
        }
        return String.format("%.2fG", mb / 1024);
    }
}
