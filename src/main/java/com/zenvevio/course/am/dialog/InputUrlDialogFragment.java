/*
 * Shows a dialog with a URL text field and confirm and cancel buttons, and hands a non-empty entry
 * to an OnInputListener. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView. Between those two, onActivityCreated prefills the field from the preference
 * stored under PRE_URL, and onStart sizes and centers the window. A confirm with empty text keeps
 * the dialog open; every other click ends in dismiss.
 */
package com.zenvevio.course.am.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.zenvevio.course.am.R;

@SuppressLint("ValidFragment")
public class InputUrlDialogFragment extends SafeDialogFragment {

    private Unbinder unbinder;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Optional: when it is null, a valid confirm still dismisses but reports no URL.
     */
    private OnInputListener inputListener;
    public static final String PRE_URL = "input_pre_url";

    public void setInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_input_url, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cursor goes to the end of the restored text, so a 20-character value puts it at
        // index 20.
        String preUrl = PreferencesUtils.getString(PRE_URL);
        if (preUrl != null) {
            etUrl.setText(preUrl);
            etUrl.setSelection(preUrl.length());
        }
    }

    @Override
    public void onStart() {
        // Screen width less 80dp, which leaves 40dp on each side once centered; on a 1080px screen
        // at density 3 that is 1080 - 240 = 840px.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(80);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch etUrl later.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_ensure, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure:
                String inputUrl = etUrl.getText().toString();
                // Empty input shows a toast and returns before dismiss, so the user can retry.
                if (StringUtils.isEmpty(inputUrl)) {
                    ToastUtil.showShortToast("请填入url");
                    return;
                } else {
                    if (inputListener != null) {
                        inputListener.onInput(inputUrl);
                    }
                }
                break;
        }
        dismiss();
    }

    public interface OnInputListener {
        void onInput(String url);
    }
}
