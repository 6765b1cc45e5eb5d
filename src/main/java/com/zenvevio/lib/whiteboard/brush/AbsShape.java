/*
 * Base for drawable shapes, owning the Paint each shape draws with plus the view and mode it was
 * built for. The constructor sets up a round, anti-aliased stroke sized from the view's pen width,
 * then adapts it by mode: erase mode paints gray with a CLEAR transfer mode, and dash mode adds a
 * 15-on, 15-off dash. Subclasses hold the geometry, and colour and width can change later through
 * the shared setters.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbsShape implements IShape {

    protected Paint mPaint;
    protected IWhiteBoardView mView;
    protected int modelType;

    public AbsShape(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        mView = aWhiteBoardView;
        modelType = aModelType;
        mPaint = new Paint();
        // Without a view the paint keeps its defaults, because the pen width would have to come
        // from the view.
        if (mView == null) {
            return;
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(aModelType == ModelType.MODEL_ERASE ? Color.GRAY : Color.parseColor("#000000"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mView.getPenWidth());
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (aModelType == ModelType.MODEL_ERASE) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (modelType == ModelType.MODEL_DASH) {
            mPaint.setPathEffect(new DashPathEffect(new float[]{15f, 15f}, 0));
        }
    }

    /**
     * 设置画笔颜色
     *
     * @param color
     */
    @Override
    public void setPaintColor(String color) {
        mPaint.setColor(parseColor(color));
    }

    protected int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            color = "#000000";
        } else {
            // Accepts #AARRGGBB, #RRGGBB or #RGB; anything else, such as a colour name or a value
            // without the leading hash, falls back to black.
            Pattern stringRegex = Pattern.compile("^#([0-9a-fA-F]{8}|[0-9a-fA-F]{6}|[0-9a-fA-F]{3})$");
            Matcher matcher = stringRegex.matcher(color);
            if (!matcher.find()) {
                color = "#000000";
            } else if (color.length() == 4) {
                color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2)
                        + color.charAt(3) + color.charAt(3);
            }
        }
        return Color.parseColor(color);
    }

    /**
     * 设置画笔的粗细
     *
     * @param width
     */
    @Override
    public void setPaintWinth(float width) {
        // Zero or negative widths are ignored, so the previous stroke width stays.
        if (width > 0) {
            mPaint.setStrokeWidth(width);
        }
    }

    /**
     * 创建一个 IShape
     */
    public abstract IShape create(IWhiteBoardView aView, BaseSocketEventFactory event);
}
