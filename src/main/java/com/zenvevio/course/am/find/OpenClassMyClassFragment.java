/*
 * Shows the user's open classes as tabs, one per expense type returned by the server. On onStart,
 * while no load has succeeded and a user record exists, a presenter asks for the expense types.
 * getExpenseTypeSuccess turns the returned map into index-aligned key and value lists: the values
 * become tab titles and the keys become arguments for MyOpenSubjectFragment. It then attaches a
 * FragmentPagerAdapter and the tab layout. Page changes report analytics events to two SDKs.
 */
package com.zenvevio.course.am.find;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.mycourses.MyOpenSubjectFragment;
import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;
import com.zenvevio.course.am.mycourses.presenter.MyCoursesOpenClassPresenterImp;
import com.zenvevio.course.am.mycourses.view.MyCoursesOpenClassView;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenClassMyClassFragment extends BaseButterKnifeFragment implements MyCoursesOpenClassView {

    public static final String TAG = OpenClassMyClassFragment.class.getSimpleName();
    @BindView(R.id.open_class_my_sliding_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String[] mTitles;
    private ProgressDialog mProgressDialog;

    private MyCoursesOpenClassPresenterImp mMyCoursesOpenClassPresenterImp;
    /**
     * The map from getExpenseTypeSuccess; keyList and valuselist are built from it, and the code
     * pairs keyList.get(i) with mTitles[i] by index.
     */
    private Map<String, String> data;
    private List<String> keyList, valuselist;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();


    private int position = 0;

    /**
     * Cleared only in getExpenseTypeSuccess, so a failed or skipped load is tried again on the
     * next onStart.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.myopenclass_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");

        if (isFirst) {
            UserTable user = DbUtils.getUser();

            // Without a stored user, nothing is requested and the presenter stays null until a
            // later onStart finds one.
            if (user != null) {
                mMyCoursesOpenClassPresenterImp = new MyCoursesOpenClassPresenterImp(getActivity(), this);
                mMyCoursesOpenClassPresenterImp.getExpenseType();
            } else {
                Log.i(TAG, "不是第一次成功请求我的课程列表");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void GetAppMyRegisterSuccess(GetAppMyRegisterBean bean) {

    }

    @Override
    public void GetAppMyRegisterFailure(String msg) {

    }

    @Override
    public void GetAppMyRegisterOnCompleted() {

    }

    @Override
    public void GetAppMyRegisterOnNextErro(Throwable e) {

    }

    @Override
    public void getExpenseTypeSuccess(GetExpenseTypeBean bean) {
        Log.i(TAG, "getExpenseTypeSuccess");
        // Clearing the flag first stops later onStart calls from requesting the types again and
        // adding more fragments.
        isFirst = false;
        data = bean.getData();

        keyList = MapUtils.mapTransitionKeyList(data);
        valuselist = MapUtils.mapTransitionValueList(data);


        // Example: a map with 3 entries gives 3 titles and 3 fragments, and page i uses the i-th
        // key.
        mTitles = new String[valuselist.size()];
        valuselist.toArray(mTitles);

        Log.i(TAG, "mTitles.length:" + mTitles.length);
        for (int i = 0; i < mTitles.length; i++) {
            Log.i(TAG, "i:" + i);
            fragmentList.add(MyOpenSubjectFragment.getInstance(keyList.get(i)));
        }

        // The child fragment manager holds the tab pages, because they are nested inside this
        // fragment.
        mViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mSlidingTabLayout.setViewPager(mViewpager);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageScrolled---------------position:" + position + ";positionOffset:" + positionOffset + ";positionOffsetPixels:" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected----------position:" + position);

                // Position 0 and position 1 each report their own event name; every other position
                // reports the third name.
                if (position == 0) {
                    if (getActivity() != null) {
                        MobclickAgent.onEvent(getActivity(), "2_wode_mianfei");
                        TCAgent.onEvent(getActivity(), "2_wode_mianfei");
                    }

                } else if (position == 1) {
                    if (getActivity() != null) {
                        MobclickAgent.onEvent(getActivity(), "2_wode_jingpin");
                        TCAgent.onEvent(getActivity(), "2_wode_jingpin");
                    }
                } else {
                    if (getActivity() != null) {
                        MobclickAgent.onEvent(getActivity(), "2_wode_daka");
                        TCAgent.onEvent(getActivity(), "2_wode_daka");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getExpenseTypeFailure(String msg) {
        Log.i(TAG, "getExpenseTypeFailure");
    }

    @Override
    public void getExpenseTypeOnCompleted() {
        Log.i(TAG, "getExpenseTypeOnCompleted");
    }

    @Override
    public void getExpenseTypeOnNextErro(Throwable e) {
        Log.i(TAG, "getExpenseTypeOnNextErro e:" + e.toString());
    }

    @Override
    public void showProgress(String message) {
        // The dialog is created on first use and reused by later calls; closeProgress dismisses
        // the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(getActivity(), message);
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragmentList and the titles from mTitles; both were built to
            // the same length in getExpenseTypeSuccess.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

}
