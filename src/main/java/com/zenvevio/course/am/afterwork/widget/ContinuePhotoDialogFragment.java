/*
 * A two-button choice dialog that passes the answer to the listener the caller attaches right
 * after show(). tv_continue becomes onOk, tv_cancel becomes onCancel, and either click closes the
 * dialog. onStart gives the window no title, a transparent background, wrap-content size and
 * centred gravity.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

/**
 * Asks whether to go on taking answer photos: continue (onOk) or cancel (onCancel); back is ignored.
 */
public class ContinuePhotoDialogFragment extends BaseDialogFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_continue_photo, container, false);
        // Requested before the inflated view is attached, which is when a window feature can still
        // be changed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clearing the window background removes the default dialog frame, leaving only the
            // layout's drawing.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes only the back key; other keys fall through to normal handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            // Window size and gravity are set here because getDialog() only has a window once the
            // dialog has been created.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_continue})
    public void onViewClicked(View view) {
        // Any bound view other than tv_continue, meaning tv_cancel, counts as cancel.
        if (onChooseClickListener != null) {
            if (view.getId() == R.id.tv_continue) {
                onChooseClickListener.onOk();
            } else {
                onChooseClickListener.onCancel();
            }
        }
        // Closes on every click, with or without a listener, so no second answer can follow.
        dismiss();
    }
}
