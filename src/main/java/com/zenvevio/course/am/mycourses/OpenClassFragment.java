/*
 * Shows the user's opened courses as swipeable tabs, one per entry of an expense-type map fetched
 * through the presenter. Once the activity exists, the presenter is created and asked for expense
 * types; on success the map's values become tab titles and each gets its own MyOpenSubjectFragment
 * page. The map keys are handed to pages with setData: the first page gets one right after
 * binding, and every later selection hands the selected page its key. Failure callbacks only log,
 * leaving the tabs empty.
 */
package com.zenvevio.course.am.mycourses;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;
import com.zenvevio.course.am.mycourses.presenter.MyCoursesOpenClassPresenterImp;
import com.zenvevio.course.am.mycourses.view.MyCoursesOpenClassView;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 已开通课程
 */
public class OpenClassFragment extends BaseButterKnifeFragment implements MyCoursesOpenClassView {
    public static final String TAG = OpenClassFragment.class.getSimpleName();
    @BindView(R.id.set_meal_sliding_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private MyCoursesOpenClassPresenterImp mMyCoursesOpenClassPresenterImp;
    private ProgressDialog mProgressDialog;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Parallel to valuselist and valueArray: the page at index i shows title i and loads key i.
     */
    private List<String> keyList;
    private List<String> valuselist;
    private String[] valueArray;
    private Map<String, String>  data;
    /**
     * Only read when picking the first page to load, and never changed here, so it stays 0.
     */
    private int position = 0;
    @Override
    protected int getLayoutId() {

        return R.layout.openclass_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here rather than earlier because it needs the host activity, which is attached
        // by this point.
        mMyCoursesOpenClassPresenterImp = new MyCoursesOpenClassPresenterImp(getActivity(), this);

        mMyCoursesOpenClassPresenterImp.getExpenseType();

        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i(OpenClassFragment.TAG,"onTabSelect"+position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.i(OpenClassFragment.TAG,"onTabReselect"+position);
            }
        });

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(OpenClassFragment.TAG,"onPageSelected"+position);
                // The cast holds because getExpenseTypeSuccess only ever adds
                // MyOpenSubjectFragment pages, and pages exist only after keyList is filled there.
                MyOpenSubjectFragment fragment = (MyOpenSubjectFragment) fragmentList.get(position);
                fragment.setData(keyList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getExpenseTypeSuccess(GetExpenseTypeBean result) {
       Log.i(TAG,"getExpenseTypeSuccess");
       data = result.getData();
       keyList = MapUtils.mapTransitionKeyList(data);
       valuselist = MapUtils.mapTransitionValueList(data);

       // Copies the titles into a presized array, the form setViewPager takes.
       valueArray = new String[valuselist.size()];
        valuselist.toArray(valueArray);

        // Clearing first keeps a repeated success from appending a second set of pages.
        fragmentList.clear();
        // Each value only adds one page, so three map entries give three tabs and three pages.
        for (String str : valueArray){
            fragmentList.add(MyOpenSubjectFragment.getInstance(null));
        }
        if (fragmentList.isEmpty()) {
            return;
        }



        // With position at 0 this is the first page, matching keyList.get(0) below.
        MyOpenSubjectFragment mFragment = (MyOpenSubjectFragment) fragmentList.get(position);
        // The tab layout is bound to the pager with the titles and pages before the first page is
        // given its key.
        mSlidingTabLayout.setViewPager(mViewpager, valueArray, getActivity(), fragmentList);

        // The map has at least one entry here, since an empty map returns above.
        mFragment.setData(keyList.get(0));
    }


    @Override
    public void getExpenseTypeFailure(String msg) {
        // Only logged: no tabs or pages are built when the fetch fails.
        Log.i(TAG,"getExpenseTypeFailure");
    }


    @Override
    public void getExpenseTypeOnCompleted() {
        Log.i(TAG,"getExpenseTypeOnCompleted");
    }

    @Override
    public void getExpenseTypeOnNextErro(Throwable e) {
        Log.i(TAG,"getExpenseTypeOnNextErro"+" e:"+e.toString());
    }

    @Override
    public void showProgress(String message) {
        // The dialog is created once and reused, so a message passed to a later call is not given
        // to it.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(getActivity(), message);
        }
        mProgressDialog.show();

    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);

    }
    /**
     * The register callbacks do nothing here.
     */
    @Override
    public void GetAppMyRegisterSuccess(GetAppMyRegisterBean result) {}

    @Override
    public void GetAppMyRegisterFailure(String msg) {}


    @Override
    public void GetAppMyRegisterOnCompleted() { }

    @Override
    public void GetAppMyRegisterOnNextErro(Throwable e) {
    }





}
