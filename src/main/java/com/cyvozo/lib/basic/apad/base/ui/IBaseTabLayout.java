package com.cyvozo.lib.basic.apad.base.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Tab bar with plain text tabs, optionally bound to a ViewPager.
 */
public interface IBaseTabLayout {

     /**
      * init TabLayout index
      */
     TabLayout getTabLayout();

     /**
      * add tabs ,including default selected
      * @param tabs tab names
      * @param page default select
      */
     void addTabs(List<String> tabs, int page);

     /**
      * 添加一个tab
      */
     void addTab(String tab);

     /**
      * bind tablayout with viewpager
      * @param viewPager
      * @param page
      */
     void setupWithViewPager(ViewPager viewPager, int page);


     /**
      * Index is zero-based, following TabLayout.
      */
     TabLayout.Tab getTabAt(int index);

     /**
      * 根据index 选择对应的tab
      * @param index
      */
     void selectTabByIndx( int index);

     /**
      * tabselected
      * @param tab
      */
     void onTabSelected(TabLayout.Tab tab);

     /**
      *
      * @param width
      */
     void setTabLineWidth(int width);

     /**
      * 获取当前的tab name
      */
     String getCurrentTabName();
}
