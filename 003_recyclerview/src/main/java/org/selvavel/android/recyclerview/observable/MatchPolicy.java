package org.selvavel.android.recyclerview.observable;

/**
 * Decides whether an observer registered for targetViewType handles viewType.
 */
public interface MatchPolicy {

    boolean match(int targetViewType, int viewType);
}
