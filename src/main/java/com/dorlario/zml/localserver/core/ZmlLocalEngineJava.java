/*
 * Decides whether the local player can be served on this device from a downloaded web bundle,
 * downloads and unpacks that bundle when allowed, and runs a local HTTP server over it.
 * handleReviewSwitch must be called first: it resets state, takes ZmlLocalConfig.INSTANCE and
 * queries the switch endpoint. Its reply goes through mHandler to handleLocalResource, which asks
 * the update endpoint and then starts the server, downloads, or reports failure. The unpacked
 * directory is checked against an aggregate MD5 that ZmlSPHelper persists together with the
 * resource version. Results reach the caller through ZmlLocalCallBack, as serverSuccess with the
 * local URL or serverFail with the version flags.
 */
package com.dorlario.zml.localserver.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zaldetec.download.DownLoadBean;
import com.zaldetec.download.Params;
import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.MD5;
import com.cyvozo.lib.basic.utils.ZipUtils;
import com.zenvevio.lib.base.net.BaseBean;
import com.zenvevio.lib.base.net.HttpCallback;
import com.zenvevio.lib.base.net.OKHttpServer;
import com.zenvevio.download.dl.CommonDownLoadManager;
import com.zenvevio.download.dl.ZMDownLoadCallBack;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.download.utils.PermissionUtil;
import com.dorlario.zml.db.ZmlSPHelper;
import com.dorlario.zml.localserver.bean.ZmlDataBean;
import com.dorlario.zml.localserver.bean.ZmlDataResBean;
import com.dorlario.zml.localserver.bean.ZmlResBean;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能: 文件存放目录是: 预加载目录/拆分文件的名字/ ...
 */

public class ZmlLocalEngineJava {

    /**
     * 获取开关的标志
     */
    private static final int ZML_LOCAL_ENGINE_STATE_REVIEW_SWITCH = 0x4001;
    /**
     * 本地服务器启动失败
     */
    private static final int ZML_LOCAL_ENGINE_STATE_SERVER_FAIL = 0x4002;

    /**
     * 版本
     */
    private static final String RES_VERSION_KEY = "res_version_key";

    /**
     * 解压后文件的总 md5 值，用于校验准确性
     */
    private static final String RES_MD5_KEY = "res_md5_key";


    /**
     * Set from ZmlLocalConfig.INSTANCE in handleReviewSwitch and dereferenced by most other
     * methods, so handleReviewSwitch must run before handleLocalResource.
     */
    private ZmlLocalConfig mConfig;
    /**
     * Suffix appended to the local index URL before it is passed to serverSuccess.
     */
    private String mZmlClazz;
    /**
     * Cached once found; getDeviceId only looks the id up again while this is empty.
     */
    private String mDeviceId;

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that builds the
     * engine. The switch reply and every SERVER_FAIL report are posted here, so the callback's
     * serverFail and the next step run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                /**
                 * 获取开关是否打开
                 */
                case ZML_LOCAL_ENGINE_STATE_REVIEW_SWITCH:
                    // arg1 of 0 means the switch is off. Storing it here makes the check-update
                    // reply in handleLocalResource report failure instead of starting or
                    // downloading anything.
                    isSwitchOff.getAndSet(msg.arg1 == 0);
                    // obj carries the isDownLoad flag boxed as a Boolean, and it is unboxed into
                    // handleLocalResource.
                    handleLocalResource((Boolean) msg.obj);
                    break;

