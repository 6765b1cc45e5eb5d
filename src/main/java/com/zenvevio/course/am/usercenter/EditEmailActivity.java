/*
 * Shows the current email in the shared edit layout and checks the typed value against Android's
 * email pattern. It then sends the value through NetworkWrapperAppLib.modifyInfo with every other
 * field empty. Only a reply with code "1" sets the result and closes the screen. Any other code
 * shows the server message, and a request error shows a retry toast; both keep the screen open.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Edits the student's email (extra "email"); on success returns it as extra "email".
 */
public class EditEmailActivity extends BaseActivity {
    private EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "修改邮箱");
        etEmail = findViewById(R.id.et_edit_value);
        TextView tvSave = findViewById(R.id.tv_save);
        etEmail.setText(getIntent().getStringExtra("email"));
        tvSave.setOnClickListener(v -> save());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info;
    }

    private void save() {
        // Trimmed first, so surrounding spaces neither fail the pattern nor reach the server.
        final String email = etEmail.getText().toString().trim();
        // An empty field also fails the pattern, so no separate empty check is needed.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.showShortToast("请输入正确的邮箱");
            return;
        }
        // The email goes in the second argument, and the other six are sent as empty strings.
        NetworkWrapperAppLib.modifyInfo("", email, "", "", "", "", "", new Observer<ModifyInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ModifyInfoBean bean) {
                if ("1".equals(bean.getCode())) {
                    // The value returned is the trimmed email the server accepted.
                    setResult(RESULT_OK, new Intent().putExtra("email", email));
                    finish();
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast("修改失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
