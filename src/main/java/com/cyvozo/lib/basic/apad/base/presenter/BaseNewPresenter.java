/*
 * Base presenter holding a view and a BaseDataTask. initPresenter must run first: it stores the
 * view and asks the subclass for its task through getTask. unSubscribe destroys that task, and
 * onDestroy does the same before dropping the view, after which error no longer reports to it.
 */
package com.cyvozo.lib.basic.apad.base.presenter;

import com.cyvozo.lib.basic.apad.base.BaseDataTask;
import com.cyvozo.lib.basic.apad.base.ui.IView;

/**
 * <p>
 * 基类Presenter
 * BaseNewPresenter统一使用BaseDataTask
 */

public abstract class BaseNewPresenter<V extends IView> implements IPresenter {
    protected V mView;
    private BaseDataTask mTask;

    public void initPresenter(V view) {
        this.mView = view;
        this.mTask = getTask();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        if (null != mTask) {
            mTask.destory();
        }
    }


    protected void error(String error) {
        if (null != mView) {
            mView.hideLoading();
            mView.showMessage(error);
        }
    }

    @Override
    public void onDestroy() {
        unSubscribe();
        this.mView = null;
    }

    public abstract <T extends BaseDataTask> T getTask();
}
