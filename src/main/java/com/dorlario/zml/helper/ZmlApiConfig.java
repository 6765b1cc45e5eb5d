/*
 * Abstract base for settings the host app supplies: subclasses provide the token, the user id, the
 * HTTP client, the IO executor and three configuration objects. The constructor stores the context
 * and runs initZmlUtils. It then calls the subclass's localConfig() to pass in the context and
 * activity, so localConfig() runs before the subclass's own field initializers and must not rely
 * on them.
 */
package com.dorlario.zml.helper;

import android.app.Activity;
import android.content.Context;

import com.zaldetec.download.DownLoadConfig;
import com.dorlario.windvane.provider.WindvaneProvider;
import com.dorlario.zml.localserver.core.ZmlLocalConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public abstract class ZmlApiConfig {

    Context context;

    public ZmlApiConfig(Context context) {
        this(context, null);
    }

    public ZmlApiConfig(Context context, Activity activity) {
        this.context = context;
        initZmlUtils(context);
        localConfig().applicationContext(context).activity(activity);
    }

    public void initZmlUtils(Context context) {
        WindvaneProvider.Companion.initWindvane(context);
    }

    public Context getContext() {
        return context;
    }


    public abstract String token();

    public abstract String userId();

    public abstract OkHttpClient getOkHttpClient();

    public abstract Executor getIOExecutor();

    protected abstract ZmlConfig zmlConfig();

    protected abstract DownLoadConfig downLoadConfig();

    protected abstract ZmlLocalConfig localConfig();

}
