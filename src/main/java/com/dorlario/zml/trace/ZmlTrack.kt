/*
 * Builds and reports four playback tracking events: start, lesson, success and fail. Each onZml*
 * call first chooses its parameter constructors. If ServiceLoader found any IZmlTraceConstructor
 * implementations, each one builds parameters and one event is reported per constructor; otherwise
 * the built-in ZmlTraceConstructor is used once. The common and event parameters are combined by
 * the matching ZmlTraceHelper build method and passed to reportZmlTrack. reportZmlTrack reads the
 * shared degradeImme flag to choose between ZMTrackAgent.onEventImme and onEvent, both under the
 * category "ZMC_CSW_SPARK_ZML".
 */
package com.dorlario.zml.trace

import com.google.gson.Gson
import com.cyvozo.track.event.ZMTrackAgent
import com.dorlario.zml.log.ZmlLog
import com.dorlario.zml.trace.interfaces.IZmlTraceConstructor
import java.util.ServiceLoader

/**
 *      app 端验收Track
 */
class ZmlTrack(private var soleId: Int, private var params: Any?) {

    private val TAG: String = "ZmlMoniterTrack"
    companion object {
        /**
         * Because it lives in the companion, flipping this changes the reporting path for every
         * ZmlTrack instance from their next event on; true selects delayed onEvent, false selects
         * onEventImme.
         */
        var degradeImme = false //是否降级为延时上报（false 时实时上报）
    }

    /**
     * demo验收使用那套 mZmlTraceConstructor 就行了
     * 如果公司有统一的 traceConstructor就注册到数组 traceConstructorArray
     * **/
    private var mZmlTraceConstructor: ZmlTraceConstructor = ZmlTraceConstructor() //app的统计基础参数构造器
    /**
     * Filled only once, in init. If no provider is registered, it stays empty, and every event
     * then falls back to mZmlTraceConstructor.
     */
    private var traceConstructorArray: ArrayList<IZmlTraceConstructor> = arrayListOf() //所有注册上去的 TraceConstructor 统计基础参数构造器

    init {//ServiceLoader.load(IZmlTraceConstructor::class.java) 动态加载的类 都在顶层的 module的 main/resources/META-INF/services 目录下面
        // ServiceLoader creates one instance per provider class listed under META-INF/services. A
        // provider that cannot be loaded or created throws ServiceConfigurationError here, so
        // constructing ZmlTrack fails.
        ServiceLoader.load(IZmlTraceConstructor::class.java).iterator().apply {
            while (hasNext()) {
                traceConstructorArray.add(next())
            }
        }
    }


    //更新 params吧
    fun updateParams(params: Any?) {
        // Only events reported after this call see the new params, and soleId stays fixed for the
        // instance's lifetime.
        this.params = params
    }

    /**
     * 起播
     */
    fun onZmlStart(msg: Map<String, Any?>?) {
        // Example: with two registered constructors, one start call reports "access_zml_start"
        // twice, once with each constructor's parameters; with none, it reports once using the
        // built-in constructor.
        if (traceConstructorArray == null || traceConstructorArray.isEmpty()) {//如果外部没有提供 构造器，就使用内置的
            mZmlTraceConstructor?.apply {
                // The cast requires the helper's result to be a HashMap at runtime; any other map
                // type throws ClassCastException before anything is reported.
                var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlStart(
                    getZmlCommonTrackParams(soleId, params, msg), //获取 Demo模块默认传递的公共参数
                    getZmlTraceParams(
                        soleId,
                        "access_zml_start", params, msg
                    ) //获取 Demo模块默认传递的Zml标准参数，
                ) as HashMap<String, String>
                //上报 traceParams
                reportZmlTrack("access_zml_start", traceParams)
            }
        } else {
            // Constructors are used in the order ServiceLoader returned them, and each report is
            // independent of the others.
            traceConstructorArray.forEach {
                if (it == null) {
                    //ignore
                } else {
                    var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlStart(
                        it?.getZmlCommonTrackParams(soleId, params, msg), //获取 外部注入进去的的公共参数
                        it?.getZmlTraceParams(
                            soleId,
                            "access_zml_start", params, msg
                        ) //获取 外部注入进去的的Zml标准参数，
                    ) as HashMap<String, String>
                    //上报 traceParams
                    reportZmlTrack("access_zml_start", traceParams)
                }
            }
        }

    }

