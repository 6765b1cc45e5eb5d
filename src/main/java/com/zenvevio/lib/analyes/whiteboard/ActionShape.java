/*
 * Source-only string constants naming white board actions: a clear command prefixed with "!", the
 * drawing tools and shapes, and the snake_case edit actions. Their edit names differ from those in
 * ActionPortraitShape, so any switch on an action string must list both sets, as dealEditData in
 * WhiteBoardEditUtil does.
 */
package com.zenvevio.lib.analyes.whiteboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionShape {
    String CLEAR = "!clear";
    String BRUSH = "brush";//铅笔
    String ERASER = "eraser";//橡皮擦
    String ERASER_RECTANGLE = "eraserrectangle";//矩形橡皮擦
    String TEXT_TOOL = "texttool";    //文本输入工具
    String PRESSUREPEN = "pressurepen";  // 压力笔
    String LINE = "line"; //直线
    String RECTANGLE = "rectangle";//☐
    String TRIANGLE = "triangle";//三角形
    String STAR = "star";        //五星
    String ELLIPSE = "ellipse";//椭圆
    String LINEARROW = "linearrow";    //箭头
    String RECTANGLE_EDIT = "rectangle_edit";       //划线后编辑状态
    String S_TRIANGLE_EDIT = "s_triangle_edit";      //划线后编辑状态
    String S_ELLIPSE_EDIT = "s_ellipse_edit"; //划线后编辑状态
    String CIRCLE_EDIT = "circle_edit";             //划线后编辑状态
    String TEXT_EDIT = "text_edit";                 //划线后编辑状态
    String LINE_EDIT = "line_edit";                 //划线后编辑状态
    String ELLIPSE_EDIT = "ellipse_edit";
    String POLYGON_EDIT = "polygon_edit";           //划线后编辑状态
    String LINEARROW_EDIT = "linearrow_edit";
    String LINEDASH_EDIT = "linedash_edit";
    String EDIT_DELETE = "edit_delete";             //编辑状态，删除
    String EDIT_DELETE_PAGE = "edit_delete_page";      //编辑状态，翻页操作
    String EDIT_REGULAR = "edit_regular";           //编辑状态，拉回操作
    String EDIT_RECOVER = "edit_recover";           //恢复操作
    String COORD_SYS = "coord_sys";
    String TRUE="true";
}
