/*
 * Exercises DefaultItemViewClassifier directly, without any layout pass, by binding it to a
 * ListDataProvider and querying item counts, view types and data positions. Data rows take their
 * type from whichever DataClassifier is passed in. The empty, header and footer rows use the
 * classifier's own types and bind their items into bound through their layouts' binders. The
 * holder helper builds real holders of a chosen view type through a bound CommonlyAdapter, so the
 * classifier receives them in the form the adapter produces.
 */
package org.selvavel.android.recyclerview.classifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_EMPTY;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_FOOTER;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_HEADER;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvavel.android.recyclerview.CommonlyAdapter;
import org.selvavel.android.recyclerview.fun.DataClassifier;
import org.selvavel.android.recyclerview.provider.ListDataProvider;

@RunWith(RobolectricTestRunner.class)
public class DefaultItemViewClassifierTest {

    private final ListDataProvider<String> provider = ListDataProvider.of();
    private final DefaultItemViewClassifier<String, RecyclerView.ViewHolder> classifier = new DefaultItemViewClassifier<>();
    private final List<Object> bound = new ArrayList<>();

    @Test
    public void dataRowsTakeTheirTypesFromTheDataClassifier() {
        provider.addAll("a", "bb", "ccc");
        classifier.bind(provider);
        // The type is position times ten plus length. Positions 0, 1 and 2 with lengths 1, 2 and 3
        // give 1, 12 and 23, which is position * 11 + 1.
        DataClassifier<String> byLength = (position, data) -> position * 10 + data.length();

        assertEquals(3, classifier.getItemCount());
        for (int position = 0; position < 3; position++) {
            assertEquals(position * 11 + 1, classifier.getItemViewType(byLength, position));
            assertEquals(position, classifier.getDataPosition(position));
        }
    }

    @Test
    public void anEmptyListShowsOneEmptyRowOnlyWithAnEmptyLayout() {
        classifier.bind(provider);
        // An empty list with no empty layout gives zero rows.
        assertEquals(0, classifier.getItemCount());

        DefaultItemViewClassifier.EmptyLayout<String, RecyclerView.ViewHolder> emptyLayout = new DefaultItemViewClassifier.EmptyLayout<>();
        emptyLayout.setEmptyLayoutData("nothing yet");
        emptyLayout.setDataBinder((holder, data) -> bound.add(data));
        classifier.setEmptyLayout(emptyLayout);
        // Once an empty layout is set, the same empty list shows exactly one row, which is bound
        // to the empty layout's data.
        assertEquals(1, classifier.getItemCount());
        assertEquals(TYPE_EMPTY, classifier.getItemViewType((position, data) -> 0, 0));
        classifier.bindOtherData(holder(TYPE_EMPTY), 0);
        assertEquals(Collections.singletonList("nothing yet"), bound);
    }

    @Test
    public void headersAndFootersSurroundTheDataAndBindTheirOwnItems() {
        provider.addAll("a", "b");
        classifier.bind(provider);
        classifier.setHeaderLayouts(layout("h"));
        classifier.setFooterLayouts(layout("f1", "f2"));
        // An empty layout is set, but the list holds data, so it adds no row.
        classifier.setEmptyLayout(new DefaultItemViewClassifier.EmptyLayout<>());

        int[] types = new int[classifier.getItemCount()];
        for (int position = 0; position < types.length; position++) {
            types[position] = classifier.getItemViewType((dataPosition, data) -> 0, position);
        }
        // One header, two data rows and two footers give five rows in that order, with 0 as the
        // data type.
        assertArrayEquals(new int[]{TYPE_HEADER, 0, 0, TYPE_FOOTER, TYPE_FOOTER}, types);
        // Adapter position 2 is data index 1 once the single header row is subtracted.
        assertEquals(1, classifier.getDataPosition(2));
        classifier.bindOtherData(holder(TYPE_HEADER), 0);
        // Footer rows are bound by adapter position, so positions 3 and 4 reach the footer items
        // f1 and f2.
        classifier.bindOtherData(holder(TYPE_FOOTER), 3);
        classifier.bindOtherData(holder(TYPE_FOOTER), 4);
        assertEquals(Arrays.asList("h", "f1", "f2"), bound);
    }

    @Test
    public void onlyEmptyHeaderAndFooterRowsAreOtherItemViews() {
        for (int type : new int[]{TYPE_EMPTY, TYPE_HEADER, TYPE_FOOTER}) {
            assertTrue(classifier.isOtherItemView(holder(type), 0));
        }
        // Data types, including TYPE_ALL, do not count as other item views.
        for (int type : new int[]{0, 1, CommonlyAdapter.Configurator.TYPE_ALL}) {
            assertFalse(classifier.isOtherItemView(holder(type), 0));
        }
    }

    private DefaultItemViewClassifier.ListLayout<String, RecyclerView.ViewHolder> layout(String... items) {
        DefaultItemViewClassifier.ListLayout<String, RecyclerView.ViewHolder> layout = new DefaultItemViewClassifier.ListLayout<>();
        layout.setDataProvider(ListDataProvider.<String>of().addAll(items));
        layout.setDataBinder((holder, data) -> bound.add(data));
        return layout;
    }

    /** A holder of the given view type, made as the adapter makes its own. */
    private static RecyclerView.ViewHolder holder(int viewType) {
        // A new RecyclerView and adapter are made for each call. The item view factory ignores the
        // type, so any view type produces a holder.
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        CommonlyAdapter.<String>of().createItemViews((inflater, parent) -> new View(parent.getContext())).bind(recyclerView);
        return recyclerView.getAdapter().createViewHolder(recyclerView, viewType);
    }
}
