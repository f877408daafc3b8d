package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.fun.DataBinder;

/**
 * Binds the data with every binder that the policy matches for the holder's item view type.
 */
public class DataBinderObservable<T, VH extends RecyclerView.ViewHolder> extends
        Observable<DataBinder<T, VH>> implements DataBinder<T, VH> {

    /**
     * The policy decides which registered binders run for a given view type.
     */
    public DataBinderObservable(MatchPolicy policy) {
        super(policy);
    }

    @Override
    public void bind(VH holder, T data) {
        // Matches on the holder's item view type, set when the holder was created, not on the
        // data.
        match(holder.getItemViewType(), (viewType, dataBinder) -> dataBinder.bind(holder, data));
    }
}