                /**
                 * 本地服务启动失败
                 */
                case ZML_LOCAL_ENGINE_STATE_SERVER_FAIL:
                    // Releases the config's activity reference once the attempt has ended in
                    // failure.
                    mConfig.activity(null);
                    if (mZmlLocalCallBack != null) {
                        mZmlLocalCallBack.serverFail(isLateVersion.get(), isGrayVersion.get(), startLocalErrorMsg.toString());
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 是否启动成功
     */
    private AtomicBoolean isStartSuccess = new AtomicBoolean(false);
    /**
     * 版本不是最新的
     */
    private AtomicBoolean isLateVersion = new AtomicBoolean(false);
    /**
     * 是否是灰度
     */
    private AtomicBoolean isGrayVersion = new AtomicBoolean(false);
    /**
     * 本地服务开关是否关闭
     */
    private AtomicBoolean isSwitchOff = new AtomicBoolean(false);
    /**
     * 启动失败的信息
     */
    private StringBuilder startLocalErrorMsg = new StringBuilder();
    /**
     * Stored by handleReviewSwitch and may be null; the results are then only recorded in the
     * flags.
     */
    private ZmlLocalCallBack mZmlLocalCallBack;


    /**
     * 在内存中 缓存 ZMG 文件md5 字符串后，在计算该字段的 md5值
     */
    private StringBuilder mMD5Build;

    /**
     * 解压目录
     */
    private String mZipDir;
    /**
     * 下载文件的保存路径
     */
    private String mSaveDir;
    /**
     * 本地服务加载的 index.html 所在位置
     */
    private String indexHtmlDir;
    /**
     * Created lazily by onStartServer and reused afterwards, so the index.html directory found at
     * first creation stays its root for the engine's lifetime.
     */
    private ZmlLocalServer zmlLocalServer;

    /**
     * 获取文件信息 和 开关通信后 是否直接下载
     */
    private AtomicBoolean isDownLoad = new AtomicBoolean(false);

    /**
     * 本地资源信息
     */
    private ZmlResBean localPlayerBean = null;

    /**
     * Clears the result flags and the error text so that a new run does not inherit the previous
     * run's outcome. isDownLoad, mDeviceId and the server instance are kept.
     */
    private void initZmlLocalEngine() {
        isLateVersion.getAndSet(false);
        isStartSuccess.getAndSet(false);
        isGrayVersion.getAndSet(false);
        isSwitchOff.getAndSet(false);
        startLocalErrorMsg.setLength(0);
    }

    private String getLocalUrl() {
        String localAddress = getLocalAddress();
        if (TextUtils.isEmpty(localAddress)) {
            return null;
        }
        return String.format("http://%s:%s/index.html", localAddress, mConfig.getPort());
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. Returns null
     * when there is no active network, when no such address exists, or when the enumeration
     * throws.
     */
    private String getLocalAddress() {

        ConnectivityManager manager = (ConnectivityManager) mConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return null;
        }
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                for (Enumeration<InetAddress> enumIp = ni.getInetAddresses(); enumIp.hasMoreElements(); ) {
                    InetAddress ia = enumIp.nextElement();
                    if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
                        return ia.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void onStartServer() {
        onStartServer(mZmlLocalCallBack);
    }

    /**
     * stop is called before start, so repeated calls restart the existing instance rather than
     * building a new one.
     */
    private void onStartServer(ZmlLocalCallBack callBack) {
        try {
            if (zmlLocalServer == null) {
                indexHtmlDir = FileUtils.findFileDir(mZipDir, "index.html");
                zmlLocalServer = new ZmlLocalServer(indexHtmlDir,
                        mConfig.getPort());
            }
            zmlLocalServer.stop();
            zmlLocalServer.start();
            if (callBack != null) {
                // If no address is found getLocalUrl returns null and the start is reported as
                // failed.
                String localUrl = getLocalUrl();
                if (localUrl == null) {
                    isStartSuccess.getAndSet(false);
                    mHandler.sendEmptyMessage(ZML_LOCAL_ENGINE_STATE_SERVER_FAIL);
                    return;
                }
                callBack.serverSuccess(localUrl + mZmlClazz);
            }
            // This is also reached with a null callback, in which case success only means that
            // start returned without throwing.
            isStartSuccess.getAndSet(true);
        } catch (Exception e) {
            e.printStackTrace();
            isStartSuccess.getAndSet(false);
        }
    }

    /**
     * Closes open connections and discards any exception; the server instance is kept so
     * onStartServer can restart it.
     */
    private void onStopServer() {

        try {
            if (zmlLocalServer != null)
                zmlLocalServer.closeAllConnections();
        } catch (Exception e) {

        }

    }

    /**
     * 检测本地服务开关是否打开
     *
     * @param isDownLoad
     * @param reviewClass
     * @param callBack
     */
    public void handleReviewSwitch(boolean isDownLoad, String reviewClass, ZmlLocalCallBack callBack) {
        // Resets state first so flags from an earlier attempt cannot reach this run's callbacks.
        initZmlLocalEngine();
        mConfig = ZmlLocalConfig.INSTANCE;
        // When no preload directory is set, it defaults to the app-specific external files
        // subdirectory "local".
        if (mConfig != null && mConfig.getContext() != null && TextUtils.isEmpty(mConfig.getPreDic())) {
            mConfig.setPreDic(mConfig.getContext().getExternalFilesDir("local").getPath());
        }
        this.mZmlClazz = reviewClass;
        this.mZmlLocalCallBack = callBack;

        this.isDownLoad.getAndSet(isDownLoad);

        // The base URL is looked up by server type in the config map and must end with "/",
        // because the path is appended directly. A missing map entry is formatted as the text
        // null. getDeviceId may start a permission request before the id is read.
        String zmlLocalUrl = String.format("%s" +
                        "zma-stu-lesson/api/lesson/localPlayer?" +
                        "appId=%s" +
                        "&serverType=1" +
                        "&deviceId=%s",
                mConfig.getMap().get(mConfig.getServerType()), mConfig.getAppId(), getDeviceId(isDownLoad, mConfig));
        OKHttpServer.INSTANCE.enqueueGet(zmlLocalUrl, ZmlDataBean.class, new HttpCallback<ZmlDataBean>() {
            @Override
            public void onSuccess(@NotNull String s, @Nullable ZmlDataBean zmlDataBean, @NotNull BaseBean<ZmlDataBean> baseBean) {
                // The switch counts as on only when the reply has localPlayer true and isSwitchOff
                // is still false after the reset. A null body or a false flag means off.
                boolean isSwitchOff = true;
                if (zmlDataBean != null && zmlDataBean.localPlayer) {
                    isSwitchOff = ZmlLocalEngineJava.this.isSwitchOff.get();
                }
                Message msg = Message.obtain();
                msg.what = ZML_LOCAL_ENGINE_STATE_REVIEW_SWITCH;
                msg.obj = isDownLoad;
                // Encoded as 0 for off and 1 for on; the handler decodes it back into isSwitchOff.
                msg.arg1 = isSwitchOff ? 0 : 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(@NotNull Exception e) {
                // On a request failure the current isSwitchOff value is passed on. That value is
                // normally false after the reset, so the flow continues as if the switch were on.
                Message msg = Message.obtain();
                msg.what = ZML_LOCAL_ENGINE_STATE_REVIEW_SWITCH;
                msg.obj = isDownLoad;
                msg.arg1 = isSwitchOff.get() ? 0 : 1;
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Second step, normally run on the handler's thread after the switch check. It derives the
     * archive path and unpack directory, then asks the update endpoint whether the stored resource
     * version is current. Example: preDic /data/local and file name player.zip give the archive
     * /data/local/player.zip and the unpack directory /data/local/player.
     */
    public void handleLocalResource(boolean isDownLoad) {
        mSaveDir = mConfig.getPreDic() + File.separator + mConfig.getFileName();
        mZipDir = getZipDir();
        // Written only after a verified download and unzip in handleDownload.
        final String res_version = (String) ZmlSPHelper.get(mConfig.getContext(),
                RES_VERSION_KEY, "0");
        // "0"：将res_version的值（前一次push发送的值）上报给接口，最新版本会返回 latestVersion：true
        String url = String.format("%szma-stu-lesson/api/lesson/local-player/check-update?appId=%s&resType=1&resVersion=%s",
                mConfig.getMap().get(mConfig.getServerType()), mConfig.getAppId(), res_version);
        OKHttpServer.INSTANCE.enqueueGet(url, ZmlDataResBean.class, new HttpCallback<ZmlDataResBean>() {

            @Override
            public void onSuccess(@NotNull String s, @Nullable ZmlDataResBean zmlDataResBean, @NotNull BaseBean<ZmlDataResBean> baseBean) {
                Message msg = null;
                // A null body or a missing localPlayer entry is treated as a failure.
                if (zmlDataResBean != null && zmlDataResBean.localPlayer != null) {
                    localPlayerBean = zmlDataResBean.localPlayer;
                    // isLateVersion is the inverse of latestVersion and is set when the stored
                    // version is outdated; both flags are later passed to serverFail.
                    isLateVersion.getAndSet(!localPlayerBean.latestVersion);
                    isGrayVersion.getAndSet(localPlayerBean.grayState);

                    // Checked in this order: an off switch fails; a current version goes on to
                    // verify the local files; an outdated version is downloaded when isDownLoad is
                    // true and fails otherwise.
                    if (isSwitchOff.get()) {
                        msg = Message.obtain();
                        msg.what = ZML_LOCAL_ENGINE_STATE_SERVER_FAIL;
                        mHandler.sendMessage(msg);
                    } else if (localPlayerBean.latestVersion) {
                        // latestVersionValue is passed along so that a download triggered by
                        // failed verification records it as the stored version.
                        handleLocalZml(isDownLoad, localPlayerBean.downResUrl, localPlayerBean.latestVersionValue);
                    } else if (isDownLoad) {
                        handleDownload(localPlayerBean.downResUrl, localPlayerBean.latestVersionValue);
                    } else {
                        msg = Message.obtain();
                        msg.what = ZML_LOCAL_ENGINE_STATE_SERVER_FAIL;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    msg = Message.obtain();
                    msg.what = ZML_LOCAL_ENGINE_STATE_SERVER_FAIL;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(@NotNull Exception e) {
                Message msg = Message.obtain();
                msg.what = ZML_LOCAL_ENGINE_STATE_SERVER_FAIL;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 处理本地化资源 步骤1  处理服务
     *
     * @param isDownLoad  是否现在下载
     * @param downResUrl  下载资源地址
     * @param resMaxValue 资源最大版本号
     */
    private void handleLocalZml(Boolean isDownLoad, String downResUrl, String resMaxValue) {

        // True only when the unpack directory exists and its aggregate MD5 matches the stored one.
        Boolean handleVerifyServer = handleVerifyServer();

        if (handleVerifyServer) {
            onStartServer();
        } else if (isDownLoad) {
            handleDownload(downResUrl, resMaxValue);
        } else {
            // Verification failed and downloading is not allowed, so the version is marked
            // outdated and serverFail reports true for it.
            isLateVersion.getAndSet(true);
            Message msg = Message.obtain();
            msg.what = ZML_LOCAL_ENGINE_STATE_SERVER_FAIL;
            mHandler.sendMessage(msg);
        }

        // Runs after every branch and releases the config's activity reference, even while a
        // download started above is still in progress.
        mConfig.activity(null);
    }

    /**
     * 下载
     *
     * @param downResUrl
     * @param resMaxValue
     */
    private void handleDownload(String downResUrl, String resMaxValue) {
        // Removes the old archive and unpack directory first so files from the previous version
        // are not mixed into the new unpack or its aggregate MD5.
        FileUtils.deleteFile(mSaveDir);
        FileUtils.deleteFile(mZipDir);
        DownLoadBean downLoadBean = new DownLoadBean();
        downLoadBean.fileType = 5;
        downLoadBean.url = downResUrl;
        downLoadBean.fileName = mConfig.getFileName();
        downLoadBean.preDic = mConfig.getPreDic();
        CommonDownLoadManager.getInstance().start(

                downLoadBean

                , new ZMDownLoadCallBack() {
                    @Override
                    public void ready(BaseDownLoadBean bean, Params params, String downloadId) {

                    }

                    @Override
                    public void onCompleted(BaseDownLoadBean bean, String downloadId) {
                        // The activity reference is released on both completion and error.
                        mConfig.activity(null);
                        // Hashing and unzipping run on the pooled executor rather than on the
                        // download callback thread.
                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                String fileMd5 = MD5.getStreamMD5(mSaveDir);
                                // The archive's MD5 is upper-cased and compared exactly with
                                // resMd5, so a match needs the server value in upper-case hex. The
                                // unzip runs only if the comparison succeeds.
                                if (fileMd5.toUpperCase().equals(localPlayerBean.resMd5) && ZipUtils.UnZipFolder(mSaveDir, mZipDir)) {
                                    // Version and aggregate MD5 are saved only after a verified
                                    // unzip, so handleVerifyServer accepts the directory on a
                                    // later run. Nothing here starts the server or calls the
                                    // callback.
                                    String zipMd5 = getLocalMd5();
                                    ZmlSPHelper.put(mConfig.getContext(),
                                            RES_VERSION_KEY, resMaxValue);
                                    ZmlSPHelper.put(mConfig.getContext(),
                                            RES_MD5_KEY, zipMd5);

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(BaseDownLoadBean bean, Throwable ex, String downloadId) {
                        mConfig.activity(null);
                    }
                }

        );
    }

    /**
     * 校验本地资源：解压目录存在，且其中文件的总 md5 与保存的值一致
     *
     * @return true 本地资源可用， false 不可用
     */
    private Boolean handleVerifyServer() {
        // Compared case-insensitively below, unlike the exact upper-case check on the downloaded
        // archive.
        String resMd5 = (String) ZmlSPHelper.get(mConfig.getContext(),
                RES_MD5_KEY, "");
        File file = new File(mZipDir);
        if (file.exists() && resMd5.equalsIgnoreCase(getLocalMd5())) {
            return true;
        }
        return false;
    }

    /**
     * 获取解压目录下 总的md5值
     *
     * @return 获取文件夹下总的文件md5值
     */
    private String getLocalMd5() {
        // Example: two files hashing to h1 and h2 give the MD5 of the string h1h2. The order comes
        // from File.listFiles, which specifies no ordering.
        readMD5(mZipDir);
        return MD5.getStringMD5(mMD5Build.toString());
    }

    /**
     * 读取文件下 所有的md5，并生成一个大的String 并得到MD5
     *
     * @param dir
     */
    private void readMD5(String dir) {
        // A fresh builder on each call, so repeated verifications do not accumulate earlier
        // hashes.
        mMD5Build = new StringBuilder();
        read(new File(dir));
    }

    /**
     * Depth-first walk that appends each regular file's MD5. Empty directories, and directories
     * for which listFiles returns null, add nothing.
     */
    private void read(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File cFile : listFiles) {
                    read(cFile);
                }
            }
        } else {
            String streamMD5 = MD5.getStreamMD5(file.getAbsolutePath());
            mMD5Build.append(streamMD5);
        }
    }

    private Executor mExecutor;

    /**
     * Lazily creates a single cached thread pool under double-checked locking; later download
     * completions reuse it.
     */
    private Executor getExecutor() {
        if (mExecutor == null) {
            synchronized (this) {
                if (mExecutor == null) {
                    mExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return mExecutor;
    }

    /**
     * 获取解压目录：预加载目录 + 去掉扩展名的文件名
     *
     * @return
     */
    private String getZipDir() {
        // Adds a trailing separator if missing. The file name is cut at its first dot, so
        // app.v2.zip becomes app, and a name with no dot makes substring throw.
        String preDic = mConfig.getPreDic();
        if (preDic != null && !preDic.endsWith(File.separator)) {
            preDic = preDic + File.separator;
        }
        return preDic + mConfig.getFileName().substring(0, mConfig.getFileName().indexOf("."));
    }

    /**
     * Returns the cached id when one exists. With isDownLoad, the phone-state and storage
     * permissions are requested through the current activity, and the id is read whether they are
     * granted or not. If that request completes later, this call returns the current, possibly
     * empty, value.
     */
    private String getDeviceId(boolean isDownLoad, ZmlLocalConfig config) {
        if (TextUtils.isEmpty(mDeviceId)) {
            if (isDownLoad) {
                new PermissionUtil() {
                    @Override
                    public void granted() {
                        setDeviceId(config);
                    }

                    @Override
                    public void error() {
                        setDeviceId(config);
                    }
                }.request(config.getCurrentActivity(), null, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                setDeviceId(config);
            }
        }
        return mDeviceId;
    }

    /**
     * Reads the id only when READ_PHONE_STATE is granted. If the default id is empty on API 23 or
     * later it tries slot 0, then falls back to the default id. Any exception leaves mDeviceId
     * unchanged.
     */
    private void setDeviceId(ZmlLocalConfig config) {
        try {
            if (config.getContext() != null && ContextCompat.checkSelfPermission(config.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) config.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (TextUtils.isEmpty(tm.getDeviceId()) && Build.VERSION.SDK_INT >= 23) {
                    mDeviceId = tm.getDeviceId(0);
                }

                if (TextUtils.isEmpty(mDeviceId)) {
                    mDeviceId = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
