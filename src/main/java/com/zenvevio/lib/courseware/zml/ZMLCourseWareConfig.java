/*
 * Feeds ZmlApiConfig with values read from the params held by the ZMLLoadHandle singleton. Each
 * override reads those params at the moment it is called, so they must be set on ZMLLoadHandle
 * before these methods run, and later changes show up only on the next call.
 */
package com.zenvevio.lib.courseware.zml;

import android.content.Context;

import com.zaldetec.download.DownLoadConfig;
import com.dorlario.zml.helper.ZmlApiConfig;
import com.dorlario.zml.helper.ZmlConfig;
import com.dorlario.zml.localserver.core.ZmlLocalConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class ZMLCourseWareConfig extends ZmlApiConfig {


    public ZMLCourseWareConfig(Context context) {
        super(context);
    }

    @Override
    protected ZmlConfig zmlConfig() {
        // Starts from the shared ZmlConfig.INSTANCE and sets the default and third-level URLs from
        // the params' baseUrl and backupHost, while the second-level URL is a fixed address.
        return ZmlConfig.INSTANCE
                .zml_class("?device=mobile&role=student&usage=class")
                .zml_default_url(ZMLLoadHandle.getInstance().getZmlParams().baseUrl)
                .zml_two_level_url("https://origin.lessons.example")
                .zml_three_level_url(ZMLLoadHandle.getInstance().getZmlParams().backupHost)
                .grade(ZMLLoadHandle.getInstance().getZmlParams().grade);
    }

    @Override
    protected ZmlLocalConfig localConfig() {

        return ZmlLocalConfig.INSTANCE
                .appId(ZMLLoadHandle.getInstance().getZmlParams().appId)
                .serverType(ZMLLoadHandle.getInstance().getZmlParams().localServerType)
                .port(ZMLLoadHandle.getInstance().getZmlParams().port);
    }

    @Override
    protected DownLoadConfig downLoadConfig() {
        return DownLoadConfig.INSTANCE;
    }

    @Override
    public String userId() {
        return ZMLLoadHandle.getInstance().getZmlParams().userId;
    }

    @Override
    public String token() {
        return ZMLLoadHandle.getInstance().getZmlParams().token;
    }

    @Override
    public Executor getIOExecutor() {
        return null;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return null;
    }


}
