/*
 * Issues each request through NetworkWrapperAppLib and turns the response into listener calls. The
 * three listener-based requests use rx Subscribers that check the response code before choosing
 * success or failure. msgRead passes an ApiCallBack whose handlers do nothing, so the caller gets
 * no result. The class holds no state; each call creates its own subscriber that captures the
 * given listener.
 */
package com.zenvevio.course.am.framework.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.core.log.Log;

import rx.Subscriber;

public class ClassNameMatchGetModelImp implements ClassNameMatchGetModel {
    @Override
    public void getClassNameMatchGet(Context context, final ClassNameMatchGetListener listener) {
        // Under the Rx contract, at most one of onCompleted or onError ends the stream after any
        // onNext calls, so the listener hears either completion or the error, never both.
        NetworkWrapperAppLib.classNameMatchGet(context, new Subscriber<ClassNameDataGetBean>() {
            @Override
            public void onCompleted() {
                listener.getClassNameMacthOnCompleted();
            }
            @Override
            public void onError(Throwable e) {
                listener.getClassNameMacthOnNextErro(e);
            }

            @Override
            public void onNext(ClassNameDataGetBean classNameDataGetBean) {
                // The code is an int here: 1 routes to success and any other value to failure with
                // the server message. A null bean triggers no callback.
                if (classNameDataGetBean != null) {
                    int code = classNameDataGetBean.getCode();
                    if (code == 1) {
                        listener.getClassNameMacthSuccess(classNameDataGetBean);
                    } else {
                        listener.getClassNameMacthFailure(classNameDataGetBean.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getWelPic(Context context, String picSizes, final ClassNameMatchGetListener listener) {
        NetworkWrapperAppLib.welpic(context, picSizes, new Subscriber<WelPicShowBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("getWelPiconError", "e=" + e);
            }

            @Override
            public void onNext(WelPicShowBean welPicShowBean) {
                if (welPicShowBean != null) {
                    String code = welPicShowBean.getCode();
                    // The code is a String here. "1".equals is null-safe, so a null code is simply
                    // skipped. This is the only path that reaches the listener; errors are only
                    // logged.
                    if ("1".equals(code)) {
                      listener.getPicUrlSuccess(welPicShowBean);
                    }
                }
            }
        });
    }

    @Override
    public void homeTabIcon(Context context, final ClassNameMatchGetListener listener) {
        NetworkWrapperAppLib.homeTabIcon(context, new Subscriber<BaseBean<TabIconBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors report failure with a null message, so getTabIconFail implementations
                // must accept null.
                listener.getTabIconFail(null);
            }

            @Override
            public void onNext(BaseBean<TabIconBean> tabIconBeen) {
                if (tabIconBeen != null) {
                    String code = tabIconBeen.getCode();
                    if ("1".equals(code)) {
                        // Only the bean's data payload is passed on, not the wrapper.
                        listener.getTabIconSuccess(tabIconBeen.getData());
                    } else {
                        listener.getTabIconFail(tabIconBeen.getMessage());
                    }
                } else {
                    listener.getTabIconFail(null);
                }
            }
        });
    }

    @Override
    public void msgRead(Context context, String id) {
        NetworkWrapperAppLib.newMessageRead(context, id, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String msg) {

            }

            @Override
            public void onFailure(String error_code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
