/*
 * Lets JavaScript in a bridged web view build and drive native Android views layered over a root
 * FrameLayout. The handlers registered by registerJsUIBridge parse each JSON request with Gson and
 * pass it to createView, updateView, removeView, getViewJson, addAnimation, clearAll,
 * getWebViewFrame or getSystemStatus, then answer through the bridge callback. Events go the other
 * way through callHandler: drag begin and end, button actions and leave-room notices. Sizes and
 * positions travel as percentages of the screen size recorded at construction, and a view's
 * optional center is kept in view tags as a pixel base that frame x and y are offset from. Image
 * downloads, the availability check and status collection run on one lazily started background
 * HandlerThread, and image results are posted back to the main looper before any view is touched.
 */
package com.cyvozo.inf.an.jsui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.cyvozo.inf.an.jsui.bean.JsUIAnimationInfo;
import com.cyvozo.inf.an.jsui.bean.JsUIFrameInfo;
import com.cyvozo.inf.an.jsui.bean.JsUIViewInfo;
import com.cyvozo.inf.an.jsui.bean.SystemStatusInfo;
import com.cyvozo.inf.an.jsui.bean.ViewEventCallback;
import com.cyvozo.inf.an.jsui.device.AvsInfo;
import com.cyvozo.inf.an.jsui.device.CpuInfo;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.impl.IWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance binds one root layout to one bridge view; the screen size it records in the
 * constructor is the reference for every percent and pixel conversion below.
 */
public class JsUIManager {

    /**
     * Animation types are matched with case-sensitive equals in addAnimation, so any other
     * spelling is skipped as unsupported.
     */
    private static final String ANIMATION_TYPE_ALPHA = "alpha";
    private static final String ANIMATION_TYPE_ROTATE = "rotate";
    private static final String ANIMATION_TYPE_SCALE = "scale";
    private static final String ANIMATION_TYPE_TRANSLATE = "translate";
    /**
     * Sentinel that safeConvertColor returns for a missing or unparseable color; the color setters
     * only apply values above it.
     */
    private static final int DEFAULT_COLOR_VALUE = Integer.MIN_VALUE;
    /**
     * Sentinel that safeConvertFloat returns for missing or unparseable text; callers treat any
     * value at or below it as unset, so an alpha of "-500" is ignored and a rotation target of
     * "-450" becomes 0.
     */
    private static final float DEFAULT_FLOAT_VALUE = -400.0F;
    /**
     * Children are anchored at the top-start corner, so leftMargin and topMargin act directly as x
     * and y offsets inside the parent.
     */
    private static final int DEFAULT_GRAVITY = Gravity.TOP | Gravity.START;
    private static final int DEFAULT_INT_VALUE = 0;
    /**
     * The -1 sentinel is not positive, so an unparseable duration leaves the animation's own
     * default duration in place.
     */
    private static final long DEFAULT_LONG_VALUE = -1L;
    private static final String IMAGE_SCALE_TYPE_ASPECT = "aspect";
    private static final String IMAGE_SCALE_TYPE_FILL = "fill";
    /**
     * Distance in raw screen pixels: a move must go beyond it on either axis before a drag starts,
     * and a release closer than it counts as a tap.
     */
    private static final int MIN_DISTANCE = 5;
    private static final String STATE_BEGIN = "begin";
    private static final String STATE_END = "end";
    private static final String STATUS_CODE_ERROR = "10003";
    private static final String STATUS_CODE_NORMAL = "10000";
    private static final String STATUS_CODE_REFUSE = "10001";
    private static final String STATUS_CODE_TOAST = "10002";
    private static final String TAG = "JsUIManager";
    private static final String TEXT_ALIGN_CENTER = "center";
    private static final String TEXT_ALIGN_LEFT = "left";
    private static final String TEXT_ALIGN_RIGHT = "right";
    private static final String TYPE_DRAG = "drag";
    private static final String TYPE_LEAVE_ROOM = "leave_room";
    private static final String VIEW_INDEX_BOTTOM = "bottom";
    /**
     * Passing -1 to addView appends the child, and a FrameLayout draws its last child on top; 0
     * inserts it first, beneath its siblings.
     */
    private static final int VIEW_INDEX_BOTTOM_VALUE = 0;
    private static final String VIEW_INDEX_DEFAULT = "default";
    /**
     * The default index maps to the same -1 as top, so "default" and "top" attach a new view at
     * the same place.
     */
    private static final int VIEW_INDEX_DEFAULT_VALUE = -1;
    private static final String VIEW_INDEX_TOP = "top";
    private static final int VIEW_INDEX_TOP_VALUE = -1;
    /**
     * View type strings are matched exactly in createView and written back by getViewJson to
     * report the widget type.
     */
    private static final String VIEW_TYPE_BUTTON = "button";
    private static final String VIEW_TYPE_IMAGE_VIEW = "imageview";
    private static final String VIEW_TYPE_LABEL = "label";
    private static final String VIEW_TYPE_SCROLL_VIEW = "scrollview";
    private static final String VIEW_TYPE_VIEW = "view";

    /**
     * One listener instance serves every draggable view, so this flag and the last coordinates
     * describe a single gesture at a time.
     */
    private boolean isDragged;
    /**
     * Raw screen coordinates of the last point applied; set on ACTION_DOWN and after each move
     * that shifts the view.
     */
    private double lastX;
    private double lastY;
    /**
     * Created on demand by backgroundTask and replaced together with the thread when that thread
     * is no longer alive.
     */
    private Handler mBackHandler;
    private HandlerThread mHandlerThread;

