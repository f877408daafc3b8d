/*
 * Starts ExampleActivity under Robolectric, forces a layout pass at 480 by 800 and checks that the
 * list shows exactly the three strings, one TextView row each, in the order given to data.
 */
package org.selvavel.android.recyclerview.example;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void showsTheStringsAsRowsInOrder() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(ExampleActivity.LIST_ID);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);

        // The expected count is three, so every item must fit within the 800-pixel height.
        assertEquals(3, recyclerView.getChildCount());
        String[] expected = {"Apple", "Banana", "Cherry"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
    }
}
