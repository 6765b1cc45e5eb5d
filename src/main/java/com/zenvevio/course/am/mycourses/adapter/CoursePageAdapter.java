/*
 * Pages of a ViewPager, each page a fragment taken by position from a list, with its tab title
 * from a parallel list. Both lists are kept as given, not copied, so any change to them needs
 * notifyDataSetChanged. The fragment list decides the page count, and a missing title becomes
 * blank.
 */
package com.zenvevio.course.am.mycourses.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed ViewPager: one fragment per title (subjects of the 1-to-1 tab, summary tabs ...).
 */
public class CoursePageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public CoursePageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are not copied; getItem reads the caller's list at the moment a page is
        // requested.
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Names a page by its fragment rather than its position, so that a new adapter on the same manager with new
     * fragments (another grade's subjects) shows them instead of the pages kept there under the same position.
     */
    @Override
    public long getItemId(int position) {
        // The value depends on object identity, so the same fragment object always gets the same
        // id while it lives.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so getItem is never asked for a page.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list that is shorter or null doesn't throw. For example, 3 fragments with 2
        // titles leave the third tab titled "".
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
