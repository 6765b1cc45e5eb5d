/*
 * Shows a test paper in a web view and picks the page to load from the paper's state. enter puts
 * id, epId and the state's number into the intent. onCreate builds the URL in buildUrl and loads
 * it. The page can close the screen by sending goBack through the JS bridge.
 */
package com.zenvevio.course.am.mock.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.base.BaseWebActivity
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams
import com.zenvevio.course.am.mock.Constants
import com.zenvevio.course.am.mock.vo.ExamPaperState
import com.zenvevio.lib.zml.CallBackFunction
import org.json.JSONObject

/**
 * A test paper as an H5 page on the exam host (Constants): answering while unfinished, the
 * correction page while waiting for or under correction, the report once corrected.
 */
class ExamPaperH5Activity : BaseWebActivity<BasePresenter<*>>() {

    companion object {
        const val ID = "id"
        const val EP_ID = "epId"
        const val STATE = "state"

        @JvmStatic
        fun enter(context: Context, id: Int, epId: Int, state: ExamPaperState) {
            context.startActivity(Intent(context, ExamPaperH5Activity::class.java).apply {
                putExtra(ID, id)
                putExtra(EP_ID, epId)
                putExtra(STATE, state.state)
            })
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_exam_paper_h5

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbarBack(findViewById<Toolbar>(R.id.toolbar), "")
        webView?.loadUrl(buildUrl())
    }

    override fun initWebView() {
        super.initWebView()
        // Added only after super.initWebView runs, so the layout must contain webViewContent.
        findViewById<FrameLayout>(R.id.webViewContent).addView(webView)
    }

    private fun buildUrl(): String {
        // A missing extra falls back to BEGIN_ANSWER, which opens the question page. id and epId
        // fall back to 0.
        val state = ExamPaperState.of(intent.getIntExtra(STATE, ExamPaperState.BEGIN_ANSWER.state))
        // The when has no else. A new ExamPaperState constant will not compile until it is given a
        // page here.
        val path = when (state) {
            ExamPaperState.BEGIN_ANSWER, ExamPaperState.ANSWERING -> Constants.QUESTION
            ExamPaperState.COMPLETED_WAIT_SUBMIT, ExamPaperState.CORRECTING -> Constants.CORRECTION
            ExamPaperState.CORRECTION_COMPLETED -> Constants.REPORT
        }
        // For example, id 12, epId 34 and state CORRECTING give base + CORRECTION +
        // "?id=12&epId=34&token=" followed by the current access token.
        return Constants.getBaseUrl() + path + "?id=" + intent.getIntExtra(ID, 0) +
                "&epId=" + intent.getIntExtra(EP_ID, 0) + "&token=" + HeaderParams.mAccessToken
    }

    override fun handleJsToNativeAction(data: String?, function: CallBackFunction?) {
        super.handleJsToNativeAction(data, function)
        try {
            // A null data returns before parsing. Bad JSON throws and is swallowed, so only a
            // well-formed message whose type is goBack closes the screen.
            if ("goBack" == JSONObject(data ?: return).optString("type")) finish()
        } catch (e: Exception) {
        }
    }
}
