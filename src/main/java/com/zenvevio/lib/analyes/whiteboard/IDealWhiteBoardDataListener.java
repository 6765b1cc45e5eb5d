/*
 * Callbacks a white board view implements so data handling can reset it, restore its bitmap, draw
 * events and size the view from a ratio or a width.
 */
package com.zenvevio.lib.analyes.whiteboard;

public interface IDealWhiteBoardDataListener {
    void reset();

    void restoreBitmap();

    void draw(WhiteBoardEventBean whiteBoardEventBean);

    int setControlViewWH(double ratio, boolean isVertical, String aaid);

    void setZmlControlViewWH(int sw, boolean isVertical);

    int getViewWidth();

    float getHeightScale();
}
