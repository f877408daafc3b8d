package org.selvavel.lang.fun;

/**
 * Takes an int, such as an index or a view type, together with an object.
 */
@FunctionalInterface
public interface IntConsumer<T> {

    /**
     * Observable passes the registered view type here, and ListDataProvider.each passes the index.
     */
    void accept(int value, T t);
}
