package org.selvavel.android.recyclerview.fun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A functional interface to create a view with by specified layout inflater.
 */
@FunctionalInterface
public interface ItemViewFactory {

    /**
     * Returns a view for the layout inflater
     *
     * @param inflater a layout inflater
     * @param parent the parent view that defines the layout params used to inflate the view
     */
    View createItemView(LayoutInflater inflater, ViewGroup parent);
}
