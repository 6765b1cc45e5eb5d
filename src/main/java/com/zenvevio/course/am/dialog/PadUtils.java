/*
 * Decides whether to show a PadDialog for a placement and, if so, fetches its data from the
 * network first. A time string saved in preferences for each placement limits how often the
 * request is made. That string is written only after a successful response, so a failure lets the
 * next call try again. Every path that does not show the dialog calls
 * OnEnterClassListener.onEnterClass, and the activity is checked as still alive before starting
 * and again in each callback.
 */
package com.zenvevio.course.am.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.homepage.bean.PadBean;

import java.util.HashMap;

/**
 * 显示pad的弹框工具
 */

public class PadUtils {

    private static final String PAD_HOME = "pad_home";
    private static final String PAD_COURSE = "pad_course";
    private Context context;
    /**
     * Request parameters reused across calls; each call overwrites the type entry.
     */
    private HashMap<String, Object> map;
    private String key;

    public PadUtils(Context context){
        this.context = context;
        map = new HashMap<>();
    }

    /**
     * 加载数据
     */
    public void loadData(int type, PadDialog.OnEnterClassListener listener){
        loadData(type, listener, null);
    }

    /**
     * 加载数据
     */
    public void loadData(int type, PadDialog.OnEnterClassListener listener, DialogInterface.OnDismissListener onDismissListener){
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        }
        String currentTime = TimeUtils.longToStr2(System.currentTimeMillis());
        // Only types 1 and 2 set key; for any other type, key keeps whatever the previous call
        // left.
        if(type == 1){
            key = PAD_HOME;
        }else if(type == 2){
            key = PAD_COURSE;
        }
        String preTime = PreferencesUtils.getString(key);
        // Requests when nothing is stored yet, or when TimeUtils.compareDate returns true for the
        // current time string against the stored one.
        if(StringUtils.isEmpty(preTime) || TimeUtils.compareDate(currentTime, preTime)){
            map.put("type", type);
            NetworkWrapperAppLib.showPad(map, new ApiCallBack<PadBean>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(String s, String e) {
                    // The response may arrive after the activity has closed, so the check is
                    // repeated here.
                    if(context instanceof Activity){
                        Activity activity = (Activity) context;
                        if(activity.isFinishing() || activity.isDestroyed()){
                            return;
                        }
                    }
                    if(listener != null){
                        listener.onEnterClass();
                    }
                }

                @Override
                public void onSuccess(PadBean data, String codeMsg) {
                    if(context instanceof Activity){
                        Activity activity = (Activity) context;
                        if(activity.isFinishing() || activity.isDestroyed()){
                            return;
                        }
                    }
                    PreferencesUtils.putString(key, currentTime);
                    // The dialog is shown only on success, and from then on its listener fires
                    // only from a type-3 button.
                    PadDialog padDialog = new PadDialog(context, data, type,listener, onDismissListener);
                    padDialog.show();
                }
            });
        }else{
            if(listener != null){
                listener.onEnterClass();
            }
        }
    }
}
