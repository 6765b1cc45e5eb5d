/*
 * Builds a dialog that cannot be cancelled, shows a crying or smiling fox picture, and sits near
 * the top of the screen at an offset that depends on the picture. The constructor does all the
 * work: it inflates the layout and sets up the window. It then fills the title, divider line,
 * content, highlighted words and the two buttons from the given style. Button taps only call the
 * listener with the dialog, so closing it is left to the listener or to dismiss().
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.R;

import com.cyvozo.lib.basic.utils.StringFormatUtil;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

/**
 * 带有狐狸的Dialog
 */

public class WithFoxDialog {
    View dialogView;
    Dialog dialog;
    CommonDialogStyle dialogStyle;
    boolean isCry;
    /**
     * Called from both button click handlers, so it must be non-null once a button can be tapped.
     */
    dialogOnClickListener listener2;

    public interface dialogOnClickListener {
        void leftBtnOnclick(Dialog dialog);

        void rightBtnOnclick(Dialog dialog);
    }

    /**
     * 创建一个带狐狸头Dialog
     * @param context           环境
     * @param dialogStyle       dialog要显示的内容
     * @param isCry             是否哭
     * @param listener          点击事件监听
     */
    public WithFoxDialog(Context context, CommonDialogStyle dialogStyle, boolean isCry, dialogOnClickListener listener) {
        this.listener2 = listener;
        this.dialogStyle = dialogStyle;
        this.isCry = isCry;
        dialogView = View.inflate(context, R.layout.dialog_with_fox, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // The back key and outside taps do not close the dialog, so the buttons or dismiss() are
        // the only ways out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // With TOP gravity, the params.y set below is a downward pixel offset from the top edge,
        // taken from a different dimension for each picture.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        ImageView img_pic = (ImageView) dialogView.findViewById(R.id.img_pic);
        if (isCry) {
            img_pic.setImageResource(R.mipmap.fox_cry);
            params.y = context.getResources().getDimensionPixelSize(R.dimen.dialog_cry_top);
        } else {
            img_pic.setImageResource(R.mipmap.fox_smile);
            params.y = context.getResources().getDimensionPixelSize(R.dimen.dialog_smile_top);
        }
        window.setAttributes(params);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        // The Boolean from getHasTitle() is unboxed here, so the style must carry a non-null
        // value; title text is parsed as HTML.
        if (!dialogStyle.getHasTitle()) {//无标题
            title.setVisibility(View.GONE);
        } else {
            title.setText(Html.fromHtml(dialogStyle.getTitle()));
        }
        View redLine = dialogView.findViewById(R.id.red_line);
        // The line colour is a resource ID; when it is 0 the layout's colour is kept and the line
        // is only made visible.
        if (dialogStyle.getLinecolor() != 0) {
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));  //横线颜色
        } else {
            redLine.setVisibility(View.VISIBLE);     //默认
        }

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setGravity(dialogStyle.getGravity());
        // Null or empty content hides the text view; the highlight pass below only calls setText
        // and leaves that visibility as it is.
        if (!StringUtils.isEmpty(dialogStyle.getContentText()))  //内容不为null
            tv_content.setText(dialogStyle.getContentText());
        else tv_content.setVisibility(View.GONE);
        if (dialogStyle.getContentColor() != 0) {
            tv_content.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));
        }
        String content = dialogStyle.getContentText();
        StringFormatUtil sfu = new StringFormatUtil(context, content);
        ArrayList highTextlists = dialogStyle.getHighTextlists();
        // Each entry is cast to String and passed with the red_fb5156 colour to the same
        // StringFormatUtil, whose result then replaces the plain text set above.
        if (highTextlists != null && highTextlists.size() > 0) {
            String ss;
            for (int i = 0; i < highTextlists.size(); i++) {
                ss = (String) highTextlists.get(i);
                sfu.setHigh(ss, R.color.red_fb5156).fillColor();
            }
            tv_content.setText(sfu.getResult());
        }

        TextView tv_left = (TextView) dialogView.findViewById(R.id.tv_left);
        // getHasLeftBtn() is unboxed here as well. Without a left button the divider becomes
        // INVISIBLE, so it still takes up space, while the button becomes GONE. A null left text
        // keeps the layout's text.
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

        // The right button is always wired and its text set without a null check, whatever the
        // style says about the left one.
        TextView tv_right = (TextView) dialogView.findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.rightBtnOnclick(dialog);
            }
        });
        tv_right.setText(dialogStyle.getBtnRightText());
        if (dialogStyle.getBtnRightColor() != 0) { //默认
            tv_right.setTextColor(context.getResources().getColor(dialogStyle.getBtnRightColor()));
        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();

    }

}
