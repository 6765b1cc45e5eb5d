/*
 * Runs a whiteboard screen that lays a drawing canvas (ControlView) over a slide image inside a
 * scroll view and wires the toolbar buttons to the canvas's shape and colour settings. Once the
 * host calls setWhiteboardListener, events from the shared SocketIOManager either go to the canvas
 * as drawing data or become small beans posted on RxBus for other screens. The canvas calls back
 * into this fragment through ControlView.WhiteBoardListener to load, switch, scroll and rotate
 * slides, and to send its own drawing data over the socket. A forbid flag, set from the arguments
 * or from operation notices, keeps drawing disabled whatever later requests say. Lifecycle hooks
 * redraw after a stop and release the socket manager and the canvas on destroy.
 */
package com.zenvevio.lib.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.zenvevio.lib.signal.socketevents.WhiteBoardEvents;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.UserConnectionBean;
import com.zenvevio.lib.whiteboard.bean.UserDisconnectionBean;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the canvas's callback target, so slide layout, slide switching, scrolling, rotation
 * and outgoing drawing data are all driven from ControlView.
 */
public class WhiteBoardFragment extends BaseFragment implements ControlView.WhiteBoardListener {

    /**
     * 白板View
     */
    private ControlView controlView;
    /**
     * Slide image under the canvas; loadSlides sets its layout size, and setImg and rotateSlide
     * load its content through Glide.
     */
    private ImageView img;
    private RelativeLayout whiteRelativeLayout;
    /**
     * Set in onStop and cleared in onStart, so the redraw and listener reset in onStart run only
     * when the fragment comes back from a stop, not on its first start.
     */
    private boolean isStop = false;

    /**
     * Stays null until setWhiteboardListener runs, and sendWhiteData calls it directly, so the
     * host must call that method before the canvas sends data.
     */
    private SocketIOManager mSocketIOManager;

