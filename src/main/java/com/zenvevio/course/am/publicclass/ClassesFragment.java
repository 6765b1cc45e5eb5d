/*
 * Hosts two tabs, the master class list and the public class list, as child fragments that share
 * one container and are switched by hiding and showing. On start it pads the root below the status
 * bar and shows the master tab; openTab and the tab buttons switch tabs later. A single click
 * handler covers the tabs, the my-course button and the buttons of an optional popup, which is
 * inflated from a ViewStub on first use. Page-view tracking starts when the fragment is shown and
 * is reported when it is hidden.
 */
package com.zenvevio.course.am.publicclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.track.event.model.ZMTrackerPage;
import com.zm.zmimage.ZmImageUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.util.WeakPopUtil;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

/**
 * Description:我的课程
 */
public class ClassesFragment extends BaseMvpFragment {
    @BindView(R.id.container)
    FrameLayout containerLayout;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.vs_weak_pop)
    ViewStub vsWeakPop;

    //弱弹窗相关
    private View weakPop;
    private ImageView ivWeakPopImg;
    private TextView ivWeakPopTitle;
    private TextView ivWeakPopLeft;
    private TextView ivWeakPopRight;
    private WeakPopBean weakPopBean;

    /**
     * Each tab's fragment is created on first use and afterwards only shown or hidden, so it keeps
     * its state while the other tab is visible.
     */
    private MasterClassFragment masterClassFragment;
    private PublicClassFragment publicClassFragment;
    private boolean isWeakPopBeanInit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classes;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height keeps the content below it.
        rootView.setPadding(0, statusBarHeight, 0, 0);
        changeSelect(true);
        goMasterClass();
    }

    public void openTab(int index) {
        // Index 0 selects the master tab; any other value selects the public tab.
        if (index == 0) {
            goMasterClass();
            changeSelect(true);
        } else {
            goPublicClass();
            changeSelect(false);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.my_course})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_course:
                //主修课或者进级课
                if (tvLeft != null && tvLeft.isSelected()) {
                    new ResourcePresenter() {
                        @Override
                        protected void onGetResourceData(ResourceBean mResourceBean) {
                            super.onGetResourceData(mResourceBean);
                            // Does nothing if the fragment has lost its context or no data came
                            // back.
                            if (ClassesFragment.this.getContext() == null || mResourceBean == null) {
                                return;
                            }


                            // The context must be a BaseActivity for the login-gated start that
                            // follows.
                            Intent intent = new Intent(ClassesFragment.this.getContext(), ActivePerformWebActivity.class);
                            intent.putExtra("web_url", mResourceBean.getMyMasterCourse());
                            intent.putExtra("web_has_title", true);
                            ((BaseActivity) ClassesFragment.this.getContext()).startActivityAfterLogin(intent);
                        }
                    }.getResourceData();
                    return;
                }
                // Otherwise, opens the user's public lesson list after login.
                intent = new Intent(mActivity, MyLessonActivity.class);
                startActivityAfterLogin(intent, "我的公开课");
                break;
            case R.id.tv_left://主修课
                goMasterClass();
                changeSelect(true);
                break;
            case R.id.tv_right://公开课
                goPublicClass();
                changeSelect(false);
                break;

            //弱弹窗
            case R.id.tv_weak_pop_left:
                // The popup buttons reach this method through listeners set in showWeakPop, not
                // through the OnClick annotation; the left button only dismisses the popup.
                weakPop.setVisibility(View.GONE);
                break;
            case R.id.tv_weak_pop_right:
                weakPop.setVisibility(View.GONE);
                // The right button dismisses the popup and then navigates using the popup data's
                // jump type, link and open id.
                FrameUtil.JumpBean mBean = new FrameUtil.JumpBean();
                mBean.setJumpType(weakPopBean.getJumpType());
                mBean.setLinkUrl(weakPopBean.getLinkUrl());
                mBean.setOpenId(weakPopBean.getOpenId());
                FrameUtil.jumpPage(getContext(), mBean);
                break;
        }
    }

    /**
     * 显示主修课
     */
    private void goMasterClass() {

        // In one transaction: add the fragment the first time, hide the other tab if it exists,
        // and show this one.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (masterClassFragment == null) {
            masterClassFragment = new MasterClassFragment();
            ft.add(R.id.container, masterClassFragment, "master");
        }

        if (publicClassFragment != null) {
            ft.hide(publicClassFragment);
        }

        ft.show(masterClassFragment);

        // commitAllowingStateLoss does not throw after the state is saved, but such a change can
        // be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示公开课
     */
    private void goPublicClass() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (publicClassFragment == null) {
            publicClassFragment = new PublicClassFragment();
            ft.add(R.id.container, publicClassFragment, "master");
        }

        if (masterClassFragment != null) {
            ft.hide(masterClassFragment);
        }
        ft.show(publicClassFragment);
        ft.commitAllowingStateLoss();
    }

    private void changeSelect(boolean isLeft) {
        // The null checks let this run before the views are bound.
        if (tvLeft != null) {
            tvLeft.setSelected(isLeft);
        }
        if (tvRight != null) {
            tvRight.setSelected(!isLeft);
        }
    }

    /**
     * Holds the open page record between show and hide.
     */
    ZMTrackerPage trackerPage;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show, the activity observer's auto tracking is switched off and a page record starts
        // with this list's page id and the current time.
        if (!hidden) {
            if (getActivity() != null && getActivity() instanceof BaseAppCompatActivity
                    && ((BaseAppCompatActivity) getActivity()).observer != null) {
                ((BaseAppCompatActivity) getActivity()).observer.setAutoTrack(false);
                trackerPage = new ZMTrackerPage();
                trackerPage.createAt = System.currentTimeMillis();
                trackerPage.id = "App_lessons_list";
            }
        } else {
            if (trackerPage != null) {
                if (getActivity() != null && getActivity() instanceof BaseAppCompatActivity
                        && ((BaseAppCompatActivity) getActivity()).observer != null) {
                    // Duration is the time spent visible: shown at 10,000 ms and hidden at 25,000
                    // ms gives 15,000. After reporting, auto tracking is turned back on.
                    trackerPage.duration = System.currentTimeMillis() - trackerPage.createAt;
                    ((BaseAppCompatActivity) getActivity()).observer.trackPage(trackerPage);
                    ((BaseAppCompatActivity) getActivity()).observer.setAutoTrack(true);
                }
            }
        }
    }

