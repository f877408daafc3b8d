package org.selvavel.android.recyclerview.observable;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.provider.ContextProvider;
import org.selvavel.android.recyclerview.CommonlyAdapter;

/**
 * Fans onBind out to every registered listener; the policy always returns true.
 */
public class OnBindListenerObservable extends Observable<CommonlyAdapter.OnBindListener> implements CommonlyAdapter.OnBindListener {

    public OnBindListenerObservable() {
        super((targetViewType, viewType) -> true);
    }

    @Override
    public void onBind(ContextProvider contextProvider,
                       RecyclerView recyclerView) {
        // TYPE_ALL is not a real view type; the policy accepts every listener whatever the type.
        match(CommonlyAdapter.Configurator.TYPE_ALL, (viewType, onBindListener) -> onBindListener.onBind(contextProvider, recyclerView));
    }
}
