/*
 * Downloads a packaged web resource, checks it, unpacks it and serves it from a local HTTP server,
 * reporting the result through LocalZmlCallBack. A run starts at checkSwitch, which queries a
 * switch endpoint and then calls getResource to ask whether the stored resource version is
 * current. That answer is handled on the main-thread handler and leads to localZml, download or
 * serverFail. A downloaded archive is checked against the server MD5 on an executor thread, then
 * unzipped, and its version and tree MD5 are saved to SharedPreferences before message 1 returns
 * control to startServer. The AtomicBoolean flags and startLocal_error_msg are shared state that
 * reset clears at the start of each check and that serverFail reports.
 */
package com.zenvevio.lib_local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zaldetec.download.Params
import com.zenvevio.lib.base.dl.CommonDownLoadManager
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack
import com.zenvevio.download.model.BaseDownLoadBean
import com.cyvozo.lib.basic.utils.FileUtils
import com.zenvevio.lib.base.net.BaseBean
import com.zenvevio.lib.base.net.HttpCallback
import com.zenvevio.lib.base.net.OKHttpServer
import com.cyvozo.lib.basic.utils.MD5
import com.zenvevio.download.utils.PermissionUtil
import com.cyvozo.lib.basic.utils.ZipUtils
import com.zenvevio.lib_local.bean.DataBean
import com.zenvevio.lib_local.bean.DataResBean
import com.zenvevio.lib_local.bean.ResBean
import okhttp3.OkHttpClient
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
class LocalZmlEngine {
    private val TAG = "LocalZml"
    /**
     * Preference keys: the first holds the installed resource version sent as resVersion, the
     * second the aggregate MD5 of the unzipped tree that verifyServer compares against.
     */
    internal val RES_VERSION_KEY = "res_version_key"
    internal val RES_MD5_KEY = "res_md5_key"

    /**
     * Created by startServer only while null and then only stopped and restarted, so its index
     * directory stays the one found on the first start.
     */
    var localServer: LocalServer? = null

    /**
     * Filled by setDevice; once non-empty, getDeviceId returns it without requesting permissions
     * again.
     */
    var device_Id: String? = null

    //下载到这个压缩包的绝对路径 包括包名
    var saveDir = ""
    //这个解压后的文件夹
    var unZipDir = ""
    //最终index的引用路径
    var indexHtmlDir = ""

    //服务是否启动成功
    var isStartSuccess = AtomicBoolean(false)

    //下载文件成功之后是否继续
    var downLoadSuccessIsCallback = AtomicBoolean(false)

    //是否是低版本
    var isLateVersion = AtomicBoolean(false)
    // 是否是灰度组
    var isGrayVersion = AtomicBoolean(false)
    // 是否是开关关闭
    var isSwitchOff = AtomicBoolean(false)

    constructor()

    /**
     * Installs the given client into OKHttpServer for both endpoint calls; a null executor leaves
     * mExecutor to be created lazily by getExecutor.
     */
    constructor(okHttpClient: OkHttpClient, executor: Executor?) {
        OKHttpServer.client(okHttpClient)
        if (executor != null) {
            mExecutor = executor
        }
    }

    var callBack: LocalZmlCallBack? = null

    var mExecutor: Executor? = null

    var zmlClass = ""

    /**
     * Double-checked creation: the first caller that finds no executor builds a cached thread pool
     * under the instance lock, and later callers reuse it.
     */
    fun getExecutor(): Executor? {
        if (mExecutor == null) {
            synchronized(this) {
                if (mExecutor == null) {
                    mExecutor = Executors.newCachedThreadPool()
                }
            }
        }
        return mExecutor
    }

    /**
     * Clears the four status flags and the collected messages but not downLoadSuccessIsCallback,
     * zmlClass or callBack, which checkSwitch sets right after calling this.
     */
    fun reset() {
        isLateVersion.getAndSet(false)
        isStartSuccess.getAndSet(false)
        isGrayVersion.getAndSet(false)
        isSwitchOff.getAndSet(false)
        startLocal_error_msg?.clear()
    }

    fun startServer() {
        startServer(callBack = callBack)
    }