//--------------------工作后弱弹窗start----------------------------------------

    /**
     * 初始化弱弹窗
     *
     * @param mActiveNoticeBean 弱弹窗数据
     */
    public void initWeakPop(WeakPopBean mActiveNoticeBean) {
        // If the popup is already visible, it is not refilled, but its right button will then
        // navigate using this new data.
        weakPopBean = mActiveNoticeBean;
        checkWeakPop();
    }

    /**
     * 首页检测是否可以显示数据
     */
    private void checkWeakPop() {
        // Shows the popup only when there is data, it is not already visible, and WeakPopUtil
        // allows it.
        if (weakPopBean != null && (weakPop == null || weakPop.getVisibility() != View.VISIBLE) && WeakPopUtil.checkWeakPopCanShow(weakPopBean)) {
            showWeakPop();
        }
    }


    /**
     * 初始化弱弹窗
     */
    private void showWeakPop() {
        // There is nothing to show without either the stub or an already inflated popup.
        if (vsWeakPop == null && weakPop == null) {
            return;
        }
        // Inflates the stub once and wires its buttons; later calls reuse these views and only
        // refill them.
        if (vsWeakPop != null && weakPop == null) {
            weakPop = vsWeakPop.inflate();
            // A listener on the popup root makes it clickable, so taps on its background are
            // handled by it.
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
        // Records this showing with WeakPopUtil once the popup is visible.
        WeakPopUtil.notesWeakPopShow(weakPopBean);
    }

//-------------工作后弱弹窗end-------------------------------------
}
