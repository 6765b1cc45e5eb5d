/*
 * Drives the exercise home screen. When the activity is created it reads the cached user, moves
 * the root below the status bar, requests resource flags and the index data with firstOpen "1",
 * and then checks the weak pop-up. DoTopicPresenter answers through showContent or onFail; both
 * stop pull-to-refresh and set the LoadingLayout status, and on success the top bar and the
 * homework header are filled. Every reload (pull-to-refresh, the LoadingLayout retry, or a login
 * change seen in onResume) sends firstOpen "0". The weak pop-up is inflated lazily from a ViewStub
 * and shares onViewClicked with the bound views, and scrolling rescales the bar, the name and the
 * avatar.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zm.zmimage.ZmImageUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.StageTestActivity;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.afterwork.presenter.DoTopicPresenter;
import com.zenvevio.course.am.afterwork.view.DoTopicView;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;
import com.zenvevio.course.am.scancode.CaptureActivity;
import com.zenvevio.course.am.studyrecord.AuditionReportActivity;
import com.zenvevio.course.am.studyrecord.LearningAbilityActivity;
import com.zenvevio.course.am.usercenter.UserInfoActivity;
import com.zenvevio.course.am.util.WeakPopUtil;
import com.zenvevio.course.am.webview.VipCenterActivity;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.course.am.widget.AutoHeightLayout;
import com.zenvevio.course.am.widget.AutoScaleTextView;
import com.zenvevio.lib.base.rxpermission.RxPermissions;

import java.util.HashMap;

/**
 * 做题首页面
 */
public class DoSubjectFragment extends BaseMvpFragment<DoTopicPresenter> implements LoadingLayout.onReloadListener, DoTopicView, OnRefreshListener {

