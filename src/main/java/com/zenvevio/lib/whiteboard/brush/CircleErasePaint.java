/*
 * Builds an eraser stroke as a chain of filled circles. touchDown starts the path with one circle,
 * each touchMove adds another circle and a line to that point, and drawShape fills the collected
 * path with the inherited paint. The circle radius is radio, which both setRadio and setPaintWinth
 * overwrite.
 */
package com.zenvevio.lib.whiteboard.brush;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

@Deprecated
public class CircleErasePaint extends AbsShape {
    /**
     * Circle radius in path units, 5 until set.
     */
    private float radio = 5;
    protected SerializablePath mPath = new SerializablePath();

    public CircleErasePaint(ControlView parent, int penWidth) {
        super(parent,penWidth);
        mPaint.setStyle(Paint.Style.FILL);
    }
    public void setRadio(int radio){
        this.radio  = radio;
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.addCircle(x, y, radio, Path.Direction.CCW);
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
            mPath.addCircle(x, y, radio, Path.Direction.CW);
            mPath.lineTo(x, y);
    }

    public void pathReset() {
        // Resets every paint setting, including the FILL style set in the constructor.
        mPaint.reset();
    }

    @Override
    public void drawShape(Canvas canvas, boolean performClear) {
        canvas.drawPath(mPath, mPaint);
        // Dropping the path after drawing makes the next stroke start empty.
        if (performClear) {
            mPath.reset();
        }
    }

    @Override
    public IShape create(IWhiteBoardView aView, BaseSocketEventFactory event) {
        return null;
    }

    public void setPaintColor(int penColor) {
        mPaint.setColor(penColor);
    }

    @Override
    public void setPaintWinth(float penWidth) {
        // Width becomes the radius, so a penWidth of 10 gives circles 20 across.
        radio = penWidth;
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
