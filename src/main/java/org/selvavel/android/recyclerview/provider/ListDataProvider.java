/*
 * Holds a list of items and keeps a RecyclerView adapter and any number of DataObserver instances
 * in step with it. Every mutator first changes the list, then goes through notifyChange, which
 * tells the bound adapter (once bind has been called) and then each observer, in registration
 * order, the position range that changed. Mutators return this, so calls chain, and the positions
 * they report are worked out from the list as it stood before the change. Reads go straight to the
 * list, and provide returns that same list, so changes made directly on it reach no adapter or
 * observer.
 */
package org.selvavel.android.recyclerview.provider;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.selvavel.android.recyclerview.DataProvider;
import org.selvavel.lang.fun.IntConsumer;

/**
 * A DataProvider over a list. Each mutator changes the list, then tells the bound adapter (when
 * there is one) and every registered observer the range that changed.
 */
public class ListDataProvider<T> implements DataProvider<T> {

    /**
     * The constructor keeps the caller's list as the backing list, so changes made to it from
     * outside are not announced.
     */
    private final List<T> datas;
    private final List<DataObserver> dataObservers = new ArrayList<>();
    /**
     * This stays null until bind is called. While it is null, notifyChange skips the adapter and
     * only the observers hear of changes. Each bind replaces the previous adapter.
     */
    private RecyclerView.Adapter<?> adapter;

    /**
     * Subclasses can supply their own list; of() starts from a new empty ArrayList.
     */
    protected ListDataProvider(List<T> datas) {
        this.datas = datas;
    }

    public static <T> ListDataProvider<T> of() {
        return new ListDataProvider<>(new ArrayList<>());
    }

    @Override
    public List<T> provide() {
        return datas;
    }

    @Override
    public void bind(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void register(DataObserver dataObserver) {
        dataObservers.add(dataObserver);
    }

    @Override
    public int getDataCount() {
        return datas.size();
    }

    @Override
    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public boolean isEmpty() {
        return datas.isEmpty();
    }

    @Override
    public DataProvider<T> add(T data) {
        // Appending inserts at the current size. With three items, the new one lands at index 3
        // and the range reported is (3, 1).
        return add(datas.size(), data);
    }

    @Override
    public DataProvider<T> add(int position, T data) {
        datas.add(position, data);
        return notifyItemRangeInserted(position, 1);
    }

    @Override
    public DataProvider<T> addAll(Collection<T> datas) {
        // The parameter shadows the field, so this.datas names the backing list. The insert
        // position is its size before the items are added.
        return addAll(this.datas.size(), datas);
    }

    @SafeVarargs
    @Override
    public final DataProvider<T> addAll(T... datas) {
        // Arrays.asList wraps the varargs array. A call with no arguments inserts nothing and
        // still reports a zero-item range at the end.
        return addAll(Arrays.asList(datas));
    }

    @Override
    public DataProvider<T> addAll(int position, Collection<T> datas) {
        this.datas.addAll(position, datas);
        // The count comes from the inserted collection, so inserting y and z at 0 reports (0, 2).
        return notifyItemRangeInserted(position, datas.size());
    }

    @Override
    public DataProvider<T> addDataProvider(DataProvider<T> dataProvider) {
        // Copies the other provider's current items onto the end. Nothing links the two lists
        // afterwards.
        return addAll(dataProvider.provide());
    }

    @Override
    public DataProvider<T> remove(T data) {
        // indexOf compares with equals and finds the first match. An absent item leaves the list
        // unchanged and sends no notification.
        int position = datas.indexOf(data);
        return position < 0 ? this : remove(position);
    }

    @Override
    public DataProvider<T> remove(int position) {
        // For an int argument, Java overload resolution picks this method over remove(T). With
        // Integer items, a boxed value is needed to remove by equality.
        datas.remove(position);
        return notifyItemRangeRemoved(position, 1);
    }

    @Override
    public DataProvider<T> clear() {
        // The size is read before clearing so that the removal range covers every former item, for
        // example (0, 8) for eight items. Clearing an empty list reports (0, 0).
        int size = datas.size();
        datas.clear();
        return notifyItemRangeRemoved(0, size);
    }

    @Override
    public DataProvider<T> swap(int fromPosition, int toPosition) {
        // A swap changes the contents at two positions without moving any row, so it is reported
        // as two single-item changes rather than as a move.
        Collections.swap(datas, fromPosition, toPosition);
        notifyItemChanged(fromPosition);
        return notifyItemChanged(toPosition);
    }

    @Override
    public DataProvider<T> move(int fromPosition, int toPosition) {
        // The item is removed before it is reinserted, so toPosition indexes the shortened list.
        // Moving 0 to 2 in b c d gives c d b.
        datas.add(toPosition, datas.remove(fromPosition));
        return notifyChange(adapter -> adapter.notifyItemMoved(fromPosition, toPosition),
                observer -> observer.notifyItemMoved(fromPosition, toPosition));
    }

    @Override
    public DataProvider<T> each(IntConsumer<T> consumer) {
        // The size is re-read on every step, and the consumer gets each index together with its
        // item, in index order.
        for (int i = 0; i < datas.size(); i++) {
            consumer.accept(i, datas.get(i));
        }
        return this;
    }

    /**
     * Tells the bound adapter, when there is one, then every registered observer.
     */
    private DataProvider<T> notifyChange(Consumer<RecyclerView.Adapter<?>> toAdapter,
                                         Consumer<DataObserver> toObserver) {
        // The adapter is told first, then the observers.
        if (adapter != null) {
            toAdapter.accept(adapter);
        }
        for (DataObserver dataObserver : dataObservers) {
            toObserver.accept(dataObserver);
        }
        return this;
    }

    private DataProvider<T> notifyItemRangeInserted(int positionStart, int itemCount) {
        return notifyChange(adapter -> adapter.notifyItemRangeInserted(positionStart, itemCount),
                observer -> observer.notifyItemRangeInserted(positionStart, itemCount));
    }

    private DataProvider<T> notifyItemRangeRemoved(int positionStart, int itemCount) {
        return notifyChange(adapter -> adapter.notifyItemRangeRemoved(positionStart, itemCount),
                observer -> observer.notifyItemRangeRemoved(positionStart, itemCount));
    }

    private DataProvider<T> notifyItemChanged(int position) {
        // Sent through the range form with a count of one, so observers receive
        // notifyItemRangeChanged(position, 1).
        return notifyChange(adapter -> adapter.notifyItemRangeChanged(position, 1),
                observer -> observer.notifyItemRangeChanged(position, 1));
    }
}
