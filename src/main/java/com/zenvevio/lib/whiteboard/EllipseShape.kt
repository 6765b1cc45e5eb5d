/*
 * Builds an ellipse-family shape from a socket event. Two flags in the options bean choose one of
 * four shape classes. The new shape is then given its colour and stroke width, started at the
 * event's first point, and cached by client id in WhiteBoardToolFactory so later events for that
 * client can find it.
 */
package com.zenvevio.lib.whiteboard

import android.graphics.Canvas

import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean
import com.zenvevio.lib.whiteboard.bean.ModelType
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.Circle
import com.zenvevio.lib.whiteboard.brush.CircleSincere
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Oval
import com.zenvevio.lib.whiteboard.brush.OvalSincere

class EllipseShape(view: IWhiteBoardView?, model: Int) : AbsShape(view, model) {

    override fun create(whiteBoardView: IWhiteBoardView?, socketEventFactory: BaseSocketEventFactory?): IShape {
        // The event must be an EllipseOptionsBean, or the cast throws ClassCastException.
        val eb = socketEventFactory as EllipseOptionsBean
        val shape: IShape
        // second chooses the plain class (0) or the Sincere class (any other value), and third
        // chooses oval (0) or circle; for example, second=0 and third=1 give a Circle with
        // MODEL_CIRCLE.
        shape = if (eb.second == 0) {
            if (eb.third == 0) {
                Oval(whiteBoardView, ModelType.MODEL_ELLIPSE)
            } else {
                Circle(whiteBoardView, ModelType.MODEL_CIRCLE)
            }
        } else {
            if (eb.third == 0) {
                OvalSincere(whiteBoardView, ModelType.MODEL_ELLIPSE)
            } else {
                CircleSincere(whiteBoardView, ModelType.MODEL_ELLIPSE)
            }
        }

        shape.setPaintColor(eb.three)
        // Width is first times penScale, e.g. 4 × 1.5 = 6; first, x0 and y0 must be non-null, or
        // !! throws NullPointerException.
        shape.setPaintWinth(eb.first!! * eb.penScale)
        shape.touchDown(eb.x0!!, eb.y0!!)
        WhiteBoardToolFactory.putShape(eb.clientId, shape)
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
