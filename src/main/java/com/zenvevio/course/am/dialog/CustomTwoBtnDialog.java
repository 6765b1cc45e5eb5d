/*
 * Abstract two-button dialog on the flyco BaseDialog that inflates a title, content, cancel and
 * confirm layout in onCreateView and keeps the four widgets in fields. The text setters and
 * getters read those fields, so they only work after onCreateView has run; before that the fields
 * are null and the setters throw.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * The self-referencing type parameter is handed to BaseDialog<T>, so T is the concrete subclass
 * type.
 */
public abstract class CustomTwoBtnDialog<T extends CustomTwoBtnDialog<T>>
        extends com.flyco.dialog.widget.base.BaseDialog<T> {

    TextView titleView;
    TextView contentView;
    Button cancelBtn;
    Button confirmBtn;

    public CustomTwoBtnDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // With a null root nothing is attached here; attaching is left to whoever receives the
        // returned view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_twobtn_dialog, null, false);
        titleView = (TextView) inflate.findViewById(R.id.dialog_title);
        contentView = (TextView) inflate.findViewById(R.id.dialog_content);
        cancelBtn = (Button) inflate.findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) inflate.findViewById(R.id.dialog_confirm_btn);

        return inflate;
    }

    public void setTitleStr(String text){
        titleView.setText(text);
    }

    public void setContentStr(String text){
        contentView.setText(text);
    }

    public void setCancelStr(String text){
        cancelBtn.setText(text);
    }

    public void setConfirmStr(String text){
        confirmBtn.setText(text);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }
}