    private ScrollView whiteScollview;
    /**
     * Deck key saved by loadSlides and used by swithSlides to build each slide image path, so
     * loadSlides must run before any slide switch.
     */
    private String imgHashcode;
    //  网络图片的url
    private String currentImgURL = "";
    // ImageView 的ScaleType
    private ImageView.ScaleType currentScaleType = ImageView.ScaleType.FIT_CENTER;
    public static final String TAG = WhiteBoardFragment.class.getSimpleName();

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags go on the hosting activity's window, so the whole activity stays awake and
        // can show over the keyguard and dismiss it while this fragment exists.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Registered here and unregistered in onDestroy. onUploadPicEvent receives events only
        // between those two points.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // Inflated with no parent, so the root element gets no layout params from a container
        // here.
        View view = inflater.inflate(R.layout.brush_whiteboard_fragment, null);
        img = (ImageView) view.findViewById(R.id.pptImg);
        Button brush = (Button) view.findViewById(R.id.brush);
        Button line = (Button) view.findViewById(R.id.line);
        Button circle = (Button) view.findViewById(R.id.circle);
        Button ovalEmpty = (Button) view.findViewById(R.id.oval_empty);
        Button ovalSincere = (Button) view.findViewById(R.id.oval_sincere);
        Button square = (Button) view.findViewById(R.id.square);
        Button rectEmpty = (Button) view.findViewById(R.id.rect_empty);
        Button rectSincere = (Button) view.findViewById(R.id.rect_sincere);
        Button color = (Button) view.findViewById(R.id.color);
        Button eraser = (Button) view.findViewById(R.id.eraser);
        //  放置图片和画布的相对布局
        whiteRelativeLayout = (RelativeLayout) view.findViewById(R.id.whiteRelativeLayout);
        controlView = (ControlView) view.findViewById(R.id.controlview);
        //  放置图片的滚动试图
        whiteScollview = (ScrollView) view.findViewById(R.id.whiteScrollView);
        // Consuming every touch stops finger scrolling; the scroll view moves only through
        // scrollSlide's programmatic smoothScrollTo.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Consumes touches that land on the layout outside the canvas and keeps the parent scroll
        // view from intercepting them.
        whiteRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });

        // Returning false leaves the event unconsumed here, so ControlView's own touch handling
        // still draws; the disallow request stops the parent from stealing the gesture mid-stroke.
        controlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true); //不允许拦截
                return false;
            }
        });

        final Button rectEraser = (Button) view.findViewById(R.id.rect_eraser);

        // Must be set before the canvas can call loadSlides, swithSlides, scrollSlide, rotateSlide
        // or sendWhiteData on this fragment.
        controlView.setWhiteListener(this);
        //画笔
        brush.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tool button only selects a numeric shape code on the canvas; the canvas
                // decides what each code draws.
                controlView.setShape(1);
            }
        });
        //线
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(2);
            }
        });
        //圆圈
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(3);
            }
        });
        //空心椭圆
        ovalEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hollow and filled variants use separate shape codes and also set the fill flag:
                // false for hollow, true for filled.
                controlView.setShape(6);
                controlView.isSincere(false);
            }
        });
        //实心椭圆
        ovalSincere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(10);
                controlView.isSincere(true);
            }
        });
        //正方形
        square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(4);
            }
        });
        //空心矩形
        rectEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(5);
                controlView.isSincere(false);
            }
        });
        //实心矩形
        rectSincere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(9);
                controlView.isSincere(true);
            }
        });
        //画笔颜色
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pen colour is fixed to red, and the button background is painted red to
                // match.
                controlView.setPenColor("#ff0000");
                color.setBackgroundColor(Color.RED);
            }
        });
        //直线橡皮擦
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(7);
            }
        });
        //方形橡皮擦按钮
        rectEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setShape(8);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments may preset the forbid flag so the toolbar starts disabled; with no bundle
        // or no key it stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isForbid = bundle.getBoolean("isForbid", false);
        }
    }

    /**
     * 设置SocketIO监听器
     */
    public void setWhiteboardListener() {
        Log.i("zk", "白板---onAttach");
        // Installs both the whiteboard data listener and the connection listener on the shared
        // singleton, which later makes sendWhiteData and the onStart reset work.
        mSocketIOManager = SocketIOManager.getInstance();
        //  设置白板监听器
        mSocketIOManager.setWhiteBoardLister(getWhiteboardListener());
        //  设置SocketIO连接监听器
        setConnectionListener();
    }

    /**
     * SocketIO白板监听器
     */
    private WhiteBoardEvents.WhiteBoardListener getWhiteboardListener() {
        // Drawing data goes to the canvas through setCallback; lesson start and end times are
        // wrapped in beans and posted on RxBus.
        WhiteBoardEvents.WhiteBoardListener whiteBoardListener = new WhiteBoardEvents.WhiteBoardListener() {
            @Override
            public void onWhiteBordData(SocketMsgBean socketMsgBean) {

                Log.i(TAG, "onWhiteBordData;;;socketMsgBean:" + socketMsgBean);
                if (socketMsgBean != null) {
                    setCallback(socketMsgBean);
                }
            }

            @Override
            public void onlessonStart(String begintime) {
                Log.i(TAG, "-----onlessonStart;;;begintime:" + begintime);
                LessonStartBean lessonStartBean = new LessonStartBean();
                lessonStartBean.begintime = begintime;
                RxBus.getInstance().send(lessonStartBean);
            }

            @Override
            public void onlessonEnd(String endtime) {
                Log.i(TAG, "------onlessonEnd;;;;endtime:" + endtime);
                LessonEndBean endLessonBean = new LessonEndBean();
                endLessonBean.endtime = endtime;
                RxBus.getInstance().send(endLessonBean);
            }

            @Override
            public void onVoiceFile(VoiceFileBean voiceFileBean) {

                Log.i(TAG, "------VoiceFileBean;;;;VoiceFileBean:" + voiceFileBean);
                // The bean is posted only when its type is a String; a null bean or any other type
                // is dropped after logging.
                if (voiceFileBean != null && voiceFileBean.getType() instanceof String) {
                    RxBus.getInstance().send(voiceFileBean);
                }

            }

            @Override
            public void onVideoFile(VideoFileBean videoFileBean) {

                Log.i(TAG, "------VoiceFileBean;;;;VoiceFileBean:" + videoFileBean);
                // Same rule as voice files: a null bean or a non-String type is only logged.
                if (videoFileBean != null && videoFileBean.getType() instanceof String) {
                    RxBus.getInstance().send(videoFileBean);
                }
            }
        };
        return whiteBoardListener;
    }

    /**
     * SocketIO监听器
     */
    private void setConnectionListener() {
        // Most callbacks only log. Room join, user connect and disconnect, a teacher leaving, and
        // operation notices are turned into RxBus events or toolbar changes.
        mSocketIOManager.setSocketIoListener(new SocketIOManager.SocketIoListener() {
            @Override
            public void onSocketConnect() {
                Log.i(TAG, "onSocketConnect");
            }

            @Override
            public void onSocketDisconnect() {
                Log.i(TAG, "onSocketDisconnect");
            }

            @Override
            public void onSocketReconnect() {
                Log.i(TAG, "onSocketReconnect");
            }

            @Override
            public void onSocketConnectError() {
                Log.i(TAG, "onSocketConnectError");
            }

            @Override
            public void onSocketConnectTimeOut() {
                Log.i(TAG, "onSocketConnectTimeOut");
            }

            @Override
            public void onJoinRoom(HashMap<String, UserConfigBean> clientsConfig, List<UserJoinedBean> usersList, UserJoinedBean myConfig) {
                Log.i(TAG, "onJoinRoom");
                // Joining a room posts an empty VideoCloseBean for subscribers elsewhere.
                VideoCloseBean videoCloseBean = new VideoCloseBean();
                RxBus.getInstance().send(videoCloseBean);
            }

            @Override
            public void onUserConnect(IsConnectBean connectBean) {
                Log.i(TAG, "onUserConnect;;connectBean:" + connectBean.toString());
                // Only name and role are copied from the socket bean into the posted event.
                UserConnectionBean userConnectionBean = new UserConnectionBean();
                userConnectionBean.name = connectBean.getName();
                userConnectionBean.role = connectBean.getRole();
                RxBus.getInstance().send(userConnectionBean);
            }

            @Override
            public void onUserDisconnect(IsConnectBean unConnectBean) {

                Log.i(TAG, "onUserDisconnect;;;unConnectBean:" + unConnectBean.toString());
                UserDisconnectionBean userDisconnectionBean = new UserDisconnectionBean();
                userDisconnectionBean.name = unConnectBean.getName();
                userDisconnectionBean.role = unConnectBean.getRole();
                RxBus.getInstance().send(userDisconnectionBean);
            }

            @Override
            public void onUserJoinedRoom(IsJoinRoomBean joinBean) {

                Log.i(TAG, "onUserJoinedRoom:" + joinBean.toString());
            }

            @Override
            public void onUserLeavedRoom(IsJoinRoomBean leavebean) {

                Log.i(TAG, "onUserLeavedRoom:" + leavebean);
                // Only a leave whose role is "teacher" posts the leave event; a null bean or any
                // other role is just logged.
                if (leavebean != null && "teacher".equals(leavebean.getRole())) {
                    UserLeaveRoomBean userLeaveRoomBean = new UserLeaveRoomBean();
                    userLeaveRoomBean.isleave = true;
                    RxBus.getInstance().send(userLeaveRoomBean);
                }
            }

            @Override
            public void onUserJudge(ChannelBean channelBean) {

            }

            @Override
            public void onAutoclose(String chanel) {

            }

            @Override
            public void onOperationNotify(String type) {

                // Type "3" sets the forbid flag, shows a toast and disables drawing; "4" clears
                // the flag and re-enables drawing. Any other value, or a destroyed canvas, changes
                // nothing. Because the flag is set here, later setWhiteboardCanCanvas(true) calls
                // stay blocked until a "4" arrives.
                if (!StringUtils.isEmpty(type) && controlView != null) {
                    if ("3".equals(type)) {
                        isForbid = true;
                        ToastDialog.showToast(getContext(), "工具栏已被老师禁用");
                        controlView.setIsCanCanvas(false);
                    } else if ("4".equals(type)) {
                        isForbid = false;
                        ToastDialog.showToast(getContext(), "工具栏已被老师启用");
                        controlView.setIsCanCanvas(true);
                    }
                }
            }

            @Override
            public void onClientGraphAbility(ArrayList graphList) {

            }

            @Override
            public void onlessonStart(String begintime) {

            }

            @Override
            public void onlessonEnd(String endtime) {

            }
        });
    }

    /**
     * 把白板数据交给画布
     */
    public void setCallback(SocketMsgBean sockbean) {
        // Does nothing once onDestroy has cleared controlView, so late socket data after teardown
        // is dropped.
        if (controlView != null)
            controlView.callback(sockbean);
    }

    @Override
    public void loadSlides(String hashcode, int slideCount, double ratio, int viewWidth, int viewHeight, float phonePcRatioGap) {
        // Kept so swithSlides can build slide paths for this deck.
        this.imgHashcode = hashcode;
        Log.i(TAG, "ratio:" + ratio + ";;viewWidth:" + viewWidth + ";;;viewHeight:" + viewHeight);

        // The image is forced to the width and height the canvas supplies, so it lines up under
        // the drawing surface.
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        //  设置图片亮的宽高
        layoutParams.height = viewHeight;
        layoutParams.width = viewWidth;
        img.setLayoutParams(layoutParams);
        // Branches are checked in order. Ratio exactly 0.71 with one slide gives FIT_START.
        // Otherwise a gap under 0.2, or a ratio above 1.2, gives FIT_CENTER, and anything else
        // gets FIT_XY. For example, ratio 1.0 with gap 0.3 falls through to FIT_XY. The choice is
        // stored so rotateSlide can restore it.
        if (ratio == 0.71 && slideCount == 1) {
            img.setScaleType(ImageView.ScaleType.FIT_START);
            currentScaleType = ImageView.ScaleType.FIT_START;
        } else if (phonePcRatioGap < 0.2) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            currentScaleType = ImageView.ScaleType.FIT_CENTER;
        } else if (ratio > 1.2) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            currentScaleType = ImageView.ScaleType.FIT_CENTER;
        } else {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            currentScaleType = ImageView.ScaleType.FIT_XY;
        }
    }

    @Override
    public void swithSlides(int slideCount) {

        // The path is the deck hash followed by "slide-N.png"; for example, slideCount 3 with hash
        // abc ends in abc/slide-3.png.
        String imgUrl = "http://cdn-host.example/" + imgHashcode + "/" + "slide-" + slideCount + ".png";

        Log.i(TAG, "imgUrl:" + imgUrl);
        //  加载PPT幻灯片图片
        setImg(imgUrl);
        // setImg loads the new slide with no rotation transform, and the view's own rotation is
        // also reset to zero, so every switched slide starts upright.
        img.setRotation(0.0f);
    }

    @Override
    public void sendWhiteData(SocketMsgBean socketMsgBean) {

        mSocketIOManager.sendWhiteData(socketMsgBean);
    }

    @Override
    public void scrollSlide(double distance) {

        // Only the magnitude is used, truncated toward zero: -120.7 scrolls to y = 120. Posting
        // the runnable defers the scroll until pending layout on the scroll view has run.
        final int absScroll = (int) Math.abs(distance);
        Log.i(TAG, "distance:" + distance + ";;((int) distance):" + (int) Math.abs(distance));
        whiteScollview.post(new Runnable() {
            @Override
            public void run() {
                whiteScollview.smoothScrollTo(0, absScroll);
            }
        });
    }

    @Override
    public void rotateSlide(int oritation) {
        // Codes 1, 2 and 3 become 90, 180 and 270 degrees; any other value, including 0, is passed
        // to the transform unchanged as degrees.
        if (oritation == 1)
            oritation = 90;
        else if (oritation == 2)
            oritation = 180;
        else if (oritation == 3)
            oritation = 270;

        // Reloads the URL last set by setImg with a rotation transform, so the current slide is
        // rotated as a bitmap rather than by rotating the view.
        Glide.with(this).load(currentImgURL).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RotateTransformation(getContext(), oritation))
                .crossFade().into(img);
        //  请求更改 PPT幻灯片 缩放模式
        if ((oritation == 90 || oritation == 270) && img.getHeight() > whiteScollview.getHeight()) {
            img.setScaleType(ImageView.ScaleType.FIT_START);
        }
        // Upright orientations restore the scale type chosen by loadSlides; sideways slides that
        // fit keep whatever scale type they already had.
        if (oritation == 0 || oritation == 180) {
            img.setScaleType(currentScaleType);
        }
    }

    /**
     * 加载PPT幻灯片图片
     */
    private void setImg(String imgURL) {
        if (img != null) {
            img.setDrawingCacheEnabled(true);
            Glide.with(this).load(imgURL).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(img);
            // Remembered so rotateSlide reloads this same slide.
            currentImgURL = imgURL;
            // The layout size is read only for logging; it reflects what loadSlides set.
            int width = img.getLayoutParams().width;
            int height = img.getLayoutParams().height;
            Log.i(TAG, "width:" + width + "height:" + height);
        }
    }

    // 禁用工具栏
    private boolean isForbid;

    /**
     * While forbidden, every request becomes a disable; otherwise the requested value applies. The
     * call has no effect before onCreateView or after onDestroy, while controlView is null.
     */
    public void setWhiteboardCanCanvas(boolean bool) {
        if (isForbid && controlView != null) {
            controlView.setIsCanCanvas(false);
        } else if (controlView != null) {
            controlView.setIsCanCanvas(bool);
        }
    }

    /**
     * Like the other canvas setters, this call has no effect before the view is created or after
     * the canvas is destroyed.
     */
    public void setWhiteBoardClickListener(ControlView.WhiteBoardAClickListener whiteClickListener) {
        if (controlView != null)
            controlView.setWhiteBoardOnclickListener(whiteClickListener);
    }

    /**
     * 发送图片到PC端
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(UploadPicEvent event) {

        // Runs on the main thread and goes straight to the singleton instead of mSocketIOManager,
        // so it works even if setWhiteboardListener was never called.
        SocketIOManager.getInstance().sendOpenPPTDoc(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        //从后台回来 重画
        if (isStop) {
            // After coming back from a stop, the canvas redraws its content, and
            // setConnectionListener reinstalls the connection listener. That step uses
            // mSocketIOManager, so setWhiteboardListener must have run before the stop.
            if (controlView != null)
                controlView.drawDrop();
            isStop = false;
            setConnectionListener();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the stop so the next onStart knows to redraw.
        isStop = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the background drawable's callback drops its reference back to the detached
        // view.
        if (img != null && img.getBackground() != null) {
            img.getBackground().setCallback(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Pairs with the registration in onCreate, so no upload events arrive after this point.
        EventBusHelper.unregister(this);
        // Tears down the shared socket manager and the canvas. controlView is nulled so later
        // setCallback, setWhiteboardCanCanvas and operation notices skip the canvas.
        if (mSocketIOManager != null) {
            mSocketIOManager.onDestory();
        }
        if (controlView != null) {
            controlView.onDestory();
            controlView = null;
        }
        System.gc();

    }

}
