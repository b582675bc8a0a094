/*
 * Measures and empties the app's internal and external cache directories. Both walk the tree
 * recursively: the size is the sum of file lengths, and cleaning deletes children depth-first.
 */
package io.cordova.jingmao.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** The app's cache: internal and external cache dirs. */
public class MyDataCleanManager {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache directory counts as 0 bytes.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    // Deletes everything inside dir, keeping dir itself; null or missing dirs are skipped.
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // A directory's contents go first, because File.delete fails on a directory that is
            // not empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, so the file's own length is its size.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    // "0.0Byte", "12.34KB", "1.5MB", "2.1GB": at most two decimals, trailing zeros dropped
    private static String getFormatSize(double size) {
        if (size < 1024) {
            // Below 1 KB the double is printed as it is; for example, 512 gives "512.0Byte".
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        size /= 1024;
        // For example, 1,572,864 bytes become 1536 after the first division, then 1.5 with i=1,
        // giving "1.5MB". Sizes beyond the TB range stay in TB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
