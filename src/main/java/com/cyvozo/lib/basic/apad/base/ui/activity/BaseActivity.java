/*
 * Abstract base activity that prepares each screen in a fixed order in onCreate. It removes the
 * title bar, inflates the subclass layout from getLayoutId, styles the status bar, starts
 * tracking, binds views and builds a loading dialog, then hands control to onViewCreated and, if
 * asked, registers with the event bus. Later lifecycle callbacks undo that setup: analytics resume
 * and pause, the dialog is dismissed on stop, and event bus, bindings and tracking are released on
 * destroy. Font scale is held at the default by resetting the resource configuration whenever it
 * differs from 1.
 */
package com.cyvozo.lib.basic.apad.base.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieSyncManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.apad.widgets.dialog.LoadingDialog;
import com.cyvozo.lib.basic.utils.StatusBarUtils;
import com.cyvozo.lib.basic.utils.TrackUtil;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected LoadingDialog loading;


    private TrackUtil trackUtil;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because the platform rejects
        // feature requests once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        StatusBarUtils.setBarColor(this, getResources().getColor(R.color.color_f9f9f9));
        StatusBarUtils.setStatusBarFontDark(this, true);

        trackUtil = new TrackUtil(this);
        trackUtil.regisit();
        // Binding runs after setContentView so the views exist, and together with the loading
        // dialog it comes before onViewCreated so subclasses can use both there.
        unbinder = ButterKnife.bind(this);
        loading = LoadingDialog.build(this);
        onViewCreated(savedInstanceState);
        if (useEventBus()) {
            EventBusHelper.register(this);
        }

        // The cookie sync manager is created only on API 21 with a brand string matching EEBBK
        // case-insensitively; onResume and onPause call getInstance under the same test, so the
        // three checks must stay identical or getInstance runs without createInstance.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ) {
            String brand=Build.BRAND;
            if(brand!=null&&brand.toUpperCase().equals("EEBBK")){
                CookieSyncManager.createInstance(this);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            String brand=Build.BRAND;
            if(brand!=null&&brand.toUpperCase().equals("EEBBK")){
                CookieSyncManager.getInstance().startSync();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            String brand=Build.BRAND;
            if(brand!=null&&brand.toUpperCase().equals("EEBBK")){
                CookieSyncManager.getInstance().stopSync();
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from outliving the visible window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // useEventBus is asked again here, so its answer must not change between onCreate and
        // onDestroy or register and unregister fall out of step.
        if(useEventBus()){
            EventBusHelper.unregister(this);
        }

        // Both fields are set in onCreate, so this teardown assumes onCreate ran to completion.
        unbinder.unbind();
        trackUtil.unRegisit();
    }

    protected boolean useEventBus(){
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(Bundle savedInstanceState);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A changed font scale such as 1.3 is reset through getResources before super dispatches
        // the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration resets every field, not only fontScale, so a user scale of
        // 1.15 becomes 1.0 and sp text renders unscaled.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
