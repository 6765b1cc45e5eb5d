/*
 * A touch-driven whiteboard view that draws a backing bitmap with a live preview of the selected
 * shape on top, and turns finger strokes into point lists. While drawing is enabled, touch
 * positions are rounded, clamped and recorded; on lift, the stroke is committed to the bitmap's
 * canvas. sendCallBack then sends the stroke as partial messages and saves one full stroke as
 * history. Incoming history events go through draw, which rescales their options and hands them to
 * WhiteBoardToolFactory. init sets pen sizes, listeners and the brush, setIsCanCanvas gates input,
 * and setShape picks the active shape.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyvozo.portrait.classroom.whiteboard.bean.PointBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.cyvozo.portrait.classroom.whiteboard.listener.CoursewareSignalListener;
import com.cyvozo.portrait.classroom.whiteboard.shape.Brush;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.brush.IShape;
import com.zenvevio.lib.whiteboard.brush.RectangleEraser;
import com.zenvevio.lib.whiteboard.brush.ShapeFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply postPopupInputEvent; the per-action maps below are keyed by the integer action
 * id.
 */
public abstract class ControlView extends View implements com.zenvevio.lib.whiteboard.IWhiteBoardView, IDealWhiteBoardDataListener {
    public static final String TAG = ControlView.class.getSimpleName();
    /**
     * Tags that addPoint stores in PointBean.action and that sendCallBack's switch matches; they
     * are separate from the MotionEvent action codes.
     */
    private final int DOWN = 0;
    private final int MOVE = 1;
    private final int UP = 2;
    int mShapeType;//形状记录
    protected Bitmap mBitmap;
    protected Canvas mCanvas;
    protected Context mContext;
    protected CoursewareSignalListener whiteListener;
    /**
     * Default pen color, sent with the first point of each stroke and with the full stroke in
     * sendCallBack.
     */
    protected String mPenColor = "#0000FF";//画笔颜色
    protected float mEraserWidth, mPenWidth, mTextSize;

    /**
     * sendCallBack divides the pen width by penScale when a stroke is sent; setPenScale derives it
     * from widthScale.
     */
    protected float textScale, penScale;

    /**
     * View-to-board ratios: sendCallBack divides y by heightScale and x by widthScale, and draw
     * passes both to incoming tool options.
     */
    protected float heightScale;//高度比例
    protected float widthScale;//宽度比例
    /**
     * Rounded touch coordinates; moveX/moveY keep the last accepted move, also across gestures,
     * for the 1px duplicate filter.
     */
    private float downX, downY, moveX, moveY, upX, upY;
    private IShape mShape;
    private IWhiteBoardAdapter whiteBoardAdapter;
    private Brush mBrush;
    private double appActionId = 0;
    private float horizontalX = 0, horizontalY = 0;
    public int viewWidth = 0, viewHeight = 0;
    /**
     * Gates touch input in onTouchEvent; when false, touches are not drawn.
     */
    private boolean isCanCanvas = false;
    private boolean isAppCircleErase = false;
    RectangleEraser mAppRectEraser;
    private boolean isAppRectangleErase = false;
    private boolean isAppActionEnd = false;


