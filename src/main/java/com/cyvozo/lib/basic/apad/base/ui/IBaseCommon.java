package com.cyvozo.lib.basic.apad.base.ui;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * <p>
 * fragment公用配置 - parent
 */

public interface IBaseCommon {
    /**
     * add cover view
     *
     * @param layoutId     遮挡布局，需要时使用，否则传入0，不加
     * @param isClickClose 点击遮挡层，是否关闭 dfl
     */
    void addParentCoverView(@LayoutRes int layoutId, boolean isClickClose);


    /**
     * 点击遮挡层，是否关闭
     *
     * @param view
     */
    void onClickCoverView(View view);
}
