/*
 * Loads chapter exercise lists with two endpoints: getChapterList calls chapterExerciseList and
 * getChapterRefresh calls chapterExerciseRefresh, both taking the same WorkChapterListRequestBean
 * and both yielding a WorkChapterListBean. Each routes its result to separate view methods, so the
 * view can tell an initial load from a refresh.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkChapterListBean;
import com.zenvevio.course.am.afterwork.bean.WorkChapterListRequestBean;
import com.zenvevio.course.am.afterwork.view.WorkChapterListView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;

public class WorkChapterListPresenter extends BasePresenter<WorkChapterListView> {

    public WorkChapterListPresenter(Context context, WorkChapterListView view) {
        super(context, view);
    }

    /**
     * Passes the request bean as is; common params are not added here, unlike the map-based
     * presenters.
     */
    public void getChapterList(WorkChapterListRequestBean requestBean) {
        addSubscription(mobileApiService.chapterExerciseList(requestBean), new ApiCallBack<WorkChapterListBean>() {
            @Override
            public void onSuccess(WorkChapterListBean data, String message) {
                if (view != null) {
                    view.getChapterListSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.getChapterListFailed(message);
                }
            }

            // No work on finish; the view is told only through the success and failure methods.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same request type as getChapterList, but answers go to getChapterRefreshSuccess or
     * getChapterRefreshFailed.
     */
    public void getChapterRefresh(WorkChapterListRequestBean requestBean) {
        addSubscription(mobileApiService.chapterExerciseRefresh(requestBean), new ApiCallBack<WorkChapterListBean>() {
            @Override
            public void onSuccess(WorkChapterListBean data, String message) {
                if (view != null) {
                    view.getChapterRefreshSuccess(data);
                }

            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.getChapterRefreshFailed(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
