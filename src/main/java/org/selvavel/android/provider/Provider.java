package org.selvavel.android.provider;

/**
 * Supplies an object on demand.
 */
@FunctionalInterface
public interface Provider<T> {

    /**
     * Nothing here caches the result, and callers may call provide more than once.
     */
    T provide();
}
