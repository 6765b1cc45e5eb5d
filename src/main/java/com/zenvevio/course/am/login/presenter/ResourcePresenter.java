/*
 * Fetches a ResourceBean for the current channel and caches it as JSON in preferences under
 * RESOURCE_DATA. getResourceData uses the cached copy when one exists and otherwise calls request.
 * The success callback of request passes the result to onGetResourceData and then stores it.
 * onGetResourceData and onFail are empty hooks that a subclass overrides to receive the outcome.
 */
package com.zenvevio.course.am.login.presenter;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.bean.ResourceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ResourcePresenter {

    /**
     * Preference key that both get and put use, so the cached bean is always read from and written
     * to the same entry.
     */
    public static final String RESOURCE_DATA = "resource_data";

    /**
     * Once a bean is cached, this method makes no network call and always returns the cached copy,
     * so request must be called directly to refresh it.
     */
    public void getResourceData() {
        ResourceBean resourceBean = get();
        if (resourceBean == null) {
            request();
        } else {
            onGetResourceData(resourceBean);
        }
    }

    /**
     * Static so other code can read the cached bean without an instance; returns null when no
     * string or an empty string is stored.
     */
    @Nullable
    public static ResourceBean get() {
        String value = PreferencesUtils.getString(RESOURCE_DATA);
        if (!StringUtils.isEmpty(value)) {
            return GsonUtil.toBean(value, ResourceBean.class);
        }
        return null;
    }

    private void put(ResourceBean t) {
        PreferencesUtils.putString(RESOURCE_DATA, GsonUtil.beanToString(t));
    }


    protected void onFail(String response) {

    }

    /**
     * Puts the channel under channelProgram, merges in the common parameters, runs the call on the
     * io scheduler and delivers callbacks on the main thread.
     */
    public void request() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelProgram", ChannelHelper.getChannel());

        Map<String, Object> param = ZenveVioRequestParamsUtils.addCommonParams(map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .resourceUrl(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<ResourceBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(ResourceBean response, String message) {
                        // onGetResourceData runs even for a null response, but only a non-null one
                        // is cached, so a null result leaves any earlier cache as it was.
                        onGetResourceData(response);
                        if (response != null) {
                            put(response);
                        }

                    }

                    @Override
                    public void onFailure(String code, String response) {
                        // Only the response text reaches onFail; the error code is dropped.
                        onFail(response);
                    }
                });
    }

    protected void onGetResourceData(ResourceBean resourceBean) {

    }
}
