/*
 * Turns a shape's normalized points plus an optional edit record into view coordinates, and merges
 * incoming edit records into a white board event. Each deal*Edit method first calls isNoChange,
 * which, when there is no edit record, scales even indices by the background width and odd ones by
 * the height. With a record, the methods rebuild the points from its move, delta and scale values,
 * treating scaleX and scaleY both 0 as no scaling. dealEditData writes into the change bean
 * attached to the event's options, creating the options and the bean if absent, so later deal*Edit
 * calls that read that bean see the edit.
 */
package com.zenvevio.lib.analyes.whiteboard;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.ShapeEndBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

public class WhiteBoardEditUtil {

    /**
     * Applies scale, then offset, in normalized units, then maps to view size. For example, x 0.2
     * with scaleX 2, dx 0.1 and width 1000 gives (0.4 + 0.1) * 1000 = 500.
     */
    public static float[] dealEdit(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float[] points) {

        float[] toolPoints = new float[points.length];

        if (isNoChange(scaleBGWidth, scaleBGHeight, changeInfo, toolPoints, points)) {
            return toolPoints;
        }
        float dx = changeInfo.dx;
        float dy = changeInfo.dy;
        float scaleX = 1, scaleY = 1;
        if (!(changeInfo.scaleX == 0 && changeInfo.scaleY == 0)) {
            // 两者都为0时比例保持为1
            scaleX = changeInfo.scaleX;
            scaleY = changeInfo.scaleY;
        }
        // If only one of the two scales is 0, that axis collapses to its offset alone.
        for (int i = 0; i < points.length; i++) {
            if (i % 2 == 0) {
                toolPoints[i] = (points[i] * scaleX + dx) * scaleBGWidth;
            } else {
                toolPoints[i] = (points[i] * scaleY + dy) * scaleBGHeight;
            }
        }
        return toolPoints;
    }

    /**
     * Only the anchor moves: the first two entries become the moved point in view units and any
     * later entries stay 0. points must hold at least two values.
     */
    public static float[] dealTextEdit(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float... points) {
        float[] toolPoints = new float[points.length];
        if (isNoChange(scaleBGWidth, scaleBGHeight, changeInfo, toolPoints, points)) {
            return toolPoints;
        }
        toolPoints[0] = changeInfo.moveX * scaleBGWidth;
        toolPoints[1] = changeInfo.moveY * scaleBGHeight;
        return toolPoints;
    }

    /**
     * Keeps the original box size, scaled, and puts its first corner at moveX, moveY. For example,
     * points (0.1, 0.1, 0.3, 0.2) with scale 1, move (0.5, 0.5) and a 1000x500 board give (500,
     * 250, 700, 300). points needs at least four values.
     */
    public static float[] dealRectangleEdit(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float... points) {
        float[] toolPoints = new float[points.length];
        if (isNoChange(scaleBGWidth, scaleBGHeight, changeInfo, toolPoints, points)) {
            return toolPoints;
        }
        float scaleX = 1, scaleY = 1;
        if (!(changeInfo.scaleX == 0 && changeInfo.scaleY == 0)) {
            // 两者都为0时比例保持为1
            scaleX = changeInfo.scaleX;
            scaleY = changeInfo.scaleY;
        }
        float width = Math.abs(points[2] - points[0]);
        float height = Math.abs(points[3] - points[1]);
        toolPoints[0] = changeInfo.moveX * scaleBGWidth;
        toolPoints[1] = changeInfo.moveY * scaleBGHeight;
        toolPoints[2] = (changeInfo.moveX + width * scaleX) * scaleBGWidth;
        toolPoints[3] = (changeInfo.moveY + height * scaleY) * scaleBGHeight;
        return toolPoints;
    }

