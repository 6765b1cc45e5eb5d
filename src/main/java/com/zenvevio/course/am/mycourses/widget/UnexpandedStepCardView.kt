/*
 * A FrameLayout that inflates a step row into itself and offers setters that look up the child
 * views by id on every call, so it keeps no state of its own beyond the inflated views. showData
 * fills the icon, check mark, title, intro and right text. setStepReached and the hide and colour
 * setters then restyle the row. Every method except showData returns this, so calls can be
 * chained.
 */
package com.zenvevio.course.am.mycourses.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R

class UnexpandedStepCardView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Passes null attributes and default style 0, for creating the view from code.
     */
    constructor(context: Context) : this(context, null, 0)

    init {
        // attachToRoot true adds the inflated views as children of this FrameLayout, which is what
        // lets the later findViewById calls on this view find them.
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_step_unexpanded, this, true)
    }

    fun showData(
        @DrawableRes leftIconResId: Int,
        isOk: Boolean,
        title: String,
        intro: String,
        rightText: String,
        onClickListener: OnClickListener?
    ) {
        // The icon is set as the view's background, not its image source.
        findViewById<ImageView>(R.id.stepIconIv).setBackgroundResource(leftIconResId)
        findViewById<ImageView>(R.id.stepOkIv).visibility = if (isOk) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.notExpandTitleTv).text = title
        findViewById<TextView>(R.id.notExpandIntroTv).text = intro
        findViewById<TextView>(R.id.rightTextTv).text = rightText
        // A null listener leaves any listener set earlier in place instead of clearing it.
        onClickListener?.let { findViewById<TextView>(R.id.rightTextTv).setOnClickListener(it) }
    }

    /**
     * A reached step gets a fully opaque icon, a dark title and a visible right text. An unreached
     * step gets the icon at 40% opacity, a grey title and no right text. This also sets the right
     * text's visibility, so whichever of this and hideRightBtn runs last wins.
     */
    fun setStepReached(isReached: Boolean): UnexpandedStepCardView {
        if (isReached) {
            findViewById<ImageView>(R.id.stepIconIv).alpha = 1f
            findViewById<TextView>(R.id.notExpandTitleTv).setTextColor(0xFF333333.toInt())
            findViewById<TextView>(R.id.rightTextTv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.stepIconIv).alpha = 0.4f
            findViewById<TextView>(R.id.notExpandTitleTv).setTextColor(0xFF999999.toInt())
            findViewById<TextView>(R.id.rightTextTv).visibility = View.GONE
        }
        return this
    }

    fun hideRightBtn(hidden: Boolean): UnexpandedStepCardView {
        findViewById<TextView>(R.id.rightTextTv).visibility = if (hidden) View.GONE else View.VISIBLE
        return this
    }

    fun hideTopDividerLine(hidden: Boolean): UnexpandedStepCardView {
        findViewById<DividerView>(R.id.topDividerView).visibility =
            if (hidden) View.GONE else View.VISIBLE
        return this
    }

    /**
     * Unlike the top line, nothing in this class shows the bottom line again once it is hidden.
     */
    fun hideBottomDividerLine(): UnexpandedStepCardView {
        findViewById<DividerView>(R.id.bottomDividerView).visibility = View.GONE
        return this
    }

    fun setIconBottomMargin(margin: Int): UnexpandedStepCardView {
        // The cast requires the icon's parent in the layout to be a ConstraintLayout.
        val layoutParams =
            findViewById<ImageView>(R.id.stepIconIv).layoutParams as ConstraintLayout.LayoutParams
        // The margin argument is in dp and is converted to pixels here, so 8 becomes 8 times the
        // screen density.
        layoutParams.bottomMargin = ScreenUtils.dp2px(margin)
        // Without a new layout pass the changed margin would not show.
        findViewById<ImageView>(R.id.stepIconIv).requestLayout()
        return this
    }

    fun setTopDividerLineColor(color: Int): UnexpandedStepCardView {
        findViewById<DividerView>(R.id.topDividerView).setBgColor(color)
        return this
    }

    fun setBottomDividerLineColor(color: Int): UnexpandedStepCardView {
        findViewById<DividerView>(R.id.bottomDividerView).setBgColor(color)
        return this
    }
}
