/*
 * Shows a fixed footer logo for a BottomLogo entry. The look comes entirely from
 * item_home_bottom_logo, and no field of the bean is read.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.BottomLogo;

import org.jetbrains.annotations.NotNull;

/**
 * @description 首页底部logo展示
 */
public class BottomLogoItemBinder extends ItemViewBinder<BottomLogo, BottomLogoItemBinder.ViewHolder> {

    public BottomLogoItemBinder() {
    }

    /**
     * Empty because the layout is static, so a recycled holder needs no reset.
     */
    @Override
    public void onBindViewHolder(@NotNull BottomLogoItemBinder.ViewHolder holder, BottomLogo homeCourse) {
    }

    @NotNull
    @Override
    public BottomLogoItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new BottomLogoItemBinder.ViewHolder(inflater.inflate(R.layout.item_home_bottom_logo, parent, false));
    }

    protected static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
