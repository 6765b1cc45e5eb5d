/*
 * Rebuilds a closed polygon from an edit event. The factory method passes the dealEdit result
 * straight to setPointsList as a flat array of x,y pairs and draws once. touchDown and touchMove
 * do nothing, so the shape comes only from that array, and drawShape rebuilds the path from it on
 * every call.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.bean.PointBean;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

import java.util.ArrayList;
import java.util.List;

public class PolygonEdit extends BaseEditShape {
    protected Path mPath = new Path();
    /**
     * Holds flat coordinates, with x at even indexes and y at odd ones. The array must have even
     * length, since drawShape reads index i+1 for each even i.
     */
    private float[] mPointsList;
    private float mWidthScale;
    private float mHeightScale;

    public PolygonEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        PolygonEdit polygon = new PolygonEdit(mView, ModelType.MODEL_NORMAL);
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        polygon.setPaintColor(eventBean.penColor);
        polygon.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        polygon.setPointsList(made, eventBean.widthScale, eventBean.heightScale);
        polygon.drawShape(mView.getCanves(), true);
        drawMark(mView.getCanves(), eventBean, made);
        return polygon;
    }

    @Override
    public void touchDown(float x, float y) {
    }

    @Override
    public void touchMove(float x, float y) {
    }

    public void setPointsList(float[] pointsList, float widthScale, float heightScale) {
        mPointsList = pointsList;
        this.mWidthScale = widthScale;
        this.mHeightScale = heightScale;
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        // 获取list
        if (mPointsList == null) {
            // There is nothing to draw until setPointsList has run.
            return;
        }
        List<PointBean> pointBeens = new ArrayList<>();
        // Pairs up the coordinates: [0,0, 10,0, 10,10] gives three points, which become a right
        // triangle once the path is closed.
        for (int i = 0; i < mPointsList.length; i += 2) {
            PointBean pointBean = new PointBean(mPointsList[i], mPointsList[i + 1]);
            pointBeens.add(pointBean);
        }
        mPath.reset();
        for (int i = 0; i < pointBeens.size(); i++) {
            PointBean pointBean = pointBeens.get(i);
            // The first point starts the path, each later point adds an edge, and close adds the
            // edge back to the start. An empty array yields an empty path.
            if (i == 0) {
                mPath.moveTo(pointBean.x, pointBean.y);
            } else {
                mPath.lineTo(pointBean.x, pointBean.y);
            }
        }
        mPath.close();
        // The delete flag is ignored, so the path stays and each draw repeats it.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

}
