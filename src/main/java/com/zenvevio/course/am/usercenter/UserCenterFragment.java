/*
 * Builds the personal-center tab: it shows the signed-in user's name, avatar, growth value and
 * level badge, and routes each menu tap to the matching screen, or to login when no local user
 * exists. Display data comes from three sources. The local user row is read again on each resume
 * or re-show. A resource request decides whether the reminder overlay appears. A user-info request
 * answers through getUserInfoSuccess or getUserInfoFailed. AI-class state arrives from the shared
 * AIClassStatePresenter, which this fragment joins in onViewCreated and leaves in onDestroy.
 * Fields cached from the last server response (invite URL, class-hour mode, service flag) steer
 * later clicks.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.AIClassRoomActivity;
import com.zenvevio.course.am.ai.bean.AIStateBean;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.BlackDeviceDialog;
import com.zenvevio.course.am.dialog.SelectEnvironmentDialogFragment;
import com.zenvevio.course.am.download.activity.OfflineCenterActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.homepage.WXMiniProgramUtils;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.mycourses.CheckClassReady;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.projectionscreen.LeboyunUtils;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.usercenter.bean.RemindClickedBean;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresenter;
import com.zenvevio.course.am.usercenter.view.UserCenterView;
import com.zenvevio.course.am.webview.ClassManagementWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;

/**
 * Also serves as the CheckClassReady callback: an AI-test tap goes through checkClassReady, which
 * answers on enterAIClass.
 */
