package org.selvavel.android.recyclerview.fun;

/**
 * A single-abstract-method interface to define the function to return item type of a data item
 */
@FunctionalInterface
public interface DataClassifier<T> {

    /**
     * Return the view type of the item at position
     *
     * @param position the position of the data item in its datasource
     * @param data the data to be bound to the view type to be returned
     * @return the item type of the data item at specified position
     */
    int getItemType(int position, T data);
}
