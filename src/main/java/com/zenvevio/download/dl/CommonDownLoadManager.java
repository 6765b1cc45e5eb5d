/*
 * Process-wide singleton that turns a url, directory, file name and type into a DownLoadBean and
 * passes it to SimpleDownLoadManager, asking for storage read and write permission first. While
 * the permission flag is false, each start goes through PermissionUtil; once startHasPermission
 * runs, the flag is set and later starts go straight to the download. initDownLoadEngine maps the
 * bean onto a DownLoadEngine builder, and fractories supplies the url params factory.
 */
package com.zenvevio.download.dl;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.zaldetec.download.DownLoadBean;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;
import com.zaldetec.download.SimpleDownLoadManager;
import com.zenvevio.lib.base.dl.params.UrlParamsFratory;
import com.zenvevio.download.utils.PermissionUtil;

/**
 * 下载管理类
 */
public class CommonDownLoadManager extends SimpleDownLoadManager<DownLoadBean> {
    private static volatile CommonDownLoadManager mInstance;
    /**
     * Shared by every caller because the instance is a singleton; set only in startHasPermission
     * and never cleared here.
     */
    private boolean isHasPermission;

    public static CommonDownLoadManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (mInstance == null) {
            synchronized (CommonDownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new CommonDownLoadManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Params.Fractory[] fractories() {
        return new Params.Fractory[]{new UrlParamsFratory()};
    }

    /**
     * 添加监听后第一次开始下载使用，如果已经开始了，会再回调进度，防止在列表和详情页返回 进度不一致
     *
     * @param url        下载地址
     * @param preDic     根目录地址|没有存储权限且为空时存到应用目录Download
     * @param fileName   如果在同一个文件夹内，建议再带上类型|不能为空
     * @param fileType   分类|参考{@link DownLoadConstanst}中定义
     * @param callback   下载进度回调
     */
    @Override
    public void start(final Context context, String url, String preDic, String fileName, int fileType, DownLoadCallBack callback) {
        DownLoadBean downLoadBean = new DownLoadBean();
        downLoadBean.fileType = fileType;
        downLoadBean.url = url;
        downLoadBean.fileName = fileName;
        downLoadBean.preDic = preDic;
        start(context, callback, downLoadBean);
    }

    public void start(final Context context , final DownLoadCallBack callBack, DownLoadBean downLoadBean) {
        if (!isHasPermission) {
            // A final copy is needed so the anonymous PermissionUtil subclass can read the bean.
            final DownLoadBean downLoadBean1 = downLoadBean;
            new PermissionUtil(){
                @Override
                public void download() {
                    startHasPermission(downLoadBean1, callBack);
                }

                @Override
                public void error() {
                    try {
                        String preDic = downLoadBean1.preDic;
                        // The fallback only continues when preDic is null or lies inside the app's
                        // external files directory, which needs no storage permission; a null
                        // context or any other path drops the request silently.
                        if(context == null || (preDic != null && !preDic.contains(context.getExternalFilesDir("")+""))){
                            return;
                        }
                        if(preDic == null){
                            // A null preDic defaults to the app's own external Download directory.
                            downLoadBean1.preDic = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"";
                        }
                        startHasPermission(downLoadBean1, callBack);
                    }catch (Exception e){
                        // Any failure in the fallback is printed and swallowed, so the callback
                        // gets no error.
                        e.printStackTrace();
                    }
                }
            }.request(context, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            startHasPermission(downLoadBean, callBack);
        }
    }

    private void startHasPermission(DownLoadBean downLoadBean, DownLoadCallBack callback){
        // Set even when reached through the error fallback, so every later start skips the
        // permission request.
        isHasPermission = true;
        if (downLoadBean != null) {
            start(downLoadBean, callback);
        }
    }

    @Override
    protected DownLoadEngine.Builder initDownLoadEngine(DownLoadBean downLoadBean) {
        return new DownLoadEngine.Builder()
                .url(downLoadBean.url)
                .setId(downLoadBean.id != null ? downLoadBean.id : downLoadBean.fileName)
                .setType(downLoadBean.fileType)
                .rootDic(downLoadBean.preDic)
                .fileName(downLoadBean.fileName);
    }
}
