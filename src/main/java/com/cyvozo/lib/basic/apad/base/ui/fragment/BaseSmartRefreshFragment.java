/*
 * Builds a list page from optional ViewStub sections (title toolbar, tab strip, recycler content,
 * empty view, bottom bar, cover) and ties a SmartRefreshLayout's two callbacks to onRefreshData
 * and onLoadMoreData. mIsRefresh records which of the two is running, and setData(List) reads it
 * to decide between replacing the list and appending to it, switching between the content and
 * empty views as it goes. onCreateView looks up the stubs and then calls initLayout to inflate
 * them. Later, onViewCreatedFinish sets the adapter, shows content, and calls initData and then
 * requestData. A child frame hosts fragments that are switched by simple class name, or stacked on
 * the back stack, or covered by a guide image.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.model.SmartRefreshWrapper;
import com.cyvozo.lib.basic.apad.base.model.ToolBarWrapper;
import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;
import com.cyvozo.lib.basic.apad.base.ui.IBaseCommon;
import com.cyvozo.lib.basic.apad.base.ui.IBaseRecyclerView;
import com.cyvozo.lib.basic.apad.base.ui.IBaseSmartRefreshFragment;
import com.cyvozo.lib.basic.apad.base.ui.IBaseTabLayout;
import com.cyvozo.lib.basic.apad.base.ui.IBaseToolBarTitle;
import com.cyvozo.lib.basic.apad.widgets.recyclerview.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.apad.widgets.recyclerview.BaseRecyclerView;
import com.cyvozo.lib.basic.utils.CommonUtil;
import com.cyvozo.lib.basic.utils.TabUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses choose which sections exist by overriding the *LayoutId hooks, where returning 0
 * skips a section. They supply the recycler pieces through initAdapter, initLayoutManager and
 * initDecoration, all of which return null here.
 */
public abstract class BaseSmartRefreshFragment<P extends IPresenter, T> extends BaseLazyMVPFragment<P> implements IBaseSmartRefreshFragment, IBaseRecyclerView<T>, IBaseTabLayout, IBaseToolBarTitle, IBaseCommon {

    /**
     * When true, the next setData(List) replaces the list; when false, it appends. The refresh
     * callback, a tab selection and a tap on the empty view set it true; only the load-more
     * callback sets it false.
     */
    protected boolean mIsRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view can be null, so every lookup and the whole layout setup sit behind the
        // null check.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != view) {
            m_vs_title = (ViewStub) view.findViewById(R.id.vs_title);
            m_vs_top = (ViewStub) view.findViewById(R.id.vs_top);
            m_vs_content = (ViewStub) view.findViewById(R.id.vs_content);
            m_vs_bottom = (ViewStub) view.findViewById(R.id.vs_bottom);
            m_vs_empty = (ViewStub) view.findViewById(R.id.vs_empty);
            m_vs_cover = (ViewStub) view.findViewById(R.id.vs_cover);

            mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
            // The first callback marks a refresh and calls onRefreshData(false); the second marks
            // an append and calls onLoadMoreData. This is how setData(List) later knows which mode
            // the response belongs to.
            smartRefreshWrapper = new SmartRefreshWrapper(mRefreshLayout, () -> {
                mIsRefresh = true;
                onRefreshData(false);
            }, () -> {
                mIsRefresh = false;
                onLoadMoreData();
            });

            fl_fragment = (FrameLayout) view.findViewById(R.id.fl_fragment);

