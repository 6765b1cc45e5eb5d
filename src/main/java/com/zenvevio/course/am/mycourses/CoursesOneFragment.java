/*
 * Shows the user's course area and fills it with one body, chosen by the lesson status that the
 * presenter returns through the CourseOneView callbacks: a tabbed pager of subject pages, a
 * small-package coupon card, an appointment-success web page, or a new-user intro (web page or
 * static view). getData clears the container and calls presenter.loadData again; it runs on
 * reload, when the fragment is shown again, on AppointmentSuccess events, on resume after
 * needReload is set, and on result code 300. Every web body calls destroyWebView before it builds
 * new views, and the views are also torn down on hide and destroy. Scroll offsets from the subject
 * pages or the intro web view go to setAutoHeightLayoutParams, which scales the bar and the title.
 * A weak pop overlay is inflated once from a ViewStub and reused.
 */
package com.zenvevio.course.am.mycourses;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvozo.lib.basic.EventBusHelper;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zm.zmimage.ZmImageUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.WXMiniProgramUtils;
import com.zenvevio.course.am.homepage.bean.AppointmentSuccess;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.mycourses.presenter.CourseOnePresenter;
import com.zenvevio.course.am.mycourses.view.CourseOneView;
import com.zenvevio.course.am.util.WeakPopUtil;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.BeginnerGuideWebActivity;
import com.zenvevio.course.am.widget.AutoHeightLayout;
import com.zenvevio.course.am.widget.AutoScaleTextView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.WorkWebView;
import com.zenvevio.lib.zml.WorkWebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CheckResult")
public class CoursesOneFragment extends BaseMvpFragment<CourseOnePresenter> implements CourseOneView,LoadingLayout.onReloadListener{

