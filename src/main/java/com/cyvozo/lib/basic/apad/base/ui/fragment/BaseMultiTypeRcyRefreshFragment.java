/*
 * Builds a list screen from ViewStub slots (title, top tabs, content list, empty view, bottom,
 * cover), each inflated from a layout id that subclasses can override, and joins a
 * SmartRefreshLayout to a multi-type RecyclerView. onCreateView finds the stubs and creates the
 * refresh wrapper, whose pull and load-more callbacks set mIsRefresh before calling onRefreshData
 * or onLoadMoreData; initLayout then inflates the slots. onViewCreatedFinish configures the list,
 * shows content, runs initData and register, then requestData starts the first load. Results come
 * back through setData or setItemData, which read mIsRefresh to choose between replacing the list
 * and appending to it, and switch between the content and empty views. Child fragments in
 * fl_fragment and toolbar calls forwarded to ToolBarWrapper share the same view.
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

import androidx.annotation.NonNull;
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
import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;
import com.cyvozo.portrait.classroom.chat.mutilType.IBaseMultiTypeRecyclerView;
import com.cyvozo.lib.basic.apad.base.ui.IBaseSmartRefreshFragment;
import com.cyvozo.lib.basic.apad.base.ui.IBaseTabLayout;
import com.cyvozo.lib.basic.apad.base.ui.IBaseToolBarTitle;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItemBinder;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItems;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseMultiTypeRecyclerView;
import com.cyvozo.lib.basic.utils.CommonUtil;
import com.cyvozo.lib.basic.utils.TabUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

/**
 * description:基础列表和头部tab fg 在这里需要处理逻辑，来进行列表初始化和下拉刷新
 * 1.头部和内容走的基础样式加载
 * 2.头部和内容可以通过重写对应的布局Id来实现自定义
 */

