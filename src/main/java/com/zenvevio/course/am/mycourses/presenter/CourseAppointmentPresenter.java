/*
 * Runs the trial-lesson booking flow: a caller passes a source label as type, the presenter checks
 * whether a user is stored, then either starts login or fetches invite data and shows a
 * BookingTryLessonDialog. The dialog's booking action hands the filled-in form map to
 * makeAppointment, which registers the booking and then either posts an AppointmentSuccess event
 * and opens the success page, or shows an error dialog. The type and subject fields carry state
 * between these steps, so loadInvite or loadInviteByMobile must run before the asynchronous
 * callbacks read them. For users without a stored login, loadInviteByMobile checks the mobile
 * number, may send a register code, then opens the login screen.
 */
package com.zenvevio.course.am.mycourses.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.BookingTryLessonDialog;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.AppointmentSuccess;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.CheckMobilePresenter;
import com.zenvevio.course.am.login.view.CheckMobileView;
import com.zenvevio.course.am.webview.BookingSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class CourseAppointmentPresenter extends BasePresenter {

    /**
     * 统计功能定位
     */
    public static final String APPOINTMENT_0YUAN = "首页0元试听";
    /**
     * Source labels passed as type and reported with the booking events. In this class,
     * APPOINTMENT_0YUAN, APPOINTMENT_COURSE_LIST and APPOINTMENT_COURSE_EMPTY are compared by
     * name, and the H5 and calendar values are compared through equal string literals.
     */
    public static final String APPOINTMENT_AFTERWORK = "作业缺省页";
    public static final String APPOINTMENT_COURSE_LIST = "上课列表立即试听";
    public static final String APPOINTMENT_AUDITION_REPORT = "测评课报告页";
    public static final String APPOINTMENT_COURSE_EMPTY = "1对1课程无课程状态";
    public static final String APPOINTMENT_COURSE_H5 = "1对1课程介绍H5";
    public static final String APPOINTMENT_CALENDAR = "课程日历";


    /**
     * Taken from the activity in the constructor and used by alterAppoint to show the booking
     * dialog. This presenter has no view, so the activity's fragment manager is its only way to
     * show UI.
     */
    private FragmentManager fragmentManager;

    /**
     * Source label from the last loadInvite or loadInviteByMobile call. It is read later inside
     * asynchronous callbacks to choose events and to decide whether the success page opens.
     */
    private String type;
    /**
     * Set only by loadInvite and passed to the booking dialog. loadInviteByMobile leaves it as an
     * earlier call stored it, or null.
     */
    private String subject;

    /**
     * Created lazily, only for a mobile check without a stored user. It is kept in a field so the
     * anonymous callback can send a register code through it and so detachView can detach it.
     */
    private CheckMobilePresenter checkMobilePresenter;

    public CourseAppointmentPresenter(FragmentActivity activity) {
        // No view is passed, so results go to the activity, dialogs and EventBus rather than to a
        // view interface.
        super(activity, null);
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * 登录判断后请求
     */
    public void loadInvite(String subject, String type) {
        this.type = type;
        this.subject = subject;
        // A null stored user means nobody is logged in. Login is started with request code 200,
        // with an extra label only for the H5 and calendar sources. For example, type "课程日历"
        // (equal to APPOINTMENT_CALENDAR) gives loginResult(context, 200, "课程日历").
        if (UserInfoDaoHelper.get() == null) {
            if ("1对1课程介绍H5".equals(type)) {
                LoginActivity.loginResult((Activity) context, 200, "H5介绍其他试听按钮");
            } else if ("课程日历".equals(type)) {
                LoginActivity.loginResult((Activity) context, 200, "课程日历");
            } else {
                LoginActivity.loginResult((Activity) context, 200);
            }
        } else {
            alterAppoint();
        }
    }

    public void loadInviteByMobile(String mobile, String path) {
        // Fixing type to APPOINTMENT_COURSE_EMPTY means a booking made from here never opens
        // BookingSuccessActivity, as makeAppointment skips that type.
        this.type = APPOINTMENT_COURSE_EMPTY;
        if (UserInfoDaoHelper.get() != null) {
            alterAppoint();
        } else {
            checkMobilePresenter = new CheckMobilePresenter(context, new CheckMobileView() {
                @Override
                public void onCheckMobileSuccess(Integer haveMobile, String token) {
                    // haveMobile == 1 leads to loginCheck with true; a null or any other value
                    // leads to loginCheck with false. With a 1, a register code is sent first
                    // unless CodeTimerManager still holds a valid one for this number, so the
                    // login screen is not given a fresh code every time.
                    if (haveMobile != null && haveMobile == 1) {
                        if (!CodeTimerManager.getInstance().isValidCode("register", mobile)) {
                            //发送验证码
                            checkMobilePresenter.sendRegisterCode(mobile);
                        } else {
                            LoginActivity.loginCheck((Activity) context, true, mobile, path);
                        }
                    } else {
                        LoginActivity.loginCheck((Activity) context, false, mobile, path);
                    }
                }

                @Override
                public void onCheckMobileFailed(String msg) {
                    ToastUtil.showShortToast(msg);
                }

                @Override
                public void onDisabledLoginCodeSuccess() {

                }

                @Override
                public void onDisabledLoginCodeFailed(String msg) {

                }

                @Override
                public void onSendRegisterSuccess() {
                    // The send time is recorded before login opens, so a later
                    // isValidCode("register", mobile) check within the validity window skips
                    // resending.
                    CodeTimerManager.getInstance().setSendTimestamp("register", mobile);
                    LoginActivity.loginCheck((Activity) context, true, mobile, path);
                }

                @Override
                public void onSendCodeFailed(String errMsg) {
                    ToastUtil.showShortToast(errMsg);
                }
            });
            // Starts the asynchronous check. Every outcome reaches the user only through the
            // callbacks above.
            checkMobilePresenter.checkMobile(mobile);

        }
    }

    /**
     * Requests invite data with only the common parameters. The booking dialog is built from the
     * response and from the subject field, and the dialog's booking action later drives
     * makeAppointment.
     */
    public void alterAppoint() {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.indexInvite(paramsMap), new ApiCallBack<InviteBean>() {
            @Override
            public void onSuccess(InviteBean dataBean, String msg) {
                // An empty grade/subject list leaves the dialog with nothing to offer, so the flow
                // stops with a toast. This check runs before the context checks.
                if (ListUtils.isEmpty(dataBean.getGradeSubject())) {
                    ToastUtil.showShortToast("获取信息失败");
                    return;
                }

                // The response can arrive after the screen is gone. Showing a dialog on a null
                // context or a destroyed activity would fail, so the result is dropped instead.
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                BookingTryLessonDialog dialog = BookingTryLessonDialog.Companion.newInstance(dataBean, subject);
                AgentConstant.onEvent("0_ydbmtk");
                dialog.show(fragmentManager, "invite");
                // The booking action runs each time the user confirms in the dialog. It forwards
                // the dialog's parameter map to makeAppointment, and it returns null because Java
                // must return a value for Kotlin's Unit.
                dialog.setBookingAction(new Function1<HashMap<String, Object>, Unit>() {
                    @Override
                    public Unit invoke(HashMap<String, Object> stringObjectHashMap) {
                        if (APPOINTMENT_COURSE_LIST.equals(type)) {
                            AgentUserStatus.onUserEvent("3_1dui1_mykecheng_kcgh_ljst_yy");
                        }
                        makeAppointment(stringObjectHashMap);
                        return null;
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFinish() {

            }


        });
    }

    /**
     * 获取信息之后预约
     *
     * @param hashMap
     */
    private void makeAppointment(HashMap<String, Object> hashMap) {
        //渠道
        hashMap.put("channelProgram", ChannelHelper.getChannel());
        // Missing keys become empty strings for the success page. A non-String value under these
        // keys would throw ClassCastException. The local subject hides the field of the same name.
        String grade = hashMap.get("grade") == null ? "" : (String) hashMap.get("grade");
        String subject = hashMap.get("subject") == null ? "" : (String) hashMap.get("subject");
        // The dialog's map, with the channel added above, is merged into the common parameters and
        // sent as the registration request.
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(hashMap);
        addSubscription(mobileApiService.indexRegister(paramsMap), new ApiCallBack<AppointmentBean>() {
            @Override
            public void onSuccess(AppointmentBean dataBean, String msg) {
                // Events are sent before the context check, so bookings are counted even when the
                // screen has already closed.
                AgentConstant.onEventType("3_yuyuechenggong", type);
                if (APPOINTMENT_0YUAN.equals(type)) {
                    AgentConstant.onEvent("1_0yuanshitinghang_zccg");
                }
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                // Listeners elsewhere learn of the booking through EventBus. The success page
                // opens for every type except the H5 introduction and the empty-course state; for
                // example, type APPOINTMENT_COURSE_LIST opens it with the grade and subject read
                // above.
                EventBus.getDefault().post(new AppointmentSuccess());
                if (!"1对1课程介绍H5".equals(type) && !APPOINTMENT_COURSE_EMPTY.equals(type)) {
                    BookingSuccessActivity.enter(context, grade, subject);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                // The server's msg is not shown; a fixed error tip from resources is used instead,
                // in a dialog whose only handled button dismisses it.
                String standardMessage = context.getString(R.string.exit_booking_learn_error_tip);
                CommonDialogStyle dialogStyle = new CommonDialogStyle(standardMessage, null, context.getString(R.string.know), false,
                        R.color.black_666, 0, R.color.color_FFEF4C4F, Gravity.CENTER, context.getString(R.string.tip), true, 0);
                final WithoutFoxDialog initDialog = new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void rightBtnOnclick(Dialog tipsDialog) {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void leftBtnOnclick(Dialog tipsDialog) {

                    }
                });

                // Styling is applied only when the dialog exposes its view. The title id comes
                // from the com.dorlario.zml R class, not the app's own R.
                if (initDialog.getDialogView() != null) {
                    View containerView = initDialog.getDialogView().findViewById(R.id.containerLL);
                    containerView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_dialog_bg_radius_10));
                    TextView tvTitle = initDialog.getDialogView().findViewById(com.dorlario.zml.R.id.tv_title);
                    tvTitle.getPaint().setFakeBoldText(true);

                }
                initDialog.show();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void detachView() {
        // Also detaches the mobile-check presenter when one was created, so its callbacks stop
        // along with this presenter.
        super.detachView();
        if (checkMobilePresenter != null) {
            checkMobilePresenter.detachView();
        }
    }
}
