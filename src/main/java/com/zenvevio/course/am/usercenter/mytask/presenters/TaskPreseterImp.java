/*
 * Makes the sign-in calendar's two calls against a mobile API service built once per presenter.
 * Both run on the io scheduler and report on the main thread to the TaskView given at
 * construction: loadedData or sign on success, showMessage otherwise.
 */
package com.zenvevio.course.am.usercenter.mytask.presenters;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.view.TaskView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The sign-in calendar's calls: a month's sign-in info (the sign-info call with year and month) and today's sign-in.
 */
public class TaskPreseterImp implements TaskPresenter {
    private final TaskView view;
    /**
     * Created along with the presenter, so both calls reuse the same service instance.
     */
    private final ZenveVioApiInterfaceMobile api =
            RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class);

    public TaskPreseterImp(TaskView view) {
        this.view = view;
    }

    @Override
    public void loadData(Context context, String year, String month) {
        // year and month go in as the strings given, e.g. month "3", and addCommonParams adds the
        // common parameters to that map before the call.
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        api.signMonthData(ZenveVioRequestParamsUtils.addCommonParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskBean -> {
                    // The code is checked here; any other code shows the server's message, and a
                    // transport error shows the throwable's message instead.
                    if ("1".equals(taskBean.getCode())) {
                        view.loadedData(taskBean);
                    } else {
                        view.showMessage(taskBean.getMessage());
                    }
                }, e -> view.showMessage(e.getMessage()));
    }

    @Override
    public void sign(Context context) {
        // The sign answer goes through ApiCallBack's onSuccess or onFailure; the view gets the
        // SignBean or the failure message, and onFinish does nothing.
        api.sign(ZenveVioRequestParamsUtils.addCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<SignBean>() {
                    @Override
                    public void onSuccess(SignBean data, String message) {
                        view.sign(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
