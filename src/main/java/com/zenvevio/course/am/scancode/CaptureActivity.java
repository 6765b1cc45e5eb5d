/*
 * Scans QR codes with the camera and, once a homework code is read, returns it to the caller,
 * asking the user to log in first when there is no stored user. The camera opens only when the
 * activity is resumed and the preview surface exists: onResume either initialises it at once or
 * waits for surfaceCreated, and onPause tears down the handler, timer, beeper and camera in turn.
 * A decode stops the preview and passes the text to CapturePresenter. Its callbacks then finish
 * with the result, show a login prompt, or show an error dialog whose dismissal restarts scanning.
 */
package com.zenvevio.course.am.scancode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.google.zxing.Result;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.scancode.camera.CameraManager;

import java.io.IOException;
import java.lang.reflect.Field;

public final class CaptureActivity extends BaseMvpActivity<CapturePresenter> implements SurfaceHolder.Callback,
        CaptureView {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Tracks whether the preview surface currently exists. surfaceCreated sets it and
     * surfaceDestroyed clears it, and onResume and onPause branch on it.
     */
    private boolean hasSurface;
    /**
     * Extra data for getting the camera scan area
     */
    private Rect mScanRect;
    /**
     * Kept between parseResultSuccess and handleLogin so the scanned data can still be returned
     * after a login round trip.
     */
    private QRCodeInfoBean qrCodeInfoBean;

    /**
     * Intent extra key under which handleLogin returns the QRCodeInfoBean to the caller.
     */
    public static final String CAPTURE_RESULT = "capture_result";

    private ConstraintLayout mRlScanContainer = null;
    private RelativeLayout mRlScanArea = null;
    private ImageView mIvScanLine = null;
    private TextView mTvRemind;

    private Handler mHandler = new Handler();
    /**
     * Posted 10 seconds after each scan-animation start to replace the initial hint with a "keep
     * aiming" hint; handleDecode and onDestroy remove it.
     */
    private Runnable mTimeRunnable = () -> mTvRemind.setText("请对准二维码，耐心等待");

    public Handler getHandler() {
        return handler;
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set on the window before super.onCreate, so the display stays
        // lit for the whole scanning session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Views are looked up right after super.onCreate, so the layout from getLayoutResId must
        // already be in place by then.
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    protected CapturePresenter createPresenter() {
        return new CapturePresenter(this, this);
    }

    private void initView() {
        mRlScanContainer = findViewById(R.id.rl_scan_container);
        mRlScanArea = findViewById(R.id.rl_scan_area);
        mIvScanLine = findViewById(R.id.iv_scan_line);
        mTvRemind = findViewById(R.id.tv_remind);
        startScanAnimation();
    }

    private void startScanAnimation() {
        // Moves the scan line from the top of its parent down to 90% of the parent's height,
        // repeating from the top each cycle.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        // 2250 * 2 gives a 4500 ms sweep.
        translateAnimation.setDuration(2250 * 2);//时长
        translateAnimation.setRepeatCount(Animation.INFINITE);//设置动画重复次数
        translateAnimation.setRepeatMode(Animation.RESTART);
        mIvScanLine.startAnimation(translateAnimation);
        mTvRemind.setText("将二维码放入框内，即可自动扫描");
        // Each call posts a fresh hint runnable, so the hint changes 10 seconds after the latest
        // start.
        mHandler.postDelayed(mTimeRunnable, 10000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CameraManager is built on every resume because onPause closes the driver of the
        // previous one.
        cameraManager = new CameraManager(getApplication());

        // Cleared so initCamera creates a new CaptureActivityHandler for this resume.
        handler = null;

        beepManager.updatePrefs();
        inactivityTimer.onResume();

        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped first, before the camera driver is closed below.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // If surfaceCreated has not fired yet, the callback added in onResume is still registered;
        // removing it stops a later surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        if (mIvScanLine.getAnimation() != null) {
            mIvScanLine.getAnimation().cancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed hint runnable so it cannot touch mTvRemind after the activity is
        // destroyed.
        inactivityTimer.shutdown();
        mHandler.removeCallbacks(mTimeRunnable);
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag guard lets the camera be initialised only once per surface, even if this
        // callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Records activity, gives feedback, and stops the preview so no further frames are scanned
     * while the result is handled. It then cancels the scan-line animation and hint timer and
     * passes the decoded text to the presenter.
     */
    public void handleDecode(Result rawResult) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        cameraManager.stopPreview();
        if (mIvScanLine.getAnimation() != null) {
            mIvScanLine.getAnimation().cancel();
        }
        presenter.parseResult(rawResult.getText());
        mHandler.removeCallbacks(mTimeRunnable);
    }

    /**
     * Opens the camera on the given surface, creates the decode handler if none exists, and
     * computes the scan rectangle. An IOException or RuntimeException from any of these steps,
     * including a division by zero in initScanArea, ends in the error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early if the driver is already open, so repeated calls do nothing.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView downloadResult?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (null == handler) {
                handler = new CaptureActivityHandler(this, null,
                        null, null, cameraManager);
            }
            initScanArea();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Shows the camera-initialisation error and finishes the activity once the user confirms.
     */
    private void displayFrameworkBugMessageAndExit() {
        // camera error
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("初始化摄像头出错");
        builder.setPositiveButton("确认", (dialog, which) -> finish());
        builder.show();

    }

    /**
     * Scan rectangle in camera-resolution pixels, or null until initCamera has run initScanArea.
     */
    public Rect getScanArea() {
        return mScanRect;
    }

    /**
     * Get scan area
     */
    private void initScanArea() {
        // camera resolution, axes swapped for portrait
        int screenWidth = cameraManager.getCameraResolution().y;
        // The camera resolution's x and y are swapped here, matching the portrait layout.
        int screenHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        mRlScanArea.getLocationInWindow(location);
        // get scan area coordinates
        int left = location[0];
        // getLocationInWindow includes the status bar, so its height is subtracted;
        // getStatusBarHeight returns 0 when its lookup fails.
        int top = location[1] - getStatusBarHeight();
        int width = mRlScanArea.getWidth();
        int height = mRlScanArea.getHeight();
        // get container size
        int containerWidth = mRlScanContainer.getWidth();
        int containerHeight = mRlScanContainer.getHeight();
        // determine scan area
        int x = left * screenWidth / containerWidth;
        int y = top * screenHeight / containerHeight;
        int width1 = width * screenWidth / containerWidth;
        int height1 = height * screenHeight / containerHeight;
        mScanRect = new Rect(x, y, x + width1, y + height1);
    }

    /**
     * Reads status_bar_height from the platform's internal dimen class by reflection, takes the
     * field value as a resource id, and resolves it to pixels. Any exception is printed and 0 is
     * returned.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void parseResultSuccess(QRCodeInfoBean qrCodeInfoBean) {
        this.qrCodeInfoBean = qrCodeInfoBean;
        // With no stored user, the login prompt is shown; otherwise the result is returned at
        // once.
        if (UserInfoDaoHelper.get() == null) {
            showLoginDialog();
        } else {
            handleLogin();
        }
    }

    @Override
    public void parseResultFail() {
        showWrongCodeDialog();
    }

    /**
     * "Cancel" resumes scanning. "Log in" starts LoginActivity, whose outcome returns through
     * onActivityResult.
     */
    private void showLoginDialog() {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(false)
                .setContentText("账号登录后可查看作业")
                .setHasLeftBtn(true)
                .setBtnleftText("取消")
                .setBtnLeftColor(R.color.black_333)
                .setBtnRightText("立即登录")
                .setBtnRightColor(R.color.red_ef4c4f)
                .setGravity(Gravity.CENTER);
        CommonDialogStyle commonDialogStyle = styleBuilder.build();
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
                restartCamera();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                LoginActivity.loginResult(CaptureActivity.this);
            }
        });
        withoutFoxDialog.show();
    }

    /**
     * Only the right button is shown, so leftBtnOnclick is left empty; dismissing the dialog
     * restarts scanning.
     */
    private void showWrongCodeDialog() {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(false)
                .setContentText("仅支持扫描电脑客户端\n【作业详情】二维码")
                .setHasLeftBtn(false)
                .setBtnRightText("我知道了")
                .setBtnRightColor(R.color.black_333)
                .setGravity(Gravity.CENTER);
        CommonDialogStyle commonDialogStyle = styleBuilder.build();
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                restartCamera();
            }
        });
        withoutFoxDialog.show();
    }

    /**
     * Undoes what handleDecode and onPause stopped: it reloads beep preferences, resumes the
     * inactivity timer, asks the handler to restart the preview, and restarts the scan line and
     * hint.
     */
    private void restartCamera() {
        beepManager.updatePrefs();
        inactivityTimer.onResume();
        handler.restartPreview();
        startScanAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104: login request started from the scan screen
        if (requestCode == 104) {
            // On success, the stored qrCodeInfoBean is returned. On any other result, only the
            // scan-line animation and hint timer are started again here.
            if (resultCode == RESULT_OK) {
                handleLogin();
            } else {
                startScanAnimation();
            }
        }
    }

    /**
     * Returns the stored bean to the caller as RESULT_OK under CAPTURE_RESULT and closes the
     * scanner.
     */
    private void handleLogin() {
        Intent intent = new Intent();
        intent.putExtra(CAPTURE_RESULT, qrCodeInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The back control closes the scanner without setting a result.
     */
    @OnClick(R.id.fl_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode_scan;
    }
}
