package org.selvavel.android.provider;

import android.content.Context;
import android.view.View;

/**
 * Single-method interface, so a view's method reference or any lambda can serve as the provider.
 */
@FunctionalInterface
public interface ContextProvider extends Provider<Context> {

    /**
     * Provides the context of the given view.
     */
    static ContextProvider of(View view) {
        // A null view throws NullPointerException here, not later. getContext then runs on every
        // provide call.
        return view::getContext;
    }
}
