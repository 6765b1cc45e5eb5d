/*
 * Full-screen activity that loads a courseware URL into a web view for screen casting, with
 * previous and next page buttons and a popup for picking a cast device. initZML reads the stored
 * resource and user info and registers a listener that records the total page count and sets
 * dataReady. The page buttons do nothing until dataReady is true. The popup opens one second after
 * creation and again whenever the tag image is tapped, and dismissing it stops device browsing.
 * onDestroy cancels pending posts, destroys the shared ZMLLoadHandle instance and calls
 * LeboyunUtils.close().
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.cyvozo.lib.basic.utils.VideoUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.projectionscreen.LeboyunUtils;
import com.zenvevio.course.am.projectionscreen.ProjectionPopupWindow;
import com.zenvevio.lib.courseware.zml.PassAllInfo;
import com.zenvevio.lib.courseware.zml.SimpleZmlLoadListener;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;
import com.zenvevio.lib.zml.BridgeWebView;

/**
 * @Description 乐投屏上播放课件
 */
public class ProjectionScreenCourseActivity extends BaseActivity {

    private ImageView projection_tag;
    private BridgeWebView webZml;
    private ImageView ivNext;
    private ImageView ivPreview;
    private ImageView img_back;

    private String screenCourseUrl;
    private SimpleZmlLoadListener zmlLoadListener = null;
    /**
     * Stays -1 until getTotalPage reports a count; if data is ready before that, next sees 1 >= -1
     * and shows the last-page toast.
     */
    private int zmlTotalPage = -1;
    /**
     * One-based page index that only the two page buttons change.
     */
    private int currentPage = 1;
    /**
     * Set only by the load listener's dataReady callback, and gates both page buttons.
     */
    private boolean dataReady = false;
    private ProjectionPopupWindow projectionPopupWindow;
    private Handler mHandler;

    public static void jumpToProjectionScreenPage(Activity activity) {
        Intent intent = new Intent(activity, ProjectionScreenCourseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_projection_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        VideoUtil.hideActionBar(this);
        initViews();
        initZML();
        mHandler = new Handler();
        // By the time this runs, webZml has normally been laid out, so showPopWindow reads a
        // non-zero width for its offset.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPopWindow();
            }
        }, 1000);
        LeboyunUtils.removeCloseHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending delayed popup so it cannot open after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // ZMLLoadHandle is a process-wide instance, so its web state is torn down here rather than
        // left for the next screen.
        ZMLLoadHandle.getInstance().destroy();
        LeboyunUtils.close();
    }

    @Override
    public void onBack() {
        super.onBack();
        LeboyunUtils.close();
    }

    private void initViews() {
        projection_tag =  findViewById(R.id.projection_tag);
        webZml = findViewById(R.id.web_zml);
        ivNext = findViewById(R.id.iv_next);
        ivPreview = findViewById(R.id.iv_preview);
        img_back = findViewById(R.id.img_back);
        //乐投屏
        projection_tag.setOnClickListener(view -> showPopWindow());
        //返回按钮
        img_back.setOnClickListener(view -> {
            onBack();
        });
        // 上一页
        ivPreview.setOnClickListener(view -> {
            if (dataReady) {
                // Example: on page 1 a toast is shown; on page 3 currentPage becomes 2 and the
                // courseware switches to page 2.
                if (currentPage == 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.projection_fist_page_already), Toast.LENGTH_SHORT).show();
                } else {
                    currentPage -= 1;
                    ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);
                }
            }
        });
        // 下一页
        ivNext.setOnClickListener(view -> {
            if (dataReady) {
                // Example: with 5 pages, page 5 shows a toast, while page 3 moves to 4.
                if (currentPage >= zmlTotalPage) {
                    Toast.makeText(getApplicationContext(), getString(R.string.projection_latest_page_already), Toast.LENGTH_SHORT).show();
                } else {
                    currentPage += 1;
                    ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);
                }
            }
        });
    }

    private void showPopWindow() {
        // The popup is created once and reused, and its dismiss listener stops the device search
        // that start() begins.
        if (projectionPopupWindow == null) {
            projectionPopupWindow = new ProjectionPopupWindow(this, false);
            projectionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LelinkSourceSDK.getInstance().stopBrowse();
                }
            });
        }

        // Returns early so a tap on the tag while the popup is open neither repositions it nor
        // restarts the search.
        if (projectionPopupWindow.isShowing())
            return;
        int windowWidth = webZml.getWidth();
        int qusWidth = (int) getResources().getDimension(R.dimen.projection_width);
        // The x offset puts the popup's left edge one popup width in from the right of the web
        // view, e.g. 1920 - 400 = 1520.
        projectionPopupWindow.showAtLocation(webZml, Gravity.BOTTOM | Gravity.LEFT, windowWidth - qusWidth, 0);
        //开始搜索
        projectionPopupWindow.start();

        //add connect screen project count statistics
        AgentUserStatus.onUserPayEvent("click_class_TVtouping");
    }

    private void initZML() {
        ResourceBean resourceBean = ResourcePresenter.get();
        // With no resource or an empty URL nothing is loaded, dataReady stays false and the page
        // buttons stay inactive.
        if (resourceBean == null) {
            return;
        }

        screenCourseUrl = resourceBean.getScreenCourseUrl();
        if (TextUtils.isEmpty(screenCourseUrl)) {
            return;
        }
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        // Remains null when no user is stored, and the handle is then initialised without user
        // info.
        PassAllInfo passAllInfo = null;
        if (userInfoBean != null) {
            passAllInfo = new PassAllInfo();
            passAllInfo.setUserId(userInfoBean.getUserId())
                    .setUserName(userInfoBean.getRealName());
        }

        zmlLoadListener = new SimpleZmlLoadListener() {

            @Override
            public void getTotalPage(int totalPage) {
                zmlTotalPage = totalPage;
            }

            @Override
            public void dataReady() {
                dataReady = true;
                // dataReady is set either way, but the buttons are only made visible if the
                // activity has not been destroyed.
                if (ProjectionScreenCourseActivity.this != null
                        && !ProjectionScreenCourseActivity.this.isDestroyed()) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPreview.setVisibility(View.VISIBLE);
                }
            }
        };

        // The web view and listener are registered on the handle before the load call, so
        // callbacks from this load reach this activity's listener.
        ZMLLoadHandle.getInstance().initZmlWeb(passAllInfo, webZml, zmlLoadListener, 3);
        ZMLLoadHandle.getInstance().loadZmlCourseWare(screenCourseUrl);
    }

}
