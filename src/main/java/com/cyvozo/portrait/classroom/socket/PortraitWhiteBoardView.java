/*
 * Portrait-mode whiteboard surface that sizes itself to a 9:16 box and draws into an off-screen
 * ARGB_4444 bitmap. init records the screen size, and onMeasure uses it until the first onLayout.
 * After that, the size comes from setControlViewWH and setZmlControlViewWH. Those two methods set
 * viewHeight and a page height (saveHeight), then call setScale, which derives width, height, pen
 * and text scales from a 450-unit-wide logical page and, when asked, recycles and rebuilds the
 * bitmap and canvas. The isCreateBitmap field records whether a usable bitmap exists and decides
 * whether later size calls grow the view or only rescale. Pen, eraser and text settings are
 * ignored.
 */
package com.cyvozo.portrait.classroom.socket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.portrait.classroom.whiteboard.ControlView;
import com.cyvozo.portrait.classroom.whiteboard.WhiteBoardDataPortraitManager;
import com.cyvozo.portrait.classroom.whiteboard.listener.CoursewareSignalListener;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;

import org.jetbrains.annotations.NotNull;

public class PortraitWhiteBoardView extends ControlView {
    private final String TAGG = "WhiteBoardView";
    /**
     * Screen pixel size read in init; if onMeasure runs before init these are still 0 and the view
     * measures 0x0.
     */
    private int phoneWidth;

    private int phoneHeight;

    private int maxShowHeight;

    private int maxShowWidth;
    /**
     * Page aspect value and slide id stored by setControlViewWH; setScale reads both to pick its
     * height basis.
     */
    private double ratio;
    private String slideUid;
    /**
     * Height of one logical page in pixels, passed as h to setScale and returned by most
     * setControlViewWH paths.
     */
    private int saveHeight;
    /**
     * True only while the last bitmap rebuild left a non-recycled bitmap; lets the size methods
     * skip rebuilding when the current bitmap is tall enough.
     */
    private boolean isCreateBitmap;
    public PortraitWhiteBoardView(Context context) {
        super(context);
    }

    public PortraitWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * True until the first onLayout; while true, onMeasure ignores sizes set elsewhere and fits
     * the screen.
     */
    private boolean noJoinOnSizeChanged = true;
    @Override
    public void init(CoursewareSignalListener whiteListener, IWhiteBoardAdapter whiteBoardAdapter, WhiteBoardDataPortraitManager whiteBoardDataManager) {
        super.init(whiteListener, whiteBoardAdapter, whiteBoardDataManager);
        Activity acitivity = (Activity)mContext;
        DisplayMetrics dm = new DisplayMetrics();
        acitivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        phoneWidth = dm.widthPixels;
        phoneHeight = dm.heightPixels;
    }

    @Override
    public void setPenWidth(float width) {

    }

    @Override
    public float getPenWidth() {
        return 0;
    }

    @Override
    public void setEraserWidth(float radius) {

    }

    @Override
    public void setPenColor(@NotNull String rgbaColor) {

    }

    @Override
    public void setTextSize(int textSize) {

    }

    @Override
    public float getTextSize() {
        return 0;
    }


    @Override
    public int setControlViewWH(double radio, boolean isExamPaper,String slideUid) {
        this.ratio = radio;
        this.slideUid = slideUid;
        LogUtils.i(TAGG,"setControlViewWH before viewWidth:"+ viewWidth +";viewHeight:"+ viewHeight);

        if(isExamPaper){
            // Exam paper is one 16:9 page; the view is reset to it and the bitmap rebuilt only
            // when no bitmap exists yet, so a view that already has a bitmap keeps its height.
            saveHeight = (int)(viewWidth * 1.7777778f);
            if(!isCreateBitmap){
                viewHeight = saveHeight;
                setScale(viewWidth,saveHeight,true,true);
                requestLayout();
            }
        }else {
            // 草稿板高度为两屏
            if("draftboard".equals(slideUid)){
                // Returns here with viewHeight, for example 3840 for width 1080, not with
                // saveHeight.
                saveHeight = (int) (viewWidth * 1.7777778f);
                viewHeight = saveHeight * 2;
                setScale(viewWidth,saveHeight,false,true);
                requestLayout();
                return viewHeight;
            }

            // At ratio 1.2 or more the page is treated as 16:9; below that the page height is
            // width divided by ratio.
            if(radio >= 1.2){
                saveHeight = (int) (viewWidth * 1.7777778f);
            }else {
                saveHeight = (int) (viewWidth/radio);
            }
            int height = (int) (viewWidth * radio) ;
            // If the bitmap already exists and the view is at least width*ratio tall, the view
            // shrinks to that height and only the scales change; otherwise the view grows to it or
            // keeps its height, and the bitmap is rebuilt.
            if(isCreateBitmap && viewHeight >= height){
                viewHeight = height;
                setScale(viewWidth,saveHeight,false,false);
            }else {
                viewHeight = Math.max(viewHeight, (int) (viewWidth * radio) ) ;
                setScale(viewWidth,saveHeight,false,true);
                requestLayout();
            }
            LogUtils.i(TAGG,"setControlViewWH after viewWidth:"+ viewWidth +";viewHeight:"+ viewHeight);

        }
        return saveHeight;
    }

