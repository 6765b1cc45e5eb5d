/*
 * Presenter for the work-order dialog. getProblemList requests the categories with no parameters
 * on the io scheduler and passes the list to getProblemListSuccess on the main thread. detach
 * clears the view and disposes the request. A failure is only printed.
 */
package com.cyvozo.portrait.classroom.help.present;

import com.cyvozo.portrait.classroom.help.PortraitWorkOrderDialog;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the kinds of problem a work order can be filed under (ticket/category) for the work-order dialog.
 */
public class PortraitWorkOrderPresent {

    private PortraitWorkOrderDialog view;
    /**
     * Holds only the latest request, so after a second getProblemList call, detach no longer
     * reaches the first.
     */
    private Disposable disposable;

    public PortraitWorkOrderPresent(PortraitWorkOrderDialog view) {
        this.view = view;
    }

    public void getProblemList() {
        disposable = PortraitRetrofitManager.getInstance().getPortraitNetApi().getWorkOrderType(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Skipped when the view is detached or the answer has no data.
                    if (view != null && bean != null && bean.getData() != null) {
                        view.getProblemListSuccess(bean.getData());
                    }
                }, Throwable::printStackTrace);
    }

    public void detach() {
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
