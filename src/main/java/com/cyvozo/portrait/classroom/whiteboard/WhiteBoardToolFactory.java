/*
 * Provides one shared factory that maps tool names to prototype shapes and builds configured
 * shapes from edit options. It also keeps a thread-safe cache of built shapes keyed by action id.
 * create chooses ellipse, circle and line variants from flags on the edit bean; every other key is
 * delegated to its registered prototype. Callers store, look up and remove the results by action
 * id.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitChangeBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.shape.Brush;
import com.cyvozo.portrait.classroom.whiteboard.shape.Circle;
import com.cyvozo.portrait.classroom.whiteboard.shape.EraserEdit;
import com.cyvozo.portrait.classroom.whiteboard.shape.Oval;
import com.cyvozo.portrait.classroom.whiteboard.shape.Rectangle;
import com.cyvozo.portrait.classroom.whiteboard.shape.RectangleEraserEdit;
import com.cyvozo.portrait.classroom.whiteboard.shape.Text;
import com.cyvozo.portrait.classroom.whiteboard.shape.TriangleEdit;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.AbsShape;
import com.zenvevio.lib.whiteboard.brush.IShape;
import com.zenvevio.lib.whiteboard.edit.CircleEdit;
import com.zenvevio.lib.whiteboard.edit.CoordSysEdit;
import com.zenvevio.lib.whiteboard.edit.FocusEllipseEdit;
import com.zenvevio.lib.whiteboard.edit.LineArrowEdit;
import com.zenvevio.lib.whiteboard.edit.LineEdit;
import com.zenvevio.lib.whiteboard.edit.PolygonEdit;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 画图工具工厂类
 */

public class WhiteBoardToolFactory {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built factory.
     */
    private static volatile WhiteBoardToolFactory instance;

    /**
     * Prototypes built with null arguments; create calls their own create to obtain a configured
     * shape, and the map is only written in the constructor.
     */
    private HashMap<String, AbsShape> mShapes = new HashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so putting a null action id or a null shape
     * throws.
     */
    private ConcurrentHashMap<Integer, IShape> cacheShapeMap = new ConcurrentHashMap<>();

    /**
     * Public, so separate instances with their own caches can exist alongside the one from
     * getInstance.
     */
    public WhiteBoardToolFactory() {
        //矩形
        mShapes.put("rectangleEdit", new Rectangle(null));
        //三角形
        mShapes.put("sTriangleEdit", new TriangleEdit(null, 1));
        //坐标系
        mShapes.put("coordSys", new CoordSysEdit(null, 1));
        //线段
        mShapes.put("lineEdit", new LineEdit(null, 1));
        //多边形
        mShapes.put("polygonEdit", new PolygonEdit(null, 1));
        //圆
        mShapes.put("circleEdit", new CircleEdit(null, 1));
        //橡皮擦
        mShapes.put("eraser", new EraserEdit(null, 1));
        //长方形橡皮擦效果
        mShapes.put("eraserRectangle", new RectangleEraserEdit(null, 1));
        //焦点椭圆
        mShapes.put("ellipseEdit", new FocusEllipseEdit(null, 1));
        //文本
        mShapes.put("textEdit", new Text(null));
        //笔刷
        mShapes.put("brush", new Brush(null));
    }

    /**
     * Checks once without the lock and again inside it, so only the first caller builds the
     * instance.
     */
    public static WhiteBoardToolFactory getInstance() {
        if (instance == null) {
            synchronized (WhiteBoardToolFactory.class) {
                if (instance == null) {
                    instance = new WhiteBoardToolFactory();
                }
            }
        }
        return instance;
    }


    /**
     * changeOptions must be a WhiteBoardPortraitEditBean, or the cast throws ClassCastException.
     */
    public IShape create(IWhiteBoardView whiteBoardView, String key, List<WhiteBoardPortraitChangeBean> changes, WhiteBoardToolEditBean changeOptions) {

        WhiteBoardPortraitEditBean editBean = (WhiteBoardPortraitEditBean) changeOptions;
        //椭圆形和圆
        if ("sEllipseEditMessage".equals(key)) {
            // isStandard picks Circle over Oval, and isStyleFill is passed to either one.
            return (editBean.isStandard ? new Circle(null, editBean.isStyleFill) : new Oval(null, editBean.isStyleFill)).create(whiteBoardView, editBean);
        }
        //直线和箭头
        else if ("lineEdit".equals(key)) {
            // lineCategory "1" gives an arrow, "2" gives a LineEdit with 4, and anything else,
            // including null, gives a LineEdit with 1.
            if ("1".equals(editBean.lineCategory))//箭头
                return new LineArrowEdit(null, 1).create(whiteBoardView, editBean);
            else if ("2".equals(editBean.lineCategory))
                return new LineEdit(null, 4).create(whiteBoardView, editBean);
            else
                return new LineEdit(null, 1).create(whiteBoardView, editBean);
        }
        else {
            // An unregistered key gets null from the map, so the call throws NullPointerException.
            return mShapes.get(key).create(whiteBoardView, editBean);
        }
    }


    /**
     * Replaces any shape already stored under the same id.
     */
    public void putShape(Integer actionId, IShape shape) {
        cacheShapeMap.put(actionId, shape);
    }

    /**
     * Returns null when nothing is stored under the id.
     */
    public IShape getShape(Integer actionId) {
        return cacheShapeMap.get(actionId);
    }

    public void removeShape(Integer actionId) {
        cacheShapeMap.remove(actionId);
    }


}
