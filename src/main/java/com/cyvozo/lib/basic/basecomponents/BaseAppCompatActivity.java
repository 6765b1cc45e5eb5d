/*
 * Base activity that registers two lifecycle tracking observers, reports analytics sessions and
 * pages, and starts the push agent. It routes back presses through a CustomFragmentManager stack
 * and runs runtime permission requests. Analytics and push calls run only while
 * isNotNeedPrivacyCheck returns true, so a subclass returning false skips them.
 * requestRunPermisssion stores one listener that onRequestPermissionsResult later reports to, so a
 * second request made before the first result arrives replaces the first listener.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.track.event.ZMTrackActivityObserver;
import com.cyvozo.tracker2.am.base.ZMTrackerActivityObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Marks results from requestRunPermisssion; results carrying other request codes are only
     * passed to super.
     */
    private static final int PERMISSION_REQUESTCODE = 100;
    protected CustomFragmentManager customFragmentManager;
    private PermissionListener mListener;

    /**
     *  添加观察者申明周期的回调
     */
    public ZMTrackActivityObserver observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onDestroy can remove it; the second observer below is not stored.
        observer = new ZMTrackActivityObserver(this);
        getLifecycle().addObserver(observer);
        // the older behaviour tracker (its sessions and pages), which AgentConstant.onEvent of lib.common reports to
        getLifecycle().addObserver(new ZMTrackerActivityObserver(this));
        // Restores the stack only if a subclass has already set customFragmentManager before
        // calling super.onCreate.
        if (savedInstanceState != null && customFragmentManager != null) {
            customFragmentManager.restoreState(savedInstanceState);
        }

        if (isNotNeedPrivacyCheck()) {
            PushAgent.getInstance(this).onAppStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNotNeedPrivacyCheck()) {
            // The page is reported under the subclass name only when no custom stack is in use or
            // either stack is empty; otherwise BaseFragment.onResume reports the fragment's own
            // page.
            if (customFragmentManager == null || customFragmentManager.getStack().size() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
                MobclickAgent.onPageStart(getClass().getSimpleName());
            }
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isNotNeedPrivacyCheck()) {
            // Uses the same test as onResume, so the end matches the start reported there when the
            // stacks have not changed in between.
            if (customFragmentManager == null || customFragmentManager.getStack().size() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
                MobclickAgent.onPageEnd(getClass().getSimpleName());
            }

            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (observer != null) {
            getLifecycle().removeObserver(observer);
            observer = null;
        }
    }

    @Override
    public final void onBackPressed() {
        if (customFragmentManager == null) {
            onBack();
            return;
        }
        if (customFragmentManager.size() > 1) {
            if (!customFragmentManager.peek().onBackPressed()) {
                customFragmentManager.pop();
            }
        } else {
            onBack();
        }
    }

    /**
     * Performs the default activity back behaviour.
     */
    public void onBack() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Set before forwarding so fragments calling getActivity().getIntent() see the new intent;
        // every stacked fragment then receives it, bottom first.
        setIntent(intent);
        super.onNewIntent(intent);
        if (customFragmentManager != null) {
            Stack<BaseFragment> fragmentList = customFragmentManager.getStack();
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (BaseFragment fragment : fragmentList) {
                    fragment.onNewIntent(intent);
                }
            }
        }
    }

    /**
     * A subclass must have set customFragmentManager; the replace is committed immediately.
     */
    public void setContentFragment(Class<? extends BaseFragment> clz, String tag, Bundle bundle) {
        if (customFragmentManager == null) {
            throw new IllegalStateException("customFragmentManager is null");
        }
        customFragmentManager.replace(clz, tag, bundle);
        customFragmentManager.commit();
    }

    public void setContentFragment(Class<? extends BaseFragment> clz, String tag, boolean params, Bundle bundle) {
        if (customFragmentManager == null) {
            throw new IllegalStateException("customFragmentManager is null");
        }
        customFragmentManager.replace(clz, tag, params, bundle);
        customFragmentManager.commit();
    }

    public CustomFragmentManager getCustomFragmentManager() {
        return customFragmentManager;
    }

    /**
     * Builds the dialog without showing it, so the caller must call show.
     */
    public ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, null);
    }

    public ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_drawa));
        // A null or empty message falls back to the default loading text.
        if (StringUtils.isEmpty(message)) {
            pd.setMessage("加载数据中，请稍后...");
        } else {
            pd.setMessage(message);
        }

        pd.setCanceledOnTouchOutside(false);
        return pd;
    }


    /**
     * Does nothing for null or for a dialog that is not showing.
     */
    public void dismissDialog(ProgressDialog pd) {
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Reported by onRequestPermissionsResult: onGranted when every requested permission was
     * granted, otherwise onDenied with the names that were refused.
     */
    public interface PermissionListener {
        void onGranted();
        void onDenied(List<String> deniedPermissions);
    }

    /**
     * 动态权限申请结果回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUESTCODE) {
            // Empty results, which Android delivers when the request is interrupted, trigger
            // neither callback.
            if (grantResults.length > 0) {
                List<String> deniedList = new ArrayList<>();
                // Example: requesting CAMERA and RECORD_AUDIO with results granted and denied
                // leads to onDenied with just RECORD_AUDIO.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }
                // Without a listener the computed denied list is dropped.
                if (mListener == null) {
                    return;
                }
                if (deniedList.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedList);
                }
            }
        }
    }

    /**
     * 动态权限申请
     * @param permissions  要去申请的权限
     * @param listener
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        // Only the permissions not yet held are requested. If all are already held, including an
        // empty array, onGranted is called synchronously, so the listener must be non-null in that
        // case.
        this.mListener = listener;
        //所有未授权的权限列表
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        //说明有未授权的权限，则进行动态申请
        if (!permissionList.isEmpty()) {
            //申请权限
            ActivityCompat.requestPermissions(this,
                permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {
            //已经全部授权，授权成功
            mListener.onGranted();
        }
    }

    /**
     * 是否无需隐私检查，默认返回 true
     */
    protected boolean isNotNeedPrivacyCheck() {
        // Subclasses override this to return false, which skips the push start and the analytics
        // calls in onCreate, onResume and onPause.
        return true;
    }

}
