/*
 * Abstract dialog fragment that implements the view contract on top of BaseDialogFragment. The
 * presenter is injected when view creation finishes; getPresenter falls back to injecting and then
 * to PresenterUtils. Messages show as short toasts, the loading dialog is shown or hidden only
 * when its state differs, and the presenter is destroyed with the view.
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

public abstract class BaseMVPDialogFragment<P extends IPresenter> extends BaseDialogFragment implements IView {
    @Inject
    protected P mPresenter;

    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {
        injectComponent();
    }

    protected abstract void injectComponent();

    /**
     * 获取presenter，为空时先注入，仍为空则直接创建
     */
    protected P getPresenter() {
        // Two-step fallback: try injection again, and if the field is still null create a
        // presenter through PresenterUtils.
        if (mPresenter == null) {
            injectComponent();
        }
        if (mPresenter == null) {
            mPresenter = PresenterUtils.createPresenter(BaseMVPDialogFragment.this);
        }
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        // An empty message is replaced by the load_failed string resource.
        ToastUtilsApad.showToastShort(getActivity(), StringUtils.isEmpty(message) ? getString(R.string.load_failed) : message);

    }

    @Override
    public void showLoading() {
        // The showing test keeps repeated calls from showing the dialog again.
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
        // The presenter is tied to the view; nulling it makes the next getPresenter inject a fresh
        // one.
        if (mPresenter != null) {
            getPresenter().onDestroy();
            mPresenter = null;
        }
    }
}
