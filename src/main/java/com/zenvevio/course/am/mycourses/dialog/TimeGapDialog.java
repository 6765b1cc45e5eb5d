/*
 * Confirmation dialog that withdraws the user from a lesson. Confirming sends a withdraw request
 * for mLessonId through NetworkWrapper and dismisses the dialog at once, without waiting for the
 * reply. The Subscriber then reports the outcome as a toast on mContext: code 0 means success, any
 * other code shows the server's message, a null response shows nothing, and a request error shows
 * a retry prompt. The title is fixed, while the body text and confirm label come from the
 * constructor.
 */
package com.zenvevio.course.am.mycourses.dialog;

import android.content.Context;
import android.view.View;

import com.zenvevio.course.am.dialog.CustomTwoBtnDialog;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.lesson.WithdrawBean;

import rx.Subscriber;

public class TimeGapDialog extends CustomTwoBtnDialog<TimeGapDialog> {
    private Context mContext;
    private final String mLessonId;
    private final String mConfirmStr;
    private String mContentStr;

    public TimeGapDialog(Context c, String lessonId,String contentStr,String confirmStr) {
        super(c);
        mContext = c;
        mLessonId = lessonId;
        mContentStr = contentStr;
        mConfirmStr = confirmStr;
    }



    @Override
    public void setUiBeforShow() {
        setTitleStr("申请取消课程");
        setContentStr(mContentStr);
        setConfirmStr(mConfirmStr);
        getCancelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results arrive through this Subscriber; because dismiss follows immediately, its
                // callbacks touch only mContext, never the dialog's views.
                NetworkWrapper.WithDrawBean(mLessonId, new Subscriber<WithdrawBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("test", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("test", "onError；；；e:" + e.getMessage());
                        ToastDialog.showToast(mContext, "请求出错，请重试！");
                    }

                    @Override
                    public void onNext(WithdrawBean withdrawBean) {
                        Log.i("test", "onNext;;;withdrawBean:" + withdrawBean);
                        // A null response is only logged, with no toast.
                        if (withdrawBean != null) {
                            if (withdrawBean.code == 0) {
                                ToastDialog.showToast(mContext, "退课成功");
                            } else {
                                ToastDialog.showToast(mContext, withdrawBean.message);
                            }
                        }
                    }
                });
                dismiss();
            }
        });
    }
}
