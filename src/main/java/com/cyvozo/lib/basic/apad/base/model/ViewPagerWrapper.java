/*
 * Ties a ViewPager to an IBaseViewPager, which supplies the first page index, the page count or
 * fragment for each page, and receives page-selected events. The constructor sets the starting
 * page, attaches an inner FragmentPagerAdapter and forwards onPageSelected. Later, notifyData
 * swaps in a data list with matching titles, removes the fragments made so far and makes the pager
 * rebuild every page.
 */
package com.cyvozo.lib.basic.apad.base.model;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.lib.basic.apad.base.ui.IBaseViewPager;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * fragment 适配器封装
 */

public class ViewPagerWrapper<T> {

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Used from the constructor onward, so it must be non-null whenever viewPager is.
     */
    IBaseViewPager baseViewPager;

    /**
     * With a null viewPager every field stays null; setCurrentItem and getCurrentIndex check for
     * that.
     */
    public ViewPagerWrapper(ViewPager viewPager, FragmentManager manager, IBaseViewPager baseViewPager) {
        if (null == viewPager) {
            return;
        }
        this.viewPager = viewPager;
        this.baseViewPager = baseViewPager;
        try {
            // Writing the pager's current item before the adapter is set makes firstIndex the page
            // shown first, with no scroll from page 0; if the write fails the error is printed and
            // the pager starts at its default.
            Field field = viewPager.getClass().getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, baseViewPager.firstIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new PagerAdapter(manager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                baseViewPager.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setCurrentItem(int item) {
        if (null != viewPager) {
            viewPager.setCurrentItem(item, true);
        }
    }

    /**
     * 获取当前显示
     *
     * @return
     */
    public int getCurrentIndex() {
        if (null != viewPager) {
            return viewPager.getCurrentItem();
        }
        // -1 signals that no pager was given.
        return -1;
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public List<T> datas;
        public List<String> titles;
        private final FragmentManager fm;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Before any list is set, createFragment gets null data and only the position to tell
            // pages apart.
            return baseViewPager.createFragment(ListUtils.isEmpty(datas) ? null : datas.get(position), position);
        }

        @Override
        public int getCount() {
            // Before notifyData the count comes from baseViewPager; after a list of 3 items it is
            // 3.
            return ListUtils.isEmpty(datas) ? baseViewPager.getCount() : datas.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (null != titles && position < titles.size()) {
                return titles.get(position);
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Asked only after notifyData: every page is made again from the new list.
            return POSITION_NONE;
        }

        /**
         * super is not called, so pages that leave the kept range stay in the FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public void notifyData(List<T> datas, List<String> titles) {
            // Both lists must be non-null and of equal size, one title per page; e.g. 3 items with
            // 2 titles changes nothing.
            if (null != datas && null != titles && datas.size() == titles.size()) {
                this.datas = datas;
                this.titles = titles;
                // The pages made so far hold the old data (null before the first list); they are
                // removed so that getItem makes them again instead of the pager reusing them.
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment fragment : fm.getFragments()) {
                    // Only fragments placed in this pager's container are removed; other fragments
                    // in the same manager are kept.
                    if (fragment.getId() == viewPager.getId()) {
                        transaction.remove(fragment);
                    }
                }
                // Committing now rather than asynchronously makes the removal finish before
                // notifyDataSetChanged asks for new pages.
                transaction.commitNowAllowingStateLoss();
                this.notifyDataSetChanged();
            }
        }
    }

    public void notifyData(List<T> datas, List<String> titles) {
        adapter.notifyData(datas, titles);
    }

}
