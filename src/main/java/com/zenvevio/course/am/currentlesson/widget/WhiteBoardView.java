/*
 * Sizes a drawing surface to a 16:9 box that fits the screen. Strokes use a logical page 800 units
 * wide, and scale factors map that page onto the view. The page is 450 units high for wide or
 * forced content and 800/ratio otherwise. onMeasure fixes the box from the display size until the
 * first layout. After that, setControlViewWH and setZmlControlViewWH set the height. setScale
 * recomputes pen and text scales and, when asked to notify, replaces the backing bitmap and
 * canvas. If no bitmap can be made, it broadcasts a CreateCanvasFailedBean.
 */
package com.zenvevio.course.am.currentlesson.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.currentlesson.bean.CreateCanvasFailedBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.brush.ControlView;

public class WhiteBoardView extends ControlView {

    private final String TAGG = "WhiteBoardView";

    private int phoneWidth;

    private int phoneHeight;

    /**
     * Last slide ratio from setControlViewWH. setScale reads it to choose the logical page height.
     */
    private double ratio;

    /**
     * Content height last computed in setControlViewWH. onLayout and setZmlControlViewWH scale
     * against it even when viewHeight differs.
     */
    private int saveHeight;

    /**
     * True when the last notifying setScale left a usable bitmap. setControlViewWH and
     * setZmlControlViewWH then skip rebuilding the bitmap in some cases.
     */
    private boolean isCreateBitmap;
    private String slideUid;
    private int maxShowWidth;
    private int maxShowHeight;

