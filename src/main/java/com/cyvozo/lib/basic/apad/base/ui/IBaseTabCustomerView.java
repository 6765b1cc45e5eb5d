package com.cyvozo.lib.basic.apad.base.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Tab bar that can use a custom view per tab, built from items of type T.
 */
public interface IBaseTabCustomerView<T> {

     TabLayout getTabLayout();
     /**
      *
      * @param tabs name
      * @param page default select
      */
     void addTabs(List<String> tabs, int page);

     /**
      * Appends one tab after the existing ones.
      */
     void addTab(String tab);

     /**
      * bind tablayout with viewpager
      * @param viewPager
      * @param page
      */
     void setupWithViewPager(ViewPager viewPager, int page);

     /**
      * 设置支持自定义view布局 layoutRes需要布局中需要有id  textview 和 imageview
      * @param layoutRes
      * @return
      */
     View getCustomerView(List<T> list, int layoutRes);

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
      * Called for the tab that loses selection when another tab is chosen.
      */
     void onTabUnselected(TabLayout.Tab tab);

     /**
      *
      * @param width
      */
     void setTabLineWidth(int width);

     /**
      * get current tab name
      */
     String getCurrentTabName();
}
