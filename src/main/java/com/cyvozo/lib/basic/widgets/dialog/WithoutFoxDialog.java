/*
 * Builds a two-button confirm dialog from a CommonDialogStyle. The constructor inflates
 * dialog_without_fox and applies the title, the divider color, the body (a custom view, plain
 * text, or text with emphasized substrings) and the button labels and colors. Button taps go to a
 * dialogOnClickListener together with the underlying Dialog. The caller then uses show(),
 * isShow(), setCanceledOnTouchOutside() and dismiss(), all of which act on that Dialog.
 * showMobileDialog is a ready-made use that asks for confirmation before opening the phone dialer.
 */
package com.cyvozo.lib.basic.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.utils.StringFormatUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 无狐狸Dialog
 */
public class WithoutFoxDialog {

    View  dialogView;
    Dialog dialog;
    dialogOnClickListener listener2;
    CommonDialogStyle dialogStyle;

    /**
     * A null context returns right after the style and listener are stored, leaving dialogView and
     * dialog null. A usable dialog therefore needs a non-null context at construction.
     */
    public WithoutFoxDialog(Context context,CommonDialogStyle dialogStyle2,dialogOnClickListener listener) {
        this.listener2 = listener;
        this.dialogStyle = dialogStyle2;
        if (context == null) return;
        dialogView = View.inflate(context, R.layout.dialog_without_fox, null);
        dialog = new Dialog( context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // Back press does not close the dialog, so the listener has to close it through the Dialog
        // it receives.
        dialog.setCancelable(false);
        TextView   tvTitle = dialogView.findViewById(R.id.tv_title);
        if (!dialogStyle2.getHasTitle()) {
            tvTitle.setVisibility(View.GONE);
        }else {
            // The title is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            tvTitle.setText(Html.fromHtml(dialogStyle2.getTitle()));
        }
        View redLine = dialogView.findViewById(R.id.red_line);
        // The line color is a resource ID. A value of 0 keeps the layout's background and only
        // makes sure the line is visible.
        if (dialogStyle2.getLinecolor() != 0){
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle2.getLinecolor()));
        }else {
            redLine.setVisibility(View.VISIBLE);
        }
        LinearLayout llContentLayout = dialogView.findViewById(R.id.ll_content_layout);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setGravity(dialogStyle2.getGravity());
        // A custom view replaces every child of the body container, and all the text, color and
        // highlight handling below is then skipped.
        if (dialogStyle2.getContentView() != null){
          llContentLayout.removeAllViews();
          llContentLayout.addView(dialogStyle2.getContentView());
        }else {
            if (!StringUtils.isEmpty(dialogStyle2.getContentText())){
                tvContent.setText(dialogStyle2.getContentText());
            }else  {
                tvContent.setVisibility(View.GONE);
            }
            // A content color of 0 keeps the layout's text color; any other value is looked up as
            // a color resource.
            if (dialogStyle2.getContentColor() != 0){
                tvContent.setTextColor(context.getResources().getColor(dialogStyle2.getContentColor()));
            }
            String text = dialogStyle2.getContentText();
            // For each substring, the builder gets the color R.color.red_fb5156 and the size
            // R.dimen.text_18sp. The built result then overwrites the plain text set above. With a
            // null or empty list, the plain text stays.
            StringFormatUtil spanBuilder=new StringFormatUtil(context,text);
            ArrayList list =  dialogStyle2.getHighTextlists();
            if (list != null && list.size() > 0){
                for (String s: (ArrayList<String>) list
                ) {
                    spanBuilder.setHigh(s, R.color.red_fb5156).setSize(s,R.dimen.text_18sp).fillColor().fontSize();
                }
                tvContent.setText(spanBuilder.getResult());
            }
        }
        TextView tvLeft = dialogView.findViewById(R.id.tv_left);
        // Without a left button, that view leaves the layout and the divider turns invisible but
        // keeps its space, so only the right button remains.
        if (dialogStyle2.getHasLeftBtn()){
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener2.leftBtnOnclick(dialog);
                }
            });
            if (dialogStyle2.getBtnLeftColor() != 0){
                tvLeft.setTextColor(context.getResources().getColor(dialogStyle2.getBtnLeftColor()));
            }

            if (dialogStyle2.getBtnleftText() != null){
                tvLeft.setText(dialogStyle2.getBtnleftText());
            }
        }else {
            View dividerLine = dialogView.findViewById(R.id.divider_line);
            dividerLine.setVisibility(View.INVISIBLE);
            tvLeft.setVisibility(View.GONE);
        }
        TextView tvRight = dialogView.findViewById(R.id.tv_right);
        // The right button is always shown and wired to rightBtnOnclick.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.rightBtnOnclick(dialog);
            }
        });
        if (tvRight != null){
            tvRight.setText(dialogStyle2.getBtnRightText());
        }
        if (dialogStyle2.getBtnRightColor() != 0){
            tvRight.setTextColor(context.getResources().getColor(dialogStyle2.getBtnRightColor()));
        }



    }

    public View getDialogView(){
        return dialogView;
    }



    public void show(){
        dialog.show();
    }

    public boolean isShow(){
      return  dialog.isShowing();
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }



    public void dismiss(){
      dialog.dismiss();
    }
   /**
    * Both callbacks receive the Dialog itself so handlers can cancel or dismiss it, because a tap
    * does not close the dialog on its own.
    */
   public interface     dialogOnClickListener{
       void leftBtnOnclick(Dialog dialog);
       void rightBtnOnclick(Dialog dialog);
   }


    /**
     * 拨打电话dialog
     *  @param title 标题
     * @param mobile 电话号码
     *
     */
    public static void showMobileDialog(final Context context, String title, final String mobile) {
        // A null context does nothing, and a destroyed Activity is skipped silently. A missing
        // title or number instead shows a toast asking the user to refresh.
        if(context == null){
            return;
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mobile)) {
            if(context instanceof Activity){
                if(((Activity)context).isDestroyed()){
                    return;
                }
            }

            // The empty body text hides the text view. The labels are cancel and call, the gravity
            // is LEFT and the title is shown, while 0 keeps the default colors and divider.
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("",
                    "取消",
                    "呼叫",
                    true,
                    0,
                    0,
                    0,
                    Gravity.LEFT,
                    title,
                    true,0);
            WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                }
                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    // Cancels first, then opens the dialer with the number prefilled through a
                    // tel: URI. ACTION_DIAL needs no call permission, and any failure to start it,
                    // such as having no dialer app, is ignored.
                    dialog.cancel();
                    try {
                        Intent intent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                        context.startActivity(intent);
                    }catch (Exception e){

                    }

                }
            });
            withoutFoxDialog.show();
        } else {
            ToastUtil.showShortToast("数据异常,请刷新后重试");
        }
    }






}
