/*
 * Adds a start point to shapes built from two corners and lets an edit event reshape them.
 * touchMove(event) asks WhiteBoardEditUtil for new geometry by mode, passing the scales, the
 * change data, the stored start and the event point. It stores the first two results as the new
 * start and hands the last two to the subclass's touchMove(x, y).
 */
package com.zenvevio.lib.whiteboard.brush;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public abstract class BaseDoubleDataShape extends AbsShape {
    protected float mStartX;
    protected float mStartY;

    public BaseDoubleDataShape(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        super(aWhiteBoardView, aModelType);
    }

    protected void touchMove(BaseSocketEventFactory event) {
        float[] items = null;
        if (modelType == ModelType.MODEL_RECTANGLE) {
            items = WhiteBoardEditUtil.dealRectangleEdit(event.widthScale, event.heightScale, event.changeBean,
                    mStartX, mStartY, event.x0, event.y0);
        } else if (modelType == ModelType.MODEL_ELLIPSE) {
            items = WhiteBoardEditUtil.dealEllipseEdit(event.widthScale, event.heightScale, event.changeBean,
                    mStartX, mStartY, event.x0, event.y0);
        } else if (modelType == ModelType.MODEL_CIRCLE) {
            items = WhiteBoardEditUtil.dealCircleEdit(event.widthScale, event.heightScale, event.changeBean,
                    mStartX, mStartY, event.x0, event.y0);
        }
        // Modes other than rectangle, ellipse and circle produce no items, so for them the event
        // leaves the shape unchanged.
        if (items != null) {
            mStartX = items[0];
            mStartY = items[1];
            touchMove(items[2], items[3]);
        }
    }
}
