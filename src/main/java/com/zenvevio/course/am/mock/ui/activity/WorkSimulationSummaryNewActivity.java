/*
 * Shows two pages in a pager that cannot be swiped: a simulation summary page and a learn-data
 * page, switched only by the left and right tab labels. The starting page comes from the
 * switch_side extra, which the two static entry points set. changeSelect keeps the tab highlight
 * and the two action views in step with the page: the my-test-paper button shows on the left page
 * and the more button on the right. The more button opens a drop-down whose entries call into the
 * learn-data fragment, and changePage passes a position on to the summary fragment.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.mock.ui.fragment.LearnDataFragment;
import com.zenvevio.course.am.mock.ui.fragment.WorkSimulationSummaryFragment;

import java.util.ArrayList;

public class WorkSimulationSummaryNewActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * Intent extra key holding the start page index: 0 for the summary page, 1 for the learn-data
     * page.
     */
    public final static String PARAMS_SWITCH_SIDE = "switch_side";

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_mytestpaper)
    View MyTestPaper;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(com.dorlario.zml.R.id.viewPager)
    ScrollViewPager viewPager;

    /**
     * Built again on every tap of the more button; the pop entries' listeners also read it to
     * dismiss whichever window is current.
     */
    private CustomPopWindow learnDataPop;
    /**
     * Inflated once, with its listeners, and reused as the content of each new pop window.
     */
    private View popView;
    private WorkSimulationSummaryFragment workSimulationSummaryFragment;
    private LearnDataFragment learnDataFragment;

    public static void enterWorkSimulation(Context context){
        Intent intent = new Intent(context,WorkSimulationSummaryNewActivity.class);
        intent.putExtra(PARAMS_SWITCH_SIDE,0);
        context.startActivity(intent);
    }

    public static void enterLearnData(Context context){
        Intent intent = new Intent(context,WorkSimulationSummaryNewActivity.class);
        intent.putExtra(PARAMS_SWITCH_SIDE,1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simulation_summary_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // Defaults to 0, so an intent without the extra opens the summary page.
        int currentPosition = getIntent().getIntExtra(PARAMS_SWITCH_SIDE, 0);
        // Stamped each time onCreate runs, including after the activity is recreated.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        // With swiping off, the page changes only through setCurrentItem, called from the tab
        // labels or with the start index.
        viewPager.setCanScroll(false);
        ArrayList<Fragment> viewList = new ArrayList<>();
        // Fresh instances are made first so the fields are never null, even when no restored
        // fragment is found below.
        workSimulationSummaryFragment = new WorkSimulationSummaryFragment();
        learnDataFragment = new LearnDataFragment();
        // After recreation the fragment manager restores the pager's fragments; reuse those.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WorkSimulationSummaryFragment) {
                    workSimulationSummaryFragment = (WorkSimulationSummaryFragment) fragment;
                } else if (fragment instanceof LearnDataFragment) {
                    learnDataFragment = (LearnDataFragment) fragment;
                }
            }
        }
        // List order fixes the page indices: 0 is the summary and 1 is learn data, matching the
        // extra and the tab labels.
        viewList.add(workSimulationSummaryFragment);
        viewList.add(learnDataFragment);
        WrongPagerAdapter adapter = new WrongPagerAdapter(getSupportFragmentManager(), viewList);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, so an extra of 5 shows page 1.
        // changeSelect treats any value other than 0 as the right tab, so 5 highlights the right
        // tab as well.
        viewPager.setCurrentItem(currentPosition);
        // Called directly because the page listener is added only after this line, so the initial
        // setCurrentItem never reaches it.
        changeSelect(currentPosition == 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indices 0 and 1 exist; any other value leaves the tabs unchanged.
                if (position == 0) {
                    changeSelect(true);
                } else if (position == 1) {
                    changeSelect(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @OnClick({R.id.btn_mytestpaper,R.id.btn_more,R.id.tv_left,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mytestpaper:
                startActivityAfterLogin(new Intent(this, MyExamPaperActivity.class));
                // The event is logged right after the start helper returns, whatever that helper
                // did.
                AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan");
                break;
            case R.id.btn_more:
                // With no stored user info, the login screen opens and the pop is not shown.
                if (UserInfoDaoHelper.get()==null){
                    LoginActivity.login(this);
                    return;
                }
                showLearnDataMorePop();
                break;
            case R.id.tv_left:
                // setCurrentItem fires onPageSelected only when the page actually changes, so
                // changeSelect is also called here to cover a tap on the tab that is already
                // current.
                viewPager.setCurrentItem(0);
                changeSelect(true);
                break;
            case R.id.tv_right:
                viewPager.setCurrentItem(1);
                changeSelect(false);
                break;
        }
    }

    /**
     * Sets the selected state of both tab labels as a pair and shows one of the two action views,
     * so they never appear together.
     */
    private void changeSelect(boolean isLeft) {
        tvLeft.setSelected(isLeft);
        tvRight.setSelected(!isLeft);
        if (isLeft) {
            MyTestPaper.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            MyTestPaper.setVisibility(View.GONE);
        }
    }

    public void changePage(int currentPosition) {
        // The null check guards against a call made before onCreate has created the fragment.
        if (workSimulationSummaryFragment != null) {
            workSimulationSummaryFragment.changePage(currentPosition);
        }
    }

    private void showLearnDataMorePop() {
        // The view and its three listeners are created once; this test holds only before the first
        // window is built.
        if (learnDataPop == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.pop_learn_data_more, null);
            // Each entry works the same way: it calls the learn-data fragment, logs its event,
            // then dismisses the current window if it is showing.
            popView.findViewById(R.id.btn_bookshelf).setOnClickListener(v -> {
                if (learnDataFragment != null) {
                    learnDataFragment.showBookshelf();
                    AgentConstant.onEvent("click_xxzl_bookshelf");

                }
                if (learnDataPop != null && learnDataPop.isShowing())
                    learnDataPop.dismiss();
            });
            popView.findViewById(R.id.btn_history).setOnClickListener(v -> {
                if (learnDataFragment != null) {
                    learnDataFragment.showHistory();
                    AgentConstant.onEvent("click_xxzl_history");
                }
                if (learnDataPop != null && learnDataPop.isShowing())
                    learnDataPop.dismiss();
            });
            popView.findViewById(R.id.btn_notes).setOnClickListener(v -> {
                if (learnDataFragment != null) {
                    learnDataFragment.showNotes();
                    AgentConstant.onEvent("click_xxzl_note");
                }
                if (learnDataPop != null && learnDataPop.isShowing())
                    learnDataPop.dismiss();
            });
        }
        // A new window is built on each call around the same popView, sized to its content,
        // dimming the background to half alpha and closing on an outside touch.
        learnDataPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(R.color.full_transparent)
                .setBgDarkAlpha(0.5f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .create();
        // Anchors the window below the more button, which is visible only on the learn-data page.
        learnDataPop.showAsDropDown(btnMore);
    }
}
