/*
 * Callback that is handed one target object to bind to.
 */
package org.selvavel.android.recyclerview.fun;

@FunctionalInterface
public interface ObjectBinder<T> {

    /**
     * @param target 依赖
     */
    void bind(T target);
}
