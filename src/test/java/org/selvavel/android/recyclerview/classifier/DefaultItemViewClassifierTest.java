package org.selvavel.android.recyclerview.classifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_EMPTY;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_FOOTER;
import static org.selvavel.android.recyclerview.classifier.DefaultItemViewClassifier.TYPE_HEADER;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    @Test
    public void dataRowsTakeTheirTypesFromTheDataClassifier() {
        provider.addAll("a", "bb", "ccc");
        classifier.bind(provider);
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
        assertEquals(0, classifier.getItemCount());

        classifier.setEmptyLayout(new DefaultItemViewClassifier.EmptyLayout<>());
        assertEquals(1, classifier.getItemCount());
        assertEquals(TYPE_EMPTY, classifier.getItemViewType((position, data) -> 0, 0));
    }

    @Test
    public void onlyEmptyHeaderAndFooterRowsAreOtherItemViews() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        CommonlyAdapter.<String>of().createItemViews((inflater, parent) -> new View(parent.getContext())).bind(recyclerView);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

        for (int type : new int[]{TYPE_EMPTY, TYPE_HEADER, TYPE_FOOTER}) {
            assertTrue(classifier.isOtherItemView(adapter.createViewHolder(recyclerView, type), 0));
        }
        for (int type : new int[]{0, 1, CommonlyAdapter.Configurator.TYPE_ALL}) {
            assertFalse(classifier.isOtherItemView(adapter.createViewHolder(recyclerView, type), 0));
        }
    }
}