    /**
     * Moves a view by changing its margins while the finger travels, reports drag begin and end to
     * JavaScript, and turns a short press with no drag into a click.
     */
    private View.OnTouchListener mDragListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are used because the view itself moves during a drag; coordinates
            // relative to the view would shift with it and distort each delta.
            double x = event.getRawX();
            double y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    isDragged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Delta since the last applied point: a down at x 100 followed by a move to x
                    // 108 gives offsetX 8, which is above 5, so the drag begins and the view moves
                    // 8 px.
                    double offsetX = x - lastX;
                    double offsetY = y - lastY;
                    // Once a drag has begun, every move is applied even below the threshold, so
                    // slow movement keeps tracking the finger.
                    if (Math.abs(offsetX) > MIN_DISTANCE || Math.abs(offsetY) > MIN_DISTANCE || isDragged) {
                        if (!isDragged) {
                            // Begin is sent before the first shift, so the frame it reports is the
                            // position the view had before the drag.
                            viewEventCallbackToJs(v, TYPE_DRAG, STATE_BEGIN);
                            isDragged = true;
                        }
                        dragView(v, offsetX, offsetY);
                        lastX = x;
                        lastY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Without a drag, lastX and lastY still hold the down point, so this tests
                    // whether the finger was released within 5 px of where it went down.
                    if (Math.abs(x - lastX) < MIN_DISTANCE && Math.abs(y - lastY) < MIN_DISTANCE) {
                        if ( ! isDragged) {
                            // Because this listener consumes every event, the view's own click
                            // handling never runs, so a tap is delivered here by hand;
                            // performClick fires the listener set in createView.
                            if (v instanceof DragFrameLayout) {
                                ((DragFrameLayout) v).dispatchClickEvent(event);
                            } else {
                                v.performClick();
                            }
                        }
                    }

                    // End is sent after the last move, so its frame is the view's final position.
                    if (isDragged) {
                        isDragged = false;
                        viewEventCallbackToJs(v, TYPE_DRAG, STATE_END);
                    }
                    break;
            }
            // Returning true for every action keeps the view receiving the rest of the gesture,
            // including MOVE and UP.
            return true;
        }
    };

    /**
     * Both objects are reused for each outgoing event and serialised to JSON before the next event
     * overwrites them.
     */
    private JsUIFrameInfo mVecFrame = new JsUIFrameInfo();
    private ViewEventCallback mViewEventCallback = new ViewEventCallback();

    private Context mContext;
    private FrameLayout mFrameLayout;
    private IWebView mBridgeWebView;
    private Handler mMainHandler;

    /**
     * Screen width and height in pixels and in dp, read once here; every percent conversion and
     * the drag bounds use these values.
     */
    private Point mPoint;
    private Point mPointDp;

    /**
     * Reused buffer that getLocationInWindow fills with the window x and y of the bridge view.
     */
    private int[] mBridgeWebViewLocation;
    private Gson gson;
    private SystemStatusInfo mSystemStatusInfo;
    private CpuInfo mCpuInfo;
    private AvsInfo mAvsInfo;

    /**
     * Captures screen metrics, builds the Gson and status helpers, then posts the availability
     * check as the first task on the background thread, so it runs before later tasks while that
     * thread stays alive.
     */
    public JsUIManager(Context context, FrameLayout frameLayout, IWebView webView) {
        this.mContext = context;
        this.mFrameLayout = frameLayout;
        this.mBridgeWebView = webView;
        this.mMainHandler = new Handler(context.getMainLooper());
        this.mPoint = getDeviceScreenPxPoint(context);
        this.mPointDp = getDeviceScreenDpPoint(context);
        this.mBridgeWebViewLocation = new int[2];
        this.gson = new Gson();
        this.mSystemStatusInfo = new SystemStatusInfo();
        this.mCpuInfo = new CpuInfo();
        this.mAvsInfo = new AvsInfo();

        avsCheckInfo();

        JsLog.d(TAG, "JsUIManager: mPoint = " + mPoint);
    }

    /**
     * Registers eight handlers by name, the same eight names that unregisterJsUIBridge removes,
     * and finally registers the camera availability callback that unregisterJsUIBridge releases.
     */
    public void registerJsUIBridge(final JsUIInterface jsUIInterface) {
        mBridgeWebView.registerHandler("create_view", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, create view: data = " + data);
                JsTracker.track(gson, "jsuikit_create_view", data);

                // On any failure in createView the reply is {"id":"-1"}; on success it carries the
                // generated view id as a string.
                int viewId = -1;
                View view = createView(data);
                if (view != null) {
                    viewId = view.getId();
                    JsLog.d(TAG, "handler, create view, id = " + viewId);
                    // The interface is told about the view only after createView has built it,
                    // attached it when its parent was found, and given it its id.
                    jsUIInterface.createView(view);
                }

                JsonObject resultJson = new JsonObject();
                resultJson.addProperty("id", String.valueOf(viewId));
                JsLog.d(TAG, "handler: resultJson = " + resultJson);
                function.onCallBack(resultJson.toString());
            }
        });

        mBridgeWebView.registerHandler("remove_view", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, remove view: data = " + data);
                JsTracker.track(gson, "jsuikit_remove_view", data);
                // Remove and update always reply with an empty string, whether or not a view was
                // found.
                removeView(data);
                function.onCallBack("");
            }
        });

        mBridgeWebView.registerHandler("update_view", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, update view: data = " + data);
                JsTracker.track(gson, "jsuikit_update_view", data);
                updateView(data);
                function.onCallBack("");
            }
        });

        mBridgeWebView.registerHandler("get_view", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, get view: data = " + data);
                JsTracker.track(gson, "jsuikit_get_view", data);
                // Can be null when the request is empty, unparsable, has no valid id or names no
                // supported view; that value goes to the callback as is.
                String json = getViewJson(data);
                JsLog.d(TAG, "handler: get view: json = " + json);
                // Both the request and the resulting JSON are tracked under the same event name.
                JsTracker.track(gson, "jsuikit_get_view", json);
                function.onCallBack(json);
            }
        });

        mBridgeWebView.registerHandler("clear_all", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, clear all, data = " + data);
                clearAll();
                function.onCallBack("");
            }
        });

        mBridgeWebView.registerHandler("add_animation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, add animation: data = " + data);
                JsTracker.track(gson, "jsuikit_add_animation", data);
                addAnimation(data);
                function.onCallBack("");
            }
        });

        mBridgeWebView.registerHandler("get_webview_frame", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsLog.d(TAG, "handler, get webview frame: data = " + data);
                JsTracker.track(gson, "jsuikit_get_webview_frame", data);

                String frameJson = getWebViewFrame();
                JsLog.d(TAG, "handler, get webview frame: frameJson = " + frameJson);

                function.onCallBack(frameJson);
            }
        });

        mBridgeWebView.registerHandler("get_system_status", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction callBackFunction) {
                // Status is gathered on the background worker, and the callback is invoked from
                // that thread, not from the main thread.
                backgroundTask(new Runnable() {
                    @Override
                    public void run() {
                        String status = getSystemStatus();
                        JsLog.d(TAG, "handler, get system status: " + status);
                        JsTracker.track(gson, "jsuikit_get_system_status", status);
                        callBackFunction.onCallBack(status);
                    }
                });
            }
        });

        // The camera callback is tied to mContext, so the same context is passed when
        // unregistering.
        if (this.mAvsInfo != null) {
            this.mAvsInfo.registerCameraAvailabilityCallback(mContext);
        }
    }

    public void setDebug(boolean debug) {
        JsLog.setDebug(debug);
    }

    public void unregisterJsUIBridge() {
        this.mBridgeWebView.unregisterHandler("create_view");
        this.mBridgeWebView.unregisterHandler("update_view");
        this.mBridgeWebView.unregisterHandler("remove_view");
        this.mBridgeWebView.unregisterHandler("get_view");
        this.mBridgeWebView.unregisterHandler("get_webview_frame");
        this.mBridgeWebView.unregisterHandler("add_animation");
        this.mBridgeWebView.unregisterHandler("clear_all");
        this.mBridgeWebView.unregisterHandler("get_system_status");

        if (this.mAvsInfo != null) {
            this.mAvsInfo.unregisterCameraAvailabilityCallback(mContext);
        }

    }

    /**
     * Parses the request, checks type and frame, builds the widget, converts percent geometry to
     * margins and attaches it under the root or the named parent. Returns null for empty input,
     * bad JSON, missing type or frame, or an unknown type; otherwise it returns the view with a
     * fresh id even when its parent could not be found.
     */
    public View createView(String json) {
        JsLog.d(TAG, "createView: json = " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsUIViewInfo viewInfo = null;
        try {
            // Any exception during parsing is caught, not only syntax errors, so bad input yields
            // null here instead of propagating to the bridge handler.
            viewInfo = gson.fromJson(json, JsUIViewInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsLog.d(TAG, "createView: viewInfo = " + viewInfo);
        if (viewInfo == null) {
            JsLog.d(TAG, "createView: view info is null");
            return null;
        }

        String type = viewInfo.getType();
        JsLog.d(TAG, "createView: type = " + type);
        if (TextUtils.isEmpty(type)) {
            JsLog.d(TAG, "createView: type is null");
            return null;
        }

        JsUIFrameInfo frameInfo = viewInfo.getFrame();
        if (frameInfo == null) {
            JsLog.d(TAG, "createView: frame is null");
            return null;
        }

        View view = null;

        if (type.equals(VIEW_TYPE_LABEL)) {
            JsLog.d(TAG, "createView: label");
            TextView textView = new TextView(mContext);
            view = textView;
            setTitle(textView, viewInfo.getTitle());
            setTextColor(textView, viewInfo.getColor());
            setTextSize(textView, viewInfo.getFontSize());
            // Alignment is always applied; a missing or unknown value gives Gravity.LEFT.
            textView.setGravity(gravityConvertToInt(viewInfo.getTextAlign()));
        } else if (type.equals(VIEW_TYPE_BUTTON)) {
            JsLog.d(TAG, "createView: button");
            Button button = new Button(mContext);
            view = button;
            setTitle(button, viewInfo.getTitle());
            setTextColor(button, viewInfo.getColor());
            setTextSize(button, viewInfo.getFontSize());
            button.setGravity(gravityConvertToInt(viewInfo.getTextAlign()));
            // From Lollipop on, clearing the state list animator removes the default press
            // animation, so the button's elevation stays fixed when pressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setStateListAnimator(null);
            }
            String imageUrl = viewInfo.getImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                // For a button the downloaded image becomes its background once loaded; the URL
                // tag lets getViewJson report it later.
                setImageDrawable(view, imageUrl, viewInfo.getImageScaleMode());
                button.setTag(R.id.key_image_url, imageUrl);
            }

            // The action name is the JavaScript handler that a click calls; it is also kept in a
            // tag for getViewJson.
            final String actionName = viewInfo.getActionName();
            if (!TextUtils.isEmpty(actionName)) {
                button.setTag(R.id.key_action_name, actionName);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at click time because the view gets its id only at the
                        // end of createView, after this listener is set.
                        String nativeToJsDataJson = "{\"id\":\"" + v.getId() + "\"}";
                        JsLog.d(TAG, "onClick: button click, nativeToJsDataJson = " + nativeToJsDataJson);
                        JsTracker.track(gson, "jsuikit_button_action_callback", nativeToJsDataJson);
                        // JavaScript's reply to a button action is only logged.
                        mBridgeWebView.callHandler(actionName, nativeToJsDataJson, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                JsLog.d(TAG, "onCallBack: not support callback, data = " + data);
                            }
                        });
                    }
                });
            }

        } else if (type.equals(VIEW_TYPE_IMAGE_VIEW)) {
            JsLog.d(TAG, "createView: imageview");
            ImageView imageView = new ImageView(mContext);
            view = imageView;

            String imageUrl = viewInfo.getImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                setImageDrawable(view, imageUrl, viewInfo.getImageScaleMode());
                imageView.setTag(R.id.key_image_url, imageUrl);
            }
        } else if (type.equals(VIEW_TYPE_SCROLL_VIEW)) {
            JsLog.d(TAG, "createView: scrollview.");
            ScrollView scrollView = new ScrollView(mContext);
            view = scrollView;
            // A scroll view is always created with this fixed background; a bgColor in the request
            // can still replace it below.
            scrollView.setBackgroundColor(Color.parseColor("#CCFFFF"));
            // A flag of 1 turns scrollbar fading off so the vertical indicator stays visible; any
            // other value lets it fade.
            scrollView.setScrollbarFadingEnabled(viewInfo.getShowsVerticalScrollIndicator() == 1 ? false : true);
            scrollView.setTag(R.id.key_scrollview_vertical, viewInfo.getShowsVerticalScrollIndicator());

            // Nesting a HorizontalScrollView with an inner FrameLayout inside the ScrollView gives
            // scrolling on both axes; children placed under this scroll view are added to that
            // inner FrameLayout.
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
            horizontalScrollView.setScrollbarFadingEnabled(viewInfo.getShowsHorizontalScrollIndicator() == 1 ? false : true);
            horizontalScrollView.setTag(R.id.key_scrollview_horizontal, viewInfo.getShowsHorizontalScrollIndicator());
            horizontalScrollView.setId(View.generateViewId());
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setId(View.generateViewId());
            horizontalScrollView.addView(frameLayout);
            scrollView.addView(horizontalScrollView);

        } else if (type.equals(VIEW_TYPE_VIEW)) {
            JsLog.d(TAG, "createView: default FrameLayout.");
            FrameLayout frameLayout = new DragFrameLayout(mContext);
            view = frameLayout;

        } else {
            JsLog.d(TAG, "createView: not support type: " + type);
            return null;
        }

        // The center converts from percent to a pixel base: on a 1080x1920 screen a center of (50,
        // 25) gives a base of (540, 480).
        JsUIViewInfo.Center center = viewInfo.getCenter();
        int baseLeft = 0;
        int baseTop = 0;
        if (center != null) {
            baseLeft = convertWidthPercentToPx(viewInfo.getCenter().getX());
            baseTop = convertHeightPercentToPx(viewInfo.getCenter().getY());
            // 使用tag保存一个view的center
            view.setTag(R.id.key_center_x, baseLeft);
            view.setTag(R.id.key_center_y, baseTop);
        }

        JsLog.d(TAG, "createView: center = " + center);
        JsLog.d(TAG, "createView: baseLeft = " + baseLeft + ", baseTop = " + baseTop);

        // set layout params
        int frameWidth = convertWidthPercentToPx(frameInfo.getWidth());
        int frameHeight = convertHeightPercentToPx(frameInfo.getHeight());
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight, DEFAULT_GRAVITY);
        frameParams.leftMargin = baseLeft + convertWidthPercentToPx(frameInfo.getX());
        frameParams.topMargin = baseTop + convertHeightPercentToPx(frameInfo.getY());

        JsLog.d(TAG, "createView: frame = " + frameInfo);
        JsLog.d(TAG, "createView: width = " + frameWidth + ", height = " + frameHeight
                + ", leftMargin = " + frameParams.leftMargin + ", topMargin = " + frameParams.topMargin);

        // set scale
        float scale = viewInfo.getScale();
        JsLog.d(TAG, "createView, scale = " + scale);
        // A scale of -1 leaves the view's current scale as it is.
        if (scale != -1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        // set drag
        int drag = viewInfo.getDrag();
        JsLog.d(TAG, "createView, drag = " + drag);
        // 1 turns dragging on, 0 turns it off, and any other value leaves the touch listener
        // unchanged; the tag lets getViewJson report the choice.
        if (drag == 1) {
            view.setOnTouchListener(mDragListener);
            if (view instanceof DragFrameLayout) {
                ((DragFrameLayout) view).setDrag(true);
            }
            view.setTag(R.id.key_drag, drag);
        } else if (drag == 0) {
            view.setOnTouchListener(null);
            if (view instanceof DragFrameLayout) {
                ((DragFrameLayout) view).setDrag(false);
            }
            view.setTag(R.id.key_drag, drag);
        } else {
            JsLog.d(TAG, "createView: drag, do nothing.");
        }

        // set alpha
        setAlpha(view, viewInfo.getAlpha());

        // set background
        setBackgroundColor(view, viewInfo.getBgColor());

        // set index
        int index = convertIndexToValue(viewInfo.getIndex());
        JsLog.d(TAG, "createView: index = " + index);

        // parent view
        int superId = safeConvertInt(viewInfo.getSuperViewId());
        JsLog.d(TAG, "createView: parentId = " + superId);
        if (superId > 0) {
            // findViewById on the root searches the whole tree, so the parent can be a nested view
            // created earlier.
            View parentView = mFrameLayout.findViewById(superId);
            // A parent that is not a FrameLayout is treated as absent: the view is not attached
            // but is still returned with an id. ScrollView is a FrameLayout subclass, so it passes
            // this test.
            FrameLayout parentLayout = parentView instanceof FrameLayout ? (FrameLayout) parentView : null;
            JsLog.d(TAG, "createView: parent = " + parentLayout);
            if (parentLayout != null) {
                // For a scroll view the child goes into the FrameLayout inside the
                // HorizontalScrollView; if that structure is not found, the view is left
                // unattached.
                if (parentLayout instanceof ScrollView) {
                    JsLog.d(TAG, "createView: parent is scrollview");
                    View scrollViewChild = parentLayout.getChildAt(0);
                    if (scrollViewChild instanceof HorizontalScrollView) {
                        View horizontalScrollViewChild = ((HorizontalScrollView) scrollViewChild).getChildAt(0);
                        if (horizontalScrollViewChild instanceof FrameLayout) {
                            FrameLayout horizontalScrollViewChildLayout = (FrameLayout) horizontalScrollViewChild;
                            JsLog.d(TAG, "createView: holder is frameLayout, id = " + horizontalScrollViewChildLayout.getId());
                            horizontalScrollViewChildLayout.addView(view, index, frameParams);
                        }
                    }
                } else {
                    parentLayout.addView(view, index, frameParams);
                }
            }
        } else {
            mFrameLayout.addView(view, index, frameParams);
            JsLog.d(TAG, "createView: ChildIndex = " + mFrameLayout.indexOfChild(view));
        }

        // View.generateViewId yields positive ids, which is why the other methods treat an id of 0
        // or less as absent.
        int resId = View.generateViewId();
        JsLog.d(TAG, "createView: resId = " + resId);
        view.setId(resId);

        return view;
    }

    /**
     * A positive id removes that view; otherwise a positive childViewId clears every child of that
     * container; when both are missing or not positive nothing happens.
     */
    public void removeView(String json) {
        JsLog.d(TAG, "removeView: json = " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JsUIViewInfo viewInfo = null;
        try {
            viewInfo = gson.fromJson(json, JsUIViewInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        JsLog.d(TAG, "removeView: viewInfo = " + viewInfo);
        if (viewInfo == null) {
            JsLog.d(TAG, "removeView: view info is null");
            return;
        }

        String idStr = viewInfo.getId();
        String childViewIdStr = viewInfo.getChildViewId();
        int id = safeConvertInt(idStr);
        int childViewId = safeConvertInt(childViewIdStr);
        JsLog.d(TAG, "removeView: id = " + id + ", childViewId = " + childViewId);
        if (id <= 0 && childViewId <= 0) {
            JsLog.d(TAG, "removeView: id and childViewId are empty at the same time.");
            return;
        }

        if (id > 0) {
            View view = mFrameLayout.findViewById(id);
            JsLog.d(TAG, "removeView: view: " + view);
            if (view != null) {
                mFrameLayout.removeView(view);
            }
        } else {
            // The view named by childViewId must be a FrameLayout, which includes scroll views and
            // their inner holders; any other view type makes this cast throw ClassCastException.
            FrameLayout parent = (FrameLayout) mFrameLayout.findViewById(childViewId);
            JsLog.d(TAG, "removeView: parent: " + parent);
            if (parent != null) {
                parent.removeAllViews();
            }

        }


    }

    /**
     * Applies the request to an existing view. Missing fields mostly leave the view as it is, but
     * a missing hide makes the view visible, a missing text alignment resets labels and buttons to
     * left, and a missing image clears the stored URL tag.
     */
    public void updateView(String json) {
        JsLog.d(TAG, "updateView: json = " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JsUIViewInfo viewInfo = null;
        try {
            viewInfo = gson.fromJson(json, JsUIViewInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        JsLog.d(TAG, "updateView: viewInfo = " + viewInfo);
        if (viewInfo == null) {
            JsLog.d(TAG, "updateView: view info is null");
            return;
        }

        String idStr = viewInfo.getId();
        int id = safeConvertInt(idStr);
        if (id <= 0) {
            JsLog.d(TAG, "updateView: id is null.");
            return;
        }

        View view = mFrameLayout.findViewById(id);
        JsLog.d(TAG, "updateView: view = " + view);
        if (view == null) {
            JsLog.d(TAG, "updateView: can not find view, id = " + id);
            return;
        }

        // hide of 0, or a missing or unparsable value, shows the view; any other number makes it
        // invisible but keeps its space in the layout.
        int hide = safeConvertInt(viewInfo.getHide());
        view.setVisibility(hide == 0 ? View.VISIBLE : View.INVISIBLE);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            JsLog.d(TAG, "updateView: layoutParams...");
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;

            // The old center base is read from the tags and removed from the margins to recover
            // the frame offset that JavaScript last set.
            int oldBaseLeft = 0;
            int oldBaseTop = 0;
            Object oldBaseLeftTag = view.getTag(R.id.key_center_x);
            if (oldBaseLeftTag != null) {
                oldBaseLeft = safeConvertInt(oldBaseLeftTag.toString());
            }
            Object oldBaseTopTag = view.getTag(R.id.key_center_y);
            if (oldBaseTopTag != null) {
                oldBaseTop = safeConvertInt(oldBaseTopTag.toString());
            }
            int oldFrameX = frameParams.leftMargin - oldBaseLeft;
            int oldFrameY = frameParams.topMargin - oldBaseTop;
            JsLog.d(TAG, "updateView: default, oldBaseLeft = " + oldBaseLeft + ", oldBaseTop = " + oldBaseTop
            + ", oldFrameX = " + oldFrameX + ", oldFrameY = " + oldFrameY);

            // Without a new center the old base is kept; with one, the offset is kept and
            // re-based. On a 1080 px wide screen, leftMargin 640 with base 540 gives offset 100,
            // and a new center x of 25 makes leftMargin 100 + 270 = 370.
            int newBaseLeft = oldBaseLeft;
            int newBaseTop = oldBaseTop;
            JsUIViewInfo.Center center = viewInfo.getCenter();
            if (center != null) {
                newBaseLeft = convertWidthPercentToPx(viewInfo.getCenter().getX());
                newBaseTop = convertHeightPercentToPx(viewInfo.getCenter().getY());
                JsLog.d(TAG, "updateView: new, newBaseLeft = " + newBaseLeft + ", newBaseTop = " + newBaseTop);
                // 使用tag保存一个view的center
                view.setTag(R.id.key_center_x, newBaseLeft);
                view.setTag(R.id.key_center_y, newBaseTop);
            }

            // Without a frame the current size and offset are kept, so a request that only moves
            // the center shifts the view without resizing it.
            int newWidth = frameParams.width;
            int newHeight = frameParams.height;
            int newFrameX = oldFrameX;
            int newFrameY = oldFrameY;
            JsUIFrameInfo frameInfo = viewInfo.getFrame();
            if (frameInfo != null) {
                newWidth = convertWidthPercentToPx(frameInfo.getWidth());
                newHeight = convertHeightPercentToPx(frameInfo.getHeight());
                newFrameX = convertWidthPercentToPx(frameInfo.getX());
                newFrameY = convertHeightPercentToPx(frameInfo.getY());
            }

            int newLeftMargin = newFrameX + newBaseLeft;
            int newTopMargin = newFrameY + newBaseTop;
            JsLog.d(TAG, "updateView: width = " + newWidth + ", height = " + newHeight
                    + ", leftMargin = " + newLeftMargin + ", topMargin = " + newTopMargin);
            frameParams.width = newWidth;
            frameParams.height = newHeight;
            frameParams.leftMargin = newLeftMargin;
            frameParams.topMargin = newTopMargin;

            view.setLayoutParams(frameParams);
        }

        // scale
        float scale = viewInfo.getScale();
        if (scale != -1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        int drag = viewInfo.getDrag();
        JsLog.d(TAG, "updateView: drag = " + drag);
        if (drag == 1) {
            view.setOnTouchListener(mDragListener);
            if (view instanceof DragFrameLayout) {
                ((DragFrameLayout) view).setDrag(true);
            }
            view.setTag(R.id.key_drag, drag);
        } else if (drag == 0) {
            view.setOnTouchListener(null);
            if (view instanceof DragFrameLayout) {
                ((DragFrameLayout) view).setDrag(false);
            }
            view.setTag(R.id.key_drag, drag);
        } else {
            JsLog.d(TAG, "updateView: drag, do nothing.");
        }

        // text
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            // title
            setTitle(textView, viewInfo.getTitle());

            // text color
            setTextColor(textView, viewInfo.getColor());

            // text size
            setTextSize(textView, viewInfo.getFontSize());

            // text align
            textView.setGravity(gravityConvertToInt(viewInfo.getTextAlign()));
        }

        // alpha
        setAlpha(view, viewInfo.getAlpha());

        // background color
        setBackgroundColor(view, viewInfo.getBgColor());

        // index
        String index = viewInfo.getIndex();
        // Only "top" reorders the view: its SurfaceView children are moved to the end with z-order
        // on top, then the view is brought to the front of its parent.
        if (!TextUtils.isEmpty(index) && VIEW_INDEX_TOP.equals(index)) {
            int newIndex = convertIndexToValue(viewInfo.getIndex());
            // newIndex is computed here only for the log.
            JsLog.d(TAG, "updateView: oldIndex = " + mFrameLayout.indexOfChild(view) + ", newIndex = " + newIndex);
            if (view instanceof FrameLayout) {
                updateSurfaceViewIndex(view, true);
            }

            JsLog.d(TAG, "updateView: bringToFront: " + view.getId() + ", view: " + view);

            view.bringToFront();

        } else {
            // Any other index, including none, leaves the view's place among its siblings as it is
            // but sets the z-order-on-top flag of its SurfaceView children to false.
            if (view instanceof FrameLayout) {
                updateSurfaceViewIndex(view, false);
            }

        }

        // image
        setImageDrawable(view, viewInfo.getImage(), viewInfo.getImageScaleMode());
        view.setTag(R.id.key_image_url, viewInfo.getImage());

        // scroll view indicator
        if (view instanceof ScrollView) {
            View scrollViewChild = ((ScrollView) view).getChildAt(0);
            if (scrollViewChild instanceof HorizontalScrollView) {
                boolean horizontalAvailable = viewInfo.getShowsHorizontalScrollIndicator() == 1 ? true : false;
                boolean verticalAvailable = viewInfo.getShowsVerticalScrollIndicator() == 1 ? true : false;
                scrollViewChild.setScrollbarFadingEnabled(!horizontalAvailable);
                scrollViewChild.setTag(R.id.key_scrollview_horizontal, viewInfo.getShowsHorizontalScrollIndicator());
                view.setScrollbarFadingEnabled(!verticalAvailable);
                view.setTag(R.id.key_scrollview_vertical, viewInfo.getShowsVerticalScrollIndicator());
            }
        }

    }

    /**
     * Fills the parsed request with values read from the live view and serialises it, so fields
     * the view does not supply are echoed back from the request. Returns null for empty input, bad
     * JSON, id of 0 or less, no such view, or an unsupported view type.
     */
    public String getViewJson(String json) {
        JsLog.d(TAG, "getViewJson: json = " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsUIViewInfo viewInfo = null;
        try {
            viewInfo = gson.fromJson(json, JsUIViewInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        JsLog.d(TAG, "getViewJson: viewInfo = " + viewInfo);
        if (viewInfo == null) {
            JsLog.d(TAG, "getViewJson: view info is null");
            return null;
        }

        int id = safeConvertInt(viewInfo.getId());
        if (id <= 0) {
            JsLog.d(TAG, "getViewJson: id is null.");
            return null;
        }

        View view = mFrameLayout.findViewById(id);
        if (view == null) {
            JsLog.d(TAG, "getViewJson: view is null, id = " + id);
            return null;
        }

        // Only VISIBLE reports "0"; both INVISIBLE and GONE report "1".
        viewInfo.setHide(view.getVisibility() == View.VISIBLE ? "0" : "1");

        // The order of these checks matters: Button is a TextView subclass and ScrollView is a
        // FrameLayout subclass, so each subclass must be tested before its base class.
        if (view instanceof Button) {
            viewInfo.setType(VIEW_TYPE_BUTTON);
            Object actionNameObj = view.getTag(R.id.key_action_name);
            Object imageUrlObj = view.getTag(R.id.key_image_url);
            if (actionNameObj != null) {
                viewInfo.setActionName(actionNameObj.toString());
            }
            if (imageUrlObj != null) {
                viewInfo.setImage(imageUrlObj.toString());
            }
        } else if (view instanceof TextView) {
            viewInfo.setType(VIEW_TYPE_LABEL);
        } else if (view instanceof ImageView) {
            viewInfo.setType(VIEW_TYPE_IMAGE_VIEW);
            Object imageUrlObj = view.getTag(R.id.key_image_url);
            if (imageUrlObj != null) {
                viewInfo.setImage(imageUrlObj.toString());
            }

            // Returns null for scale types other than FIT_XY and CENTER_CROP, including the
            // FIT_CENTER that convertToScaleType uses as its default.
            viewInfo.setImageScaleMode(convertScaleTypeToStr((ImageView) view));
        } else if (view instanceof ScrollView) {
            Object verticalScrollObj = view.getTag(R.id.key_scrollview_vertical);
            if (verticalScrollObj != null) {
                viewInfo.setShowsVerticalScrollIndicator((Integer) verticalScrollObj);
            }
            View scrollViewChild = ((ScrollView) view).getChildAt(0);
            if (scrollViewChild instanceof HorizontalScrollView) {
                Object horizontalScrollObj = scrollViewChild.getTag(R.id.key_scrollview_horizontal);
                if (horizontalScrollObj != null) {
                    viewInfo.setShowsHorizontalScrollIndicator((Integer) horizontalScrollObj);
                }
            }
        } else if (view instanceof FrameLayout) {
            viewInfo.setType(VIEW_TYPE_VIEW);
        } else {
            JsLog.d(TAG, "getViewJson: not support view type.");
            return null;
        }

        // Text values are reported for both labels and buttons.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            // title
            CharSequence title = textView.getText();
            if (!TextUtils.isEmpty(title)) {
                viewInfo.setTitle(title.toString());
            }

            // text color
            int currentColor = textView.getCurrentTextColor();
            JsLog.d(TAG, "getViewJson: text color = " + currentColor + ", hex = " + Integer.toHexString(currentColor));
            // The color is the ARGB int in lower-case hex, so opaque red becomes "#ffff0000".
            viewInfo.setColor("#" + Integer.toHexString(currentColor));

            // text size
            viewInfo.setFontSize(convertTextSizeToPercent(textView.getTextSize()));

            // text align
            viewInfo.setTextAlign(gravityConvertToString(textView.getGravity()));
        }

        // layout params
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            JsLog.d(TAG, "getViewJson: layoutParams...");
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
            // A center is always reported; a view created without one reports (0, 0).
            JsUIViewInfo.Center center = new JsUIViewInfo.Center();
            int baseLeft = 0;
            int baseTop = 0;
            Object baseLeftTag = view.getTag(R.id.key_center_x);
            if (baseLeftTag != null) {
                baseLeft = safeConvertInt(baseLeftTag.toString());
            }
            Object baseTopTag = view.getTag(R.id.key_center_y);
            if (baseTopTag != null) {
                baseTop = safeConvertInt(baseTopTag.toString());
            }
            JsLog.d(TAG, "getViewJson: baseLeft = " + baseLeft + ", baseTop = " + baseTop);

            // The percent-to-pixel rounding is not undone: a center x of 33.3 on a 1080 px screen
            // was stored as 360 px, which reads back as about 33.33.
            center.setX(convertWidthPxToPercent(baseLeft));
            center.setY(convertHeightPxToPercent(baseTop));
            viewInfo.setCenter(center);
            JsLog.d(TAG, "getViewJson: center = " + center);
            JsLog.d(TAG, "getViewJson: width = " + frameParams.width + ", height = " + frameParams.height
            + ", leftMargin = " + frameParams.leftMargin + ", topMargin = " + frameParams.topMargin);
            JsUIFrameInfo frame = new JsUIFrameInfo();
            frame.setWidth(convertWidthPxToPercent(frameParams.width));
            frame.setHeight(convertHeightPxToPercent(frameParams.height));
            frame.setX(convertWidthPxToPercent(frameParams.leftMargin - baseLeft));
            frame.setY(convertHeightPxToPercent(frameParams.topMargin - baseTop));
            viewInfo.setFrame(frame);
            JsLog.d(TAG, "getViewJson: frame = " + frame);
        }

        // scale
        float scale = view.getScaleX();
        // Only scaleX is read; createView and updateView always set both axes to the same value.
        viewInfo.setScale(scale);

        Object dragObj = view.getTag(R.id.key_drag);
        if (dragObj != null) {
            // The drag tag holds the Integer that createView or updateView stored, so it is cast
            // back directly.
            viewInfo.setDrag((Integer) dragObj);
        }

        Drawable drawable = view.getBackground();
        // Only plain color backgrounds are reported; a button whose background is a downloaded
        // image has a BitmapDrawable and gets no bgColor.
        if (drawable instanceof ColorDrawable) {
            int backgroundColor = ((ColorDrawable) drawable).getColor();
            JsLog.d(TAG, "getViewJson: backgroundColor = " + backgroundColor);
            viewInfo.setBgColor("#" + Integer.toHexString(backgroundColor));
        }

        viewInfo.setAlpha(String.valueOf(view.getAlpha()));
        // indexOfChild only sees direct children of the root: a nested view gets -1, which reports
        // "default".
        viewInfo.setIndex(convertIndexToString(mFrameLayout.indexOfChild(view), mFrameLayout.getChildCount()));

        String viewJson = gson.toJson(viewInfo);
        JsLog.d(TAG, "getViewJson: resultJson = " + viewJson);
        return viewJson;
    }

    /**
     * Removing the root's children also removes every nested view along with its parent.
     */
    public void clearAll() {
        mFrameLayout.removeAllViews();
    }

    /**
     * Builds one animation per valid entry, groups them by target view and starts one AnimationSet
     * per view. Entries missing id, type, target value or duration, naming an unknown view or an
     * unsupported type are skipped, and the rest still run.
     */
    public void addAnimation(String json) {
        JsLog.d(TAG, "addAnimation: json = " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JsUIAnimationInfo animationInfo = null;
        try {
            animationInfo = gson.fromJson(json, JsUIAnimationInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        JsLog.d(TAG, "addAnimation: animationInfo = " + animationInfo);
        if (animationInfo == null) {
            JsLog.d(TAG, "addAnimation: animationInfo is null.");
            return;
        }

        List<JsUIAnimationInfo.Animation> animations = animationInfo.getAnimations();
        if (animations == null || animations.size() < 1) {
            JsLog.d(TAG, "addAnimation: there are no animations...");
            return;
        }

        Map<View, List<Animation>> animationMaps = new HashMap<>();

        for (JsUIAnimationInfo.Animation animation : animations) {
            int id = safeConvertInt(animation.getId());
            String type = animation.getType();
            String targetValue = animation.getTargetValue();
            String duration = animation.getDuration();
            // duration must be non-empty here, but it may still fail to parse; that case is
            // handled by the duration check further down.
            if (id == 0 || TextUtils.isEmpty(type) || TextUtils.isEmpty(targetValue) || TextUtils.isEmpty(duration)) {
                JsLog.d(TAG, "addAnimation: id, type, targetValue, duration must be set.");
                continue;
            }

            View view = mFrameLayout.findViewById(id);
            if (view == null) {
                JsLog.d(TAG, "addAnimation: can not find view, id = " + id);
                continue;
            }

            String fromValue = animation.getFromValue();
            Animation finalAnimation = null;
            if (type.equals(ANIMATION_TYPE_ALPHA)) {
                // alpha
                float fromAlpha = view.getAlpha();
                if (!TextUtils.isEmpty(fromValue)) {
                    fromAlpha = safeConvertFloat(fromValue);
                    if (fromAlpha <= DEFAULT_FLOAT_VALUE) {
                        fromAlpha = view.getAlpha();
                    }
                }
                // An unparsable target falls back to the start value, so a targetValue of "x"
                // gives an animation that does not change alpha.
                float toAlpha = safeConvertFloat(targetValue);
                if (toAlpha <= DEFAULT_FLOAT_VALUE) {
                    toAlpha = fromAlpha;
                }
                JsLog.d(TAG, "addAnimation: alpha, fromAlpha = " + fromAlpha + ", toAlpha = " + toAlpha);
                finalAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            } else if (type.equals(ANIMATION_TYPE_SCALE)) {
                // scale
                float fromX = 1;
                float fromY = 1;
                if (!TextUtils.isEmpty(fromValue)) {
                    // Scale values are written as "x,y"; text that does not split into exactly two
                    // parts keeps the factor 1 for both axes.
                    String[] parts = fromValue.split(",");
                    if (parts.length == 2) {
                        fromX = safeConvertFloat(parts[0]);
                        fromY = safeConvertFloat(parts[1]);
                        if (fromX <= DEFAULT_FLOAT_VALUE) {
                            fromX = 1;
                        }
                        if (fromY <= DEFAULT_FLOAT_VALUE) {
                            fromY = 1;
                        }
                    }
                }
                float toX = 1;
                float toY = 1;
                String[] toParts = targetValue.split(",");
                if (toParts.length == 2) {
                    toX = safeConvertFloat(toParts[0]);
                    toY = safeConvertFloat(toParts[1]);
                    if (toX <= DEFAULT_FLOAT_VALUE) {
                        toX = 1;
                    }
                    if (toY <= DEFAULT_FLOAT_VALUE) {
                        toY = 1;
                    }
                }
                JsLog.d(TAG, "addAnimation: scale, fromX = " + fromX + ", fromY = " + fromY + ", toX = " + toX + ", toY = " + toY);
                // This four-argument ScaleAnimation scales about the view's top-left corner.
                finalAnimation = new ScaleAnimation(fromX, toX, fromY, toY);
            } else if (type.equals(ANIMATION_TYPE_ROTATE)) {
                // rotate
                float fromDegrees = 0;
                if (!TextUtils.isEmpty(fromValue)) {
                    fromDegrees = safeConvertFloat(fromValue);
                    if (fromDegrees <= DEFAULT_FLOAT_VALUE) {
                        fromDegrees = 0;
                    }
                }
                float toDegrees = safeConvertFloat(targetValue);
                if (toDegrees <= DEFAULT_FLOAT_VALUE) {
                    toDegrees = 0;
                }
                JsLog.d(TAG, "addAnimation: rotate, fromDegrees = " + fromDegrees + ", toDegrees = " + toDegrees);
                // This two-argument RotateAnimation also pivots on the view's top-left corner;
                // degrees default to 0.
                finalAnimation = new RotateAnimation(fromDegrees, toDegrees);
            } else if (type.equals(ANIMATION_TYPE_TRANSLATE)) {
                // translate
                float fromXDelta = 0;
                float fromYDelta = 0;
                if (!TextUtils.isEmpty(fromValue)) {
                    String[] parts = fromValue.split(",");
                    if (parts.length == 2) {
                        fromXDelta = safeConvertFloat(parts[0]);
                        fromYDelta = safeConvertFloat(parts[1]);
                        if (fromXDelta <= DEFAULT_FLOAT_VALUE) {
                            fromXDelta = 0;
                        }
                        if (fromYDelta <= DEFAULT_FLOAT_VALUE) {
                            fromYDelta = 0;
                        }
                    }
                }
                float toXDelta = 0;
                float toYDelta = 0;
                // Translate deltas are "x,y" pairs in pixels, taken as given with no percent
                // conversion.
                String[] toParts = targetValue.split(",");
                if (toParts.length == 2) {
                    toXDelta = safeConvertFloat(toParts[0]);
                    if (toXDelta <= DEFAULT_FLOAT_VALUE) {
                        toXDelta = 0;
                    }
                    toYDelta = safeConvertFloat(toParts[1]);
                    if (toYDelta <= DEFAULT_FLOAT_VALUE) {
                        toYDelta = 1;
                    }
                }
                JsLog.d(TAG, "addAnimation: translate, fromXDelta = " + fromXDelta + ", fromYDelta = " + fromYDelta
                        + ", toXDelta = " + toXDelta
                        + ", toYDelta = " + toYDelta);
                finalAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
            } else {
                JsLog.d(TAG, "addAnimation: not support type: " + type);
                continue;
            }

            // common params
            long durationLong = safeConvertLong(duration);
            if (durationLong > 0) {
                finalAnimation.setDuration(durationLong);
            }

            // A repeat count of 0 or unparsable text leaves repeating off; -1 is
            // Animation.INFINITE.
            int repeatCount = safeConvertInt(animation.getRepeatCount());
            if (repeatCount != 0) {
                finalAnimation.setRepeatCount(repeatCount);
            }

            // Views are map keys by identity, so several entries for the same id end up in one
            // list and play at the same time.
            List<Animation> animationList = animationMaps.get(view);
            if (animationList == null) {
                animationList = new ArrayList<>();
            }
            animationList.add(finalAnimation);
            animationMaps.put(view, animationList);
        }

        JsLog.d(TAG, "addAnimation: maps.size = " + animationMaps.size());

        Set<Map.Entry<View, List<Animation>>> entries = animationMaps.entrySet();
        for (Map.Entry<View, List<Animation>> entry : entries) {
            View key = entry.getKey();
            List<Animation> value = entry.getValue();
            // The set shares one interpolator across its children, and all of them start at once.
            // These are view animations, so they change only how the view is drawn, not its layout
            // or properties.
            AnimationSet animationSet = new AnimationSet(true);
            for (Animation animation : value) {
                animationSet.addAnimation(animation);
            }
            key.startAnimation(animationSet);
        }

    }

    /**
     * Reports the bridge view's position in its window and its size as percentages of the screen;
     * returns "" when the bridge is not a View. Before layout, width and height are 0.
     */
    public String getWebViewFrame() {
        if (mBridgeWebView instanceof View) {
            View webView = (View) mBridgeWebView;

            webView.getLocationInWindow(mBridgeWebViewLocation);
            JsLog.d(TAG, "getWebViewFrame: left = " + mBridgeWebViewLocation[0] + ", top = " + mBridgeWebViewLocation[1]
            + ", width = " + webView.getWidth() + ", height = " + webView.getHeight());

            float x = convertWidthPxToPercent(mBridgeWebViewLocation[0]);
            float y = convertHeightPxToPercent(mBridgeWebViewLocation[1]);
            float width = convertWidthPxToPercent(webView.getWidth());
            float height = convertHeightPxToPercent(webView.getHeight());
            JsLog.d(TAG, "getWebViewFrame: convert to percent, x = " + x + ", y = " + y
                    + ", width = " + width + ", height = " + height);

            JsUIFrameInfo frame = new JsUIFrameInfo();
            frame.setX(x);
            frame.setY(y);
            frame.setWidth(width);
            frame.setHeight(height);
            return gson.toJson(frame);
        }

        return "";
    }

    public void leaveRoom() {
        leaveRoomEventToJs();
    }

    /**
     * Runs on the shared background thread, so later tasks posted there, such as
     * get_system_status, run after this check.
     */
    private void avsCheckInfo() {
        backgroundTask(new Runnable() {
            @Override
            public void run() {
                mAvsInfo.checkAvailability();
            }
        });
    }

    /**
     * Fills the shared status object: camera and mic get STATUS_CODE_NORMAL when their check
     * passes, STATUS_CODE_ERROR otherwise. Any exception while collecting makes the method return
     * "".
     */
    private String getSystemStatus() {
        try {

            mSystemStatusInfo.setCamera(mAvsInfo.cameraIsOK() ? STATUS_CODE_NORMAL : STATUS_CODE_ERROR);
            mSystemStatusInfo.setMic(mAvsInfo.micIsOK() ? STATUS_CODE_NORMAL : STATUS_CODE_ERROR);
            mSystemStatusInfo.setCpu(mCpuInfo.getCpuInfo());
            mSystemStatusInfo.setNetwork(JsTracker.getNetworkInfo());
            mSystemStatusInfo.setVolume(AvsInfo.getVolume(mContext));

            return gson.toJson(mSystemStatusInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Shifts the margins by the finger's delta and keeps the view inside the screen. On a 1080 px
     * screen, a 200 px wide view at leftMargin 950 moved by 20 reaches 970 and is pulled back to
     * 880.
     */
    private void dragView(View view, double offsetX, double offsetY) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            int left = (int) (marginLayoutParams.leftMargin + offsetX);
            int top = (int) (marginLayoutParams.topMargin + offsetY);

            // The right and bottom bounds are applied before the left and top ones, so a view
            // larger than the screen ends up pinned at 0.
            if ((left + view.getWidth()) > mPoint.x) {
                left = mPoint.x - view.getWidth();
            }
            if ((top + view.getHeight()) > mPoint.y) {
                top = mPoint.y - view.getHeight();
            }
            if (top < 0) {
                top = 0;
            }
            if (left < 0) {
                left = 0;
            }

            marginLayoutParams.leftMargin = left;
            marginLayoutParams.topMargin = top;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Sends a view event whose frame uses the same convention as getViewJson: a percent offset
     * from the stored center base, plus percent width and height. The frame is null when the view
     * has no FrameLayout params.
     */
    private void viewEventCallbackToJs(View view, String type, String state) {
        JsLog.d(TAG, "viewEventCallbackToJs: ");
        mViewEventCallback.setType(type);
        mViewEventCallback.setId(String.valueOf(view.getId()));
        mViewEventCallback.setState(state);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;

            int oldBaseLeft = 0;
            int oldBaseTop = 0;
            Object oldBaseLeftTag = view.getTag(R.id.key_center_x);
            if (oldBaseLeftTag != null) {
                oldBaseLeft = safeConvertInt(oldBaseLeftTag.toString());
            }
            Object oldBaseTopTag = view.getTag(R.id.key_center_y);
            if (oldBaseTopTag != null) {
                oldBaseTop = safeConvertInt(oldBaseTopTag.toString());
            }

            mVecFrame.setWidth(convertWidthPxToPercent(frameParams.width));
            mVecFrame.setHeight(convertHeightPxToPercent(frameParams.height));
            mVecFrame.setX(convertWidthPxToPercent(frameParams.leftMargin - oldBaseLeft));
            mVecFrame.setY(convertHeightPxToPercent(frameParams.topMargin - oldBaseTop));
            mViewEventCallback.setFrame(mVecFrame);
        } else {
            mViewEventCallback.setFrame(null);
        }

        String jsonStr = gson.toJson(mViewEventCallback);
        JsLog.d(TAG, "viewEventCallbackToJs: callback = " + jsonStr);
        JsTracker.track(gson, "jsuikit_view_event_callback", jsonStr);
        // A null callback means JavaScript's reply is not handled.
        mBridgeWebView.callHandler("view_event_callback", jsonStr, null);
    }

    /**
     * Reuses the shared event object with empty id and state and no frame, so JavaScript can tell
     * it apart from drag events by type alone.
     */
    private void leaveRoomEventToJs() {
        JsLog.d(TAG, "leaveRoomEventToJs");
        mViewEventCallback.setType(TYPE_LEAVE_ROOM);
        mViewEventCallback.setId("");
        mViewEventCallback.setState("");
        mViewEventCallback.setFrame(null);

        String jsonStr = gson.toJson(mViewEventCallback);
        JsLog.d(TAG, "leaveRoomEventToJs: callback = " + jsonStr);
        JsTracker.track(gson, "jsuikit_view_event_callback", jsonStr);
        mBridgeWebView.callHandler("view_event_callback", jsonStr, null);
    }

    /**
     * Looks only at direct children: each SurfaceView is moved to the end of the child order and
     * its z-order-on-top flag is set to isTop.
     */
    private void updateSurfaceViewIndex(View view, boolean isTop) {
        JsLog.d(TAG, "updateSurfaceViewIndex: updateView, isTop = " + isTop
                + ", view.id = " + view.getId() + ", view = " + view);
        if (view instanceof FrameLayout) {
            FrameLayout fl = (FrameLayout) view;
            for (int i = 0, n = fl.getChildCount(); i < n; i++) {
                View viewChild = fl.getChildAt(i);
                JsLog.d(TAG, "updateSurfaceViewIndex: updateView, i = " + i + ", child = " + viewChild
                + ", child.id = " + viewChild.getId() + ", parent.id = " + fl.getId());
                // Removing and re-adding leaves the child count the same. A moved surface leaves
                // the range still to be walked, so every child is visited once.
                if (viewChild instanceof SurfaceView) {
                    fl.removeView(viewChild);
                    fl.addView(viewChild);
                    i--;
                    n--;
                    SurfaceView sv = (SurfaceView) viewChild;
                    sv.setZOrderOnTop(isTop);
                    JsLog.d(TAG, "updateSurfaceViewIndex: updateView, SurfaceView ZOrder, isTop = " + isTop
                            + ", surface.id = " + sv.getId());
                }
            }
        }
    }

    /**
     * Full display size in pixels from the resource display metrics; it is the reference for every
     * percent conversion and for the drag bounds.
     */
    private static Point getDeviceScreenPxPoint(Context context) {
        Point point = new Point();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        point.x = Math.round(displayMetrics.widthPixels);
        point.y = Math.round(displayMetrics.heightPixels);
        return point;
    }

    /**
     * Display size in dp: for example 1080 px at density 2.75 gives 392.7, rounded to 393.
     */
    private static Point getDeviceScreenDpPoint(Context context) {
        Point point = new Point();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        point.x = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        point.y = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        return point;
    }

    /**
     * Empty text or "top" gives -1 (append, drawn on top), "bottom" gives 0, and any other text
     * also gives -1.
     */
    private int convertIndexToValue(String index) {
        if (TextUtils.isEmpty(index) || index.equals(VIEW_INDEX_TOP)) {
            return VIEW_INDEX_TOP_VALUE;
        } else if (index.equals(VIEW_INDEX_BOTTOM)) {
            return VIEW_INDEX_BOTTOM_VALUE;
        }
        return VIEW_INDEX_DEFAULT_VALUE ;
    }

    /**
     * Percent of screen width to pixels, rounded: 50 on a 1080 px screen gives 540, and 33.3 gives
     * 359.64, rounded to 360.
     */
    private int convertWidthPercentToPx(float widthPercent) {
        return Math.round(mPoint.x * widthPercent / 100);
    }

    private int convertHeightPercentToPx(float heightPercent) {
        return Math.round(mPoint.y * heightPercent / 100);
    }

    /**
     * A zero screen dimension returns 0 to avoid dividing by zero.
     */
    private float convertWidthPxToPercent(int widthPx) {
        if (mPoint.x != 0) {
            return widthPx * 100.0f / mPoint.x;
        }
        return 0;
    }

    private float convertHeightPxToPercent(int heightPx) {
        if (mPoint.y != 0) {
            return heightPx * 100.0f / mPoint.y;
        }
        return 0;
    }

    /**
     * Accepts any format Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; empty or
     * invalid text yields the sentinel.
     */
    private int safeConvertColor(String hexStr) {
        int color = DEFAULT_COLOR_VALUE;
        if (!TextUtils.isEmpty(hexStr)) {
            try {
                color = Color.parseColor(hexStr);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    /**
     * Returns 0 for empty or invalid text, which the callers read as "no id" or "not set".
     */
    private int safeConvertInt(String intStr) {
        int value = DEFAULT_INT_VALUE;
        if (!TextUtils.isEmpty(intStr)) {
            try {
                value = Integer.parseInt(intStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * Returns -1 for empty or invalid text.
     */
    private long safeConvertLong(String longStr) {
        long value = DEFAULT_LONG_VALUE;
        if (!TextUtils.isEmpty(longStr)) {
            try {
                value = Long.parseLong(longStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * Returns -400 for empty or invalid text; callers compare against that sentinel rather than
     * checking for errors.
     */
    private Float safeConvertFloat(String floatStr) {
        float value = DEFAULT_FLOAT_VALUE;
        if (!TextUtils.isEmpty(floatStr)) {
            try {
                value = Float.parseFloat(floatStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * Empty text leaves the current text unchanged, so an update cannot blank a label this way.
     */
    private void setTitle(TextView textView, String title) {
        // title
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    /**
     * Invalid color text is ignored and the current text color is kept.
     */
    private void setTextColor(TextView textView, String textColor) {
        // text color
        if (!TextUtils.isEmpty(textColor)) {
            int color = safeConvertColor(textColor);
            if (color > DEFAULT_COLOR_VALUE) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * Example: on a screen 800 dp tall, a percent of 2 gives 16 dp; a value of 0 or less, or
     * invalid text, is ignored.
     */
    private void setTextSize(TextView textView, String textSize) {
        // text size, as a percentage of the screen height in dp
        if (!TextUtils.isEmpty(textSize)) {
            float percent = safeConvertFloat(textSize);
            if (percent > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mPointDp.y * percent / 100);
            }
        }
    }

    /**
     * Reverses setTextSize: getTextSize returns pixels, so dividing by the pixel height gives the
     * same percent; 16 dp at density 2 is 32 px, and 32 * 100 / 1600 = 2.
     */
    private String convertTextSizeToPercent(float textSizePx) {
        return String.valueOf(textSizePx * 100.0f / mPoint.y);
    }

    /**
     * Left and right also center text vertically; missing or unknown text falls back to plain
     * Gravity.LEFT, with no vertical centering.
     */
    private int gravityConvertToInt(String gravityStr) {
        if ( ! TextUtils.isEmpty(gravityStr)) {
            if (gravityStr.equals(TEXT_ALIGN_LEFT)) {
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if (gravityStr.equals(TEXT_ALIGN_CENTER)) {
                return Gravity.CENTER;
            } else if (gravityStr.equals(TEXT_ALIGN_RIGHT)) {
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
        }
        return Gravity.LEFT;
    }

    /**
     * Only the exact values listed map to center or right; anything else, including
     * CENTER_VERTICAL with LEFT, reports left.
     */
    private String gravityConvertToString(int gravity) {
        switch (gravity) {
            case Gravity.CENTER :
                return TEXT_ALIGN_CENTER;
            case Gravity.CENTER_VERTICAL | Gravity.END :
            case Gravity.END :
            case Gravity.RIGHT :
            case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                return TEXT_ALIGN_RIGHT;
        }

        return TEXT_ALIGN_LEFT;
    }

    /**
     * Parsed values at or below -400 are ignored; other values go to setAlpha unchanged.
     */
    private void setAlpha(View view, String alphaStr) {
        // alpha
        if (!TextUtils.isEmpty(alphaStr)) {
            float alpha = safeConvertFloat(alphaStr);
            if (alpha > DEFAULT_FLOAT_VALUE) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Invalid color text leaves the background unchanged.
     */
    private void setBackgroundColor(View view, String bgColorStr) {
        // background color
        if (!TextUtils.isEmpty(bgColorStr)) {
            int color = safeConvertColor(bgColorStr);
            if (color > DEFAULT_COLOR_VALUE) {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * Downloads the image on the background thread and applies it on the main thread. Only buttons
     * and image views are handled, and a failed download leaves the view unchanged.
     */
    private void setImageDrawable(final View view, final String urlStr, final String scaleType) {
        JsLog.d(TAG, "getImageDrawable: urlStr = " + urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            JsLog.d(TAG, "getImage: url is null");
            return;
        }

        boolean isButton = view instanceof Button;
        boolean isImageView = view instanceof ImageView;
        if ( ! (isButton || isImageView) ) {
            JsLog.d(TAG, "setImageDrawable: only support: button and imageview");
            return;
        }

        backgroundTask(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection urlConnection = null;
                Drawable localDrawable = null;

                try {
                    URL url = new URL(urlStr);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Both the connect and read timeouts are 3 seconds, bounding how long a slow
                    // server holds the single background thread.
                    urlConnection.setReadTimeout(3 * 1000);
                    urlConnection.setConnectTimeout(3 * 1000);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoInput(true);
                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    JsLog.d(TAG, "getImage: responseCode = " + responseCode);
                    // Only an HTTP 200 response is decoded; any other code, or data that does not
                    // decode as an image, leaves the drawable null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = urlConnection.getInputStream();
                        if (inputStream != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            if (bitmap != null) {
                                JsLog.d(TAG, "getImage: init drawable..");
                                localDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released whether the download succeeded or
                    // failed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

                if (localDrawable != null) {
                    JsLog.d(TAG, "run: drawable init..");
                    final Drawable finalDrawable = localDrawable;
                    // The view is changed only through the main handler, because views must be
                    // touched on the thread that owns them.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JsLog.d(TAG, "run: set drawable..");
                            // A button gets the image as its background; an image view gets it as
                            // its content and then gets the requested scale type.
                            if (view instanceof Button) {
                                view.setBackground(finalDrawable);
                            } else {
                                ((ImageView) view).setImageDrawable(finalDrawable);
                                ((ImageView) view).setScaleType(convertToScaleType(scaleType));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * "aspect" maps to CENTER_CROP, "fill" maps to FIT_XY, and anything else maps to FIT_CENTER.
     */
    private ImageView.ScaleType convertToScaleType(String scaleTypeStr) {
        if (!TextUtils.isEmpty(scaleTypeStr)) {
            if (scaleTypeStr.equals(IMAGE_SCALE_TYPE_ASPECT)) {
                return ImageView.ScaleType.CENTER_CROP;
            } else if (scaleTypeStr.equals(IMAGE_SCALE_TYPE_FILL)) {
                return ImageView.ScaleType.FIT_XY;
            }
        }

        return ImageView.ScaleType.FIT_CENTER;
    }

    /**
     * Reverses convertToScaleType for FIT_XY and CENTER_CROP; any other scale type gives null.
     */
    private String convertScaleTypeToStr(ImageView imageView) {
        ImageView.ScaleType scaleType = imageView.getScaleType();
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return IMAGE_SCALE_TYPE_FILL;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return IMAGE_SCALE_TYPE_ASPECT;
        }

        return null;
    }

    /**
     * Every task goes to one HandlerThread, so tasks run one at a time in the order posted. A dead
     * or missing thread is restarted, and the handler is rebuilt so it points at the new looper.
     */
    private void backgroundTask(Runnable runnable) {
        boolean isNewThread = false;
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            mHandlerThread = new HandlerThread("backgroundTask");
            mHandlerThread.start();
            isNewThread = true;
        }

        if (mBackHandler == null || isNewThread) {
            mBackHandler = new Handler(mHandlerThread.getLooper());
        }

        mBackHandler.post(runnable);
    }

    /**
     * The last-child test comes first, so a view that is the only child reports "top" rather than
     * "bottom".
     */
    private String convertIndexToString(int index, int total) {
        if (index == total - 1) {
            return VIEW_INDEX_TOP;
        } else if (index == 0) {
            return VIEW_INDEX_BOTTOM;
        }
        return VIEW_INDEX_DEFAULT;
    }
}
