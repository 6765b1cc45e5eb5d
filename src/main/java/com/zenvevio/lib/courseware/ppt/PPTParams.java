/*
 * Fluent builder holding what PPTLoadHandle needs: context, main and backup hosts, target view,
 * per-host retry count, debug logging and an optional listener. Each setter returns this so calls
 * chain before the object goes to initParams, which requires context, imgView and mainHost.
 */
package com.zenvevio.lib.courseware.ppt;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public class PPTParams {
    public Context context;
    /**
     * 主域名，如：https://res.cdn.example/
     */
    public String mainHost;
    /**
     * 备用域名
     */
    public List<String> backupHost;
    /**
     * 要显示图片的控件
     */
    public ImageView imgView;
    /**
     * 每个域名重试次数
     */
    public int retryCount = 3;
    /**
     * 是否开启调试
     */
    public boolean debug = false;

    /**
     * Optional; every callback site checks it for null.
     */
    public PPTLoadListener listener;

    public PPTParams context(Context context) {
        this.context = context;
        return this;
    }

    public PPTParams mainHost(String mainHost) {
        this.mainHost = mainHost;
        return this;
    }

    public PPTParams backupHost(List<String> backupHost) {
        this.backupHost = backupHost;
        return this;
    }

    public PPTParams imgView(ImageView imgView) {
        this.imgView = imgView;
        return this;
    }

    /**
     * Retries after the first attempt on each host, so 0 means one try per host and 3 means four.
     */
    public PPTParams retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public PPTParams listener(PPTLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public PPTParams debug(boolean debug) {
        this.debug = debug;
        return this;
    }

}
