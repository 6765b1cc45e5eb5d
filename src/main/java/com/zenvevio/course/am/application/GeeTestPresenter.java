/*
 * Runs a GeeTest captcha flow for a mobile number and leaves the second-stage server call and the
 * result handling to subclasses. startVerify stores the number, passes its arguments to the
 * subclass, configures the SDK and starts its custom flow. The SDK's button callback then fetches
 * challenge data through executeApi1, which either hands that data to the SDK or, when the server
 * reports success 0, skips the captcha and calls api2Request directly. When the SDK returns its
 * dialog result, the three geetest fields go to api2Request. A ten-second network probe starts on
 * the api1 result and is cancelled by several later callbacks and by detachView.
 */
package com.zenvevio.course.am.application;

import android.content.Context;
import android.os.Build;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PingUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeeTestPresenter<T> extends BasePresenter<T> {
    private static final String TAG = "GeeTestPresenter";
    /**
     * 极验服务是否可用
     */
    private boolean isServiceAvailable;
    /**
     * Taken from the first startVerify argument through String.valueOf, so a null argument becomes
     * the text "null". It is sent with the api1 request and in the network probe report.
     */
    protected String mobile ;

    /**
     * Holds the pending network probe; each api1 result disposes the previous probe before
     * trackGee starts a new one.
     */
    private Disposable disposable;

    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    public GeeTestPresenter(Context context, T mvpView) {
        super(context, mvpView);
        // The SDK helper is created once here and reused across startVerify calls, while a new
        // config bean is built on every call.
        init();
    }

    private void init(){
        gt3GeetestUtils = new GT3GeetestUtils(context);
    }

    /** 开始验证
     * @param objects */
    public void startVerify(Object... objects){
        if(objects != null){
            // The first argument must be the mobile number; the whole array then goes to the
            // subclass through initParams.
            mobile = String.valueOf(objects[0]);
            initParams(objects);
        }
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * api1结果回调
             * @param result
             */
            @Override
            public void onApi1Result(String result) {
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
                trackGee();

            }

            /**
             * 验证码加载完成
             */
            @Override
            public void onDialogReady(String result) {
                try {
                    // Exceptions from the subclass's dialog hook are caught and printed, so they
                    // do not escape the SDK callback.
                    geeDialogShow();
                    if (disposable != null && !disposable.isDisposed()){
                        disposable.dispose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            /**
             * 二次验证结果回调
             * @param result    二次验证的结果，json格式数据
             */
            @Override
            public void onDialogResult(String result) {
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }

                String geetest_challenge = null;
                String geetest_validate = null;
                String geetest_seccode = null;
                // getString throws when the result is not JSON or any of the three keys is
                // missing; in that case api2Request is not called and the error is only printed.
                try {
                    JSONObject datajson = new JSONObject(result);
                    geetest_challenge = datajson.getString("geetest_challenge");
                    geetest_validate = datajson.getString("geetest_validate");
                    geetest_seccode = datajson.getString("geetest_seccode");
                    Map<String,Object> params = new HashMap<>();
                    params.put("geetestChallenge",geetest_challenge);
                    params.put("geetestValidate",geetest_validate);
                    params.put("geetestSeccode",geetest_seccode);
                    api2Request(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 验证码关闭
             */
            @Override
            public void onClosed(int closeType) {
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }

            /**
             * 验证码成功回调
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                // Delegated to the subclass, which can call finish or close to show the SDK's
                // closing dialog.
                geeTestSuccess();
            }

            /**
             * 验证码失败回调，仅在极验服务可用时处理
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                // isServiceAvailable is set by the latest api1 response and is false after a
                // success 0 reply, when the captcha was bypassed, so SDK failures then stay
                // silent. A null error bean still yields a generic failure message.
                if(isServiceAvailable){
                    geeTestFailed(errorBean != null ? errorBean.errorDesc : "验证失败");
                }
            }

            /**
             * 点击按钮回调
             */
            @Override
            public void onButtonClick() {
                // The SDK asks for api1 data here, and executeApi1 calls getGeetest in every
                // response branch, including failure.
                executeApi1();
            }

            @Override
            public void onApi2Result(String result) {
            }

            /**
             * 统计信息
             * @param result
             */
            @Override
            public void onStatistics(String result) {
            }

        });
        // init must run before startCustomFlow so that the flow uses the listener and timeouts set
        // above.
        gt3GeetestUtils.init(gt3ConfigBean);

        gt3GeetestUtils.startCustomFlow();
    }

    private void executeApi1() {
        // Adds the mobile number on top of the shared request parameters before the challenge data
        // is fetched.
        Map<String,Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        params.put("mobile",mobile);
        addSubscription(mobileApiService.geetestGetZma(params), new ApiCallBack<GeeTestBean>() {
            @Override
            public void onSuccess(GeeTestBean bean, String response) {

                JSONObject jsonObject = new JSONObject();
                // With success 0 the captcha is bypassed. The challenge is sent with the literal
                // strings "geetest_validate" and "geetest_seccode" as its validate and seccode
                // values, and getGeetest is still called afterwards.
                if (bean.success == 0) {///当极验宕机后使用备用验证
                    isServiceAvailable = false;
                    Map<String,Object> params = new HashMap<>();
                    params.put("geetestChallenge",bean.challenge);
                    params.put("geetestValidate","geetest_validate");
                    params.put("geetestSeccode","geetest_seccode");
                    api2Request(params);
                    gt3GeetestUtils.getGeetest();
                } else {///设置api1数据
                    isServiceAvailable = true;
                    try {
                        jsonObject.put("success", bean.success);
                        jsonObject.put("challenge", bean.challenge);
                        jsonObject.put("gt", bean.gt);
                        jsonObject.put("new_captcha", bean.new_captcha);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The JSON has to be set before getGeetest so that the SDK receives this
                    // response's challenge data.
                    gt3ConfigBean.setApi1Json(jsonObject);
                    gt3GeetestUtils.getGeetest();
                }

            }

            @Override
            public void onFailure(String errCode, String description) {
                try {
                    // On a failed request getGeetest is still called, without api1 JSON from this
                    // response; any exception it throws is only printed.
                    gt3GeetestUtils.getGeetest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Receives geetestChallenge, geetestValidate and geetestSeccode, either from the dialog result
     * or from the bypass branch of executeApi1.
     */
    protected abstract void api2Request(Map<String, Object> params);

    protected abstract void geeTestFailed(String errorDesc);

    protected abstract void geeTestSuccess();

    protected abstract void geeDialogShow();

    /**
     * 子类在此处理startVerify传入的参数
     * @param objects
     */
    protected abstract void initParams(Object... objects);

    /**
     * 验证成功，显示成功弹窗
     */
    protected void finish(){
        // Records the completion event before the SDK's success dialog is shown.
        AgentConstant.onEvent("Z_jiyan_wc");
        gt3GeetestUtils.showSuccessDialog();
    }

    protected void close(){
        gt3GeetestUtils.showFailedDialog();
    }

    /**
     * 生命周期。当销毁activity的时候释放资源，增加判空
     */
    @Override
    public void detachView(){
        super.detachView();
        // Cancels a pending probe so that its event is not sent after the view is gone, then
        // releases the SDK helper.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        gt3GeetestUtils.destory();
    }

    /**
     * 屏幕方向改变时调整验证弹窗布局
     */
    public void configurationChange() {

        gt3GeetestUtils.changeDialogLayout();

    }

    private void trackGee(){

        // Waits ten seconds, then on an IO thread measures average round-trip times to two public
        // sites and reads the network name. It reports these, with the device model and OS
        // version, as a gee_test event on the main thread. Disposing before the timer fires drops
        // the whole report.
        disposable = Observable.timer(10, TimeUnit.SECONDS).map(aLong -> {
            int ping_baidu_rtt = PingUtil.getAvgRTT("https://www.baidu.com");
            int ping_geeTest_rtt = PingUtil.getAvgRTT("https://www.geetest.com");
            String operator = NetworkUtils.getCurrentNetworkName(context);

            Map<String, String> map = new HashMap<>();
            map.put("pingBaidu",String.valueOf(ping_baidu_rtt));
            map.put("pingGee",String.valueOf(ping_geeTest_rtt));
            map.put("operator",operator);
            map.put("mobile",mobile);
            map.put("model", Build.MODEL);
            map.put("OSVer", Build.VERSION.RELEASE);

            return map;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(map->{
            AgentConstant.onEvent("gee_test",map);
        });

    }

    /**
     * Response shape for the api1 request; its package-private fields are read directly in
     * executeApi1.
     */
    public class GeeTestBean{
        int success;
        String challenge;
        String gt;
        boolean new_captcha ;

    }
}
