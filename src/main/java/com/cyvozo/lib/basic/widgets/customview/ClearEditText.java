/*
 * Edit text that draws a square clear icon at its right edge and clears the text when a touch
 * lifts inside that square. init decodes the icon and installs a text watcher and a focus
 * listener; both set showClose and redraw. onSizeChanged records the size and scales the icon
 * once. onDraw and onTouchEvent then use the same square, derived from width, height and padding.
 * Callers get text and focus events through the two listener interfaces, because the view keeps
 * its own watcher and focus listener.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvozo.lib.basic.R;

/**
 * 自定义EditText，带删除按钮
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Set after the first scaling, so later size changes reuse the already-scaled bitmap, padding
     * and mDrawWidth.
     */
    private boolean hasScale;
    /**
     * Gap in pixels between the icon square and the view's top, bottom and right edges, computed
     * as (height - mDrawWidth) / 2.
     */
    private float padding;
    private int mWidth;
    private int mHeight;
    /**
     * Side of the icon square in pixels: 50 unless cet_icon_width sets it, and cut down to the
     * view height when the icon is scaled.
     */
    private int mDrawWidth = 50;
    private Paint mPaint;
    private Bitmap mClearBitmap;
    /**
     * Whether onDraw paints the icon and onTouchEvent accepts taps on it.
     */
    private boolean showClose;
    private OnTextChangedListener onTextChangedListener;
    private OnTextFocusChangeListener onTextFocusChangeListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setOnTextFocusChangeListener(OnTextFocusChangeListener onTextFocusChangeListener) {
        this.onTextFocusChangeListener = onTextFocusChangeListener;
    }

    public interface OnTextChangedListener {
        void onTextChange(CharSequence s, int start, int before, int count);
    }

    public interface OnTextFocusChangeListener {
        void onTextFocusChange(View v, boolean hasFocus);
    }

    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads cet_clear_icon and cet_icon_width only when attrs are given; otherwise the default
     * icon resource and 50 px are used.
     */
    private void init(Context context, AttributeSet attrs) {
        int resId = 0;
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            try {
                resId = array.getResourceId(R.styleable.ClearEditText_cet_clear_icon, 0);
                mDrawWidth = array.getDimensionPixelSize(R.styleable.ClearEditText_cet_icon_width, 50);
            } finally {
                array.recycle();
            }
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decode without density scaling, so the bitmap's size is the file's own size and scaleClearBitmap()
        // is the only place it gets scaled.
        opts.inScaled = false;
        if (resId != 0) {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), resId, opts);
        } else {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_homework_close, opts);
        }

        mPaint = new Paint();

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChange(s, start, before, count);
                }
                // Shows the icon whenever the text is non-empty, whatever the focus; while text
                // remains, only losing focus hides it.
                showClose = (!TextUtils.isEmpty(s));
                ClearEditText.this.invalidate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This takes the view's single focus listener, so a later setOnFocusChangeListener call
        // would replace it and the icon would stop hiding on focus loss; callers use
        // setOnTextFocusChangeListener instead.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onTextFocusChangeListener != null) {
                    onTextFocusChangeListener.onTextFocusChange(v, hasFocus);
                }

                if (hasFocus) {
                    if (!TextUtils.isEmpty(ClearEditText.this
                            .getText().toString())) {
                        showClose = true;
                    } else {
                        showClose = false;
                    }
                } else {
                    showClose = false;
                }

                ClearEditText.this.invalidate();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showClose) {
                // The hit square matches onDraw's destination, because getWidth() - getHeight() +
                // padding equals width - mDrawWidth - padding when padding is (height -
                // mDrawWidth) / 2. For a 400 x 100 view with a 50 px icon, padding is 25, and an
                // up event with x in (325, 375) and y in (25, 75) clears the text.
                if ((event.getX() > getWidth() - getHeight() + padding)
                        && (event.getX() < getWidth() - padding)
                        && (event.getY() > padding)
                        && (event.getY() < getHeight() - padding)) {
                    this.setText("");
                }
            }
        }

        // The event still goes to the base class, so cursor placement and focus handling happen as
        // for any other tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showClose) {

            // Once scaleClearBitmap() has run, the bitmap is exactly mDrawWidth square, so the source rect
            // covers the whole bitmap.
            Rect src = new Rect(0, 0, mDrawWidth, mDrawWidth);
            // Uses the current mWidth, but the padding and mDrawWidth fixed at the first scaling.
            RectF dst = new RectF(mWidth - mDrawWidth - padding, padding,
                    mWidth - padding, mHeight - padding);

            canvas.drawBitmap(mClearBitmap, src, dst, mPaint);
        }
    }

    /**
     * Scales the icon to an mDrawWidth square only once; each axis is scaled on its own, so a
     * non-square source is stretched to fit.
     */
    private void scaleClearBitmap() {
        if (hasScale)
            return;
        int bmpWidth = mClearBitmap.getWidth();
        int bmpHeight = mClearBitmap.getHeight();

        // Keeps the icon within the height: in a 40 px high view, a 50 px icon becomes 40 px and
        // padding drops to 0.
        if (mDrawWidth > mHeight) {
            mDrawWidth = mHeight;
        }

        padding = (float) ((mHeight - mDrawWidth) / 2.0);

        Matrix matrix = new Matrix();
        matrix.postScale((float) mDrawWidth / bmpWidth, (float) mDrawWidth
                / bmpHeight);

        mClearBitmap = Bitmap.createBitmap(mClearBitmap, 0, 0, bmpWidth,
                bmpHeight, matrix, true);

        hasScale = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mWidth = w;
        mHeight = h;

        // Must run before the first draw with showClose set, because onDraw's source rect assumes
        // the scaled size.
        scaleClearBitmap();
    }
}
