/*
 * Provides a base fragment that hosts a ViewPager with optional title, tab and bottom areas, plus
 * a full-screen cover layer. onCreateView takes the base layout from the superclass, finds three
 * ViewStubs, the cover frame and the pager, wraps the pager in a ViewPagerWrapper, and calls
 * initLayout once to inflate whichever stubs have a non-zero layout id. setDataWithTabTexts pushes
 * page data into the wrapper and rebuilds the tabs from the pager. Toolbar calls go to a
 * ToolBarWrapper that exists only when a title layout was inflated.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.model.ToolBarWrapper;
import com.cyvozo.lib.basic.apad.base.model.ViewPagerWrapper;
import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;
import com.cyvozo.lib.basic.apad.base.ui.IBaseCommon;
import com.cyvozo.lib.basic.apad.base.ui.IBaseTabCustomerView;
import com.cyvozo.lib.basic.apad.base.ui.IBaseToolBarTitle;
import com.cyvozo.lib.basic.apad.base.ui.IBaseViewPager;
import com.cyvozo.lib.basic.utils.CommonUtil;
import com.cyvozo.lib.basic.utils.TabUtil;

import java.util.List;

public abstract class BaseViewPagerFragment<P extends BaseNewPresenter, T> extends BaseLazyMVPFragment<P> implements IBaseViewPager<T>, IBaseTabCustomerView<T>, IBaseToolBarTitle, IBaseCommon {

    protected View m_view_title;
    private ViewPager vp_default;
    private ViewStub m_vs_title;
    private ViewStub m_vs_top;
    private ViewStub m_vs_bottom;
    private FrameLayout fl_fragment;
    private ViewPagerWrapper viewPagerWrapper;


    private View m_view_top;
    private TabLayout m_tablayout;


    protected ToolBarWrapper mToolBarWrapper;

    //当前选中的Tab名称
    private String mCurrentTabName = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The wrapper check means lookup and initLayout run once per fragment instance; a later
        // onCreateView call with the wrapper already set skips the lookup and keeps the earlier
        // fields.
        if (view != null && viewPagerWrapper == null) {
            m_vs_title = view.findViewById(R.id.vs_title);
            m_vs_top = view.findViewById(R.id.vs_top);
            m_vs_bottom = view.findViewById(R.id.vs_bottom);
            fl_fragment = view.findViewById(R.id.fl_fragment);
            vp_default = view.findViewById(R.id.vp_default);
            // The child fragment manager makes the pager's page fragments children of this
            // fragment.
            viewPagerWrapper = new ViewPagerWrapper(vp_default, getChildFragmentManager(), this);
            initLayout();
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // initData runs before requestData, so a request can rely on anything initData prepares.
        initData();
        requestData(savedInstanceState);
    }


    /**
     * 标题
     */
    @Override
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    /**
     * TabLayout
     */
    @Override
    public int topLayoutId() {
        return R.layout.base_top_tablayout;
    }


    /**
     * 底部
     */
    @Override
    public int bottomLayoutId() {
        // Zero leaves the bottom stub uninflated; subclasses return a layout id to fill it.
        return 0;
    }


    @Override
    public void initLayout() {


        // A zero title id leaves mToolBarWrapper null, which turns every toolbar setter below into
        // a no-op.
        if (titleLayoutId() != 0) {
            m_vs_title.setLayoutResource(titleLayoutId());
            m_view_title = m_vs_title.inflate();
            mToolBarWrapper = new ToolBarWrapper(m_view_title, this);

        }

        if (topLayoutId() != 0) {
            m_vs_top.setLayoutResource(topLayoutId());
            m_view_top = m_vs_top.inflate();

            // The top layout must contain a TabLayout with id tabs; otherwise m_tablayout stays
            // null and the tab methods that use it without a check need it to exist.
            m_tablayout = (TabLayout) m_view_top.findViewById(R.id.tabs);

            if (m_tablayout != null) {
                m_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Stores the selected tab's text so getCurrentTabName can return it;
                        // before any selection it is the empty string.
                        mCurrentTabName = tab.getText().toString();
                        BaseViewPagerFragment.this.onTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        BaseViewPagerFragment.this.onTabUnselected(tab);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }


        if (bottomLayoutId() != 0) {
            m_vs_bottom.setLayoutResource(bottomLayoutId());
            m_vs_bottom.inflate();
        }

    }

    @Override
    public int firstIndex() {
        return 0;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getCustomerView(List<T> list, int position) {
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Delegates to the wrapper, which only exists after onCreateView has run.
     */
    @Override
    public int getCurrentIndex() {
        return viewPagerWrapper.getCurrentIndex();
    }

    @Override
    public void setCurrentItem(int position) {
        viewPagerWrapper.setCurrentItem(position);
    }

    @Override
    public void showMessage(String txt) {
        super.showMessage(txt);
    }


    /**
     * 数据请求完成，并且刷新ui
     */
    @Override
    public void setData(Object data) {
        hideLoading();
        if (data instanceof List) {
        }

    }

    /**
     * Shows the error description first, then hides the loading indicator.
     */
    @Override
    public void setDataOnError(int stateCode, String desc) {
        showMessage(desc);
        hideLoading();
    }

    @Override
    public void addTab(String text) {
        // Unlike the other tab methods, this one fails with an explicit message when the tabs view
        // is missing.
        CommonUtil.checkNotNull(m_tablayout, "TabLayout Id 必须是 tabs");
        m_tablayout.addTab(m_tablayout.newTab().setText(text));
    }

    @Override
    public void addTabs(List<String> titleTabs, int first) {
        // A null or empty list returns early and leaves the existing tabs in place.
        if (titleTabs == null || titleTabs.isEmpty()) {
            return;
        }
        m_tablayout.removeAllTabs();
        for (int i = 0; i < titleTabs.size(); i++) {
            // Only the tab whose index equals first is added as selected: with titles A, B, C and
            // first 1, B is selected.
            m_tablayout.addTab(m_tablayout.newTab().setText(titleTabs.get(i)), i == first);
        }
        // Passes a dimension resource id, not pixels; setTabLineWidth converts it.
        setTabLineWidth(R.dimen.x120);
    }

    @Override
    public void setTabLineWidth(int width) {
        // getDimensionPixelOffset turns the resource id into whole pixels before TabUtil adjusts
        // the indicator line.
        TabUtil.tabLineWidthModify(m_tablayout, getResources().getDimensionPixelOffset(width));
    }

    @Override
    public void selectTabByIndx(int indx) {
        // The index must be within the tab count, because getTabAt returns null outside it.
        m_tablayout.getTabAt(indx).select();
    }

    @Override
    public void setupWithViewPager(ViewPager vp_default, int mode) {
        m_tablayout.setupWithViewPager(vp_default);
    }

    @Override
    public TabLayout.Tab getTabAt(int index) {
        return m_tablayout.getTabAt(index);
    }

    @Override
    public TabLayout getTabLayout() {
        return m_tablayout;
    }



    /**
     * 获取当前选中的Tab名称
     */
    @Override
    public String getCurrentTabName() {
        return mCurrentTabName;
    }

    @Override
    public void setDataWithTabTexts(List<T> mHDatas, List<String> mHTitles) {
        viewPagerWrapper.notifyData(mHDatas, mHTitles);
        if (m_tablayout != null) {
            m_tablayout.removeAllTabs();
            setTabLineWidth(R.dimen.x120);
            m_tablayout.setupWithViewPager(vp_default);
            for (int i = 0; i < mHDatas.size(); i++) {
                TabLayout.Tab customTab = m_tablayout.getTabAt(i);
                if (customTab != null) {
                    View customerView = getCustomerView(mHDatas, i);
                    customTab.setCustomView(customerView);
                    if (customerView instanceof TextView) {
                        if (i < mHTitles.size()) {
                            ((TextView) customerView).setText(mHTitles.get(i));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void setTitle(int titleId, String... args) {
        // Each toolbar setter from here on silently does nothing when titleLayoutId returned zero.
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setTitle(titleId, args);
        }
    }

    @Override
    public void setRightText(int rightId, String... args) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightText(rightId, args);
        }
    }

    @Override
    public void setLeftText(int leftId, String... args) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setLeftText(leftId, args);
        }
    }

    @Override
    public void setBackVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setBackVisibility(isVisible);
        }
    }

    @Override
    public void setRightVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightVisibility(isVisible);
        }
    }

    @Override
    public void setTitleVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setTitleVisibility(isVisible);
        }
    }

    @Override
    public void setToolBarVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setToolBarVisibility(isVisible);
        }
    }

    @Override
    public void setLeftVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setLeftVisibility(isVisible);
        }
    }

    @Override
    public void setDivideVisibility(boolean isVisible) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setDivideVisibility(isVisible);
        }
    }


    @Override
    public void setRightTextDrawable(int index, int resId) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightTextDrawable(index, resId);
        }
    }

    @Override
    public void addParentCoverView(int drawResId, boolean isLarge) {

        // A zero resource shows nothing and leaves the cover frame as it was.
        if (drawResId == 0) {
            return;
        }
        // With a null parent the root's XML layout parameters are not applied; fl_fragment
        // supplies its default frame parameters when the view is added.
        View fullView = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_fullscreen, null);
        ImageView iv_big_match = fullView.findViewById(R.id.iv_big_match);
        ImageView iv_small_center = fullView.findViewById(R.id.iv_small_center);

        fl_fragment.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the overlay instead of stacking them.
        fl_fragment.removeAllViews();
        fl_fragment.addView(fullView);

        // Only one of the two images gets the drawable; the other keeps whatever the layout gives
        // it.
        if (isLarge) {
            iv_big_match.setBackgroundResource(drawResId);
        } else {
            iv_small_center.setBackgroundResource(drawResId);
        }
        // A click anywhere on the frame goes to onClickCoverView, which by default hides the
        // cover.
        fl_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCoverView(v);
            }
        });
    }

    @Override
    public void commitFragment(Fragment fragment, int res) {
        // A null fragment is ignored; res must be a container id inside this fragment's view
        // hierarchy.
        if (fragment == null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        mFragmentTransaction.add(res, fragment);
        // commitAllowingStateLoss lets this run after state has been saved without throwing, at
        // the cost that the addition may be lost if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void backClickListener(View v) {

    }

    @Override
    public void rightClickListener(View v) {

    }

    @Override
    public void leftClickListener(View v) {

    }

    @Override
    public void onClickCoverView(View v) {
        // The cover is only hidden; its views stay in the frame until the next addParentCoverView
        // call clears them.
        fl_fragment.setVisibility(View.GONE);
    }

}
