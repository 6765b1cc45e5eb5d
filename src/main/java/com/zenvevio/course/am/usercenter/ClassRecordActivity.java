/*
 * Hosts two detail pages in a pager with swiping turned off, consumption at index 0 and recharge
 * at index 1, and two tabs switch between them. The SHOW_RECHARGE intent extra picks the starting
 * page. changeSelect keeps the tabs' selected state in step with the page and logs an analytics
 * event for the chosen side.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.dorlario.zml.R;

import java.util.ArrayList;

/**
 * 余额明细
 */

public class ClassRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.zenvevio.course.am.R.id.tv_left)
    TextView tvLeft;
    @BindView(com.zenvevio.course.am.R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.viewPager)
    ScrollViewPager viewPager;
    /**
     * Intent extra key; true opens on the recharge page, and a missing extra defaults to false,
     * the consumption page.
     */
    public static final String SHOW_RECHARGE = "show_recharge";

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_class_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // With swiping off, pages change only through tab clicks or setCurrentItem.
        viewPager.setCanScroll(false);


        // List order fixes the indexes used everywhere else: 0 is ConsumeDetailFragment, 1 is
        // RechargeDetailFragment.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ConsumeDetailFragment());
        list.add(new RechargeDetailFragment());
        WrongPagerAdapter adapter = new WrongPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            boolean showRecharge = intent.getBooleanExtra(SHOW_RECHARGE, false);
            // changeSelect takes true for the left tab, so showRecharge is inverted; with the
            // extra set to true the right tab is selected and page 1 is shown.
            changeSelect(!showRecharge);
            viewPager.setCurrentItem(showRecharge? 1 : 0);
        } else {
            changeSelect(true);
            viewPager.setCurrentItem(0);
        }

        // Registered after the initial setCurrentItem, so that first selection never reaches
        // onPageSelected and changeSelect runs only once for it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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

    /**
     * true selects the left tab and logs "4_chongzhi_mingxi"; false selects the right tab and logs
     * "4_shangke".
     */
    private void changeSelect(boolean b) {
        tvLeft.setSelected(b);
        tvRight.setSelected(!b);
        if (b) {
            AgentConstant.onEvent("4_chongzhi_mingxi");
        } else {
            AgentConstant.onEvent("4_shangke");
        }
    }

    @OnClick({com.zenvevio.course.am.R.id.tv_left, com.zenvevio.course.am.R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zenvevio.course.am.R.id.tv_left: {
                changeSelect(true);
                viewPager.setCurrentItem(0);
                break;
            }
            case com.zenvevio.course.am.R.id.tv_right: {
                changeSelect(false);
                viewPager.setCurrentItem(1);
                break;
            }
        }
    }
}
