/*
 * Checks that ApiCallBack sends a refused request to onFailure rather than onSuccess. The
 * auto-login call runs on the io scheduler and delivers on the main thread, so Idle.settle must
 * drain both before the recorded calls are read. The list then holds one entry per callback, in
 * the order the callbacks arrived.
 */
package com.zenvevio.course.am.apiservices;

import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.bean.AutoLoginBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/** An answer whose envelope code is not "1" goes to onFailure with the server's code and message. */
public class ApiCallBackTest extends StandInServerTest {

    @Test
    public void errorEnvelopeReachesOnFailureWithTheServersMessage() {
        // Each callback appends here, so an unexpected onSuccess or a second delivery adds an
        // entry and fails the exact-list assertion at the end.
        List<String> calls = new ArrayList<>();
        // no stored session: the server refuses the auto-login
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .autoLoginZma(ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<AutoLoginBean>() {
                    @Override
                    public void onSuccess(AutoLoginBean data, String message) {
                        calls.add("success");
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        calls.add(code + " " + message);
                    }
                });
        Idle.settle(null);

        assertEquals(List.of("-1 登录已失效，请重新登录"), calls);
    }
}
