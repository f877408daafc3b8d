package org.selvavel.android.recyclerview.fun;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A single-abstract-method interface to define the function to bind data to a view holder
 */
@FunctionalInterface
public interface DataBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Binds the data to the view holder
     * @param viewHolder the view holder to update its view to indicate the item at specified data
     * @param data the data of the item to be bound to the view
     */
    void bind(VH viewHolder, T data);
}
