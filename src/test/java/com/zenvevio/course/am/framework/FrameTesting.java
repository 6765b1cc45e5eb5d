/*
 * Shared static helpers for the frame and home tab tests. They log the test student in and out
 * through UserInfoDaoHelper, make FileDownloader's download service bindable under Robolectric,
 * put the device on Wi-Fi, and extend the server's JSON data document with more members.
 */
package com.zenvevio.course.am.framework;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the main frame and home tab tests. */
public final class FrameTesting {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private FrameTesting() {
    }

    /** The test student (StandInServerTest.oneStudent) stored by an earlier login, headers set as at start. */
    public static void logIn() {
        LoginBean bean = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"realName\":\"Test Student\",\"grade\":\"5\"}", LoginBean.class);
        // No password is stored, only the user with its session and token.
        UserInfoDaoHelper.insert(bean, "1765700000000", null);
        // The headers are set from what was stored, so requests carry the same session and token
        // that the helper returns.
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
    }

    public static void logOut() {
        // Deleting the user also empties the header fields, as UserInfoDaoHelperTest checks.
        UserInfoDaoHelper.delete();
    }

    /**
     * Robolectric, the host, binds no service by itself: hands FileDownloader's download service (which the app's
     * downloads bind) to bindService.
     */
    public static void serveDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent().setComponent(name);
        // Unlike DownloadTests.serveDownloads, the controller is not kept; only the binder is
        // registered.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
    }

    /** The device on Wi-Fi (Robolectric's default network is mobile data). */
    public static void onWifi() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo replaces the active network, so code that reads the
        // connection type sees Wi-Fi.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A data document with more top-level members ("\"key\":value,...") than base. */
    public static String with(String base, String members) {
        // Cuts base at its last '}' and appends a comma, the members and a new brace: base {"a":1}
        // with members "b":2 gives {"a":1,"b":2}. base must hold at least one member, or the comma
        // would follow the opening brace.
        return base.substring(0, base.lastIndexOf('}')) + "," + members + "}";
    }
}
