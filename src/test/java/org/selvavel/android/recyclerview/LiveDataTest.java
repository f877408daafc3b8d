/*
 * Checks that the data provider taken from a bound CommonlyAdapter keeps both the visible rows and
 * an extra DataObserver in step with changes made after bind. show builds the adapter over the
 * given strings, captures its provider through bindDataProvider, and registers a RecordingObserver
 * that writes each notification it receives to calls as text. Each test then mutates the provider
 * and compares the rows and the recorded ranges against what the list operations predict.
 */
package org.selvavel.android.recyclerview;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selvavel.android.recyclerview.provider.ListDataProvider;

@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {

    private final List<String> calls = new ArrayList<>();
    private final List<DataProvider<String>> providers = new ArrayList<>();

    /**
     * Each call adds its provider to providers, so the first call's provider is providers.get(0).
     */
    private RecyclerView show(String... data) {
        RecyclerView recyclerView = Rows.recyclerView();
        CommonlyAdapter.<String>of()
                .data(data)
                .createItemViews(android.R.layout.simple_list_item_1)
                .dataBinds(Rows::setText)
                .bindDataProvider(providers::add)
                .registerDataObserver(new RecordingObserver())
                .bind(recyclerView);
        return recyclerView;
    }

    @Test
    public void rowsAndObserversFollowChangesMadeAfterBind() {
        RecyclerView recyclerView = show("a", "b", "c");
        assertEquals(asList("a", "b", "c"), Rows.texts(recyclerView));

        // Adding d gives a b c d (inserted 3 1), removing a gives b c d (removed 0 1), and moving
        // 0 to 2 gives c d b.
        providers.get(0).add("d").remove("a").move(0, 2);

        assertEquals(asList("c", "d", "b"), Rows.texts(recyclerView));
        assertEquals(asList("inserted 3 1", "removed 0 1", "moved 0 2"), calls);
    }

    @Test
    public void eachMutatorTellsItsRange() {
        show("a", "b");
        DataProvider<String> provider = providers.get(0);

        // The side comments trace the list. addDataProvider appends f, giving nine items, and
        // remove("missing") finds nothing, so it reports nothing.
        provider.add(1, "x")                          // a x b
                .addAll(asList("c", "d"))              // a x b c d
                .addAll("e")                           // a x b c d e
                .addAll(0, asList("y", "z"))           // y z a x b c d e
                .addDataProvider(ListDataProvider.<String>of().add("f"))
                .remove("missing")
                .remove(2)                             // y z x b c d e f
                .swap(0, 7);                           // f z x b c d e y
        List<String> visited = new ArrayList<>();
        provider.each((index, item) -> visited.add(index + item));
        provider.clear();

        assertEquals(asList("0f", "1z", "2x", "3b", "4c", "5d", "6e", "7y"), visited);
        // One entry per mutator that changed the list. swap yields two single-item changes, and
        // clear removes all eight remaining items starting at 0.
        assertEquals(asList("inserted 1 1", "inserted 3 2", "inserted 5 1", "inserted 0 2",
                "inserted 8 1", "removed 2 1", "changed 0 1", "changed 7 1", "removed 0 8"), calls);
        assertEquals(0, provider.getDataCount());
    }

    /**
     * getDataSize reads providers.get(0), so it reflects only the first provider captured in a
     * test.
     */
    private class RecordingObserver implements DataProvider.DataObserver {

        @Override
        public int getDataSize() {
            return providers.get(0).getDataCount();
        }

        @Override
        public void notifyDataSetChanged() {
            calls.add("all changed");
        }

        @Override
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            calls.add("changed " + positionStart + " " + itemCount);
        }

        @Override
        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            calls.add("changed " + positionStart + " " + itemCount + " " + payload);
        }

        @Override
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            calls.add("inserted " + positionStart + " " + itemCount);
        }

        @Override
        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            calls.add("removed " + positionStart + " " + itemCount);
        }

        @Override
        public void notifyItemMoved(int fromPosition, int toPosition) {
            calls.add("moved " + fromPosition + " " + toPosition);
        }
    }
}
