/*
 * Robolectric tests that drive CommonlyAdapter's fluent configurator against a real RecyclerView
 * and check what reaches the screen and the registered callbacks. Most of the tests classify
 * integers by parity, so even items get view type 0 and odd items type 1. They then assert which
 * item views, binders, holder factories and listeners each type receives. Rows supplies the
 * RecyclerView and forces the layout pass that makes the adapter create and bind holders, and
 * events records the order of the callbacks for exact comparison.
 */
package org.selvavel.android.recyclerview;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selvavel.android.provider.ContextProvider;
import org.selvavel.android.recyclerview.fun.DataClassifier;
import org.selvavel.android.recyclerview.observable.ViewHolderFactoryObservable;

@RunWith(RobolectricTestRunner.class)
public class CommonlyAdapterTest {

    /**
     * The view type is the remainder mod 2, so 0, 1 and 2 get types 0, 1 and 0. Java's % gives -1
     * for negative odd numbers.
     */
    private static final DataClassifier<Integer> PARITY = (position, data) -> data % 2;

    /**
     * Callbacks append to this log. JUnit 4 creates a new test instance for each test method, so
     * each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();
    private final RecyclerView recyclerView = Rows.recyclerView();

    @Test
    public void itemsOfTwoTypesGetTheItemViewsAndBindersOfTheirType() {
        // The rows still come out as even and odd, so the parity typing survives the later
        // itemTypes(null) call.
        CommonlyAdapter.<Integer>of()
                .data(0, 1, 2)
                .itemTypes(PARITY)
                .itemTypes(null)
                .createItemViews(android.R.layout.simple_list_item_1)
                .createItemViews((inflater, parent) -> new TextView(parent.getContext()), 1)
                .dataBinds((holder, data) -> Rows.setText(holder, "even " + data), 0)
                .dataBinds((holder, data) -> Rows.setText(holder, "odd " + data), 1)
                .dataBinds((holder, data) -> events.add("any " + data))
                .bind(recyclerView);

        assertEquals(asList("even 0", "odd 1", "even 2"), Rows.texts(recyclerView));
        // The binder registered without a type runs for every row, in addition to the typed
        // binders.
        assertEquals(asList("any 0", "any 1", "any 2"), events);
        // The untyped factory serves type 0; type 1 gets the one registered for it exactly.
        assertEquals(android.R.id.text1, recyclerView.getChildAt(0).getId());
        // The hand-made TextView keeps the default View.NO_ID, while the root of
        // simple_list_item_1 carries android.R.id.text1.
        assertEquals(View.NO_ID, recyclerView.getChildAt(1).getId());
    }

    @Test
    public void viewHolderFactoryObservableMakesEachTypesHolder() {
        // Holder factories are keyed by view type, and each factory receives the inflated item
        // view and its type.
        ViewHolderFactoryObservable<RecyclerView.ViewHolder> holders = new ViewHolderFactoryObservable<>();
        holders.register(0, (itemView, viewType) -> new CommonlyViewHolder(itemView));
        holders.register(1, (itemView, viewType) -> new CallbackHolder(itemView));
        CommonlyAdapter.<Integer, RecyclerView.ViewHolder>of(holders)
                .data(0, 1)
                .itemTypes(PARITY)
                .createItemViews(android.R.layout.simple_list_item_1)
                .bind(recyclerView);
        // Measure and layout make the adapter create holders for both positions, so
        // findViewHolderForAdapterPosition can return them.
        Rows.layout(recyclerView);

        assertEquals(CommonlyViewHolder.class, recyclerView.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(CallbackHolder.class, recyclerView.findViewHolderForAdapterPosition(1).getClass());
    }

    @Test
    public void aTypeWithoutFactoryFailsNamingTheFactory() {
        RecyclerView other = Rows.recyclerView();
        // Only type 0 gets an item view factory. Row 1 is odd, so layout fails with a
        // NullPointerException whose message names itemViewFactory.
        CommonlyAdapter.<Integer>of().data(0, 1).itemTypes(PARITY)
                .createItemViews(android.R.layout.simple_list_item_1, 0)
                .bind(recyclerView);
        NullPointerException noItemView = assertThrows(NullPointerException.class, () -> Rows.layout(recyclerView));
        assertTrue(noItemView.getMessage().contains("itemViewFactory"));

        // The empty holder-factory observable leaves type 0 with no holder factory, so creating
        // the first holder fails with a message naming viewHolderFactory.
        CommonlyAdapter.<Integer, RecyclerView.ViewHolder>of(new ViewHolderFactoryObservable<>()).data(0)
                .createItemViews(android.R.layout.simple_list_item_1)
                .bind(other);
        NullPointerException noHolder = assertThrows(NullPointerException.class, () -> Rows.layout(other));
        assertTrue(noHolder.getMessage().contains("viewHolderFactory"));
    }

    @Test
    public void listenersFireForTheirTypesAndOncePerBind() {
        CommonlyAdapter.<Integer>of()
                .data(0, 1, 2, 3)
                .itemTypes(PARITY)
                .createItemViews(android.R.layout.simple_list_item_1)
                .addOnCreatedViewHolderListener(holder -> events.add("created"), 1)
                .addOnViewAttachedToWindowListener(holder -> events.add("window " + holder.getAdapterPosition()), 0)
                .addOnAttachedToRecyclerViewListener((contextProvider, adapter, target) -> events.add("attached"))
                .addOnBindListener((contextProvider, target) -> events.add("bind"))
                .bind(recyclerView);
        Rows.layout(recyclerView);

        // The bind listener fires during bind and the attach listener after it. Layout then makes
        // and attaches rows one at a time: created fires only for odd rows and window only for
        // even rows, so the two kinds of event interleave.
        assertEquals(asList("bind", "attached", "window 0", "created", "window 2", "created"), events);
    }

    @Test
    public void attachTimeBindersReceiveTheAdaptersOwnParts() {
        RecyclerView without = Rows.recyclerView();
        List<Object> parts = new ArrayList<>();
        // A layout manager set before bind must survive it and reach bindLayoutManager unchanged.
        GridLayoutManager preset = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(preset);
        ContextProvider contextProvider = recyclerView::getContext;
        DataClassifier<String> classifier = (position, data) -> 0;
        CommonlyAdapter.<String>of()
                .data("a")
                .createItemViews(android.R.layout.simple_list_item_1)
                .itemTypes(classifier)
                .bindAdapter(parts::add)
                .bindContextProvider(parts::add)
                .bindRecyclerView(parts::add)
                .bindDataProvider(parts::add)
                .bindDataClassifier(parts::add)
                .bindLayoutManager(parts::add)
                .bind(contextProvider, recyclerView);

        // The parts arrive in the order the binders were added, one each. The data provider is
        // built inside the adapter, so it is checked by its contents instead.
        assertEquals(asList(recyclerView.getAdapter(), contextProvider, recyclerView, parts.get(3), classifier, preset), parts);
        assertEquals(Collections.singletonList("a"), ((DataProvider<?>) parts.get(3)).provide());
        assertSame(preset, recyclerView.getLayoutManager());

        // With no layout manager set, the adapter installs a LinearLayoutManager and reports that
        // one as the seventh recorded part.
        CommonlyAdapter.<String>of().bindLayoutManager(parts::add).bind(without);
        assertEquals(LinearLayoutManager.class, without.getLayoutManager().getClass());
        assertSame(without.getLayoutManager(), parts.get(6));
    }

    @Test
    public void pluginsGetTheirTypesAndNestedOnesRunInLaterPassesUpToTheLimit() {
        // This plugin registers itself again on every setup, so only the configurator's nesting
        // limit stops it.
        CommonlyAdapter.Plugin<String, CommonlyViewHolder> again = new CommonlyAdapter.Plugin<String, CommonlyViewHolder>() {
            @Override
            public void setup(CommonlyAdapter.Configurator<String, CommonlyViewHolder> configurator, int... viewTypes) {
                events.add("again");
                configurator.plugin(this);
            }
        };
        CommonlyAdapter.<String>of()
                .plugin((configurator, viewTypes) -> {
                    events.add("outer " + Arrays.toString(viewTypes));
                    configurator.plugin((inner, innerTypes) -> events.add("inner"));
                }, 1, 2)
                .plugin(again)
                .bind(recyclerView);

        // Plugins added during one pass run in the next pass. The first pass runs outer with types
        // 1 and 2 and then again. The second pass runs inner and the again that the first pass
        // re-registered.
        assertEquals(asList("outer [1, 2]", "again", "inner", "again"), events.subList(0, 4));
        // again runs once per pass, so its count equals the number of passes allowed.
        assertEquals(CommonlyAdapter.Configurator.MAX_PLUGIN_NESTING, Collections.frequency(events, "again"));
    }

    @Test
    public void callbackHolderGetsHooksAroundItsBinding() {
        CommonlyAdapter.<String, CallbackHolder>of((itemView, viewType) -> new CallbackHolder(itemView))
                .data("a")
                .createItemViews(android.R.layout.simple_list_item_1)
                .dataBinds((holder, data) -> events.add("bind " + data))
                .bind(recyclerView);
        Rows.layout(recyclerView);

        // CallbackHolder implements DataBinderCallback, and the expected log shows its hooks
        // running directly before and after the data binder.
        assertEquals(asList("before", "bind a", "after"), events);
    }

    /**
     * An inner, non-static class, so that its hooks can append to the enclosing test's events.
     */
    private class CallbackHolder extends RecyclerView.ViewHolder implements DataBinderCallback {

        CallbackHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void beforeBindViewHolder() {
            events.add("before");
        }

        @Override
        public void afterBindViewHolder() {
            events.add("after");
        }
    }
}
