package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.provider.ContextProvider;
import org.selvavel.android.recyclerview.CommonlyAdapter;

/**
 * Passes the attach event to every registered listener; the policy always returns true.
 */
public class OnAttachedToRecyclerViewListenerObservable<T, VH extends RecyclerView.ViewHolder> extends
        Observable<CommonlyAdapter.OnAttachedToRecyclerViewListener<T, VH>> implements
        CommonlyAdapter.OnAttachedToRecyclerViewListener<T, VH> {

    public OnAttachedToRecyclerViewListenerObservable() {
        // The policy ignores both view types, so every registered listener gets each attach event,
        // in registration order, whatever type it was registered under.
        super((targetViewType, viewType) -> true);
    }

    @Override
    public void onAttachedToRecyclerView(ContextProvider contextProvider,
                                         CommonlyAdapter<T, VH> commonlyAdapter,
                                         RecyclerView recyclerView) {
        // TYPE_ALL is only a placeholder, because the match-all policy ignores the view type.
        match(CommonlyAdapter.Configurator.TYPE_ALL, (viewType, listener) -> listener.onAttachedToRecyclerView(contextProvider, commonlyAdapter, recyclerView));
    }
}
