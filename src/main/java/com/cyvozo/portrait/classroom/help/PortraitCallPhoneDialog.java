/*
 * Shows a contact name and phone number in a centred dialog 275 dp wide. newIntent() stores both
 * values as fragment arguments, which are read back when the view is created. Cancel only
 * dismisses the dialog. Call now opens the dialer with the number filled in, ignores any failure
 * and then dismisses.
 */
package com.cyvozo.portrait.classroom.help;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.portrait.classroom.R;

/**
 *  Function:拨打电话对话框
 *
 */
public class PortraitCallPhoneDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "callPhone";
    private static final String ARGUMENT_NAME = "argument_name";
    private static final String ARGUMENT_PHONE = "argument_phone";
    private TextView tv_name;
    private TextView tv_phone;

    /**
     * Values go through the arguments bundle, so they survive the fragment being recreated;
     * building the fragment with the plain constructor leaves the arguments null and breaks
     * onViewCreated().
     */
    public static PortraitCallPhoneDialog newIntent(String name, String phone) {
        PortraitCallPhoneDialog fragment = new PortraitCallPhoneDialog();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_NAME, name);
        args.putString(ARGUMENT_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The width is 275 dp converted to pixels; the height follows the content.
        window.setLayout(ScreenUtils.dp2px(275.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's XML layout params are dropped and the window
        // size set in onActivityCreated applies.
        return LayoutInflater.from(getActivity()).inflate(R.layout.portrait_dialog_call_phone, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(bundle.getString(ARGUMENT_NAME));
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setText(bundle.getString(ARGUMENT_PHONE));
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_call_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_call_now) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. Any exception, for example when no app handles the intent, is
                // swallowed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + getArguments().getString(ARGUMENT_PHONE)));
                startActivity(intent);
            } catch (Exception ignored) {
            }
            // The dialog closes whether or not the dialer opened; the state-loss variant avoids an
            // exception if state has already been saved.
            dismissAllowingStateLoss();
        }
    }
}
