/*
 * Contract for making and binding one extra RecyclerView row, with two view-type constants on
 * separate high bits (bit 29 and bit 30), so they never collide.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProducer {
    int VIEW_TYPE_HEADER = 0x20000000;
    int VIEW_TYPE_EMPTY = 0x40000000;

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder viewHolder);

    /**
     * Adds nothing to RecyclerView.ViewHolder; it only makes the abstract base class constructible
     * around a given view.
     */
    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
