/*
 * TextView whose background, border, text colour and compound icon switch between sets read from
 * CustomTextView attributes, one set per mode: disabled, normal, and a state set shared by the
 * press and selected modes. The constructor reads every attribute, then set applies NORMAL or
 * ENABLE; set rebuilds the matching GradientDrawable and records the applied mode in mMode, so a
 * request for the mode already shown does nothing. The state attribute picks the behaviour: PRESS
 * lets onTouchEvent take over touches and show the state set while a finger is down, SELECTED lets
 * setSelected toggle it, and setEnabled switches to and from the disabled set.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvevio.lib.common.R;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.ViewExtend;

/**
 * 可设置背景圆角，边框，文字颜色，背景颜色的TextView
 * 可以为每一个状态(normal,enable, state, selected, pressed)设置背景，边框，文字颜色
 * 可以设置文字前面drawable的宽高，以及是哪个方向的，为每一个状态都提供不用的drawable
 * 提供OnTextClickListener，当state状态时，点击后会切换到normal状态
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Values of the drawable_direction attribute, matched in setIcon; any other value leaves the
     * compound drawables as they were.
     */
    private static final int DIR_LEFT = 1;//drawable在左
    private static final int DIR_RIGHT = 2;//drawable在右
    private static final int DIR_TOP = 3;//drawable在上
    private static final int DIR_BOTTOM = 4;//drawable在下
    /**
     * Slop in pixels from ViewConfiguration, used by isOutXY to let the finger drift slightly
     * outside the view before the press set is dropped.
     */
    private int touchSlop;//触摸抖动误差
    private int backgroundColorNormal;//可用，点击前，即正常状态
    private int backgroundColorState;//点击后，可切换状态（可用，不可用？）
    private int backgroundColorEnable;//不可用状态

    private float connerRadius;//圆角，会对四个角都设置相同的圆角
    private float connerLeftTopRadius;//左上角圆角
    private float connerLeftBottomRadius;//左下角圆角
    private float connerRightTopRadius;//右上角圆角
    private float connerRightBottomRadius;//右下角圆角

    private int borderWidthNormal;//正常边框宽度
    private int borderWidthState;//点击后边框宽度
    private int borderWidthEnable;//不可用边框宽度

    private int borderColorNormal;//正常边框颜色
    private int borderColorState;//点击后边框颜色
    private int borderColorEnable;//不可用边框颜色

    private float dashWidth;//边框划线宽度
    private float dashGap;//边框间隙

    private int textColorNormal;//文字正常颜色
    private int textColorState;//点击后文字颜色
    private int textColorEnable;//不可用文字颜色

    private boolean touchChangeAlpha;//true，会有点击改变透明度的效果，false，不会有点击改变透明度的效果

    /**
     * Mode codes passed to set; mState, read from the state attribute, is compared against these
     * same codes.
     */
    private final int ENABLE = 0;//不可用
    private final int NORMAL = 1;//正常可用时
    private final int PRESS = 2;//正常可用是，点击后
    private final int SELECTED = 3;//已点击状态的可用
    /**
     * Configured behaviour, fixed after construction: PRESS enables the custom touch handling,
     * SELECTED enables setSelected, and any other value leaves only enabled and normal switching.
     */
    private int mState;//CustomTextView初始状态；
    /**
     * Mode currently applied by set; starting at ENABLE makes the constructor's set(NORMAL) run
     * instead of returning early.
     */
    private int mMode = ENABLE;//原始状态判断，默认为不可用

    private int direction;//图标方向啊
    private int iconWidth;//图标宽度

    private int iconHeight;//图标高度

    private Drawable iconNormalDrawable;//正常状态图标
    private Drawable iconStateDrawable;//第二个状态图标
    private Drawable iconEnableDrawable;//不可用状态图标


    /**
     * One drawable per mode, created in the constructor and reused; set only changes their colour,
     * radii and stroke.
     */
    private GradientDrawable bgNormalDrawable;//默认背景
    private GradientDrawable bgStateDrawable;//第二个背景
    private GradientDrawable bgEnableDrawable;//不可用背景

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    private OnTextClickListener onTextClickListener;

    public void setBackgroundColorNormal(int backgroundColorNormal) {
        this.backgroundColorNormal = backgroundColorNormal;
        // bgNormalDrawable is changed in place, so the new colour shows at once when NORMAL is the
        // current mode and is kept by later set(NORMAL) calls.
        bgNormalDrawable.setColor(backgroundColorNormal);
        invalidate();
    }

    public void setBackgroundColorNormal(String color) {
        if (StringUtils.isEmpty(color)){
            return;
        }
        // Accepts colours with or without a leading #, so FF0000 becomes #FF0000; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        if(!color.startsWith("#")){
            color="#"+color;
        }
        setBackgroundColorNormal(Color.parseColor(color));
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
        // The text colour is applied at once whatever the current mode; a later set call
        // overwrites it with that mode's colour.
        setTextColor(textColorNormal);
        invalidate();
    }

    /**
     * 动态设置边框颜色和文字颜色
     */
    public void setBorderAndTextColor(int borderColorNormal, int textColorNormal) {
        this.borderColorNormal = borderColorNormal;
        this.textColorNormal = textColorNormal;
        // The stroke uses borderWidthNormal as stored and is always solid here, unlike set, which
        // skips a zero width or colour and can draw dashes.
        bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal);
        setTextColor(textColorNormal);
        invalidate();
    }

    public Drawable getIconNormalDrawable() {
        return iconNormalDrawable;
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        backgroundColorNormal = typedArray.getColor(R.styleable.CustomTextView_background_normal_color, 0);
        backgroundColorState = typedArray.getColor(R.styleable.CustomTextView_background_state_color, 0);
        backgroundColorEnable = typedArray.getColor(R.styleable.CustomTextView_background_enable_color, 0);
        connerRadius = typedArray.getDimension(R.styleable.CustomTextView_conner_radius, 0);
        connerLeftTopRadius = typedArray.getDimension(R.styleable.CustomTextView_conner_left_top_radius, 0);
        connerLeftBottomRadius = typedArray.getDimension(R.styleable.CustomTextView_conner_left_bottom_radius, 0);
        connerRightTopRadius = typedArray.getDimension(R.styleable.CustomTextView_conner_right_top_radius, 0);
        connerRightBottomRadius = typedArray.getDimension(R.styleable.CustomTextView_conner_right_bottom_radius, 0);
        borderWidthNormal = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_border_width_normal, 0);
        borderWidthState = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_border_width_state, 0);
        borderWidthEnable = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_border_width_enable, 0);
        borderColorNormal = typedArray.getColor(R.styleable.CustomTextView_border_color_normal, 0);
        borderColorState = typedArray.getColor(R.styleable.CustomTextView_border_color_state, 0);
        borderColorEnable = typedArray.getColor(R.styleable.CustomTextView_border_color_enable, 0);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_width, 0);
        dashGap = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_gap, 0);
        // The normal text colour falls back to the colour the base class already holds, while the
        // state and disabled colours fall back to 0.
        textColorNormal = typedArray.getColor(R.styleable.CustomTextView_text_color_normal, getCurrentTextColor());
        textColorState = typedArray.getColor(R.styleable.CustomTextView_text_color_state, 0);
        textColorEnable = typedArray.getColor(R.styleable.CustomTextView_text_color_enable, 0);
        touchChangeAlpha = typedArray.getBoolean(R.styleable.CustomTextView_touch_change_alpha, true);

        mState = typedArray.getInt(R.styleable.CustomTextView_state, NORMAL);
        direction = typedArray.getInt(R.styleable.CustomTextView_drawable_direction, DIR_LEFT);
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_drawable_width, 0);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_drawable_height, 0);
        iconNormalDrawable = typedArray.getDrawable(R.styleable.CustomTextView_drawable_normal);
        iconStateDrawable = typedArray.getDrawable(R.styleable.CustomTextView_drawable_state);
        iconEnableDrawable = typedArray.getDrawable(R.styleable.CustomTextView_drawable_enable);
        typedArray.recycle();

        bgNormalDrawable = new GradientDrawable();
        bgStateDrawable = new GradientDrawable();
        bgEnableDrawable = new GradientDrawable();
        set(NORMAL);
        // A view disabled in XML is switched to the disabled set here, after the normal set has
        // been applied.
        if (!isEnabled()) set(ENABLE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The alpha touch effect is added only for a non-null listener with touch_change_alpha
        // true, and not in PRESS behaviour, where the state set already gives press feedback.
        if (l != null && mState != PRESS && touchChangeAlpha) {
            ViewExtend.addTouchChangeAlphaListener(this);

        }
    }

    private boolean isOutXY(float x, float y) {
        // Coordinates are relative to the view; with width 200 and slop 8, any x from -8 to 208
        // counts as inside.
        return x < -touchSlop || x > getWidth() + touchSlop ||
                y < -touchSlop || y > getHeight() + touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In PRESS behaviour every event is consumed here and super.onTouchEvent is skipped, so
        // taps reach only onTextClickListener and not an OnClickListener.
        if (isEnabled() && mState == PRESS) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    set(PRESS);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    set(NORMAL);
                    // The listener runs on every ACTION_UP, also after the finger slid outside the
                    // slop area; ACTION_CANCEL only restores the normal set.
                    if (onTextClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {//点击操作
                        onTextClickListener.setOnTextClick(this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    set(isOutXY(event.getX(), event.getY()) ? NORMAL : PRESS);
                    break;
            }
            return true;
        }
        boolean isDeal = super.onTouchEvent(event); //调用父View的方法进行 默认点击事件处理，父类中 onClick 会执行
        if (event.getAction() == MotionEvent.ACTION_UP) {

        }
        return isDeal;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only SELECTED behaviour reacts; for other values the call returns before
        // super.setSelected, so the base selected flag does not change.
        if (mState != SELECTED) {
            return;
        }
        set(!selected ? NORMAL : SELECTED);
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Called by the base constructor before the drawables exist; the constructor applies the style.
        if (bgNormalDrawable != null) set(enabled ? NORMAL : ENABLE);
        // The mode is switched before the base flag changes; enabling shows the normal set, also
        // when the view was showing its selected set.
        super.setEnabled(enabled);
    }

    private void set(int mode) {
        // Returning early on the current mode avoids rebuilding the drawable; mMode is updated
        // only at the end, after background, text colour and icon are applied.
        if (mMode == mode) {
            return;
        }
        if (mode == NORMAL) {
            bgNormalDrawable.setColor(backgroundColorNormal);
            bgNormalDrawable.setCornerRadii(getRadii());
            // The stroke is set only when width and colour are both non-zero, and is dashed only
            // when dash width and gap are both non-zero; width 2 with dash 6 and gap 0 gives a
            // solid 2 px border.
            if (borderWidthNormal != 0 && borderColorNormal != 0) {
                if (dashWidth == 0 || dashGap == 0) {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal);
                } else {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal, dashWidth, dashGap);
                }
            }
            setBackground(bgNormalDrawable);
            setTextColor(textColorNormal);
            setIcon(iconNormalDrawable, direction);
        } else if (mode == ENABLE) {
            bgEnableDrawable.setColor(backgroundColorEnable);
            bgEnableDrawable.setCornerRadii(getRadii());
            if (borderWidthEnable != 0 && borderColorEnable != 0) {
                if (dashWidth == 0 || dashGap == 0) {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable);
                } else {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable, dashWidth, dashGap);
                }
            }
            setBackground(bgEnableDrawable);
            setTextColor(textColorEnable);
            setIcon(iconEnableDrawable, direction);
        } else {
            // PRESS and SELECTED both land here and share the state colours, border and icon.
            bgStateDrawable.setColor(backgroundColorState);
            bgStateDrawable.setCornerRadii(getRadii());
            if (borderWidthState != 0 && borderColorState != 0) {
                if (dashWidth == 0 || dashGap == 0) {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState);
                } else {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState, dashWidth, dashGap);
                }
            }
            setBackground(bgStateDrawable);
            setTextColor(textColorState);
            setIcon(iconStateDrawable, direction);
        }
        mMode = mode;
    }

    private float[] getRadii() {
        // Eight values in GradientDrawable order: the x and y radius for top-left, top-right,
        // bottom-right, then bottom-left.
        float[] conners = new float[8];
        // A positive conner_radius overrides the four corner attributes; with conner_radius 8
        // every value is 8.
        if (connerRadius > 0) {
            conners[0] = connerRadius;
            conners[1] = connerRadius;
            conners[2] = connerRadius;
            conners[3] = connerRadius;
            conners[4] = connerRadius;
            conners[5] = connerRadius;
            conners[6] = connerRadius;
            conners[7] = connerRadius;
        } else {
            conners[0] = connerLeftTopRadius;
            conners[1] = connerLeftTopRadius;
            conners[2] = connerRightTopRadius;
            conners[3] = connerRightTopRadius;
            conners[4] = connerRightBottomRadius;
            conners[5] = connerRightBottomRadius;
            conners[6] = connerLeftBottomRadius;
            conners[7] = connerLeftBottomRadius;
        }
        return conners;
    }

    //设置文字前边的图标
    private void setIcon(Drawable icon, int direction) {
        // setCompoundDrawables draws with each drawable's own bounds, so they are set here; a null
        // icon clears the chosen side.
        if (icon != null) {
            // Both dimensions must be non-zero to take effect; setting only drawable_width falls
            // back to the intrinsic size.
            if (iconWidth != 0 && iconHeight != 0) {//如果设置了宽高
                icon.setBounds(0, 0, iconWidth, iconHeight);
            } else {//没有设置宽高时，获取图片宽高进行设置
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
        }
        // Each call passes null for the other three sides, so an icon set earlier on another side
        // is removed.
        switch (direction) {
            case DIR_LEFT:
                setCompoundDrawables(icon, null, null, null);
                break;
            case DIR_RIGHT:
                setCompoundDrawables(null, null, icon, null);
                break;
            case DIR_BOTTOM:
                setCompoundDrawables(null, null, null, icon);
                break;
            case DIR_TOP:
                setCompoundDrawables(null, icon, null, null);
                break;
        }
    }

    public interface OnTextClickListener {
        void setOnTextClick(View v);
    }
}
