/*
 * Gives a pad fragment a presenter and shows loading and toasts for its view contract. The
 * presenter comes from injectComponent, or from PresenterUtils when injection leaves it null, and
 * it is destroyed together with the view.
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

/**
 * Pad fragment with a presenter: injected in onViewCreatedFinish, else made from the type argument.
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends BaseFragment implements IView {
    @Inject
    protected P mPresenter;

    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        // Injection runs once the views are bound, so a presenter can use them from its first
        // call.
        injectComponent();
    }

    protected abstract void injectComponent();

    /**
     * Returns a presenter lazily: it first retries injection, then falls back to PresenterUtils if
     * the field is still null.
     */
    protected P getPresenter() {
        if (mPresenter == null) {
            injectComponent();
        }
        if (mPresenter == null) {
            mPresenter = PresenterUtils.createPresenter(BaseMVPFragment.this);
        }
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message shows the load_failed string instead of a blank toast.
        ToastUtilsApad.showToastShort(getActivity(), StringUtils.isEmpty(message) ? getString(R.string.load_failed) : message);
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated showLoading and hideLoading calls harmless.
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Since mPresenter is non-null here, getPresenter just returns it. Nulling the field
            // afterwards lets a recreated view get a fresh presenter.
            getPresenter().onDestroy();
            mPresenter = null;
        }
    }
}
