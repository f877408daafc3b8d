/*
 * Delegates view holder creation to the single factory registered for exactly the requested view
 * type.
 */
package org.selvavel.android.recyclerview.observable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.fun.ViewHolderFactory;
import org.selvavel.lang.util.ObjectUtils;

public class ViewHolderFactoryObservable<VH extends RecyclerView.ViewHolder> extends
        Observable<ViewHolderFactory<VH>> implements ViewHolderFactory<VH> {

    public ViewHolderFactoryObservable() {
        // Exact-equality policy: a factory registered for type 3 serves only type 3 and never
        // another.
        super((targetViewType, viewType) -> targetViewType == viewType);
    }

    @Override
    public VH createViewHolder(View itemView, int viewType) {
        // requireNonNull fails when no factory was registered for the type.
        return ObjectUtils.requireNonNull(getSingleObserver(viewType), "viewHolderFactory")
                .createViewHolder(itemView, viewType);
    }
}
