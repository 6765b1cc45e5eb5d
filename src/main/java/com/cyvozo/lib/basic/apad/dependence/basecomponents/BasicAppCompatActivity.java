/*
 * Base activity that wires each screen into shared app services across its lifecycle: onCreate
 * styles the status bar, registers a TrackUtil, caches the BaseApplication and adds the activity
 * to ActivityManager, and onDestroy undoes the tracker and manager steps. onResume and onPause
 * report to MobclickAgentHelper and, on one device brand at API 21, start and stop cookie syncing.
 * It also offers a runtime permission helper whose outcome reaches a PermissionListener through
 * onRequestPermissionsResult.
 */
package com.cyvozo.lib.basic.apad.dependence.basecomponents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.BaseApplication;
import com.cyvozo.lib.basic.apad.common.ActivityManager;
import com.cyvozo.lib.basic.apad.dependence.constants.AppConstants;
import com.cyvozo.lib.basic.utils.MobclickAgentHelper;
import com.cyvozo.lib.basic.utils.StatusBarUtils;
import com.cyvozo.lib.basic.utils.TrackUtil;
import com.zenvevio.lib.common.customview.ToastDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * activity基类
 */
@SuppressLint("Registered")
public abstract class BasicAppCompatActivity extends AppCompatActivity {

    /**
     * Callback for requestRunPermisssion: onGranted when nothing is left denied, onDenied with the
     * permissions the user refused.
     */
    public interface PermissionListener {

        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    protected String TAG = AppConstants.makeLogTag(BasicAppCompatActivity.class);
    private TrackUtil trackUtil;
    protected BaseApplication app;
    private static final int PERMISSION_REQUESTCODE = 100;
    /**
     * Only one listener is kept, so a second request made before the first result arrives replaces
     * the first caller's listener.
     */
    private PermissionListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显示逻辑（沉浸适配)
        StatusBarUtils.setBarColor(this,getResources().getColor(R.color.color_f9f9f9));
        StatusBarUtils.setStatusBarFontDark(this, true);
        //注册行为统计
        trackUtil = new TrackUtil(this);
        trackUtil.regisit();
        app = (BaseApplication) getApplication();
        // Recomputed from getClass() so logs carry the subclass name, not the base class name.
        TAG =  AppConstants.makeLogTag(getClass());
        addActivityToManager(this);
        // 仅在 EEBBK 品牌的 5.0 系统设备上初始化 CookieSyncManager
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            String brandName = Build.BRAND;
            if (brandName != null && brandName.toUpperCase().equals("EEBBK")) {
                CookieSyncManager.createInstance(this);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgentHelper.onResume(this);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            String brandName = Build.BRAND;
            if (brandName != null && brandName.toUpperCase().equals("EEBBK")) {
                CookieSyncManager.getInstance().startSync();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentHelper.onPause(this);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            String brandName = Build.BRAND;
            if (brandName != null && brandName.toUpperCase().equals("EEBBK")) {
                CookieSyncManager.getInstance().stopSync();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the tracker registration and manager entry made in onCreate.
        trackUtil.unRegisit();
        delActivityFromManager(this);
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    public void showToast(String msg) {
        ToastDialog.showToast(this, msg);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it instead of the one that first
        // started the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }


    /**
     * 添加activity 到 ActivityManager
     *
     * @param activity
     */
    protected void addActivityToManager(Activity activity) {
        // The contains check keeps the activity from being added twice to ActivityManager.
        if (!ActivityManager.getInstance().contains(activity)) {
            ActivityManager.getInstance().addActivity(activity);
        }
    }

    /**
     * 从 ActivityManager 中删除activity
     *
     * @param activity
     */
    protected void delActivityFromManager(Activity activity) {
        if (ActivityManager.getInstance().contains(activity)) {
            ActivityManager.getInstance().removeActivity(activity);
        }
    }

    /**
     * Empty hooks for subclasses; this class never calls them, so a subclass must call them
     * itself.
     */
    protected void initViews(Bundle savedInstanceState){

    }

    protected void findViews(){

    }

    protected void initData(Bundle savedInstanceState){

    }

    /**
     * Only permissions not yet granted are requested, under request code 100; if all are granted
     * already, or the array is empty, onGranted runs at once with no system dialog, so the
     * listener must be non-null in that case.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {//未授权的权限为空，表示所有的权限都已授权
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {
            mListener.onGranted();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 100 reach the listener; other codes are ignored here.
        switch (requestCode) {
            case PERMISSION_REQUESTCODE:
                // An empty result array, as when the request is interrupted, calls neither
                // callback.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, so index i pairs each
                    // permission with its result.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }

                    if (deniedPermissions.isEmpty()) {
                        if (mListener != null){
                            mListener.onGranted();
                        }

                    } else {
                        //存在用户拒绝授权的权限
                        if (mListener != null) {
                            mListener.onDenied(deniedPermissions);
                        }

                    }
                }
                break;
            default:
                break;
        }

    }

}