    fun startServer(callBack: LocalZmlCallBack?) {
        log("启动服务")
        try {
            if (localServer == null) {
                // Resolved only when no server exists yet, so an archive unzipped later is served
                // through the instance created here.
                val indexHtmlDir = FileUtils.findFileDir(unZipDir, "index.html")
                val port = LocalZmlConfig.port
                val localServer = LocalServer(indexHtmlDir, port)
                this.localServer = localServer
            }
            if (localServer != null) {
                // Stop precedes start, so repeated calls restart the same instance.
                localServer!!.stop()
                localServer!!.start()
                toast( "本地服务启动成功")
                if (callBack != null) {
                    callBack.serverSuccess((getBaseUrl() ?: throw IllegalStateException("local url is empty")) + zmlClass)
                }
                isStartSuccess.getAndSet(true)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isStartSuccess.getAndSet(false)
        serverFail("本地服务启动失败")
    }

    fun stopServer() {
        try {
            if (localServer != null) {
                localServer!!.stop()
            }
        } catch (e: Exception) {
            // A stop failure is only reported as a toast message; isStartSuccess is left as it
            // was.
            toast("本地服务停止失败")
        }

    }

    fun reLoad() {
        log("重新加载")
        // When a start has already succeeded, this reports through serverFail with an empty
        // message and returns without restarting; otherwise it starts only if verifyServer accepts
        // the unzipped tree.
        if (isStartSuccess.get()) {
            serverFail("")
            return
        }
        //校验本地服务 重新启动
        if (verifyServer()) {
            startServer()
        }
    }

    /**
     * Main-looper handler. Message 1 is sent by download after a successful unzip and save, and it
     * starts the server only when checkSwitch was called with isDownload true.
     */
    internal val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            msg?.run {
                when (msg.what) {
                    1 -> {
                        if (downLoadSuccessIsCallback.get())
                            startServer()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    //试试更新版本 如果需要
    fun checkSwitch(isDownload: Boolean, zmlClass: String, callBack: LocalZmlCallBack?) {
        reset()
        this.zmlClass = zmlClass
        downLoadSuccessIsCallback.getAndSet(isDownload)
        this.callBack = callBack
        //第一步  判断开关
        val dataUrl = LocalZmlConfig.map[LocalZmlConfig.serverType] +
                "zma-stu-lesson/api/lesson/localPlayer?appId=" +
                LocalZmlConfig.appId +
                "&serverType=${1}" +
                "&deviceId=${getDeviceId()}"
        log("checkSwitch,url=" + dataUrl)
        // The resource check runs in every branch. A false localPlayer, null data or a failed
        // request sets isSwitchOff, which getResource's posted decision later turns into
        // serverFail instead of a start.
        OKHttpServer.enqueueGet(dataUrl, DataBean::class.java, object : HttpCallback<DataBean> {
            override fun onSuccess(bodyString: String, data: DataBean?, baseBean: BaseBean<DataBean>) {
                log("Switch Success")
                log("Switch body：$bodyString")
                var error = "开关接口 调用失败"
                try {
                    if (data != null && data.localPlayer) {
                        getResource(isDownload)
                        return
                    }
                    error = "开关关闭"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached for null data, a false localPlayer or an exception. The switch-off text
                // replaces the call-failure text unless an exception skips that assignment.
                isSwitchOff.getAndSet(true)
                toast(error)
                getResource(isDownload)
            }

            override fun onFail(e: Exception) {
                log("Switch onFailure")
                toast("开关接口 调用失败" + e.message)
                isSwitchOff.getAndSet(true)
                getResource(isDownload)
            }
        })
    }

    //第二步  从服务器获取版本号信息
    fun getResource(downLoad: Boolean) {
        //zip包路径
        saveDir = LocalZmlConfig.preDic + File.separator + LocalZmlConfig.fileName
        //解压缩包路径
        unZipDir = getUnZipDic()

        //本地版本
        val localZmlRes = sharedPreferences?.getString(RES_VERSION_KEY, "0")
        // localZmlRes is "0" when no version has been saved; if sharedPreferences is null, the
        // template writes null into resVersion.
        val resUrl = LocalZmlConfig.map[LocalZmlConfig.serverType] +
                "zma-stu-lesson/api/lesson/local-player/check-update?appId=" +
                LocalZmlConfig.appId +
                "&resType=${1}" +
                "&resVersion=${localZmlRes}"
        OKHttpServer.enqueueGet(resUrl, DataResBean::class.java, object : HttpCallback<DataResBean> {
            override fun onSuccess(bodyString: String, data: DataResBean?, baseBean: BaseBean<DataResBean>) {
                log("Res Success")
                log("Res body：$bodyString")
                log("Res data：$data")
                if (data != null) {
                    try {
                        val localPlayer = data.localPlayer
                        if (localPlayer != null) {
                            localPlayerBean = data.localPlayer
                            // 是否是线上最新版本，true最新，false不是最新
                            val latestVersion = localPlayer.latestVersion
                            // isLateVersion is the inverse of latestVersion, so it is true when
                            // the server reports that the local version is not the newest.
                            isLateVersion.getAndSet(!latestVersion)
                            //灰度组
                            isGrayVersion.getAndSet(localPlayer.grayState)
                            // Runs on the main thread in this order: switch off wins, then latest
                            // version goes to localZml, then an allowed download, else failure.
                            // Example: latestVersion false, downLoad false, local "3" and server
                            // "4" give a failure naming both versions.
                            handler.post {
                                if (isSwitchOff.get()) {
                                    serverFail("")
                                } else if (latestVersion) {
                                    localZml(downLoad, localPlayer.downResUrl, localPlayer.latestVersionValue)
                                } else if (downLoad) {
                                    download(localPlayer.downResUrl, localPlayer.latestVersionValue)
                                } else {
                                    serverFail("有新版本  本地版本号:  $localZmlRes   线上版本号" + localPlayer.latestVersionValue)
                                }
                            }
                            return
                        }
                    } catch (e: Exception) {
                        log("Res Exception：${e.printStackTrace()}")
                        e.printStackTrace()
                    }
                }
                // Reached when data or its localPlayer is null, or when the block above threw.
                serverFail("版本号校验接口 调用失败")
            }

            override fun onFail(e: Exception) {
                log("Res onFailure")
                serverFail("版本号校验接口 调用失败 " + e.message)
            }
        })
    }

    /**
     * Example: fileName "shell.zip" gives preDic/shell. Everything from the first dot is dropped,
     * so "a.b.zip" gives preDic/a, and a name without a dot makes indexOf return -1 and substring
     * throw.
     */
    fun getUnZipDic(): String {
        //解压缩包路径  去掉文件名含.部分
        val substring =
            LocalZmlConfig.fileName.substring(0, LocalZmlConfig.fileName.indexOf("."))
        return LocalZmlConfig.preDic + File.separator + substring
    }


    internal fun serverFail(msg: String) {
        // Posted to the main thread. toast appends msg to startLocal_error_msg first, so the
        // callback receives every message collected since reset, together with the two flags.
        handler.post {
            toast(msg)
            val callBack = this.callBack
            if(callBack!=null){
                callBack.serverFail(isLateVersion.get(),
                    isGrayVersion.get(), startLocal_error_msg?.toString()
                )
            }
        }
    }

    /**
     * Set by getResource; download's completion compares the archive digest against its resMd5.
     */
    var localPlayerBean: ResBean? = null
    //用本地最新的
    fun localZml(isDownload: Boolean, resUrl: String, latestVersionValue: String) {
        //验证是否本地版本就是最新版本
        if (verifyServer()) {
            // 本地启动本地版本
            startServer()
            return
        }
        // The local tree did not verify. With downloads allowed, this fetches the new archive;
        // otherwise it marks isLateVersion and fails.
        if (isDownload) {
            //下载最新版本  启动服务
            download(resUrl, latestVersionValue)
            return
        } else {
            isLateVersion.getAndSet(true)
            serverFail("校验失败")
        }
    }

    //验证本地服务
    fun verifyServer(): Boolean {
        //最新版本 MD5比对
        val serverVersionMD5 = sharedPreferences?.getString(RES_MD5_KEY, "")
        // Recomputes getLocalMd5 on every call by hashing every file under unZipDir, and fails if
        // that directory is missing or the saved MD5 differs.
        if (!File(unZipDir).exists() || serverVersionMD5 != getLocalMd5()) {
            return false
        }
        log("校验成功")
        return true
    }

    internal fun download(resUrl: String, latestVersionValue: String) {
        // The old tree is deleted before downloading, so after a failed download verifyServer
        // returns false until a later archive unzips successfully.
        FileUtils.deleteFile(unZipDir)
        CommonDownLoadManager.getInstance().start(
            LocalZmlConfig.currentActivity ?: LocalZmlConfig.context,
            resUrl, LocalZmlConfig.preDic, LocalZmlConfig.fileName, 5,
            object : ZMDownLoadCallBack<BaseDownLoadBean?>() {
                override fun ready(info: BaseDownLoadBean?, handler: Params?, statusText: String?) {
                    toast("壳资源开始下载,请耐心等候")
                }

                override fun onCompleted(lessonInfoBean: BaseDownLoadBean?, statusText: String?) {
                    toast("壳资源下载成功")
                    // Hashing and unzipping run on the executor, and the archive digest is
                    // compared in uppercase form.
                    getExecutor()?.execute(Runnable {
                        //解压缩
                        val saveDirMd5 = MD5.getStreamMD5(saveDir)?.uppercase()
                        log("saveDirMd5: " + saveDirMd5)
                        log("开始解压")
                        // A mismatched digest or a failed unzip both reach serverFail with the
                        // unzip-failure text. Version and MD5 are saved only after a successful
                        // unzip, and the saved MD5 is the tree hash, not the archive hash.
                        if (saveDirMd5 == localPlayerBean?.resMd5) {
                            if (ZipUtils.UnZipFolder(saveDir, unZipDir)) {
                                //存储版本号和MD5
                                val localMd5 = getLocalMd5()
                                val edit = sharedPreferences?.edit()
                                edit?.putString(RES_VERSION_KEY, latestVersionValue)
                                edit?.putString(RES_MD5_KEY, localMd5)
                                edit?.apply()
                                // Hands control back to the main-thread handler, which starts the
                                // server only if downloads were requested.
                                handler.sendEmptyMessage(1)
                                log("解压成功")
                                return@Runnable
                            }
                        }
                        serverFail("解压失败")
                    })
                }

                override fun onError(
                    lessonInfoBean: BaseDownLoadBean?,
                    e: Throwable?,
                    statrusText: String?
                ) {
                    serverFail("壳资源下载失败  " + e?.message)
                }
            })
    }

    /**
     * Hashes the concatenation of per-file MD5s under unZipDir. The order is whatever listFiles
     * returns, unsorted, so saving and verifying agree only if the listing order matches.
     */
    internal fun getLocalMd5(): String {
        readMD5(unZipDir)
        return MD5.getStringMD5(build.toString())
    }

    /**
     * Buffer recreated by each readMD5 call and filled by read.
     */
    var build: StringBuilder? = null
    private fun readMD5(path: String) {
        //先计算本地MD5
        build = StringBuilder()
        read(File(path))
    }

    private fun read(file: File) {
        // Depth-first walk: directories recurse, a null listFiles result is skipped, and files
        // append their stream MD5.
        if (file.isDirectory) {
            //文件夹类型
            val listFiles = file.listFiles()
            listFiles?.forEach {
                read(it)
            }
        } else {
            //文件类型
            val streamMD5 = MD5.getStreamMD5(file.absolutePath)
            build?.append(streamMD5)
        }
    }


    /**
     * Read once when the engine is constructed. If LocalZmlConfig.context is null then, this stays
     * null and versions are neither read nor saved.
     */
    private var sharedPreferences: SharedPreferences? =
        LocalZmlConfig.context?.getSharedPreferences("local_zml", Context.MODE_PRIVATE)


    fun getBaseUrl(): String? {
        val localAddress = getLocalAddress()
        // A missing address shows a long toast and returns null, which startServer turns into a
        // failure.
        if (TextUtils.isEmpty(localAddress)) {
            Toast.makeText(LocalZmlConfig.context, "网络异常", Toast.LENGTH_LONG).show()
            return null
        }
        return "http://$localAddress:" + LocalZmlConfig.port + "/index.html"
    }

    fun getLocalAddress(): String? {
        // Returns null without an active network. Otherwise it returns the first non-loopback IPv4
        // address in interface enumeration order, or null if there is none or enumeration throws.
        val connectivityManager = LocalZmlConfig.context?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetworkInfo =
            connectivityManager.activeNetworkInfo ?: return null
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val ni = en.nextElement()
                val enu = ni.inetAddresses
                while (enu.hasMoreElements()) {
                    val ip = enu.nextElement()
                    if (!ip.isLoopbackAddress && ip is Inet4Address) {
                        return ip.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    internal fun log(value: String?) {
        // Logs only for the "test" server type.
        if (LocalZmlConfig.serverType == "test")
            Log.i(TAG, value)
    }

    /**
     * Collects every text passed to toast, including texts that are not displayed; reset clears
     * it.
     */
    val startLocal_error_msg: StringBuilder? = StringBuilder()
    /** 得到设备的Id */
    private fun getDeviceId(): String? {
        if (!TextUtils.isEmpty(device_Id)) {
            return device_Id
        }

        LocalZmlConfig.activity(null)
        // Both permission outcomes call setDevice, so the id is read whatever the user chooses.
        // The method returns device_Id as it stands when request returns, so if the callbacks fire
        // later, the id reaches the URL only on a later check.
        object : PermissionUtil() {

            override fun granted() {
                //用户授予了权限
                //这里开始设备号获取
                setDevice()
            }

            override fun error() {
                //权限申请失败
                setDevice()
            }
        }.request(
            LocalZmlConfig.currentActivity,
            null,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return device_Id
    }

    private fun setDevice() {
        try {
            // Reads the id only when READ_PHONE_STATE is granted. A null or empty deviceId falls
            // back to slot 0 on API 23 and above, and exceptions are printed and swallowed.
            if (LocalZmlConfig.context != null && ContextCompat.checkSelfPermission(
                    LocalZmlConfig.context!!,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val tm =
                    LocalZmlConfig.context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                device_Id = tm.deviceId
                if (tm.deviceId == null || tm.deviceId == "") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        device_Id = tm.getDeviceId(0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toast(text: String?) {
        // Text is collected before any check, and a null text appends "null". It is logged and
        // shown only with a context, non-empty text and debug mode.
        startLocal_error_msg?.append(text)
        if (LocalZmlConfig.context != null && !TextUtils.isEmpty(text) && LocalZmlConfig.isDebug) {
            log(text)
            handler.post {
                Toast.makeText(LocalZmlConfig.context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
