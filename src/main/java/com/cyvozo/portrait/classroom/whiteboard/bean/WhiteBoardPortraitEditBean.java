/*
 * Converts a whiteboard drawing message into a WhiteBoardPortraitEditBean holding pen width,
 * colour, shape flags and a flat coordinate array. create switches on the event string against
 * ActionShape keys and reads only the protobuf sub-message that matches the event. An unmatched
 * event returns a bean with defaults only. Both toList helpers flatten coordinates into x,y pairs.
 * Only the brush, rectangle and eraser cases pass the bean in, so only those update isEnd from the
 * coordinate designators.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.action.ActionShape;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

import java.util.List;

public class WhiteBoardPortraitEditBean extends WhiteBoardToolEditBean {
    /**
     * 是否是标准图形
     */
    public boolean isStandard;
    /**
     * 是否填充样式（标准图形）
     */
    public boolean isStyleFill;

    /**
     * 文字编辑内容
     */
    public String text;
    /**
     * 线条类别
     */
    public String lineCategory;

    /**
     * Reflects the designator of the last coordinate in brush, rectangle and eraser messages. It
     * stays false for every other shape.
     */
    public boolean isEnd;

    public WhiteBoardPortraitEditBean create(WhiteBoardMessagesPb.WhiteBoardMessage data) {
        // A fresh bean is built on each call, so create never changes the instance it is called
        // on.
        WhiteBoardPortraitEditBean bean = new WhiteBoardPortraitEditBean();
        switch (data.getEvent()) {
            case ActionShape.BRUSH:
                WhiteBoardMessagesPb.BrushMessage brushMessage = data.getBrush();
                bean.penWidth = brushMessage.getWidth();
                bean.penColor = brushMessage.getColor();
                bean.points = toList(bean, brushMessage.getIndexList());
                break;
            case ActionShape.CIRCLE_EDIT:
                WhiteBoardMessagesPb.CircleEditMessage circleEdit = data.getCircleEdit();
                bean.penWidth = circleEdit.getWidth();
                bean.penColor = circleEdit.getColor();
                // show is an integer flag; only the value 1 sets isMark, and any other value
                // clears it.
                bean.isMark = circleEdit.getShow() == 1;
                bean.points = toList(circleEdit.getIndexList());
                break;
            case ActionShape.TEXT_EDIT:
                WhiteBoardMessagesPb.TextEditMessage textEdit = data.getTextEdit();
                bean.penWidth = textEdit.getSize();
                bean.penColor = textEdit.getColor();
                // Text comes only from the text-edit message; for text, the pen width holds the
                // font size.
                bean.text = textEdit.getText();
                bean.points = toList(textEdit.getIndexList());
                break;
            case ActionShape.ELLIPSE_EDIT:
                WhiteBoardMessagesPb.EllipseEditMessage ellipseEdit = data.getEllipseEdit();
                bean.penWidth = ellipseEdit.getWidth();
                bean.penColor = ellipseEdit.getColor();
                bean.isMark = ellipseEdit.getShow() == 1;
                bean.points = toList(ellipseEdit.getIndexList());
                break;
            case ActionShape.COORD_SYS:
                WhiteBoardMessagesPb.CoordSysMessage coordSys = data.getCoordSys();
                bean.penWidth = coordSys.getWidth();
                bean.penColor = coordSys.getColor();
                // Coordinate systems are never marked, whatever the message contains.
                bean.isMark = false;
                bean.points = toList(coordSys.getIndexList());
                break;
            case ActionShape.RECTANGLE_EDIT:
                WhiteBoardMessagesPb.RectangleEditMessage rectangleEdit = data.getRectangleEdit();
                bean.penWidth = rectangleEdit.getWidth();
                bean.penColor = rectangleEdit.getColor();
                // fill and standard are integer flags, and only 1 counts as true. For example,
                // fill 1 with standard 0 gives a filled shape that is not standard.
                bean.isStyleFill = rectangleEdit.getFill() == 1;
                bean.isStandard = rectangleEdit.getStandard() == 1;
                bean.points = toList(bean, rectangleEdit.getIndexList());
                break;
            case ActionShape.ERASER:
                WhiteBoardMessagesPb.EraserMessage eraser = data.getEraser();
                // For erasers, penWidth holds the delete type rather than a stroke width. No
                // colour is read, so penColor stays as the new bean sets it.
                bean.penWidth = eraser.getDeleteType();
                bean.points = toList(bean, eraser.getIndexList());
                break;
            case ActionShape.ERASER_RECTANGLE:
                WhiteBoardMessagesPb.EraserRectangleMessage eraserRectangle = data.getEraserRectangle();
                bean.penWidth = eraserRectangle.getDeleteType();
                // The rectangle eraser uses the overload without the bean, so its isEnd stays
                // false.
                bean.points = toList(eraserRectangle.getIndexList());
                break;
            case ActionShape.LINE_EDIT:
                WhiteBoardMessagesPb.LineEditMessage lineEdit = data.getLineEdit();
                bean.penWidth = lineEdit.getWidth();
                bean.penColor = lineEdit.getColor();
                bean.isMark = (lineEdit.getShow() == 1);
                // The line category string is copied unchanged for the consumer to interpret.
                bean.lineCategory = lineEdit.getLineCategory();
                bean.points = toList(lineEdit.getIndexList());
                break;
            case ActionShape.POLYGON_EDIT:
                WhiteBoardMessagesPb.PolygonEditMessage polygonEdit = data.getPolygonEdit();
                bean.penWidth = polygonEdit.getWidth();
                bean.penColor = polygonEdit.getColor();
                bean.isMark = (polygonEdit.getShow() == 1);
                bean.points = toList(polygonEdit.getIndexList());
                break;
            // The event key for this case is "sEllipseEditMessage", so only messages carrying that
            // exact string reach it.
            case ActionShape.S_ELLIPSE_EDIT:// 椭圆编辑
                WhiteBoardMessagesPb.SEllipseEditMessage sEllipseEditMessage = data.getSEllipseEditMessage();
                bean.penWidth = sEllipseEditMessage.getWidth();
                bean.penColor = sEllipseEditMessage.getColor();
                bean.isStyleFill = sEllipseEditMessage.getFill() == 1;
                bean.isStandard = sEllipseEditMessage.getStandard() == 1;
                bean.points = toList(sEllipseEditMessage.getIndexList());
                break;
            case ActionShape.S_TRIANGLE_EDIT:// 三角形编辑
                WhiteBoardMessagesPb.STriangleEditMessage sTriangleEdit = data.getSTriangleEdit();
                bean.penWidth = sTriangleEdit.getWidth();
                bean.penColor = sTriangleEdit.getColor();
                bean.isStyleFill = sTriangleEdit.getFill() == 1;
                // Triangles read fill but not standard, so isStandard stays false for them.
                bean.points = toList(sTriangleEdit.getIndexList());
                break;
            // Unmatched events fall through here without error and return a bean whose fields keep
            // their defaults.
            default:

        }

        return bean;
    }

    /**
     * Flattens the coordinates into x0, y0, x1, y1 and so on. For example, (3,4) then (5,6) gives
     * {3, 4, 5, 6}. When bean is non-null, isEnd is overwritten at every coordinate, so only the
     * last one's designator counts. An empty list gives a zero-length array and leaves isEnd as it
     * was.
     */
    private float[] toList(WhiteBoardPortraitEditBean bean, List<WhiteBoardMessagesPb.CoordinateIndexMessage> list) {
        float[] points = new float[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            WhiteBoardMessagesPb.CoordinateIndexMessage index = list.get(i);
            points[i * 2] = index.getPointX();
            points[i * 2 + 1] = index.getPointY();
            if (bean != null) {
                // Only a designator equal to the string "1" marks the end; any other value clears
                // the flag.
                bean.isEnd = "1".equals(index.getDesignator());
            }
        }
        return points;
    }

    /**
     * Overload for shapes that track no end flag; passing null leaves isEnd untouched.
     */
    private float[] toList(List<WhiteBoardMessagesPb.CoordinateIndexMessage> list) {
        return toList(null, list);
    }
}
