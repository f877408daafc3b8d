package org.selvavel.android.recyclerview.observable;

import org.selvavel.android.recyclerview.CommonlyAdapter;
import org.selvavel.android.recyclerview.fun.ObjectBinder;

/**
 * Its policy matches every observer, so bind reaches all registered binders.
 */
public class ObjectBinderObservable<T> extends Observable<ObjectBinder<T>> implements ObjectBinder<T> {

    public ObjectBinderObservable() {
        super((targetViewType, viewType) -> true);
    }

    @Override
    public void bind(T dependent) {
        // TYPE_ALL is only a placeholder, because the match-all policy ignores the view type.
        match(CommonlyAdapter.Configurator.TYPE_ALL, (viewType, objectBinder) -> objectBinder.bind(dependent));
    }
}