public abstract class BaseMultiTypeRcyRefreshFragment<P extends BaseNewPresenter> extends BaseLazyMVPFragment<P> implements
        IBaseSmartRefreshFragment,
        IBaseMultiTypeRecyclerView,
        IBaseTabLayout,
        IBaseToolBarTitle
{
    public static final String BUNDLE_KEY_POSITION = "currentPositon";

    // -----------------------标题---------------------------
    // 标题的包裹类
    private ToolBarWrapper mToolBarWrapper;
    // -----------------------标题---------------------------
    // 是否是刷新或者 第一次初始化
    protected boolean mIsRefresh = true;
    // 各区域的页面
    private View m_view_title, m_view_content, m_view_top, m_view_empty;
    // tab的布局
    private TabLayout m_tablayout;
    // 基础的recycerview
    private IBaseMultiTypeRecyclerView m_baseRcy;
    //   -----------ViewStub 集合----------------
    private ViewStub m_vs_title, m_vs_top, m_vs_content, m_vs_bottom, m_vs_empty,m_vs_cover;
    // 刷新的实现 SmartRefreshLayout
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in onCreateView only when the root view is non-null; setEnableLoadMore and
     * setEnableRefresh use it without a check, so they need onCreateView to have produced a view.
     */
    private SmartRefreshWrapper smartRefreshWrapper;

    private ImageView m_iv_empty_logo;
    private TextView m_tv_empty_content;

    private RelativeLayout m_rl_empty;
    // 当前选中 的tab 选项
    private String mCurrentTabName = "";

    // -----------------fragment-start------------------
    private List<String> fragmentNames;
    private FrameLayout fl_fragment;
    // ----------------fragment-end-------------------

    // 传递参数时 存储的
    private Object mArgument;

    /**
     * The root comes from the base class inflating getLayoutId; if it is null, every slot field
     * stays null and initLayout is not run.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The stubs are looked up before initLayout runs below, because each slot is inflated
            // only when its stub was found.
            m_vs_title = view.findViewById(R.id.vs_title);
            m_vs_top = view.findViewById(R.id.vs_top);
            m_vs_content = view.findViewById(R.id.vs_content);
            m_vs_bottom = view.findViewById(R.id.vs_bottom);
            m_vs_empty = view.findViewById(R.id.vs_empty);
            m_vs_cover = view.findViewById(R.id.vs_cover);
            mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
            // The refresh callback sets mIsRefresh to true and the load-more callback sets it to
            // false before delegating, so that setItemData knows whether the page that comes back
            // replaces the list or is appended to it.
            smartRefreshWrapper = new SmartRefreshWrapper(mRefreshLayout, () -> {// 刷新
                mIsRefresh = true;

                onRefreshData(false);
            }, () -> {// 加载更多
                mIsRefresh = false;
                onLoadMoreData();
            });
            fl_fragment = view.findViewById(R.id.fl_fragment);
            // 初始化布局设置
            initLayout();

        }
        return view;
    }

    /**
     * Binders are registered before requestData asks for the first load, so the item types have
     * binders before any data is requested.
     */
    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // m_baseRcy is null when contentLayoutId is 0 or the content layout has no rcy_defalut
        // view; the casts expect the concrete BaseMultiTypeRecyclerView, and initLayoutManager and
        // initDecoration supply what subclasses override.
        if(m_baseRcy!=null){
            //---------------------初始化RcyLayoutManger---------------------
            ((BaseMultiTypeRecyclerView) m_baseRcy).setManager(initLayoutManager());
            //---------------------初始化RcyDecoration---------------------
            ((BaseMultiTypeRecyclerView) m_baseRcy).addDecoration(initDecoration());

        }
        //---------------------初始化默认content---------------------
        showContent();
        //---------------------初始化recyclerViewData---------------------
        initData();
        // ---------------------初始化Rcy Itembinder注册---------------------
        register();
        // ---------------------初始化请求---------------------
        requestData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        super.requestData(savedInstanceState);
        // The first load goes through onRefreshData(false) while mIsRefresh still holds its
        // initial true, so its result takes the replace path in setItemData.
        onRefreshData(false);
    }

    // -----------------------------UI-start-----------------------------

    /**
     * 设置空布局
     *
     * @param resImg   空布局图片id
     * @param resStrId 空布局字符串id
     * @param args     空布局内容
     */
    @Override
    public void setEmpty(int resImg, int resStrId, String... args) {
        // A zero id keeps the current image or text. For the text, a nonzero resStrId wins,
        // otherwise only args[0] is used; for example setEmpty(0, 0, "No data") keeps the image
        // and sets the text to "No data".
        if (m_iv_empty_logo != null) {
            if (resImg != 0) {
                m_iv_empty_logo.setBackgroundResource(resImg);
            }
        }
        if (m_tv_empty_content != null) {
            if (resStrId != 0) {
                m_tv_empty_content.setText(resStrId);
            } else {
                if (args.length > 0) {
                    m_tv_empty_content.setText(args[0]);
                }
            }
        }
    }

    /**
     * 设置标题
     *
     * @return
     */
    @Override
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    /**
     * 顶部
     *
     * @return
     */
    @Override
    public int topLayoutId() {
        return R.layout.base_top_tablayout;
    }

    /**
     * 内容为基础layout
     *
     * @return
     */
    @Override
    public int contentLayoutId() {
        return R.layout.base_multitype_rcy;
    }

    /**
     * 底部,没有就返回 0
     *
     * @return
     */
    @Override
    public int bottomLayoutId() {
        // A 0 id makes initLayout skip that slot; every slot id here can be overridden in the same
        // way.
        return 0;
    }

    /**
     * 空布局
     *
     * @return
     */
    @Override
    public int emptyLayoutId() {
        return R.layout.base_empty_iv_tv;
    }
    // 遮罩层 没有就返回 0
    @Override
    public int coverLayoutId(){
        return 0;
    }
    /**
     * Slots are inflated in the order title, top, content, empty, bottom, cover, each only when
     * its id is nonzero and its stub exists. A ViewStub can be inflated only once, so this runs
     * once per created view.
     */
    @Override
    public void initLayout() {
        // --------标题添加布局 -start-------------------------
        if (titleLayoutId() != 0 && m_vs_title != null) {
            m_vs_title.setLayoutResource(titleLayoutId());
            m_view_title = m_vs_title.inflate();
            mToolBarWrapper = new ToolBarWrapper(m_view_title, this);

        }
        // --------标题添加布局 -end-------------------------
        // --------顶部添加布局 -start------------------------------

        if (topLayoutId() != 0 && m_vs_top != null) {
            m_vs_top.setLayoutResource(topLayoutId());
            m_view_top = m_vs_top.inflate();
            // The top layout must give its TabLayout the id tabs; otherwise m_tablayout stays null
            // and no tab listener is attached.
            m_tablayout = m_view_top.findViewById(R.id.tabs);
            if (m_tablayout != null) {
                m_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The name is stored before the subclass hook runs, so getCurrentTabName
                        // inside onTabSelected already returns the new tab; a tab without text
                        // leaves the previous name.
                        if(tab.getText()!=null){
                            mCurrentTabName = tab.getText().toString();
                        }
                        BaseMultiTypeRcyRefreshFragment.this.onTabSelected(tab);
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
        // --------顶部添加布局 -end-------------------------------------------
        // --------中间内容添加布局 -start------------------------------
        if (contentLayoutId() != 0 && m_vs_content != null) {
            m_vs_content.setLayoutResource(contentLayoutId());
            m_view_content = m_vs_content.inflate();
            // The content layout must hold a view with id rcy_defalut that implements
            // IBaseMultiTypeRecyclerView; the list methods below call m_baseRcy directly.
            m_baseRcy = (IBaseMultiTypeRecyclerView) m_view_content.findViewById(R.id.rcy_defalut);


        }
        // --------中间内容添加布局 -end--------------------------------------------
        // --------空布局添加布局 -start----------------------------------------------
        if (emptyLayoutId() != 0 && m_vs_empty != null) {
            m_vs_empty.setLayoutResource(emptyLayoutId());
            m_view_empty = m_vs_empty.inflate();
            m_iv_empty_logo = m_view_empty.findViewById(R.id.iv_empty_logo);
            m_tv_empty_content = m_view_empty.findViewById(R.id.tv_empty_content);
            m_rl_empty = m_view_empty.findViewById(R.id.rl_empty);
            if(m_rl_empty!=null){
                m_rl_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onClickEmpty runs only when isClickAllowed returns true, so a click it
                        // rejects does nothing.
                        if (CommonUtil.isClickAllowed()) {
                            onClickEmpty(view);
                        }
                    }
                });
            }
        }
        // --------空布局添加布局 -end--------------------------------------------
        // --------底部添加布局 -start----------------------------------------------
        if (bottomLayoutId() != 0 && m_vs_bottom != null) {
            m_vs_bottom.setLayoutResource(bottomLayoutId());
            // The bottom and cover views are inflated but not kept, so this class does not touch
            // them after this point.
            m_vs_bottom.inflate();
        }
        // --------底部添加布局 -end--------------------------------------------
        // --------遮罩层 -start----------------------------------------------
        if (coverLayoutId() != 0 && m_vs_cover != null) {
            m_vs_cover.setLayoutResource(coverLayoutId());
            m_vs_cover.inflate();
        }
    }

    // -----------------------------UI-end-----------------------------
    // -----------------------------Rcy-Refresh-start-----------------------------

    /**
     * 自动刷新
     */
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

    /**
     * Also ends the refresh or load-more animation, so an error shown through showMessage stops
     * the spinner.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        refreshComplete();
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        smartRefreshWrapper.setEnableLoadmore(enable);

    }

    @Override
    public void setEnableRefresh(boolean enable) {
        smartRefreshWrapper.setEnableRefresh(enable);

    }

    /**
     * 刷新数据 为空就是清空数据
     *
     * @param items
     */
    @Override
    public void notifyData(BaseItems items) {
        // Null clears the current list in place and notifies the view with that emptied list;
        // otherwise the given items are passed on.
        if (items == null) {
            getData().clear();
            m_baseRcy.notifyData(getData());
        } else {
            m_baseRcy.notifyData(items);
        }
    }

    @Override
    public void notifyDataByPosition(BaseItems items, int position) {
        m_baseRcy.notifyDataByPosition(items, position);
    }

    @Override
    public void notifyDataAddAll(BaseItems items) {
        m_baseRcy.notifyDataAddAll(items);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public BaseItems getData() {
        return m_baseRcy.getData();
    }

    /**
     * 这里的数据需要考虑刷新后，置空 刷新需要等于 调用的setItemData方法
     */
    @Override
    public boolean setData(List list) {
        // The list is copied into a new BaseItems; null is passed on as null so that setItemData
        // treats it as an empty result.
        if (list != null) {
            BaseItems items = new BaseItems();
            items.addAll(list);
            return setItemData(items);
        } else {
            return setItemData(null);
        }
    }

    /**
     * 设置item数据 这里需要进行空布局处理
     *
     * @param items 数据
     */
    @Override
    public boolean setItemData(BaseItems items) {
        // 关闭刷新
        refreshComplete();
        // Both the refresh indicator and the loading view are closed first, whatever path follows.
        hideLoading();
        // On refresh, non-empty items (per checkListNotNull) replace the list and the method
        // returns false; null or empty items clear the list, show the empty view and return true.
        if (isRefresh()) {// 是刷新 刷新显示出内容就好
            if (CommonUtil.checkListNotNull(items)) {
                showContent();
                m_baseRcy.setItemData(items);
                return false;
            } else {
                getData().clear();
                showEmpty();
                return true;
            }

        } else { // 是加载更多，判断当前数据是否为空，是就设置空布局
            // Load-more checks the list already shown, not the new page: with 20 items shown the
            // page is appended and content stays visible; with 0 items shown the empty view
            // appears and nothing is appended.
            if (getData().size() > 0) {
                showContent();
                notifyDataAddAll(items);
            } else {
                showEmpty();
                return true;
            }
        }
        // Reached only after a load-more append, so false is returned only by a refresh that
        // brought items.
        return true;
    }

    /**
     * The code is not read; showMessage also ends the refresh, then the empty view replaces the
     * content.
     */
    @Override
    public void setDataOnError(int code, String msg) {
        showMessage(msg);
        hideLoading();
        showEmpty();
    }

    // -----------------------------Rcy-Refresh-end-----------------------------
    // -----------------------------Rcy-配置-start-----------------------------

    @Override
    public OneToManyEndpoint registerOneToMore(@NonNull Class<?> clazz, @NonNull BaseItemBinder... binders) {
        return m_baseRcy.registerOneToMore(clazz, binders);
    }

    @Override
    public MultiTypeAdapter register(@NonNull Class<?> clazz, @NonNull BaseItemBinder binder) {
        return m_baseRcy.register(clazz, binder);
    }

    @Override
    public void setRcyBackground(int resId) {
        m_baseRcy.setRcyBackground(resId);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        return null;
    }

    // -----------------------------Rcy-配置-end-----------------------------
    // ----------------------- 顶部 tablayout 处理-----------------------------

    @Override
    public void addTab(String tabName) {
        // Fails with this message when the top layout had no TabLayout with id tabs.
        CommonUtil.checkNotNull(m_tablayout, "TabLayout Id 必须是 tabs");
        m_tablayout.addTab(m_tablayout.newTab().setText(tabName));
    }

    @Override
    public void addTabs(List<String> tabNames, int selectIndex) {
        // A null or empty list leaves the current tabs as they are; otherwise every tab is removed
        // and rebuilt, and only the tab at selectIndex is added as selected, which also runs the
        // listener from initLayout.
        if (tabNames == null || tabNames.isEmpty()) {
            return;
        }
        m_tablayout.removeAllTabs();
        for (int i = 0; i < tabNames.size(); i++) {
            m_tablayout.addTab(m_tablayout.newTab().setText(tabNames.get(i)), i == selectIndex);
        }
        // The indicator width is reset to the x80 dimension after each rebuild.
        setTabLineWidth(R.dimen.x80);
    }

    @Override
    public void setTabLineWidth(int defalutId) {
        // Converts the dimension resource to a pixel offset before handing it to TabUtil.
        TabUtil.tabLineWidthModify(m_tablayout, getResources().getDimensionPixelOffset(defalutId));
    }

    @Override
    public void selectTabByIndx(int selectIndx) {
        m_tablayout.getTabAt(selectIndx).select();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, int tabLineWidthDefualt) {
        m_tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public TabLayout.Tab getTabAt(int index) {
        return m_tablayout.getTabAt(index);
    }

    @Override
    public TabLayout getTabLayout() {
        return m_tablayout;
    }
    // ----------------------- tablayout 处理-----------------------------
    // ----------------------- 流程控制-start-----------------------------

    @Override
    public boolean isRefresh() {
        return mIsRefresh;
    }

    @Override
    public void setRefresh(boolean refresh) {
        mIsRefresh = refresh;
    }

    @Override
    public String getCurrentTabName() {
        return mCurrentTabName;
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        showEmpty(false);
    }

    /**
     * @param hideTab 是否隐藏顶部
     */
    public void showEmpty(boolean hideTab) {
        // The top slot is hidden only when hideTab is true; showContent makes it visible again.
        if (m_view_empty != null) {
            m_view_empty.setVisibility(View.VISIBLE);
        }
        if (m_view_top != null && hideTab) {
            m_view_top.setVisibility(View.GONE);
        }
        m_view_content.setVisibility(View.GONE);
    }

    /**
     * 显示内容页面
     */
    public void showContent() {
        if (m_view_empty != null) {
            m_view_empty.setVisibility(View.GONE);
        }
        if (m_view_top != null) {
            m_view_top.setVisibility(View.VISIBLE);
        }
        m_view_content.setVisibility(View.VISIBLE);
    }
    // ----------------------- 流程控制-end-----------------------------
    // -----------------------------fragment-start-----------------------------

    /**
     * 当前 fragment
     */
    public void commitFragment(Fragment fg) {

        commitFragment(fg, R.id.fl_fragment);
    }

    /**
     * Child fragments are tracked by simple class name. Each tracked fragment that is visible is
     * hidden, then fg is added under its class name the first time, or shown after that. For
     * example, committing A then B hides A and adds B; committing A again hides B and shows A.
     */
    public void commitFragment(Fragment fg, int id) {
        if (fg == null) {
            return;
        }
        if (fragmentNames == null) {
            fragmentNames = new ArrayList<>(4);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (String tag : fragmentNames) {
            Fragment f = getChildFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden()) {
                transaction.hide(f);
            }
        }
        String tag = fg.getClass().getSimpleName();
        // 无该实例才加入
        if (fragmentNames.indexOf(tag) == -1) {
            transaction.add(id, fg, tag);
            fragmentNames.add(tag);
        } else {
            transaction.show(fg);
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // in which case it may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 当前为子fragment 加入加入到回退栈中去
     *
     * @param fg
     */
    public void commitFragmentAddtoStack(Fragment fg) {
        // This fragment is added without a tag and is not put in fragmentNames, so commitFragment
        // does not hide it; the container is made visible for it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fragment, fg);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        fl_fragment.setVisibility(View.VISIBLE);

    }

    /**
     * 回退fragment
     */
    public void popBackFragment(Fragment fg) {
        // Pops the most recent back-stack entry and hides the container.
        getChildFragmentManager().popBackStack();
        fl_fragment.setVisibility(View.GONE);
    }
    // -----------------------------fragment-end-----------------------------

    /**
     * 设置传递对象
     *
     * @param object
     */
    @Override
    public void setArgument(Object object) {
        this.mArgument = object;
    }

    /**
     * 获取传递的对象
     */
    @Override
    public <T> T getArgument() {
        // The cast is unchecked, so a type that does not match fails with ClassCastException at
        // the caller's assignment; null is returned when no argument was set.
        T t = null;
        if (mArgument != null) {
            t = (T) mArgument;
        }
        return t;
    }

    @Override
    public <T extends BaseItemBinder> T getBinder(int index) {
        return m_baseRcy != null ? m_baseRcy.getBinder(index) : null;
    }

    /**
     * 返回标题的包裹类
     */
    @Override
    public ToolBarWrapper getTitleLayout() {
        return mToolBarWrapper;
    }

    @Override
    public void setTitle(int titleResId, String... titles) {
        // The toolbar setters do nothing when no title slot was inflated, that is when
        // titleLayoutId is 0 or vs_title was not found.
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setTitle(titleResId, titles);
        }
    }

    @Override
    public void setRightText(int rightResId, String... args) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightText(rightResId, args);
        }
    }

    @Override
    public void setLeftText(int resId, String... args) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setLeftText(resId, args);
        }
    }

    @Override
    public void setBackVisibility(boolean visibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setBackVisibility(visibility);
        }
    }

    /**
     * 处理右侧可见性
     *
     * @param isShow
     */
    @Override
    public void setRightVisibility(boolean isShow) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightVisibility(isShow);
        }
    }

    @Override
    public void setTitleVisibility(boolean visibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setTitleVisibility(visibility);
        }

    }

    @Override
    public void setToolBarVisibility(boolean visibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setToolBarVisibility(visibility);
        }
    }


    @Override
    public void setLeftVisibility(boolean visibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setLeftVisibility(visibility);
        }
    }

    @Override
    public void setDivideVisibility(boolean visibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setDivideVisibility(visibility);
        }
    }

    /**
     * 给右侧 TextView 设置图片
     *
     * @param resId
     */
    @Override
    public void setRightTextDrawable(int resId, int index) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setRightTextDrawable(resId, index);
        }
    }

    /**
     * Called by the load-more callback after mIsRefresh is set to false; a result passed to
     * setItemData then takes the append path.
     */
    @Override
    public void onLoadMoreData() {

    }

    /**
     * Called from the tab listener after mCurrentTabName has been updated.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onClickEmpty(View v) {
        // Tapping the empty view reloads with true; mIsRefresh is set first, so the result
        // replaces the list instead of going through the append path.
        mIsRefresh = true;
        onRefreshData(true);
    }

    @Override
    public void leftClickListener(View v) {

    }

    @Override
    public void rightClickListener(View v) {

    }

    @Override
    public void backClickListener(View v) {

    }
}
