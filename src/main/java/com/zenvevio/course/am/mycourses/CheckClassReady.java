/*
 * Runs the checks a user must pass before entering a live class or an AI test lesson, with each
 * step started from a dialog button or an async callback. check may first offer the AI test; then
 * the permission groups in permissionStr are requested one at a time. Once all are granted,
 * classType picks the route: an AI test goes through the network check to enterAIClass. A regular
 * class goes through the pad dialog, the screenshot-permission step or the network check, then a
 * server lesson check whose result reaches enterClass. setClassInfo must come before check, and
 * destroy cancels the pending server request.
 */
package com.zenvevio.course.am.mycourses;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.PermissionSettingPage;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.RomUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.dialog.PadDialog;
import com.zenvevio.course.am.dialog.PadUtils;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.lib.base.rxpermission.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CheckClassReady {
    private Context context;
    /**
     * Index of the next permissionStr group to request; reset to 0 before each chain and equal to
     * permissionStr.length once every group is granted.
     */
    private int getPermissionNum;
    private RxPermissions rxPermissions;
    private ProgressDialog mProgressDialog;
    private Disposable disposable;
    private ClassReadyCallBack callBack;
    private int classType; //进入上课的类型
    private int courseMode; //课程模式
    /**
     * Each row is passed to one request call, so its permissions are asked for together, and rows
     * are asked for in this order.
     */
    private String[][] permissionStr = {
            {Manifest.permission.CAMERA},
            {Manifest.permission.RECORD_AUDIO},
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            {Manifest.permission.READ_PHONE_STATE}
    };

    private static final int CLASS_TYPE = 1; //上课
    private static final int CLASS_TYPE_AI_TEST = 2; //AI 调试课

    private BeforeStartBean startBean; //进课的bean
    private String lessonUid;//课程ID
    private String lessonType;//课程类型
    private boolean showPadFrm; //是否显示两者间的弹窗(即是课程提示 是否显示出来)
    /**
     * context must be a FragmentActivity for this cast, and it is later cast to Activity when the
     * lesson check returns.
     */
    public CheckClassReady(Context context, ClassReadyCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.rxPermissions = new RxPermissions((FragmentActivity) context);
    }

    /**
     * Must be called before the flow reaches beforeStart, which sends lessonUid and derives the
     * request's lesson type from lessonType; courseMode is handed back through enterClass.
     */
    public void setClassInfo(String lessonUid, String lessonType, int courseMode) {
        this.lessonUid = lessonUid;
        this.lessonType = lessonType;
        this.courseMode = courseMode;
    }

    /**
     * 检查进入上课前的条件
     */
    public void check(boolean showPadFrm) {
        classType = CLASS_TYPE;
        this.showPadFrm = showPadFrm;
        // class_first defaults to true and is cleared at once, so the AI-test suggestion can
        // appear only on the first check recorded in preferences, and only when the AI test has
        // not succeeded; later calls go straight to permissions.
        if (PreferencesUtils.getBoolean("class_first", true)) {
            PreferencesUtils.putBoolean("class_first", false);
            if (AIClassStatePresenter.getPresenter().isAITestSuccess()) {
                getPermission();
            } else {
                showAITestDialog();
            }
        } else {
            getPermission();
        }
    }

    private void showAITestDialog() {
        AgentConstant.onEvent("2_shoukaitest");
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(false)
                .setContentText("还未上过自助调试课，课前建\n议先完成调试后再上课哦~")
                .setHasLeftBtn(true)
                .setBtnleftText("先去调试")
                .setBtnRightText("进入教室")
                .setBtnRightColor(R.color.red_ef4c4f)
                .setGravity(Gravity.LEFT)
                .build();
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Enters the class anyway; classType stays CLASS_TYPE as set by check.
                getPermission();
                dialog.dismiss();
            }

            @Override
            public void leftBtnOnclick(Dialog dialog) {
                // Switches the flow to the AI test lesson with the pad dialog turned off.
                getAIPermission(false);
                dialog.dismiss();
            }
        });
        withoutFoxDialog.show();
    }

    /**
     * 获取权限
     */
    public void getPermission() {
        // Keeps the current classType, so it relies on check or getAIPermission having set it.
        getPermissionNum = 0;
        permissionOne(permissionStr[getPermissionNum]);
    }

    public void getAIPermission(boolean showPadFrm) {
        this.showPadFrm = showPadFrm;
        classType = CLASS_TYPE_AI_TEST;
        getPermissionNum = 0;
        permissionOne(permissionStr[getPermissionNum]);
    }

    /**
     * 获取权限
     */
    private void permissionOne(String... strings) {
        // Requests only the current group, and the next request starts from inside this
        // subscriber, so groups are asked strictly one after another. Example: with four rows the
        // counter goes 1, 2, 3, 4, and the fourth grant, reaching permissionStr.length, ends the
        // chain.
        rxPermissions.request(strings)
                .subscribe(granted -> {
                    // A denied group stops the chain at once: the settings dialog is shown and
                    // later groups are never requested.
                    if (granted) {
                        getPermissionNum++;
                        if (getPermissionNum == permissionStr.length) {
                            if (context != null) {
                                // AI test lessons skip the pad dialog and the screenshot step and
                                // go directly to the network check.
                                if (classType == CLASS_TYPE_AI_TEST) {
                                    reCheck();
                                } else {
                                    // On a pad with showPadFrm set, the pad dialog's enter action
                                    // continues in EnterClass instead of here.
                                    if (ScreenUtils.isPad(context) && showPadFrm) {
                                        PadUtils padUtils = new PadUtils(context);
                                        padUtils.loadData(2, new EnterClass());
                                    } else {
                                        // MIUI, Oppo and Vivo devices, and API levels below 21 or
                                        // above 28, go straight to the network check; other
                                        // devices get the screenshot-permission step, which ends
                                        // in the callback's shotPermission rather than in reCheck.
                                        if (RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                            reCheck();
                                        } else {
                                            showShotPermission();
                                        }
                                    }
                                }
                            }
                        } else if (getPermissionNum < permissionStr.length) {
                            permissionOne(permissionStr[getPermissionNum]);
                        }
                    } else {
                        //(权限未开启或用户选择了始终不在询问)
                        showPermissionDialog();
                    }
                });
    }

    /**
     * 未开启权限时的提示框
     */
    private void showPermissionDialog() {
        CommonDialogStyle.StyleBuilder builder = new CommonDialogStyle.StyleBuilder();
        CommonDialogStyle commonDialogStyle = builder
                .setTitle("未开启权限不能上课哦~")
                .setHasTitle(true)
                .setContentText("请在设备的【设置】-【应用管理】-【星辰课堂】中开启相应权限")
                .setBtnleftText("")
                .setHasLeftBtn(false)
                .setBtnRightText("我知道了")
                .setBtnRightColor(R.color.blue_56beff)
                .setGravity(Gravity.LEFT).build();
        WithoutFoxDialog networkDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {


            @Override
            public void leftBtnOnclick(Dialog dialog) {

            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // The callback is told first; then the dialog closes and the permission settings
                // page is opened.
                if (callBack != null) {
                    callBack.jumpSetting();
                }
                dialog.dismiss();
                PermissionSettingPage.start(context);
            }
        });
        networkDialog.show();
    }

    /**
     * 重新检测网络状态监测
     */
    public void reCheck() {
        // Only onContinue moves on: onCancel ends the flow silently, and a missing network only
        // shows a notice, with no retry.
        NetworkCheckPresenter.getInstance().checkNetwork(context, new NetworkCheckPresenter.OnCheckNetListener() {
            @Override
            public void onContinue() {
                if (classType == CLASS_TYPE_AI_TEST) {
                    if (callBack != null) {
                        callBack.enterAIClass();
                    }
                } else {
                    beforeStart();
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onMissNetwork() {
                showNotNetworkDialog();
            }
        });
    }

    /**
     * 未连接网络时的提示框
     */
    private void showNotNetworkDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("检测到当前网络状态为无网络请连接网络后重试", "", "好的",
                false, 0,
                0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog networkDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {


            @Override
            public void leftBtnOnclick(Dialog dialog) {
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        networkDialog.show();
    }

    /**
     * 检测用户是否能够进入此课堂
     */
    private void beforeStart() {
        if (context == null) {
            return;
        }
        // Created once and reused on later attempts; the key listener swallows Back so the user
        // cannot dismiss it while the request runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_drawa));
            mProgressDialog.setMessage("进入课堂中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;//表示拦截按键事件
                } else {
                    return false;//其他按键不拦截
                }
            });
        }
        mProgressDialog.show();
        String lessontype;
        // Maps the display type to the server value by substring, checking 测评 before 调试, so a type
        // containing both becomes test-lesson. Example: a type containing only 调试 becomes
        // debug-lesson, while a null, empty or unmatched type becomes regular-lesson.
        if (!TextUtils.isEmpty(lessonType)) {
            if (lessonType.contains("测评")) {
                lessontype = "test-lesson";
            } else if (lessonType.contains("调试")) {
                lessontype = "debug-lesson";
            } else {
                lessontype = "regular-lesson";
            }
        } else {
            lessontype = "regular-lesson";
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lessonUID", lessonUid);
        paramsMap.put("lessonType", lessontype);
        paramsMap.put("type", 1);
        paramsMap.put("channel_num", ChannelHelper.getChannel());
        paramsMap.put("deviceInfo", DeviceUtils.getModel());
        Map<String, Object> blackCommonParams = ZenveVioRequestParamsUtils.addBlackCommonParams(paramsMap);
        ZenveVioApiInterfaceMobile mobile = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class);
        // Runs on the io scheduler and reports on the main thread; the disposable is kept so
        // destroy can cancel it.
        disposable = mobile.newCheckUserLessonZma(blackCommonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallBack<BeforeStartBean>() {
                    @Override
                    public void onSuccess(BeforeStartBean beforeStartBean, String msg) {
                        checkUserLessonSuccess(beforeStartBean);

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        checkUserLessonFail(code, msg);
                    }
                });
    }


    private void checkUserLessonSuccess(BeforeStartBean beforeStartBean) {
        //预检测lessonUid 状态成功
        FullLinkPointConstant.onLessonUidEvent("lesson_check_status");
        // The progress dialog is dismissed only while the activity is alive; context is cast to
        // Activity here.
        if (context != null && !((Activity) context).isDestroyed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        if (beforeStartBean != null) {
            this.startBean = beforeStartBean;
            // Copies the server's class-tip flag into an application-wide static field.
            ZenveVioCourseAmApplication.isMasterSwitch = beforeStartBean.isClassTip();
            String learnMsg = beforeStartBean.getLearnMsg();
            boolean canNotLearn = beforeStartBean.isCanNotLearn();
            FullLinkPointConstant.onLessonUidEvent("lesson_enter_status&enter&" + canNotLearn);
            // A non-empty message is always shown first, and its dialog decides entry. Without
            // one, entry happens directly unless canNotLearn is set; in that case nothing further
            // happens.
            if (!StringUtils.isEmpty(learnMsg)) {
                showEnterClassDialog(learnMsg, canNotLearn);
            } else {
                if (!canNotLearn) {
                    if (callBack != null) {
                        callBack.enterClass(startBean, this.courseMode);
                    }
                }
            }
        } else {
            ToastUtil.showLongToast("进入课堂失败，请稍后重试");
        }
    }

    /**
     * status is not used; the server message is shown as a toast, or a generic retry notice when
     * that message is empty.
     */
    private void checkUserLessonFail(String status, String msg) {
        //预检测lessonUid 状态失败
        FullLinkPointConstant.onLessonUidEvent("lesson_check_status_-1");
        if (context != null && !((Activity) context).isDestroyed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showLongToast(msg);
        } else {
            ToastUtil.showLongToast("进入课堂失败，请稍后重试");
        }
    }

    /**
     * 显示进课检测返回的提示信息
     */
    private void showEnterClassDialog(String message, boolean canNotLearn) {
        FullLinkPointConstant.onLessonUidEvent("lesson_three_show");
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(message, "", "我知道了",
                false, 0,
                0, 0, Gravity.LEFT, "提示", true, 0);
        WithoutFoxDialog networkDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {


            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                // Reads the startBean field, which checkUserLessonSuccess set before showing this
                // dialog; when canNotLearn is true the dialog only informs.
                if (!canNotLearn) {
                    if (callBack != null) {
                        callBack.enterClass(startBean, courseMode);
                    }
                }
            }
        });
        networkDialog.show();
    }

    private void showShotPermission() {
        // Returns without calling any callback below API 21 or with no context, so the flow stops
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        if (context == null) return;
        // first_permission_screenshot defaults to true and is cleared only when the dialog's
        // button is tapped; from then on shotPermission is called with no dialog.
        if (PreferencesUtils.getBoolean("first_permission_screenshot", true)) {
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("星辰课堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦",
                    "", "知道了", false,
                    0, 0, 0,
                    Gravity.LEFT, "权限提示", true, 0);
            WithoutFoxDialog networkDialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

                @Override
                public void leftBtnOnclick(Dialog dialog) {
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    PreferencesUtils.putBoolean("first_permission_screenshot", false);
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.shotPermission();
                    }
                }
            });
            networkDialog.show();
        } else {
            if (callBack != null) {
                callBack.shotPermission();
            }
        }
    }


    /**
     * Cancels the pending lesson-check request, so its success and failure handlers don't run
     * after the caller is gone.
     */
    public void destroy() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Receives the end of each path: enterClass after a passed lesson check, enterAIClass after
     * the AI-test network check, jumpSetting before the settings page opens, and shotPermission
     * for the screenshot-permission step.
     */
    public interface ClassReadyCallBack {
        void enterClass(BeforeStartBean beforeStartBean, int courseMode);

        void enterAIClass();

        void jumpSetting();

        void shotPermission();
    }

    /**
     * Listener handed to the pad dialog. It calls beforeStart directly, without reCheck's network
     * check. Its device test has no upper API limit, unlike permissionOne, so devices above API 28
     * go to showShotPermission here.
     */
    class EnterClass implements PadDialog.OnEnterClassListener {

        @Override
        public void onEnterClass() {
            if (RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                beforeStart();
            } else {
                showShotPermission();
            }
        }
    }


}