    /**
     * Visible only while the accumulated scroll is beyond 100 px; otherwise the scroll listener in
     * initView hides it.
     */
    @BindView(R.id.bar)
    View bar;
    /**
     * Shows the scan-code button when the resource flags allow scanning, otherwise a medal. A
     * click either starts the scanner or opens the VIP center.
     */
    @BindView(R.id.bar_icon)
    ImageView iconImageView;
    @BindView(R.id.ahl_bar)
    AutoHeightLayout ahlBar;
    @BindView(R.id.tv_user_name)
    AutoScaleTextView tvUserName;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView nestScrollView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.subject_root)
    RelativeLayout rootView;
    @BindView(R.id.tv_grow_error_num_title)
    TextView tvGrowErrorNumTitle;
    @BindView(R.id.tv_grow_error_num)
    TextView tvGrowErrorNum;
    @BindView(R.id.view_grow_homework_go_bg)
    View viewGrowHomeworkGoBg;
    @BindView(R.id.tv_grow_homework_go)
    TextView tvGrowHomeworkGo;
    @BindView(R.id.tv_grow_homework_num)
    TextView tvGrowHomeworkNum;
    @BindView(R.id.tv_grow_homework_status)
    TextView tvGrowHomeworkStatus;
    @BindView(R.id.iv_grow_work)
    ImageView ivGrowWork;
    @BindView(R.id.iv_grow_test_paper)
    ImageView ivGrowTestPaper;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    //弱投放弹框
    @BindView(R.id.vs_weak_pop)
    ViewStub vsWeakPop;
    /**
     * Inflated from vsWeakPop the first time it is shown and reused after that. While it is null,
     * checkWeakPop treats the pop-up as not visible.
     */
    private View weakPop;
    private TextView ivWeakPopTitle;
    private TextView ivWeakPopLeft;
    private TextView ivWeakPopRight;
    private ImageView ivWeakPopImg;

    /**
     * Sum of all vertical scroll deltas. Only its absolute value feeds the header scale.
     */
    private int totalDy;
    private Context mContext;
    /**
     * User snapshot from UserInfoDaoHelper, where null means logged out. onResume compares it with
     * a fresh read to detect a login change, and the header code branches on it.
     */
    private UserInfoBean userInfoBean;
    /**
     * Filled asynchronously by ResourcePresenter. While it is null, scanning is treated as not
     * allowed.
     */
    private ResourceBean mResourceBean;
    /**
     * Set through initWeakPop. While it is null, checkWeakPop does nothing.
     */
    private WeakPopBean weakPopBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_subject;
    }


    /**
     * Both onAttach overloads store the context, so mContext is set whichever one the framework
     * calls. The scroll listener uses it for dp conversions.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before initView and before any data arrives, because setHeadData and setBarData
        // branch on it.
        userInfoBean = UserInfoDaoHelper.get();
        initView();
        // Pushes the content down by the status bar height. The cast requires the root's parent to
        // be a FrameLayout.
        int statusBarHeight1 = ScreenUtils.getStatusBarHeight(mActivity);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        lp.topMargin = statusBarHeight1;
        // Resource flags arrive asynchronously, and a failure leaves mResourceBean unchanged (null
        // on first load). The bar icon is chosen only when setBarData runs, so a response that
        // arrives later takes effect on the next refresh.
        ResourcePresenter resourcePresenter = new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                mResourceBean = resourceBean;
            }

            @Override
            public void onFail(String errorMsg) {

            }
        };
        resourcePresenter.getResourceData();
        // firstOpen "1" marks only this initial load.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("firstOpen", "1");
        presenter.getData(map);
        // Shows the pop-up here if initWeakPop already supplied a bean; otherwise this does
        // nothing.
        checkWeakPop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the login state flipped. presenter is checked for null before it is
        // used.
        if (loginStateIsChanged() && presenter != null) {
            userInfoBean = UserInfoDaoHelper.get();
            onReload();
        }
    }

    /**
     * True only when exactly one of the stored snapshot and a fresh read is null. Switching
     * between two logged-in users gives two non-null values and returns false.
     */
    private boolean loginStateIsChanged() {
        return userInfoBean == null && UserInfoDaoHelper.get() != null
                || userInfoBean != null && UserInfoDaoHelper.get() == null;
    }

    private boolean isHidden;

    /**
     * Each time the fragment becomes visible, this refreshes the resource flags and logs the
     * analytics event. The index data is not reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            ResourcePresenter resourcePresenter = new ResourcePresenter() {
                @Override
                protected void onGetResourceData(ResourceBean resourceBean) {
                    mResourceBean = resourceBean;
                }

                @Override
                public void onFail(String errorMsg) {

                }
            };
            resourcePresenter.getResourceData();
            AgentUserStatus.onUserPayEvent("new_2_ymdk");
        }
    }

    @Override
    protected DoTopicPresenter createPresenter() {
        return new DoTopicPresenter(getContext(), this);
    }

    private void initView() {
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        // Status 0 is set before any data; showContent later sets 1 for a null bean or 2 for
        // content, and onFail sets -1.
        loadingLayout.setStatus(0);
        smartLayout.setOnRefreshListener(this);
        nestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // totalDy - (oldScrollY - scrollY) equals totalDy + (scrollY - oldScrollY), so totalDy
            // follows the scroll position as a sum of deltas.
            totalDy = totalDy - (oldScrollY - scrollY);
            float scale;
            // Beyond 100 px the bar shows at scale 1; below that the scale is linear, e.g. totalDy
            // 40 gives 0.4 with the bar hidden. Exactly 100 takes the else branch, giving scale
            // 1.0 with the bar still hidden.
            if (Math.abs(totalDy) > 100) {
                bar.setVisibility(View.VISIBLE);
                scale = 1f;
            } else {
                scale = Math.abs(totalDy) * 1f / 100;
                bar.setVisibility(View.GONE);
            }
            ahlBar.setScale(scale);
            tvUserName.setScale(scale);
            //根据缩放比例调整头像大小
            ViewGroup.LayoutParams params = ivUserHead.getLayoutParams();
            // The avatar goes from 36 dp at scale 0 to 32 dp at scale 1, e.g. scale 0.5 gives 32 +
            // 0.5 * 4 = 34 dp, converted to px.
            params.width = (int) (ScreenUtils.dp2px(mContext, 32) + (1 - scale) * ScreenUtils.dp2px(mContext, 4));
            params.height = (int) (ScreenUtils.dp2px(mContext, 32) + (1 - scale) * ScreenUtils.dp2px(mContext, 4));
            ivUserHead.setLayoutParams(params);
        });
    }


    /**
     * Shared by the LoadingLayout retry, pull-to-refresh and onResume; every one of them sends
     * firstOpen "0".
     */
    @Override
    public void onReload() {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("firstOpen", "0");
        presenter.getData(map);
    }

    @Override
    public void showContent(TopicShowIndexBean bean) {
        // The refresh animation stops first, whether or not a bean came back.
        smartLayout.finishRefresh();
        // A null bean switches to status 1 and leaves the header views as they were.
        if (bean == null) {
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(2);
            setBarData(bean);
            setHeadData(bean);
        }
    }

    /**
     * Fills the homework and wrong-question header. Logged-out users get a fixed caption, and the
     * go button and both counts are hidden.
     */
    private void setHeadData(TopicShowIndexBean bean) {
        //刷新错题数量
        if (userInfoBean == null) {
            viewGrowHomeworkGoBg.setVisibility(View.GONE);
            tvGrowHomeworkGo.setVisibility(View.GONE);
            tvGrowHomeworkNum.setVisibility(View.GONE);
            tvGrowHomeworkStatus.setText("1对1课后同步练习");
            tvGrowErrorNumTitle.setVisibility(View.GONE);
            tvGrowErrorNum.setVisibility(View.GONE);
        } else {
            int wrongCount = bean.getWrongWorkNum();
            // The wrong-question count shows only when positive; zero or a negative value hides
            // both the title and the number.
            if (wrongCount <= 0) {
                tvGrowErrorNumTitle.setVisibility(View.GONE);
                tvGrowErrorNum.setVisibility(View.GONE);
            } else {
                tvGrowErrorNumTitle.setVisibility(View.VISIBLE);
                tvGrowErrorNum.setVisibility(View.VISIBLE);
                tvGrowErrorNum.setText(wrongCount + "");
            }
            viewGrowHomeworkGoBg.setVisibility(View.VISIBLE);
            tvGrowHomeworkGo.setVisibility(View.VISIBLE);
            // The homework count is hidden by default. Only state 2 shows it, with the unstarted
            // count, e.g. 3 renders as "3".
            tvGrowHomeworkNum.setVisibility(View.GONE);
            //1:无作业;2:未完成作业;其他:作业都已完成
            switch (bean.getHomeworkState()) {
                case 1:
                    tvGrowHomeworkGo.setText("去查看");
                    tvGrowHomeworkStatus.setText("暂无练习");
                    break;
                case 2:
                    tvGrowHomeworkGo.setText("去完成");
                    tvGrowHomeworkStatus.setText("未完成");

                    tvGrowHomeworkNum.setText(bean.getUnstartWorkNum() + "");
                    tvGrowHomeworkNum.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvGrowHomeworkGo.setText("去查看");
                    tvGrowHomeworkStatus.setText("练习都完成了哦");
                    break;
            }
        }
    }

    private void setBarData(TopicShowIndexBean bean) {
        // The default head image serves as both placeholder and error fallback, and the result is
        // cropped to a circle.
        Glide.with(getActivity())
                .load(bean.getStuAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.mipmap.default_head_img)
                .placeholder(R.mipmap.default_head_img)
                .circleCrop()
                .into(ivUserHead);
        tvUserName.setVisibility(View.VISIBLE);
        // When logged out the name is a fixed "not logged in" label, even though the bean may
        // carry a name.
        if (userInfoBean == null) {
            tvUserName.setText("未登录");
        } else {
            tvUserName.setText(bean.getStuName());
        }
        // The scan-code icon wins whenever the flags allow it, whatever the login state. Otherwise
        // a logged-out user gets the default medal, and a logged-in user gets the bean's icon URL
        // with the same medal as fallback.
        if (mResourceBean != null && mResourceBean.isCanSweepCodeHomework()
                ) {
            iconImageView.setImageDrawable(getResources().getDrawable(R.mipmap.growing_btn_scancode));
        } else {
            if (userInfoBean == null) {
                iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.exercise_img_medal_one));
            } else {
                Glide.with(mActivity)
                        .load(bean.getIcon())
                        .placeholder(R.drawable.exercise_img_medal_one)
                        .error(R.drawable.exercise_img_medal_one)
                        .into(iconImageView);
            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // Any exception thrown while updating the views is printed rather than propagated.
        try {
            if (null != loadingLayout) {
                loadingLayout.setStatus(-1);
            }
            smartLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh uses the same reload as the retry button.
        onReload();
    }

    @OnClick({R.id.iv_grow_test_paper, R.id.iv_grow_error, R.id.iv_grow_work, R.id.iv_grow_stage, R.id.iv_user_head
            , R.id.tv_user_name, R.id.view_grow_evaluation, R.id.image_grow_homework, R.id.view_grow_test_report, R.id.bar_icon})
    public void onViewClicked(View view) {
        // Also handles the weak pop-up buttons, which showWeakPop wires by hand because they exist
        // only after the stub is inflated.
        switch (view.getId()) {
            case R.id.bar_icon:
                // Only the bar icon is guarded against fast double clicks.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Without the scan flag, or before the flags load, the icon opens the VIP center
                // after login. Otherwise it asks for camera permission and, if granted, starts the
                // scanner with request code 106 through the activity, so the activity's
                // onActivityResult receives the result and this fragment's does not.
                if (mResourceBean == null || !mResourceBean.isCanSweepCodeHomework()
                        ) {
                    startActivityAfterLogin(new Intent(mActivity, VipCenterActivity.class));
                } else {
                    new RxPermissions((FragmentActivity) mActivity).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(mActivity, CaptureActivity.class);
                            mActivity.startActivityForResult(intent, 106);
                            AgentUserStatus.onUserPayEvent("5_saoma");
                        } else {
                            ToastUtil.showShortToast("请开启摄像头权限");
                        }
                    });
                }
                break;
            case R.id.iv_grow_test_paper:
                //跳转模拟考试
                startActivity(new Intent(mActivity, WorkSimulationSummaryNewActivity.class));
                AgentConstant.onEvent("xiti_testpaper");
                break;
            case R.id.iv_grow_error:
                WrongActivity.enter(mActivity);
                AgentConstant.onEvent("xiti_error");
                break;
            case R.id.iv_grow_work:
                startActivity(new Intent(mActivity, WorkSummaryActivity.class));
                AgentConstant.onEvent("xiti_brush");
                break;
            case R.id.iv_grow_stage:
                startActivityAfterLogin(new Intent(mActivity, StageTestActivity.class), "阶段测评");

                AgentConstant.onEvent("xiti_jieduantest");
                break;
            case R.id.iv_user_head:
            case R.id.tv_user_name:
                startActivityAfterLogin(new Intent(mActivity, UserInfoActivity.class), "导航栏头像");
                break;
            case R.id.view_grow_evaluation:
                VipGrowthUtil.clickLearnAbility();
                startActivityAfterLogin(new Intent(mActivity, LearningAbilityActivity.class), "学习能力");

                AgentConstant.onEvent("xiti_xuexinengli");
                break;
            case R.id.image_grow_homework:
                startActivityAfterLogin(new Intent(mActivity, AfterWorkActivity.class), "练习本");
                AgentConstant.onEvent("xiti_practise");
                break;
            case R.id.view_grow_test_report:
                startActivityAfterLogin(new Intent(mActivity, AuditionReportActivity.class), "测评报告");

                AgentConstant.onEvent("xiti_cepingreport");
                break;
            // The left button only hides the pop-up. The right button hides it and then jumps
            // through FrameUtil with the bean's jump type, link and open id.
            case R.id.tv_weak_pop_left:
                weakPop.setVisibility(View.GONE);
                break;
            case R.id.tv_weak_pop_right:
                weakPop.setVisibility(View.GONE);
                FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
                jumpBean.setJumpType(weakPopBean.getJumpType());
                jumpBean.setLinkUrl(weakPopBean.getLinkUrl());
                jumpBean.setOpenId(weakPopBean.getOpenId());
                FrameUtil.jumpPage(getContext(), jumpBean);
                break;
        }
    }


    /**
     * 做题页 弱弹框初始化
     *
     * @param weakPopBean
     */
    public void initWeakPop(WeakPopBean weakPopBean) {
        // The bean is stored before the check. If views are not bound yet, showWeakPop returns
        // early, and the checkWeakPop call in onActivityCreated retries it.
        this.weakPopBean = weakPopBean;
        //检查弱弹框是否可以展示
        checkWeakPop();
    }

    private void checkWeakPop() {
        if (weakPopBean != null) {
            // Skipped while the pop-up is already visible, so it is not refilled or recorded
            // twice. WeakPopUtil decides whether it may show.
            if (weakPop == null || weakPop.getVisibility() != View.VISIBLE) {
                //检查弹框是否可以展示
                if (WeakPopUtil.checkWeakPopCanShow(weakPopBean)) {
                    showWeakPop();
                }
            }
        }
    }

    private void showWeakPop() {
        // Returns when there is neither a stub nor an inflated view to show, e.g. before view
        // binding.
        if (vsWeakPop == null && weakPop == null) {
            return;
        }
        // A ViewStub can be inflated only once, so the inflated view is cached in weakPop and the
        // stub is not used again.
        if (vsWeakPop != null && weakPop == null) {
            weakPop = vsWeakPop.inflate();
            ivWeakPopImg = weakPop.findViewById(R.id.iv_weak_pop_img);
            ivWeakPopTitle = weakPop.findViewById(R.id.tv_weak_pop_title);
            ivWeakPopLeft = weakPop.findViewById(R.id.tv_weak_pop_left);
            ivWeakPopLeft.setOnClickListener(this::onViewClicked);
            // Clicks on the pop-up root also reach onViewClicked; nothing happens unless its id
            // matches a case.
            weakPop.setOnClickListener(this::onViewClicked);
            ivWeakPopRight = weakPop.findViewById(R.id.tv_weak_pop_right);
            ivWeakPopRight.setOnClickListener(this::onViewClicked);
        }
        ZmImageUtils.loadImage(getActivity(), weakPopBean.getUserTypePic(), ivWeakPopImg,
                R.mipmap.icon_after_work_teacher_avatar_default, R.mipmap.icon_after_work_teacher_avatar_default);
        ivWeakPopLeft.setText(weakPopBean.getDontJumpText());
        ivWeakPopRight.setText(weakPopBean.getJumpText());
        ivWeakPopTitle.setText(weakPopBean.getTitleText());
        weakPop.setVisibility(View.VISIBLE);
        // Records this display through WeakPopUtil only after the pop-up is visible.
        WeakPopUtil.notesWeakPopShow(weakPopBean);
    }
}