    @BindView(R.id.course_root)
    View rootView;
    @BindView(R.id.view_bar_shadow)
    View viewBarShadow;
    @BindView(R.id.view_tab_shadow)
    View viewTabShadow;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ahl_bar)
    AutoHeightLayout ahlBar;
    @BindView(com.dorlario.zml.R.id.tv_title)
    AutoScaleTextView tvTitle;
    @BindView(R.id.vs_weak_pop)
    ViewStub vsWeakPop;
    /**
     * Bridge view for the appointment-success page; it is inflated from the same layout as
     * workWebView, so both exist together and only one is made visible.
     */
    protected BridgeWebView webBookingView;;
    /**
     * Plain web view for the new-user intro page; it is nulled by destroyWebView, so callbacks
     * check it before use.
     */
    private WorkWebView workWebView;
    /**
     * Progress bar shared by the clients of both web views; it is replaced each time a web layout
     * is inflated.
     */
    private ProgressBar progressBar;
    /**
     * Subject list kept parallel to mFragments and mTitles, so a tab position indexes all three.
     */
    private List<CourseSubjectAmountBean> mList;
    /**
     * Set when the user leaves for an appointment screen; onResume reloads once and clears it.
     */
    private boolean needReload;
    /**
     * Latest lesson status; setData, the web pages, the URLs and the guide click all read it.
     */
    private CourseHasBean courseHasBean;
    /**
     * Kept only so destroyWebView can hide and drop it together with workWebView.
     */
    private View listenNow;
    private TextView ivWeakPopLeft;
    private TextView ivWeakPopRight;
    private TextView ivWeakPopTitle;
    private ImageView ivWeakPopImg;
    private WeakPopBean weakPopBean;
    private boolean isWeakPopBeanInit = false;
    /**
     * Rebuilt from scratch by every setData call.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Stays null until showWeakPop first inflates the stub.
     */
    private View weakPop;

    /**
     * Set only in the coupon branch; it picks which event name the coupon button logs.
     */
    private boolean isAVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_one;
    }

    @Override
    protected CourseOnePresenter createPresenter() {
        return new CourseOnePresenter(getContext(),this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root's layout params are cast to FrameLayout.LayoutParams, so its parent must be a
        // FrameLayout or the cast throws; the top margin pushes content below the status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        frameLayoutParams.topMargin = statusBarHeight;

        LoadingConfig build = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(build);
        loadingLayout.setOnReloadListener(this);
        // The same layout status codes appear throughout: 2 once content is placed and -1 on any
        // load failure.
        loadingLayout.setStatus(0);

        // Initial title from the host flag; checkUserNewSuccess later overrides it from
        // getTabShow.
        updateTitle(FrameActivity.showEvaluate);
    }

    private void updateTitle(boolean isEvaluate){
        String title;
        if(isEvaluate){
            title="测评课程";
        }else{
            title="课程列表";
        }
        tvTitle.setText(title);
    }

    /**
     * Hidden fragments skip this refresh; they reload anyway in onHiddenChanged when shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(AppointmentSuccess appointmentSuccess) {
        //在界面处于活跃状态下才刷新
        if (!isHidden()&&presenter!=null) {
            getData();
        }
    }

    /**
     * Each body is added to llContainer with addView, so the old children are removed first to
     * keep a new load from stacking on top of the previous body.
     */
    private void getData() {
        viewBarShadow.setVisibility(View.GONE);
        if(llContainer!=null){
            if (llContainer.getChildCount() > 0) {
                llContainer.removeAllViews();
            }
        }
        presenter.loadData();
    }

    @Override
    public void getSubjectListSuccess(List<CourseSubjectAmountBean> list) {
        // An empty or null list falls back to the new-user page; otherwise the container is hidden
        // so the pager underneath shows.
        loadingLayout.setStatus(2);
        if (ListUtils.isEmpty(list)) {
            FullLinkPointConstant.onUserIdEvent("has_subject&code&0");
            initNewUserPage();
        } else {
            FullLinkPointConstant.onUserIdEvent("has_subject&code&1");
            llContainer.setVisibility(View.GONE);
            setData(list);
        }
    }

    @Override
    public void getSubjectListFailed(String message) {
        loadingLayout.setStatus(-1);
        FullLinkPointConstant.onUserIdEvent("has_subject_-1&errorMessage&" + message);
    }

    @Override
    public void checkUserNewSuccess(CourseHasBean courseHasBean) {
        // tabShow 2 selects the evaluation title and any other value selects the list title. The
        // bean is also posted on the event bus for other subscribers.
        this.courseHasBean = courseHasBean;

        if(courseHasBean.getTabShow()==2){
            updateTitle(true);
        }else{
            updateTitle(false);
        }

        EventBusHelper.post(courseHasBean);
        // Branches are tried in order: lessonPage 1 or 2 loads subject tabs; otherwise a
        // small-package order with coupon info shows the coupon card; otherwise an appointment
        // shows the success page; otherwise the new-user page. For example, lessonPage 0 with
        // smallPkgOrder 1 but no coupon falls through to the appointment check.
        if (courseHasBean.getLessonPage() == 1) {
            presenter.getSubjectAmount(courseHasBean.getLessonPage());
            FullLinkPointConstant.onUserIdEvent("has_lesson&code&1");
        } else if (courseHasBean.getLessonPage() == 2) {
            presenter.getSubjectAmount(courseHasBean.getLessonPage());
            FullLinkPointConstant.onUserIdEvent("has_lesson&code&1");
        } else if(courseHasBean.getSmallPkgOrder() == 1 && courseHasBean.getCouponInfo() != null){
            // smallPkgType 1 means variant A; any other value logs variant B.
            boolean smallPkgType = courseHasBean.getCouponInfo().getSmallPkgType() == 1;
            isAVersion = smallPkgType;
            AgentUserStatus.onUserPayEvent(smallPkgType?"viewoppo_lessoncalendar_discountA":"viewoppo_lessoncalendar_discountB");
            showCouponLayout(courseHasBean.getCouponInfo());
        } else if ((courseHasBean.getAppointment() == 1)){//有预约
            initBookingSuccessWebPage();
        } else {
            initNewUserPage();
            FullLinkPointConstant.onUserIdEvent("has_lesson&code&0");
        }
    }

    @Override
    public void checkUserNewFailed(String message) {
        loadingLayout.setStatus(-1);
        FullLinkPointConstant.onUserIdEvent("has_lesson_-1&errorMessage&" + message);
    }

    private int currentTab;

    /**
     * lessonPage 1 builds CourseSubjectPageFragment pages. Any other case, including lessonPage 2
     * or a null courseHasBean, builds EvaluateCoursePageFragment pages that also receive the bean.
     */
    private void setData(List<CourseSubjectAmountBean> list) {
        ivGuide.setVisibility(View.GONE);
        mList = list;
        mFragments.clear();
        mTitles.clear();

        if (courseHasBean != null&&courseHasBean.getLessonPage() == 1) {
            for (CourseSubjectAmountBean courseSubjectAmountBean : list) {
                CourseSubjectPageFragment subjectPageFragment = CourseSubjectPageFragment.getInstance(courseSubjectAmountBean);
                mFragments.add(subjectPageFragment);
                mTitles.add(courseSubjectAmountBean.getText());
            }
        } else {
            for (CourseSubjectAmountBean courseSubjectAmountBean : list) {
                EvaluateCoursePageFragment subjectPageFragment = EvaluateCoursePageFragment.getInstance(courseSubjectAmountBean,courseHasBean);
                mFragments.add(subjectPageFragment);
                mTitles.add(courseSubjectAmountBean.getText());
            }
        }
        CoursePageAdapter pageAdapter = new CoursePageAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(pageAdapter);

        tabLayout.setViewPager(viewPager);
        // Keeping every page alive (3 subjects gives a limit of 2) preserves each page's
        // getTotalDy and shadow state, which tab switching reads back.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);

        // Clamps the remembered tab to the new list, e.g. tab 4 with 3 subjects becomes 2, so a
        // reload with fewer subjects does not index past the end.
        currentTab = currentTab > mFragments.size() -1 ? mFragments.size() -1:currentTab;
        tabLayout.setCurrentTab(currentTab, false);
        AgentConstant.onEventType("C_AduiA_huiafang_xueke", mTitles.get(currentTab > mFragments.size() -1 ? mFragments.size() -1:currentTab));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // currentTab is updated before setAutoHeightLayoutParams runs, because that method
                // only applies a scale whose subject matches mList.get(currentTab).
                currentTab = position;
                AgentConstant.onEventType("C_AduiA_huiafang_xueke", mTitles.get(position));
                if (mFragments.size() > 0) {
                    Fragment fragment = mFragments.get(position);
                    if (fragment instanceof CourseSubjectPageFragment) {
                        if (mList.get(position) != null) {
                            // Restores the bar scale and tab shadow from the newly selected page's
                            // own scroll offset, so the header matches that page and not the
                            // previous one.
                            setAutoHeightLayoutParams(mList.get(position).getSubject(), ((CourseSubjectPageFragment)fragment).getTotalDy());
                            setTabShadowShow(((CourseSubjectPageFragment)fragment).isShowTabShadow());
                        }
                    } else if (fragment instanceof EvaluateCoursePageFragment) {
                        if (mList.get(position) != null) {
                            setAutoHeightLayoutParams(mList.get(position).getSubject(), ((EvaluateCoursePageFragment)fragment).getTotalDy());
                            setTabShadowShow(((EvaluateCoursePageFragment)fragment).isShowTabShadow());
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                //第二次点击tab
            }
        });
    }

    /**
     * Shows the success page in the bridge view and keeps the intro view hidden. destroyWebView
     * runs first so the previous views are detached and unhooked before new ones are inflated.
     */
    private void initBookingSuccessWebPage() {
        ivGuide.setVisibility(View.GONE);

        loadingLayout.setStatus(2);
        llContainer.setVisibility(View.VISIBLE);

        destroyWebView();

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_course_new_user_web, llContainer, false);
        llContainer.addView(view);
        workWebView = view.findViewById(R.id.webView);
        workWebView.setVisibility(View.GONE);
        webBookingView = view.findViewById(R.id.booking_web_view);
        webBookingView.setVisibility(View.VISIBLE);
        progressBar = view.findViewById(R.id.progress);
        initWebView();

        // The listen-now button belongs only to the intro page.
        view.findViewById(R.id.listen_now).setVisibility(View.GONE);
        // Only messages whose type is gotoAttention are acted on: a fixed text is copied to the
        // clipboard and a dialog offers to jump out. Other types are ignored, and malformed JSON
        // only prints a stack trace.
        webBookingView.registerHandler("jsToNativeAction", (data, callBackFunction) -> {
            try {
                JSONObject object = new JSONObject(data);
                String type = object.optString("type");
                if ("gotoAttention".equals(type)) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, "示例服务号");
                    cm.setPrimaryClip(mClipData);
                    CommonDialogStyle dialogStyle = new CommonDialogStyle(getString(R.string.clipboard_tip), getString(R.string.wait), getString(R.string.jump_wx), true, 0, R.color.black_333, R.color.color_FFEF4C4F, Gravity.CENTER, getString(R.string.tip), true, 0);
                    WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(mActivity, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            WXMiniProgramUtils.jumpToWx(mActivity);
                            dialog.dismiss();
                        }
                    });
                    // The dialog view is styled only when it exists; show() still runs either way.
                    if (withoutFoxDialog.getDialogView() != null) {
                        withoutFoxDialog.getDialogView().findViewById(R.id.containerLL).
                                setBackground(ContextCompat.getDrawable(mActivity, R.drawable.custom_dialog_bg_radius_10));
                        TextView tvTitle = withoutFoxDialog.getDialogView().findViewById(com.dorlario.zml.R.id.tv_title);
                        tvTitle.getPaint().setFakeBoldText(true);
                    }
                    withoutFoxDialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        String successUrl = ResourcePresenter.get().getSuccessAppointmentUrl();
        // subject is appended directly after commonH5Params, so that string has to supply the
        // query separator. poor is "0" for blacklisted devices and "1" otherwise.
        StringBuilder url = new StringBuilder(successUrl).append(AppConstants.commonH5Params());
        url
                .append("subject=").append(courseHasBean.getSubject())
                .append("&grade=").append(courseHasBean.getGrade())
                .append("&poor=").append(AIClassStatePresenter.getPresenter().isBlackListDevice() ? "0" : "1")
                .append("&pay=").append(AgentUserStatus.isPay())
                .append("&accessToken=" + UserInfoDaoHelper.getAccessToken());
        webBookingView.loadUrl(url.toString());
    }

    /**
     * The guide icon is shown only when a guide URL exists. A non-empty lesson URL chooses the web
     * intro; otherwise a static layout with an enter button is used.
     */
    private void initNewUserPage() {
        //有引导地址时显示新手指南入口
        ivGuide.setVisibility(StringUtils.isEmpty(courseHasBean.getGuideUrl()) ? View.GONE : View.VISIBLE);
        loadingLayout.setStatus(2);
        llContainer.setVisibility(View.VISIBLE);

        //有课程介绍地址时加载H5，否则显示空界面
        if (courseHasBean != null && !StringUtils.isEmpty(courseHasBean.getLessonUrl())) {
            initNewUserWebPage();
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_course_new_user, llContainer, false);
            llContainer.addView(view);
            view.findViewById(R.id.tv_enter).setOnClickListener(v -> {
                goAppointment("1对1课程无课程状态");
            });
        }
    }

    /**
     * needReload is set only when the host is a FrameActivity that actually opened the appointment
     * screen, so onResume refreshes after the user returns.
     */
    private void goAppointment(String message){
        AgentUserStatus.onUserEvent("3_1dui1_mykecheng_ljyy");
        if (getActivity() != null && getActivity() instanceof FrameActivity) {
            ((FrameActivity) getActivity()).goToMakeAppointment(null,message);
            needReload = true;
        }
    }

    /**
     * Each view is detached from its parent before destroy(), its bridge handler is unregistered,
     * and its field is nulled. Later code then sees no view instead of a destroyed one. The
     * intro's listen-now button is hidden and dropped along with workWebView.
     */
    private void destroyWebView() {
        //移除并销毁已有的webview
        if (workWebView != null) {
            ViewParent parent = workWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(workWebView);
            }
            workWebView.unregisterHandler("jsToNativeAction");
            workWebView.removeAllViews();
            workWebView.destroy();
            if (listenNow != null) {
                listenNow.setVisibility(View.GONE);
                listenNow = null;
            }
            workWebView = null;
        }

        if (webBookingView != null) {
            ViewParent parent = webBookingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webBookingView);
            }
            webBookingView.unregisterHandler("jsToNativeAction");
            webBookingView.removeAllViews();
            webBookingView.destroy();
            webBookingView = null;
        }
    }

    /**
     * Shows the intro page in workWebView and hides the bridge view. It loads getH5Url, adds a
     * floating listen-now button, and forwards the page's scroll to the header.
     */
    private void initNewUserWebPage() {
        AgentConstant.onEvent("C_AduiA_kcjs");

        destroyWebView();

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_course_new_user_web, llContainer, false);
        llContainer.addView(view);
        workWebView = view.findViewById(R.id.webView);
        workWebView.setVisibility(View.VISIBLE);
        webBookingView = view.findViewById(R.id.booking_web_view);
        webBookingView.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.progress);
        initWebView();

        listenNow = view.findViewById(R.id.listen_now);
        // Brought to front so it stays above the web view in the inflated layout.
        listenNow.bringToFront();
        // A logged-in user gets an invite request; otherwise the login screen opens. The pay event
        // is logged in both cases.
        listenNow.setOnClickListener((View v) -> {
            if (UserInfoDaoHelper.get() != null){
                CourseAppointmentPresenter apppresent = new CourseAppointmentPresenter((FragmentActivity) getContext());
                apppresent.loadInvite(null,"");
            }else{
                LoginActivity.loginOpenFrm(v.getContext());
            }
            AgentUserStatus.onUserPayEvent("3_1dui1_ljst");
        });

        //小课包有效期内隐藏立即试听
        if (HomeFragment.hasSmallPkg && HomeFragment.expireTime>System.currentTimeMillis()) {
            listenNow.setVisibility(View.GONE);
        } else {
            listenNow.setVisibility(View.VISIBLE);
        }

        // Work is posted to the main thread because the handlers change views and start screens. A
        // fast double click drops the repeated message. goM and immediatelyAppointLesson open the
        // appointment flow, goBack navigates the web view back, getGifts opens mobile booking with
        // the page's data, and goSmallPkgPage opens a web screen with request code 300.
        workWebView.registerHandler("jsToNativeAction", (data, callBackFunction) -> PostMainThread.post(() -> {
            Gson gson = new Gson();
            InteractionBean bean = gson.fromJson(data, new TypeToken<InteractionBean>() {
            }.getType());
            if (bean != null) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if ("goM".equals(bean.getType())) {
                    AgentConstant.onEvent("3_1dui1_kcjs_yuyue");
                    goAppointment("1对1课程介绍H5");
                } else if ("goBack".equals(bean.getType())) {
                    if (workWebView != null) {
                        workWebView.goBack();
                    }
                } else if ("immediatelyAppointLesson".equals(bean.getType())) {
                    AgentUserStatus.onUserPayEvent("3_1dui1_ljyykc");
                    goAppointment("1对1课程介绍H5");
                } else if ("getGifts".equals(bean.getType())) {
                    if (getActivity() != null && getActivity() instanceof FrameActivity) {
                        ((FrameActivity) getActivity()).goToMakeAppointmentMobile(
                                bean.getData(),"头部输入手机预约");
                        needReload = true;
                    }
                    AgentConstant.onEvent("3_1dui1_yuyueh5lqan");
                } else if ("goSmallPkgPage".equals(bean.getType()) && bean.getUrl() != null && getContext() != null) {
                    Intent intent = new Intent(getContext(), ActivePerformWebActivity.class);
                    intent.putExtra("web_url",bean.getUrl());
                    intent.putExtra("web_has_title", true);
                    // Request code 300 is matched in onActivityResult to reload the course data.
                    startActivityForResultAfterLogin(intent,null,300);
                }
            }
        }));

        String url = courseHasBean.getH5Url();
        //登陆情况下拼接相关参数
        if (UserInfoDaoHelper.get() != null){
            url = url+"&login=1"+"&pay="+AgentUserStatus.isPay()
                    +"&accessToken="+UserInfoDaoHelper.get().getAccessToken();
        }
        workWebView.loadUrl(url);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the header
        // does not react to the intro page's scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            workWebView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                //H5的滑动设置ahlbar显示
                setAutoHeightLayoutParams(null, scrollY);
                // The bar shadow appears as soon as the page is scrolled at all and disappears
                // again at the top.
                if(scrollY > 0){
                    viewBarShadow.setVisibility(View.VISIBLE);
                }else{
                    viewBarShadow.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在界面处于活跃状态下才刷新
        if(needReload && presenter!=null && !isHidden()){
            getData();
            needReload = false;
        }
    }

    /**
     * Applies the same settings to both views. The bridge view uses the com.tencent.smtt.sdk
     * WebView types, so everything is repeated through that API. Both clients show the shared
     * progress bar when a page starts and hide it when the page finishes.
     */
    protected void initWebView() {
        if (workWebView == null) {
            return;
        }
        WebSettings settings = workWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // File access is turned off for both views.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        workWebView.setHorizontalScrollBarEnabled(false);
        workWebView.setVerticalScrollBarEnabled(false);
        workWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        workWebView.setWebViewClient(new WorkWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Both views come from the same inflated layout, so webBookingView is present whenever
        // workWebView is.
        com.tencent.smtt.sdk.WebSettings settings2 = webBookingView.getSettings();
        settings2.setDefaultTextEncodingName("UTF-8");
        settings2.setLoadWithOverviewMode(true);
        settings2.supportMultipleWindows();
        settings2.setSupportMultipleWindows(true);
        settings2.setDomStorageEnabled(true);
        settings2.setUseWideViewPort(true);
        settings2.setAllowFileAccess(false);
        settings2.setSupportZoom(true);
        settings2.setLoadWithOverviewMode(true);
        webBookingView.setHorizontalScrollBarEnabled(false);
        webBookingView.setVerticalScrollBarEnabled(false);
        webBookingView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webBookingView.setWebViewClient(new BridgeWebViewClient(webBookingView) {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Besides the three bound ids, the weak pop's root and buttons are wired to this method by
     * method reference in showWeakPop, which is how the weak pop cases are reached.
     */
    @OnClick({R.id.iv_calendar,R.id.iv_guide,R.id.ahl_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                AgentUserStatus.onUserPayEvent("3_1dui1_calender");
                CourseCalendarActivity.openCourseCalendarActivity(getActivity());
                break;
            case R.id.iv_guide:
                AgentConstant.onEventType("1_xszn","1对1");
                BeginnerGuideWebActivity.openBeginnerGuideWebActivity(getContext(),courseHasBean.getGuideUrl());
                break;
            // Two taps less than 500 ms apart scroll the current subject page to the top, e.g.
            // taps at 1000 and 1400 ms give 400. lastTime is updated on every tap, so a third
            // quick tap triggers again. Evaluation pages do not react.
            case R.id.ahl_bar://双击滑动到头部
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < 500 && mFragments.size() > 0) {
                    int position = viewPager.getCurrentItem();
                    Fragment fragment = mFragments.get(position);
                    if (fragment instanceof CourseSubjectPageFragment) {
                        ((CourseSubjectPageFragment) fragment).scrollToTop();
                    }
                }
                lastTime = currentTime;
                break;
            case R.id.tv_weak_pop_left:
                weakPop.setVisibility(View.GONE);
                break;
            // Hides the pop, then jumps with the type, link and open id from the stored
            // weakPopBean.
            case R.id.tv_weak_pop_right:
                weakPop.setVisibility(View.GONE);
                FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
                jumpBean.setJumpType(weakPopBean.getJumpType());
                jumpBean.setLinkUrl(weakPopBean.getLinkUrl());
                jumpBean.setOpenId(weakPopBean.getOpenId());
                FrameUtil.jumpPage(getContext(), jumpBean);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so the first tap's difference is the whole epoch time and can never count as a
     * double tap.
     */
    private long lastTime;

    @Override
    public void onReload() {
        getData();
    }

    /**
     * Hiding destroys the web views to release them; showing again rebuilds everything through
     * getData.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        } else {
            destroyWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * scale is |dy|/300 capped at 1, e.g. dy -150 gives 0.5 and dy 450 gives 1. A null subject
     * comes from the intro web view and is applied directly. Otherwise the scale is applied only
     * when subject equals the current tab's subject, so scroll reports from background pages do
     * not move the header.
     */
    public void setAutoHeightLayoutParams(String subject, int dy) {
        float currentDy = Math.abs(dy);
        float scale = currentDy > 300 ? 1 : currentDy * 1f / 300;
        if (subject == null) {
            //本地webview 时没有subject 直接参考y计算比例
            if (ahlBar != null) {
                ahlBar.setScale(scale);
            }
            if (tvTitle != null) {
                tvTitle.setScale(scale);
            }
        } else {
            String currentSubject = null;
            if (ListUtils.getSize(mList) > 0 && mList.get(currentTab) != null) {
                currentSubject = mList.get(currentTab).getSubject();
            }
            if (!StringUtils.isEmpty(currentSubject)){
                if(currentSubject.equals(subject)){
                    if (ahlBar != null) {
                        ahlBar.setScale(scale);
                    }
                    if (tvTitle != null) {
                        tvTitle.setScale(scale);
                    }
                }
            }
        }
    }

    //切换tab 设置下划线
    public void setTabShadowShow(boolean show){
        viewTabShadow.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Fills the container with the coupon card. Both buttons lead to callPhone with different
     * event names, and the name used for the coupon button depends on isAVersion.
     */
    private void showCouponLayout(CourseHasBean.CouponInfo couponInfo){
        if(couponInfo == null){
           return;
        }
        llContainer.setVisibility(View.VISIBLE);
        loadingLayout.setStatus(2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_small_package_lesson, llContainer,false);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llContainer.addView(view,layoutParams);
        TextView useCouponTv = view.findViewById(R.id.useCouponTv);
        TextView amountTv = view.findViewById(R.id.amountTv);
        TextView validPeriodTv = view.findViewById(R.id.validPeriodTv);
        CustomTextView contactTeacher = view.findViewById(R.id.contact_teacher_tv);
        contactTeacher.setOnClickListener(v-> callPhone(couponInfo,"clickoppo_lessoncalendar_xiaokeshibao_CRtelephone"));
        useCouponTv.setOnClickListener(v-> {
            if(isAVersion){
                callPhone(couponInfo,"clickoppo_lessoncalendar_discountA_CRtelephone");
            }else{
                callPhone(couponInfo,"clickoppo_lessoncalendar_discountB_CRtelephone");
            }
        });
        // Casting to int truncates the amount, e.g. 19.9 is shown as "19".
        amountTv.setText(""+(int) couponInfo.getAmount());
        validPeriodTv.setText("有效期：\n"+couponInfo.getCouponExpireTime());
    }

    /**
     * The seller number is decrypted with the RSA public key only when isNeedRSAMobile is set. An
     * empty number or result, or a detached fragment, shows a toast instead. Confirming opens the
     * dialer through ACTION_DIAL, which does not place the call, and any failure to start it is
     * ignored.
     */
    private void callPhone(CourseHasBean.CouponInfo couponInfo,String eventName){
        if(!TextUtils.isEmpty(couponInfo.getSellerMobile())) {
            String phoneCall = couponInfo.isNeedRSAMobile() ? RSA.decryptByPublicKey(couponInfo.getSellerMobile()):couponInfo.getSellerMobile();
            if(TextUtils.isEmpty(phoneCall) || getContext() == null){
                ToastUtil.showShortToast("您的专属顾问正在分派中，请稍后~");
                return;
            }
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("", "取消", "呼叫", true, 0, 0, 0, Gravity.LEFT, phoneCall, true, 0);
            WithoutFoxDialog mobileDialog = new WithoutFoxDialog(getContext(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                }

                @Override
                public void rightBtnOnclick(final Dialog dialog) {
                    dialog.cancel();
                    AgentUserStatus.onUserPayEvent(eventName);
                    try {
                        if (getContext() != null) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneCall));
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            mobileDialog.show();
        }else {
            ToastUtil.showShortToast("您的专属顾问正在分派中，请稍后~");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the goSmallPkgPage request and reloads whatever the result code was.
        if (requestCode == 300) {
            getData();
        }
    }

    /**
     * Stores the bean before checking, so checkWeakPop and the right-button jump both read this
     * bean.
     */
    public void initWeakPop(WeakPopBean weakPopBean){
        this.weakPopBean = weakPopBean;
        checkWeakPop();
    }

    /**
     * Does nothing without a bean, while the pop is already showing, or when WeakPopUtil refuses;
     * otherwise it shows the pop.
     */
    private void checkWeakPop(){
        if(weakPopBean==null){
            return;
        }
        if(weakPop!=null && weakPop.getVisibility() == View.VISIBLE){
            return;
        }
        if(!WeakPopUtil.checkWeakPopCanShow(weakPopBean)){
            return;
        }
        showWeakPop();
    }

    /**
     * A ViewStub can be inflated only once, so inflation runs only while weakPop is null. Later
     * calls reuse the stored views and just refresh their texts and image.
     */
    private void showWeakPop(){
        if(vsWeakPop==null && weakPop==null){
            return;
        }
        if(vsWeakPop!=null&&weakPop==null){
            weakPop = vsWeakPop.inflate();
            // Giving the root a click listener makes it consume taps, so they do not reach the
            // content underneath; its id falls to the default case.
            weakPop.setOnClickListener(this::onViewClicked);
            ivWeakPopImg = weakPop.findViewById(R.id.iv_weak_pop_img);
            ivWeakPopTitle = weakPop.findViewById(R.id.tv_weak_pop_title);
            ivWeakPopLeft = weakPop.findViewById(R.id.tv_weak_pop_left);
            ivWeakPopLeft.setOnClickListener(this::onViewClicked);
            ivWeakPopRight = weakPop.findViewById(R.id.tv_weak_pop_right);
            ivWeakPopRight.setOnClickListener(this::onViewClicked);
        }
        ZmImageUtils.loadImage(getActivity(), weakPopBean.getUserTypePic(), ivWeakPopImg, R.mipmap.icon_after_work_teacher_avatar_default, R.mipmap.icon_after_work_teacher_avatar_default);
        ivWeakPopLeft.setText(weakPopBean.getDontJumpText());
        ivWeakPopRight.setText(weakPopBean.getJumpText());
        ivWeakPopTitle.setText(weakPopBean.getTitleText());
        weakPop.setVisibility(View.VISIBLE);
        // The show is recorded only after the pop is made visible.
        WeakPopUtil.notesWeakPopShow(weakPopBean);
    }
}
