/*
 * Sends the classroom's server requests and hands each result to the ClassRoomView through the
 * matching success or failure method. Most requests go through addSubscription. updateDeviceState
 * instead subscribes itself, running on the io scheduler, observing on the main thread and
 * ignoring every outcome. openClass builds a one-line device description and sends it with the
 * common params. Every view call uses a safe call, so a result that arrives when the view is null
 * is dropped.
 */
package com.zenvevio.course.am.ai.presenter

import android.os.Build
import com.cyvozo.lib.basic.utils.FileSizeUtil
import com.cyvozo.lib.basic.utils.PackageUtils
import com.cyvozo.lib.basic.utils.Utils
import com.cyvozo.media.ZMMediaEngine
import com.zenvevio.course.am.ai.bean.AICheckResult
import com.zenvevio.course.am.ai.bean.AIOpenClassBean
import com.zenvevio.course.am.ai.bean.RequestLesson
import com.zenvevio.course.am.ai.bean.SubmitAssistBean
import com.zenvevio.course.am.ai.view.ClassRoomView
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClassRoomPresenter(view: ClassRoomView) : BasePresenter<ClassRoomView>(view) {

    fun openClass() {
        // Free external storage in bytes divided by 1024^3 gives gigabytes as a float string, for
        // example 5368709120 bytes becomes "5.0".
        val memoryFreeTotal: String = "" + FileSizeUtil.getAvailableExternalMemorySize().toFloat() / (1024 * 1024 * 1024)
        var memoryFreeTotalDetail = memoryFreeTotal
        // keep one digit after the decimal point
        if (memoryFreeTotal.lastIndexOf(".") != -1) {
            // Cutting two characters past the last dot keeps one decimal digit: for "12.3456" the
            // dot is at 2, so substring(0, 4) gives "12.3".
            val index: Int = memoryFreeTotal.lastIndexOf(".") + 2
            memoryFreeTotalDetail = memoryFreeTotal.substring(0, index)
        }

        var cpuAbiName = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SUPPORTED_ABIS exists from API 21, and its first entry is the device's preferred
            // ABI; older devices fall back to CPU_ABI.
            cpuAbiName = Build.SUPPORTED_ABIS[0]
        } else {
            cpuAbiName = Build.CPU_ABI
        }
        // version(channel);androidRelease(sdkInt)
        val version = PackageUtils.getAppVersionName(Utils.getContext())
        val channel = PackageUtils.getAppMetaData(Utils.getContext(), "UMENG_CHANNEL")
        val osVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        val zmSdK = ZMMediaEngine.getInstance().sdkVersion

        // The segments are joined with semicolons in a fixed order: app version with channel, OS
        // release with SDK level, media SDK version, brand with model, CPU ABI and free storage in
        // GB, ending with the constant "Setting:agora".
        val userAgent = " Android版本:" + version + "(" + channel + ");android" + osVersion + "(" + sdkVersion + ");mediaSDK" + zmSdK + ";" + Build.BRAND + "(" + Build.MODEL + ");" + "cpu:" + cpuAbiName + ";MemoryFree:" + memoryFreeTotalDetail + "GB;Setting:agora"

        val params = ZenveVioRequestParamsUtils.addBlackCommonParams()
        params["userAgent"] = userAgent
        // clientVersion is the app version name with an "Android:" prefix and a "_s" suffix.
        params["clientVersion"] = ("Android:" + version + "_s")
        addSubscription(
            mobileApiService.AIOpenClass(params),
            object : ApiCallBack<AIOpenClassBean>() {
                override fun onSuccess(bean: AIOpenClassBean?, msg: String?) {
                    view?.openClassSuccess(bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.openClassFail(msg)
                }
            })
    }

    fun getSocketUrl(lessonUID: String) {
        val params = RequestLesson()
        params.lessonUID = lessonUID
        addSubscription(
            mobileApiService.AISocketUrl(params),
            object : ApiCallBack<String>() {
                override fun onSuccess(bean: String?, msg: String?) {
                    view?.socketUrlSuccess(bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.socketUrlFail(msg)
                }
            })
    }

    fun checkNet() {
        addSubscription(
            mobileApiService.socketPing(),
            object : ApiCallBack<Any>() {
                override fun onSuccess(bean: Any?, msg: String?) {
                    view?.checkNetSuccess()
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.checkNetFail()
                }
            }
        )
    }

    fun postApplyAssist(bean: SubmitAssistBean) {
        addSubscription(
            mobileApiService.applyAiAssist(bean),
            object : ApiCallBack<Int>() {
                override fun onSuccess(bean: Int?, msg: String?) {
                    // The view receives both the server message and the returned Int.
                    view?.applyAssistSuccess(msg, bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.applyAssistFail(msg)
                }
            })
    }

    fun updateDeviceState(result: AICheckResult) {
        // The device check result is sent without passing through addSubscription, and nothing
        // reaches the view in any case.
        mobileApiService.AIUpdateDevice(result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallBack<Any>() {
                override fun onSuccess(bean: Any?, msg: String?) {

                }

                override fun onFailure(code: String?, msg: String?) {

                }

                override fun onFinish() {

                }
            })
    }


    fun getMediaToken(lessonUid: String) {
        val params = HashMap<String, Any?>()
        params["lessonUid"] = lessonUid

        // lessonType and channel are fixed, so every token is requested for the "ai-debug-lesson"
        // type on the "agora" channel.
        params["lessonType"] = "ai-debug-lesson"
        params["channel"] = "agora"
        addSubscription(
            mobileApiService.getMediaToken(ZenveVioRequestParamsUtils.addCommonParams(params)),
            object : ApiCallBack<MediaTokenBean>() {
                override fun onSuccess(bean: MediaTokenBean?, msg: String?) {
                    view?.mediaTokenSuccess(bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.mediaTokenFail(msg)
                }
            }
        )
    }

    fun getALiYunToken(dir: String, fileName: String) {
        val params = HashMap<String, Any?>()
        params["dir"] = dir
        params["fileName"] = fileName
        addSubscription(
            mobileApiService.getALiYunToken(ZenveVioRequestParamsUtils.addCommonParams(params)),
            object : ApiCallBack<ALiYunTokenBean>() {
                override fun onSuccess(bean: ALiYunTokenBean, msg: String) {
                    view?.getALiYunTokenSuccess(bean)
                }

                // A failure here is not passed on, so the view gets no call when the token request
                // fails.
                override fun onFailure(code: String, msg: String) {

                }
            })
    }


}
