/*
 * Confirmation dialog that asks to cancel a course by phone. When the CALL_PHONE permission is
 * already granted, the confirm button calls mPhoneNum directly; otherwise it requests that
 * permission and places no call in that click. The body text and confirm label come from the
 * constructor, while the title is fixed. The given Context must be an Activity for the permission
 * request, and a CourseDetailActivity when the call is started. Both buttons dismiss the dialog.
 */
package com.zenvevio.course.am.mycourses.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zenvevio.course.am.dialog.CustomTwoBtnDialog;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;

public class CourseChangeDialog extends CustomTwoBtnDialog<CourseChangeDialog>{
    private Context mContext;
    private  String mPhoneNum;
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0;
    private String mContentStr;
    private final String mConfirmStr;

    public CourseChangeDialog(Context c,String phoneNum,String contentStr,String confirmStr) {
        super(c);
        mContext = c;
        mPhoneNum = phoneNum;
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
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    // ACTION_CALL dials without asking the user again, which is why the permission
                    // check comes first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNum));
                    ((CourseDetailActivity)mContext).startActivity(intent);
                }
                dismiss();
            }
        });
    }
}
