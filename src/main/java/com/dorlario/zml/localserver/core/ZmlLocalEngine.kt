/*
 * Decides whether web resources are served from an HTTP server on the device, keeps those files up
 * to date, and reports the resulting URL or a failure to a ZmlLocalCallBack. detectionZmlLocal
 * resets the shared flags, checks a provider switch and then a remote switch request, and either
 * outcome continues into obtainZmlLocal. obtainZmlLocal asks a check-update endpoint for the
 * current version, stores the returned resource bean and version flags, and on the main thread
 * either verifies the unpacked files (startZmlLocal) or downloads the zip (downloadZmlZip). A
 * successful download is MD5-checked, unzipped on the executor, recorded in preferences, and then
 * starts the server through mHandler. Success and failure messages on mHandler are what call the
 * stored callback, which is cleared after the first one. mZmlZip and mZmlUnZip are set in
 * obtainZmlLocal before the download and verify steps read them.
 */
package com.dorlario.zml.localserver.core

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zaldetec.download.DownLoadBean
import com.zaldetec.download.Params
import com.cyvozo.lib.basic.utils.FileUtils
import com.cyvozo.lib.basic.utils.MD5
import com.cyvozo.lib.basic.utils.ZipUtils
import com.zenvevio.lib.base.net.BaseBean
import com.zenvevio.lib.base.net.HttpCallback
import com.zenvevio.lib.base.net.OKHttpServer
import com.zenvevio.download.dl.CommonDownLoadManager
import com.zenvevio.download.dl.ZMDownLoadCallBack
import com.zenvevio.download.model.BaseDownLoadBean
import com.zenvevio.download.utils.PermissionUtil
import com.dorlario.zml.db.ZmlSPHelper
import com.dorlario.zml.localserver.bean.ZmlDataBean
import com.dorlario.zml.localserver.bean.ZmlDataResBean
import com.dorlario.zml.localserver.bean.ZmlResBean
import com.dorlario.zml.log.ZmlLog
import com.dorlario.zml.provider.ZmlProvider

import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.OkHttpClient

/**
 * One instance carries all the state of a check-download-serve run, so each detectionZmlLocal call
 * resets the flags left over from the previous run.
 */
@SuppressLint("StaticFieldLeak")
class ZmlLocalEngine {

    private val TAG = "ZmlLocal"
    /**
     * Filled by obtainZmlLocal from the check-update response; its resMd5 is compared with the
     * downloaded zip's uppercased MD5 in downloadZmlZip.
     */
    internal var mZmlResBean: ZmlResBean? = null
    /**
     * Preference key for the stored resource version, sent as resVersion with "0" when nothing is
     * stored yet.
     */
    internal val RES_VERSION_KEY = "res_version_key"
    /**
     * Preference key for the fingerprint of the unpacked tree, written after a successful unzip
     * and compared in verifyServer.
     */
    internal val RES_MD5_KEY = "res_md5_key"
    /**
     * Zip path, built as preDic plus separator plus file name; it is also where the downloader
     * writes the file.
     */
    private var mZmlZip = ""
    /**
     * Unpack directory from getRootDic; it is deleted before each download and fingerprinted by
     * verifyServer.
     */
    private var mZmlUnZip = ""
    /**
     * Directory that contains index.html, resolved only when the server object is first created;
     * getUnZipDic returns it.
     */
    private var mIndexHtmlDir = ""

    /**
     * Set true just before the server starts and false when starting throws.
     */
    private var isStartSuccess = AtomicBoolean(false)
    /**
     * True when the server reports that the local version is not the latest, or when startZmlLocal
     * can neither verify nor download; passed to serverFail.
     */
    internal var isLateVersion = AtomicBoolean(false)
    internal var isGrayVersion = AtomicBoolean(false)
    /**
     * Cleared after the first success or failure message, so later messages in the same run do not
     * report again.
     */
    private var mZmlLocalCallBack: ZmlLocalCallBack? = null
    private var mDeviceId: String? = null
    private var mZmlClass = ""

    private var mExecutor: Executor? = null
    private var mZmlLocalServer: ZmlLocalServer? = null

