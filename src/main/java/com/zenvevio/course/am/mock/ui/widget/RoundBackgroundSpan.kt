/*
 * Draws the span's text over a filled rounded rectangle in the span's own colours and text size.
 * The text layout asks getSize how much width to reserve and then calls draw, which borrows the
 * line's paint for the background and restores its colour afterward.
 */
package com.zenvevio.course.am.mock.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackgroundSpan(val textColor: Int, val backgroundColor: Int,
                          val textSize: Float, val radius: Int,
                          val marginRight: Int) : ReplacementSpan() {

    var textWidth: Float = 0f

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (text == null || text.isEmpty()) {
            return 0
        }
        // Reserved width is the text measured with the line paint, plus radius of padding on each
        // side, plus marginRight; 40px of text with radius 6 and margin 4 gives 56.
        return (paint.measureText(text, start, end) + radius * 2+marginRight).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null || text.isEmpty()) {
            return
        }
        val saveColor = paint.color

        canvas.save()
        paint.color = backgroundColor

        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        val textPaint = Paint(paint)
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
        textWidth = textPaint.measureText(text, start, end) + radius * 2
        val offset = Math.abs(
            textPaint.fontMetrics.top - textPaint.fontMetrics.bottom - (paint.fontMetrics.top - paint.fontMetrics.bottom))

        //让文字居中
        val cHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
        // Vertical centre of the text box; top is negative, so top -30, bottom 8 and baseline 100
        // give 100 - 30 + 19 = 89.
        val baseLineY = textPaint.fontMetrics.top + y + cHeight / 2
        // Moves up by half the height difference between the span's font and the line's font.
        canvas.translate(0f, (-(offset / 2)).toFloat())
        val rect = RectF(x, baseLineY-textWidth/2, x+ textWidth, baseLineY+textWidth/2)
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        canvas.drawText(text.toString(), start,end, x+radius, y.toFloat(), textPaint)
        canvas.restore()
        paint.color = saveColor
    }
}
