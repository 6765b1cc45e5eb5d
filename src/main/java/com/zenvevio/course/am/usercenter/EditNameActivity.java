/*
 * Edits the name on the same layout as the email screen and sends it as the first argument of
 * NetworkWrapperAppLib.modifyInfo, with the other fields empty. On a code "1" reply it writes the
 * name into the locally stored user record before returning it, so screens that read that record
 * see the change. Failures only show a toast and keep the screen open.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Edits the student's name (extra "nick_name"); on success returns it as extra "name".
 */
public class EditNameActivity extends BaseActivity {
    private EditText etName;
    private TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "修改姓名");
        etName = findViewById(R.id.et_edit_value);
        tvSave = findViewById(R.id.tv_save);
        etName.setText(getIntent().getStringExtra("nick_name"));
        tvSave.setOnClickListener(v -> save());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info;
    }

    private void save() {
        // Trimmed first, so a name made only of spaces counts as empty and is refused before any
        // request.
        final String name = etName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入姓名");
            return;
        }
        NetworkWrapperAppLib.modifyInfo(name, "", "", "", "", "", "", new Observer<ModifyInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ModifyInfoBean bean) {
                if ("1".equals(bean.getCode())) {
                    // The local record may be absent. In that case the stored copy stays
                    // unchanged, but the result is still returned.
                    UserInfoBean user = UserInfoDaoHelper.get();
                    if (user != null) {
                        user.setRealName(name);
                        UserInfoDaoHelper.update(user);
                    }
                    // The result key is "name" while the input extra is "nick_name", so callers
                    // must read "name".
                    setResult(RESULT_OK, new Intent().putExtra("name", name));
                    finish();
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The typed text stays in the field, so the user can tap save again.
                ToastUtil.showShortToast("修改失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
