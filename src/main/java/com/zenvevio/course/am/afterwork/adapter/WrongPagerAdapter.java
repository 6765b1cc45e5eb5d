/*
 * Serves each page from the list given to the constructor, by index. FragmentPagerAdapter keeps
 * the fragments it has created in the FragmentManager and reuses them instead of recreating them.
 */
package com.zenvevio.course.am.afterwork.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed list of fragments (the tabs set their own titles).
 */
public class WrongPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public WrongPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as a list index, which relies on the pager asking only for
        // positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
