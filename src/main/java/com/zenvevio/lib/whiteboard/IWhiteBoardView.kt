/*
 * The contract a whiteboard view implements, so shapes can reach its canvas, pen, eraser and text
 * settings and ask for a redraw of one rectangle.
 */
package com.zenvevio.lib.whiteboard

import android.graphics.Canvas
import android.graphics.Rect

/**
 * 白板界面，作为View与Model间的桥梁，解耦双方联系
 *
 */
interface IWhiteBoardView {

    fun getCanves(): Canvas

    fun getPenWidth(): Float

    fun setPenWidth(penWidth: Float)

    fun setPenColor(penColor: String)

    fun refresh(rect: Rect)


    fun setEraserWidth(eraserWidth: Float)

    fun getTextSize(): Float

    fun setTextSize(textSize: Int)
}