public class UserCenterFragment extends BaseMvpFragment<UserCenterPresenter> implements UserCenterView, AIClassStatePresenter.IStateListener, CheckClassReady.ClassReadyCallBack {
    @BindView(R.id.top_bg)
    RelativeLayout topLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_wx_min)
    TextView tvWxMin;
    @BindView(R.id.ll_wx_min)
    LinearLayout llWxMin;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sign)
    View tvSign;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.ll_setting)
    ImageView settingIv;
    @BindView(R.id.tv_test_state)
    TextView tvTestState;
    @BindView(R.id.divider_wechat)
    View dividerWechat;
    @BindView(R.id.divider_projection)
    View divider_projection;
    @BindView(R.id.ll_projection_screen)
    LinearLayout projectionScreenLayout;
    @BindView(R.id.booingTryLessonIV)
    ImageView booingTryLessonIV;
    @BindView(R.id.line)
    View mLine;
    /**
     * These three fields are written only by getUserInfoSuccess with a non-null response, so taps
     * made before the first response use null or 0.
     */
    private String inviteUrl;
    private int classHourType;
    private String classHourH5Url;
    @BindView(R.id.ll_ai_test)
    LinearLayout llAiTest;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_new_level)
    ImageView ivNewLevel;
    @BindView(R.id.remind_viewstub)
    ViewStub remindViewStub;
    /**
     * Stays null until openRemindPopWindow first inflates the stub, so every other use checks it
     * for null.
     */
    private ConstraintLayout remindLayout;
    @BindView(R.id.door)
    TextView tvDoor;

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    /**
     * Reloaded from the local database by setData; null means no one is signed in, and the click
     * handlers read this cached value to decide whether to send the user to login.
     */
    private UserInfoBean userTable;
    /**
     * Last user-info response, which may be null; the click handlers read its service flag and
     * URLs.
     */
    private UserCenterBean userCenterBean;
    /**
     * Created in onViewCreated, so it exists before any click can reach the AI-test case.
     */
    private CheckClassReady checkClassReady;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This class never makes the environment entry visible again, so its click case is reached
        // only if something else shows it.
        tvDoor.setVisibility(View.GONE);
        checkClassReady = new CheckClassReady(mActivity, this);
        // Rounded white card behind the lower menu; GradientDrawable takes the corner radius in
        // pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(40.0F);
        drawable.setColor(Color.WHITE);
        bottomLayout.setBackground(drawable);
        topLayout.setBackground(ImageCompressUtils.getCompressDrawable(mActivity, R.drawable.bg_user_center, 2));
        // Registered here and removed in onDestroy; while registered, state changes arrive through
        // updateState.
        AIClassStatePresenter.getPresenter().registerStateListener(this);

        // Reads the state the shared presenter already holds, so a state published before
        // registration still shows at once.
        stateBean = AIClassStatePresenter.getPresenter().getAiState();
        if (stateBean != null) {
            setAIState(stateBean);
        }
        checkShowProjectionOrNot();
    }

    /**
     * 根据用户状态设置AI课状态
     *
     * @param bean
     */
    private void setAIState(AIStateBean bean) {
        // A null bean or state -1 hides the entry, and stateBean then keeps its earlier value,
        // because it is only assigned in the else branch.
        if (bean == null || bean.getState() == -1) {
            llAiTest.setVisibility(View.GONE);
        } else {
            stateBean = bean;
            llAiTest.setVisibility(View.VISIBLE);
            // With no signed-in user the label shows the not-started text whatever the state;
            // otherwise states 0 and 1 are red, 2 is grey, and any other value leaves the text as
            // it was.
            if (UserInfoDaoHelper.get() == null) {
                tvTestState.setText("未上课");
                tvTestState.setTextColor(getResources().getColor(R.color.red_ef4c4f));
            } else {
                if (stateBean.getState() == 0) {
                    tvTestState.setText("待上课");
                    tvTestState.setTextColor(getResources().getColor(R.color.red_ef4c4f));
                } else if (stateBean.getState() == 1) {
                    tvTestState.setText("未通过");
                    tvTestState.setTextColor(getResources().getColor(R.color.red_ef4c4f));
                } else if (stateBean.getState() == 2) {
                    tvTestState.setText("已通过");
                    tvTestState.setTextColor(getResources().getColor(R.color.black_999));
                }
            }
        }
    }


    /**
     * Hide and show transactions do not trigger onResume, so the page is refreshed here whenever
     * it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Fills the header from the local user at once, then starts two requests whose answers arrive
     * later and may change the same views.
     */
    private void setData() {
        userTable = UserInfoDaoHelper.get();
        if (userTable != null) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserScore.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userTable.getRealName())) {
                tvUserName.setText(userTable.getRealName());
            } else {
                //本地没有昵称且当前未显示时，显示上次保存的昵称
                if (TextUtils.isEmpty(tvUserName.getText().toString())) {
                    String userName = PreferencesUtils.getString("userName");
                    if (!TextUtils.isEmpty(userName)) {
                        tvUserName.setText(userName);
                    }
                }
            }
            tvLogin.setVisibility(View.GONE);


        } else {
            // Signed-out state: default avatar, name and score hidden, login button shown.
            ivUserIcon.setImageResource(R.mipmap.default_head_img);
            tvUserName.setVisibility(View.GONE);
            tvUserScore.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }

        // A new presenter is made on each refresh. The overlay shows only when the switch is on,
        // the user has not yet confirmed it and someone is signed in; with the switch off, nothing
        // here changes the overlay.
        ResourcePresenter resourcePresenter = new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean response) {
                if (response != null && response.isLate_remind_switch()){
                    if (!PreferencesUtils.getBoolean("remindClicked",false) && UserInfoDaoHelper.get() != null){
                        openRemindPopWindow();
                    } else {
                        if (remindLayout != null){
                            remindLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        };
        resourcePresenter.getResourceData();

        // Its result lands in getUserInfoSuccess or getUserInfoFailed.
        presenter.getUserInfo();

    }

    @Override
    public void getUserInfoSuccess(UserCenterBean userCenterBean) {
        UserCenterFragment.this.userCenterBean = userCenterBean;
        // Runs before the null check because setHeadImg handles a null response itself.
        setHeadImg(userCenterBean);
        if (userCenterBean != null) {
            if (userCenterBean.getSmallRoutineInfo() != null && userCenterBean.getSmallRoutineInfo().isEnable()) {
                llWxMin.setVisibility(View.VISIBLE);
                dividerWechat.setVisibility(View.VISIBLE);
                CharSequence title = userCenterBean.getSmallRoutineInfo().getTitle();
                // Falls back to the built-in entry text when the server sends no title.
                tvWxMin.setText(TextUtils.isEmpty(title) ? getResources().getText(R.string.wxmin_enter) : title);
            } else {
                llWxMin.setVisibility(View.GONE);
                dividerWechat.setVisibility(View.GONE);
            }
            String realName = userCenterBean.getFirstName();
            inviteUrl = userCenterBean.getInviteUrl();
            classHourType = userCenterBean.getClassHourType();
            classHourH5Url = userCenterBean.getClassHourH5Url();
            // The server name replaces the local one set by setData, and it is saved so that
            // setData can show it later when the local record has no name.
            tvUserName.setText(realName);
            //保存昵称
            PreferencesUtils.putString("userName", realName);
            tvUserScore.setText(userCenterBean.getGrowthValue());
            // The badge goes into the new-style view when the service flag is 1, and into the old
            // view for any other value.
            Glide.with(getActivity()).load(userCenterBean.getIcon()).fitCenter().into((userCenterBean.getServiceFlag() == 1 ? ivNewLevel : ivLevel));

            // Returning here skips only the trial-lesson banner; the header fields above are
            // already set.
            if (booingTryLessonIV == null) {
                return;
            }

            // Audition state 1 shows the booking banner in place of the divider line; any other
            // state, or no audition info, shows the line.
            if (userCenterBean.getAuditionStateInfo() != null && userCenterBean.getAuditionStateInfo().getState() == 1) {
                booingTryLessonIV.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(userCenterBean.getAuditionStateInfo().getPicUrl()).fitCenter().into(booingTryLessonIV);
                mLine.setVisibility(View.GONE);
            } else {
                booingTryLessonIV.setVisibility(View.GONE);
                mLine.setVisibility(View.VISIBLE);
            }
        } else {
            // With no response, the locally stored name is restored and the mini-program entry is
            // hidden.
            if (userTable != null) {
                tvUserName.setText(userTable.getRealName());
            }
            if (llWxMin != null) {
                llWxMin.setVisibility(View.GONE);
                dividerWechat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the local avatar when a local user exists. If the server avatar differs, for example
     * local a.png and server b.png, the database row is updated to b.png, but this call still
     * loads a.png, and b.png appears on the next refresh.
     */
    private void setHeadImg(UserCenterBean userCenterBean) {
        String headImage = "";
        if (userTable != null) {
            //本地有头像数据时显示本地头像，但若后台有不同于本地的头像，同步本地头像为后台头像。
            headImage = userTable.getHeadImage();
            if (userCenterBean != null) {
                String avatar = userCenterBean.getAvatar();
                if (!StringUtils.isEmpty(avatar) && !StringUtils.isEmpty(headImage) && !avatar.equals(headImage)) {
                    userTable.setHeadImage(avatar);
                    UserInfoDaoHelper.update(userTable);
                }
            }
        } else if (userCenterBean != null) {
            //本地没有头像数据时显示后台头像
            headImage = userCenterBean.getAvatar();
        }
        // The placeholder shows while loading, and the error drawable shows if the load fails.
        Glide.with(getActivity())
                .load(headImage)
                .fitCenter()
                .error(R.mipmap.default_head_img)
                .placeholder(R.mipmap.default_head_img)
                .circleCrop()
                .into(ivUserIcon);
    }

    @Override
    public void getUserInfoFailed(String message) {
        // The message is dropped once the host activity is gone, since a toast needs a live
        // context.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        ToastUtil.showShortToast(message);
    }

    /**
     * Last AI state with a state other than -1, as kept by setAIState; the AI-test tap reads its
     * blacklist flag.
     */
    private AIStateBean stateBean;

    @OnClick({R.id.ll_setting, R.id.ll_vip, R.id.ll_wx_min, R.id.tv_login, R.id.tv_sign, R.id.ll_total_class, R.id.ll_offline_center, R.id.ll_scroing, R.id.ll_apply_help, R.id.ll_invite_friends, R.id.booingTryLessonIV, R.id.tv_user_name, R.id.ll_ai_test, R.id.iv_user_icon, R.id.ll_projection_screen, R.id.door})
    public void onViewClicked(View view) {
        // Taps within 1000 ms of the previous one on the same view are ignored.
        if (getActivity() == null) {
            return;
        }
        if (ClickUtils.isFastDoubleClick(view, 1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.door:
                SelectEnvironmentDialogFragment dialogFragment = new SelectEnvironmentDialogFragment();

                // After an environment is chosen, the local user is deleted and the choice is
                // saved before the app exits, so the next launch starts signed out in the new
                // environment.
                dialogFragment.setListener(new SelectEnvironmentDialogFragment.OnChooseEnvironmentListener() {
                    @Override
                    public void onItemClick(int environment) {
                        //切换环境
                        UserInfoDaoHelper.delete();
                        PreferencesUtils.putInt("environment", environment);
                        ZenveVioCourseAmApplication.getInstance().exit();
                    }
                });

                dialogFragment.show(getChildFragmentManager(), "selectEnvironment");
                break;
            case R.id.booingTryLessonIV: {
                // 点击右上角,体验课预约
                AgentUserStatus.onUserPayEvent("4_grzx_xxdlb");
                ((FrameActivity) getActivity()).goToMakeAppointment(null, null);
                break;
            }
            case R.id.ll_vip: {
                AgentConstant.onEvent("4_huiyuanzhongxin");
                Intent intent = new Intent(mActivity, VipCenterActivity.class);
                // Service flag 1 passes the member-center URL from the server; otherwise the
                // activity opens without a URL extra.
                if (userCenterBean != null && userCenterBean.getServiceFlag() == 1) {
                    intent.putExtra("url", userCenterBean.getMemberUrl());
                }
                startActivityAfterLogin(intent, "会员中心");
                break;
            }
            // There is no break, so a name tap logs its event and then opens user info just as an
            // avatar tap does.
            case R.id.tv_user_name:
                AgentUserStatus.onUserPayEvent("4_wode_nichen");
            case R.id.iv_user_icon:
                startActivityAfterLogin(new Intent(mActivity, UserInfoActivity.class), "头像昵称");
                break;
            case R.id.ll_ai_test: {
                // AI水平测试 埋点
                AgentConstant.onEventType("C_AduiA_zztsk_dk", "个人中心");
                // Checks the user cached by the last setData, not a fresh database read.
                if (userTable == null) {
                    //如果没有登录，跳转登录页
                    LoginActivity.login(mActivity);
                    return;
                }
                // A device flagged as blacklisted gets a dialog and never reaches the permission
                // check.
                if (stateBean != null && stateBean.getBlackListDevice()) {
                    new BlackDeviceDialog().show(getChildFragmentManager(), "BlackDeviceDialog");
                    return;
                }
                // When the check passes, control returns through enterAIClass.
                checkClassReady.getAIPermission(false);
                break;
            }

            case R.id.ll_wx_min: {
                AgentConstant.onEvent("5_guanzhu1dui1_ziliao");
                // Unlike the other cases, this reads the database directly. Inside a FrameActivity
                // it opens login with request code 222; elsewhere it only shows a toast.
                if (UserInfoDaoHelper.get() == null) {
                    if (mActivity instanceof FrameActivity) {
                        LoginActivity.loginResult(mActivity, 222);
                    } else {
                        ToastUtil.showShortToast("请先登录");
                    }
                } else {
                    if (userCenterBean != null && userCenterBean.getSmallRoutineInfo() != null){
                        WXMiniProgramUtils.jump(getContext(), userCenterBean.getSmallRoutineInfo().getAppId(), userCenterBean.getSmallRoutineInfo().getPath());
                    } else {
                        // Used when no server response or mini-program info is cached, with a
                        // fixed id and the index page path.
                        WXMiniProgramUtils.jump(getContext(), "YOUR_MINI_PROGRAM_ID", "/pages/index/index");
                    }

                }
            }
            break;

            case R.id.ll_projection_screen: {
                //投屏新课
                if (userTable == null) {
                    //如果没有登录，跳转登录页
                    LoginActivity.login(mActivity);
                    return;
                }
                ProjectionScreenCourseActivity.jumpToProjectionScreenPage(getActivity());
            }
            break;
            case R.id.ll_apply_help: {
                //申请帮助(意见反馈)
                Intent intent = new Intent(getActivity(), CustomerFeedBackActivity.class);
                intent.putExtra("intent_path", "个人中心");
                startActivity(intent);
            }
            break;
            case R.id.ll_invite_friends:
                AgentConstant.onEvent("4_yaoqing");
                InviteFriendActivity.openInviteFriendActivity(mActivity, inviteUrl);
                break;
            case R.id.ll_total_class:
                // Class-hour type 1 opens the native class-hour screen; any other value, including
                // the default 0 before a response, opens the web page with the cached URL.
                if (classHourType == 1) {
                    AgentConstant.onEvent("4_keshiguanli");
                    startActivityAfterLogin(new Intent(mActivity, SurplusSubjectTimeDetailActivity.class), "课时管理");
                } else {
                    Intent intent = new Intent(mActivity, ClassManagementWebActivity.class);
                    intent.putExtra("url", classHourH5Url);
                    startActivityAfterLogin(intent);
                }
                break;
            case R.id.ll_scroing:
                try {
                    AgentUserStatus.onUserPayEvent("4_pingfenguli");
                    // A market URI opened in a new task; when no app handles it, startActivity
                    // throws and the catch shows the toast.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showShortToast("您的手机没有安装Android应用市场");
                }
                break;
            case R.id.ll_offline_center:
                Intent intent = new Intent(mActivity, OfflineCenterActivity.class);
                startActivityAfterLogin(intent, "离线中心");
                AgentConstant.onEvent("4_lixianzhongxin");
                break;
            case R.id.ll_setting:
                //Monkey测试时不响应
                if (ActivityManager.isUserAMonkey()) {
                    return;
                }
                AgentConstant.onEvent("4_shebei");
                startActivityAfterLogin(new Intent(mActivity, SettingActivity.class), "设置");
                break;
            case R.id.tv_sign:
                //任务中心
                if (userCenterBean != null && userCenterBean.getServiceFlag() == 1) {
                    VipCenterActivity.enter(mActivity, userCenterBean.getTaskUrl());
                } else {
                    AgentUserStatus.onUserPayEvent("4_taskcenter");
                    startActivity(new Intent(mActivity, TaskCenterActivity.class));
                }
                break;
            case R.id.tv_login:
                LoginActivity.login(mActivity);
                break;
        }
    }

    @Override
    public void updateState(AIStateBean stateBean) {
        setAIState(stateBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared presenter so that it stops calling back into this fragment.
        AIClassStatePresenter.getPresenter().unRegisterStateListener(this);
    }

    /**
     * Left empty: this screen takes no action when asked to open settings.
     */
    @Override
    public void jumpSetting() {

    }

    /**
     * Left empty: no action on this permission callback.
     */
    @Override
    public void shotPermission() {

    }

    @Override
    public void enterAIClass() {
        /**初始化后就启动AI课程*/
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            startActivity(new Intent(getActivity(), AIClassRoomActivity.class));
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout is cached, and later calls just
     * show it and set the confirm listener again.
     */
    private void openRemindPopWindow() {
        try {
            if (remindLayout == null) {
                remindLayout = (ConstraintLayout) remindViewStub.inflate();
            }
            TextView confirmTv = remindLayout.findViewById(R.id.confirm_tv);
            remindLayout.setVisibility(View.VISIBLE);
            // Confirming saves the flag that keeps the overlay from showing again, hides it, and
            // posts RemindClickedBean on RxBus so other listeners can react.
            confirmTv.setOnClickListener((view) -> {
                PreferencesUtils.putBoolean("remindClicked", true);
                remindLayout.setVisibility(View.GONE);
                RxBus.getInstance().send(new RemindClickedBean());
            });
        } catch (Exception e) {
            // Any failure while inflating or binding is only logged, and the page carries on
            // without the overlay.
            e.printStackTrace();
        }
    }

    /**
     * Hides the projection entry and its divider when the system reports projection unavailable;
     * nothing in this class shows them again.
     */
    private void checkShowProjectionOrNot() {
        if (!LeboyunUtils.isProjectionAvailableOnSys()) {
            if (projectionScreenLayout != null) {
                projectionScreenLayout.setVisibility(View.GONE);
            }
            if (divider_projection != null) {
                divider_projection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty: this screen does not react to the class-start callback.
     */
    @Override
    public void enterClass(BeforeStartBean beforeStartBean, int classType) {

    }

}
