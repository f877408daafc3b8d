package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.CommonlyAdapter;

/**
 * Notifies the listeners whose registered view type the policy matches with the new holder's item
 * view type.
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
        match(holder.getItemViewType(), (viewType, onCreatedViewHolderListener) -> onCreatedViewHolderListener.onCreatedViewHolder(holder));
    }
}
