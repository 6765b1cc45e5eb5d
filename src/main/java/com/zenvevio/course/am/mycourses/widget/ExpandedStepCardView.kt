/*
 * Builds one expanded step card in the evaluation flow from an inflated layout. showData fills the
 * icon, completion tick, title, intro, background and right button, and the other setters each
 * return this so they can be chained. hideRightBtn sets a flag that showData reads, so it must run
 * before showData to keep the background image from taking the button's click. setPlayBtn passes
 * the lesson bean to the inherited setTestLesson and routes the play button to the inherited
 * goPlayReview.
 */
package com.zenvevio.course.am.mycourses.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.zenvevio.course.am.R
import com.zenvevio.course.am.mycourses.bean.TestLessonBean

/**
 * 测评update代表大卡片
 */
class ExpandedStepCardView : BaseEvaluateView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_step_expanded, this, true)
    }

    /**
     * Read only inside showData. The default false means the background image shares the right
     * button's listener.
     */
    private var hideRightBtn: Boolean = false
    fun showData(
        @DrawableRes iconResId: Int, isCompleted: Boolean, title: String,
        intro: String, @DrawableRes background: Int, btnText: String, btnOnClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.stepIconIv).setBackgroundResource(iconResId)
        findViewById<ImageView>(R.id.stepOkIv).visibility = if (isCompleted) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.expandTitleTv).text = title
        findViewById<TextView>(R.id.expandIntroTv).text = intro
        findViewById<TextView>(R.id.rightBtnTv).text = btnText
        findViewById<TextView>(R.id.rightBtnTv).setOnClickListener(btnOnClickListener)
        findViewById<ImageView>(R.id.expandBgIv).setImageResource(background)
        // Shares the button listener with the background unless hideRightBtn(true) was called
        // earlier; changing the flag after this call does not remove the listener.
        if (!hideRightBtn) findViewById<ImageView>(R.id.expandBgIv).setOnClickListener(btnOnClickListener)
    }

    /**
     * Overrides the intro text set by showData, so call it after showData. color goes straight to
     * setTextColor, so it must be a color value, not a resource id.
     */
    fun setIntroTextView(content: String, color: Int): ExpandedStepCardView {
        findViewById<TextView>(R.id.expandIntroTv).text = content
        findViewById<TextView>(R.id.expandIntroTv).setTextColor(color)
        return this
    }
   fun setRightBottomTv(content: String): ExpandedStepCardView{
        findViewById<TextView>(R.id.rightBottomTv).text = content
        return this
    }


    fun setPlayBtn(showPlayBtn: Boolean, testLessonBean:TestLessonBean?):ExpandedStepCardView{
        // The bean is passed on even when the play button is hidden.
        setTestLesson(testLessonBean)
        findViewById<ImageView>(R.id.playBtn).visibility = if (showPlayBtn) View.VISIBLE else View.GONE
        // The listener is attached only when the button is shown. Hiding it later keeps any
        // earlier listener, but a GONE view receives no taps.
        if (showPlayBtn)findViewById<ImageView>(R.id.playBtn).setOnClickListener { goPlayReview()}
        return this
    }

    /**
     * 隐藏右边的按钮和图片点击事件
     */
    fun hideRightBtn(hideRightBtn: Boolean):ExpandedStepCardView {
        this.hideRightBtn = hideRightBtn
        // Only visibility changes here; any click listener already on the button stays attached.
        findViewById<TextView>(R.id.rightBtnTv).visibility = if (hideRightBtn) View.GONE else View.VISIBLE

        return this
    }
    fun hideTopDividerLine(hidden:Boolean):ExpandedStepCardView{
        findViewById<DividerView>(R.id.topDividerView).visibility = if (hidden) View.GONE else View.VISIBLE
        return this
    }
    /**
     * Unlike the top line, this class offers no way to show the bottom line again.
     */
    fun hideBottomDividerLine():ExpandedStepCardView{
        findViewById<DividerView>(R.id.bottomDividerView).visibility = View.GONE
        return this
    }
    fun setTopDividerLineColor(colorRes:Int):ExpandedStepCardView{
        // The value is passed unchanged to DividerView.setBgColor.
        findViewById<DividerView>(R.id.topDividerView).setBgColor(colorRes)
        return this
    }
    fun setBottomDividerLineColor(colorRes:Int):ExpandedStepCardView{
        findViewById<DividerView>(R.id.bottomDividerView).setBgColor(colorRes)
        return this
    }
}
