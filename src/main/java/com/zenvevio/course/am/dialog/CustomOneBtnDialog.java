/*
 * Builds a one-button dialog on the flyco BaseDialog. onCreateView inflates the
 * custom_onebtn_dialog layout and caches its title, content and confirm views, which the setters
 * and getters then expose. The setters write straight into those cached views, so they only work
 * once onCreateView has run.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * 自定义One Btn Dialog
 */
public abstract class CustomOneBtnDialog<T extends CustomOneBtnDialog<T>> extends com.flyco.dialog.widget.base.BaseDialog<T> {

    /**
     * Assigned in onCreateView and null until then.
     */
    TextView titleView;
    TextView contentView;
    Button confirmBtn;

    public CustomOneBtnDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // With a null root, the layout's root layout attributes are not applied at this point.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_onebtn_dialog, null, false);
        titleView = inflate.findViewById(R.id.dialog_title);
        contentView = inflate.findViewById(R.id.dialog_content);
        confirmBtn = inflate.findViewById(R.id.dialog_confirm_btn);
        return inflate;
    }

    /**
     * 标题文字内容
     */
    public void setTitleStr(String titleStr) {
        titleView.setText(titleStr);
    }

    /**
     * 正文文字内容
     */
    public void setContentStr(String contentStr) {
        contentView.setText(contentStr);
    }

    /**
     * 确认按钮文字内容
     */
    public void setConfirmStr(String confirmStr) {
        confirmBtn.setText(confirmStr);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }

}
