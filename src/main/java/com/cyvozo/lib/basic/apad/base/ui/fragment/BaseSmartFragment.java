/*
 * A base for lists that load everything at once: after the parent's setup it turns off
 * pull-to-refresh and load-more, gives onRefreshData an empty default, and drops the top tab slot.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

/**
 * description:基础列表fg 在这里需要处理逻辑，来进行列表初始化和下拉刷新
 */

public abstract class BaseSmartFragment<P extends IPresenter, T> extends BaseSmartRefreshFragment<P, T> {


    @Override
    public void onViewCreatedFinish(View view,@Nullable Bundle savedState) {
        super.onViewCreatedFinish(view,savedState);
        // 一次性加载所有，不需要进行下拉刷新，没办法只是个方式选择。你可以选择声明不进行下拉
       setEnableLoadMore(false);
        setEnableRefresh(false);
    }

    @Override
    public void onRefreshData(boolean isClickEmtpy) {

    }

    @Override
    public int topLayoutId() {
        return 0;
    }

}