    /**
     * 单节外层页面埋点
     */
    fun onZmlLesson(msg: Map<String, Any?>?) {
        if (traceConstructorArray == null || traceConstructorArray.isEmpty()) {//如果外部没有提供 构造器，就使用内置的
            mZmlTraceConstructor?.apply {
                // The same event id is given to getZmlTraceParams and to reportZmlTrack. Changing
                // one without the other makes the parameters and the reported event name disagree.
                var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlLesson(
                    getZmlCommonTrackParams(soleId, params, msg), //获取 Demo模块默认传递的公共参数
                    getZmlTraceParams(
                        soleId,
                        "access_zml_lesson", params, msg
                    ) //获取 Demo模块默认传递的Zml单节标准参数
                ) as HashMap<String, String>
                //上报 traceParams
                reportZmlTrack("access_zml_lesson", traceParams)
            }
        } else {
            traceConstructorArray.forEach {
                if (it == null) {
                    //ignore
                } else {
                    var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlLesson(
                        it?.getZmlCommonTrackParams(soleId, params, msg), //获取 外部注入进去的的公共参数
                        it?.getZmlTraceParams(
                            soleId,
                            "access_zml_lesson", params, msg
                        )  //获取 外部注入进去的的Zml单节标准参数，
                    ) as HashMap<String, String>
                    //上报 traceParams
                    reportZmlTrack("access_zml_lesson", traceParams)
                }
            }
        }
    }

    /**
     * 播放成功
     */
    fun onZmlSucess(msg: Map<String, Any?>?) {
        if (traceConstructorArray == null || traceConstructorArray.isEmpty()) {//如果外部没有提供 构造器，就使用内置的
            mZmlTraceConstructor?.apply {
                // The id "access_zml_sucess" is the exact string sent to the tracker. Renaming it
                // changes the event that downstream statistics receive.
                var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlSucess(
                    getZmlCommonTrackParams(soleId, params, msg), //获取 Demo模块默认传递的公共参数
                    getZmlTraceParams(
                        soleId,
                        "access_zml_sucess", params, msg
                    ) //获取 Demo模块默认传递的Zml标准参数
                ) as HashMap<String, String>
                //上报 traceParams
                reportZmlTrack("access_zml_sucess", traceParams)
            }
        } else {
            traceConstructorArray.forEach {
                if (it == null) {
                    //ignore
                } else {
                    var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlSucess(
                        it?.getZmlCommonTrackParams(soleId, params, msg), //获取 外部注入进去的的公共参数
                        it?.getZmlTraceParams(
                            soleId,
                            "access_zml_sucess", params, msg
                        ) //获取 外部注入进去的的Zml标准参数
                    ) as HashMap<String, String>
                    //上报 traceParams
                    reportZmlTrack("access_zml_sucess", traceParams)
                }
            }
        }
    }

    /**
     * 播放失败
     */
    fun onZmlFail(msg: Map<String, Any?>?) {
        if (traceConstructorArray == null || traceConstructorArray.isEmpty()) {//如果外部没有提供 构造器，就使用内置的
            mZmlTraceConstructor?.apply {
                // Follows the same built-in or registered branching as onZmlStart, only with the
                // fail builder and event id.
                var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlFail(
                    getZmlCommonTrackParams(soleId, params, msg), //获取 Demo模块默认传递的公共参数
                    getZmlTraceParams(
                        soleId,
                        "access_zml_fail", params, msg
                    ) //获取 Demo模块默认传递的Zml标准参数，
                ) as HashMap<String, String>
                //上报 traceParams
                reportZmlTrack("access_zml_fail", traceParams)
            }
        } else {
            traceConstructorArray.forEach {
                if (it == null) {
                    //ignore
                } else {
                    var traceParams: HashMap<String, String> = ZmlTraceHelper.buildZmlFail(
                        it?.getZmlCommonTrackParams(soleId, params, msg), //获取 外部注入进去的的公共参数
                        it?.getZmlTraceParams(
                            soleId,
                            "access_zml_fail", params, msg
                        ) //获取 外部注入进去的的Zml标准参数，
                    ) as HashMap<String, String>
                    //上报 traceParams
                    reportZmlTrack("access_zml_fail", traceParams)
                }
            }
        }
    }

    /**
     * Zml打点方法的集合
     * **/
    fun reportZmlTrack(eventId: String, params: HashMap<String, String>) {
        // With the default degradeImme of false, events go out through onZmlTrackImme; setting it
        // to true routes them to the delayed onEvent path.
        if (degradeImme) {
            onZmlTrack(eventId, params)
        } else {
            onZmlTrackImme(eventId, params)
        }
    }

    fun onZmlTrackImme(eventId: String, params: HashMap<String, String>) {
        // Logs the parameters as JSON before sending, using a new Gson instance on each call. The
        // [实时] tag tells these entries apart from the delayed path's [延时] entries.
        ZmlLog.log(TAG, "ZMC_CSW_SPARK_ZML [实时]  [$eventId] ${Gson().toJson(params)}")
        // The first argument is the fixed category shared with onZmlTrack, so both paths report
        // under the same group and differ only in when the event is sent.
        ZMTrackAgent.onEventImme(
            "ZMC_CSW_SPARK_ZML",
            eventId,
            params
        )
    }

    fun onZmlTrack(eventId: String, params: HashMap<String, String>) {
        ZmlLog.log(TAG, "ZMC_CSW_SPARK_ZML [延时]  [$eventId] ${Gson().toJson(params)}")
        ZMTrackAgent.onEvent(
            "ZMC_CSW_SPARK_ZML",
            eventId,
            params
        )
    }

}
