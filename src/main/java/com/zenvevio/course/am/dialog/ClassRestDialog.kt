/*
 * Shows a plain dialog with a recess title and one or two recess time lines taken from a
 * ClassRestBean, and picks margins that suit the number of lines. The constructor runs initView
 * straight away, so it reads the view that BaseDialog has already set up from onDialogLayoutId.
 * The OK view only dismisses the dialog.
 */
package com.zenvevio.course.am.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R

class ClassRestDialog(context: Context, private val classRestBean: ClassRestBean?) : BaseDialog(context) {

    private lateinit var titleTv: TextView
    private lateinit var restTipsTv1: TextView
    private lateinit var restTipsTv2: TextView
    private lateinit var okTv: TextView

    init {
        initView()
    }

    private fun initView() {
        titleTv = view.findViewById(R.id.class_rest_title)
        restTipsTv1 = view.findViewById(R.id.class_rest_tips_1)
        restTipsTv2 = view.findViewById(R.id.class_rest_tips_2)
        okTv = view.findViewById(R.id.class_rest_ok)
        // A null bean, a null recessTime or an empty list changes nothing, so the layout's default
        // texts and margins stay as they are.
        classRestBean?.let {
            // With two or more entries, only the first two are shown. For example, a list of three
            // fills the two tip lines with items 0 and 1, and the margins are tighter than in the
            // single-line case.
            if (it.recessTime != null && it.recessTime!!.size >= 2) {
                (titleTv.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtils.dp2px(18f)
                (restTipsTv1.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtils.dp2px(8f)
                (restTipsTv1.layoutParams as LinearLayout.LayoutParams).bottomMargin = ScreenUtils.dp2px(4f)
                (restTipsTv2.layoutParams as LinearLayout.LayoutParams).bottomMargin = ScreenUtils.dp2px(8f)
                restTipsTv2.visibility = View.VISIBLE
                titleTv.text = it.recessTitle
                restTipsTv1.text = it.recessTime!![0]
                restTipsTv2.text = it.recessTime!![1]
            } else if (it.recessTime != null && it.recessTime!!.size == 1) {
                (titleTv.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtils.dp2px(26f)
                (restTipsTv1.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtils.dp2px(18f)
                (restTipsTv1.layoutParams as LinearLayout.LayoutParams).bottomMargin = ScreenUtils.dp2px(22f)
                // With exactly one entry, the second tip line is hidden and larger top and bottom
                // margins are applied around the single line.
                restTipsTv2.visibility = View.GONE
                titleTv.text = it.recessTitle
                restTipsTv1.text = it.recessTime!![0]
            }
        }
        okTv.setOnClickListener { dismiss() }
    }

    override fun onDialogLayoutId(): Int {
        return R.layout.dialog_class_rest
    }

    /**
     * This is a mutable holder passed to the constructor, and only the size of recessTime decides
     * which layout branch initView takes.
     */
    data class ClassRestBean(var recessTitle: String?, var recessTime: List<String>?) {

    }

}
