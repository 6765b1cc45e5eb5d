/*
 * Presenter for the FAQ dialog. getProblemList sends a request with empty parameters on the io
 * scheduler and passes the list to view.problemSuccess on the main thread. detach clears the view
 * and disposes the request, so it has to be called when the dialog goes away; an answer arriving
 * after that is dropped. A failure is only printed, and the dialog gets no callback.
 */
package com.cyvozo.portrait.classroom.help.present;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.portrait.classroom.help.PortraitNormalQuestionDialog;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderProblemBean;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the FAQ categories (onlineHelp/problems) for the portrait FAQ dialog.
 */
public class PortraitNormalQuestionPresent {

    private PortraitNormalQuestionDialog view;
    /**
     * Only the latest request is kept. A second getProblemList call overwrites this field, so
     * detach disposes only the second request.
     */
    private Disposable disposable;

    public PortraitNormalQuestionPresent(PortraitNormalQuestionDialog view) {
        this.view = view;
    }

    public void getProblemList() {
        disposable = PortraitRetrofitManager.getInstance().getPortraitNetApi()
                .onlineHelpProblems(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ArrayList<PortraitWorkOrderProblemBean>>>() {
                    @Override
                    public void accept(BaseBean<ArrayList<PortraitWorkOrderProblemBean>> bean) {
                        // This skips both a detached view and an answer without data; in either
                        // case nothing is shown.
                        if (view != null && bean != null && bean.getData() != null) {
                            view.problemSuccess(bean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Safe to call before any request, since a null disposable is skipped.
     */
    public void detach() {
        // Clearing the view as well as disposing drops a result even if it is already on its way
        // to the main thread.
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
