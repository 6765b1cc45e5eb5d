/*
 * Edit text that paints a clear icon at its right edge and empties the field when that icon is
 * tapped. init decodes the icon bitmap and installs a text watcher and a focus listener, which
 * both set showClose and redraw. onSizeChanged stores the view size and calls deal once, which
 * scales the bitmap to a square of mDrawWidth and centres it vertically through padding. onDraw
 * paints the bitmap only while showClose holds, and onTouchEvent clears the text on an ACTION_UP
 * inside the same square.
 */
package com.zenvevio.lib.common.customview;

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

import com.zenvevio.lib.common.R;

/**
 * 带清楚图标的EditText
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Side of the square icon in pixels; 50 unless cet_icon_width is set, and cut down to the view
     * height by deal.
     */
    private int mDrawWidth;
    private Bitmap mClearBitmap;
    private int mWidth, mHeight;
    /**
     * Gap above, below and to the right of the icon, set by deal to (height - mDrawWidth) / 2; for
     * height 100 and mDrawWidth 50 it is 25.
     */
    private float padding;
    /**
     * Lets deal scale the bitmap and compute padding only on the first size change; later resizes
     * keep those values.
     */
    private boolean hasScale;

    private OnTextChangedListener onTextChangedListener;
    /**
     * Outside code should observe focus through this listener, because init installs the view's
     * own OnFocusChangeListener and replacing it would stop the icon from toggling.
     */
    private OnTextFocusChangeListener onTextFocusChangeListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setOnTextFocusChangeListener(OnTextFocusChangeListener onTextFocusChangeListener) {
        this.onTextFocusChangeListener = onTextFocusChangeListener;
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

    private Paint mPaint;

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, or without cet_clear_icon, this stays 0 and the built-in close
        // drawable is decoded below.
        int clearResId = 0;
        mDrawWidth = 50;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            try {
                clearResId = typedArray.getResourceId(R.styleable.ClearEditText_cet_clear_icon, 0);
                mDrawWidth = typedArray.getDimensionPixelSize(R.styleable.ClearEditText_cet_icon_width, 50);
            } finally {
                typedArray.recycle();
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled false keeps the bitmap at the pixel size stored in the resource, with no
        // density scaling, so deal does the only resize.
        opts.inScaled = false;
        if (clearResId != 0) {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), clearResId, opts);
        } else {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_homework_close, opts);
        }
        mPaint = new Paint();

        // 当文本发生改变时，自动设置是否显示图标
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChange(s, start, before, count);
                }
                // Shows the icon whenever the text is non-empty, even without focus; text set from
                // XML inside the super constructor arrives before this watcher exists, so the icon
                // stays hidden until the text changes or focus arrives.
                showClose = !TextUtils.isEmpty(s);
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 当焦点发生改变的时候，有内容显示时显示图标，否则隐藏图标
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onTextFocusChangeListener != null) {
                    onTextFocusChangeListener.onTextFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        showClose = true;
                    } else {
                        showClose = false;
                    }
                } else {
                    showClose = false;
                }
                invalidate();
            }
        });
    }

    /**
     * Shared by both listeners, onDraw and onTouchEvent: the icon is drawn and tappable only while
     * this is true.
     */
    private boolean showClose;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showClose) {//点击了图标
                // The hit box equals the drawn square: width - height + padding equals width -
                // mDrawWidth - padding because padding is (height - mDrawWidth) / 2; for width
                // 400, height 100 and mDrawWidth 50 it spans x 325 to 375 and y 25 to 75.
                if (event.getX() > getWidth() - getHeight() + padding && event.getX() < getWidth() - padding
                        && event.getY() > padding && event.getY() < getHeight() - padding) {
                    // Emptying the text runs the watcher, which hides the icon; the event still
                    // goes on to the superclass for its normal handling.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClose) {//画图标
            // The source rect is the whole bitmap once deal has scaled it to an mDrawWidth square;
            // the target has the same size and sits padding away from the right, top and bottom
            // edges.
            Rect rect = new Rect(0, 0, mDrawWidth, mDrawWidth);
            RectF rectF = new RectF(mWidth - mDrawWidth - padding, padding, mWidth - padding, mHeight - padding);
            canvas.drawBitmap(mClearBitmap, rect, rectF, mPaint);
        }
    }

    private void deal() {
        if (!hasScale) {
            int w = mClearBitmap.getWidth();
            int h = mClearBitmap.getHeight();
            // With mDrawWidth clamped to the height, padding is never negative; mDrawWidth equal
            // to the height gives padding 0.
            if (mDrawWidth > mHeight) {//防止设置的过大
                mDrawWidth = mHeight;
            }
            padding = (mHeight - mDrawWidth) / 2f;
            float scaleWidth = mDrawWidth / (float) w;
            float scaleHeight = mDrawWidth / (float) h;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The scale matrix yields a bitmap of about mDrawWidth by mDrawWidth; a 96 by 96 icon
            // with mDrawWidth 48 is scaled by 0.5 on both axes.
            mClearBitmap = Bitmap.createBitmap(mClearBitmap, 0, 0, w, h, matrix, true);
            hasScale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // deal reads mHeight, so both fields must be stored before it runs; onDraw also reads
        // mWidth and mHeight from here.
        mWidth = w;
        mHeight = h;
        deal();
    }

    public interface OnTextChangedListener {
        void onTextChange(CharSequence s, int start, int before, int count);
    }

    public interface OnTextFocusChangeListener {
        void onTextFocusChange(View v, boolean hasFocus);
    }
}
