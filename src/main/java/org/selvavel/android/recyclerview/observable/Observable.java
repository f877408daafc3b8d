package org.selvavel.android.recyclerview.observable;

import java.util.ArrayList;
import java.util.List;

import org.selvavel.lang.fun.IntConsumer;

/**
 * Observers registered under view types; the match policy decides which of them serve a requested
 * view type.
 */
public class Observable<O> {

    private final MatchPolicy matchPolicy;
    /**
     * viewTypes and observers are parallel lists: index i of one pairs with index i of the other.
     * register is the only writer and appends to both, so the two always have the same size.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<O> observers = new ArrayList<>();

    public Observable(MatchPolicy matchPolicy) {
        this.matchPolicy = matchPolicy;
    }

    public void register(int viewType, O observer) {
        viewTypes.add(viewType);
        observers.add(observer);
    }

    /**
     * Hands (registered view type, observer) to the consumer for every registration that the
     * policy accepts for viewType, in registration order.
     */
    protected void match(int viewType, IntConsumer<O> consumer) {
        for (int i = 0; i < observers.size(); i++) {
            if (matchPolicy.match(viewType, viewTypes.get(i))) {
                consumer.accept(viewTypes.get(i), observers.get(i));
            }
        }
    }

    /**
     * The observer registered under exactly viewType if there is one, else the first registered
     * that the policy accepts, else null.
     */
    protected O getSingleObserver(int viewType) {
        // An exact registration wins over an earlier one that the policy merely accepts. If a view
        // type is registered twice, indexOf returns the first of them.
        int exact = viewTypes.indexOf(viewType);
        if (exact >= 0) {
            return observers.get(exact);
        }
        for (int i = 0; i < observers.size(); i++) {
            if (matchPolicy.match(viewType, viewTypes.get(i))) {
                return observers.get(i);
            }
        }
        return null;
    }
}
