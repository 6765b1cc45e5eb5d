/*
 * Refreshes the server state of lessons that are not yet ready before the caller goes on, showing
 * a non-cancelable progress dialog during the request and calling the callback at the end of each
 * request path. A lesson counts as ready when its client state is "3" and its file type is not -1;
 * ready lessons are not sent to the server. Ready server results are copied back into the matching
 * LessonInfoBean objects, which are the caller's own objects from preList. Any not-ready or
 * missing result shows a toast saying the video is not composed yet, try again later.
 */
package com.zenvevio.course.am.download.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.LessonStateBean;

import java.util.ArrayList;
import java.util.List;

public class LessonStateChecker {
    /**
     * When every lesson is already ready, callback runs at once with no dialog and no request.
     */
    public static void checkState(Context context, List<LessonInfoBean> preList, OnCallback callback) {
        // Holds the same objects as preList, so the setters below update the caller's list
        // entries.
        final List<LessonInfoBean> finalList = new ArrayList<>();
        ArrayList<Long> query = new ArrayList<>();
        for (LessonInfoBean dataBean : preList) {
            if (!"3".equals(dataBean.getClientState()) || dataBean.getFileType() == -1) {
                query.add(dataBean.getId());
                finalList.add(dataBean);
            }
        }

        if (ListUtils.isEmpty(query)) {
            callback.callback();
        } else {

            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            // The message reads "Loading...".
            dialog.setMessage("加载中...");
            dialog.show();

            NetworkWrapperAppLib.getLessonState(query, new ApiCallBack<List<LessonStateBean>>() {
                @Override
                public void onSuccess(List<LessonStateBean> data, String message) {
                    dialog.dismiss();
                    // An empty response is treated as not ready: toast, then callback.
                    if (ListUtils.isEmpty(data)) {
                        ToastUtil.showShortToast("视频还未合成，请稍后再试");
                        if (callback != null) {
                            callback.callback();
                        }

                    } else {
                        boolean showToast = false;
                        List<LessonStateBean> query = new ArrayList<>();

                        for (LessonStateBean dataBean : data) {
                            // Same readiness test as above, applied to server states; only ready
                            // states are kept for merging, and one not-ready state is enough for
                            // the toast.
                            if (!"3".equals(dataBean.getClientState()) || dataBean.getFileType() == -1) {
                                showToast = true;
                                continue;
                            }
                            query.add(dataBean);
                        }
                        if (showToast) {
                            ToastUtil.showShortToast("视频还未合成，请稍后再试");
                        }


                        if (query.size() > 0) {
                            for (LessonStateBean lessonStateBean : query) {
                                // The first local lesson with the same id takes the server's state
                                // and file type.
                                for (LessonInfoBean lessonInfoBean : finalList) {
                                    if (lessonInfoBean.getId() == lessonStateBean.getId()) {
                                        lessonInfoBean.setClientState(lessonStateBean.getClientState());
                                        lessonInfoBean.setFileType(lessonStateBean.getFileType());
                                        break;
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // Failure dismisses the dialog, shows the same toast and calls back; any
                    // exception here is swallowed, so the callback is skipped if an earlier step
                    // throws.
                    try {
                        dialog.dismiss();
                        ToastUtil.showShortToast("视频还未合成，请稍后再试");
                        if (callback != null) {
                            callback.callback();
                        }
                    } catch (Exception e) {

                    }

                }


                @Override
                public void onFinish() {

                }
            });
        }
    }


    public interface OnCallback {
        void callback();
    }
}
