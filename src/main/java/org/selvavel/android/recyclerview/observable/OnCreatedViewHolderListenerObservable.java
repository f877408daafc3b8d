package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.CommonlyAdapter;

/**
 * Notifies the listeners whose registered view type the policy matches with the view type that the
 * holder was created for.
 */
public class OnCreatedViewHolderListenerObservable<VH extends
        RecyclerView.ViewHolder> extends
        Observable<CommonlyAdapter.OnCreatedViewHolderListener<VH>> implements
        CommonlyAdapter.OnCreatedViewHolderListener<VH> {

    public OnCreatedViewHolderListenerObservable(MatchPolicy policy) {
        super(policy);
    }

    @Override
    public void onCreatedViewHolder(VH holder) {
        onCreatedViewHolder(holder, holder.getItemViewType());
    }

    /**
     * RecyclerView sets the holder's item view type only after onCreateViewHolder returns, so the
     * adapter passes the view type it creates the holder for.
     */
    public void onCreatedViewHolder(VH holder, int itemViewType) {
        match(itemViewType, (viewType, onCreatedViewHolderListener) -> onCreatedViewHolderListener.onCreatedViewHolder(holder));
    }
}
