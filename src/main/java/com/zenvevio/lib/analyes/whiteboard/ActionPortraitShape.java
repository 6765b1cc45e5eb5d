/*
 * Source-only string constants for white board action names in camelCase. Several share a constant
 * name with ActionShape but hold a different string, and dealEditData in WhiteBoardEditUtil
 * accepts both spellings for the rectangle, s-ellipse, text and coordinate-system edits. BRUSH and
 * ERASER hold the same strings in both sets.
 */
package com.zenvevio.lib.analyes.whiteboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionPortraitShape {
    String BRUSH = "brush";//铅笔
    String ERASER = "eraser";//橡皮擦
    String RECTANGLE_EDIT = "rectangleEdit";       //划线后编辑状态
    String S_TRIANGLE_EDIT = "sTriangleEdit";      //划线后编辑状态

    String S_ELLIPSE_EDIT = "sEllipseEditMessage"; //划线后编辑状态
    String CIRCLE_EDIT = "circleEdit";             //划线后编辑状态
    String TEXT_EDIT = "textEdit";                 //划线后编辑状态
    String ELLIPSE_EDIT = "ellipseEdit";           //划线后编辑状态
    String LINE_EDIT = "lineEdit";                 //划线后编辑状态
    String POLYGON_EDIT = "polygonEdit";           //划线后编辑状态
    String EDIT_DELETE = "editDelete";             //编辑状态，删除
    String EDIT_REGULAR = "editRegular";           //编辑状态，拉回操作

    String EDIT_DELETE_PAGE = "editDeletePage";      //编辑状态，翻页操作
    String MIDDLE_DATA = "middleData";             //中间数据
    String COORD_SYS = "coordSys";                 //变化后编辑坐标系
}
