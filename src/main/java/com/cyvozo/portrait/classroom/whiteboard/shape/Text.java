/*
 * Draws a block of text at a point, with the paint's text size taken from the pen width and an
 * optional x/y scale. touchDown sets the anchor, touchMove is ignored, and drawShape lays the
 * content out with StaticLayout and draws it translated to the anchor. create fills these from a
 * WhiteBoardPortraitEditBean and its optional WhiteBoardToolChangeBean after mapping the point
 * through WhiteBoardEditUtil.dealTextEdit.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.AbsShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * 文本绘图工具
 */

public class Text extends AbsShape {

    private float startX, startY;
    /**
     * A value of zero on either axis means no scaling at draw time; both start at 0.
     */
    private float scaleX, scaleY;
    private String content;

    /**
     * @param canvesView  画图控件，内含有画布
     */
    public Text(IWhiteBoardView canvesView) {
        super(canvesView, 1);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        Text shape = new Text(canvesView);
        WhiteBoardPortraitEditBean whiteBoardEditBean=(WhiteBoardPortraitEditBean)creatBean;
        shape.setPaintColor(whiteBoardEditBean.penColor);
        WhiteBoardToolChangeBean whiteBoardToolChangeBean=whiteBoardEditBean.changeBean;
        float[] points=WhiteBoardEditUtil.dealTextEdit(whiteBoardEditBean.widthScale,whiteBoardEditBean.heightScale,creatBean.changeBean,whiteBoardEditBean.points);
        shape.touchDown(points[0],points[1]);
        if(whiteBoardToolChangeBean!=null){
            if(whiteBoardToolChangeBean.scaleX==0.0f&&whiteBoardToolChangeBean.scaleY==0.0f) {
                shape.setPaintWinth(whiteBoardEditBean.penWidth * whiteBoardEditBean.textScale);
            }else {
                shape.setPaintWinth(whiteBoardEditBean.penWidth * whiteBoardEditBean.textScale);
                shape.setScaleXY(whiteBoardToolChangeBean.scaleX, whiteBoardToolChangeBean.scaleY);
            }
            if(whiteBoardToolChangeBean.text!=null)
                shape.setText(whiteBoardToolChangeBean.text);
            else
                shape.setText(whiteBoardEditBean.text);
        } else{
            shape.setPaintWinth(whiteBoardEditBean.penWidth * whiteBoardEditBean.textScale);
            shape.setText(whiteBoardEditBean.text);
        }
        shape.drawShape(canvesView.getCanves(), true);
        return shape;
    }

    public void setText(String content) {
        this.content = content;
    }

    /**
     * 设置缩放大小
     *
     * @param scaleX 方向x缩放大小
     * @param scaleY 方向y缩放大小
     */
    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void touchDown(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        //文字编辑时忽略move事件
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        // Each draw makes a fresh TextPaint that copies the current colour and text size.
        TextPaint textPaint = new TextPaint(mPaint);
        if (!TextUtils.isEmpty(content)) {
            // With a layout width of 3000 px, longer lines wrap; the spacing multiplier is 1 and
            // no extra spacing is added.
            StaticLayout layout = new StaticLayout(content, textPaint, 3000, Layout.Alignment.ALIGN_NORMAL,
                    1.0F, 0, true);
            // Save and restore keep the translate and scale from carrying over into later drawing
            // on the same canvas. The canvas must be non-null whenever the content is non-empty.
            canvas.save();
            canvas.translate(startX, startY);
            if (scaleY != 0 && scaleX != 0)
                canvas.scale(scaleX, scaleY);
            layout.draw(canvas);
            canvas.restore();
        }
        if (isClear)//文字编辑完成时应及时清空内容
            content = "";
    }

    @Override
    public void setPaintWinth(float paintWinth) {
        mPaint.setTextSize(paintWinth);
    }

    @Override
    public void clearShape() {
        content = "";
    }

}
