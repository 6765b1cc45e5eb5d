/*
 * Provides the shared base for the pages where a verification code is entered. A static factory
 * builds either the register or the login variant and packs the phone number and an entry-source
 * flag into arguments, which onCreate unpacks into fields. Subclasses supply sendCode and use the
 * helpers here to show or hide one reusable progress dialog and to step a ViewFlipper forwards or
 * backwards with direction-matched slide animations. Each step also hides the soft keyboard.
 */
package com.zenvevio.course.am.login.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.base.BasePresenter;

/**
 * 登录输入验证码基础页
 */
public abstract class CodeBaseFragment<T extends BasePresenter> extends BaseMvpFragment<T> {
    /**
     * This field is read from the arguments in onCreate. It stays null if the fragment was created
     * without arguments.
     */
    protected String mobile;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    /**
     * The flag is true when the page was opened from the Jiguang (极光) login page. It defaults to
     * false when the argument is absent.
     */
    protected boolean isJgLogin;

    /**
     * Each subclass decides which code request to send.
     */
    protected abstract void sendCode();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_register_code;
    }

    /**
     * @param register  true：注册 false：登录
     * @param isJgLogin 从哪里来 true从极光登录页过来，false从手机号登录过来
     */
    public static CodeBaseFragment instance(String mobile, boolean register,boolean isJgLogin) {
        // Both variants share the same argument keys, so onCreate in this base class can read them
        // whichever subclass was built.
        Bundle bundle = new Bundle();
        bundle.putString("extra_data_mobile", mobile);
        bundle.putBoolean("isJgLogin", isJgLogin);
        CodeBaseFragment fragment;
        if (register) {
            fragment = new CodeRegisterFragment();
        } else {
            fragment = new CodeLoginFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString("extra_data_mobile");
            isJgLogin = bundle.getBoolean("isJgLogin", false);
        }
    }

    /**
     * The dialog is created once, the first time showProgress is called, and is reused on later
     * calls.
     */
    private ProgressDialog mProgressDialog;

    protected void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(mActivity);
        }
        mProgressDialog.show();
    }

    protected void hideProgress() {
        // Dismissal happens only when the dialog exists and is showing, so hideProgress can be
        // called before showProgress, or twice, without effect.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
    }

    protected void jumpNext() {
        if (viewFlipper != null) {
            // For a forward step, views enter from the right and leave to the left; jumpPrevious
            // uses the mirror-image animations.
            viewFlipper.setInAnimation(mActivity, R.anim.in_righttoleft);
            viewFlipper.setOutAnimation(mActivity, R.anim.out_righttoleft);
            viewFlipper.showNext();
        }
        // The keyboard is hidden even when the flipper is null, for example after the views are
        // released.
        KeyboardUtil.hideSoftInput(mActivity);
    }

    protected void jumpPrevious() {
        if (viewFlipper != null) {
            viewFlipper.setInAnimation(mActivity, R.anim.in_lefttoright);
            viewFlipper.setOutAnimation(mActivity, R.anim.out_lefttoright);
            viewFlipper.showPrevious();
        }
        KeyboardUtil.hideSoftInput(mActivity);
    }
}
