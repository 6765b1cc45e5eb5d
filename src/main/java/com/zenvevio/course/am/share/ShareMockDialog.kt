/*
 * A bottom dialog for sharing a mock exam. The caller picks which of three content options may
 * appear (paper and answers, paper only, answers only) and sets a listener. setUiBeforShow wires
 * the four channel buttons and cancel, hides the disabled options and pre-checks the first visible
 * one. The option flags are read only there, so they must be set before that runs. A channel tap
 * reads the checked option and hands the channel name and ExamShareType to the listener.
 */
package com.zenvevio.course.am.share

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.flyco.dialog.widget.base.BottomBaseDialog
import com.zenvevio.course.am.R
import com.zenvevio.course.am.mock.vo.ExamShareType

/**
 * 模拟试卷分享对话框
 */
class ShareMockDialog constructor(private val shareContext: Context) : BottomBaseDialog<ShareMockDialog>(shareContext) {

    /**
     * Gets the channel name and the chosen content type. While it is null, channel taps do
     * nothing.
     */
    var onShareMockListener: ((String, ExamShareType) -> Unit)? = null
    private var showQA: Boolean = true
    private var showQ: Boolean = true
    private var showA: Boolean = true

    fun setQAShow(show: Boolean): ShareMockDialog {
        showQA = show
        return this
    }

    fun setAShow(show: Boolean): ShareMockDialog {
        showA = show
        return this
    }

    fun setQShow(show: Boolean): ShareMockDialog {
        showQ = show
        return this
    }

    override fun onCreateView(): View {
        return View.inflate(shareContext, R.layout.dialog_share_mock, null)
    }

    override fun setUiBeforShow() {
        findViewById<TextView>(R.id.weichat).setOnClickListener {
            doShare("WEIXIN")
        }
        findViewById<TextView>(R.id.moments).setOnClickListener {
            doShare("WEIXIN_CIRCLE")
        }
        findViewById<TextView>(R.id.qq).setOnClickListener {
            doShare("QQ")
        }
        findViewById<TextView>(R.id.weibo).setOnClickListener {
            doShare("SINA")
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // Each option has a radio button and a companion view, and the two are shown or hidden
        // together.
        findViewById<RadioButton>(R.id.rbPaperAndAnswer).visibility = if (showQA) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_qa).visibility = if (showQA) View.VISIBLE else View.GONE
        findViewById<RadioButton>(R.id.rbOnlyPaper).visibility = if (showQ) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_q).visibility = if (showQ) View.VISIBLE else View.GONE
        findViewById<RadioButton>(R.id.rbOnlyAnswer).visibility = if (showA) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_a).visibility = if (showA) View.VISIBLE else View.GONE
        // Order of preference is paper and answers, then paper only, then answers only. For
        // example, with showQA false and showQ true, the paper-only button is checked. If all
        // three flags are false, nothing is checked.
        when {
            showQA -> findViewById<RadioButton>(R.id.rbPaperAndAnswer).isChecked = true
            showQ -> findViewById<RadioButton>(R.id.rbOnlyPaper).isChecked = true
            showA -> findViewById<RadioButton>(R.id.rbOnlyAnswer).isChecked = true
        }

    }

    /**
     * The dialog is not dismissed after sharing, so closing it is up to the listener or the cancel
     * button.
     */
    private fun doShare(which: String) {
        onShareMockListener?.let {
            val checkedRadioButtonId = findViewById<RadioGroup>(R.id.rgSelect).checkedRadioButtonId
            val type = when (checkedRadioButtonId) {
                R.id.rbPaperAndAnswer -> {
                    ExamShareType.Q_A
                }
                R.id.rbOnlyPaper -> {
                    ExamShareType.Q
                }
                R.id.rbOnlyAnswer -> {
                    ExamShareType.A
                }
                else -> {
                    ExamShareType.Q_A
                }
            }
            it.invoke(which, type)
        }
    }
}
