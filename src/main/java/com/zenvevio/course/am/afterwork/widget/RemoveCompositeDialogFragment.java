/*
 * A borderless dialog with a single acknowledge button. The layout is inflated and ButterKnife
 * wires the button's click to onViewClicked. In onStart the window is made transparent, sized to
 * its content and centered, and the back key is swallowed so the button is the only way out.
 * Tapping it calls the base class's choose listener, if one is set, and then dismisses the dialog.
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

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

public class RemoveCompositeDialogFragment extends BaseDialogFragment {


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_composite, container, false);
        // The title feature is requested here, before the fragment's view is placed into the
        // dialog, because window features cannot be requested once content has been set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes back key events, both down and up, so the back key
                    // never closes the dialog; all other keys fall through to normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        return true;                // true拦截
                    else
                        return false;                // false分发
                }
            });
            // The dialog is sized to its content and centered here, where the dialog and its
            // window exist, instead of keeping the theme's default size.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @OnClick(R.id.tv_know)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                if (onChooseClickListener != null) {
                    onChooseClickListener.onOk();
                }
                // The dialog is dismissed after the callback whether or not a listener was set.
                dismiss();
                break;
            default:
                break;
        }
    }

}
