/*
 * Test helper that places a RecyclerView inside a started Robolectric Activity, forces a layout
 * pass and reads back the rows' texts. texts runs layout first, so callers see the children as
 * they are after the adapter has bound them. The casts in texts and setText require every item
 * view to be a TextView.
 */
package org.selvavel.android.recyclerview;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test helper: a RecyclerView shown by a started Activity, and the texts of its rows after layout.
 */
final class Rows {

    private Rows() {
    }

    static RecyclerView recyclerView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        // No animations: removed rows leave at once.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
        return recyclerView;
    }

    static void layout(RecyclerView recyclerView) {
        // A spec of 0 is UNSPECIFIED with size 0. The explicit 480 by 800 bounds then decide how
        // many rows are laid out.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
    }

    static List<String> texts(RecyclerView recyclerView) {
        layout(recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            texts.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static void setText(RecyclerView.ViewHolder holder, Object text) {
        ((TextView) holder.itemView).setText(String.valueOf(text));
    }
}
