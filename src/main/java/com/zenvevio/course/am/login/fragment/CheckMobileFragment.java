/*
 * Runs the first login step. It collects a phone number, blocks progress until the agreement box
 * is checked, and asks the presenter to check the number. The status that comes back decides the
 * next step: send a register code, send a login code, reuse a code that is still valid, show the
 * server message, or move to password login. A code is sent only when CodeTimerManager has no
 * valid code under the matching key. After a successful send the time is recorded, so a later
 * check can skip sending again. Each move to the next page first checks that the host is a
 * LoginActivity that has not been destroyed.
 */
package com.zenvevio.course.am.login.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.CheckMobilePresenter;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.login.view.CheckMobileView;
import com.zenvevio.course.am.login.widget.PhoneCheckView;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;

public class CheckMobileFragment extends BaseMvpFragment<CheckMobilePresenter> implements CheckMobileView {
    @BindView(R.id.phone_check)
    PhoneCheckView phoneCheckView;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    /**
     * The number is stored only after the agreement check passes, and just before checkMobile
     * runs. Every later callback reads this field, so the callbacks always refer to the number
     * that was last submitted.
     */
    private String mMobile;
    /**
     * A new dialog replaces this one each time a code send starts, and each send or check callback
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phoneCheckView.setOnNextStepClickListener(new PhoneCheckView.OnNextStepClickListener() {
            @Override
            public void onNextStep(String mobile) {
                // If the box is unchecked, the method only shows a toast. No request is sent and
                // the stored number stays as it was.
                if (!cb.isChecked()) {
                    ToastUtil.showLongToast("请同意《用户协议》和《隐私政策》");
                    return;
                }
                mMobile = mobile;
                presenter.checkMobile(mobile);
                AgentConstant.onEvent("click_newlogin_next");
            }
        });

        // The agreement text comes from the layout. The two clickable ranges below are laid over
        // that text.
        String item = tvItem.getText().toString();
        SpannableString spannableString = new SpannableString(item);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_309fec));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, PrivacyPermissionWebActivity.class);
                intent.putExtra("URL", "https://www.edu-site.example/service-agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_309fec));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, PrivacyPermissionWebActivity.class);
                intent.putExtra("URL", "https://www.edu-site.example/privacy-agreement.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };


        // The offsets are fixed indexes into the layout text: characters 9 to 15 open the user
        // agreement and 16 to 22 open the privacy policy. Each range covers six characters with
        // one character between them, so if the text changes these offsets must change too.
        spannableString.setSpan(clickableSpan1, 9, 15, 18);
        spannableString.setSpan(clickableSpan2, 16, 22, 18);
        tvItem.setText(spannableString);
        // Without LinkMovementMethod the spans would be drawn but would not receive taps.
        tvItem.setMovementMethod(LinkMovementMethod.getInstance());
        // This is a one-off presenter that overrides the data callback. The views are checked for
        // null first, because the data may arrive after the fragment's views have been released.
        ResourcePresenter resourcePresenter = new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                if (tvTitle != null && tvTitleRight != null) {
                    if (resourceBean != null) {
                        if (resourceBean.isRegisterCopywriting()) {
                            tvTitle.setText("名校精英老师");
                            tvTitleRight.setText("1对1测评课");
                        } else {
                            tvTitle.setText("免费试听");
                            tvTitleRight.setText("名校精英老师1对1测评课");
                        }
                    }
                }
            }
        };
        resourcePresenter.getResourceData();
    }

    @Override
    protected CheckMobilePresenter createPresenter() {
        return new CheckMobilePresenter(mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_mobile;
    }

    @Override
    public void onCheckMobileSuccess(Integer status, String msg) {
        // Status 1: if no valid "register" code is on record for the number, a register code is
        // sent. Otherwise the flow follows the login path: it sends a "login" code, or goes
        // straight to code login if a valid one already exists.
        if (status != null && status == 1) {
            if (!CodeTimerManager.getInstance().isValidCode("register", mMobile)) {
                mProgressDialog = showProgressDialog(mActivity, "加载中...");
                mProgressDialog.show();
                presenter.sendRegisterCode(mMobile);
            } else {
                if (mActivity instanceof LoginActivity) {
                    if (!mActivity.isDestroyed()) {
                        if (!CodeTimerManager.getInstance().isValidCode("login", mMobile)) {
                            mProgressDialog = showProgressDialog(mActivity, "加载中...");
                            mProgressDialog.show();
                            presenter.sendDisabledLoginCode(mMobile);
                        } else {
                            if (mActivity instanceof LoginActivity) {
                                if (!mActivity.isDestroyed()) {
                                    ((LoginActivity) mActivity).goCodeLogin(false, mMobile);
                                }

                            }
                        }
                    }
                }

            }
        } else if (status != null && status == 3) {
            // Status 3 only shows the server message and leaves the user on this page.
            ToastUtil.showLongToast(msg);
        } else if (status != null && status == 5) {
            // Status 5 follows the login-code path. If a "login" code is still valid it goes
            // directly to code login; otherwise a new code is sent and the page moves on after
            // onDisabledLoginCodeSuccess.
            if (mActivity instanceof LoginActivity) {
                if (!mActivity.isDestroyed()) {
                    if (!CodeTimerManager.getInstance().isValidCode("login", mMobile)) {
                        mProgressDialog = showProgressDialog(mActivity, "加载中...");
                        mProgressDialog.show();
                        presenter.sendDisabledLoginCode(mMobile);
                    } else {
                        if (mActivity instanceof LoginActivity) {
                            if (!mActivity.isDestroyed()) {
                                ((LoginActivity) mActivity).goCodeLogin(false, mMobile);
                            }
                        }
                    }
                }
            }
        } else {
            // Every other status goes to password login, including a null status or any value
            // other than 1, 3 or 5.
            if (mActivity instanceof LoginActivity) {
                if (!mActivity.isDestroyed()) {
                    ((LoginActivity) mActivity).goPasswordLogin(mMobile);
                }
            }
        }
    }

    @Override
    public void onCheckMobileFailed(String msg) {
        dismissDialog(mProgressDialog);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onSendRegisterSuccess() {
        dismissDialog(mProgressDialog);
        // Saving the send time under "register" is what lets isValidCode skip a second send for
        // the same number on a later check.
        CodeTimerManager.getInstance().setSendTimestamp("register", mMobile);
        if (mActivity instanceof LoginActivity) {
            if (!mActivity.isDestroyed()) {
                ((LoginActivity) mActivity).goCodeLogin(true, mMobile);
            }
        }
    }

    @Override
    public void onSendCodeFailed(String msg) {
        dismissDialog(mProgressDialog);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onDisabledLoginCodeSuccess() {
        dismissDialog(mProgressDialog);
        // The same record is kept under the "login" key, which the status 1 and status 5 branches
        // consult.
        CodeTimerManager.getInstance().setSendTimestamp("login", mMobile);
        if (mActivity instanceof LoginActivity) {
            if (!mActivity.isDestroyed()) {
                ((LoginActivity) mActivity).goCodeLogin(false, mMobile);
            }
        }
    }

    @Override
    public void onDisabledLoginCodeFailed(String msg) {
        dismissDialog(mProgressDialog);
        ToastUtil.showShortToast(msg);
    }
}
