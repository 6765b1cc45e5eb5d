/*
 * Hidden debug screen reached by tapping rapidly: the static startActivity counts quick taps and
 * opens the screen once enough arrive. Once shown, it labels two toggle buttons from the current
 * ZmlProvider switch values. On clicks it uploads logs, opens debug pages in
 * ZmlEggWindvaneActivity, deletes local data through ZmlApiHelper, or flips one of the two
 * switches.
 */
package com.dorlario.zml.egg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import com.dorlario.zml.R;
import com.dorlario.zml.helper.ZmlApiHelper;
import com.dorlario.zml.log.ZmlLogHelper;
import com.dorlario.zml.provider.ZmlProvider;

public class ZmlEggActivity extends Activity {

    private Button btn_switch_localserver;
    private Button btn_switch_toast;

    /* --------------------------egg------------------------------- */

    private static final String URL_X5_DEBUG = "http://debugx5.qq.com";
    private static final String URL_TBS_DEBUG = "http://debugtbs.qq.com";
    /**
     * Maximum gap in milliseconds between taps for them to count as one streak.
     */
    private static final int ZM_EGG_INTERVAL = 500;
    /**
     * zmTime and zmEgg are static, so the streak carries over between calls from any activity;
     * they hold the last tap time and the streak length.
     */
    private static long zmTime;
    private static int zmEgg;

    /**
     * Call once per tap. A gap over 500 ms resets the count to 0, otherwise it grows by one, and
     * the screen opens when it passes 5. That is the seventh tap of a quick series, with counts
     * running 0 through 6. Both fields are then zeroed so the next tap starts a fresh streak.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) return;
        if ((SystemClock.uptimeMillis() - zmTime) > ZM_EGG_INTERVAL) {
            zmEgg = 0;
        } else {
            zmEgg++;
        }
        zmTime = SystemClock.uptimeMillis();
        if (zmEgg > 5) {
            zmEgg = 0;
            zmTime = 0;
            Intent intent = new Intent(activity, ZmlEggActivity.class);
            activity.startActivity(intent);
        }
    }

    /* -------------------activity zml egg-------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zml_egg);

        // Labels show the stored state when the screen opens; the click handler keeps them in step
        // afterwards.
        boolean switchLocalserver = ZmlProvider.Companion.getSwitchLocalserver();
        btn_switch_localserver = findViewById(R.id.btn_switch_localserver);
        btn_switch_localserver.setText(switchLocalserver ? "Zml 本地壳 [开启]" : "Zml 本地壳 [关闭]");

        boolean switchToast = ZmlProvider.Companion.getSwitchToast();
        btn_switch_toast = findViewById(R.id.btn_switch_toast);
        btn_switch_toast.setText(switchToast ? "Zml Toast [开启]" : "Zml Toast [关闭]");
    }

    /**
     * Dispatches by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        //上报 ZmlSDKZMLogan
        if (view.getId() == R.id.btn_upload_zml_sdk_zmlogan) {
            ZmlLogHelper.uploadZmlSDKZMLogan();
        }
        //X5 - debug
        else if (view.getId() == R.id.btn_debugx5) {
            ZmlEggWindvaneActivity.startActivity(this, URL_X5_DEBUG, ZmlEggWindvaneActivity.WEBVIEW_TYPE_WINDVANE);
        }
        //TBS - debug
        else if (view.getId() == R.id.btn_debugtbs) {
            ZmlEggWindvaneActivity.startActivity(this, URL_TBS_DEBUG, ZmlEggWindvaneActivity.WEBVIEW_TYPE_WINDVANE);
        }
        //del localServer
        else if (view.getId() == R.id.btn_del_localserver) {
            ZmlApiHelper.INSTANCE.localEngine().delZmlLocal();
        }
        //开关 - zml本地壳
        else if (view.getId() == R.id.btn_switch_localserver) {
            // The toggle reads the current switch, inverts it, updates this button's label, then
            // writes the new value back through ZmlProvider.
            boolean switchLocalserver = !ZmlProvider.Companion.getSwitchLocalserver();
            if (switchLocalserver) {
                ((Button) view).setText("Zml 本地壳 [开启]");
            } else {
                ((Button) view).setText("Zml 本地壳 [关闭]");
            }
            ZmlProvider.Companion.switchLocalserver(switchLocalserver);
        }
        //开关 - zml toast
        else if (view.getId() == R.id.btn_switch_toast) {
            boolean switchToast = !ZmlProvider.Companion.getSwitchToast();
            if (switchToast) {
                ((Button) view).setText("Zml Toast [开启]");
            } else {
                ((Button) view).setText("Zml Toast [关闭]");
            }
            ZmlProvider.Companion.switchToast(switchToast);
        }
    }

}
