/*
 * Builds a modal Android dialog with no title bar from the layout dialog_common and styles it from
 * a CommonDialogStyle. The constructor does all setup in one pass: it inflates the view, attaches
 * it to a Dialog, then fills in the title, line, content and buttons. A zero or null style value
 * keeps the layout's default. Button taps go to the dialogOnClickListener together with the
 * Dialog, and show and dismiss delegate straight to it.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.R;

/**
 * Description:自定义对话框
 */
public class CommonDialog {
    /**
     * Read by the click handlers when a tap happens, not copied when they are created.
     */
    dialogOnClickListener listener2;
    Dialog dialog;
    View dialogView;
    CommonDialogStyle dialogStyle;

    public CommonDialog(Context context, CommonDialogStyle dialogStyle, dialogOnClickListener listener) {
        this.listener2 = listener;
        this.dialogStyle = dialogStyle;
        dialogView = View.inflate(context, R.layout.dialog_common, null);
        dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // Back presses cannot close the dialog, so a listener must call dismiss on the Dialog it
        // receives or the dialog stays open.
        dialog.setCancelable(false);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        if (!dialogStyle.getHasTitle()) {
            // INVISIBLE rather than GONE, so the title keeps its space in the layout.
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setText(dialogStyle.getTitle());
        }

        View vRedLine = dialogView.findViewById(R.id.red_line);
        // Style colors are resource IDs resolved through getResources, so 0 means none was set and
        // the layout's color stays.
        if (dialogStyle.getLinecolor() != 0) {
            vRedLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));
        }

        /**
         * 内容
         */
        TextView contentTextView = (TextView) dialogView.findViewById(R.id.tv_content);
        // A gravity of 0 means none was set, so the content falls back to CENTER_HORIZONTAL.
        if (dialogStyle.getGravity() != 0) {
            contentTextView.setGravity(dialogStyle.getGravity());
        } else {
            contentTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (dialogStyle.getContentText() != null) {
            contentTextView.setText(dialogStyle.getContentText());
        }
        if (dialogStyle.getContentColor() != 0) {
            contentTextView.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));
        }
        /**
         * 左侧按钮
         */
        TextView leftTextView = (TextView) dialogView.findViewById(R.id.tv_left);
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Dialog is passed on but not dismissed here; closing it is the listener's
                // job.
                listener2.leftBtnOnclick(dialog);
            }
        });

        if (dialogStyle.getBtnLeftColor() != 0) {
            leftTextView.setTextColor(context.getResources().getColor(dialogStyle.getBtnLeftColor()));
        }
        if (dialogStyle.getBtnleftText() != null) {
            leftTextView.setText(dialogStyle.getBtnleftText());
        }
        /**
         * 右侧按钮
         */
        TextView rightTextView = (TextView) dialogView.findViewById(R.id.tv_right);
        // When getHasLeftBtn is true, the right button gets its handler, text and color. Otherwise
        // the right button is removed and the divider is hidden, leaving the left button alone.
        if (dialogStyle.getHasLeftBtn()) {

            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener2.rightBtnOnclick(dialog);
                }
            });
            if (rightTextView != null) {
                rightTextView.setText(dialogStyle.getBtnRightText());
            }
            if (dialogStyle.getBtnRightColor() != 0) {
                rightTextView.setTextColor(context.getResources().getColor(dialogStyle.getBtnRightColor()));
            }
        } else {  //只有一个按钮
            View divider = dialogView.findViewById(R.id.divider_line);
            divider.setVisibility(View.INVISIBLE);
            rightTextView.setVisibility(View.GONE);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface dialogOnClickListener {
        void leftBtnOnclick(Dialog dialog);

        void rightBtnOnclick(Dialog dialog);
    }
}
