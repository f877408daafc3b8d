/*
 * Picks the item view factory registered for a view type, as matched by the policy given at
 * construction, and asks it to create the row view with the inflater and parent.
 */
package org.selvavel.android.recyclerview.observable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvavel.android.recyclerview.CommonlyAdapter;
import org.selvavel.android.recyclerview.fun.ItemViewFactory;
import org.selvavel.lang.util.ObjectUtils;

public class ItemViewFactoryObservable extends Observable<ItemViewFactory> implements
        CommonlyAdapter.CommonlyAdapterItemViewFactory {

    public ItemViewFactoryObservable(MatchPolicy policy) {
        super(policy);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater, ViewGroup parent,
                               int itemViewType) {
        // requireNonNull fails when no registered factory matches the type.
        return ObjectUtils.requireNonNull(getSingleObserver(itemViewType), "itemViewFactory")
                .createItemView(layoutInflater, parent);
    }
}