    @Override
    public void setZmlControlViewWH(int height,boolean isForce) {
        LogUtils.i(TAGG,"setZmlControlViewWH height:" + height+";viewHeight: "+viewHeight);
        // While a bitmap exists only a taller height is applied; with no bitmap any height is.
        // setScale gets the exam-paper flag, so heightScale uses the 16:9 basis whatever the
        // ratio.
        if( height <= viewHeight && isCreateBitmap)
            return;

        viewHeight = height;
        setScale(viewWidth, saveHeight,true,true);
        requestLayout();
    }

    @Override
    public void postPopupInputEvent(float translateX, float translateY, float curScale) {

    }

    @Override
    public void refresh(@NotNull Rect rect) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits a 9:16 box into the screen with integer math. For 1080x2340, 17280 is not above
        // 21060, so the box is 1080x1920; for 1200x1920, 19200 > 17280, so the box is 1080x1920 as
        // well. After the first layout the measured size is whatever viewWidth and viewHeight
        // hold.
        if(noJoinOnSizeChanged){
            maxShowWidth = viewWidth = phoneWidth;
            maxShowHeight = viewHeight = phoneHeight;
            if(maxShowWidth * 16 > maxShowHeight * 9){
                viewHeight = maxShowHeight;
                viewWidth = maxShowHeight  * 9 / 16 ;
            }else {
                viewWidth = maxShowWidth;
                viewHeight = maxShowWidth * 16 / 9;
            }
        }

        LogUtils.i(TAGG,"onMeasure viewWidth:"+viewWidth+"; viewHeight:"+viewHeight);
        setMeasuredDimension(viewWidth,viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Clearing the flag hands sizing to the two size methods; each layout then recomputes the
        // scales without rebuilding the bitmap.
        noJoinOnSizeChanged = false;
        LogUtils.i(TAGG,"onLayout viewWidth:"+viewWidth+";viewHeight:"+viewHeight);
        setScale(viewWidth,saveHeight,false,false);
    }
    private boolean onSizeIsFirst = true;

    /**
     * Maps a 450-unit-wide logical page onto w by h pixels. In the 16:9 cases the height basis is
     * 450/0.5625 = 800, so w 1080 and h 1920 give 2.4 for both scales and a penScale of 1.56;
     * otherwise the basis is 450/ratio, for example 600 at ratio 0.75. The isCreateBitmap
     * parameter shadows the field, which is why the field is set through
     * PortraitWhiteBoardView.this.
     */
    private void setScale(int w,int h,boolean isExamPaper,boolean isCreateBitmap){
        if(isExamPaper || ratio >= 1.2 || "draftboard".equals(slideUid)){
            widthScale = w / 450f;
            heightScale = h / (450 / 0.5625f) ;
        }else {
            widthScale = w / 450f;
            heightScale = h / (450f / (float) ratio);
        }
        penScale = widthScale * 0.65f;
        textScale = widthScale;
        LogUtils.i(TAGG,"setScale setBitmap:"+isCreateBitmap);
        LogUtils.i(TAGG,"widthScale:"+widthScale+"，heightScale："+heightScale);
        if(isCreateBitmap){
            // The old bitmap is recycled first, and the listener gets the view size before the new
            // bitmap is allocated.
            if(mBitmap != null){
                mBitmap.recycle();
                mBitmap = null;
            }
            whiteListener.setViewGroupHeight(viewWidth,viewHeight);
            try{
                //首次创建时避免宽高为0
                if(onSizeIsFirst){
                    // Only the first call clamps sizes to 1; the bitmap height is viewHeight, and
                    // h is used only by the retry paths below.
                    onSizeIsFirst = false;
                    w = w <= 0 ? 1 : w;
                    viewHeight = viewHeight <= 0 ? 1 : viewHeight;
                }
                mBitmap = Bitmap.createBitmap(w,viewHeight, Bitmap.Config.ARGB_4444);
            }catch (OutOfMemoryError e){
                // Running out of memory leaves mBitmap null, so isCreateBitmap becomes false and
                // the next size call tries to rebuild.
                LogUtils.i(TAG,"try----catch-------onSizeChanged---OutOfMemoryError--------------------");
                mBitmap = null;
            }catch (NullPointerException e){
                LogUtils.i(TAG,"try----catch----    ---onSizeChanged---NullPointerException--------------------");
                mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
            }catch (IllegalArgumentException e){
                // createBitmap throws this for a width or height of 0 or less; the retry swaps in
                // h as the height.
                LogUtils.i(TAG,"try----catch----    ---onSizeChanged---IllegalArgumentException--------------------");
                mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
            }

            if(mBitmap == null || mBitmap.isRecycled()){
                PortraitWhiteBoardView.this.isCreateBitmap = false;
            }else {
                PortraitWhiteBoardView.this.isCreateBitmap = true;
            }

            // The canvas is created once and then rebound to each new bitmap; when no usable
            // bitmap was made, the canvas is left unchanged.
            if(this.mCanvas == null){
                if (mBitmap != null)
                    this.mCanvas = new Canvas(mBitmap);
            }
            else{
                if(mBitmap != null && !mBitmap.isRecycled())
                    this.mCanvas.setBitmap(mBitmap);
                System.gc();
            }
        }
    }
}