    /**
     * Message codes handled by mHandler; they route background and network outcomes to the main
     * thread.
     */
    internal val ZML_LOCAL_START_SERVER = 0x1001
    internal val ZML_LOCAL_SERVER_SUCCESS = 0x1002
    internal val ZML_LOCAL_SERVER_FAIL = 0x1003
    /**
     * Bound to the main looper, so the callback and server start run on the UI thread even when
     * the download completion posts from the executor.
     */
    internal val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            msg ?: return
            when (msg.what) {
                ZML_LOCAL_START_SERVER -> {
                    // isStartServer holds the downLoad argument of the current run, so a finished
                    // download starts the server only when the run allowed downloading.
                    if (isStartServer.get()) {
                        startServer()
                    }
                }
                ZML_LOCAL_SERVER_SUCCESS -> {
                    val url = msg.obj?.toString() ?: ""
                    mZmlLocalCallBack?.serverSuccess(url)
                    mZmlLocalCallBack = null
                }
                ZML_LOCAL_SERVER_FAIL -> {
                    mZmlLocalCallBack?.serverFail(isLateVersion.get(), isGrayVersion.get(), msg.obj?.toString() ?: "")
                    mZmlLocalCallBack = null
                    // Drops the activity held by the config once the run has failed.
                    ZmlLocalConfig.activity(null)
                }
            }
        }
    }

    constructor() {
        // With no configured directory but a context, defaults to the "local" folder under the
        // app's external files dir; if getExternalFilesDir returns null, null is passed on.
        if (ZmlLocalConfig.getPreDic() == null && ZmlLocalConfig.getContext() != null) {
            ZmlLocalConfig.preDic(ZmlLocalConfig.getContext()?.getExternalFilesDir("local")?.path)
        }
    }

    constructor(okHttpClient: OkHttpClient, executor: Executor?) {
        if (ZmlLocalConfig.getPreDic() == null && ZmlLocalConfig.getContext() != null) {
            ZmlLocalConfig.preDic(ZmlLocalConfig.getContext()?.getExternalFilesDir("local")?.path)
        }
        // Hands the supplied client to OKHttpServer, which performs both check requests.
        OKHttpServer.client(okHttpClient)
        executor?.let {
            mExecutor = it
        }
    }

    /**
     * Executor for the unzip job; when none was supplied, a cached thread pool is created on first
     * use.
     */
    val executor: Executor?
        get() {
            if (mExecutor == null) { // 双重锁机制
                synchronized(this) {
                    if (mExecutor == null) {
                        mExecutor = Executors.newCachedThreadPool()
                    }
                }
            }
            return mExecutor
        }

    /**
     * isStartServer mirrors downLoad; isSwitchOff is set when the remote switch is off or its
     * request fails, and makes obtainZmlLocal report failure instead of starting.
     */
    internal var isStartServer = AtomicBoolean(false)
    internal var isSwitchOff = AtomicBoolean(false)
    /**
     * isStartServer is not cleared here; detectionZmlLocal overwrites it after the provider switch
     * check.
     */
    private fun resetServer() {
        isLateVersion.getAndSet(false)
        isStartSuccess.getAndSet(false)
        isGrayVersion.getAndSet(false)
        isSwitchOff.getAndSet(false)
    }

    internal fun startServer() {
        try {
            log("[Start Server] begin")
            // The server is built once per engine and later calls reuse it with the same directory
            // and port.
            if (mZmlLocalServer == null) {
                mIndexHtmlDir = FileUtils.findFileDir(mZmlUnZip, "index.html")
                mZmlLocalServer = ZmlLocalServer(mIndexHtmlDir, ZmlLocalConfig.getPort())
            }
            mZmlLocalServer?.let {
                isStartSuccess.getAndSet(true)
                // Open connections are closed before start is called on the reused server.
                it.closeAllConnections()
                it.start()
                val msg = Message.obtain()?.apply {
                    what = ZML_LOCAL_SERVER_SUCCESS
                    // When no local host is found, the throw sends control to the catch, which
                    // reports failure instead of success.
                    obj = StringBuilder().append(getZmlLocalUrl() ?: throw IllegalStateException("local url is empty")).append(mZmlClass).toString()
                }
                mHandler.sendMessage(msg)
                toast("启动本地服务 成功")
            }
        } catch (e: Exception) {
            isStartSuccess.getAndSet(false)
            mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
            toast("启动本地服务 失败")
            log("[Start Server] error : ${e.message}")
        } finally {
            log("[Start Server] end")
        }
    }

    /**
     * Only closes open connections; the server object is kept so startServer can reuse it.
     */
    fun stopServer() {
        try {
            log("[Stop Server] begin")
            mZmlLocalServer?.closeAllConnections()
        } catch (e: Exception) {
            log("[Stop Server] error : ${e.message}")
            toast("停止本地服务 失败")
        } finally {
            log("[Stop Server] end")
        }
    }

    fun detectionZmlLocal(downLoad: Boolean, zmlClass: String, callBack: ZmlLocalCallBack?) {
        resetServer()
        // With the provider switch off, the callback passed in is told directly and is not stored,
        // so no handler message reaches it.
        if (!ZmlProvider.switchLocalserver) {
            stopServer()
            callBack?.serverFail(isLateVersion.get(), isGrayVersion.get(), "switchLocalserver:${ZmlProvider.switchLocalserver}")
            toast("本地服务 " + if (ZmlProvider.switchLocalserver) "开启" else "关闭")
            return
        }
        isStartServer.getAndSet(downLoad)
        mZmlClass = zmlClass
        mZmlLocalCallBack = callBack
        // Base address chosen by server type from the config map; deviceId comes from getDeviceId,
        // which may request permissions when downLoad is true.
        val url = StringBuilder().append(ZmlLocalConfig.map[ZmlLocalConfig.getServerType()])
                .append("zma-stu-lesson/api/lesson/localPlayer?appId=").append(ZmlLocalConfig.getAppId()).append("&serverType=1")
                .append("&deviceId=").append(getDeviceId(downLoad)).toString()
        log("[Detection Switch] URL : $url")

        OKHttpServer.enqueueGet(url, ZmlDataBean::class.java, object : HttpCallback<ZmlDataBean> {
            override fun onSuccess(bodyString: String, data: ZmlDataBean?, baseBean: BaseBean<ZmlDataBean>) {
                log("[Detection Switch] Req Success : $bodyString")
                var msg = "本地服务开关 [未知]"
                try {
                    data?.let {
                        log("[Detection Switch] Req March : ${it?.localPlayer} , $downLoad")
                        msg = "本地服务开关 [${if (it.localPlayer) "开启" else "关闭"}] "
                        // The return leaves onSuccess, but finally still shows the toast; the
                        // lines after the try run only when data is null, the switch is off, or an
                        // exception occurred.
                        if (it.localPlayer) {
                            obtainZmlLocal(downLoad)
                            return
                        }
                    }
                } catch (e: Exception) {
                    msg = "本地服务开关 [异常] "
                    log("[Detection Switch] Req Error : ${e.message}")
                } finally {
                    toast(msg)
                }
                // The version check still runs with the switch marked off; it stores the resource
                // bean and version flags, then reports failure so serverFail receives them.
                isSwitchOff.getAndSet(true)
                obtainZmlLocal(downLoad)
            }

            override fun onFail(e: Exception) {
                log("[Detection Switch] Req Fail : ${e.message}")
                toast("本地服务开关 [失败]")
                isSwitchOff.getAndSet(true)
                obtainZmlLocal(downLoad)
            }
        })
    }

    private fun obtainZmlLocal(downLoad: Boolean) {
        // Both paths are set here before delZmlLocal, downloadZmlZip and verifyServer read them.
        mZmlZip = StringBuilder().append(ZmlLocalConfig.getPreDic()).append(File.separator).append(ZmlLocalConfig.getFileName()).toString()
        mZmlUnZip = getRootDic()

        val resVersion = ZmlSPHelper.get(ZmlLocalConfig.getContext(), RES_VERSION_KEY, "0") as String
        val url = StringBuilder().append(ZmlLocalConfig.map[ZmlLocalConfig.getServerType()])
                .append("zma-stu-lesson/api/lesson/local-player/check-update?appId=").append(ZmlLocalConfig.getAppId()).append("&resType=1")
                .append("&resVersion=").append(resVersion).toString()
        log("[Obtain Resource] URL : $url")

        OKHttpServer.enqueueGet(url, ZmlDataResBean::class.java, object : HttpCallback<ZmlDataResBean> {
            override fun onSuccess(bodyString: String, data: ZmlDataResBean?, baseBeanZml: BaseBean<ZmlDataResBean>) {
                log("[Obtain Resource] Req Success : $bodyString")
                var msg = "本地服务版本校验 [未知]"
                try {
                    data?.let {
                        if (it.localPlayer != null) {
                            mZmlResBean = it.localPlayer
                            // 是否有最新版本
                            isLateVersion.getAndSet(!(it.localPlayer?.latestVersion ?: true))
                            isGrayVersion.getAndSet(it.localPlayer?.grayState ?: false)
                            // The decision runs on the main thread because it may start the server
                            // or the downloader.
                            mHandler.post {
                                if (isSwitchOff.get()) {
                                    mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
                                    msg = "本地服务版本校验 [异常]"
                                    log("[Obtain Resource] Error isSwitchOff: ${isSwitchOff.get()}")
                                } else if (it.localPlayer?.latestVersion ?: true) {
                                    msg = "本地服务版本校验 [成功]"
                                    log("[Obtain Resource] download : $downLoad , ${it.localPlayer?.downResUrl} , ${it.localPlayer?.latestVersionValue}")
                                    startZmlLocal(downLoad, it.localPlayer?.downResUrl ?: "", it.localPlayer?.latestVersionValue
                                            ?: "")
                                } else if (downLoad) {
                                    msg = "本地服务版本校验 [下载]"
                                    log("[Obtain Resource] download : ${it.localPlayer?.downResUrl} , ${it.localPlayer?.latestVersionValue}")
                                    downloadZmlZip(it.localPlayer?.downResUrl ?: "", it.localPlayer?.latestVersionValue ?: "")
                                } else {
                                    mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
                                    msg = "本地服务版本校验 [异常]"
                                    log("[Obtain Resource] Error Def: $resVersion , ${it.localPlayer?.latestVersionValue}")
                                }
                                toast(msg)
                            }
                            // Skips the fallback toast and failure below, which run only when data
                            // or localPlayer is null or parsing threw.
                            return
                        }
                    }
                } catch (e: Exception) {
                    msg = "本地服务版本校验 [异常] "
                    log("[Obtain Resource] Req Error : ${e.message}")
                }
                toast(msg)
                mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
            }

            override fun onFail(e: Exception) {
                log("[Obtain Resource] Req Fail : ${e.message}")
                toast("Update [失败]")
                mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
            }
        })
    }

    /**
     * Fills in the paths if obtainZmlLocal has not run yet, then removes the zip and the unpacked
     * directory.
     */
    fun delZmlLocal() {
        if (TextUtils.isEmpty(mZmlZip)) {
            mZmlZip = StringBuilder().append(ZmlLocalConfig.getPreDic()).append(File.separator).append(ZmlLocalConfig.getFileName()).toString()
        }
        if (TextUtils.isEmpty(mZmlUnZip)) {
            mZmlUnZip = getRootDic()
        }
        if (!TextUtils.isEmpty(mZmlZip)) {
            FileUtils.deleteFile(mZmlZip)
            toast("删除旧版本 Zip")
        }
        if (!TextUtils.isEmpty(mZmlUnZip)) {
            FileUtils.deleteFile(mZmlUnZip)
            toast("删除旧版本 解压文件")
        }
    }

    /**
     * Old files are removed first so a failed download or check leaves no stale tree that could
     * still pass verifyServer.
     */
    internal fun downloadZmlZip(resUrl: String, latestVersion: String) {
        log("[Download Zml Zip] Req Fail : $resUrl , $latestVersion")
        delZmlLocal()
        val downLoadBean = DownLoadBean().apply {
            fileType = 5
            url = resUrl
            fileName = ZmlLocalConfig.getFileName()
            preDic = ZmlLocalConfig.getPreDic()
        }
        CommonDownLoadManager.getInstance().start(downLoadBean, object : ZMDownLoadCallBack<BaseDownLoadBean>() {
            override fun ready(info: BaseDownLoadBean?, handler: Params?, statusText: String?) {
                log("[Download Zml Zip] Download Ready")
                toast("下载本地壳 [开始]")
                // The activity is no longer needed once the download has begun.
                ZmlLocalConfig.activity(null) // 释放持有的 Activity
            }

            override fun onCompleted(lessonInfoBean: BaseDownLoadBean?, statusText: String?) {
                log("[Download Zml Zip] Download Success")
                toast("下载本地壳 [成功]")
                executor?.execute(Runnable {
                    try {
                        // Uppercased so it matches resMd5; a mismatch or a false unzip result
                        // reports failure and leaves the stored version unchanged.
                        val md5 = MD5.getStreamMD5(mZmlZip)?.uppercase()
                        log("[Download Zml Zip] UnZip Begin $md5")
                        if (md5 == mZmlResBean?.resMd5 && ZipUtils.UnZipFolder(mZmlZip, mZmlUnZip)) {
                            // Version and fingerprint are stored only after a checked unzip, so
                            // the next run's verifyServer matches these files.
                            ZmlSPHelper.put(ZmlLocalConfig.getContext(), RES_VERSION_KEY, latestVersion)
                            ZmlSPHelper.put(ZmlLocalConfig.getContext(), RES_MD5_KEY, getLocalMd5(mZmlUnZip))
                            // Sent through the handler so the server starts on the main thread and
                            // only when isStartServer is set.
                            mHandler.sendEmptyMessage(ZML_LOCAL_START_SERVER)
                            log("[Download Zml Zip] UnZip Success")
                            toast("下载本地壳 解压 [成功]")
                        } else {
                            log("[Download Zml Zip] UnZip Fail")
                            toast("下载本地壳 解压 [失败]")
                            mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
                        }
                    } catch (e: Exception) {
                        log("[Download Zml Zip] UnZip Error ${e.message}")
                        toast("下载本地壳 解压 [异常]")
                        mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
                    }
                })
            }

            override fun onError(lessonInfoBean: BaseDownLoadBean?, e: Throwable?, statrusText: String?) {
                log("[Download Zml Zip] Download Fail  ${e?.message}")
                toast("下载本地壳 [失败]")
                mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
            }
        })
    }

    /**
     * Returns preDic with a trailing separator plus the file name up to its first dot; e.g.
     * "/x/local" and "zml.zip" give "/x/local/zml"; a name with no dot makes indexOf return -1 and
     * substring throw.
     */
    fun getRootDic(): String {
        val filePre = if (ZmlLocalConfig.getPreDic() != null &&
                !ZmlLocalConfig.getPreDic()!!.endsWith(File.separator)) {
            ZmlLocalConfig.getPreDic()!! + File.separator
        } else ZmlLocalConfig.getPreDic()
        val fileZmlZip = ZmlLocalConfig.getFileName()
        val fileBumZip = fileZmlZip.substring(0, ZmlLocalConfig.getFileName().indexOf("."))
        return StringBuilder().append(filePre).append(fileBumZip).toString()
    }

    /**
     * Empty until startServer has created the server and located index.html.
     */
    fun getUnZipDic(): String {
        return mIndexHtmlDir
    }

    /**
     * Serves the existing files when their fingerprint matches, downloads when allowed, and
     * otherwise fails.
     */
    internal fun startZmlLocal(download: Boolean, resUrl: String, latestVersionValue: String) {
        val verifyServer = verifyServer()
        log("[Start Zml Local] : $download , $resUrl , $latestVersionValue , $verifyServer")
        if (verifyServer) {
            startServer()
        } else if (download) {
            downloadZmlZip(resUrl, latestVersionValue)
        } else {
            toast("启动本地服务失败")
            // Marks the version as out of date so serverFail tells the caller an update is needed.
            isLateVersion.getAndSet(true)
            mHandler.sendEmptyMessage(ZML_LOCAL_SERVER_FAIL)
        }
        // The activity is released on every branch.
        ZmlLocalConfig.activity(null)
    }

    /**
     * Recomputes the fingerprint of the unpacked tree and compares it with the stored one; a
     * missing directory gives false.
     */
    private fun verifyServer(): Boolean {
        val localMd5 = ZmlSPHelper.get(ZmlLocalConfig.getContext(), RES_MD5_KEY, "")
        var resLocalMd5 = ""
        var isVerify = false
        if (File(mZmlUnZip).exists()) {
            resLocalMd5 = getLocalMd5(mZmlUnZip)
            isVerify = resLocalMd5 == localMd5
        }
        log("[Verify Server] : $isVerify ${if (isVerify) "" else "$resLocalMd5 , $localMd5"}")
        return isVerify
    }

    private var mZmlMd5Build: StringBuilder? = null
    /**
     * Concatenates the MD5 of every file in the tree and hashes that string again; the result
     * depends on the order listFiles returns entries in.
     */
    internal fun getLocalMd5(preDic: String): String {
        readMD5(preDic)
        return MD5.getStringMD5(mZmlMd5Build.toString())
    }

    /**
     * A fresh builder per call keeps hashes from earlier calls out of the result.
     */
    private fun readMD5(preDic: String) {
        mZmlMd5Build = StringBuilder()
        read(File(preDic))
    }

    /**
     * Walks directories depth first; listFiles returning null, as for an unreadable directory,
     * adds nothing.
     */
    private fun read(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                read(it)
            }
        } else {
            val md5 = MD5.getStreamMD5(file.absolutePath)
            mZmlMd5Build?.append(md5)
        }
    }

    private fun getZmlLocalUrl(): String? {
        val localHost = getLocalHost()
        if (TextUtils.isEmpty(localHost)) {
            log("[Get Zml Local Url] : Error $localHost")
            toast("获取本地服务URL 失败")
            return null
        }
        return StringBuilder().append("http://").append(localHost).append(":").append(ZmlLocalConfig.getPort()).append("/index.html").toString()
    }

    /**
     * Returns null without an active network; otherwise returns the first non-loopback IPv4
     * address in interface enumeration order, or null if there is none or enumeration throws.
     */
    private fun getLocalHost(): String? {
        val connectivityManager = ZmlLocalConfig.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo == null) {
            return null
        }
        var ipaddr: String? = null
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        ipaddr = inetAddress.hostAddress
                        return ipaddr
                    }
                }
            }
        } catch (e: Exception) {
            log("[Get Zml Local Host] : Error ${e.message}")
            e.printStackTrace()
        }
        return ipaddr
    }

    /**
     * The cached id is reused; with downLoad true, permissions are requested first and both
     * outcomes read the id, and the method returns whatever mDeviceId holds after request returns.
     */
    private fun getDeviceId(downLoad: Boolean): String? {
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId
        }
        if (downLoad) {
            object : PermissionUtil() {
                override fun granted() {
                    setDevice()
                }

                override fun error() {
                    setDevice()
                }
            }.request(ZmlLocalConfig.getCurrentActivity(), null, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            setDevice()
        }
        return mDeviceId
    }

    /**
     * Reads the id only when READ_PHONE_STATE is granted, falling back to slot 0 on API 23 and up
     * when the plain id is empty; any exception leaves mDeviceId unchanged.
     */
    private fun setDevice() {
        try {
            val context = ZmlLocalConfig.getContext()
            if (context != null) {
                val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    mDeviceId = if (TextUtils.isEmpty(tm.deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tm.getDeviceId(0)
                    } else {
                        tm.deviceId
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun log(value: String) {
        ZmlLog.log(TAG, value)
    }

    /**
     * Shown only with a context, a non-empty text and the provider's toast switch on; it is posted
     * 100 ms later to the main handler, so callers on any thread can use it.
     */
    internal fun toast(value: String) {
        if (ZmlLocalConfig.getContext() != null && !TextUtils.isEmpty(value) && ZmlProvider.switchToast) {
            log(value)
            mHandler.postDelayed(Runnable {
                Toast.makeText(ZmlLocalConfig.getContext(), value, Toast.LENGTH_SHORT).show()
            }, 100)
        }
    }
}
