/*
 * Gives the app one shared download manager that packs a URL, folder, file name and type into a
 * DownLoadBean and hands it to the SimpleDownLoadManager base, but only after the storage
 * permissions are settled. The first start asks for read and write external storage through
 * PermissionUtil. When either grant path runs, the isHasPermission flag lets later starts skip the
 * request. initDownLoadEngine then copies the bean's fields onto a DownLoadEngine.Builder.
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
import com.zenvevio.download.utils.PermissionUtil;

public class CommonDownLoadManager extends SimpleDownLoadManager<DownLoadBean> {

    /**
     * Set to true by startHasPermission and never cleared, so after one granted start every later
     * start skips the request.
     */
    private boolean isHasPermission;
    private static volatile CommonDownLoadManager mInstance;

    /**
     * Double-checked locking; the volatile mInstance keeps another thread from seeing a half-built
     * instance.
     */
    public static CommonDownLoadManager getInstance() {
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
        return new Params.Fractory[]{
                new UrlParamsFratory()
        };
    }

    @Override
    public void start(Context context, String url, String preDic, String suffix, int type, DownLoadCallBack list) {
        DownLoadBean bean = new DownLoadBean();
        bean.fileType = type;
        bean.url = url;
        // The suffix argument becomes the file name, which initDownLoadEngine also uses as the id
        // when the bean has none.
        bean.fileName = suffix;
        bean.preDic = preDic;
        start(context, list, bean);
    }

    public void start(final Context context, final DownLoadCallBack callBack, final DownLoadBean downLoadBean) {
        if (isHasPermission) {
            startHasPermission(downLoadBean, callBack);
        } else {
            new PermissionUtil() {
                @Override
                public void download() {
                    startHasPermission(downLoadBean, callBack);
                }

                @Override
                public void error() {
                    // Even after an error report, the download still starts if both storage
                    // permissions turn out to be granted; otherwise nothing starts and the
                    // callback is not told.
                    if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startHasPermission(downLoadBean, callBack);
                    }
                }
            }.request(context, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void startHasPermission(DownLoadBean bean, DownLoadCallBack callBack) {
        isHasPermission = true;
        if (bean != null) {
            start(bean, callBack);
        }
    }

    @Override
    protected DownLoadEngine.Builder initDownLoadEngine(DownLoadBean downLoadBean) {
        // The id falls back to fileName, so two beans with the same name and no id get the same
        // id.
        return new DownLoadEngine.Builder()
                .url(downLoadBean.url)
                .setId(downLoadBean.id == null ? downLoadBean.fileName : downLoadBean.id)
                .setType(downLoadBean.fileType)
                .rootDic(downLoadBean.preDic)
                .fileName(downLoadBean.fileName);
    }
}
