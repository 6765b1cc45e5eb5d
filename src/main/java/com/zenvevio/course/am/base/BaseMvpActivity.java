/*
 * Gives a screen a presenter of type P for its whole life: the subclass builds it through
 * createPresenter, and onDestroy detaches its view.
 */
package com.zenvevio.course.am.base;

import android.os.Bundle;

/**
 * Screen with a presenter: the presenter is made before the screen is set up, so it is ready in
 * the subclass's onCreate, and is detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so createPresenter must not use views or state that the
        // base setup creates.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * May return null for a screen that needs no presenter.
     */
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // The base teardown runs first, and the presenter is detached afterwards.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
