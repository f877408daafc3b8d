/*
 * Null-tolerant check that an int array has at least one element.
 */
package org.selvavel.lang.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean nonEmpty(int[] array) {
        return array != null && array.length > 0;
    }
}
