/*
 * Fills a plain dialog with no picture and no window placement from a style of this package:
 * title, divider line, content, highlighted words and two buttons, with taps routed to the
 * listener. Highlighted words get both the red_fb5156 colour and the text_18sp size. Callers can
 * reach the inflated view and allow outside taps to cancel. The static showMobileDialog builds a
 * ready-made call prompt on top of this class.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.core.utils.StringFormatUtil;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

/**
 * 不带有狐狸的Dialog
 */

public class WithoutFoxDialog {
    View dialogView;
    Dialog dialog;
    CommonDialogStyle dialogStyle;
    dialogOnClickListener listener2;

    public interface dialogOnClickListener {
        void leftBtnOnclick(Dialog dialog);

        void rightBtnOnclick(Dialog dialog);
    }

    /**
     * 创建一个不带狐狸头的Dialog
     */
    public WithoutFoxDialog(Context context, CommonDialogStyle dialogStyle, dialogOnClickListener listener) {
        this.listener2 = listener;
        this.dialogStyle = dialogStyle;
        dialogView = View.inflate(context, R.layout.dialog_without_fox, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // Back key and outside taps are blocked here; setCanceledOnTouchOutside can turn outside
        // taps back on later.
        dialog.setCancelable(false);

        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        // The Boolean from getHasTitle() is unboxed, so the style must carry a non-null hasTitle;
        // the title is parsed as HTML.
        if (!dialogStyle.getHasTitle()) //无标题
            title.setVisibility(View.GONE);
        else
            title.setText(Html.fromHtml(dialogStyle.getTitle()));
        View redLine = dialogView.findViewById(R.id.red_line);
        // A line colour of 0 keeps the layout's colour and only makes sure the line is visible.
        if (dialogStyle.getLinecolor() != 0) {
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));
        } else //默认内容
            redLine.setVisibility(View.VISIBLE);

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        //设置内容位置
        tv_content.setGravity(dialogStyle.getGravity());
        // Null or empty content hides the view; later setText calls from the highlight pass do not
        // make it visible again.
        if (!StringUtils.isEmpty(dialogStyle.getContentText())) //内容不为null
            tv_content.setText(dialogStyle.getContentText());
        else
            tv_content.setVisibility(View.GONE);
        if (dialogStyle.getContentColor() != 0)//默认颜色
            tv_content.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));

        String content = dialogStyle.getContentText();
        StringFormatUtil sfu = new StringFormatUtil(context, content);
        ArrayList highTextlists = dialogStyle.getHighTextlists();
        if (highTextlists != null && highTextlists.size() > 0) {
            String ss;
            for (int i = 0; i < highTextlists.size(); i++) {
                ss = (String) highTextlists.get(i);
                // For each entry, both colour and size are applied on the same StringFormatUtil,
                // and the combined result replaces the plain content once the loop ends.
                sfu.setHigh(ss,R.color.red_fb5156).setSize(ss, R.dimen.text_18sp).fillColor().fontSize();
            }
            tv_content.setText(sfu.getResult());
        }

        TextView tv_left = (TextView) dialogView.findViewById(R.id.tv_left);
        // Unboxes getHasLeftBtn(), so it must be non-null. Without a left button the divider goes
        // INVISIBLE and keeps its space, while the button goes GONE.
        if (dialogStyle.getHasLeftBtn()) {
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener2.leftBtnOnclick(dialog);
                }
            });

            if (dialogStyle.getBtnLeftColor() != 0) { //默认
                tv_left.setTextColor(context.getResources().getColor(dialogStyle.getBtnLeftColor()));//设置颜色
            }
            if (dialogStyle.getBtnleftText() != null)
                tv_left.setText(dialogStyle.getBtnleftText()); //设置内容
        } else {  //如果没有左边按钮就设置View.GONE;
            dialogView.findViewById(R.id.divider_line).setVisibility(View.INVISIBLE);
            tv_left.setVisibility(View.GONE);
        }

        TextView tv_right = (TextView) dialogView.findViewById(R.id.tv_right);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.rightBtnOnclick(dialog);
            }
        });
        if (tv_right != null)
            tv_right.setText(dialogStyle.getBtnRightText());
        if (dialogStyle.getBtnRightColor() != 0) { //默认
            tv_right.setTextColor(context.getResources().getColor(dialogStyle.getBtnRightColor()));
        }

    }
    /**
     * Returns the inflated root, so callers can look up and change its child views after
     * construction.
     */
    public View getDialogView(){
        return dialogView;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * Passing true lets a tap outside the window cancel the dialog, which the constructor
     * otherwise blocks.
     */
    public void setCanceledOnTouchOutside(boolean value) {
        dialog.setCanceledOnTouchOutside(value);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * A null context returns without showing anything. The new dialog is not kept anywhere, so
     * only its buttons can close it.
     */
    public static void showMobileDialog(final Context context, String content, final String mobile) {
        if (context == null)
            return;

        // Empty content text hides the content view, and the caller's content becomes the HTML
        // title. The left button reads "取消" and the right "呼叫"; colours of 0 keep the layout
        // defaults, and no highlight list is set.
        CommonDialogStyle dialogStyle5 = new CommonDialogStyle("", "取消", "呼叫",
                true,
                0, 0, 0, Gravity.LEFT, content,
                true,
                0);
        new WithoutFoxDialog(context,
                dialogStyle5,
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        // Cancels first, then opens the dialer with a "tel:" URI built from
                        // mobile. Any exception from starting the activity is dropped, so a failed
                        // launch just leaves the dialog closed.
                        dialog.cancel();
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            context.startActivity(intent);//启动拨打电话界面
                        } catch (Exception e) {

                        }
                    }
                }).show();
    }

}
