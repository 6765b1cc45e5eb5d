/*
 * RecyclerView holder that adds a click listener hook whose base handler does nothing.
 */
package com.cyvozo.portrait.classroom.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
    }
}
