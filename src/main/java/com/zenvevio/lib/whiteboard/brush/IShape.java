/*
 * Common contract for drawable shapes: paint colour and width setters, down and move input,
 * drawing with an optional reset, and clearing.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

public interface IShape {

    void setPaintColor(String color);

    void setPaintWinth(float width);

    void touchDown(float startX, float startY);

    void touchMove(float endX, float endY);

    void drawShape(Canvas canvas, boolean isClear);

    void clearShape();
}
