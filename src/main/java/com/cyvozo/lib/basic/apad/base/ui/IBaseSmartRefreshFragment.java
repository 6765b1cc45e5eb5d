package com.cyvozo.lib.basic.apad.base.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.cyvozo.lib.basic.apad.base.model.ToolBarWrapper;

/**
 * <p>
 * 带smartRefreshLayout 刷新功能
 */

public interface IBaseSmartRefreshFragment extends IBaseFragment {

    /**
     * Layout resource ids for each section of the page; an implementation may return 0 where a
     * section is not wanted.
     */
    int topLayoutId();

    int titleLayoutId();

    int contentLayoutId();

    int bottomLayoutId();

    int emptyLayoutId();

    /**
     * 覆盖层
     *
     * @return
     */
    int coverLayoutId();

    /**
     * 设置是否可以上拉加载
     *
     * @param enable
     */
    void setEnableLoadMore(boolean enable);

    /**
     * 设置是否可以下拉刷新
     *
     * @param enable
     */
    void setEnableRefresh(boolean enable);

    /**
     * 是否是刷新
     *
     * @return
     */
    boolean isRefresh();

    /**
     * refresh complete
     */
    void refreshComplete();


    /**
     * fragment 刷新
     *
     * @param isRefresh
     */
    void onRefreshData(boolean isRefresh);

    /**
     * fragment 加载
     */
    void onLoadMoreData();


    /**
     * show empty layout
     */
    void showEmpty();

    /**
     * allow show empty
     *
     * @param show
     */
    void showEmpty(boolean show);

    /**
     * set empty view
     *
     * @param resId
     * @param desRes
     * @param buttonText
     */
    void setEmpty(int resId, int desRes, String... buttonText);


    /**
     * 点击empty chid view
     *
     * @param view
     */
    void onClickEmpty(View view);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化布局
     */
    void initLayout();

    /**
     * 加载完成显示内容
     */
    void showContent();

    /**
     * 自动刷新数据
     */
    void autoRefresh();

    /**
     * 设置刷新状态
     *
     * @param isRefresh
     */
    void setRefresh(boolean isRefresh);

    /**
     * 设置error 信息
     *
     * @param stateCode
     * @param desc
     */
    void setDataOnError(int stateCode, String desc);

    /**
     * 跳转到fragment
     *
     * @param fragment
     */
    void commitFragment(Fragment fragment);

    /**
     * 跳转到fragment
     *
     * @param fragment
     * @param id
     */
    void commitFragment(Fragment fragment, @IdRes int id);

    /**
     * 跳转到fragment 并添加到 fragmentManager 中去
     *
     * @param fragment
     */
    void commitFragmentAddtoStack(Fragment fragment);

    /**
     * 跳转上一个fragment
     *
     * @param fragment
     */
    void popBackFragment(Fragment fragment);

    /**
     * 设置跳转参数
     *
     * @param argument
     */
    void setArgument(Object argument);

    /**
     * 获取跳转参数
     *
     * @return
     */
    <T> T getArgument();

    /**
     * 设置data
     *
     * @param vo
     */
    void setData(Object vo);

    /**
     * 获取title
     *
     * @return
     */
    ToolBarWrapper getTitleLayout();

}
