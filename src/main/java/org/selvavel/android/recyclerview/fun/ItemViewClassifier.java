/*
 * Contract for laying out adapter rows over a bound DataProvider: it gives the row count, each
 * position's view type and data index, and binds rows that are not data items.
 */
package org.selvavel.android.recyclerview.fun;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.DataProvider;

public interface ItemViewClassifier<T, VH extends RecyclerView.ViewHolder> extends
        ObjectBinder<DataProvider<T>> {

    @Override
    void bind(DataProvider<T> dataProvider);

    int getItemCount();

    int getItemViewType(DataClassifier<T> dataClassifier, int position);

    int getDataPosition(int position);

    boolean isOtherItemView(VH holder, int adapterPosition);

    void bindOtherData(VH holder, int adapterPosition);
}
