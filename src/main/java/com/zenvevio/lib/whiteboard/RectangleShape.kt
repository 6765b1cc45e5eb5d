/*
 * Builds a rectangle-family shape from a socket event's options, choosing among four shape classes
 * by two flags. The new shape gets its colour and scaled stroke width and starts at the event's
 * first point. It is then stored in WhiteBoardToolFactory under the sender's client id, so the
 * same client's later events can reach it. This instance serves as the prototype registered for
 * the rectangle tool names.
 */
package com.zenvevio.lib.whiteboard

import android.graphics.Canvas

import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean
import com.zenvevio.lib.whiteboard.bean.ModelType
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Rectangle
import com.zenvevio.lib.whiteboard.brush.RectanglesSincere
import com.zenvevio.lib.whiteboard.brush.Square
import com.zenvevio.lib.whiteboard.brush.SquareSincere

class RectangleShape(view: IWhiteBoardView?, model: Int) : AbsShape(view, model) {

    override fun create(whiteBoardView: IWhiteBoardView?, socketEventFactory: BaseSocketEventFactory?): IShape {
        // The event must be a RectangleOptionsBean, or the cast throws ClassCastException.
        val rectangleOptionsBean = socketEventFactory as RectangleOptionsBean
        val shape: IShape
        // second selects the plain (0) or Sincere (any other value) class, third selects rectangle
        // (0) or square; all four variants get MODEL_RECTANGLE.
        shape = if (rectangleOptionsBean.second == 0) {
            if (rectangleOptionsBean.third == 0) {
                Rectangle(whiteBoardView, ModelType.MODEL_RECTANGLE)
            } else {
                Square(whiteBoardView, ModelType.MODEL_RECTANGLE)
            }
        } else {
            if (rectangleOptionsBean.third == 0) {
                RectanglesSincere(whiteBoardView, ModelType.MODEL_RECTANGLE)
            } else {
                SquareSincere(whiteBoardView, ModelType.MODEL_RECTANGLE)
            }
        }
        shape.setPaintColor(rectangleOptionsBean.color)
        // Width is first times penScale, e.g. 2 × 3 = 6; first, x0 and y0 must be non-null, or !!
        // throws NullPointerException.
        shape.setPaintWinth(rectangleOptionsBean.first!! * rectangleOptionsBean.penScale)
        shape.touchDown(rectangleOptionsBean.x0!!, rectangleOptionsBean.y0!!)
        // A shape already cached for the same client id is replaced by this one.
        WhiteBoardToolFactory.putShape(rectangleOptionsBean.clientId, shape)
        return shape
    }

    override fun clearShape() {

    }

    override fun drawShape(canvas: Canvas?, isCleanPath: Boolean) {

    }

    override fun touchDown(startX: Float, startY: Float) {

    }

    override fun touchMove(x: Float, y: Float) {

    }


}
