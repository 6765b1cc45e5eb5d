/*
 * BaseRecyclerAdapter calls this at click time, after subtracting any header row from the
 * position.
 */
package com.cyvozo.lib.basic.basecomponents;

/**
 * Item click of a BaseRecyclerAdapter row: the holder, its adapter, the data position and the
 * row's view type.
 */
public interface OnRecyclerItemClickListener {

    void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType);
}
