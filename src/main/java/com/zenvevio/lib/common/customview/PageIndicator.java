package com.zenvevio.lib.common.customview;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示器接口:由具体继承来的指示器实现
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     * 绑定一个ViewPager对象
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定一个ViewPager和初始位置对象
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置当前页ID
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * 设置一个新的ViewPager监听器
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    //对注册了ViewPager的适配器数据发生改变时，做出刷新处理
    void notifyDataSetChanged();


}