    /**
     * Fills toolPoints as a side effect and returns true only when the change record is null.
     * Otherwise toolPoints stays all zero for the caller to fill.
     */
    private static boolean isNoChange(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float[] toolPoints, float[] points) {
        if (changeInfo == null) {
            for (int i = 0; i < points.length; i++) {
                if (i % 2 == 0) {
                    toolPoints[i] = points[i] * scaleBGWidth;
                } else {
                    toolPoints[i] = points[i] * scaleBGHeight;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Treats moveX, moveY as the centre and a, b as half the original box, scaled, then returns
     * the bounding box. For example, a box 0.4 wide moved to 0.5 spans x from 0.3 to 0.7 before
     * mapping.
     */
    public static float[] dealEllipseEdit(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float... points) {
        float[] toolPoints = new float[points.length];
        if (isNoChange(scaleBGWidth, scaleBGHeight, changeInfo, toolPoints, points)) {
            return toolPoints;
        }
        float a = Math.abs(points[2] - points[0]) / 2;
        float b = Math.abs(points[3] - points[1]) / 2;
        if (!(changeInfo.scaleX == 0 && changeInfo.scaleY == 0)) {
            a = a * changeInfo.scaleX;
            b = b * changeInfo.scaleY;
        }
        toolPoints[0] = (changeInfo.moveX - a) * scaleBGWidth;
        toolPoints[1] = (changeInfo.moveY - b) * scaleBGHeight;
        toolPoints[2] = (changeInfo.moveX + a) * scaleBGWidth;
        toolPoints[3] = (changeInfo.moveY + b) * scaleBGHeight;
        return toolPoints;
    }

    /**
     * The radius is half the shorter side of the original box and scales by scaleX alone. For
     * example, sides 0.4 and 0.2 give r 0.1, and scaleX 3 makes it 0.3 around moveX, moveY.
     */
    public static float[] dealCircleEdit(float scaleBGWidth, float scaleBGHeight, WhiteBoardToolChangeBean changeInfo, float... points) {
        float[] toolPoints = new float[points.length];
        if (isNoChange(scaleBGWidth, scaleBGHeight, changeInfo, toolPoints, points)) {
            return toolPoints;
        }
        float r = Math.min(Math.abs(points[2] - points[0]), Math.abs(points[3] - points[1])) / 2;
        if (!(changeInfo.scaleX == 0 && changeInfo.scaleY == 0)) {
            r = r * changeInfo.scaleX;
        }
        toolPoints[0] = (changeInfo.moveX - r) * scaleBGWidth;
        toolPoints[1] = (changeInfo.moveY - r) * scaleBGHeight;
        toolPoints[2] = (changeInfo.moveX + r) * scaleBGWidth;
        toolPoints[3] = (changeInfo.moveY + r) * scaleBGHeight;
        return toolPoints;
    }


    public static void dealEditData(String action, WhiteBoardEventBean whiteBoardEventBean, WhiteBoardToolChangeBean changeInfo) {
        // Creates a ShapeEndBean when the event has no options, so there is always a change bean
        // to write into.
        if (whiteBoardEventBean.getActionOptions() == null) {
            whiteBoardEventBean.setActionOptions(new ShapeEndBean());
        }
        BaseSocketEventFactory o = (BaseSocketEventFactory) whiteBoardEventBean.getActionOptions();
        WhiteBoardToolChangeBean shapEditData = o.changeBean;
        if (shapEditData == null) {
            shapEditData = new WhiteBoardToolChangeBean();
            o.changeBean = shapEditData;
        }
        // changeInfo.type decides what is copied: 1 also copies scale, 2 edits single points, and
        // 3 also copies text.
        boolean isObj = changeInfo.type == 1;
        boolean isPoints = changeInfo.type == 2;
        boolean isText = changeInfo.type == 3;
        // type stays -1 unless the action is one of the six listed. The check below only tests
        // whether a mapping was found, not which code it got.
        int type = -1;
        switch (action) {
            case ActionShape.RECTANGLE_EDIT:
                type = 1;
                break;
            case ActionShape.S_ELLIPSE_EDIT:
                type = 4;
                break;
            case ActionShape.TEXT_EDIT:
                type = 2;
                break;
            case ActionPortraitShape.RECTANGLE_EDIT:
                type = 5;
                break;
            case ActionPortraitShape.S_ELLIPSE_EDIT:
                type = 1;
                break;
            case ActionPortraitShape.TEXT_EDIT:
                type = 3;
                break;
        }
        // Mapped edits store an absolute position, which the rectangle, ellipse, circle and text
        // methods use as the new anchor.
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            shapEditData.moveX = changeInfo.moveX;
            shapEditData.moveY = changeInfo.moveY;
            if (isObj) {
                shapEditData.scaleX = changeInfo.scaleX;
                shapEditData.scaleY = changeInfo.scaleY;
            }
            if (isText) {
                shapEditData.text = changeInfo.text;
            }
        } else if (isPoints) {
            // Point edits need the options to be a WhiteBoardToolEditBean, or this cast throws
            // ClassCastException.
            WhiteBoardToolEditBean editBean = (WhiteBoardToolEditBean) o;
            // For coordinate-system actions, changeIndex 2 and 3 write x0 and y0 from moveX and
            // moveY; any index other than 0 to 3 changes nothing.
            if (ActionShape.COORD_SYS.equals(action)|| ActionPortraitShape.COORD_SYS.equals(action)) {
                if (changeInfo.changeIndex == 0) {//y1
                    shapEditData.moveY = changeInfo.moveY;
                } else if (changeInfo.changeIndex == 1) {//x1
                    shapEditData.moveX = changeInfo.moveX;
                } else if (changeInfo.changeIndex == 2) {//x2
                    shapEditData.x0 = changeInfo.moveX;
                } else if (changeInfo.changeIndex == 3) {//y2
                    shapEditData.y0 = changeInfo.moveY;
                }
            } else if (changeInfo.changeIndex * 2 + 1 < editBean.points.length) {
                editBean.points[changeInfo.changeIndex * 2] = changeInfo.moveX;
                editBean.points[changeInfo.changeIndex * 2 + 1] = changeInfo.moveY;
            }
        } else {
            // Any other edit is a relative move, stored as dx, dy, which dealEdit adds after
            // scaling.
            shapEditData.dx = changeInfo.moveX;
            shapEditData.dy = changeInfo.moveY;
            if (isObj) {
                shapEditData.scaleX = changeInfo.scaleX;
                shapEditData.scaleY = changeInfo.scaleY;
            }
        }
    }
}
