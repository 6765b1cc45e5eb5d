/*
 * Minimal holder that just wraps an item view; BaseRecyclerAdapter also uses it unchanged for its
 * header row.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder base of every BaseRecyclerAdapter; subclasses bind their own views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
