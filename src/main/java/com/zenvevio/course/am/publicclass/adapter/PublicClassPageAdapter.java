/*
 * Supplies a ViewPager with prebuilt fragments and tab titles from two parallel lists. Only the
 * page on screen is resumed. Page identity follows the fragment object rather than its position.
 */
package com.zenvevio.course.am.publicclass.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the master / public class tabs: one list fragment per tab title.
 */
public class PublicClassPageAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public PublicClassPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A rebuilt tab list brings new fragments: each is its own page, not the page the same position had before.
     */
    @Override
    public long getItemId(int position) {
        // Uses the fragment object's identity hash, so a new fragment at an old position gets a
        // new id and a new page, not the cached one.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the later tabs untitled instead of
        // throwing.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
