/*
 * Text view that styles itself from one of three looks: normal, pressed/selected and disabled.
 * Each look has its own background color, border, text color and compound icon, all read from
 * attributes in the constructor. set() builds the matching GradientDrawable and applies it, and
 * skips the work when the mode is unchanged; the constructor, setEnabled, setSelected and
 * onTouchEvent all go through it. The mState attribute decides how the view reacts: PRESS makes
 * touches switch between pressed and normal, and SELECTED makes setSelected switch looks. The
 * public setters edit the normal look directly.
 */
package com.cyvozo.lib.basic.widgets.customview;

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

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.utils.StringUtils;

/** 自定义文本 */
public class CustomTextView extends AppCompatTextView {
    /** 禁用状态 */
    private final int DISABLED = 0;
    /** 普通状态 */
    private final int NORMAL = 1;
    /** 按下状态 */
    private final int PRESS = 2;
    /** 选中状态 */
    private final int SELECTED = 3;

    /** 左 */
    private static final int DIR_LEFT = 1;
    /** 右 */
    private static final int DIR_RIGHT = 2;
    /** 上 */
    private static final int DIR_TOP = 3;
    /** 底 */
    private static final int DIR_BOTTOM = 4;

    /** 当前模式 */
    private int mMode = DISABLED;
    /** 初始状态 */
    private int mState;
    /**
     * Scaled platform touch slop in pixels; isOutXY lets a pressed finger stray this far outside
     * the bounds before the view goes back to normal.
     */
    private int touchSlop;
    /** 是否触摸时改变透明度 */
    private boolean touchChangeAlpha;

    /** 背景色：普通 */
    private int backgroundColorNormal;
    /** 背景色：按下/选中 */
    private int backgroundColorState;
    /** 背景色：禁用 */
    private int backgroundColorEnable;

    /** 圆角半径：所有角相同 */
    private float connerRadius;
    /** 圆角半径：左上角 */
    private float connerLeftTopRadius;
    /** 圆角半径：左下角 */
    private float connerLeftBottomRadius;
    /** 圆角半径：右上角 */
    private float connerRightTopRadius;
    /** 圆角半径：右下角 */
    private float connerRightBottomRadius;
    /** 背景：边框粗细：普通 */
    private int borderWidthNormal;
    /** 背景：边框粗细：按下/选中 */
    private int borderWidthState;
    /** 背景：边框粗细：禁用 */
    private int borderWidthEnable;
    /** 背景：边框色：普通 */
    private int borderColorNormal;
    /** 背景：边框色：按下/选中 */
    private int borderColorState;
    /** 背景：边框色：禁用 */
    private int borderColorEnable;
    /** 背景：边框虚线宽度 */
    private float dashWidth;
    /** 背景：边框虚线间隔 */
    private float dashGap;
    /**
     * Normal-look background; the public setters change it in place, and set(NORMAL) rebuilds its
     * color, radii and stroke from the fields.
     */
    private GradientDrawable bgNormalDrawable;
    /**
     * Background shared by the pressed and selected looks.
     */
    private GradientDrawable bgStateDrawable;
    /**
     * Background for the disabled look, built from the *Enable fields.
     */
    private GradientDrawable bgEnableDrawable;

    /** 文本色：普通 */
    private int textColorNormal;
    /** 文本色：按下/选中 */
    private int textColorState;
    /** 文本色：禁用 */
    private int textColorEnable;

    /** 图标方向 */
    private int direction;
    /** 图标宽度 */
    private int iconWidth;
    /** 图标高度 */
    private int iconHeight;
    /**
     * Icons for the three looks, each optional; a null icon clears the compound drawable on the
     * configured side.
     */
    private Drawable iconNormalDrawable;
    private Drawable iconStateDrawable;
    private Drawable iconEnableDrawable;

    /**
     * Updates both the stored color and the normal drawable, so the change shows at once if the
     * normal look is active and survives the next set(NORMAL).
     */
    public void setBackgroundColorNormal(int backgroundColorNormal) {
        this.backgroundColorNormal = backgroundColorNormal;
        bgNormalDrawable.setColor(backgroundColorNormal);
        invalidate();
    }

    /**
     * Accepts hex with or without a leading '#', so ff3300 becomes #ff3300. A string that
     * StringUtils.isEmpty reports as empty changes nothing, while text that Color.parseColor
     * cannot read makes it throw IllegalArgumentException.
     */
    public void setBackgroundColorNormal(String backgroundColorNormal) {
        if (StringUtils.isEmpty(backgroundColorNormal)) return;
        setBackgroundColorNormal(Color.parseColor(!backgroundColorNormal.startsWith("#") ? "#" + backgroundColorNormal : backgroundColorNormal));
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
        setTextColor(textColorNormal);
        invalidate();
    }

