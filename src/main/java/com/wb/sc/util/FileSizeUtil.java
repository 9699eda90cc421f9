package com.wb.sc.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of a file or of everything under a folder, in the unit asked for.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** The size of path in the unit sizeType (SIZETYPE_*), two decimals; 0 when it does not exist. */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = size(new File(path));
        // Units outside 1..4 are clamped: 0 or less means bytes, above 4 means GB. For example,
        // 1536 bytes in SIZETYPE_KB gives 1.5.
        double unit = Math.pow(1024, Math.max(0, Math.min(sizeType, SIZETYPE_GB) - 1));
        return new BigDecimal(bytes / unit).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long size(File f) {
        if (f.isDirectory()) {
            long n = 0;
            File[] children = f.listFiles();
            // An unreadable folder lists null and counts as 0.
            for (File c : children == null ? new File[0] : children) {
                n += size(c);
            }
            return n;
        }
        // A missing path has length 0.
        return f.length();
    }
}
