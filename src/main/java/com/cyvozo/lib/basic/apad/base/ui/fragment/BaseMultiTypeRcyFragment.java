/*
 * Multi-type list fragment that keeps its parent's refreshing list but turns off load-more and
 * pull-to-refresh, makes the list background transparent, and returns 0 for both the title and top
 * layouts.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;

public abstract class BaseMultiTypeRcyFragment<P extends BaseNewPresenter> extends BaseMultiTypeRcyRefreshFragment<P> {


    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        // Parent setup runs first, so these switches override whatever it configured.
        super.onViewCreatedFinish(view, savedInstanceState);
        setEnableLoadMore(false);
        setEnableRefresh(false);
        setRcyBackground(R.color.transparent);
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public void onRefreshData(boolean clearCache) {

    }
}