    public WhiteBoardView(Context context) {
        super(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(CoursewareSignalListener listener, IWhiteBoardAdapter adapter, WhiteBoardDataManager dataManager, boolean isWhiteBoard, boolean isZmlWhiteBoard) {
        super.init(listener, adapter, dataManager, isWhiteBoard, isZmlWhiteBoard);
        Activity activity = (Activity) mContext;
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        phoneWidth = dm.widthPixels;
        phoneHeight = dm.heightPixels;
    }

    /**
     * Returns the computed content height. For example, with viewWidth 1600: an iframe or a ratio
     * of 1.2 or more gives 900, and a ratio of 1.0 gives 1600.
     */
    @Override
    public int setControlViewWH(double ratio, boolean isIframe, String slide_uid) {
        this.ratio = ratio;
        this.slideUid = slide_uid;
        LogUtils.i(TAGG, "setControlViewWH before viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        if (isIframe) {//判断iframe
            //9：16   0.5625
            saveHeight = (int) ((float) viewWidth * 0.5625f);
            // Once a bitmap exists, an iframe only updates saveHeight and keeps the current height
            // and scales.
            if (!isCreateBitmap) {
                viewHeight = saveHeight;
                setScale(viewWidth, viewHeight, true, true);
                requestLayout();
            }
        } else {//自动适配
            if (ratio >= 1.2 || "draftboard".equals(slideUid)) {//草稿本也强制设置为16:9
                //4:3  1.33333  3:2  1.5    16：9   1.7777777778
                //(800,450)
                saveHeight = (int) ((float) (viewWidth) * 0.5625f);
            } else {
                //(800,800/ratio)
                saveHeight = (int) ((double) viewWidth / ratio);
            }
            // With a bitmap in place, the bitmap is rebuilt and the view relaid out only when
            // growing taller. A shorter or equal height just recomputes the scales.
            if (isCreateBitmap) {
                if (viewHeight < saveHeight) {
                    viewHeight = saveHeight;
                    setScale(viewWidth, viewHeight, false, true);
                    requestLayout();
                } else {
                    viewHeight = saveHeight;
                    setScale(viewWidth, viewHeight, false, false);
                }
            } else {
                viewHeight = saveHeight;
                setScale(viewWidth, viewHeight, false, true);
                requestLayout();
            }
            LogUtils.i(TAGG, "setControlViewWH after viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        }
        return saveHeight;
    }

    @Override
    public void setZmlControlViewWH(int height, boolean saveXy) {
        LogUtils.i(TAGG, "setZmlControlViewWH height:" + height + ";viewHeight: " + viewHeight);
        if (height <= viewHeight && isCreateBitmap) {
            return;
        }
        viewHeight = height;
        setScale(viewWidth, saveHeight, true, true);
        requestLayout();
    }

    /**
     * True until the first onLayout. Until then onMeasure derives the size from the display;
     * afterwards it reuses the stored viewWidth and viewHeight.
     */
    private boolean noJoinOnSizeChanged = true;
    private boolean onSizeIsFirst = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (noJoinOnSizeChanged) {
            maxShowWidth = phoneWidth;
            maxShowHeight = phoneHeight;
            // Compares aspect ratios by cross-multiplying. A 2400x1080 display gives 21600 >
            // 17280, which is height-bound, so the result is 1920x1080. A 1600x1200 display gives
            // width 1600 and height 900.
            if (maxShowWidth * 9 > maxShowHeight * 16) {
                //宽度超出了
                viewHeight = maxShowHeight;
                viewWidth = maxShowHeight * 16 / 9;
            } else {
                viewWidth = maxShowWidth;
                viewHeight = phoneWidth * 9 / 16;
            }
        }
        LogUtils.i(TAGG, "onMeasure viewWidth:" + viewWidth + "; viewHeight:" + viewHeight);
        // The parent's measure specs are ignored.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Later onMeasure calls keep the stored size. The scale recalculation here does not
        // rebuild the bitmap.
        noJoinOnSizeChanged = false;
        //确定宽高
        LogUtils.i(TAGG, "onLayout viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        setScale(viewWidth, saveHeight, false, false);
    }

    private void setScale(int scaleWidth, int scaleHeight, boolean isFullScreen, boolean isNotify) {
        // Example for the second branch: width 1600, height 1600 and ratio 1.0 give widthScale 2.0
        // and heightScale 1600/800 = 2.0. In either branch penScale becomes 0.65 × 2.0 = 1.3.
        if (isFullScreen || ratio >= 1.2 || "draftboard".equals(slideUid)) {//判断iframe
            widthScale = (float) scaleWidth / 800;
            heightScale = (float) scaleHeight / 450;
        } else {//自动适配
            widthScale = (float) scaleWidth / 800;
            heightScale = (float) scaleHeight / (800 / (float) ratio);
        }
        penScale = widthScale * 0.65f;
        textScale = widthScale;
        LogUtils.i(TAGG, "setScale setBitmap:" + isNotify);
        // Recycles the old bitmap before allocating a new one. The listener learns the new box
        // size before the bitmap is made.
        if (isNotify) {
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
            whiteListener.setViewGroupHeight(viewWidth, viewHeight);
            try {
                // Only the first creation clamps zero sizes to 1. Later a zero size raises
                // IllegalArgumentException, which retries using scaleHeight. The bitmap height
                // comes from viewHeight, not scaleHeight.
                if (onSizeIsFirst) {
                    onSizeIsFirst = false;
                    if (scaleWidth <= 0) {
                        scaleWidth = 1;
                    }
                    if (viewHeight <= 0) {
                        viewHeight = 1;
                    }
                    mBitmap = Bitmap.createBitmap(scaleWidth, viewHeight, Bitmap.Config.ARGB_4444);
                } else {
                    mBitmap = Bitmap.createBitmap(scaleWidth, viewHeight, Bitmap.Config.ARGB_4444);
                }

            } catch (OutOfMemoryError e) {
                // Out of memory leaves mBitmap null and reports the sizes with the exception to
                // the crash reporter.
                LogUtils.i(TAG, "try----catch-------onSizeChanged---OutOfMemoryError--------------------");
                mBitmap = null;
                CrashReport.putUserData(mContext, "myWeight", scaleWidth + "");
                CrashReport.putUserData(mContext, "viewHeight", viewHeight + "");
                CrashReport.postCatchedException(e);
            } catch (NullPointerException e) {
                LogUtils.i(TAG, "try----catch----    ---onSizeChanged---NullPointerException--------------------");
                mBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_4444);
            } catch (IllegalArgumentException e) {
                LogUtils.i(TAG, "try----catch----    ---onSizeChanged---IllegalArgumentException--------------------");
                mBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_4444);
            }

            if (mBitmap != null && !mBitmap.isRecycled()) {
                isCreateBitmap = true;
            } else {
                isCreateBitmap = false;
            }
            // The first success creates the canvas. Later successes rebind the existing canvas to
            // the new bitmap. A failure in either path broadcasts a CreateCanvasFailedBean.
            if (mCanvas == null) {
                if (mBitmap != null){
                    mCanvas = new Canvas(mBitmap);
                }else {
                    CreateCanvasFailedBean failedBean = new CreateCanvasFailedBean();
                    RxBus.getInstance().send(failedBean);
                }
            } else {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mCanvas.setBitmap(mBitmap);
                }else {
                    CreateCanvasFailedBean failedBean = new CreateCanvasFailedBean();
                    RxBus.getInstance().send(failedBean);
                }
                // Requests a collection after rebinding, when an earlier bitmap has just been
                // recycled.
                System.gc();
            }
        }

    }

    /**
     * The body is empty, so popup input events have no effect in this view.
     */
    @Override
    public void postPopupInputEvent(float x, float y, float pressure) {

    }
}
