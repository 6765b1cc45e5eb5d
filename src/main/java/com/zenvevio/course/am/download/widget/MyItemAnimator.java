/*
 * Extends the default RecyclerView animator with change animations turned off.
 */
package com.zenvevio.course.am.download.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the lesson and download lists: the default animations, without the cross-fade on
 * change (progress updates would make the rows blink).
 */
public class MyItemAnimator extends DefaultItemAnimator {

    public MyItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Returning true makes RecyclerView rebind a changed item into its existing ViewHolder
        // instead of creating a second one for the change.
        return true;
    }
}
