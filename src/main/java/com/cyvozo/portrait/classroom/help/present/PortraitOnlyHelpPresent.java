/*
 * Presenter for the help dialog. It sends two independent requests, and each result goes to the
 * dialog on the main thread: the work-order state for one lesson, and the head teacher's contact.
 * Every subscription is added to one CompositeDisposable, so repeated calls are all tracked and
 * detach cancels them together. Errors are only printed.
 */
package com.cyvozo.portrait.classroom.help.present;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The in-class help dialog's requests: whether the student's work order is still being handled (ticket/state) and
 * who the head teacher to call is (seller/info).
 */
public class PortraitOnlyHelpPresent {

    private PortraitOnlyHelpDialog view;
    /**
     * clear, unlike dispose, leaves the container usable. A request made after detach is still
     * added and runs, but its result meets a null view and is dropped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PortraitOnlyHelpPresent(PortraitOnlyHelpDialog view) {
        this.view = view;
    }

    public void checkHasWorkOrder(String lessonUid) {
        Map<String, Object> params = new HashMap<>();
        // The request carries only this key, and lessonUid is sent as given, including null.
        params.put("lessonUid", lessonUid);
        disposables.add(PortraitRetrofitManager.getInstance().getPortraitNetApi().hasWorkOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (view != null && bean != null && bean.getData() != null) {
                        view.setQuestionState(bean.getData());
                    }
                }, Throwable::printStackTrace));
    }

    public void getHeadTeacherInfo() {
        disposables.add(PortraitRetrofitManager.getInstance().getPortraitNetApi().getHeadTeacherInfo(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseBean<HashMap<String, String>> bean) -> {
                    if (view != null && bean != null && bean.getData() != null) {
                        // The answer is a string map. A missing mobile or name key reaches
                        // callHelp as null.
                        view.callHelp(bean.getData().get("mobile"), bean.getData().get("name"));
                    }
                }, Throwable::printStackTrace));
    }

    public void detach() {
        view = null;
        // Cancels every pending request, so no callback reaches the dialog after this.
        disposables.clear();
    }
}
