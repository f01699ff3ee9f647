/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize sums both trees and formats the byte count, while clearAllCache
 * deletes what lies under both and keeps the two directories themselves.
 */
package com.thl.commonframe.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheDataUtils {
    /** The cache size as text, e.g. 0K, 12.50KB, 3.20MB. */
    public static String getTotalCacheSize(Context context) throws Exception {
        double size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        // One division gives KB, then one more per step while the value stays at least 1024,
        // stopping at GB; e.g. 3,355,443 bytes gives 3276.80 KB, then 3.20MB.
        for (size /= 1024; size >= 1024 && i < units.length - 1; i++) {
            size /= 1024;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir can return null, which counts as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child is emptied first because File.delete fails on a non-empty directory.
                deleteContent(child);
                child.delete();
            }
        }
    }
}
