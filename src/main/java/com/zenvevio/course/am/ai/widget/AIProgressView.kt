/*
 * Draws a five-segment horizontal progress bar 4dp tall. The first `line` segments are painted as
 * one gradient stroke, with the gaps between them cut out by a clearing paint, and the other
 * segments are drawn in translucent white. onMeasure works out the segment width, onDraw reads it,
 * and setLine changes how many segments are filled.
 */
package com.zenvevio.course.am.ai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R

class AIProgressView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, 0) {
    private var mWidth = 0
    private val space = ScreenUtils.dp2px(4f)
    private var normalPaint = Paint()
    private var countPaint = Paint()
    private var deletePaint = Paint()
    private var lineWidth = 0f
    private val count = 5
    private var line = 1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), ScreenUtils.dp2px(4f))
        mWidth = measuredWidth
        // Integer division of the width left after four gaps; for example, a 100px width and 4px
        // space give (100-16)/5 = 16px per segment, and any remainder is left unused.
        lineWidth = ((mWidth - (count - 1) * space) / count).toFloat()
    }

    init {
        // Strokes are centred on y=0, so only the lower half of this 8dp width falls inside the
        // 4dp-high view.
        normalPaint.strokeWidth = ScreenUtils.dp2px(8f).toFloat()
        normalPaint.color = resources.getColor(R.color.white_24)
        countPaint.strokeWidth = ScreenUtils.dp2px(8f).toFloat()
        deletePaint.strokeWidth = ScreenUtils.dp2px(8f).toFloat()
        deletePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The software layer lets deletePaint's CLEAR mode erase pixels of the gradient stroke
        // already drawn in this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Values above count are stored but do not trigger a redraw.
     */
    fun setLine(line: Int) {
        this.line = line
        if (this.line <= count) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for (i in line..count) {
            canvas?.drawLine(0f + (lineWidth + space) * i, 0f, lineWidth * (i + 1) + space * i, 0f, normalPaint)
        }
        countPaint.shader = LinearGradient(0f, 0f, lineWidth * line + (line - 1) * space, 0f,
                this.resources.getColor(R.color.color_3fabff), this.resources.getColor(R.color.color_00d4c6), Shader.TileMode.CLAMP)
        canvas?.drawLine(0f, 0f, lineWidth * line + (line - 1) * space, 0f, countPaint)
        for (i in 1..line) {
            if (i != 1) {
                // Clears the gap before segment i-1; for i=2 that is 16 to 20, so the gradient
                // shows as separate pieces.
                canvas?.drawLine((i - 1) * (lineWidth + space) - space, 0f, (i - 1) * (lineWidth + space), 0f, deletePaint)
            }
        }
    }
}
