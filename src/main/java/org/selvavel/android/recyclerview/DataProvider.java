/*
 * Describes a mutable list of items that backs a RecyclerView adapter. It supplies the list, is
 * bound to an adapter and registers a DataObserver. Reads go through getDataCount, getData and
 * isEmpty, and every add, remove, clear, swap, move and each method returns the provider so calls
 * can be chained. DataObservable and DataObserver declare the change notifications of
 * RecyclerView.Adapter.
 */
package org.selvavel.android.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import org.selvavel.android.provider.Provider;
import org.selvavel.android.recyclerview.fun.ObjectBinder;
import org.selvavel.lang.fun.IntConsumer;

public interface DataProvider<T> extends Provider<List<T>> , ObjectBinder<RecyclerView.Adapter<?>> {

    @Override
    void bind(RecyclerView.Adapter<?> adapter);

    void register(DataObserver dataObserver);

    int getDataCount();

    T getData(int position);

    boolean isEmpty();

    DataProvider<T> add(T data);

    DataProvider<T> add(int position, T data);

    DataProvider<T> addAll(Collection<T> datas);

    DataProvider<T> addAll(T... datas);

    DataProvider<T> addAll(int position, Collection<T> datas);

    DataProvider<T> addDataProvider(DataProvider<T> dataProvider);

    DataProvider<T> remove(T data);

    DataProvider<T> remove(int position);

    DataProvider<T> clear();

    DataProvider<T> swap(int fromPosition, int toPosition);

    DataProvider<T> move(int fromPosition, int toPosition);

    DataProvider<T> each(IntConsumer<T> consumer);

    /**
     * Declares the change notifications of RecyclerView.Adapter with the same names and arguments,
     * so an object exposing them can be typed without the adapter.
     */
    interface DataObservable {

        void notifyDataSetChanged();

        void notifyItemRangeChanged(int positionStart, int itemCount);

        void notifyItemRangeChanged(int positionStart, int itemCount,
                                    Object payload);

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void notifyItemRangeRemoved(int positionStart, int itemCount);

        void notifyItemMoved(int fromPosition, int toPosition);
    }

    /**
     * Receives the same notifications as DataObservable and can also be asked for a data size
     * through getDataSize.
     */
    interface DataObserver {

        int getDataSize();

        void notifyDataSetChanged();

        void notifyItemRangeChanged(int positionStart, int itemCount);

        void notifyItemRangeChanged(int positionStart, int itemCount,
                                    Object payload);

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void notifyItemRangeRemoved(int positionStart, int itemCount);

        void notifyItemMoved(int fromPosition, int toPosition);
    }
}
