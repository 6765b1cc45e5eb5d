/*
 * Runs the login screen. On create it either starts one-tap login through JgLoginHelper or places
 * a login fragment in fl_container: mobile check, password or code, chosen from the launch
 * intent's type. Fragments call goPasswordLogin and goCodeLogin to push later screens onto the
 * back stack, and onBack pops them or decides whether the screen may close. A successful login
 * runs loginSuccess, which stores the user, updates the courseware user info, opens any target
 * activity named in the intent, sends LoginStateEvent and finishes with a result. The static
 * helpers build the launch intents whose extras these steps read.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.event.LoginStateEvent;
import com.zenvevio.course.am.login.fragment.CheckMobileFragment;
import com.zenvevio.course.am.login.fragment.CodeBaseFragment;
import com.zenvevio.course.am.login.fragment.PasswordLoginFragment;
import com.zenvevio.course.am.login.help.JgLoginHelper;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.util.EyeCareUtil;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;

import org.jetbrains.annotations.NotNull;

public class LoginActivity extends BaseActivity {

    /**
     * Extra keys read in onCreate and goCommonLogin. LOGIN_EXTRA_TYPE picks TYPE_NORMAL or
     * TYPE_CHECK, and the register and mobile extras only matter for TYPE_CHECK.
     */
    public final static String LOGIN_EXTRA_TYPE = "extra_type";
    public final static String LOGIN_EXTRA_REGISTER = "extra_register";
    public final static String LOGIN_EXTRA_MOBILE = "extra_mobile";

    /**
     * Put on the intent by the launch helpers. Because startActivity forwards the launch intent
     * itself, this extra travels on to the target activity.
     */
    public final static String INTENT_EXTRA_PATH = "intent_path";

    /**
     * TYPE_NORMAL starts at CheckMobileFragment with the close icon shown. TYPE_CHECK goes
     * straight to the password or code screen for a mobile the caller already has.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_CHECK = 1;
    public final static String EXTRA_DATA_MOBILE = "extra_data_mobile";
    /**
     * When this value is positive, jumpToNext passes it to setResult in place of RESULT_OK.
     * loginCheck always sets it to 200.
     */
    public final static String EXTRA_DATA_RESULT_CODE = "extra_data_result_code";
    /**
     * Fully qualified name of an activity to open after login. startActivity removes it from the
     * intent once it has read it.
     */
    public final static String INTENT_CLASS_NAME = "className";
    public static final String JG_LOGIN = "isJgLogin";
    /**
     * When true, onBack finishes at once and skips all back stack handling.
     */
    private boolean isJgLogin = false;
    /**
     * Set by hideBackAndClose and not cleared in this class. While it is true, onBack ignores
     * every back press.
     */
    private boolean isCompleteInfoing = false;

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_login_main)
    LinearLayout llLoginMain;

    private WithoutFoxDialog mExitDialog;
    /**
     * Kept so that goPasswordLogin and goCodeLogin ignore a repeat call while the same fragment is
     * still added, for example after a double tap.
     */
    private Fragment mPasswordLoginFragment;
    private Fragment mCodeBaseFragment;
    /**
     * Read once from LOGIN_EXTRA_TYPE in onCreate. goCommonLogin and onBack branch on it.
     */
    private int type;


    /**
     * Shows the close icon unless the loaded ResourceBean says login is forced (isShowLoginClose
     * false). With no ResourceBean the icon is shown. The toolbar arrow is removed so that only
     * one exit is visible.
     */
    private void showCloseView() {
        if (ivClose == null || toolbar == null) {
            return;
        }
        ResourceBean resourceBean = ResourcePresenter.get();
        if (resourceBean != null && !resourceBean.isShowLoginClose()) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(view -> {
            AgentConstant.onEvent("noforce_login_close");
            onBack();
        });
        toolbar.setNavigationIcon(null);
    }

    /**
     * Swaps the close icon for the toolbar back arrow once a second-level fragment is pushed.
     * onBack brings the close icon back when it pops the last entry.
     */
    private void showBackView() {
        if (ivClose == null || toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(R.drawable.icon_back_black);
        ivClose.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(view -> onBack());
    }

    /**
     * Hides both exits and sets isCompleteInfoing, after which onBack does nothing.
     */
    public void hideBackAndClose() {
        if (ivClose == null || toolbar == null) {
            return;
        }
        isCompleteInfoing = true;
        toolbar.setNavigationIcon(null);
        ivClose.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // This listener replaces any that was set before, so the arrow goes through onBack and its
        // back stack handling.
        toolbar.setNavigationOnClickListener(view -> onBack());

        Intent intent = getIntent();
        type = intent.getIntExtra(LOGIN_EXTRA_TYPE, TYPE_NORMAL);
        llLoginMain.setVisibility(View.VISIBLE);
        // If the setting allows one-tap login, the main layout is hidden and clickCodeLoginTimes
        // is set to 1 before the auth page shows. commonLogin falls back to the normal fragments,
        // and afterLogin handles the returned LoginBean. Otherwise clickCodeLoginTimes is reset to
        // 0.
        if (JgLoginHelper.getInstance().canJPushLoginBySetting()) {
            PasswordLoginFragment.clickCodeLoginTimes = 1;
            AgentConstant.onEvent("Z_yjdl_open");
            llLoginMain.setVisibility(View.GONE);
            JgLoginHelper.getInstance().loginByJg(this, new JgLoginHelper.AfterGetTokenCallback() {
                @Override
                public void commonLogin(boolean isNeedJgLogin) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    goCommonLogin(intent);
                }

                @Override
                public void afterLogin(@NotNull LoginBean loginBean) {
                    afterOnceLogin(loginBean);
                }
            });
        } else {
            PasswordLoginFragment.clickCodeLoginTimes = 0;
            goCommonLogin(intent);
        }

        // Reports the screen entry with the frame tab stored under current_position, or -1 if none
        // is stored. It then tags the login as forced or not, using the same isShowLoginClose test
        // as showCloseView.
        String position = FrameUtil.getStrByPos(PreferencesUtils.getInt("current_position", -1));
        AgentConstant.onEventType("Z_denglu", position);
        ResourceBean resourceBean = ResourcePresenter.get();
        if (resourceBean != null && !resourceBean.isShowLoginClose()) {
            AgentConstant.onEvent("force_login");
        } else {
            AgentConstant.onEvent("noforce_login");
        }
    }

    // 闪验结果处理
    public void afterOnceLogin(@NotNull LoginBean loginBean) {
        // A first login with a non-blank mobile counts as a new registration: the user is saved at
        // once and afterJgLogin routes on the bean's type. Any other case dismisses the auth page
        // and runs loginSuccess with the stored password.
        if (loginBean.isFirstLogin() && !StringUtils.isBlank(loginBean.getMobile())) {
            // 新注册
            AgentConstant.onEvent("0_yjdl_zhuce");
            String loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
            saveLoginData(loginBean, loginTime, null);
            afterJgLogin(loginBean);
        } else {
            AgentConstant.onEvent("0_yjdl_old_login");
            JVerificationInterface.dismissLoginAuthActivity();
            String loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
            loginSuccess(loginBean, loginTime, UserInfoDaoHelper.getPassword());
        }
    }

    // 极光登录完成之后
    private void afterJgLogin(@NotNull LoginBean loginBean) {
        JVerificationInterface.dismissLoginAuthActivity();
        if (llLoginMain != null) {
            llLoginMain.setVisibility(View.VISIBLE);
        }
        // Routes on the type. "2" with a URL opens CompleteInfoActivity on that URL. "0" finishes
        // login now. "3" uses the enterWithWx variant. Any other type, including "2" with an empty
        // URL, opens plain CompleteInfoActivity.
        if (!TextUtils.isEmpty(loginBean.getUrl()) && "2".equals(loginBean.getType())) {
            CompleteInfoActivity.enterWithUrl(this, loginBean.getUrl(), false);
        } else if ("0".equals(loginBean.getType())) {
            String loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
            loginSuccess(loginBean, loginTime, UserInfoDaoHelper.getPassword());
        } else if ("3".equals(loginBean.getType())) {
            // 微信绑定
            CompleteInfoActivity.enterWithWx(this, false);
        } else {
            CompleteInfoActivity.enter(this, false);
        }
    }

    /**
     * Places the first fragment without a back stack entry, so onBack sees a count of 0 at this
     * level. For TYPE_CHECK, a registering caller gets the code screen and any other caller gets
     * the password screen, both for the intent's mobile. TYPE_NORMAL gets CheckMobileFragment with
     * the close icon. Any other type commits an empty transaction.
     */
    private void goCommonLogin(Intent intent) {
        if (llLoginMain != null) {
            llLoginMain.setVisibility(View.VISIBLE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (type == TYPE_CHECK) {
            boolean isRegister = intent.getBooleanExtra(LOGIN_EXTRA_REGISTER, false);
            String mobile = intent.getStringExtra(LOGIN_EXTRA_MOBILE);
            if (isRegister) {
                transaction.replace(R.id.fl_container, CodeBaseFragment.instance(mobile, true, false));
            } else {
                transaction.replace(R.id.fl_container, PasswordLoginFragment.instance(mobile));
            }
        } else if (type == TYPE_NORMAL) {
            transaction.replace(R.id.fl_container, new CheckMobileFragment());
            showCloseView();
        }
        // commitAllowingStateLoss lets this run from the SDK callback even after state was saved.
        // The cost is that the change is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pushes PasswordLoginFragment with slide animations and switches the toolbar to the back
     * arrow. A call made while one is still added is ignored.
     */
    public void goPasswordLogin(String mobile) {
        if (mPasswordLoginFragment != null && mPasswordLoginFragment.isAdded()) {
            return;
        }
        mPasswordLoginFragment = PasswordLoginFragment.instance(mobile);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_righttoleft, R.anim.out_righttoleft, R.anim.in_lefttoright, R.anim.out_lefttoright);
        transaction.replace(R.id.fl_container, mPasswordLoginFragment);
        // The back stack entry is what lets onBack pop back to the previous fragment.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        showBackView();
    }

    /**
     * Works the same way as goPasswordLogin for the code fragment. isRegister is passed through to
     * CodeBaseFragment.
     */
    public void goCodeLogin(boolean isRegister, String mobile) {
        if (mCodeBaseFragment != null && mCodeBaseFragment.isAdded()) {
            return;
        }
        mCodeBaseFragment = CodeBaseFragment.instance(mobile, isRegister, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_righttoleft, R.anim.out_righttoleft, R.anim.in_lefttoright, R.anim.out_lefttoright);
        transaction.replace(R.id.fl_container, mCodeBaseFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        showBackView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 with RESULT_OK completes login with no bean, time or password.
        // saveLoginData then writes an empty IP warning flag, and the eye-care restore is skipped.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            loginSuccess(null, null, null);
        }
    }

    /**
     * Stores the login flags and the user record, then binds the trackers to the stored user id.
     * need_Ip_worn is set to "0", with its copy text, only when normal equals "0". Any other
     * value, or a null bean, writes an empty string.
     */
    public void saveLoginData(LoginBean loginBean, String loginTime, String password) {
        if (loginBean != null && "0".equals(loginBean.getNormal())) {
            PreferencesUtils.putString("need_Ip_worn", loginBean.getNormal());
            PreferencesUtils.putString("need_Ip_worn_copywriting", loginBean.getCopyWriting());
            AgentConstant.onEvent("address_alarm");
        } else {
            PreferencesUtils.putString("need_Ip_worn", "");
        }
        PreferencesUtils.putBoolean("has_login", true);
        KeyboardUtil.hideSoftInput(this);
        // This insert must come before the tracker line, which reads the user id back from
        // UserInfoDaoHelper.
        UserInfoDaoHelper.insert(loginBean, loginTime, password);
        // the trackers tell this student's events (and log-back) from now on, as after a start with a stored login
        ZMTrackerConfig.getInstance().setUserId(UserInfoDaoHelper.getUserId()).setRole(ZMTrackAgent.ROLE_USER_STUDENT);
    }

    /**
     * Marks has_login, restores the user's eye-care state when a bean is given, then saves the
     * data and moves on. saveLoginData writes has_login a second time.
     */
    public void loginSuccess(LoginBean loginBean, String loginTime, String pwd) {
        PreferencesUtils.putBoolean("has_login", true);
        if (null != loginBean) {
            EyeCareUtil.INSTANCE.restoreEyeCareState(this, loginBean.getUserid());
        }
        LogUtils.d("loginSuccess ============== ");
        saveLoginData(loginBean, loginTime,pwd);
        jumpToNext();
    }

    private void jumpToNext() {
        // Runs only after the user is stored, because the token, id and grade are read back from
        // UserInfoDaoHelper.
        ZMLLoadHandle.getInstance().updateUserInfoJustLogged(
                UserInfoDaoHelper.getAccessToken(), UserInfoDaoHelper.getUserId(), UserInfoDaoHelper.getGrade());
        // The qualified call reaches the private no-argument startActivity below, not a platform
        // overload.
        LoginActivity.this.startActivity();
        LogUtils.d("send LoginStateEvent ======== ");
        RxBus.getInstance().send(new LoginStateEvent());
        // A positive value becomes the result code itself: loginCheck's 200 gives a result of 200.
        // A missing extra (-1), 0 or any negative value gives RESULT_OK.
        int requestCode = getIntent().getIntExtra(EXTRA_DATA_RESULT_CODE, -1);
        if (requestCode > 0) {
            setResult(requestCode);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * The left button clears isLoginFirstInstall, so later back presses close without asking, and
     * then leaves. The right button only dismisses the dialog.
     */
    private void showExitDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(Boolean.TRUE)
                .setTitle("您确定要退出吗？现在注册可免费领取<font color='#EF4C4F'>200元</font>课程，体验更多内容哦")
                .setHasLeftBtn(Boolean.TRUE)
                .setBtnleftText("放弃领取")
                .setBtnRightText("领取体验")
                .setGravity(Gravity.CENTER)
                .build();
        if (mExitDialog == null || mExitDialog.isShow()) {
            mExitDialog = new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    PreferencesUtils.putBoolean("isLoginFirstInstall", false);
                    dialog.cancel();
                    // Calls BaseActivity's onBack directly, bypassing the checks in this class's
                    // onBack.
                    LoginActivity.super.onBack();
                    AgentConstant.onEvent("0_tc_hxlk");
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    AgentConstant.onEvent("0_tc_jxzc");
                    dialog.cancel();
                }
            });
            mExitDialog.show();
        } else {
            mExitDialog.show();
        }
    }

    /**
     * With isJgLogin set it finishes, and while info is being completed it does nothing. With
     * entries on the back stack it pops one. At the root, TYPE_CHECK closes. TYPE_NORMAL stays put
     * when login is forced, closes when there is no ResourceBean, and otherwise asks with the exit
     * dialog on a first install or closes.
     */
    @Override
    public void onBack() {
        ResourceBean resourceBean = ResourcePresenter.get();
        if (isJgLogin) {
            finish();
            if (resourceBean != null && !resourceBean.isShowLoginClose()) {
                return;
            }
            return;
        }
        if (isCompleteInfoing) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // A count of 1 means this pop returns to the root CheckMobileFragment, so the close
            // icon comes back.
            if (backStackEntryCount == 1 && type == TYPE_NORMAL) {
                showCloseView();
            }
            fragmentManager.popBackStack();
        } else {
            if (type == TYPE_NORMAL) {
                if (resourceBean == null || resourceBean.isShowLoginClose()) {
                    if (resourceBean != null && resourceBean.isShowLoginClose()) {
                        boolean isInstall = PreferencesUtils.getBoolean("isLoginFirstInstall", true);
                        if (isInstall) {
                            showExitDialog();
                        } else {
                            super.onBack();
                        }
                    } else {
                        super.onBack();
                    }
                } else {
                    return;
                }
            } else if (type == TYPE_CHECK) {
                super.onBack();
            }
        }
    }

    /**
     * 跳转到下一个Activity
     */
    private void startActivity() {
        Intent intent = getIntent();
        // Forwards the launch intent itself, with its other extras, to the named class. With no
        // name it does nothing.
        String className = intent.getStringExtra(INTENT_CLASS_NAME);
        if (className == null) {
            return;
        }
        // The name is removed before use, so a second call, or a later read of this intent, finds
        // nothing to open.
        intent.removeExtra(INTENT_CLASS_NAME);
        // A target of LoginActivity itself is dropped, so login does not reopen itself.
        if (className.equals(LoginActivity.class.getName())) {
            return;
        }
        ComponentName componentName = null;
        try {
            componentName = new ComponentName(this, Class.forName(className));
            startActivity(getIntent().setComponent(componentName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts login with no extras, so type is TYPE_NORMAL. The zero transition applies only when
     * the context is an Activity.
     */
    public static void login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void loginResult(Activity activity) {
        loginResult(activity, 0, null);
    }

    public static void loginResult(Activity activity, int requestCode) {
        loginResult(activity, requestCode, null);
    }

    public static void loginResult(Activity activity, String path) {
        loginResult(activity, 0, path);
    }

    /**
     * Every overload ends here. A requestCode of 0 and a null path add no extras, and the activity
     * is always started for result with request code 104.
     */
    public static void loginResult(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (requestCode != 0) {
            intent.putExtra(LoginActivity.EXTRA_DATA_RESULT_CODE, requestCode);
        }
        if (path != null) {
            intent.putExtra(INTENT_EXTRA_PATH, path);
        }
        activity.startActivityForResult(intent, 104);
    }

    /**
     * Starts the TYPE_CHECK flow for a known mobile. The result code 200 makes jumpToNext return
     * 200 in place of RESULT_OK.
     */
    public static void loginCheck(Activity activity, boolean isRegister, String mobile, String path) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginActivity.LOGIN_EXTRA_REGISTER, isRegister);
        intent.putExtra(LoginActivity.LOGIN_EXTRA_MOBILE, mobile);
        intent.putExtra(LoginActivity.LOGIN_EXTRA_TYPE, LoginActivity.TYPE_CHECK);
        intent.putExtra(INTENT_EXTRA_PATH, path);
        intent.putExtra(LoginActivity.EXTRA_DATA_RESULT_CODE, 200);
        activity.startActivityForResult(intent, 104);
    }

    /**
     * The isopenframe extra makes finish open FrameActivity whenever this screen finishes through
     * finish().
     */
    public static void loginOpenFrm(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isopenframe", "yes");
        context.startActivity(intent);
    }

    public static void loginOpenFrm(Context context, String path) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isopenframe", "yes");
        intent.putExtra(INTENT_EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        // Any non-null isopenframe value starts FrameActivity with from_login before closing. The
        // check runs on every finish, including the one after a successful login.
        if (intent != null && intent.getStringExtra("isopenframe") != null) {
            Intent intent1 = new Intent(this, FrameActivity.class);
            intent1.putExtra("from_login", true);
            startActivity(intent1);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        // Clears the transition animation each time the activity pauses, including when it closes.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any auth page still open and releases the JgLoginHelper instance used in
        // onCreate.
        JVerificationInterface.dismissLoginAuthActivity();
        JgLoginHelper.getInstance().destroy();
    }

}
