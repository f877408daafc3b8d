/*
 * Checks that ObjectBinderObservable passes a single bind call to every registered binder, in
 * registration order, whatever view type each was registered under, including -1.
 */
package org.selvavel.android.recyclerview.observable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectBinderObservableTest {

    @Test
    public void oneBindReachesEveryBinderWhateverItsViewType() {
        List<String> bound = new ArrayList<>();
        ObjectBinderObservable<String> observable = new ObjectBinderObservable<>();
        observable.register(0, target -> bound.add("0 " + target));
        observable.register(5, target -> bound.add("5 " + target));
        observable.register(-1, target -> bound.add("all " + target));

        // bind takes no view type, yet all three binders receive x, in the order they were
        // registered.
        observable.bind("x");

        assertEquals(asList("0 x", "5 x", "all x"), bound);
    }
}
