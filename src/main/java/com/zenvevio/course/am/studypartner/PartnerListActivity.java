/*
 * Shows two tabs of study-partner follow lists, the people the user follows and the people
 * following the user, as two fragments in a pager tied to a sliding tab strip. onCreate sets the
 * pager's adapter and attaches the strip before calling handleIntent, because switching tabs needs
 * the strip already linked to its pager. An analytics event is logged when the screen opens and
 * whenever a tab is selected.
 */
package com.zenvevio.course.am.studypartner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;
import com.zenvevio.course.am.studypartner.fragment.PartnerFocusFragment;
import com.zenvevio.course.am.studypartner.fragment.PartnerFocusOtherFragment;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习伴侣关注列表
 */
public class PartnerListActivity extends BaseActivity {
    /**
     * Intent extra key whose value picks the starting tab. Only a value equal to FOLLOW_MY has an
     * effect; any other value, or no value, leaves the first tab showing.
     */
    public static final String FOLLOW_KEY = "type";
    public static final String MY_FOLLOW = "我的关注";//我的关注
    public static final String FOLLOW_MY = "关注我的";//关注我的


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.zenvevio.course.am.R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(com.zenvevio.course.am.R.id.view_pager)
    ScrollViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_partner_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        //添加tab，底部加入页面
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        PartnerFocusFragment myFocusFragment = new PartnerFocusFragment();
        PartnerFocusOtherFragment focusMyFragment = new PartnerFocusOtherFragment();
        fragmentList.add(myFocusFragment);
        fragmentList.add(focusMyFragment);
        List<String> title = new ArrayList<>();
        title.add("我关注的");
        title.add("关注我的");
        CoursePageAdapter adapter = new CoursePageAdapter(getSupportFragmentManager(), fragmentList, title);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Logs the first tab's event once on open. After that, the listener logs the first-tab
        // event for index 0 and the other event for any other index.
        AgentConstant.onEvent("4_wdxb_wgzd");
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AgentConstant.onEvent(position == 0 ? "4_wdxb_wgzd" : "4_wdxb_gzwd");
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        handleIntent();
    }

    /**
     * Switches to the second tab only when the "type" extra equals FOLLOW_MY exactly. A missing
     * Intent, a null or empty extra, or any other value returns without changing the tab.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra(FOLLOW_KEY);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals(FOLLOW_MY)) {
            tabLayout.setCurrentTab(1);
        }
    }
}
