package org.selvavel.android.recyclerview;

/**
 * @description: 绑定数据回调
 */

public interface DataBinderCallback {

    /**
     * bindViewHolder 之前回调
     */
    void beforeBindViewHolder();

    /**
     * bindViewHolder之后回调
     */
    void afterBindViewHolder();
}
