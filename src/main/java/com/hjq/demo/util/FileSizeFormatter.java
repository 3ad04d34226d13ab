/*
 * Turns a byte count into text with a unit from B to TB, dividing by 1024 for each step up.
 */
package com.hjq.demo.util;

import java.util.Locale;

/**
 *    desc   : 文件大小格式化
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {}

    /** 1536 gives "1.50 KB"; below 1024 bytes the count stays whole, e.g. "512 B". */
    public static String format(long size) {
        // Counts below 1024 are printed whole, and so are negative counts, so -5 gives "-5 B".
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        int unit = 0;
        // The loop stops at TB, so 2^50 bytes reads "1024.00 TB". The default locale may print a
        // comma as the decimal mark.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f %s", value, UNITS[unit]);
    }
}
