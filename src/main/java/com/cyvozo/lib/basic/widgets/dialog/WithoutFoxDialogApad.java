/*
 * Builds the same confirm dialog as WithoutFoxDialog from a CommonDialogStyle in its constructor,
 * driven by show(), isShow() and dismiss(). Its window background is transparent, and the title is
 * set as plain text rather than HTML. A custom content view in the style is ignored, emphasized
 * substrings go through fontSizeApad(), and show() and dismiss() swallow any exception. There is
 * no null-context check, so a context is required.
 */
package com.cyvozo.lib.basic.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.utils.StringFormatUtil;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

/**
 * 无狐狸Dialog
 */
public class WithoutFoxDialogApad {

    View  dialogView;
    Dialog dialog;
    dialogOnClickListener listener2;
    CommonDialogStyle dialogStyle;

    public WithoutFoxDialogApad(Context context, CommonDialogStyle dialogStyle2, dialogOnClickListener listener) {
        this.listener2 = listener;
        this.dialogStyle = dialogStyle2;
        dialogView = View.inflate(context, R.layout.dialog_without_fox, null);
        dialog = new Dialog( context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window background so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        dialog.setCancelable(false);
        TextView   tvTitle = dialogView.findViewById(R.id.tv_title);
        if (!dialogStyle2.getHasTitle()) {
            tvTitle.setVisibility(View.GONE);
        }else {
            // Set as plain text, so any HTML tags in the title appear literally.
            tvTitle.setText(dialogStyle2.getTitle());
        }
        View redLine = dialogView.findViewById(R.id.red_line);
        // A value of 0 means no divider color, so the layout background is kept.
        if (dialogStyle2.getLinecolor() != 0){
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle2.getLinecolor()));
        }else {
            redLine.setVisibility(View.VISIBLE);
        }
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setGravity(dialogStyle2.getGravity());
        if (!StringUtils.isEmpty(dialogStyle2.getContentText())){
            tvContent.setText(dialogStyle2.getContentText());
        }else  {
            tvContent.setVisibility(View.GONE);
        }
        // A value of 0 keeps the layout's text color.
        if (dialogStyle2.getContentColor() != 0){
            tvContent.setTextColor(context.getResources().getColor(dialogStyle2.getContentColor()));
        }
        String text = dialogStyle2.getContentText();
        // The builder is always created, but its result replaces the body only when the highlight
        // list is non-empty; each substring gets the red color and 18sp dimension resources.
        StringFormatUtil spanBuilder=new StringFormatUtil(context,text);
        ArrayList list =  dialogStyle2.getHighTextlists();
        if (list != null && list.size() > 0){
            for (String s: (ArrayList<String>) list
            ) {
                spanBuilder.setHigh(s, R.color.red_fb5156).setSize(s,R.dimen.text_18sp).fillColor().fontSizeApad();
            }
            tvContent.setText(spanBuilder.getResult());
        }
        TextView tvLeft = dialogView.findViewById(R.id.tv_left);
        // Without a left button, that view is removed from the layout and the divider becomes
        // invisible.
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
        // Always wired to rightBtnOnclick with this Dialog, and closing is left to the listener.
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

    public void show(){
        // Exceptions from show(), such as a BadTokenException when the Activity's window is gone,
        // are discarded, so a failed show leaves isShow() false.
        try {
            dialog.show();
        }catch (Exception e){

        }

    }

    public boolean isShow(){
      return  dialog.isShowing();
    }

    public void dismiss(){
        try {
            dialog.dismiss();
        }catch (Exception e){

        }
    }

   public interface     dialogOnClickListener{
       void leftBtnOnclick(Dialog dialog);
       void rightBtnOnclick(Dialog dialog);
   }



}
