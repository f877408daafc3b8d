package org.selvavel.android.recyclerview.observable;

/**
 * Decides whether an observer registered for viewType handles the requested targetViewType.
 */
public interface MatchPolicy {

    boolean match(int targetViewType, int viewType);
}
