/*
 * Trades a loginToken for a LoginBean. jgLogin sends the token with the app channel, device ID,
 * IMEI and, when available, the IP address. A non-null result is passed to
 * LoginDataHelper.handleLogin before the view is told. A failure reaches the view with the server
 * message.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.login.view.JgLoginView;

import java.util.HashMap;
import java.util.Map;

public class JgLoginPresenter extends BasePresenter<JgLoginView> {

    public JgLoginPresenter(Context context, JgLoginView view) {
        super(context, view);
    }

    public void jgLogin(String loginToken) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("channelProgram", ChannelHelper.getChannel());
        map.put("deviceId", DeviceUtils.getAndroidID());
        map.put("imei", DeviceUtils.getImei());
        String ip = NetworkUtils.getIPAddress(context);
        // The ip key is left out entirely when no address is found, rather than sent empty.
        if (!TextUtils.isEmpty(ip)) map.put("ip", ip);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.JgLogin(mapParams),new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data, String msg) {
                // A success with a null body calls neither loginSuccess nor loginFailed, so the
                // view hears nothing.
                if (data != null) {
                    LoginDataHelper.handleLogin(data);
                    if (view != null) view.loginSuccess(data);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                // Error code 111 also records the cx_toast_zhyzx event through AgentConstant
                // before the view is notified.
                if ("111".equals(code)) AgentConstant.onEvent("cx_toast_zhyzx");
                if (view != null) view.loginFailed(msg);
            }
        });
    }
}
