/*
 * Builds the view holder for an item view that already exists, given the view type it was created
 * for.
 */
package org.selvavel.android.recyclerview.fun;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@FunctionalInterface
public interface ViewHolderFactory<VH extends RecyclerView.ViewHolder> {

    /**
     * 创建View的Holder
     *
     * @param itemView 布局的所有父控件
     * @return VH
     */
    VH createViewHolder(View itemView, int itemViewType);
}
