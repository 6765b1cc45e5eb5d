/*
 * Base for editable shapes that can label their points. Given a flat array of x,y pairs, drawMark
 * writes a text label beside each point and draws a ring marker on it. Labels and markers use
 * fresh paints in the event's pen colour, scaled by the event's width and height factors. Nothing
 * is drawn unless the event has a non-empty mark list and its isMark flag is on.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zenvevio.lib.analyes.utils.MarkUtils;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

import java.util.ArrayList;

/**
 * 编辑相关类
 */
public abstract class BaseEditShape extends AbsShape {

    /**
     * Marker radii in unscaled units; drawCircle multiplies them by widthScale, and the inner disc
     * is two units smaller so a coloured rim shows around it.
     */
    public static final int OUTER_CIRCLE_RADIUS = 6;
    public static final int INNER_CIRCLE_RADIUS = OUTER_CIRCLE_RADIUS - 2;
    /**
     * The label sits right of its point by 10 and above it by 6, each scaled.
     */
    public static final int MARK_OFFSET_X = 10;
    public static final int MARK_OFFSET_Y = 6;

    public BaseEditShape(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        super(aWhiteBoardView, aModelType);
    }

    protected void drawMark(Canvas canvas, WhiteBoardToolEditBean event, float[] to) {
        if (event.getMarkInfoList() == null) {
            return;
        }
        Paint paint = getTextPaint(event);
        Paint paintInfo = getPointPaint(event);
        ArrayList<Integer> markInfoList = event.getMarkInfoList();
        if (markInfoList != null && markInfoList.size() > 0) {
            // Steps by pairs, so mark i/2 belongs to point (to[i], to[i+1]); the mark list must
            // hold one entry per pair.
            for (int i = 0; i < to.length; i += 2) {
                if (event.isMark) {
                    // The label is entry mark % 26 of MarkUtils.mMarks, followed by mark / 26 once
                    // that is above zero: mark 3 gives entry 3 alone, mark 27 gives entry 1
                    // followed by 1.
                    String info = MarkUtils.mMarks[markInfoList.get(i / 2) % 26]
                            + (markInfoList.get(i / 2) / 26 > 0 ? markInfoList.get(i / 2) / 26 : "");
                    drawMarkText(canvas, paint, info, to[i], to[i + 1], event.widthScale, event.heightScale);
                    drawPoints(canvas, paintInfo, event, i, to);
                }
            }
        }
    }

    protected void drawPoints(Canvas canvas, Paint paintInfo, WhiteBoardToolEditBean event, int index, float[] to) {
        paintInfo.setColor(parseColor(event.penColor));
        // Draws the coloured outer disc while advancing index past the pair, then the white inner
        // disc reuses index-2 and index-1 for the same point, leaving a ring.
        drawCircle(canvas, OUTER_CIRCLE_RADIUS, paintInfo, to[index++], to[index++], event.widthScale);
        paintInfo.setColor(Color.WHITE);
        drawCircle(canvas, INNER_CIRCLE_RADIUS, paintInfo, to[index - 2], to[index - 1], event.widthScale);
    }

    protected Paint getTextPaint(WhiteBoardToolEditBean event) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(event.penWidth * event.widthScale);
        paint.setTextSize(16 * event.widthScale);
        paint.setColor(parseColor(event.penColor));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        return paint;
    }

    protected Paint getPointPaint(WhiteBoardToolEditBean event) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(event.penWidth * event.widthScale);
        paint.setColor(parseColor(event.penColor));
        paint.setAntiAlias(true);
        return paint;
    }

    protected void drawMarkText(Canvas canvas, Paint paint, String info, float startX, float startY, float widthScale, float heightScale) {
        canvas.drawText(info, startX + (MARK_OFFSET_X * widthScale), startY - (MARK_OFFSET_Y * heightScale), paint);
    }

    protected void drawCircle(Canvas canvas, int radius, Paint paint, float startX, float startY, float widthScale) {
        canvas.drawCircle(startX, startY, radius * widthScale, paint);
    }

}
