package org.selvavel.android.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The plain holder that CommonlyAdapter.of() makes for every item view.
 */
public class CommonlyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to RecyclerView.ViewHolder. The base constructor rejects a null itemView.
     */
    public CommonlyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
