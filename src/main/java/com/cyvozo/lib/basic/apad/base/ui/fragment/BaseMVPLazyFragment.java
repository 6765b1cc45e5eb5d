/*
 * Lazy fragment for hosts that call setUserVisibleHint, built on BaseFragment with isLazy left
 * false, so BaseFragment binds views and calls onViewCreatedFinish, which injects the presenter.
 * onFragmentVisible(true) fires once per instance on the first visibility after a view exists,
 * onFragmentVisible(false) on later visible hints, and onFragmentInvisible when a visible fragment
 * is hidden. The presenter is destroyed with the view.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;
import com.cyvozo.lib.basic.apad.base.ui.IView;
import com.cyvozo.lib.basic.utils.PresenterUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtilsApad;

import javax.inject.Inject;

public abstract class BaseMVPLazyFragment<P extends IPresenter> extends BaseFragment implements IView {
    @Inject
    protected P mPresenter;
    protected View rootView;
    //是否第一次加载
    protected boolean isFirst = true;
    //是否相对用户可见
    protected boolean isFragmentVisible = false;

    /**
     * 注入Component
     */
    protected abstract void injectComponent();

    /**
     * 获取presenter，为空时先注入，仍为空则直接创建
     */
    protected P getPresenter() {
        if (mPresenter == null) {
            injectComponent();
        }
        if (mPresenter == null) {
            mPresenter = PresenterUtils.createPresenter(BaseMVPLazyFragment.this);
        }
        return mPresenter;
    }

    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        injectComponent();
    }

    /**
     * Final so subclasses cannot change the order: super binds and injects before the
     * first-visible callback, so the presenter is ready there.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFragmentVisible && isFirst) {
            isFirst = false;
            onFragmentVisible(true);
        }
        // rootView is set only after the catch-up, so hints arriving during super are recorded but
        // fire nothing.
        rootView = view;
    }

    @Override
    public void showMessage(String message) {
        ToastUtilsApad.showToastShort(getContext(), StringUtils.isEmpty(message) ? getString(R.string.load_failed) : message);

    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is recorded even without a view, so onViewCreated can fire the first-visible
        // callback later; a hint of true before the view exists thus leads to
        // onFragmentVisible(true) in onViewCreated.
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }
        if (rootView == null) {
            return;
        }
        // Trace: first true hint with a view gives onFragmentVisible(true), a later true gives
        // onFragmentVisible(false), and false after visible gives onFragmentInvisible.
        if (isFragmentVisible && isFirst) {
            isFirst = false;
            onFragmentVisible(true);
            return;
        }

        if (isVisibleToUser) {
            onFragmentVisible(false);
        } else if (isFragmentVisible) {
            onFragmentInvisible();
            isFragmentVisible = false;
        }
    }

    public void onFragmentVisible(boolean isFirst) {

    }

    public void onFragmentInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirst is not reset here, so onFragmentVisible(true) fires only once per instance even
        // if the view is created again.
        rootView = null;
        if (mPresenter != null) {
            getPresenter().onDestroy();
            mPresenter = null;
        }
    }
}
