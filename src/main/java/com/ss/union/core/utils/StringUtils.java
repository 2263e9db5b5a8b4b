/*
 * Null-safe emptiness check; a string of only whitespace still counts as not empty.
 */
package com.ss.union.core.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
