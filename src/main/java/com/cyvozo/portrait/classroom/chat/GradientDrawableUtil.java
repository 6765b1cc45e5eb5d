package com.cyvozo.portrait.classroom.chat;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;

/**
 * Each setter treats -1 as "leave unchanged", so opaque white given as a packed colour int, which
 * equals -1, can never be set this way.
 */
public class GradientDrawableUtil {
    /**
     * 设置 带有边框,属性,渐变与背景框
     *
     * @param view        你要设置的对象
     * @param backgrounddrawable 填充颜色对象
     * @param backgroundcolor    填充颜色
     * @param bradius            圆角半径
     * @param borderwidth        边框宽度
     * @param bordercolor        边框颜色
     */
    public static void setBackgrounDrawable(View view, @ColorRes int backgrounddrawable, int backgroundcolor, int bradius, int borderwidth, @ColorRes int bordercolor, int borderColor) {
        // Works only when the view already has a GradientDrawable background; other drawable types
        // throw on this cast, and no background leaves the view untouched.
        GradientDrawable gd = (GradientDrawable) view.getBackground();
        if (gd == null) {
            return;
        }
        gd = (GradientDrawable) gd.mutate();
        if (bradius != -1) {
            gd.setCornerRadius(bradius);//设置圆角半径
        }
        if (borderwidth != -1) {
            // A colour resource, when given, overrides the raw border colour argument.
            if (bordercolor != -1) {
                borderColor = view.getContext().getResources().getColor(bordercolor);
            }
            gd.setStroke(borderwidth, borderColor);//边线宽度与边线颜色
        } else {
            gd.setStroke(0, 0);//边线宽度
        }
        if (backgrounddrawable != -1) {
            gd.setColor(view.getContext().getResources().getColor(backgrounddrawable));//填充颜色
        }
        // Raw fill colour is applied after the resource colour, so it wins when both are given.
        if (backgroundcolor != -1) {
            gd.setColor(backgroundcolor);//填充颜色
        }
        view.setBackground(gd);
    }

    /**
     * 设置 带有边框,属性,渐变与背景框
     *
     * @param view        你要设置的对象
     * @param backgrounddrawable 填充颜色对象
     * @param bradius            圆角半径
     * @param borderwidth        边框宽度
     * @param bordercolor        边框颜色
     */
    public static void setBackgrounDrawable(View view, @ColorRes int backgrounddrawable, int bradius, int borderwidth, @ColorRes int bordercolor) {
        setBackgrounDrawable(view, backgrounddrawable, -1, bradius, borderwidth, bordercolor, -1);
    }

    /**
     * 设置填充色
     *
     * @param view 你要设置的对象
     * @param color       填充颜色对象
     */
    public static void setBackgrounDrawable(View view, int color) {
        // The value is used as a colour resource id, not a colour int.
        setBackgrounDrawable(view, color, -1, -1, -1, -1, -1);
    }

    /**
     * 设置填充色 支持16进制
     *
     * @param view 你要设置的对象
     * @param colorString 可以为：#ff00ff 这种
     */
    public static void setBackgrounDrawable(View view, String colorString) {
        int color = -1;
        if (!TextUtils.isEmpty(colorString)) {
            // An unparsable string makes parseColor throw; empty or null leaves the fill
            // unchanged.
            color = Color.parseColor(colorString);
        }
        setBackgrounDrawable(view, -1, color, -1, -1, -1, -1);
    }

    /**
     * 设置 带有边框,属性,渐变与背景框
     *
     * @param view        你要设置的对象
     * @param backgrounddrawable 填充颜色
     * @param bradius            圆角半径
     * @param borderwidth        边框宽度
     * @param bordercolorString  边框颜色 支持16进制
     */
    public static void setBackgrounDrawable(View view, @ColorRes int backgrounddrawable, int bradius, int borderwidth, String bordercolorString) {
        int bordercolor = -1;
        if (!TextUtils.isEmpty(bordercolorString)) {
            bordercolor = Color.parseColor(bordercolorString);
        }
        // Border colour goes in as a raw colour, bypassing the resource lookup.
        setBackgrounDrawable(view, backgrounddrawable, -1, bradius, borderwidth, -1, bordercolor);
    }

}