    private boolean isInputTxt = false;// 画布上是否要填入文字
    private String inputTxt = "";// 填入的文字内容
    /**
     * Live shape chosen by setShape; it receives the touch points and is previewed in onDraw
     * before being committed to mCanvas.
     */
    private IShape appShape;
    private boolean isNotInvalidate = false;
    private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);

    //按action的id保存状态，使用concurrenthashmap保证线程安全
    private ConcurrentHashMap<Integer, Integer> moreActionId = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, RectangleEraser> moreRectangleEraserMap = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Integer, Boolean> moreIsCircleEraseMap = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Integer, Boolean> moreIsRectangleEraseMap = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Integer, Boolean> moreIsActionEndMap = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Integer, Boolean> moreIsHorizontalLineMap = new ConcurrentHashMap<>();
    private LinkedHashSet<Integer> drawClientIdSet = new LinkedHashSet<>();
    /**
     * Receives each finished local stroke through saveHistoryAction.
     */
    private WhiteBoardDataPortraitManager dataManager;


    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 初始化数据
     */
    public void init(CoursewareSignalListener whiteLis, IWhiteBoardAdapter whiteBoardAdapter, WhiteBoardDataPortraitManager dataManager) {
        // Asking the parent not to intercept keeps drags on the board instead of letting an
        // enclosing container take them; returning false lets onTouchEvent still handle the event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });
        // Converts dp sizes to pixels for the current density, e.g. 2dp at density 3 gives 6px.
        mPenWidth = dp2px(this.mContext, 2);
        mEraserWidth = dp2px(this.mContext, 4);
        mTextSize = dp2px(this.mContext, 20);
        this.whiteListener = whiteLis;
        this.whiteBoardAdapter = whiteBoardAdapter;
        this.dataManager = dataManager;
        // Without this, a View's onDraw is not called.
        setWillNotDraw(false);

        mBrush = new Brush(this);

    }

    //绘制历史数据
    @Override
    public void draw(final WhiteBoardPortraitEventBean mEntity) {
        try {
            // The action id, truncated to int, keys the per-action maps and becomes the tool's
            // clientId.
            int actionId = (int) mEntity.getActionId();

            String actionName = mEntity.getActionName();

            final WhiteBoardToolEditBean actionOptions = (WhiteBoardToolEditBean) mEntity.getActionOptions();
            // Options are rescaled with this view's current scales so that stored board
            // coordinates map onto its size.
            if (actionOptions != null) {
                actionOptions.clientId(actionId)
                        .heightScale(heightScale)
                        .widthScale(widthScale)
                        .penScale(penScale)
                        .textScale(textScale);
            }
            // Events without an action name are dropped; otherwise the erase flags for this id are
            // reset before the factory draws.
            if (!TextUtils.isEmpty(actionName)) {
                moreIsCircleEraseMap.put(actionId, false);
                moreIsRectangleEraseMap.put(actionId, false);

                moreActionId.put(actionId, (int) (mEntity.getActionId()));

                // A non-null factory result means something was drawn, so the view is redrawn.
                if (WhiteBoardToolFactory.getInstance().create(this, actionName, null, actionOptions) != null) {
                    this.invalidate();
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, so one bad history event does not stop later ones.
            log("draw 异常 " + ex.getMessage());
        }
    }

    private int dp2px(Context context, float dp) {
        // Uses density 2 when there is no context; adding 0.5 rounds to nearest, e.g. 2dp at
        // density 2.75 gives 5.5 + 0.5 = 6.
        float scale = (context != null) ? context.getResources().getDisplayMetrics().density : 2.0F;
        return (int) (dp * scale + 0.5F);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the backing bitmap is null or recycled.
        if (null!=mBitmap && !mBitmap.isRecycled()) {
            log("ondraw-----------------------------------");
            try {
                canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            }catch (RuntimeException e){
                mBitmap.recycle();
                mBitmap = null;
                return;
            }

            // With circle erase active, no preview is drawn; the rectangle-eraser preview passes
            // true and other shapes pass false.
            if (appShape != null && !isAppCircleErase) {
                if (isAppRectangleErase) {

                    appShape.drawShape(canvas, true);

                    // The flag is cleared before the brush draws onto the backing canvas, so a
                    // finished rectangle-erase action is applied only once.
                    if (isAppActionEnd) {
                        isAppActionEnd = false;
                        mBrush.drawShape(mCanvas, true);
                        this.invalidate();
                    }
                } else {
                    appShape.drawShape(canvas, false);
                }
            }
        }
    }

    public void setPenScale(boolean isCanvas) {
        log("setPenScale penScale："+penScale);
        // With isCanvas false the pen uses 65% of the width ratio, e.g. widthScale 1.2 gives
        // penScale 0.78.
        if (isCanvas) {
            penScale = widthScale;
        } else {
            penScale = widthScale * 0.65f;
        }
    }

    protected void log(String msg) {

    }

    /**
     * Points of the current gesture in order (one DOWN, then MOVEs, then one UP); the list is
     * cleared after each tap or stroke.
     */
    private ArrayList<PointBean> points = new ArrayList<>();

    private void addPoint(int action, float x, float y, boolean isEnd) {
        PointBean point = new PointBean();
        point.action = action;
        point.x = x;
        point.y = y;
        point.isEnd = isEnd;
        points.add(point);
    }
    private float dealMotionEvent(float eventValue) {
        // Rounds to two decimals: 123.456 becomes round(12345.6) = 12346, which gives 123.46.
        eventValue = Math.round(eventValue * 100);
        eventValue = eventValue / 100;
        return eventValue;
    }

    private boolean isMotionEqual(float eventValueX, float eventValueY) {
        // Two values less than 1px apart count as the same.
        return Math.abs(eventValueX - eventValueY) < 1f;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("isCanCanvas:" + isCanCanvas);

        if (!isCanCanvas) {
            // With drawing disabled, a pending text input opens the popup at the last down point
            // and any live preview is cleared; returning false leaves the event unconsumed.
            if (isInputTxt) {
                isInputTxt = false;
                postPopupInputEvent(downX, downY, mTextSize);
            }
            if (appShape != null) {
                appShape.clearShape();
                invalidate();
            }
            return isCanCanvas;
        }

        log("touchEvent");
        // Movement smaller than the system touch slop is treated as a tap rather than a stroke.
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                if (null != whiteBoardAdapter) {
                    whiteBoardAdapter.touchDown();
                }

                // Positions are rounded before use, so recorded and sent points carry at most two
                // decimals.
                downX = dealMotionEvent(event.getX());
                downY = dealMotionEvent(event.getY());
                log("mStartX:" + downX + ";;mStartY:" + downY);
                // A point is recorded only when a shape is active; without appShape the points
                // list stays empty.
                if (appShape != null) {
                    appShape.setPaintWinth(mPenWidth);
                    appShape.setPaintColor(mPenColor);
                    appShape.touchDown(downX, downY);
                    addPoint(DOWN, downX, downY, false);
                }
                if (whiteListener != null) {
                    whiteListener.sendSlidesMessage();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                float moveXTemp = dealMotionEvent(event.getX());
                float moveYTemp = dealMotionEvent(event.getY());

                // Moves of less than 1px on both axes from the last accepted move are skipped.
                if (isMotionEqual(moveXTemp, moveX) && isMotionEqual(moveYTemp, moveY)) //两次move的坐标相同时过滤掉
                {
                    break;
                } else {
                    moveX = moveXTemp;
                    moveY = moveYTemp;
                }

                // Clamps the move into 0..viewWidth and 0..viewHeight.
                if (moveX > viewWidth) moveX = viewWidth;

                if (moveY > viewHeight) moveY = viewHeight;

                if (moveX < 0) moveX = 0;

                if (moveY < 0) moveY = 0;

                log("ACTION_MOVE:x:" + moveX + ";;y:" + moveY);
                // While only the down point is recorded and the finger is still within the slop,
                // the move is ignored so that taps don't start strokes.
                if ((Math.abs(downX - moveX) < touchSlop && Math.abs(downY - moveY) < touchSlop && this.points.size() <= 1)) {
                    break;
                }
                // Points are added only while the raw position lies strictly inside the view; the
                // samples batched in this event are replayed first so that fast strokes stay
                // smooth.
                if (appShape != null && dealMotionEvent(event.getX()) > 0 && dealMotionEvent(event.getY()) > 0 && dealMotionEvent(event.getX()) < viewWidth && dealMotionEvent(event.getY()) < viewHeight) {
                    final int historySize = event.getHistorySize();
                    for (int i = 0; i < historySize; i++) {
                        float historicalX = dealMotionEvent(event.getHistoricalX(i));
                        float historicalY = dealMotionEvent(event.getHistoricalY(i));

                        log("historicalX:" + historicalX + ";historicalY:" + historicalY);
                        appShape.touchMove(historicalX, historicalY);
                    }
                    appShape.touchMove(moveX, moveY);
                    addPoint(MOVE, moveX, moveY, false);
                }


                break;
            case MotionEvent.ACTION_UP:
                upX = dealMotionEvent(event.getX());
                upY = dealMotionEvent(event.getY());

                if (upX > viewWidth) upX = viewWidth;
                if (upY > viewHeight) upY = viewHeight;
                if (upX < 0) upX = 0;
                if (upY < 0) upY = 0;
                log("ACTION_UP:x:" + upX + ";;y:" + upY);

                //点击一下，响应外层
                if (Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop && this.points.size() <= 1) {
                    if (null != whiteBoardAdapter) {
                        whiteBoardAdapter.touchUpClick();
                    }
                    points.clear();

                } else {

                    if (null != whiteBoardAdapter) {
                        whiteBoardAdapter.touchUpMove();
                    }
                    // 刷新画笔
                    if (appShape != null) {

                        if (dealMotionEvent(event.getX()) > 0 || dealMotionEvent(event.getY()) > 0 || dealMotionEvent(event.getX()) < viewWidth || dealMotionEvent(event.getY()) < viewHeight) {
                            // The UP point repeats the last recorded coordinate. sendCallBack must
                            // read the points before the shape is committed and the list cleared;
                            // clearing first would send nothing.
                            addPoint(UP, points.get(points.size() - 1).x, points.get(points.size() - 1).y, true);
                        } else {
                            addPoint(UP, moveX, moveY, true);
                        }

                        sendCallBack();

                        appShape.drawShape(mCanvas, true);
                        points.clear();
                    }

                }
                break;

            default:
                break;
        }

        // Every event that reaches here triggers a redraw and is consumed.
        invalidate();
        return true;
    }

    /**
     * Action id for locally drawn strokes; it starts at 1 and grows by one per stroke sent.
     */
    private int clientId = 1;

    /**
     * Splits the stroke into partial messages and builds one full stroke. Example with 4 points
     * (DOWN, MOVE, MOVE, UP): point 0 is sent alone; points 1 and 2 share an array of (4-2)*2 = 4
     * floats, sent at i = 2; point 3 is sent alone and marked as the end. Every coordinate is
     * divided by the view scale, e.g. x = 300 with widthScale 1.5 becomes 200.
     */
    private void sendCallBack() {
        // 刷新画笔

        final int size = points.size();
        WhiteBoardPortraitEditBean whiteBoardEditBean = new WhiteBoardPortraitEditBean();
        WhiteBoardPortraitEventBean whiteBoardEvent = new WhiteBoardPortraitEventBean();
        whiteBoardEvent.setActionName("brush");
        whiteBoardEvent.setActionId(clientId++);
        // The full stroke holds every point and is attached to the event that is saved to history
        // at the UP point.
        float[] strokePoints = new float[size * 2];
        float[] partPoints = null;
        WhiteBoardPortraitEditBean partWhiteBoardEditBean = null;
        for (int i = 0; i < size; ++i) {
            if (partWhiteBoardEditBean == null)
                partWhiteBoardEditBean = new WhiteBoardPortraitEditBean();
            if (partPoints == null) {
                // The first and last points each get their own two-float array; the middle points
                // share one array, indexed from i-1.
                if (i == 0 || i == size - 1) {
                    partPoints = new float[2];
                } else {
                    partPoints = new float[(size - 2) * 2];
                }
            }

            PointBean point = points.get(i);

            if (i == 0 || i == size - 1) {
                partPoints[0] = point.x / widthScale;
                partPoints[1] = point.y / heightScale;
            } else {
                partPoints[(i - 1) * 2] = point.x / widthScale;
                partPoints[(i - 1) * 2 + 1] = point.y / heightScale;
            }

            partWhiteBoardEditBean.points = partPoints;
            strokePoints[i * 2] = point.x / widthScale;
            strokePoints[i * 2 + 1] = point.y / heightScale;
            whiteBoardEditBean.points = strokePoints;


            switch (point.action) {
                case DOWN:
                    // Pen width is sent in board units, e.g. 6px with penScale 0.75 gives 8; the
                    // int cast truncates.
                    partWhiteBoardEditBean.penWidth = (int) (mPenWidth / penScale);
                    partWhiteBoardEditBean.penColor = mPenColor;


                    whiteBoardEditBean.penWidth = (int) (mPenWidth / penScale);
                    whiteBoardEditBean.penColor = mPenColor;

                    break;
                case MOVE:
                    break;
                case UP:

                    // UP marks both messages as finished and saves the full stroke as history; its
                    // pen width and color were already set at DOWN.
                    partWhiteBoardEditBean.isEnd = true;
                    whiteBoardEditBean.isEnd = true;
                    whiteBoardEvent.setActionOptions(whiteBoardEditBean);
                    final WhiteBoardPortraitEventBean finalWhiteBoardEvent = whiteBoardEvent;
                    //保存历史笔迹
                    if (dataManager != null) {
                        dataManager.saveHistoryAction(finalWhiteBoardEvent);
                    }

                    break;
                default:
                    break;
            }


            // The current partial message is sent and a new one is started after the first point,
            // after the second-to-last point (closing the middle run) and after the last point.
            if (i == 0 || i == size - 2 || i == size - 1) {

                if (whiteListener != null) {
                    whiteListener.sendWhiteBoard(partWhiteBoardEditBean);
                }
                partWhiteBoardEditBean = null;
                partPoints = null;
            }
        }


    }


    /**
     * 改变画布是否可操作状态
     *
     * @param isCanCanvas
     */
    public void setIsCanCanvas(boolean isCanCanvas) {
        this.isCanCanvas = isCanCanvas;
    }

    public abstract void postPopupInputEvent(float x, float y, float size);

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public float getHeightScale() {
        return heightScale;
    }

    @Override
    public void reset() {
        // Clears only the erase and horizontal-line flags; the action-id map and the bitmap stay
        // as they are.
        moreIsCircleEraseMap.clear();
        moreIsRectangleEraseMap.clear();
        moreIsHorizontalLineMap.clear();
    }

    @NotNull
    @Override
    public Canvas getCanves() {
        return mCanvas;
    }

    public void setShape(int mShapeType) {
        this.mShapeType = mShapeType;
        isAppCircleErase = false;
        isAppRectangleErase = false;

        // The factory builds the live shape for the type, then the flags reset above are set for
        // some types: 7 sets circle erase, 8 creates a RectangleEraser and sets rectangle erase,
        // and 11 clears pending text input.
        appShape = ShapeFactory.getShapeType(this, mShapeType);

        if (7 == this.mShapeType) {
            isAppCircleErase = true;
        } else if (8 == this.mShapeType) {
            mAppRectEraser = new RectangleEraser(this, 2);
            isAppRectangleErase = true;

        } else if (11 == this.mShapeType) {
            isInputTxt = false;
        }
    }

    public void onDestroy() {
        if (null != mShape) {
            mShape = null;
        }
        // Recycles the bitmap to free its pixels and drops the references; after this, onDraw
        // draws nothing.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (null != mCanvas) {
            mCanvas = null;
        }
    }

    @Override
    public void restoreBitmap() {

        isNotInvalidate = false;

        // The bitmap is cleared to transparent in place rather than reallocated, so mCanvas still
        // draws onto it.
        if (null != mBitmap && !mBitmap.isRecycled()) {

            mBitmap.eraseColor(Color.TRANSPARENT);
        }

        this.invalidate();
    }
}
