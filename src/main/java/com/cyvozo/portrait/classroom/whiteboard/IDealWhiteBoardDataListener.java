/*
 * Declares the drawing side the whiteboard code works with: it receives decoded events through
 * draw, is sized from a slide ratio or a zml width, can restore or reset its bitmap, and reports
 * its width and height scale.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;

public interface IDealWhiteBoardDataListener {
    void draw(WhiteBoardPortraitEventBean whiteBoardInfoBean);

    int setControlViewWH(double ratio, boolean isPlay, String buType);

    void restoreBitmap();

    void reset();

    int getViewWidth();

    float getHeightScale();

    void setZmlControlViewWH(int w, boolean fromLoadSlide);
}
