/*
 * Two-button dialog that confirms spending class hours on one lesson. The constructor stores the
 * lesson entry, puts its lessonId into the request params and builds the pay request. Confirm
 * sends that request, and cancel cancels it and closes the dialog. On a result above zero, the
 * listener marks the entry paid and asks the hosting CourseUnpayActivity to refresh its list;
 * otherwise it shows a PayFailureDialog. The context passed in must be that activity for the
 * refresh cast to succeed.
 */
package com.zenvevio.course.am.mycourses.dialog;

import android.content.Context;
import android.view.View;

import com.zenvevio.course.am.dialog.CustomTwoBtnDialog;
import com.zenvevio.course.am.mycourses.CourseUnpayActivity;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayDataBean;
import com.zenvevio.course.am.mycourses.network.CoursesPayRequest;
import com.zenvevio.course.am.mycourses.network.CoursesPayResponseListener;
import com.zenvevio.lib.common.customview.ToastDialog;

import java.util.HashMap;
import java.util.Map;

public class PayConfirmDialog extends CustomTwoBtnDialog<PayConfirmDialog>  {
   private Context mContext;
   private String mContentStr;
   private Map<String,Object> mParams;
   private CoursesPayResponseListener coursesPayResponseListener;
   private CoursesPayRequest coursesPayRequest;
   private CoursesUnpayDataBean.DataEntity mCoursesUnpayDataBeanData;

   public PayConfirmDialog(Context context, String content, CoursesUnpayDataBean.DataEntity coursesUnpayDataBean_data) {
      super(context);

      mContext = context;
      mContentStr = content;
      mCoursesUnpayDataBeanData = coursesUnpayDataBean_data;
      // The entry must be non-null, because getLessonId is called on it without a check.
      String mLessonId = coursesUnpayDataBean_data.getLessonId();

      mParams = new HashMap<>();
      mParams.put("lessonId", mLessonId);

      initRequest();
   }

   @Override
   public void setUiBeforShow() {

      setTitleStr("你确定花费课时");

      setContentStr("上课时间为 " + mContentStr);

      getCancelBtn().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (coursesPayRequest != null) {
               coursesPayRequest.cancelRequest();
            }
            dismiss();
         }
      });

      getConfirmBtn().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Disabled while the request is in flight so repeated taps cannot send duplicate pay
            // requests; onFinish enables it again.
            getConfirmBtn().setEnabled(false);

            if (coursesPayRequest != null) {
               coursesPayRequest.requestAsyn(mParams);
            }
         }
      });


   }

   private void initRequest() {
      coursesPayResponseListener = new CoursesPayResponseListener(getContext()) {
         @Override
         public void onFinalDataSuccess(Integer s) {
            super.onFinalDataSuccess(s);

            // A result of 1 marks the lesson paid. A result of 0 or below shows the failure dialog
            // instead.
            if (s > 0) {
               if (mCoursesUnpayDataBeanData != null) {
                  mCoursesUnpayDataBeanData.setIsPay(true);
                  ToastDialog.showToast(mContext,"^_^ 成功花费");
               }

               // The cast throws ClassCastException if the dialog was built with any context other
               // than a CourseUnpayActivity.
               if (mContext != null) {
                  ((CourseUnpayActivity) mContext).notifyAdapterRefresh();
               }
            } else {
               PayFailureDialog payFailureDialog = initPayFailureDialog();

               payFailureDialog.show();
            }
         }

         @Override
         public void onFailure(Throwable t) {
            super.onFailure(t);
            // A request error shows the same failure dialog as a non-positive result.
            PayFailureDialog payFailureDialog = initPayFailureDialog();
            payFailureDialog.show();
         }

         @Override
         public void onFinish() {
            super.onFinish();
            getConfirmBtn().setEnabled(true);
            // Re-enables confirm and closes this dialog when the request finishes.
            PayConfirmDialog.this.dismiss();
         }
      };

      coursesPayRequest = new CoursesPayRequest(coursesPayResponseListener, getContext());

   }

   private PayFailureDialog initPayFailureDialog() {
      PayFailureDialog payFailureDialog = new PayFailureDialog(getContext());
      // The failure dialog can only be closed through its own button, not by a touch outside it.
      payFailureDialog.setCanceledOnTouchOutside(false);
      return payFailureDialog;
   }
}
