/*
 * Asks the server whether a newer app version exists and hands the reply to a subclass.
 * checkUpdate sends the channel number plus the shared request parameters and runs the call on an
 * IO thread. The reply is delivered on the Android main thread. Success goes to the abstract
 * updateVersionData and failure goes to the overridable updateError.
 */
package com.zenvevio.course.am.update;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public abstract class UpdateVersionUtil {

    private Context context;

    public UpdateVersionUtil(Context context) {
        this.context = context;
    }

    /**
     * Each call issues a separate request, and the subscription that subscribe returns is not
     * stored.
     */
    public void checkUpdate() {

        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("channel_num", ChannelHelper.getChannel());
        // The Object-valued map returned here is what gets sent; paramsMap itself is only its
        // input.
        Map<String, Object> publicParams = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);

        // Because of observeOn with the main thread, both callbacks below run on the UI thread and
        // may touch views directly.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).updateVersion(publicParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<UpdateVersionDataBean>() {
                    @Override
                    public void onSuccess(UpdateVersionDataBean response, String msg) {
                        UpdateVersionUtil.this.updateVersionData(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only the message reaches subclasses; the code argument is dropped here.
                        UpdateVersionUtil.this.updateError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public abstract void updateVersionData(UpdateVersionDataBean data);

    /**
     * The default does nothing, so a failed check is silent unless a subclass overrides this.
     */
    public void updateError(String msg) {

    }

}
