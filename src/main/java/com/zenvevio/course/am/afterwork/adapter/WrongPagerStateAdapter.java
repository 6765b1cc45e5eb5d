/*
 * Pairs each fragment with the title at the same index, but the page count follows the fragment
 * list alone, so the two lists are meant to have the same length. FragmentStatePagerAdapter saves
 * and destroys off-screen fragments instead of keeping them all alive.
 */
package com.zenvevio.course.am.afterwork.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Subject pages of the wrong-question book: one fragment and one title per subject. Pages are
 * rebuilt (POSITION_NONE) when a new adapter with new filters is set.
 */
public class WrongPagerStateAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public WrongPagerStateAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles fall back to an empty string: with three fragments and two titles, the
        // third tab shows "" instead of throwing.
        return titles == null || position >= titles.size() ? "" : titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Telling the pager that no page keeps its place makes it drop and re-request every
        // fragment on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
