/*
 * Draws a block of text at a start point with the shared paint, optionally scaled. The text is
 * built from received options rather than from touches. create works out the position, size, scale
 * and content, then draws straight onto the board's canvas. drawShape lays out the text with a
 * StaticLayout on every call.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class Text extends AbsShape {

    /**
     * Nothing is drawn while content is null or empty. scaleX and scaleY stay 0, meaning no
     * scaling, until setScaleXY is called.
     */
    private String content;
    private float startX, startY, scaleX, scaleY;

    public Text(IWhiteBoardView whiteBoardView, int aModelType) {
        super(whiteBoardView, aModelType);
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public IShape create(IWhiteBoardView whiteBoardView, BaseSocketEventFactory options) {
        Text text = new Text(whiteBoardView, ModelType.MODEL_NORMAL);
        TextToolOptionsBean textToolOptionsBean = (TextToolOptionsBean) options;
        text.setPaintColor(textToolOptionsBean.getColor());

        WhiteBoardToolChangeBean changeBean = textToolOptionsBean.changeBean;
        // The start point comes from the width and height scales, any edit change and the original
        // (x0, y0); only result indices 0 and 1 are used.
        float[] startPoint = WhiteBoardEditUtil.dealTextEdit(
                textToolOptionsBean.widthScale,
                textToolOptionsBean.heightScale,
                options.changeBean, textToolOptionsBean.x0, textToolOptionsBean.y0);
        text.touchDown(startPoint[0], startPoint[1]);
        if (changeBean != null) {
            // Every branch sets the text size to getFirst()·textScale. Scale is stored only when
            // at least one change scale is nonzero. Text from the change wins over the original
            // text whenever it is not null.
            if (changeBean.scaleX == 0 && changeBean.scaleY == 0) {
                text.setPaintWinth(textToolOptionsBean.getFirst() * textToolOptionsBean.textScale);
            } else {
                text.setPaintWinth(textToolOptionsBean.getFirst() * textToolOptionsBean.textScale);
                text.setScaleXY(changeBean.scaleX, changeBean.scaleY);
            }
            if (changeBean.text != null) {
                text.setText(changeBean.text);
            } else {
                text.setText(textToolOptionsBean.text);
            }
        } else {
            text.setPaintWinth(textToolOptionsBean.getFirst() * textToolOptionsBean.textScale);
            text.setText(textToolOptionsBean.text);
        }
        // Drawing with revocation true paints the content once and then clears it, so later draws
        // on this object show nothing until setText is called.
        text.drawShape(whiteBoardView.getCanves(), true);
        return text;
    }

    public void setText(String text) {
        this.content = text;
    }

    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void touchDown(float x, float y) {
        startX = x;
        startY = y;
    }

    @Override
    public void touchMove(float x, float y) {

    }

    @Override
    public void drawShape(Canvas canvas, boolean revocation) {
        // A fresh TextPaint copy is made for each draw, so laying out the text leaves mPaint
        // unchanged.
        TextPaint textPaint = new TextPaint(mPaint);
        if (!TextUtils.isEmpty(content)) {
            // At a layout width of 3000 px, the text wraps only past that width or at newline
            // characters.
            StaticLayout staticLayout = new StaticLayout(content, textPaint, 3000, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            canvas.translate(startX, startY);
            // Both factors must be nonzero, so a scale of (2, 0) is skipped instead of flattening
            // the text; save and restore keep the transform from affecting later drawing.
            if (scaleY != 0 && scaleX != 0) {
                canvas.scale(scaleX, scaleY);
            }
            staticLayout.draw(canvas);
            canvas.restore();
        }
        if (revocation) {//撤销 直接清空
            content = "";
        }
    }

    @Override
    public void setPaintWinth(float penSize) {
        // This sets the text size, not the stroke width; the stroke stays at the 1f set in the
        // constructor.
        mPaint.setTextSize(penSize);
    }

    @Override
    public void clearShape() {
        content = "";
    }
}
