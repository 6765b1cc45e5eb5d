/*
 * One-button dialog telling the user the lesson was closed automatically. Confirming and pressing
 * back both post a CloseCurrentLesson event on RxBus with isToast set to false.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.course.am.dialog.CustomOneBtnDialog;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;

/**
 * 说明：关闭课堂的提示框
 */

public class CloseLessonDialog extends CustomOneBtnDialog<CloseLessonDialog> {
    private Context mContext;

    public CloseLessonDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void setUiBeforShow() {
        setTitleStr("关闭提醒");
        setContentStr("未按照规定要求开始上课，系统已自动关闭本节课程");
        setConfirmStr("确定");
        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the close event goes out on the bus.
                CloseLessonDialog.this.dismiss();
                CloseCurrentLesson event = new CloseCurrentLesson();
                // isToast is false on both exit paths, so receivers get the same event whichever
                // way the user leaves.
                event.isToast = false;
                RxBus.getInstance().send(event);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseCurrentLesson closeCurrentLesson = new CloseCurrentLesson();
            closeCurrentLesson.isToast = false;
            RxBus.getInstance().send(closeCurrentLesson);
        }
        // The back key still goes to the superclass after the event is sent, so its normal
        // handling runs as well.
        return super.onKeyDown(keyCode, event);
    }
}
