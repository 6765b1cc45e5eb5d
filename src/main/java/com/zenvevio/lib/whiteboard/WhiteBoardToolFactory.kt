/*
 * Maps tool action names to prototype shapes and keeps a per-client cache of shapes in progress.
 * create puts the change list on the socket event and hands it to the prototype registered under
 * the action name. Prototype create methods, such as those of RectangleShape and EllipseShape,
 * store the new shape with putShape. Later calls read or drop it with getShape and removeShape,
 * and unAttach empties the whole cache.
 */
package com.zenvevio.lib.whiteboard

import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean
import com.zenvevio.lib.whiteboard.bean.ModelType
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.Brush
import com.zenvevio.lib.whiteboard.brush.Eraser
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Line
import com.zenvevio.lib.whiteboard.brush.LineArrow
import com.zenvevio.lib.whiteboard.brush.RectangleEraser
import com.zenvevio.lib.whiteboard.brush.Star
import com.zenvevio.lib.whiteboard.brush.Text
import com.zenvevio.lib.whiteboard.brush.Triangle
import com.zenvevio.lib.whiteboard.edit.CircleEdit
import com.zenvevio.lib.whiteboard.edit.CoordSysEdit
import com.zenvevio.lib.whiteboard.edit.FocusEllipseEdit
import com.zenvevio.lib.whiteboard.edit.LineArrowEdit
import com.zenvevio.lib.whiteboard.edit.LineEdit
import com.zenvevio.lib.whiteboard.edit.PolygonEdit

import java.util.concurrent.ConcurrentHashMap

/**
 * 工具工厂类
 *
 */
object WhiteBoardToolFactory {

    /**
     * Filled once in init. Several names share one instance, e.g. "brush" and "pressurepen" both
     * resolve to the same Brush object.
     */
    private var mFactorys: HashMap<String, AbsShape> = HashMap(22)
    private var whiteBoardView: IWhiteBoardView? = null
    /**
     * ConcurrentHashMap allows access from several threads without outside locking. It holds at
     * most one shape per client id.
     */
    private val cachShapeMap = ConcurrentHashMap<Int, IShape>()

    init {
        // Prototypes get a null view and model 0, except that linedash_edit gets MODEL_DASH; the
        // real view reaches them as an argument to create.
        mFactorys["line"] = Line(null, 0)
        mFactorys["linearrow"] = LineArrow(null, 0)
        mFactorys["eraser"] = Eraser(null, 0)
        mFactorys["eraserrectangle"] = RectangleEraser(null, 0)
        mFactorys["star"] = Star(null, 0)

        val shape3 = Brush(null, 0)
        mFactorys["brush"] = shape3
        mFactorys["pressurepen"] = shape3

        val shape4 = Triangle(null, 0)
        mFactorys["triangle"] = shape4
        mFactorys["s_triangle_edit"] = shape4

        val shape5 = RectangleShape(null, 0)
        mFactorys["rectangle"] = shape5
        mFactorys["rectangle_edit"] = shape5

        val shape6 = EllipseShape(null, 0)
        mFactorys["ellipse"] = shape6
        mFactorys["s_ellipse_edit"] = shape6

        val shape2 = Text(null, 0)
        mFactorys["texttool"] = shape2
        mFactorys["text_edit"] = shape2

        mFactorys["line_edit"] = LineEdit(null, 0)
        mFactorys["linedash_edit"] = LineEdit(null, ModelType.MODEL_DASH)
        mFactorys["linearrow_edit"] = LineArrowEdit(null, 0)
        mFactorys["ellipse_edit"] = FocusEllipseEdit(null, 0)
        mFactorys["coord_sys"] = CoordSysEdit(null, 0)
        mFactorys["circle_edit"] = CircleEdit(null, 0)
        mFactorys["polygon_edit"] = PolygonEdit(null, 0)
    }


    fun create(whiteBoardView: IWhiteBoardView,
               actionName: String,
               changeBeanList: List<WhiteBoardToolChangeBean>,
               baseSocketEventFactory: BaseSocketEventFactory
    ): IShape {
        // The change list is set before delegation so the prototype's create can read it from the
        // same event object.
        baseSocketEventFactory.changeBeanList = changeBeanList
        // actionName must be a registered key: an unknown name yields null, and the cast to the
        // non-null IShape then throws instead of returning.
        return mFactorys[actionName]?.create(whiteBoardView, baseSocketEventFactory) as IShape
    }

    fun unAttach() {
        // Removes every client's cached shape at once.
        cachShapeMap.clear()
    }

    fun putShape(clientId: Int, shape: IShape) {
        cachShapeMap[clientId] = shape
    }

    /**
     * Returns null when no shape is cached for that client id.
     */
    fun getShape(clientId: Int) = cachShapeMap[clientId]

    fun removeShape(clientId: Int) {
        cachShapeMap.remove(clientId)
    }


}
