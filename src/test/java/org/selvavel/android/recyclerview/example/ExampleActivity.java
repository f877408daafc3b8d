/*
 * A small Activity that shows three fixed strings as rows of a RecyclerView. It creates the list,
 * gives it the id LIST_ID and sets it as content. It then binds the adapter by passing itself as
 * the ViewFinder together with that id.
 */
package org.selvavel.android.recyclerview.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.ViewFinder;
import org.selvavel.android.recyclerview.CommonlyAdapter;

/**
 * The README's example: a RecyclerView with an id as content, bound through the Activity as a
 * ViewFinder.
 */
public class ExampleActivity extends Activity implements ViewFinder {

    /**
     * Must match the id passed to bind, and the id ExampleActivityTest uses to look the list up.
     */
    static final int LIST_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(LIST_ID);
        setContentView(recyclerView);

        CommonlyAdapter.<String>of()
                .data("Apple", "Banana", "Cherry")
                .createItemViews(android.R.layout.simple_list_item_1)
                .dataBinds((holder, text) -> ((TextView) holder.itemView).setText(text))
                .bind(this, LIST_ID);
    }
}
