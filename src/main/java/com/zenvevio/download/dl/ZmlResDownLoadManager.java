/*
 * Singleton download manager built on SimpleDownLoadManager. It packs a url, directory, file name
 * and type into a DownLoadBean, checks that both storage permissions are granted, and then passes
 * the bean to the base class's start. The base class later calls initDownLoadEngine, which copies
 * the bean's fields into a DownLoadEngine builder; url params come from a single UrlParamsFratory.
 */
package com.zenvevio.download.dl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zaldetec.download.DownLoadBean;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;
import com.zaldetec.download.SimpleDownLoadManager;
import com.zenvevio.lib.base.dl.params.UrlParamsFratory;

public class ZmlResDownLoadManager extends SimpleDownLoadManager<DownLoadBean> {

    //可以利用单例调用
    private volatile static ZmlResDownLoadManager mInstance;

    /**
     * The volatile field and the second null check inside the lock ensure that concurrent first
     * callers create only one instance.
     */
    public static ZmlResDownLoadManager getInstance() {
        if (mInstance == null) {
            synchronized (ZmlResDownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new ZmlResDownLoadManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Params.Fractory[] fractories() {
        // A new array holding one factory is built on each call.
        return new Params.Fractory[]{new UrlParamsFratory()};
    }

    /**
     * 下载接口
     *
     * @param activity context
     * @param url      下载地址
     * @param dic      文件存放地址
     * @param fileName 文件名
     * @param type     文件类型
     * @param listener 回调监听
     */
    @Override
    public void start(Context activity, String url, String dic, String fileName, int type, DownLoadCallBack listener) {
        // The bean's id is left unset, so initDownLoadEngine uses fileName as the id.
        DownLoadBean info = new DownLoadBean();
        info.fileType = type;
        info.url = url;
        info.fileName = fileName;
        info.preDic = dic;
        start(activity, listener, info);
    }

    /**
     * 检查读写存储权限后按下载信息开始下载
     */
    public void start(Context context, final DownLoadCallBack listener, DownLoadBean info) {
        // Both storage permissions must already be granted. Otherwise nothing is downloaded and
        // the listener hears an error.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startHasPermission(info, listener);
        } else {
            System.out.println("no permission WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE");
            if (listener != null) {
                listener.onError(info, new Exception("no permission WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE"), null);
            }
        }
    }

    private void startHasPermission(DownLoadBean info, DownLoadCallBack listener) {
        // A null bean is ignored, and the listener is not called.
        if (info == null) return;
        start(info, listener);
    }

    //实现参数生成工厂内容
    @Override
    protected DownLoadEngine.Builder initDownLoadEngine(DownLoadBean info) {
        // The id falls back to fileName: with a null id and fileName "a.mp3", the engine id
        // becomes "a.mp3".
        return new DownLoadEngine
                .Builder()
                .url(info.url)
                .setId(info.id == null ? info.fileName : info.id)
                .setType(info.fileType)
                .rootDic(info.preDic)
                .fileName(info.fileName);
    }
}
