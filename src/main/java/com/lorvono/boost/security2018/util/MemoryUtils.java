/*
 * Truncates the float to a long, dropping any fraction, then uses StorageUtils.formatSize.
 */
package com.lorvono.boost.security2018.util;

public class MemoryUtils {

    /**
     * Memory in bytes as a short size, the same way StorageUtils shows file sizes.
     */
    public static String formatSize(float size) {
        return StorageUtils.formatSize((long) size);
    }
}
