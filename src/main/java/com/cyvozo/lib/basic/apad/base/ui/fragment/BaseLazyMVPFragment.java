/*
 * Lazy-loading MVP fragment for hosts that drive setUserVisibleHint. It defers onViewCreatedFinish
 * until the fragment first becomes visible, reports visibility changes, and can keep its root view
 * and reuse it when the view is created again. The flags isFirstVisible and isFragmentVisible, the
 * kept rootView and the reuse switch are reset in onCreate and onDestroy. isLazy returns true, so
 * BaseFragment leaves binding, onViewCreatedFinish and event bus work to this class.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;
import com.cyvozo.lib.basic.EventBusHelper;

public abstract class BaseLazyMVPFragment<P extends IPresenter> extends BaseMVPFragment<P> {

    protected View rootView;
    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    private boolean isReuseView;

    /**
     * initVariable in onCreate resets this to true, so a subclass must call reuseView after
     * onCreate for false to stick.
     */
    protected void reuseView(boolean isReuse) {
        this.isReuseView = isReuse;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before the view exists; then nothing fires here and onViewCreated
        // checks getUserVisibleHint once the view is ready.
        if (rootView == null) {
            return;
        }
        // Trace: the first true hint runs onFragmentFirstVisible and then
        // onFragmentVisibleChange(true); a false hint reports false only if visible; a second true
        // reports only true.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // Each true hint reports visible again, even if the fragment was already visible.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * The default first-visible action runs onViewCreatedFinish on the kept root view with no
     * saved state; an override that skips super skips that setup.
     */
    protected void onFragmentFirstVisible() {
        onViewCreatedFinish(rootView, null);
    }

    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on first creation or when reuse is off; otherwise the kept view
        // is detached from its old parent, since a view can have only one parent.
        if (rootView == null || !isReuseView) {
            // rootView is assigned in onViewCreated
            return inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding runs on every view creation, including when the kept view is reused.
        unbinder = ButterKnife.bind(this, view);
        // Only the first view runs registration and the visibility catch-up; later creations with
        // a kept view skip both.
        if (rootView == null) {
            rootView = view;

            if (useEventBus()) {
                EventBusHelper.register(this);
            }

            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flags so an instance that is created again starts lazy loading from scratch.
        initVariable();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * True tells BaseFragment to skip its own binding, finish callback and event bus registration.
     */
    @Override
    public boolean isLazy() {
        return true;
    }
}
