/*
 * Forwards a holder's attach-to-window event to every registered listener whose view type the
 * constructor's policy matches with the holder's item view type.
 */
package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.CommonlyAdapter;

public class OnViewAttachedToWindowListenerObservable<VH extends
        RecyclerView.ViewHolder> extends
        Observable<CommonlyAdapter.OnViewAttachedToWindowListener<VH>> implements
        CommonlyAdapter.OnViewAttachedToWindowListener<VH> {

    public OnViewAttachedToWindowListenerObservable(MatchPolicy policy) {
        super(policy);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        // The holder's own type can be read here because RecyclerView has already set it by the
        // time the view is attached.
        match(holder.getItemViewType(), (viewType, viewAttachedToWindowListener) -> viewAttachedToWindowListener.onViewAttachedToWindow(holder));
    }
}
