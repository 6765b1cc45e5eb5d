/*
 * Runs three task-center requests, the task list, the weekly sign record and the sign-in, and
 * reports each outcome to the ITaskCenterView given at construction. Each method builds the common
 * request parameters, registers the service call through addSubscription and forwards the result
 * from an ApiCallBack. Every callback checks view for null first and drops the result when it is
 * null. signIn sends nothing when no user is stored.
 */
package com.zenvevio.course.am.taskcenter.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.taskcenter.bean.SignWeeklyBean;
import com.zenvevio.course.am.taskcenter.bean.TaskCenterData;
import com.zenvevio.course.am.taskcenter.view.ITaskCenterView;

import java.util.Map;

public class TaskCenterPresenter extends BasePresenter<ITaskCenterView> {

    /**
     * The view goes to BasePresenter; the callbacks below read it through the inherited view
     * field.
     */
    public TaskCenterPresenter(ITaskCenterView iFindView) {
        super(iFindView);
    }


    /**
     * 加载任务数据
     */
    public void loadTaskData() {
        // Only the common parameters are sent; this request takes no extra arguments.
        Map<String, Object> param = ZenveVioRequestParamsUtils.addCommonParams();

        addSubscription(mobileApiService.getTaskCenterData(param),
                new ApiCallBack<TaskCenterData>() {
                    @Override
                    public void onSuccess(TaskCenterData data, String message) {
                        if (view != null) {
                            // Only the task list reaches the view; the wrapper itself is not
                            // passed on.
                            view.loadDataSuccess(data.getTasks());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            // The error code is not forwarded, only the message.
                            view.loadDataError(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 加载签到
     */
    public void loadSignData() {
        Map<String, Object> param = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.signWeeklyData(param),
                new ApiCallBack<SignWeeklyBean>() {
                    @Override
                    public void onSuccess(SignWeeklyBean data, String message) {
                        if (view != null) {
                            // The whole bean goes to the view, so it can use helpers such as
                            // getTodayPosition and getSignBtnText.
                            view.loadSignDataSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.loadSignDataError(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });


    }

    /**
     * 点击 签到 click
     */
    public void signIn() {
        // With no stored user, no request is made and no callback fires, so the view gets neither
        // success nor failure.
        if (UserInfoDaoHelper.get() == null) {
            return;
        }

        Map<String, Object> param = ZenveVioRequestParamsUtils.addCommonParams();

        addSubscription(mobileApiService.sign(param),
                new ApiCallBack<SignBean>() {
                    @Override
                    public void onSuccess(SignBean signBean, String message) {
                        if (view != null) {
                            // The view receives the bean with its tip texts and toast flag.
                            view.signInSuccess(signBean);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.signInFailed(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
