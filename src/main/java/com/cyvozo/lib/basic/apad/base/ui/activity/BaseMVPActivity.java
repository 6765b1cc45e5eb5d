/*
 * Adds an injected presenter to the pad base activity and ends the presenter's life when the
 * activity is destroyed.
 */
package com.cyvozo.lib.basic.apad.base.ui.activity;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import javax.inject.Inject;

/**
 * Pad activity with an injected presenter, destroyed with the activity.
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends BaseActivity {
    @Inject
    protected P mPresenter;

    /**
     * Subclasses fill mPresenter here through their dependency-injection component; nothing in
     * this class calls it.
     */
    protected abstract void injectComponent();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Nulling the field after onDestroy drops the reference, so a repeated destroy cannot
            // reach the presenter twice.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
