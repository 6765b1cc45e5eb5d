/*
 * Wraps three NetworkWrapper calls, each with a Subscriber that turns the reply into a view
 * callback. Success goes to the view's data method, while a non-success code or a network error
 * goes to its message method. Each instance serves one view: the report constructor leaves
 * mReviewView null and the review constructor leaves mReportView null, so only the methods
 * matching the constructor used may be called. The Context arguments are not kept.
 */
package com.zenvevio.course.am.reviewlesson.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.reviewlesson.view.LessonReportView;
import com.zenvevio.course.am.reviewlesson.view.ReviewLessonView;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;

import rx.Subscriber;

/**
 * Lesson report and lesson evaluations: the report for LessonReportView, the student's evaluation
 * and sending a new one for ReviewLessonView. Report and query answer code "1" on success, sending
 * answers "0".
 */
public class LessonReportPresenterImp {
    /**
     * Shown for any transport failure, in place of the exception text.
     */
    private static final String NET_ERROR = "网络出现问题，请稍后再试";

    private LessonReportView mReportView;
    private ReviewLessonView mReviewView;

    public LessonReportPresenterImp(Context context, LessonReportView view) {
        mReportView = view;
    }

    public LessonReportPresenterImp(Context context, ReviewLessonView view) {
        mReviewView = view;
    }

    public void getDetail(Context context, String lessonId) {
        NetworkWrapper.lessonReport(lessonId, new Subscriber<LessonReportBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network failure also ends the progress indicator, using the fixed message.
                mReportView.closeProgress(NET_ERROR);
            }

            @Override
            public void onNext(LessonReportBean bean) {
                if ("1".equals(bean.getCode())) {
                    mReportView.loadLessonReport(bean);
                } else {
                    // Any code other than "1", including null, passes the server's message to
                    // closeProgress.
                    mReportView.closeProgress(bean.getMessage());
                }
            }
        });
    }

    /**
     * The reply is delivered to ReviewLessonView.queryEvaluate, not to showEvaluate.
     */
    public void queryEvaluate(Context context, String lessonUid, String mobile, String password) {
        NetworkWrapper.queryevaluate(lessonUid, mobile, password, new Subscriber<EvaluateSimpleBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mReviewView.showMessage(NET_ERROR);
            }

            @Override
            public void onNext(EvaluateSimpleBean bean) {
                if ("1".equals(bean.getCode())) {
                    mReviewView.queryEvaluate(bean);
                } else {
                    mReviewView.showMessage(bean.getMessage());
                }
            }
        });
    }

    public void submitEvaluate(Context context, String lessonUid, String lessonType, JsonArray evaluateInfo,
                               String mobile, String password) {
        NetworkWrapper.addevaluate(context, lessonUid, lessonType, evaluateInfo, mobile, password, new Subscriber<JudgeLessonBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mReviewView.showMessage(NET_ERROR);
            }

            @Override
            public void onNext(JudgeLessonBean bean) {
                // Only the first entry of the reply's message list is used. A null or empty list
                // gives "" for both outcomes.
                String msg = bean.getMsg() != null && !bean.getMsg().isEmpty() ? bean.getMsg().get(0) : "";
                // Sending counts as done only on code "0", whereas the other two calls succeed on
                // "1".
                if ("0".equals(bean.getCode())) {
                    mReviewView.evaluateSuccess(msg);
                } else {
                    mReviewView.showMessage(msg);
                }
            }
        });
    }
}
