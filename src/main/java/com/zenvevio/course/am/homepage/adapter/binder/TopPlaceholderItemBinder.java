/*
 * Binds a placeholder row that reserves vertical space, taking its top_layout view's minimum
 * height from each TopPlaceHolderBean.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.TopPlaceHolderBean;

import org.jetbrains.annotations.NotNull;

public class TopPlaceholderItemBinder extends ItemViewBinder<TopPlaceHolderBean, TopPlaceholderItemBinder.ViewHolder> {

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_top_placeholder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, TopPlaceHolderBean item) {
        // setMinimumHeight takes pixels, so the bean's height is applied as a pixel value, and the
        // view can still grow taller if its content needs more.
        holder.view.setMinimumHeight(item.getHeight());
    }

    protected static class ViewHolder extends BaseViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            // This field holds the top_layout child found inside the inflated item, not the item
            // view passed in, and that child is the one whose minimum height is set.
            this.view = view.findViewById(R.id.top_layout);
        }
    }
}
