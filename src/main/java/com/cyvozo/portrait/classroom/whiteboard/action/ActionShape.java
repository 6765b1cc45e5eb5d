/*
 * Holds the event keys for whiteboard drawing and editing actions.
 * WhiteBoardPortraitEditBean.create uses many of these as switch cases against the incoming
 * message's event string, so each value must match that text exactly. WhiteBoardPortraitChangeBean
 * matches the same texts as EDIT_REGULAR and EDIT_DELETE, but as string literals, so changing a
 * value here does not update those cases.
 */
package com.cyvozo.portrait.classroom.whiteboard.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionShape {
    //笔刷
    String BRUSH = "brush";
    //圆编辑
    String CIRCLE_EDIT = "circleEdit";
    //文本编辑
    String TEXT_EDIT = "textEdit";
    //编辑删除
    String EDIT_DELETE = "editDelete";
    //编辑页面删除
    String EDIT_DELETE_PAGE = "editDeletePage";
    //编辑纠正
    String EDIT_REGULAR = "editRegular";
    //椭圆编辑
    String ELLIPSE_EDIT = "ellipseEdit";
    //坐标系
    String COORD_SYS = "coordSys";
    //矩形编辑
    String RECTANGLE_EDIT = "rectangleEdit";
    //橡皮
    String ERASER = "eraser";
    //橡皮矩形
    String ERASER_RECTANGLE = "eraserRectangle";
    //线编辑
    String LINE_EDIT = "lineEdit";
    //多边形编辑
    String POLYGON_EDIT = "polygonEdit";
    //S椭圆编辑
    String S_ELLIPSE_EDIT = "sEllipseEditMessage";
    //S三角形编辑
    String S_TRIANGLE_EDIT = "sTriangleEdit";
    //中间数据
    String MIDDLE_DATA = "middleData";
}
