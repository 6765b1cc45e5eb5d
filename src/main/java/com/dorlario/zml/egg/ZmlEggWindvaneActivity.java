/*
 * Hosts one web view that opens a URL passed in the launching Intent, choosing between a plain
 * WindvaneDefWebView and a WindvaneWebView by an int type extra. startActivity packs "url" and
 * "type"; onCreate reads them in initData, builds the chosen view in initView, then calls loadUrl,
 * which loads after a short delay. initData must run before initView, and both before loadUrl. The
 * activity listens on the event bus from onCreate to onDestroy and logs bridge events tagged with
 * its own view id. onDestroy tears down and nulls the view, so a pending delayed load finds
 * nothing to load.
 */
package com.dorlario.zml.egg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cyvozo.lib.basic.EventBusHelper;
import com.dorlario.windvane.jsbridge.BridgeHandlerEvent;
import com.dorlario.windvane.provider.WindvaneProvider;
import com.dorlario.windvane.webkit.WindvaneDefWebView;
import com.dorlario.windvane.webkit.WindvaneWebView;
import com.dorlario.zml.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZmlEggWindvaneActivity extends Activity {

    public static final String TAG = "DorlarioWindvane";
    /**
     * Id handed to WindvaneProvider when creating either view and compared against incoming
     * BridgeHandlerEvents, so only events from this activity's view are logged.
     */
    public static final int DORLARIO_WINDVANE_WEB_VIEW_SOLE_ID = 0x1001;
    /**
     * Values of the "type" extra; any other value leaves no web view created and nothing loaded.
     */
    public static final int WEBVIEW_TYPE_DEF = 0;
    public static final int WEBVIEW_TYPE_WINDVANE = 1;

    /**
     * At most one of winWebView and defWebView is set, chosen by initView from webviewType.
     */
    private WindvaneWebView winWebView;
    private WindvaneDefWebView defWebView;
    private String openUrl;
    private int webviewType;
    private ViewGroup container;

    /* ------------------ 公共方法 ------------------*/

    public static void startActivity(Activity activity, String url, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ZmlEggWindvaneActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /* ------------------ 生命周期 ------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zml_windvane);
        // Registered before the view exists so bridge events raised during the first load are
        // received; onDestroy unregisters.
        EventBusHelper.register(this);
        initData();
        initView();
        loadUrl(openUrl);
    }

    @Override
    protected void onResume() {
        // Only the windvane view gets lifecycle forwarding here; the default view is neither
        // paused nor resumed.
        super.onResume();
        if (null != winWebView) {
            winWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != winWebView) {
            winWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (null != container) container.removeAllViews();
        if (null != container) container.removeAllViews();
        // Each view is detached, stopped, cleared and destroyed, then nulled so the delayed
        // runnable in loadUrl finds null and does nothing.
        if (null != defWebView) {
            defWebView.removeAllViews();
            defWebView.stopLoading();
            defWebView.clearHistory();
            defWebView.destroy();
            defWebView = null;
        }
        if (null != winWebView) {
            winWebView.removeAllViews();
            winWebView.stopLoading();
            winWebView.clearHistory();
            winWebView.destroy();
            winWebView = null;
        }
    }

    /* ------------------ webview ------------------*/

    /**
     * 初始化数据
     */
    private void initData() {
        openUrl = getIntent().getStringExtra("url");
        // A missing "type" extra falls back to WEBVIEW_TYPE_DEF.
        webviewType = getIntent().getIntExtra("type", WEBVIEW_TYPE_DEF);
    }

    /**
     * 初始化布局View
     */
    private void initView() {
        container = findViewById(R.id.ll_container);
        switch (webviewType) {
            case WEBVIEW_TYPE_DEF:
                initDefWebView();
                break;
            case WEBVIEW_TYPE_WINDVANE:
                initWindvaneWebview();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化默认WebView
     */
    private void initDefWebView() {
        // Created with the application context; it fills the container and gets a transparent
        // background.
        defWebView = WindvaneProvider.generateWindvaneDefWebView(DORLARIO_WINDVANE_WEB_VIEW_SOLE_ID, getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        defWebView.setLayoutParams(lp);
        // 避免显示有底色
        defWebView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        // Progress callbacks are only logged.
        defWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i(TAG, String.format("onProgressChanged : %s", newProgress));
            }
        });
        // If the layout has no ll_container, the view is built but never attached or shown.
        if (null != container) container.addView(defWebView);
    }


    /**
     * 初始化windvane WebView
     */
    private void initWindvaneWebview() {
        winWebView = WindvaneProvider.generateWindvaneWebView(DORLARIO_WINDVANE_WEB_VIEW_SOLE_ID, getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        winWebView.setLayoutParams(lp);
        // 避免显示有底色
        winWebView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        if (null != container) container.addView(winWebView);
    }

    /**
     * 加载指定URL
     *
     * @param url
     */
    private void loadUrl(final String url) {
        // A null or empty URL shows a toast and loads nothing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getApplicationContext(), "load url is null", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (webviewType) {
            case WEBVIEW_TYPE_DEF:
                if (null == defWebView) return;
                // Stops any load in progress, then loads after 500 ms through a Handler tied to
                // the calling thread's looper. The runnable re-checks isFinishing and the field
                // because the activity may have closed or been destroyed during the wait.
                defWebView.stopLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (null != defWebView) defWebView.loadUrl(url);
                    }
                }, 500);
                break;
            case WEBVIEW_TYPE_WINDVANE:
                if (null == winWebView) return;
                winWebView.stopLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (null != winWebView) winWebView.loadUrl(url);
                    }
                }, 500);
                break;
            default:
                break;
        }

    }


    /**
     * BridgeHandlerEvent 消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBridgeHandlerEvent(BridgeHandlerEvent event) {
        if (null == event) return;
        // Events from other web views carry a different sole id and are dropped.
        if (DORLARIO_WINDVANE_WEB_VIEW_SOLE_ID != event.getSoleId()) return;
        Log.i(TAG, String.format("jsToNativeAction data : %s", event.getData()));
    }


    /**
     * 长按内部文字时，清空显示的ActionMode中的菜单项
     *
     * @param mode
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Clearing the menu before super removes the items normally offered when text is
        // long-pressed.
        mode.getMenu().clear();
        super.onActionModeStarted(mode);
    }

}