    /**
     * Applies the stroke with the current normal border width, even when that width is 0.
     */
    public void setBorderAndTextColor(int borderColorNormal, int textColorNormal) {
        this.borderColorNormal = borderColorNormal;
        this.textColorNormal = textColorNormal;
        bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal);
        setTextColor(textColorNormal);
        invalidate();
    }

    /**
     * Shows the normal background whatever the current look, without changing mMode. The new
     * top-right radius takes effect only while connerRadius is 0 or less, because getRadii
     * otherwise uses the uniform radius.
     */
    public void setBackgroundAndRTRadius(int backgroundColorNormal, float connerRightTopRadius) {
        this.backgroundColorNormal = backgroundColorNormal;
        bgNormalDrawable.setColor(backgroundColorNormal);

        this.connerRightTopRadius = connerRightTopRadius;
        bgNormalDrawable.setCornerRadii(getRadii());

        setBackground(bgNormalDrawable);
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
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        backgroundColorNormal = array.getColor(R.styleable.CustomTextView_background_normal_color, Color.TRANSPARENT);
        backgroundColorState = array.getColor(R.styleable.CustomTextView_background_state_color, Color.TRANSPARENT);
        backgroundColorEnable = array.getColor(R.styleable.CustomTextView_background_enable_color, Color.TRANSPARENT);

        connerRadius = array.getDimension(R.styleable.CustomTextView_conner_radius, 0);
        connerLeftTopRadius = array.getDimension(R.styleable.CustomTextView_conner_left_top_radius, 0);
        connerLeftBottomRadius = array.getDimension(R.styleable.CustomTextView_conner_left_bottom_radius, 0);
        connerRightTopRadius = array.getDimension(R.styleable.CustomTextView_conner_right_top_radius, 0);
        connerRightBottomRadius = array.getDimension(R.styleable.CustomTextView_conner_right_bottom_radius, 0);
        borderWidthNormal = array.getDimensionPixelSize(R.styleable.CustomTextView_border_width_normal, 0);
        borderWidthState = array.getDimensionPixelSize(R.styleable.CustomTextView_border_width_state, 0);
        borderWidthEnable = array.getDimensionPixelSize(R.styleable.CustomTextView_border_width_enable, 0);
        borderColorNormal = array.getColor(R.styleable.CustomTextView_border_color_normal, Color.TRANSPARENT);
        borderColorState = array.getColor(R.styleable.CustomTextView_border_color_state, Color.TRANSPARENT);
        borderColorEnable = array.getColor(R.styleable.CustomTextView_border_color_enable, Color.TRANSPARENT);
        dashWidth = array.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_width, 0);
        dashGap = array.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_gap, 0);

        // Normal text color falls back to the color the base view already resolved, while the
        // pressed and disabled text colors default to 0, which is fully transparent.
        textColorNormal = array.getColor(R.styleable.CustomTextView_text_color_normal, getCurrentTextColor());
        textColorState = array.getColor(R.styleable.CustomTextView_text_color_state, 0);
        textColorEnable = array.getColor(R.styleable.CustomTextView_text_color_enable, 0);

        touchChangeAlpha = array.getBoolean(R.styleable.CustomTextView_touch_change_alpha, true);
        // mState sets how the view reacts: PRESS turns on pressed feedback in onTouchEvent, and
        // SELECTED lets setSelected change the look.
        mState = array.getInt(R.styleable.CustomTextView_state, NORMAL);
        direction = array.getInt(R.styleable.CustomTextView_drawable_direction, DIR_LEFT);
        iconWidth = array.getDimensionPixelSize(R.styleable.CustomTextView_drawable_width, 0);
        iconHeight = array.getDimensionPixelSize(R.styleable.CustomTextView_drawable_height, 0);
        iconNormalDrawable = array.getDrawable(R.styleable.CustomTextView_drawable_normal);
        iconStateDrawable = array.getDrawable(R.styleable.CustomTextView_drawable_state);
        iconEnableDrawable = array.getDrawable(R.styleable.CustomTextView_drawable_enable);

        array.recycle();
        bgNormalDrawable = new GradientDrawable();
        bgStateDrawable = new GradientDrawable();
        bgEnableDrawable = new GradientDrawable();

        set(NORMAL);
        // mMode starts as DISABLED, so set(NORMAL) must run first to apply the normal look; a view
        // disabled in XML then switches to the disabled look.
        if (!isEnabled()) set(DISABLED);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Hands the view to ViewExtend.addTouchChangeAlphaListener only for a non-null listener,
        // outside PRESS mode and with touch_change_alpha on; PRESS-mode views get their touch
        // feedback from onTouchEvent instead.
        if (null != l && mState != PRESS && touchChangeAlpha) {
            ViewExtend.addTouchChangeAlphaListener(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When in PRESS mode and enabled, the base class still handles clicks, but the event is
        // always reported as consumed. ACTION_DOWN shows the pressed look, UP and CANCEL restore
        // normal, and MOVE switches according to isOutXY.
        if (mState == PRESS && isEnabled()) {
            super.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    set(NORMAL);
                    break;
                case MotionEvent.ACTION_DOWN:
                    set(PRESS);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean isOutXY = isOutXY(event.getX(), event.getY());
                    set(isOutXY ? NORMAL : PRESS);
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Only views whose mState is SELECTED react; for any other view the call returns before
        // super.setSelected, so the selected flag itself is not updated.
        if (mState != SELECTED) {
            return;
        }
        set(selected ? SELECTED : NORMAL);
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Called by the base constructor before the drawables exist; the constructor applies the style.
        if (bgNormalDrawable != null) set(enabled ? NORMAL : DISABLED);
        super.setEnabled(enabled);
    }

    private boolean isOutXY(float x, float y) {
        // Example: with a slop of 8 and a width of 100, x = 105 counts as inside and x = 109 as
        // outside; negative coordinates are accepted down to -8.
        if (x < -touchSlop || x > getWidth() + touchSlop || y < -touchSlop || y > getHeight() + touchSlop) {
            return true;
        }
        return false;
    }

    /**
     * Returns early when the mode is unchanged, so repeated MOVE events cost nothing. PRESS and
     * SELECTED both fall to the last branch and share bgStateDrawable.
     */
    private void set(int mode) {
        if (mMode == mode) return;

        if (mode == NORMAL) {
            bgNormalDrawable.setColor(backgroundColorNormal);

            bgNormalDrawable.setCornerRadii(getRadii());

            // A stroke is set only when both width and color are non-zero, otherwise the drawable
            // keeps whatever stroke it had; dashes need both dashWidth and dashGap to be non-zero.
            if (borderWidthNormal != 0 && borderColorNormal != 0) {
                if (dashWidth != 0 && dashGap != 0) {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal, dashWidth, dashGap);
                } else {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal);
                }
            }

            setBackground(bgNormalDrawable);
            setTextColor(textColorNormal);
            setIcon(iconNormalDrawable, direction);
        } else if (mode == DISABLED) {
            bgEnableDrawable.setColor(backgroundColorEnable);

            bgEnableDrawable.setCornerRadii(getRadii());

            if (borderWidthEnable != 0 && borderColorEnable != 0) {
                if (dashWidth != 0 && dashGap != 0) {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable, dashWidth, dashGap);
                } else {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable);
                }
            }

            setBackground(bgEnableDrawable);
            setTextColor(textColorEnable);
            setIcon(iconEnableDrawable, direction);
        } else {
            bgStateDrawable.setColor(backgroundColorState);

            bgStateDrawable.setCornerRadii(getRadii());

            if (borderWidthState != 0 && borderColorState != 0) {
                if (dashWidth != 0 && dashGap != 0) {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState, dashWidth, dashGap);
                } else {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState);
                }
            }

            setBackground(bgStateDrawable);
            setTextColor(textColorState);
            setIcon(iconStateDrawable, direction);
        }
        mMode = mode;
    }

    /**
     * Returns GradientDrawable's eight values, an x and a y radius per corner, in the order
     * top-left, top-right, bottom-right, bottom-left. A positive connerRadius overrides all four
     * per-corner values.
     */
    private float[] getRadii() {
        float[] radii = new float[8];

        if (connerRadius > 0) {
            radii[0] = connerRadius;
            radii[1] = connerRadius;
            radii[2] = connerRadius;
            radii[3] = connerRadius;
            radii[4] = connerRadius;
            radii[5] = connerRadius;
            radii[6] = connerRadius;
            radii[7] = connerRadius;

        } else {
            radii[0] = radii[1] = connerLeftTopRadius;
            radii[2] = radii[3] = connerRightTopRadius;
            radii[4] = radii[5] = connerRightBottomRadius;
            radii[6] = radii[7] = connerLeftBottomRadius;
        }

        return radii;
    }

    /**
     * Sizes the icon before placing it, because setCompoundDrawables draws by the drawable's
     * bounds. The explicit size is used only when both iconWidth and iconHeight are non-zero;
     * otherwise the intrinsic size is used.
     */
    private void setIcon(Drawable drawable, int direction) {
        if (drawable != null) {
            if (iconWidth != 0) {
                if (iconHeight != 0) {
                    drawable.setBounds(0, 0, iconWidth, iconHeight);
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        // Places the icon on one side and clears the other three; a direction other than 1 to 4
        // leaves the compound drawables unchanged.
        switch (direction) {
            case DIR_LEFT:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case DIR_RIGHT:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case DIR_TOP:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case DIR_BOTTOM:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
