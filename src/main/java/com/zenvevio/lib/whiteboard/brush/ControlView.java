/*
 * Turns local finger input into strokes on an offscreen bitmap and into outgoing whiteboard
 * events, and replays incoming whiteboard events onto the same bitmap. onTouchEvent feeds the tool
 * shape chosen by setShape and records DOWN, MOVE and UP points. On finger-up it commits the shape
 * to mCanvas and hands the points to sendCallBack, which turns them into WhiteBoardEventBeans sent
 * through sendCallBackSocket. Remote events arrive through draw, which looks up or creates a
 * per-client shape via WhiteBoardToolFactory and commits it when an event is marked as ended.
 * onDraw copies mBitmap to the screen and overlays the live preview of the local tool. init must
 * run before drawing so the brush, listeners and default sizes exist, and setShape must choose a
 * tool before any strokes are recorded.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.analyes.whiteboard.bean.ShapeEndBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.bean.PointBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract: subclasses supply postPopupInputEvent, which the text tool calls to ask for input at
 * the touch point, and may override log.
 */
public abstract class ControlView extends View implements  IWhiteBoardView, IDealWhiteBoardDataListener {
    public static final String TAG = ControlView.class.getSimpleName();
    /**
     * Bounds used to clamp touch coordinates on move and up; while they are 0, every positive
     * coordinate is clamped to 0.
     */
    public int viewWidth = 0, viewHeight = 0;
    /**
     * Sizes are in screen pixels; init sets pen and eraser to 4dp and text to 20dp. penScale and
     * textScale divide these sizes back out when events are sent, and are passed into event
     * options when remote events are replayed.
     */
    protected float mPenWidth, textScale, penScale, mEraserWidth, mTextSize;
    /**
     * Multipliers from shared whiteboard coordinates to this view's pixels: draw multiplies
     * incoming x and y by them, and sendCallBack divides outgoing points by them.
     */
    protected float heightScale, widthScale;
    protected String mPenColor = "#543044";
    private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);

    /**
     * Last accepted move position after rounding and clamping; most tools record their UP point
     * here rather than at the lift-off position.
     */
    private float moveX, moveY;

    /**
     * The down position is reused later as the anchor for triangles, the text popup and drawText.
     */
    private float upX, upY, downX, downY;

    /**
     * recorded touch points
     */
    private ArrayList<PointBean> points = new ArrayList<PointBean>();

    /**
     * Offscreen bitmap holding all committed strokes, drawn into through mCanvas; onDraw returns
     * early while it is null or recycled.
     */
    protected Bitmap mBitmap;

    protected Context mContext;

    protected Canvas mCanvas;

    /**
     * Gate for local drawing; while false, onTouchEvent declines events and only tidies the text
     * input and the preview.
     */
    private boolean isCanCanvas = false;

    /**
     * Receives outgoing whiteboard data and is notified of each finger-down through
     * sendSlidesMessage; may be null.
     */
    protected CoursewareSignalListener whiteListener;


    private int classType;

    private IWhiteBoardAdapter whiteBoardAdapter;

    /**
     * mShape is the shape used by drawDrop; appShape is the local tool chosen by setShape and
     * previewed in onDraw.
     */
    private IShape mShape, appShape;

    /**
     * 外部画笔
     */
    private Brush mBrush;

    /**
     * Delegates with null attributes; init must still be called before use.
     */
    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Sets default sizes and collaborators; the is16to9 and isTeacher flags are not read here. A
     * new Brush replaces any earlier one, so calling init again resets the brush.
     */
    public void init(CoursewareSignalListener whiteListener, IWhiteBoardAdapter adapter, WhiteBoardDataManager dataManager, boolean is16to9, boolean isTeacher) {
        // The touch listener runs before onTouchEvent; it stops the parent from intercepting the
        // gesture and returns false so onTouchEvent still handles the event.
        this.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        mPenWidth = dp2px(mContext, 4f);
        mEraserWidth = dp2px(mContext, 4f);
        mTextSize = dp2px(mContext, 20f);

        this.whiteListener = whiteListener;
        this.whiteBoardAdapter = adapter;
        this.dataManager = dataManager;
        this.classType = classType;

        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
        mBrush = new Brush(this, ModelType.MODEL_NORMAL);
    }


    /**
     * Replays one remote event: events with an action name start an action, and events without one
     * move or finish the shape registered for their client id. Any exception is caught and passed
     * to log, so one bad event does not stop later ones.
     */
    @Override
    public void draw(WhiteBoardEventBean whiteBoardEventBean) {

        try {

            int clientId = getClientId(whiteBoardEventBean);
            String actionName = whiteBoardEventBean.getActionName();
            IShape shape = WhiteBoardToolFactory.INSTANCE.getShape(clientId);
            // Incoming coordinates are in shared units; for example, x 150 with widthScale 2
            // becomes 300 px.
            float ex = whiteBoardEventBean.getX() * widthScale;
            float ey = whiteBoardEventBean.getY() * heightScale;

            BaseSocketEventFactory event = (BaseSocketEventFactory) whiteBoardEventBean.getActionOptions();
            // Two-point shapes need an options object to carry their end point, so a ShapeEndBean
            // is supplied when the event has none.
            if (shape instanceof BaseDoubleDataShape && event == null) {
                event = new ShapeEndBean();
                whiteBoardEventBean.setActionOptions(event);
            }
            // The raw, unscaled start point is passed along with the scale factors, not the scaled
            // ex and ey.
            if (event != null) {
                event.clientId(clientId).heightScale(heightScale).widthScale(widthScale).penScale(penScale).startPoint(whiteBoardEventBean.getX(), whiteBoardEventBean.getY()).textScale(textScale);
            }

            // A named action starts a new shape for this client; later unnamed events look that
            // shape up by client id through getShape.
            if (!TextUtils.isEmpty(actionName)) {
                WhiteBoardToolFactory.INSTANCE.create(this, actionName, whiteBoardEventBean.getChangeList(), event);

                //橡皮清除
                switch (actionName) {
                    // !clear wipes the bitmap and redraws the brush layer through restoreBitmap.
                    case "!clear":
                        restoreBitmap();
                        break;
                    default:
                        // Any other named action drops the mShape reference.
                        mShape = null;
                        break;
                }

                invalidate();
            } else {
                if (shape != null) {
                    // On the end event the final point is applied, the shape is committed into the
                    // bitmap with drawShape(..., true), and then it is unregistered so the
                    // client's next action starts fresh.
                    if (whiteBoardEventBean.isEnd()) {
                        if (shape instanceof BaseDoubleDataShape) {
                            ((BaseDoubleDataShape) shape).touchMove(event);
                        } else {
                            shape.touchMove(ex, ey);
                        }
                        shape.drawShape(mCanvas, true);
                        WhiteBoardToolFactory.INSTANCE.removeShape(clientId);
                        invalidate();
                    } else {
                        // Eraser marks go into the bitmap at every point so erasing shows as it
                        // happens; other shapes only collect points until the end event, without
                        // invalidating.
                        if (shape instanceof Eraser) {
                            shape.touchMove(ex, ey);
                            shape.drawShape(mCanvas, false);
                        } else {
                            shape.touchMove(ex, ey);
                        }
                    }
                }
            }
        } catch (Exception e) {
            log("draw 异常 " + e.getMessage());
        }
    }

    /**
     * Rounds to the nearest pixel and falls back to density 2 without a context. For example, 4dp
     * at density 2.75 gives 11.0 + 0.5 = 11.5, truncated to 11; 20dp at density 3 gives 60.
     */
    private int dp2px(Context context, float dpVal) {
        float density = 2;
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (density * dpVal + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Copies committed strokes to the screen, then draws the local tool's preview on top.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        log("ondraw-----------------------------------");
        // If drawing the bitmap throws, the bitmap is recycled and dropped, so later onDraw calls
        // return at the first check instead of failing again.
        try {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        } catch (RuntimeException e) {
            mBitmap.recycle();
            mBitmap = null;
            return;
        }

        // The circle eraser already draws into the bitmap during the gesture, so it gets no
        // overlay.
        if (appShape != null && !isAppCircleErase) {
            // For the rectangle eraser the preview goes on the screen canvas. Once finger-up has
            // set isAppActionEnd, the brush layer is redrawn into the bitmap and another frame is
            // requested. The flag is reset so this happens once per gesture.
            if (isAppRectangleErase) {
                appShape.drawShape(canvas, true);
                if (isAppActionEnd) {
                    isAppActionEnd = false;
                    mBrush.drawShape(mCanvas, true);
                    invalidate();
                }
            } else {
                // Other tools show an uncommitted preview; finger-up commits it into the bitmap.
                appShape.drawShape(canvas, false);
            }
        }
    }

    /**
     * 设置画笔缩放
     *
     * @param isTeacherOldVersion true 时按完整宽度缩放，否则按 0.65 倍
     */
    public void setPenScale(boolean isTeacherOldVersion) {
        // The log call reports the value before it changes. For example, widthScale 1.2 gives
        // penScale 1.2 when true and 0.78 otherwise; outgoing widths are mPenWidth / penScale.
        log("setPenScale penScale：" + penScale);
        if (isTeacherOldVersion) {
            penScale = widthScale;
        } else {
            penScale = widthScale * 0.65f;
        }

    }

    /**
     * Action codes stored in PointBean.action and switched on in sendCallBack.
     */
    private static final int DOWN = 0;
    private static final int MOVE = 1;
    private static final int UP = 2;

    /**
     * Counter for outgoing action ids, held as a double; each finished local action advances it by
     * one.
     */
    private double appActionId = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("isCanCanvas:" + isCanCanvas);
        // Returning false declines the gesture, so on a down event the rest of the gesture is not
        // delivered here.
        if (!isCanCanvas) {
            // A pending text input is reopened at the last down position.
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

        final float x, y;

        // Per-device distance in pixels below which a gesture counts as a tap.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//系统认为滑动的最小距离

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (whiteBoardAdapter != null) {
                    whiteBoardAdapter.touchDown();
                }
                // Coordinates are rounded to two decimals before use.
                downX = dealMotionEvent(event.getX());
                downY = dealMotionEvent(event.getY());
                log("mStartX:" + downX + ";;mStartY:" + downY);
                if (appShape != null) {
                    switch (mShapeType) {
                        // Rectangle eraser: the preview shape, drawn in translucent red, and the
                        // eraser both start here.
                        case 8: // rectangle eraser
                            appShape.setPaintColor("#33EF4C4F");
                            appShape.touchDown(downX, downY);
                            mAppRectEraser.touchDown(downX, downY);
                            addPoint(DOWN, downX, downY, false);
                            break;
                        // Circle eraser: the first mark is drawn straight into the bitmap.
                        case 7: // eraser
                            appShape.setPaintWinth((int) mEraserWidth);
                            appShape.setPaintColor("00000000");
                            appShape.touchDown(downX, downY);
                            appShape.drawShape(mCanvas, false);
                            addPoint(DOWN, downX, downY, false);
                            break;
                        // Text tool: only the input popup is requested; no point is recorded until
                        // drawText runs.
                        case 11: // text tool
                            if (appShape instanceof Text) {
                                postPopupInputEvent(downX, downY, mTextSize);
                            }
                            break;
                        // Every other tool starts with the current pen width and colour.
                        default:
                            appShape.setPaintWinth(mPenWidth);
                            appShape.setPaintColor(mPenColor);
                            appShape.touchDown(downX, downY);
                            addPoint(DOWN, downX, downY, false);
                            break;
                    }
                }

                // Sent on every finger-down, whatever the tool.
                if (whiteListener != null) {
                    whiteListener.sendSlidesMessage();
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = dealMotionEvent(event.getX());
                upY = dealMotionEvent(event.getY());
                // Clamps the lift position into 0..viewWidth and 0..viewHeight.
                if (upX > viewWidth) {
                    upX = viewWidth;
                }
                if (upY > viewHeight) {
                    upY = viewHeight;
                }
                if (upX < 0) {
                    upX = 0;
                }
                if (upY < 0) {
                    upY = 0;
                }
                log("ACTION_UP:x:" + upX + ";;y:" + upY);
                // A tap means both axes moved less than touchSlop, the tool is not text, and at
                // most the down point was recorded. For example, with touchSlop 24, down (100,100)
                // and up (110,105) is a tap, so nothing is committed or sent and the points are
                // discarded.
                if (Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop && mShapeType != 11 && points.size() <= 1) {
                    //认为是点击事件
                    if (whiteBoardAdapter != null) {
                        whiteBoardAdapter.touchUpClick();
                    }
                    points.clear();
                } else {
                    if (whiteBoardAdapter != null) {
                        whiteBoardAdapter.touchUpMove();
                    }
                    // The text tool (11) does nothing here because it finishes through drawText.
                    // The rectangle eraser commits its eraser shape and sets isAppActionEnd so
                    // onDraw redraws the brush layer.
                    if (appShape != null) {
                        switch (mShapeType) {
                            case 1:
                                if (dealMotionEvent(event.getX()) > 0 || dealMotionEvent(event.getY()) > 0 || dealMotionEvent(event.getX()) < viewWidth || dealMotionEvent(event.getY()) < viewHeight) {

                                    addPoint(UP, points.get(points.size() - 1).x, points.get(points.size() - 1).y, true);
                                } else {
                                    addPoint(UP, moveX, moveY, true);
                                }
                                // Sending must come before points.clear because sendCallBack reads
                                // the recorded points.
                                sendCallBack();
                                appShape.drawShape(mCanvas, true);
                                points.clear();
                                break;
                            case 8: // rectangle eraser
                                addPoint(UP, moveX, moveY, true);
                                sendCallBack();
                                mAppRectEraser.drawShape(mCanvas, true);
                                isAppActionEnd = true;
                                points.clear();
                                break;
                            case 11: // text tool
                                break;
                            default:
                                // Other shapes end at the last move position, not at upX and upY;
                                // the points are sent before being cleared.
                                addPoint(UP, moveX, moveY, true);
                                sendCallBack();
                                appShape.drawShape(mCanvas, true);
                                points.clear();
                                break;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //移动（橡皮擦的移动都是在这里绘制bitmap  所有的点以及shape的匹配全在这里）
                x = dealMotionEvent(event.getX());
                y = dealMotionEvent(event.getY());
                // Moves smaller than slop on both axes from the last accepted point are ignored;
                // with slop 5, going from (100,100) to (103.5,102) is skipped.
                if (isMotionEqual(x, moveX) && isMotionEqual(y, moveY)) {
                    break;
                }
                moveX = x;
                moveY = y;
                if (moveX > viewWidth) {
                    moveX = viewWidth;
                }
                if (moveY > viewHeight) {
                    moveY = viewHeight;
                }
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                log("ACTION_MOVE:x:" + moveX + ";;y:" + moveY);
                // Until the finger leaves the touchSlop box around the down point nothing is
                // drawn, so a tap leaves no mark.
                if (Math.abs(downX - moveX) < touchSlop && Math.abs(downY - moveY) < touchSlop && mShapeType != 11 && points.size() <= 1) {
                    //认为是点击事件
                    break;
                }


                if (appShape != null) {
                    switch (mShapeType) {
                        // Pen: batched historical samples are fed to the shape before the current
                        // point, but only while the current point lies strictly inside the view.
                        case 1:
                            int historicalNum = event.getHistorySize();
                            if (dealMotionEvent(event.getX()) > 0 && dealMotionEvent(event.getY()) > 0 && dealMotionEvent(event.getX()) < viewWidth && dealMotionEvent(event.getY()) < viewHeight) {
                                for (int i = 0; i < historicalNum; i++) {
                                    float historicalX = dealMotionEvent(event.getHistoricalX(i));
                                    float historicalY = dealMotionEvent(event.getHistoricalY(i));
                                    log("historicalX:" + historicalX + ";historicalY:" + historicalY);
                                    appShape.touchMove(historicalX, historicalY);

                                    addPoint(MOVE, moveX, moveY, false);
                                }
                                appShape.touchMove(moveX, moveY);
                                addPoint(MOVE, moveX, moveY, false);
                            }

                            break;
                        // These shapes only track the moving corner; their DOWN and UP points are
                        // all sendCallBack needs.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                        case 10:
                            appShape.touchMove(moveX, moveY);
                            break;
                        // Circle eraser: erases into the bitmap at each step and records every
                        // point, since each one is sent.
                        case 7: // eraser
                            appShape.touchMove(moveX, moveY);
                            appShape.drawShape(mCanvas, false);
                            addPoint(MOVE, moveX, moveY, false);
                            break;
                        case 8: // rectangle eraser
                            // Rectangle eraser: the preview and the eraser both track the corner,
                            // and no move points are recorded.
                            appShape.touchMove(moveX, moveY);
                            mAppRectEraser.touchMove(moveX, moveY);

                            break;
                        case 11: // text tool
                            //什么都不处理的
                            break;
                        // The arrow scale is set from the current pen width before each move;
                        // sendCallBack uses only the down and up points.
                        case 13: // line arrow
                            if (appShape instanceof LineArrow) {
                                ((LineArrow) appShape).setLineScale(mPenWidth);
                            }
                            appShape.touchMove(moveX, moveY);

                            break;
                        // Triangle: the recorded move point keeps downX, so the second vertex lies
                        // straight above or below the down point; the last one recorded wins in
                        // sendCallBack.
                        case 14: // triangle
                            if (appShape instanceof Triangle) {
                                ((Triangle) appShape).touchMoveApp(moveX, moveY, true);
                            }
                            addPoint(MOVE, downX, moveY, false);
                            break;
                        // Mirrored triangle: the second vertex reflects moveX about downX. For
                        // example, downX 100 and moveX 140 give mX 60, and moveX 70 gives 130.
                        case 15: // mirrored triangle
                            if (appShape instanceof Triangle) {
                                ((Triangle) appShape).touchMoveApp(moveX, moveY, false);
                            }

                            float mX = 0;
                            if (moveX > downX) {
                                mX = downX - (moveX - downX);
                            } else {
                                mX = downX + (downX - moveX);
                            }

                            addPoint(MOVE, mX, moveY, false);
                            break;
                        default:
                            addPoint(MOVE, moveX, moveY, false);
                            appShape.touchMove(moveX, moveY);
                            break;

                    }
                }

                break;
            default:
                return false;
        }
        invalidate();

        return true;
    }


    /**
     * True between the first drawText call, which anchors the text at the down point, and the
     * second, which commits it.
     */
    private boolean isInputTxt = false;
    private String inputTxt = "";

    /**
     * Works in two steps. A call while no input is pending, or with empty text, resets the text
     * and records the DOWN point. The next call with text draws it into the bitmap with the
     * current size and colour, sends it, and clears the points. appShape must be the Text tool.
     */
    public void drawText(String text) {
        if (!this.isInputTxt || TextUtils.isEmpty(text)) {
            this.isInputTxt = true;
            inputTxt = "";
            ((Text) appShape).setText(inputTxt);
            appShape.touchDown(downX, downY);

            points.clear();
            addPoint(DOWN, downX, downY, false);
        } else {
            inputTxt = text;
            appShape.setPaintWinth(mTextSize);
            appShape.setPaintColor(mPenColor);
            this.isInputTxt = false;
            ((Text) appShape).setText(inputTxt);

            appShape.drawShape(mCanvas, true);

            sendCallBack();
            points.clear();
        }
    }

    /**
     * Appends one point, in view pixels, to the list that sendCallBack converts.
     */
    private void addPoint(int action, float x, float y, boolean isend) {
        PointBean point = new PointBean();
        point.action = action;
        point.x = x;
        point.y = y;
        point.isEnd = isend;
        points.add(point);
    }


    /**
     * Rounds to two decimal places: 123.456 becomes round(12345.6) / 100 = 123.46.
     */
    private float dealMotionEvent(float data) {
        int unit = 100;
        return (float) Math.round(data * unit) / unit;
    }

    /**
     * Minimum move in pixels, on either axis, for a new move point to be accepted; setSlop changes
     * it.
     */
    private float slop = 5f;

    private boolean isMotionEqual(float x, float x1) {
        return Math.abs(x - x1) < slop ? true : false;
    }

    public void setSlop(float f) {
        slop = f;
    }

    /**
     * 发送记录的点
     */
    private void sendCallBack() {
        // Converts the recorded points into outgoing events according to mShapeType. Positions are
        // divided back into shared units, so x 300 with widthScale 2 is sent as 150. Widths are
        // divided by penScale, so pen 11 with penScale 0.78 is sent as 14.
        switch (mShapeType) {
            // Triangles go out as one event: the DOWN point is the first vertex, the last MOVE
            // point the second and the UP point the third, and isEnd takes the last point's flag.
            case 14:
            case 15:
                WhiteBoardEventBean boardEventBean = new WhiteBoardEventBean();
                TriangleOptionBean mOptionBean = new TriangleOptionBean();
                mOptionBean.setWidth((int) (mPenWidth / penScale));
                mOptionBean.setColor(mPenColor);

                boardEventBean.setActionOptions(mOptionBean);
                boardEventBean.setActionName("triangle");
                boardEventBean.setActionId(++appActionId);

                for (PointBean point : points) {
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            boardEventBean.setX(point.x / widthScale);
                            boardEventBean.setY(point.y / heightScale);

                            break;
                        case MOVE:
                            mOptionBean.setX2(point.x / widthScale);
                            mOptionBean.setY2(point.y / heightScale);
                            break;
                        case UP:
                            mOptionBean.setX3(point.x / widthScale);
                            mOptionBean.setY3(point.y / heightScale);
                            break;
                    }
                }
                sendCallBackSocket(boardEventBean);

                break;
            // Text goes out as one event anchored at the DOWN point, with the size divided by
            // textScale.
            case 11:
                boardEventBean = new WhiteBoardEventBean();
                TextToolOptionsBean necessaryForTextTool = new TextToolOptionsBean();
                necessaryForTextTool.setFirst((int) (mTextSize / textScale));
                necessaryForTextTool.setColor(mPenColor);
                necessaryForTextTool.text = inputTxt;

                boardEventBean.setActionOptions(necessaryForTextTool);
                boardEventBean.setActionName("texttool");
                boardEventBean.setActionId(++appActionId);
                boardEventBean.setText(inputTxt);

                for (PointBean point : points) {
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            boardEventBean.setX(point.x / widthScale);
                            boardEventBean.setY(point.y / heightScale);

                            break;
                        case MOVE:
                            break;
                        case UP:
                            break;
                    }
                }
                sendCallBackSocket(boardEventBean);
                break;
            // A line arrow is one event from the DOWN point to the UP point; move points are
            // ignored.
            case 13:
                boardEventBean = new WhiteBoardEventBean();
                LinearrowOptionBean mLineRoot = new LinearrowOptionBean();
                mLineRoot.setWidth((int) (mPenWidth / penScale));
                mLineRoot.setColor(mPenColor);
                try {
                    boardEventBean.setActionOptions(mLineRoot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boardEventBean.setActionName("linearrow");
                boardEventBean.setActionId(++appActionId);
                for (PointBean point : points) {
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            boardEventBean.setX(point.x / widthScale);
                            boardEventBean.setY(point.y / heightScale);

                            break;
                        case MOVE:

                            break;
                        case UP:
                            mLineRoot.setX2(point.x / widthScale);
                            mLineRoot.setY2(point.y / heightScale);
                            break;
                    }
                }
                sendCallBackSocket(boardEventBean);
                break;
            // Eraser points go out as separate events sharing one id: DOWN and MOVE use
            // appActionId + 1 without changing it, and UP increments it. For example, starting
            // from 3, every event carries 4 and the counter ends at 4. Only the DOWN event carries
            // the name and radius.
            case 7:
                for (PointBean point : points) {
                    boardEventBean = new WhiteBoardEventBean();
                    boardEventBean.setX(point.x / widthScale);
                    boardEventBean.setY(point.y / heightScale);
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            EraserOptionsBean mEraserRoot = new EraserOptionsBean();
                            mEraserRoot.setEraserRadius((int) (mEraserWidth / penScale));
                            boardEventBean.setActionOptions(mEraserRoot);
                            boardEventBean.setActionName("eraser");
                            boardEventBean.setActionId(appActionId + 1);
                            break;
                        case MOVE:
                            boardEventBean.setActionId(appActionId + 1);
                            break;
                        case UP:
                            boardEventBean.setActionId(++appActionId);
                            break;
                    }
                    sendCallBackSocket(boardEventBean);
                }
                break;
            // Same id scheme as the circle eraser, with the size taken from the pen width.
            case 8:
                for (PointBean point : points) {
                    boardEventBean = new WhiteBoardEventBean();
                    boardEventBean.setX(point.x / widthScale);
                    boardEventBean.setY(point.y / heightScale);
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            EraserRectangle mEraserRoot = new EraserRectangle();
                            mEraserRoot.setFirst((int) (mPenWidth / penScale));
                            boardEventBean.setActionOptions(mEraserRoot);
                            boardEventBean.setActionName("eraserrectangle");
                            boardEventBean.setActionId(appActionId + 1);
                            break;
                        case MOVE:
                            boardEventBean.setActionId(appActionId + 1);
                            break;
                        case UP:
                            boardEventBean.setActionId(++appActionId);
                            break;
                    }
                    sendCallBackSocket(boardEventBean);
                }
                break;
            // Other shapes: ShapeFactory builds the DOWN event from the pen settings and the
            // current counter, and MOVE and UP follow the same shared-id scheme as the erasers.
            default:
                for (PointBean point : points) {
                    boardEventBean = new WhiteBoardEventBean();
                    boardEventBean.setX(point.x / widthScale);
                    boardEventBean.setY(point.y / heightScale);
                    boardEventBean.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN:
                            boardEventBean = ShapeFactory.getWhiteBoard(boardEventBean, mShapeType, mPenWidth, penScale, mPenColor, appActionId);
                            break;
                        case MOVE:
                            boardEventBean.setActionId(appActionId + 1);
                            break;
                        case UP:
                            boardEventBean.setActionId(++appActionId);
                            break;
                    }
                    sendCallBackSocket(boardEventBean);
                }
                break;
        }

    }

    private void sendCallBackSocket(WhiteBoardEventBean boardEventBean) {
        // Each outgoing event is first stored in the history when a data manager is set, then
        // wrapped as whiteboard data and sent through the listener when one is set.
        if (dataManager != null) {
            dataManager.saveHistoryAction(boardEventBean);
        }

        SocketMsgBean<WhiteBoardEventBean> socketMsgBean = new SocketMsgBean<>();
        socketMsgBean.setMsgType("whiteboard data");
        socketMsgBean.setMsgData(boardEventBean);
        if (whiteListener != null) {
            whiteListener.sendWhiteData(socketMsgBean);
        }
    }


    public void setIsCanCanvas(boolean canCanvas) {
        isCanCanvas = canCanvas;
    }

    public int getClientId(WhiteBoardEventBean whiteEvents) {
        // Derives the per-client shape key from the action id; when its text form has no dot, -99
        // is returned. For example, 12.0 gives 12. Replayed shapes are looked up by this key, so
        // all events of one action must share one id.
        int clientId = -99;
        String s = String.valueOf(whiteEvents.getActionId());
        if (s.contains(".")) {
            // The integer part is taken from the number itself, so ids printed in scientific
            // notation keep all their digits.
            clientId = (int) whiteEvents.getActionId();
        }

        return clientId;
    }

    /**
     * Empty here; subclasses can override it to receive the messages.
     */
    protected void log(String msg) {
    }

    /**
     * 画笔类型
     */
    private int mShapeType = 1;


    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public float getHeightScale() {
        return heightScale;
    }

    @Override
    public float getPenWidth() {
        return mPenWidth;
    }

    @Override
    public void setPenWidth(float strokeWidth) {
        mPenWidth = strokeWidth;
    }

    @Override
    public float getTextSize() {
        return mTextSize;
    }

    @Override
    public void setTextSize(int size) {
        mTextSize = size;
    }

    @Override
    public void setEraserWidth(float eraserWidth) {
        mEraserWidth = eraserWidth;
    }

    @Override
    public void setPenColor(String color) {
        mPenColor = color;
    }

    @NotNull
    @Override
    public Canvas getCanves() {
        // Gives tools the bitmap canvas they commit into.
        return mCanvas;
    }

    @Override
    public void refresh(@NotNull Rect bounds) {
        // Lets tools redraw only the area they changed.
        invalidate(bounds);
    }

    @Override
    public void reset() {
        //不需要管
    }

    /**
     * Created anew on each setShape(8) and used alongside appShape for the rectangle eraser.
     */
    private RectangleEraser mAppRectEraser;
    //设置当前工具类型
    public void setShape(int type) {
        // Switching tools replaces appShape with a fresh shape from ShapeFactory and clears both
        // eraser flags before setting the one for the new type; choosing text drops any pending
        // input.
        mShapeType = type;
        isAppCircleErase = false;
        isAppRectangleErase = false;


        appShape = ShapeFactory.getShapeType(this, type);

        if (7 == mShapeType) {
            isAppCircleErase = true;
        } else if (8 == mShapeType) {
            mAppRectEraser = new RectangleEraser(this, ModelType.MODEL_ERASE);
            isAppRectangleErase = true;
        } else if (11 == mShapeType) {
            isInputTxt = false;
        }


    }

    /**
     * Flags that steer onDraw: the circle eraser gets no overlay, while the rectangle eraser's
     * overlay is drawn with drawShape(..., true).
     */
    private boolean isAppCircleErase = false, isAppRectangleErase = false;

    /**
     * Set on rectangle-eraser finger-up and cleared by the next onDraw after it redraws the brush
     * layer.
     */
    private boolean isAppActionEnd = false;

    /**
     * Releases the bitmap and canvas; afterwards onDraw draws nothing.
     */
    public void onDestory() {
        if (mShape != null) {
            mShape = null;
        }

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mCanvas != null) {
            mCanvas = null;
        }
    }

    /**
     * Subclass hook asked to show text input at the down point with the current text size.
     */
    public abstract void postPopupInputEvent(float mStartX, float mStartY, float textSize);

    private boolean isNotInvalidate = false;

    private WhiteBoardDataManager dataManager;


    @Override
    public void restoreBitmap() {
        isNotInvalidate = false;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }

        if (appShape != null) {
            if (mShapeType == 8) {
                appShape.clearShape();//清掉appShape缓存
                mAppRectEraser.clearShape();
            } else {
                appShape.clearShape();//清掉appShape缓存
            }
        }

        drawDrop();
    }

    public void drawDrop() {
        // Makes the brush the current shape and commits it into the bitmap.
        mShape = mBrush;
        if (mShape != null) {
            mShape.drawShape(mCanvas, true);
            invalidate();
        }
    }
}
