/*
 * Singleton that starts the X5 web core through QbSdk and keeps its status so callers can poll it.
 * init hands the application context to initData. initData records the network type, applies TBS
 * settings, installs a TbsListener for download and install events, allows downloads off Wi-Fi and
 * finally calls initX5Environment. Results arrive later through callbacks. These update the core
 * status and progress strings, log when isDebug is set, and forward to the optional X5Listener.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.utils.NetUtils;

import java.util.HashMap;

/**
 * 初始化X5内核类
 * X5内核初始化状态
 * ZmlInit.getInstance().isLoadCoreSuccess();
 * X5内核初始化进度
 * ZmlInit.getInstance().getProgress();
 * X5内核初始化信息监听
 * ZmlInit.getInstance().setListener();
 * 网络状态
 * ZmlInit.getInstance().getInitNetStatus();
 * <p>
 * 查询WebView是否已加载X5内核
 * ZmlInit.getInstance().isLoadedCore(WebView webview);
 */
public class ZmlInit {
    /**
     * 开始内核初始化，在Application的onCreate方法调用一次
     *
     * @param context
     */
    public static void init(Context context) {
        // Uses the application context so the long-lived singleton does not hold on to an
        // Activity.
        ZmlInit.getInstance().initData(context.getApplicationContext());
    }

    /**
     * 下载状态
     */
    public static final String PROGRESS_DEFAULT = "PROGRESS_DEFAULT";
    /**
     * PROGRESS_DEFAULT until the first download event, PROGRESS_LOAD on each progress event,
     * PROGRESS_FINISH once onDownloadFinish reports 100.
     */
    public static final String PROGRESS_FINISH = "PROGRESS_FINISH";
    public static final String PROGRESS_LOAD = "PROGRESS_LOAD";


    /**
     * 初始化加载状态
     */
    public static final String INIT_LOAD = "INIT_LOAD";
    /**
     * INIT_LOAD until onViewInitFinished fires, then success or fail depending on isX5Core.
     */
    public static final String INIT_LOAD_SUCCESS = "INIT_LOAD_SUCCESS";
    public static final String INIT_LOAD_FAIL = "INIT_LOAD_FAIL";


    /**
     * 获取下载progress进度
     *
     * @return
     */
    public String getProgress() {
        return mProgress;
    }

    /**
     * 内核X5初始化状态
     *
     * @return
     */
    public String isLoadCoreSuccess() {
        return isLoadCoreSuccess;
    }

    private String isLoadCoreSuccess = INIT_LOAD;

    /**
     * 网络状态
     *
     * @return
     */
    public String getInitNetStatus() {
        return initNetStatus;
    }

    /**
     * Replaced with the NetUtils network type name when initData runs.
     */
    private String initNetStatus = "NETWORK_UNKNOWN";


    private ZmlInit() {

    }

    /**
     * volatile so that, with the double-checked lock in getInstance, another thread never sees a
     * partly built instance.
     */
    private static volatile ZmlInit mInstance = null;

    public static ZmlInit getInstance() {
        if (mInstance == null) {
            synchronized (ZmlInit.class) {
                if (mInstance == null) {
                    mInstance = new ZmlInit();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置初始化系统的debug信息
     *
     * @param isDebug ture开启调试信息
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Read by every callback at event time, so it can be switched after init.
     */
    public boolean isDebug = false;
    private String mProgress = ZmlInit.PROGRESS_DEFAULT;


    public X5Listener getListener() {
        return listener;
    }

    /**
     * Read at callback time, so it may be set before or after init. While null, events only update
     * the status fields and the debug log.
     */
    private X5Listener listener;

    public void setListener(X5Listener listener) {
        this.listener = listener;
    }

    /**
     * 判断X5内核是否初始化完成。
     *
     * @return 如果返回值为false，代表还没初始化好，true表示已经初始化完成。
     */
    public boolean isTbsCoreInited() {
        return QbSdk.isTbsCoreInited();

    }

    /**
     * 判断WebView是否已加载X5内核。
     *
     * @return 已加载X5内核返回true，否则返回false。
     */
    public boolean isLoadedCore(WebView webView) {
        // A non-null X5 extension means the view runs on the X5 core; a null view gives false.
        return webView != null && webView.getX5WebViewExtension() != null;
    }


    public interface X5Listener {
        /**
         * @param status 下载未完成时的结果码
         */
        void onDownloadFinishStatus(int status);

        /**
         * 内核下载完成
         */
        void onDownloadFinish();

        /**
         * @param result 文件安装结果回调。
         */
        void onInstallFinish(int result);

        /**
         * 下载过程进度回调
         *
         * @param progress
         */
        void onDownloadProgress(int progress);

        /**
         * X5内核视图初始化完成
         *
         * @param isX5Core true表示x5内核加载成功，false表示使用系统内核
         */
        void onViewInitFinished(boolean isX5Core);

        /**
         * 每次初始化X5都会回调这个接口，用于监听X5内核初始化完成
         */
        void onCoreInitFinished();

    }


    /**
     * Each listener and status update below runs asynchronously, after this method has returned.
     */
    public void initData(Context context) {
        //获取联网的类型
        initNetStatus = NetUtils.getNetworkTypeName(context);

        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                isLoadCoreSuccess = isX5Core ? INIT_LOAD_SUCCESS : INIT_LOAD_FAIL;
                if (isDebug) {
                    Log.i("zmlLog", "onViewInitFinished:" + isLoadCoreSuccess);
                }
                if (listener != null) {
                    listener.onViewInitFinished(isX5Core);
                }
            }

            @Override
            public void onCoreInitFinished() {
                if (listener != null) {
                    listener.onCoreInitFinished();
                }
                if (isDebug) {
                    Log.i("zmlLog", "onCoreInitFinished:");
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // These settings are handed to QbSdk before initX5Environment is called at the end.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        QbSdk.initTbsSettings(map);

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Only 100 counts as a finished download. Any other code goes to
                // onDownloadFinishStatus and leaves mProgress unchanged.
                if (100 == i) {
                    mProgress = PROGRESS_FINISH;
                    if (listener != null) {
                        listener.onDownloadFinish();
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloadFinishStatus(i);
                    }
                }
                if (isDebug) {
                    Log.i("zmlLog", "onDownloadFinish:" + i);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                if (listener != null) {
                    listener.onInstallFinish(i);
                }
                if (isDebug) {
                    Log.i("zmlLog", "onInstallFinish:" + i);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                // The numeric progress is only forwarded; the stored state just records that a
                // download is running.
                mProgress = PROGRESS_LOAD;
                if (listener != null) {
                    listener.onDownloadProgress(i);
                }
                if (isDebug) {
                    Log.i("zmlLog", "onDownloadProgress:" + i);
                }
            }
        });
        //非wifi条件下允许下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Called last, after the settings and listener are in place.
        QbSdk.initX5Environment(context, cb);
    }
}