            // Must come after the stub lookups above, because initLayout inflates those stubs;
            // with a stub still null, its section is silently skipped.
            initLayout();
        }
        return view;
    }


    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // m_baseRcy exists only when the content layout holds a view with id rcy_defalut.
        // setAdapter(null) then falls back to initAdapter(), which yields null unless a subclass
        // overrides it.
        if (m_baseRcy != null) {
            setAdapter(null);
        }

        showContent();

        // 先执行初始化，子类的控件findById后才可以使用
        initData();
        // requestData runs after initData so that views the subclass finds there are ready when
        // data starts arriving.
        requestData(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }


    /*****
     * 空布局的logo和文字内容
     *****/
    @Override
    public void setEmpty(int resLogoId, int resContentId, String... contents) {
        // A logo id of 0 leaves the logo unchanged. For the text, a resource id wins over the
        // strings, and only the first string is used. For example, setDataOnError calls
        // setEmpty(0, R.string.network_error), which changes the text but keeps the logo.
        if (null != m_iv_empty_logo && 0 != resLogoId) {
            m_iv_empty_logo.setBackgroundResource(resLogoId);
        }
        if (null != m_tv_empty_content) {
            if (resContentId != 0) {
                m_tv_empty_content.setText(resContentId);
            } else if (contents.length > 0) {
                m_tv_empty_content.setText(contents[0]);
            }
        }
    }


    @Override
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    @Override
    public int topLayoutId() {
        return R.layout.base_top_tablayout;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.base_refresh_content_rcy;
    }

    @Override
    public int emptyLayoutId() {
        return R.layout.base_empty_iv_tv;
    }

    /**
     * Returning 0 means no cover section is inflated; a subclass returns a layout id to add one.
     */
    @Override
    public int coverLayoutId() {
        return 0;
    }

    /**
     * Returning 0 means no bottom section is inflated.
     */
    @Override
    public int bottomLayoutId() {
        return 0;
    }

    @Override
    public void initLayout() {

        // Each section is inflated only when its id is non-zero and its stub was found. A ViewStub
        // can be inflated only once, so initLayout must run once per created view.
        if (0 != titleLayoutId() && null != m_vs_title) {
            m_vs_title.setLayoutResource(titleLayoutId());
            m_view_title = m_vs_title.inflate();
            mToolBarWrapper = new ToolBarWrapper(m_view_title, this);
        }

        if (0 != topLayoutId() && null != m_vs_top) {
            m_vs_top.setLayoutResource(topLayoutId());
            m_view_top = m_vs_top.inflate();

            // The strip must use the id tabs. A selection stores the tab text (empty when the tab
            // has none) and sets refresh mode so the next list replaces the old one. It then
            // forwards to the overridable onTabSelected.
            m_tablayout = m_view_top.findViewById(R.id.tabs);
            if (null != m_tablayout) {
                m_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        mCurrentTabName = tab.getText() == null ? "" : tab.getText().toString();
                        mIsRefresh = true;
                        BaseSmartRefreshFragment.this.onTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        }

        if (0 != contentLayoutId() && null != m_vs_content) {
            m_vs_content.setLayoutResource(contentLayoutId());
            m_view_content = m_vs_content.inflate();

            // The layout manager and decoration come from the hooks, so a subclass must override
            // initLayoutManager to get a usable list.
            m_baseRcy = m_view_content.findViewById(R.id.rcy_defalut);
            if (null != m_baseRcy) {
                m_baseRcy.setManager(initLayoutManager());
                m_baseRcy.addDecoration(initDecoration());
            }

        }

        if (0 != emptyLayoutId() && null != m_vs_empty) {
            m_vs_empty.setLayoutResource(emptyLayoutId());
            m_view_empty = m_vs_empty.inflate();

            m_iv_empty_logo = m_view_empty.findViewById(R.id.iv_empty_logo);
            m_tv_empty_content = m_view_empty.findViewById(R.id.tv_empty_content);

            m_rl_empty = m_view_empty.findViewById(R.id.rl_empty);
            if (null != m_rl_empty) {
                m_rl_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps pass only when isClickAllowed returns true.
                        if (CommonUtil.isClickAllowed()) {
                            onClickEmpty(v);
                        }
                    }
                });
            }
        }

        // The bottom and cover views are inflated but not kept in fields, so subclasses must find
        // their children through the fragment view.
        if (0 != bottomLayoutId() && null != m_vs_bottom) {
            m_vs_bottom.setLayoutResource(bottomLayoutId());
            m_vs_bottom.inflate();
        }

        if (0 != coverLayoutId() && null != m_vs_cover) {
            m_vs_cover.setLayoutResource(coverLayoutId());
            m_vs_cover.inflate();
        }


    }

    @Override
    public BaseRecyclerAdapter<T> initAdapter() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        return null;
    }

    @Override
    public void onClickEmpty(View v) {
        // An empty-view tap restarts as a refresh, passing true where the pull-to-refresh callback
        // passes false, so onRefreshData can tell the two apart.
        mIsRefresh = true;
        onRefreshData(true);
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void autoRefresh() {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.autoRefresh();
        }
    }

    @Override
    public void refreshComplete() {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);

        // Any message, such as an error from setDataOnError, also stops the refresh animation so
        // the header does not keep spinning.
        refreshComplete();
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.setEnableLoadmore(enable);
        }
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.setEnableRefresh(enable);
        }
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        // A null argument means "use the subclass's initAdapter()". m_baseRcy must exist at this
        // point, because it is dereferenced without a check.
        if (adapter == null) {
            mAdapter = initAdapter();
        } else {
            mAdapter = adapter;
        }
        m_baseRcy.setAdapte(mAdapter);
    }

    @Override
    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void notifyData(List<T> data) {
        // Null data clears the current list in place and re-notifies with that same list, which
        // leaves the recycler empty.
        if (data == null) {
            getData().clear();
            m_baseRcy.notifyData(getData());
        } else {
            m_baseRcy.notifyData(data);
        }
    }

    @Override
    public void notifyDataByPosition(T t, int position) {
        m_baseRcy.notifyDataByPosition(t, position);
    }

    @Override
    public void notifyDataAddAll(List<T> data) {
        m_baseRcy.notifyDataAddAll(data);
    }

    @Override
    public List<T> getData() {
        return m_baseRcy.getData();
    }

    @Override
    public boolean setData(List<T> list) {
        // The return value is false only for a refresh that received a non-empty list. A refresh
        // with a null or empty list clears the data, shows the empty view and returns true, and
        // every load-more returns true.
        if (isRefresh()) {
            if (CommonUtil.checkListNotNull(list)) {
                showContent();
                notifyData(list);
            } else {
                getData().clear();
                showEmpty();
                return true;
            }
        } else {
            // This tests the list already shown, not the incoming page. With 3 items loaded and an
            // empty page arriving, content stays visible and nothing is added; with nothing
            // loaded, the empty view is shown and the page is not appended.
            if (getData().size() > 0) {
                showContent();
                notifyDataAddAll(list);
            } else {
                showEmpty();
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(Object data) {
        // For non-list results, loading and refresh indicators always stop. A null result shows
        // the empty view, while a non-null one leaves visibility as it is.
        hideLoading();
        refreshComplete();
        if (data == null) {
            showEmpty();
        }
    }

    @Override
    public void setDataOnError(int resCode, String errorMsg) {
        // showMessage also ends the refresh. The empty view is then shown with the network-error
        // text and the logo left unchanged.
        showMessage(errorMsg);
        hideLoading();
        showEmpty();
        setEmpty(0, R.string.network_error);
    }

    @Override
    public void addTab(String tabName) {
        // Fails with the given message when the top layout has no view with id tabs.
        CommonUtil.checkNotNull(m_tablayout, "TabLayout Id 必须是 tabs");
        m_tablayout.addTab(m_tablayout.newTab().setText(tabName));
    }

    @Override
    public void addTabs(List<String> tabNames, int activePosition) {
        // A null or empty list leaves the existing tabs in place. Otherwise all tabs are rebuilt,
        // and the tab at activePosition is added as selected, which fires the selection listener
        // set up in initLayout.
        if (tabNames == null || tabNames.isEmpty()) {
            return;
        }
        m_tablayout.removeAllTabs();
        for (int i = 0; i < tabNames.size(); i++) {
            m_tablayout.addTab(m_tablayout.newTab().setText(tabNames.get(i)), i == activePosition);
        }
        // Every rebuild resets the indicator width to the x70 dimension, so a custom width must be
        // set again after addTabs.
        setTabLineWidth(R.dimen.x70);
    }


    @Override
    public void setTabLineWidth(int resId) {
        TabUtil.tabLineWidthModify(m_tablayout, getResources().getDimensionPixelOffset(resId));
    }

    @Override
    public void selectTabByIndx(int index) {
        m_tablayout.getTabAt(index).select();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, int stripVisibleTabCount) {
        m_tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public TabLayout.Tab getTabAt(int index) {
        return m_tablayout.getTabAt(index);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public TabLayout getTabLayout() {
        return m_tablayout;
    }

    @Override
    public boolean isRefresh() {
        return mIsRefresh;
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    @Override
    public String getCurrentTabName() {
        return mCurrentTabName;
    }

    @Override
    public void showEmpty() {
        showEmpty(false);
    }

    @Override
    public void showEmpty(boolean hideTopView) {
        if (null != m_view_empty) {
            m_view_empty.setVisibility(View.VISIBLE);
        }
        if (null != m_view_top && hideTopView) {
            m_view_top.setVisibility(View.GONE);
        }
        m_view_content.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {

        // showContent always restores the top view, undoing showEmpty(true).
        if (null != m_view_empty) {
            m_view_empty.setVisibility(View.GONE);
        }

        if (null != m_view_top) {
            m_view_top.setVisibility(View.VISIBLE);
        }
        m_view_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void commitFragment(Fragment willShownFragment) {
        commitFragment(willShownFragment, R.id.fl_fragment);
    }

    @Override
    public void commitFragment(Fragment willShownFragment, int frameId) {
        if (null == willShownFragment) {
            return;
        }
        // Tags are the simple class names, so two instances of one class share a tag and the
        // instance added first is shown instead of a second one.
        if (null == fragmentNames) {
            fragmentNames = new ArrayList<>(4);
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // This hides every tracked fragment that is visible, including the one about to be shown,
        // which is shown again later in the same transaction. For example, with A visible,
        // committing B hides A and adds B; committing A again hides B and shows A.
        for (String name : fragmentNames) {
            Fragment hideFragment = getChildFragmentManager().findFragmentByTag(name);
            if (null != hideFragment) {
                if (!hideFragment.isHidden()) {
                    fragmentTransaction.hide(hideFragment);
                }
            }
        }
        String fragmentName = willShownFragment.getClass().getSimpleName();
        // The first time a class is seen it is added under its simple name; later calls show the
        // instance added under that name.
        if (fragmentNames.indexOf(fragmentName) == -1) {
            fragmentTransaction.add(frameId, willShownFragment, fragmentName);
            fragmentNames.add(fragmentName);
        } else {
            Fragment existing = getChildFragmentManager().findFragmentByTag(fragmentName);
            fragmentTransaction.show(existing != null ? existing : willShownFragment);
        }
        // 切换时状态丢失
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void commitFragmentAddtoStack(Fragment showFragment) {
        // Fragments added here have no tag and are not put in fragmentNames, so commitFragment
        // never hides them; the frame is made visible so the pushed fragment can be seen.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_fragment, showFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        fl_fragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void popBackFragment(Fragment willHideFragment) {
        // popBackStack runs asynchronously, while the frame is hidden at once.
        getChildFragmentManager().popBackStack();
        fl_fragment.setVisibility(View.GONE);
    }

    @Override
    public void setArgument(Object object) {
        mArgument = object;
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
     * assignment. Null comes back when no argument was set. The method's own T is separate from
     * the class's item type.
     */
    @Override
    public <T> T getArgument() {
        if (null != mArgument) {
            return (T) mArgument;
        }
        return null;
    }

    @Override
    public ToolBarWrapper getTitleLayout() {
        return mToolBarWrapper;
    }

    /**
     * All toolbar setters do nothing when no title section was inflated, that is, when
     * titleLayoutId is 0 or the stub is missing.
     */
    @Override
    public void setTitle(int resid, String... titles) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setTitle(resid, titles);
        }
    }

    @Override
    public void setRightText(int resid, String... rights) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setRightText(resid, rights);
        }
    }

    @Override
    public void setLeftText(int resid, String... lefts) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setLeftText(resid, lefts);
        }
    }

    @Override
    public void setBackVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setBackVisibility(isVisibility);
        }
    }

    @Override
    public void setRightVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setRightVisibility(isVisibility);
        }
    }

    @Override
    public void setTitleVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setTitleVisibility(isVisibility);
        }
    }

    @Override
    public void setToolBarVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setToolBarVisibility(isVisibility);
        }
    }

    @Override
    public void setLeftVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setLeftVisibility(isVisibility);
        }
    }

    @Override
    public void setDivideVisibility(boolean isVisibility) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setDivideVisibility(isVisibility);
        }
    }

    @Override
    public void setRightTextDrawable(int resDrawableId, int index) {
        if (null != mToolBarWrapper) {
            mToolBarWrapper.setRightTextDrawable(resDrawableId, index);
        }
    }

    @Override
    public void addParentCoverView(int resId, boolean isBig) {
        // A resId of 0 is ignored. Otherwise the guide layout replaces the frame's current views,
        // and isBig picks the full-size image over the centered one.
        if (0 != resId) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_fullscreen, null);
            ImageView iv_big = (ImageView) view.findViewById(R.id.iv_big_match);
            ImageView iv_small = (ImageView) view.findViewById(R.id.iv_small_center);
            fl_fragment.setVisibility(View.VISIBLE);
            fl_fragment.removeAllViews();
            fl_fragment.addView(view);
            if (isBig) {
                iv_big.setBackgroundResource(resId);
            } else {
                iv_small.setBackgroundResource(resId);
            }
            // A tap anywhere on the frame goes to onClickCoverView, which by default hides the
            // frame.
            fl_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCoverView(v);
                }
            });
        }
    }

    @Override
    public void onClickCoverView(View v) {
        fl_fragment.setVisibility(View.GONE);
    }

    @Override
    public void backClickListener(View v) {

    }

    @Override
    public void leftClickListener(View v) {

    }

    @Override
    public void rightClickListener(View v) {

    }

    /**
     * Has no default behavior; subclasses that enable load-more must override it and eventually
     * call setData(List).
     */
    @Override
    public void onLoadMoreData() {

    }

    // 标题
    protected View m_view_title;

    protected SmartRefreshLayout mRefreshLayout;
    protected ToolBarWrapper mToolBarWrapper;
    /**
     * Stays null when the root view was null, which is why every refresh call checks it.
     */
    private SmartRefreshWrapper smartRefreshWrapper;

    // 顶部布局
    private View m_view_top;

    // 内容布局
    private View m_view_content;
    // 空异常布局
    private View m_view_empty;
    /**
     * Null when the content layout has no rcy_defalut view; the list methods below dereference it
     * without a check.
     */
    protected BaseRecyclerView m_baseRcy;
    private ImageView m_iv_empty_logo;
    private TextView m_tv_empty_content;
    private RelativeLayout m_rl_empty;

    // 顶部导航
    private TabLayout m_tablayout;

    // 标题
    private ViewStub m_vs_title;
    // 顶部布局
    private ViewStub m_vs_top;
    // 内容布局
    private ViewStub m_vs_content;
    // 底部布局
    private ViewStub m_vs_bottom;
    private ViewStub m_vs_empty;
    private ViewStub m_vs_cover;

    private FrameLayout fl_fragment;

    /**
     * Created on the first commitFragment and holds the simple class names added so far, in add
     * order; it is used as the set of tags to hide.
     */
    private ArrayList<String> fragmentNames;

    private BaseRecyclerAdapter<T> mAdapter;

    private Object mArgument;

    /**
     * Empty until a tab is selected; it then holds that tab's text, or an empty string when the
     * tab has none.
     */
    private String mCurrentTabName = "";

}
