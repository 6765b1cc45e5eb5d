/*
 * Feeds a ViewPager with fragments and tab titles built by the caller, where subjectList and the
 * fragment list are matched by position.
 */
package com.zenvevio.course.am.download.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvevio.course.am.download.bean.SubjectTextBean;

import java.util.List;

/**
 * Downloaded lessons of the offline centre: one DownloadedListFragment per subject, the subject as tab title.
 */
public class DownloadedPagerAdapter extends FragmentPagerAdapter {

    private final List<SubjectTextBean> subjectList;
    private final List<Fragment> mFragments;

    public DownloadedPagerAdapter(FragmentManager fm, List<SubjectTextBean> subjectList, List<Fragment> fragments) {
        super(fm);
        this.subjectList = subjectList;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list, so a shorter or null subject list yields an
        // empty title instead of an index error. For example, with three fragments and two
        // subjects, page 2 shows "".
        return subjectList == null || position >= subjectList.size() ? "" : subjectList.get(position).getSubject();
    }
}
