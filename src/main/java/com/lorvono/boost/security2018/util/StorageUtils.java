/*
 * Turns a byte count into a short text by dividing by 1024 until the value falls below 1024 or
 * reaches TB.
 */
package com.lorvono.boost.security2018.util;

import java.util.Locale;

public class StorageUtils {

    /**
     * Bytes as a short size with one decimal, such as "1.5 MB". Under 1 KB it is whole bytes.
     */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Example: 1536 becomes 1.5 in unit KB, giving "1.5 KB". 1023 never divides and stays
        // "1023 B", and so does any negative size.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + " B";
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
