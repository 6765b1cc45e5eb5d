/*
 * Shows the end-of-lesson dialog, with a headline image and, when the count is positive, a row of
 * digit images for it. The count is passed through the arguments, while the button's callback is
 * held only in a field. In onActivityCreated the count is turned into a display string, and each
 * character is mapped to an index into numIntArray.
 */
package com.zenvevio.course.am.currentlesson.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter

class LessonEndDialogFragment : BaseDialogFragment<BasePresenter<Any>>() {

    /**
     * Set only by newInstance, and not stored in the arguments.
     */
    var classEndListener: ClassEndListener? = null

    // Kept in the arguments, so a dialog the system recreates still shows the count.
    private val numInt: Int
        get() = arguments?.getInt("numInt") ?: 0
    /**
     * Indexes 0 to 9 hold the digit images, and the last index holds the plus sign.
     */
    private val numIntArray = intArrayOf(
        R.drawable.zan_0,
        R.drawable.zan_1,
        R.drawable.zan_2,
        R.drawable.zan_3,
        R.drawable.zan_4,
        R.drawable.zan_5,
        R.drawable.zan_6,
        R.drawable.zan_7,
        R.drawable.zan_8,
        R.drawable.zan_9,
        R.drawable.zan_jia
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_lesson_end
    }

    /**
     * Set at construction, so the dialog can't be cancelled by tapping outside it or pressing
     * back.
     */
    init {
        this.setCanceledOnTouchOutside(false)
        this.setCanceledKeyBack(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<Button>(R.id.btn_lesson_end))?.let {
            it.setOnClickListener {
                // The listener receives this dialog and decides whether to dismiss it. A dialog the
                // system recreated has no listener, so it leaves the screen itself.
                classEndListener?.afterClassEnd(this) ?: requireActivity().finish()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置窗体大小
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window = dialog.window
            // Fixes the width at 400 dp converted to pixels, and lets the height wrap its content.
            window?.setLayout(ScreenUtils.dp2px(400f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val lp2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp2.gravity = Gravity.CENTER_VERTICAL
        // A count of 123 is shown as "99+", while 7 is shown as "7".
        if (numInt > 0) {
            requireView().findViewById<ImageView>(R.id.iv_lesson_end_img).setImageResource(R.drawable.lesson_end2)
            requireView().findViewById<LinearLayout>(R.id.llZan).visibility = View.VISIBLE
            var numDisplay = if (numInt > 99) {
                "99+"
            } else {
                numInt.toString()
            }
            // Adds one ImageView per character. For "99+" that is zan_9, zan_9 and then zan_jia.
            for (i in 0..numDisplay.length - 1) {
                val imageView = ImageView(requireContext())
                val numStr = numDisplay.substring(i, i + 1)
                val numInt: Int
                // The plus sign maps to the last array slot; every other character is a single
                // digit, 0 to 9.
                numInt = if ("+" == numStr) {
                    numIntArray.size - 1
                } else {
                    Integer.parseInt(numStr)
                }
                imageView.setImageResource(numIntArray[numInt])
                requireView().findViewById<LinearLayout>(R.id.llZan)
                    .addView(imageView, lp2)
            }
        } else {
            // A count of zero or below shows the other headline image and hides the digit row.
            requireView().findViewById<ImageView>(R.id.iv_lesson_end_img).setImageResource(R.drawable.lesson_end1)
            requireView().findViewById<LinearLayout>(R.id.llZan).visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "LessonEndDialogFragment"
        @JvmStatic
        fun newInstance(numInt: Int, listener: ClassEndListener): LessonEndDialogFragment {
            val args = LessonEndDialogFragment()
            args.arguments = Bundle().apply { putInt("numInt", numInt) }
            args.classEndListener = listener
            return args
        }
    }

    interface ClassEndListener {
        fun afterClassEnd(dialogFragment: DialogFragment)
    }
}
