/*
 * Starts single-file downloads through one lazily created shared manager. The six-argument start
 * packs the URL, directory, file name and type into a DownLoadBean, then the permission check
 * runs, and only a granted, non-null bean reaches the inherited start. When an engine is built for
 * a bean, the bean's fields are copied onto the builder. The only params factory offered has type
 * 5.
 */
package com.zenvevio.lib.base.dl;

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
    /**
     * volatile, so a thread that sees a non-null reference outside the lock also sees a fully
     * built object.
     */
    private static volatile ZmlResDownLoadManager mInstance = null;

    public static ZmlResDownLoadManager getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the check inside the lock stops two racing threads from each creating one.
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
        return new Params.Fractory[]{
                new UrlParamsFratory(),
        };
    }

    @Override
    public void start(Context context, String url, String dir, String fileName, int type, DownLoadCallBack commonDownloadCallBackLis) {
        DownLoadBean downLoadBean = new DownLoadBean();
        downLoadBean.fileType = type;
        downLoadBean.url = url;
        downLoadBean.fileName = fileName;
        downLoadBean.preDic = dir;
        start(context, commonDownloadCallBackLis, downLoadBean);
    }
    /**
     * Starts only when both storage permissions are already granted; it never asks for them, and
     * when one is missing the request is dropped after a console message and an error callback.
     */
    public void start(Context activity, DownLoadCallBack commonDownloadCallBackLis, DownLoadBean t) {

        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            startHasPermission(t, commonDownloadCallBackLis);
        } else {
            System.out.println("no permission WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE");
            // A null callback is allowed; the failure then shows only on standard output.
            if (commonDownloadCallBackLis != null) {
                commonDownloadCallBackLis.onError(t, new Exception("no permission WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE"), null);
            }
        }
    }


    private void startHasPermission(DownLoadBean t, DownLoadCallBack commonDownloadCallBackLis) {
        // A null bean is dropped silently, with no download and no callback.
        if (t != null)
            this.start(t, commonDownloadCallBackLis);
    }

    @Override
    protected DownLoadEngine.Builder initDownLoadEngine(DownLoadBean t) {
        // The id falls back to the file name, e.g. a bean with id null and fileName "a.zip" gets
        // id "a.zip".
        DownLoadEngine.Builder builder = new DownLoadEngine.Builder().url(t.url)
                .setId(t.id == null ? t.fileName : t.id)
                .setType(t.fileType)
                .rootDic(t.preDic)
                .fileName(t.fileName);

        return builder;
    }
}
