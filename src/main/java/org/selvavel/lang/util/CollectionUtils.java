/*
 * Null-tolerant check that a collection holds at least one element, using isEmpty.
 */
package org.selvavel.lang.util;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean nonEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
