package com.dorlario.windvane.jsbridge

import android.content.Context
import android.os.Build

import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.core.IWebViewValueCallback
import com.dorlario.windvane.log.WindvaneLog

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object BridgeHelper {

    const val SPLIT_MARK = "/"
    const val EMPTY_STR = ""
    const val UNDERLINE_STR = "_"
    const val CALLBACK_ID_FORMAT = "JAVA_CB${UNDERLINE_STR}%s"
    const val JS_HANDLE_MESSAGE_FROM_JAVA =
        "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');"
    const val JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();"
    const val YY_OVERRIDE_SCHEMA = "yy://"
    const val YY_RETURN_DATA = "${YY_OVERRIDE_SCHEMA}return/"
    const val YY_FETCH_QUEUE = "${YY_RETURN_DATA}_fetchQueue/"

    const val JAVASCRIPT_STR = "javascript:"
    const val JS_FETCH_QUEUE_FROM_JAVA19 = "${JAVASCRIPT_STR}WebViewJavascriptBridge._fetchQueue19();"

    const val TAG = "BridgeHelper"
    const val TO_LOAD_JS = "WebViewJavascriptBridge.js"

    var javascriptBridge:WeakReference<String>?=null

    //获得callJs的回调js方法名
    @JvmStatic
    fun parseCallBackName(jsUrl: String): String {
        WindvaneLog.log(TAG, "[parseCallBackName] jsUrl:$jsUrl")
        // Example: javascript:WebViewJavascriptBridge._fetchQueue(); loses its prefix here, then
        // the greedy (...); suffix below, giving _fetchQueue.
        val jsUrlString = jsUrl.replace("${JAVASCRIPT_STR}WebViewJavascriptBridge.", EMPTY_STR)
        //舍弃括号就是回调方法名
        val result = Regex("\\(.*\\);").replace(jsUrlString, EMPTY_STR)
        WindvaneLog.log(TAG, "[parseCallBackName] result:$result")
        return result
    }

    @JvmStatic
    fun getDataFromReturnUrl(url: String): String? {
        WindvaneLog.log(TAG, "[getDataFromReturnUrl] url:$url")
        if (url.startsWith(YY_FETCH_QUEUE)) {
            val result = url.replace(YY_FETCH_QUEUE, EMPTY_STR)
            WindvaneLog.log(TAG, "[parseCallBackName] 1 result:$result")
            return result
        }

        val functionsStr = url.replace(YY_RETURN_DATA, EMPTY_STR)
        val splitStr = functionsStr.split(SPLIT_MARK)
        //如果含有返回值
        if (splitStr.size >= 2) {
            //拼接
            val result = StringBuilder()
            for (i in 1 until splitStr.size) {
                result.append(splitStr[i])
            }
            WindvaneLog.log(TAG, "[parseCallBackName] 2 result:$result")
            return result.toString()
        }
        WindvaneLog.log(TAG, "[parseCallBackName] 3 result:${null as String?}")
        return null
    }

    /**
     * Returns true only when injection was started here, which needs a non-null provider whose
     * inject flag is false.
     */
    fun checkIsEvaluateJs(provider: IWebViewProvider?): Boolean {
        provider?.let {
            WindvaneLog.log(TAG, "[checkIsEvaluateJs] injectJsState:${it.getInjectJsState()}")
            if (!it.getInjectJsState()) {
                evaluateJavascript(it)
                return true
            }
        }
        return false
    }

    private fun evaluateJavascript(provider: IWebViewProvider?) {
        provider?.let {
            // Below API 19 the script runs through loadUrl with no completion callback, so the
            // flag is set at once. Newer versions set it only after evaluateJavascript reports
            // back.
            if (Build.VERSION.SDK_INT < 19) {
                it.loadUrl(JAVASCRIPT_STR + assetFile2Str(it.getContext(), TO_LOAD_JS))
                it.setInjectJsState(true)
            } else {
                it.evaluateJavascript(
                    "javascript:" + assetFile2Str(it.getContext(), TO_LOAD_JS),
                    object : IWebViewValueCallback {

                        override fun onReceiveValue(value: String?) {
                            it.setInjectJsState(true)
                        }

                    })
            }
        }
    }

    private fun assetFile2Str(c: Context?, urlStr: String?): String? {
        // The weak reference is cleared once no strong reference remains and GC runs, and the text
        // is then reread from the assets.
        if (javascriptBridge?.get() != null) {
            return javascriptBridge!!.get()
        }
        c?.let {
            var inputStream: InputStream? = null
            try {
                // Lines that are only a // comment are skipped, and the kept lines are appended
                // with no line breaks.
                val pattern = Regex("^\\s*\\/\\/.*")
                inputStream = c.assets.open(urlStr!!)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                do {
                    line = bufferedReader.readLine()
                    if (line != null && !pattern.matches(line)) {
                        stringBuilder.append(line)
                    }
                } while (line != null)
                bufferedReader.close()
                if (javascriptBridge?.get() == null) {
                    javascriptBridge = WeakReference(stringBuilder.toString())
                }
                return javascriptBridge!!.get()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (_: IOException) {

                    }
                }
            }
        }
        // A null context or any read error yields an empty string.
        return EMPTY_STR
    }

}
