/*
 * Dialog that shows a message and a phone number, with cancel and call buttons. The two-argument
 * constructor stores the content and number in the arguments bundle. onViewCreated reads the
 * bundle back, fills the text views and keeps the number in mobile for the call button. The
 * view-binding class routes both button clicks to onViewClicked, which either just dismisses the
 * dialog or opens the dialer first and then dismisses.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlario.zml.R;

/**
 *  拨打电话弹窗
 */
@SuppressLint("ValidFragment")
public class CallDialog extends DialogFragment {
    /**
     * tv_content is resolved through the imported R class, while the other ids use the fully
     * qualified R of the course package.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(com.zenvevio.course.am.R.id.tv_mobile)
    TextView tvmobile;

    /**
     * Bundle keys shared by the constructor and onViewCreated; they must stay identical in both
     * places.
     */
    private final String KEY_CONTENT = "key_content";
    private final String KEY_MOBILE = "key_mobile";
    private String mobile;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the restored
     * arguments still hold the content and number.
     */
    public CallDialog(){}

    /**
     * Data goes into the arguments rather than fields so that it survives the fragment being
     * recreated.
     */
    public CallDialog(String content,String mobile){
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT,content);
        bundle.putString(KEY_MOBILE,mobile);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar; it has to be requested before the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(com.zenvevio.course.am.R.layout.dialog_call,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A transparent window background lets the layout's own shape show, and WRAP_CONTENT
            // sizes the window to that layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                                      .LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to have been set; otherwise getArguments() returns null and this line
        // throws.
        tvContent.setText(bundle.getString(KEY_CONTENT,""));
        mobile = bundle.getString(KEY_MOBILE,"");
        // A non-empty number gets a question mark appended, so "12345" is shown as "12345?"; an
        // empty number is shown as blank.
        tvmobile.setText(TextUtils.isEmpty(mobile) ? "" : mobile + "?");
    }

    @OnClick({com.zenvevio.course.am.R.id.tv_cancel, com.zenvevio.course.am.R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zenvevio.course.am.R.id.tv_cancel:
                dismiss();
                break;
            case com.zenvevio.course.am.R.id.tv_call:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission. Any failure is ignored, and the dialog closes either way.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                } catch (Exception e) {
                }
                dismiss();
                break;
        }
    }
}
