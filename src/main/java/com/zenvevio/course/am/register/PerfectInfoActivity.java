/*
 * Post-registration screen where a student name and a subject may be entered before going to the
 * main frame. enter packs the mobile, password and registration bean into the intent, and onCreate
 * unpacks them and takes the subject options from the bean. Tapping complete with both fields
 * empty skips saving; otherwise the name is validated and the presenter saves. The presenter
 * reports back through the RegisterView callbacks.
 */
package com.zenvevio.course.am.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.register.presenter.RegisterPresenter;
import com.zenvevio.course.am.register.presenter.RegisterPresenterImp;
import com.zenvevio.course.am.register.view.RegisterView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Stays empty until a picker choice is made. An empty subject together with an empty name
     * counts as skipping.
     */
    private String subject = "";
    private OptionsPickerView subjectPick;
    private ProgressDialog mProgressDialog;
    private RegisterPresenter presenter;
    private String mobile;
    private String password;
    private ArrayList<String> subjects;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    private RegisterCodeBean bean;

    public static void enter(Context context, String mobile, String password, RegisterCodeBean bean) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("registerBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(toolbar, "完善资料");
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            password = intent.getStringExtra("password");
            bean = (RegisterCodeBean) intent.getSerializableExtra("registerBean");
            // bean is read without a null check, so the intent must carry a registration bean.
            subjects = bean.getSubject();
        }
        presenter = new RegisterPresenterImp(this, this);

    }

    private void initSubject() {
        // The picker is rebuilt on each open, so a replaced subjects list is picked up. The first
        // option index selects the subject, and a selection on an empty list is ignored.
        subjectPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!ListUtils.isEmpty(subjects)) {
                    subject = subjects.get(options1);
                    tvSubject.setText(subject);
                    tvSubject.setTextColor(getResources().getColor(R.color.black_00));
                    tvSubject.setSelected(false);
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setBgColor(0xFFF5F5F5)
                .setTitleBgColor(0xFFFFFFFF)
                .setDividerColor(0xFFDDDDDD)
                .setTitleColor(0xFF333333)
                .setLineSpacingMultiplier(2f)
                .build();

        subjectPick.setPicker(subjects);//添加数据源
        subjectPick.show();
        // The field stays selected while the picker is open and is deselected only when a choice
        // is made.
        tvSubject.setSelected(true);
    }

    @OnClick({R.id.tv_subject, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subject:
                KeyboardUtil.hideSoftInput(this);
                initSubject();
                break;
            case R.id.btn_complete:
                String name = etName.getText().toString().trim();
                // If only the subject is set, regexName accepts the empty name and the save goes
                // ahead with an empty name.
                if (StringUtils.isEmpty(name) && StringUtils.isEmpty(subject)) {//全不输入
                    jumpHome();
                } else {
                    if (!regexName(name)) {
                        ToastDialog.showToast(PerfectInfoActivity.this, "学生姓名请输入2-14位中英文");
                    } else {
                        presenter.perfectInfo(bean.getAppointId(), mobile, name, subject);
                    }
                }
                break;
        }
    }

    /**
     * 验证学生姓名
     * 中文2个字
     * 英文1个字
     * 限14个字，包含中英文
     */
    public boolean regexName(String name) {
        // An empty name returns true, because the complete handler already handles the both-empty
        // case.
        if (!StringUtils.isEmpty(name)) {
            if (RegexUtil.isRegexName(name)) {
                // Weighted length: each Latin letter counts 1 and every other character counts 2.
                // For example, "Tom" gives eLen 3, zLen 0, lastLen 3 and passes. Eight Chinese
                // characters give zLen 8 and lastLen 16, so they fail the 14 limit.
                int eLen = name.length() - name.replaceAll("[a-zA-Z]", "").length();
                int zLen = name.length() - eLen;
                int lastLen = 2 * zLen + eLen;
                return lastLen >= 2 && lastLen <= 14;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused for later requests.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(PerfectInfoActivity.this);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
        // A non-empty message is shown as a toast after the dialog closes.
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(PerfectInfoActivity.this, msg);
        }
    }

    @Override
    public void showGrade(ArrayList<String> subjects) {
        // Replaces the current options and opens the picker at once with the new list.
        this.subjects = subjects;
        initSubject();
    }

    @Override
    public void codeSuccess() {

    }

    @Override
    public void registerSuccess(RegisterCodeBean bean) {

    }

    @Override
    public void perfectSuccess() {
        jumpHome();
    }

    private void jumpHome() {
        Intent intent = new Intent(PerfectInfoActivity.this, FrameActivity.class);
        // Hands the registration credentials and the isRegister flag to the main screen. finish
        // then removes this screen from the back stack.
        intent.putExtra("isRegister", true);
        intent.putExtra("account", mobile);
        intent.putExtra("password", password);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super skips the default back handling, so this screen is left
        // only through the complete button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //完善资料，屏蔽返回按钮
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
