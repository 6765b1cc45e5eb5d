/*
 * Hosts the lesson whiteboard under the class screen: a drawing layer over either a slide image
 * loaded page by page or a ZML web courseware page, plus a loading strip and a retry button.
 * Courseware signals from WhiteBoardDataManager and the board view arrive through
 * coursewareSignalListener, which picks the display by courseware type and then routes page
 * switches, scrolls and rotations. Image pages pass through MyHandler with a short delay before
 * the shared PPTLoadHandle fetches them, and each success queues a preload of the next page. ZML
 * pages need a web view, created after the local server callback, and a course JSON URL, taken
 * from a cache or fetched with retries. Socket whiteboard messages feed the data manager, and
 * teacher control messages decide whether the pen may draw.
 */
package com.zenvevio.course.am.currentlesson;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.cyvozo.analyze.classanayze.ppt.PPTAnalyzeManager;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.bean.ScreenShotBean;
import com.zenvevio.course.am.bean.UploadPPTBean;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;
import com.zenvevio.course.am.bean.user.ControlState;
import com.zenvevio.course.am.bean.zml.ZmlBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.ConstantsNetInterface;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.currentlesson.socket.ClassSocketManager;
import com.zenvevio.course.am.currentlesson.socket.WhiteBoardListener;
import com.zenvevio.course.am.currentlesson.util.TipsInClassValue;
import com.zenvevio.course.am.currentlesson.util.ToastView;
import com.zenvevio.course.am.currentlesson.widget.WhiteBoardView;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.courseware.ppt.PPTLoadHandle;
import com.zenvevio.lib.courseware.ppt.PPTLoadListener;
import com.zenvevio.lib.courseware.ppt.PPTParams;
import com.zenvevio.lib.courseware.zml.ZMLCourseWareConfig;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.zenvevio.lib.zml.Utils;
import com.dorlario.middleware.apad.zml.ZmlEventAnalyzer;
import com.dorlario.middleware.apad.zml.ZmlEventListener;
import com.dorlario.windvane.event.WindvaneLifecycleEvent;
import com.dorlario.windvane.jsbridge.BridgeHandlerEvent;
import com.dorlario.zml.core.ZmlProps;
import com.dorlario.zml.helper.ZmlApiHelper;
import com.dorlario.zml.kit.ZmlWebView;
import com.dorlario.zml.localserver.core.ZmlLocalCallBack;
import com.dorlario.zml.provider.ZmlProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:上课界面底层的白板容器（包含ppt;zml课件展示及webview；网络加载进度）
 */
public class WhiteBoardNewFragment extends BaseFragment {
    public static final String TAG = WhiteBoardNewFragment.class.getSimpleName();
    /**
     * Log tag used for all ZML courseware messages, kept apart from TAG so they can be filtered on
     * their own.
     */
    public static final String ZML = "ZML_INFO";
    /**
     * Created in onCreateView and set to null in onDestroyView and onDestroy; delayLoadPPT and the
     * image load success callback post through it.
     */
    private MyHandler myHandler;
    private static final int MSG_PPT_LOAD = 1; // 延时处理 正常加载图片
    private static final int MSG_PPT_ROTATE = 2; // 延时处理 旋转加载某个图片
    private static final int MSG_PRELOAD_IMG = 3; // 延时处理 预加载下一张图片
    /**
     * delayLoadPPT drops any pending load, rotate or preload message before it queues a new one.
     * So if the teacher switches pages three times within 150 ms, only the last page is fetched.
     */
    private static final int LOAD_IMAGE_DELAY_TIME = 150; // 展示图片的延迟时间
    /**
     * Posted after each successful load, so the next page goes into the cache without competing
     * with the page just shown.
     */
    private static final int PROLOAD_IMAGE_DELAY_TIME = 3000; // 进行图片预加载的延迟时间

    /**
     * Set in onStop and read in onStart, so the stroke layer is redrawn only when the fragment
     * comes back from a real stop.
     */
    private boolean isStop = false;//标记页面是否被暂停


    /**
     * Set from the isForbid argument, by onOperationNotify and by getState; while it is true,
     * setWhiteboardCanCanvas keeps the pen off whatever it is asked.
     */
    private boolean isForbid;//是否禁止画笔   true 禁止
    private WhiteBoardDataManager dataManager;
    private WhiteBoardView whiteBoardView;
    private ImageView img;
    private FrameLayout flWeb;
    private FrameLayout whiteLayout;//高于scollview的布局
    private LinearLayout llProgress;//加载框
    private TextView tvLoad;//加载文字提示
    private TextView tvRetry; //重试按钮
    private ScrollView whiteScollview;//课件滚动布局
    /**
     * Courseware id of image courseware; the literal "draftboard" selects the bundled board
     * drawable instead of a network image.
     */
    private String imgHashcode;//图片的hashcode
    private int currentPage;//当前第几页
    /**
     * Read by every image load at run time. Above 1.2 the image uses FIT_CENTER; at 1.2 or below
     * it uses FIT_START.
     */
    private float ratio;//图片的宽高比例值
    private int viewWidth;
    private int viewHeight;
    /**
     * Target offset read by scrollViewRunnable. Image courseware stores the absolute value of the
     * signalled scroll, while ZML stores the value reported by the page as is.
     */
    private int absScroll;//滚动下的值
    /**
     * 0 means image pages and 1 means ZML web courseware; any other value only shows the
     * unsupported-courseware dialog.
     */
    private int coursewareType;//课件类型
    private int currentHeight;
    /**
     * Rebuilt on each page switch and manual reload; the delayed load message, the retry button
     * and the load-start log all read it.
     */
    private String currentImgURL = ""; // 当前展示图的URL
    /**
     * Decides whether a retry reloads the web view with the data already known or requests the
     * course URL again.
     */
    private boolean isGetZmlUrl = false;//标记是否获取到了该页zml地址
    /**
     * Cleared when a ZML courseware starts and set in handleData; page switches are forwarded to
     * the web view only while it is true.
     */
    private boolean zmlReady = false; // 标记ZML已经准备就绪

    private WhiteBoardOnClickListener whiteBoardOnClickListener;

    /**
     * Reads absScroll when it runs, not when it is posted, so a newer value stored before it runs
     * wins; onDestroyView removes it.
     */
    private Runnable scrollViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (whiteScollview != null)
                whiteScollview.smoothScrollTo(0, absScroll);
        }
    };

    /*************zml************/
    private String zmlId;//课件id
    private ZmlBean zmlBean;//课件内容
    private String zmlDataUrl;//课件地址

    @Nullable
    private ZmlWebView zmlWebView;
    /**
     * Filled in stages: user and lesson fields in onActivityCreated, the local server domain in
     * serverSuccess, and the course JSON URL and courseware fields in handleData.
     */
    private ZmlProps mZmlData = new ZmlProps();

    /**
     * Reset to 0 before each fetch that a signal or the user starts. onFailure retries until it
     * reaches 3, so one fetch makes at most four requests.
     */
    private int retryCount; // 标记重新获取Zml地址的次数
    /*************zml************/

    /********公有属性***********/
    private String id;//用户id
    private String name;//用户姓名
    private String avatar;//用户头像
    private String grade;//年级id
    private String mobile;//手机号
    private String lessonUid;//课程id
    private String lessonTypeValue;

    /**
     * Holds the getZml request in flight; it is disposed before a new request and in onDestroy, so
     * an old response no longer reaches its callbacks.
     */
    private Disposable zmlDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags apply to the whole activity window: the class screen stays on and shows over
        // the lock screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED //锁屏时也显示
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD //解除键盘锁
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON   //能够让手机屏幕亮起来
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON   //保持屏幕常亮
        );
        // Paired with the unregister in onDestroyView; the three Subscribe methods receive their
        // events on the main thread.
        EventBusHelper.register(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on the main thread, so its delayed loads run on the main looper.
        myHandler = new MyHandler();

        View view = inflater.inflate(R.layout.brush_whiteboard_new_fragment, null);
        img = (ImageView) view.findViewById(R.id.pptImg);
        flWeb = view.findViewById(R.id.web_zml);
        whiteLayout = view.findViewById(R.id.white_layout);
        llProgress = view.findViewById(R.id.ll_progress);
        whiteBoardView = (WhiteBoardView) view.findViewById(R.id.controlview);
        tvLoad = view.findViewById(R.id.tv_load);
        tvRetry = view.findViewById(R.id.tv_retry);
        whiteScollview = view.findViewById(R.id.whiteScollview);
        // Consuming every touch stops the user from scrolling the courseware by hand; the position
        // follows only scrollViewRunnable.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Touches that reach this layer's own listener are consumed, and the parent is asked not
        // to intercept later events, so strokes are not taken as scroll gestures.
        whiteLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before mZmlData is filled below, because it supplies the user fields copied
        // into it.
        parseArguments();
        setTvRetryListener();
        // The image loader is a shared singleton, so it is set up with this fragment's image view
        // and listener before any page load. The hasBackup flag in loadFail tells whether a
        // fallback host remains.
        List<String> backups = new ArrayList();
        backups.add("https://doc.coursehost.example/");
        backups.add(AppConstants.KJ_LAST_DOMAIN);
        PPTParams pptParams = new PPTParams()
                .context(getContext())
                .imgView(img)
                .mainHost("https://image.coursehost.example/")
                .backupHost(backups)
                .listener(pptLoadListener)
                .debug(false);
        PPTLoadHandle.getInstance().initParams(pptParams);
        //加载zml
        int env = ConstantsNetInterface.HOST_NOW == 1 ? 2 : ConstantsNetInterface.HOST_NOW == 2 ? 1 : 0;
        mZmlData.setUserId(id);
        mZmlData.setUserName(name);
        mZmlData.setUserAvatar(avatar);
        mZmlData.setUserGrade(grade);
        mZmlData.setUserMobile(mobile);
        mZmlData.setTeacherId(ClassParamsUtils.getInstance().teacherId);
        mZmlData.setTeacherName(ClassParamsUtils.getInstance().teacherName);
        mZmlData.setLessonId(ClassParamsUtils.getInstance().lessonId);
        mZmlData.setLessonUid(ClassParamsUtils.getInstance().lessonUid);
        mZmlData.setLessonType(ClassParamsUtils.getInstance().lessonTypeValue);
        mZmlData.setBuType(1);//zml的大板块类型
        mZmlData.setUsage(1);//zml的使用场景
        mZmlData.setAppId("YOUR_APP_ID");//网关所使用的appId
        mZmlData.setDeviceInfo(AppConstants.PLATFORM + Utils.getDevice());//网关所使用的deviceInfo
        mZmlData.setAppVersion(PackageUtils.getAppVersionName(getContext()));//网关所使用的appVersion
        mZmlData.setDeviceId(DeviceUtils.getDeviceID(getContext()));//zml端上的deviceId
        mZmlData.setNetwork(NetworkUtils.getCurrentNetworkName(ZenveVioCourseAmApplication.getInstance()));//当前手机的网络类型
        mZmlData.setScene(env);//接口以及domain使用的环境
        mZmlData.setThreeDomain(AppConstants.ZML_LAST_DOMAIN);
        mZmlData.setURLParams("device", "mobile");//设备类型
        mZmlData.setURLParams("role", "student");//设置角色
        mZmlData.setURLParams("usage", "class");//设置当前上课，预习，回放等状态
        //班级规模
        mZmlData.setClassScale("CLASS_1V1");
        //课程业务类型
        mZmlData.setCourseBuType("ZM_1_2_1");
        // Starts the local courseware server. Both callbacks build the web view, but only the
        // success path sets the local domain first. Each callback returns early if the activity is
        // gone or finishing.
        ZmlApiHelper.INSTANCE.startClass(new ZMLCourseWareConfig(getActivity().getApplicationContext()), new ZmlLocalCallBack() {
            //本地服务启动失败时回调
            @Override
            public void serverFail(boolean isZmgServerRunning, boolean isZmlServerRunning, @Nullable String url) {
                LogUtils.e("ZmlApiHelper serverFail");
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                zmlWebView = ZmlProvider.Companion.generateZmlWebView(getActivity().getApplicationContext(), mZmlData);
                if (zmlWebView != null) {
                    flWeb.addView(zmlWebView);
                    // Loads only if the course URL is already known; otherwise handleData starts
                    // the load once the fetch finishes.
                    loadZmlCourseware();
                }
            }

            //当服务跑起来以后，会回调当前本地服务器url
            @Override
            public void serverSuccess(@NotNull String url) {
                LogUtils.e("ZmlApiHelper serverSuccess: url = " + url);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mZmlData.setLocalDomain(url);
                zmlWebView = ZmlProvider.Companion.generateZmlWebView(getActivity().getApplicationContext(), mZmlData);
                flWeb.addView(zmlWebView);
                // Whichever comes second, this callback or handleData, is the one that actually
                // loads the page.
                loadZmlCourseware();
            }
        });

        // The data manager draws on the board view and reports courseware signals back to
        // coursewareSignalListener. setCallback returns early while it is null, so socket data
        // received before this point is dropped.
        dataManager = new WhiteBoardDataManager(whiteBoardView, coursewareSignalListener);
        whiteBoardView.init(coursewareSignalListener, whiteBoardAdapter, dataManager, false, true);
        whiteBoardView.setShape(1);
        whiteBoardView.setPenColor("#EF4C4F");
    }

    /**
     * Receives courseware commands from WhiteBoardDataManager and the board view, and turns them
     * into changes to the image, the web container and the scroll position; several callbacks are
     * left empty.
     */
    private CoursewareSignalListener coursewareSignalListener = new CoursewareSignalListener() {
        @Override
        public void sendSlidesMessage() {
        }

        @Override
        public void setViewGroupHeight(int width, int height) {
            LogUtils.i(ZML, "setViewGroupHeight width:" + width + ";;height:" + height);
            // Resizes the drawing layer above the scroll view to exactly the width and height
            // given.
            ViewGroup.LayoutParams whiteParams = whiteLayout.getLayoutParams();
            whiteParams.width = width;
            whiteParams.height = height;
            whiteLayout.setLayoutParams(whiteParams);
        }

        @Override
        public void controlVisible(boolean visible) {
            // Acts only for ZML courseware. The scroll view holding the drawing layer is shown or
            // hidden, and when shown it returns to absScroll after 100 ms.
            if (whiteScollview != null && coursewareType == 1) {
                LogUtils.i(ZML, "controlVisible: " + visible + " absScroll: " + absScroll);
                whiteScollview.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    //延迟100ms,保证画笔点更新完毕
                    whiteScollview.postDelayed(scrollViewRunnable, 100);
                }
            }
        }

        @Override
        public void loadSlides(CoursewareSignalBean bean) {
            UploadPPT uploadPPT = new UploadPPT(true);
            RxBus.getInstance().send(uploadPPT);

            // Type, ratio and board size are stored first, because the delayed image load and the
            // ZML layout both read them later.
            coursewareType = bean.courseWareType;
            ratio = (float) bean.getRatio();
            viewWidth = bean.whiteBoardWidth;
            viewHeight = bean.whiteBoardHeight;
            String coursewareId = bean.getId();
            LogUtils.i(ZML, "ratio:" + ratio + ";;viewWidth:" + viewWidth + ";;;viewHeight:" + viewHeight);
            FullLinkPointConstant.onLessonUidEvent("courseware_loadslide&coursewareType&" + coursewareType + "&coursewareId&" + coursewareId);
            // A new courseware always starts at the top.
            absScroll = 0;
            if (coursewareType == 0) {
                //图片课件
                imgHashcode = coursewareId;
                img.setVisibility(View.VISIBLE);
                flWeb.setVisibility(View.GONE);
                whiteScollview.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams imgParams = img.getLayoutParams();
                imgParams.height = viewHeight;
                imgParams.width = viewWidth;
                img.setLayoutParams(imgParams);
                // For example, ratio 1.5 gives FIT_CENTER, while ratio 1.2 itself and ratio 0.75
                // give FIT_START.
                if (ratio > 1.2) {
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    img.setScaleType(ImageView.ScaleType.FIT_START);
                }
                currentHeight = 0;
                EventBusHelper.post(new UploadPPTBean(true, UploadPPTBean.COURSEWARE));

                //打印PPT检测日志
                PPTAnalyzeManager.saveStep(getContext(), 1L);
            } else if (coursewareType == 1) {
                zmlId = coursewareId;
                //zml
                LogUtils.i(ZML, "load zml");
                //设置发送事件开关
                zmlReady = false;
                img.setVisibility(View.GONE);
                flWeb.setVisibility(View.VISIBLE);
                whiteScollview.setVisibility(View.GONE);
                ViewGroup.LayoutParams webParams = flWeb.getLayoutParams();
                webParams.width = viewWidth;
                webParams.height = viewHeight;
                // The web container takes the board size, matching the sizing of the image branch
                // above.
                flWeb.setLayoutParams(webParams);
                //统计
                AgentConstant.onEvent("C_sk_kj_zml");
                initWebZml();
            } else {
                //zmg
                //此版本暂不支持zmg.用户只能选择zml课件
                showZmgDialog();
                return;
            }
        }

        @Override
        public void scrollSlide(double scrollY) {
            // Only image courseware follows this signal; ZML scrolling arrives through zmlScroll.
            // The sign is dropped, so -300 and 300 both scroll to 300.
            if (coursewareType == 0) {
                absScroll = (int) Math.abs(scrollY);
                LogUtils.i(TAG, "distance:" + scrollY + ";;absScroll" + absScroll);
                whiteScollview.post(scrollViewRunnable);
            }
        }

        @Override
        public void swithSlides(CoursewareSignalBean bean) {
            // Stored before the type check, so the ZML page message, the image URL, the next
            // preload and dataReady all use the new index.
            currentPage = bean.getShowPageIndex();
            FullLinkPointConstant.onLessonUidEvent("courseware_switch&switchNum&" + currentPage);
            if (whiteScollview != null) {
                // Each page switch starts at the top, whatever the type.
                whiteScollview.smoothScrollTo(0, 0);
            }
            if (coursewareType == 1) {
                //zml
                if (zmlReady) {
                    LogUtils.i(ZML, "zml showpage" + currentPage);
                    //更新index
                    if (zmlWebView != null) {
                        zmlWebView.sendData("showPage", currentPage);
                    }
                }
            } else if ("draftboard".equals(imgHashcode)) {
                img.setImageResource(R.drawable.lesson_draftboard);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Resets the loader's retry state, builds the URL for this id and page, and queues
                // a load after 150 ms that replaces any load still pending.
                PPTLoadHandle.getInstance().resetRetry();
                currentImgURL = PPTLoadHandle.getInstance().buildImgUrl(imgHashcode, currentPage);
                delayLoadPPT(MSG_PPT_LOAD, 0);
            }
        }

        @Override
        public void sendWhiteData(SocketMsgBean socketMsgBean) {
            ClassSocketManager.getInstance().sendWhiteData(socketMsgBean);
        }

        @Override
        public String getInputText() {
            return null;
        }

        @Override
        public void setPptName(String pptName) {

        }

        @Override
        public void setLessonType(boolean isExperience) {

        }

        @Override
        public void sendDataToWeb(String s, Object data) {
            LogUtils.i(ZML, "sendDataToWeb s: " + s + "; o:" + data);
            if (zmlWebView != null) {
                zmlWebView.sendData(s, data);
            }
        }

        @Override
        public void pptRotation(int rotation) {
            // Counts quarter turns modulo four: 90 gives 1, 270 gives 3, 450 gives 1, and 360
            // gives 0. Java remainder keeps the sign, so -90 gives -1. The step travels in arg1
            // with the current image URL.
            int delayStep = (rotation / 90) % 4;
            delayLoadPPT(MSG_PPT_ROTATE, delayStep);
        }

        @Override
        public void sendDataToWebImme(String s, Object data) {
            LogUtils.i(ZML, "sendDataToWebImme s: " + s + "; o:" + data);
            if (zmlWebView != null) {
                zmlWebView.sendData(s, data);
            }
        }

        @Override
        public void zmlScroll(int y) {
            // 本地滚动到H5告知的位置
            absScroll = y;
            LogUtils.i(ZML, "absScroll: " + absScroll);
            whiteScollview.post(scrollViewRunnable);
        }
    };
    /**
     * Acts only on a tap, which it forwards to the listener set by setWhiteBoardClickListener, if
     * there is one.
     */
    private IWhiteBoardAdapter whiteBoardAdapter = new IWhiteBoardAdapter() {
        @Override
        public void touchDown() {

        }

        @Override
        public void touchUpMove() {

        }

        @Override
        public void touchUpClick() {
            if (whiteBoardOnClickListener != null) {
                whiteBoardOnClickListener.whiteOnclick();
            }
        }
    };

    /**
     * Receives progress from the shared PPTLoadHandle and reflects it on the loading strip, the
     * retry button and the step log.
     */
    private PPTLoadListener pptLoadListener = new PPTLoadListener() {
        @Override
        public void startLoad(int retry) {
            // A new attempt hides a retry button left from an earlier failure.
            if (tvRetry != null && tvRetry.getVisibility() == View.VISIBLE) {
                tvRetry.setVisibility(View.GONE);
            }
            // Attempt 0 shows the first-load text. Later attempts show their count, so retry 2
            // shows the count 2.
            if (retry == 0) {
                tvLoad.setText("课件加载中, 请稍后...");
                //PPT 进度状态初始化
                PPTAnalyzeManager.saveStep(getContext(), 2L);
            } else {
                if (retry == 2) {
                    PPTAnalyzeManager.saveStep(getContext(), 4L);
                }
                tvLoad.setText("重新加载中, 尝试次数..." + retry);
            }
            FullLinkPointConstant.onLessonUidEvent("courseware_ppt_start&url&" + currentImgURL);
            showLoading();
        }

        @Override
        public void loadSuccess() {
            hideLoading();
            // Queues a cache of page currentPage + 1 after 3 s, so showing page 4 preloads page 5.
            // An older pending preload is removed first, and delayLoadPPT also cancels it if the
            // page changes before it runs.
            Message msg = myHandler.obtainMessage();
            msg.what = MSG_PRELOAD_IMG;
            msg.obj = PPTLoadHandle.getInstance().buildImgUrl(imgHashcode, currentPage + 1);
            myHandler.removeMessages(MSG_PRELOAD_IMG);
            myHandler.sendMessageDelayed(msg, PROLOAD_IMAGE_DELAY_TIME);
        }

        @Override
        public void loadFail(GlideException e, boolean hasBackup) {
            hideLoading();
            StringBuilder sb = new StringBuilder();
            sb.append("courseware_ppt_fail&e&");
            sb.append(e != null ? e.getMessage() : "'");
            FullLinkPointConstant.onLessonUidEvent(sb.toString());
            // The retry button appears only when no backup host is left to try.
            if (!hasBackup) {
                if (tvRetry != null) {
                    tvRetry.setVisibility(View.VISIBLE);
                }
            }
            PPTAnalyzeManager.saveStep(getContext(), 3L);
        }

        @Override
        public void onBackupHost(int order, String backupHost, String reason) {
            PPTAnalyzeManager.saveStep(getContext(), 5L);
        }
    };


    /**
     * Handles actions from the ZML page, which onBridgeHandlerEvent passes in through
     * ZmlEventAnalyzer; page actions are wrapped as whiteboard events and sent on the class
     * socket.
     */
    private ZmlEventListener zmlEventListener = new ZmlEventListener() {
        @Override
        public void questionOperation(@Nullable JSONObject data) {
            // Wrapped as a zmlMessage event at (0,0) with action id -1 and marked as ended. It
            // goes out through sendMessage, while customHandle uses sendWhiteData.
            SocketMsgBean<WhiteBoardEventBean> socketMsgBean = new SocketMsgBean<>();
            socketMsgBean.setMsgType("whiteboard data");
            WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
            whiteBoardEventBean.setX(0);
            whiteBoardEventBean.setY(0);
            whiteBoardEventBean.setActionId(-1);
            whiteBoardEventBean.setActionName("zmlMessage");
            ZmlActionBean zmlActionBean = new ZmlActionBean();
            zmlActionBean.setAction("questionOperation");
            zmlActionBean.setData(data);
            whiteBoardEventBean.setActionOptions(zmlActionBean);
            whiteBoardEventBean.setIsEnd(true);
            socketMsgBean.setMsgData(whiteBoardEventBean);
            ClassSocketManager.getInstance().sendMessage(socketMsgBean);
        }

        @Override
        public void customHandle(@Nullable String json) {
            try {
                // Malformed JSON throws JSONException, which is only printed, and nothing is sent.
                // Missing action or data keys become empty strings through optString.
                JSONObject jsonObject = new JSONObject(json);
                SocketMsgBean<WhiteBoardEventBean> socketMsgBean = new SocketMsgBean<>();
                socketMsgBean.setMsgType("whiteboard data");
                WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
                whiteBoardEventBean.setX(0);
                whiteBoardEventBean.setY(0);
                whiteBoardEventBean.setActionId(-1);
                whiteBoardEventBean.setActionName("zmlMessage");
                ZmlActionBean zmlActionBean = new ZmlActionBean();
                zmlActionBean.setAction(jsonObject.optString("action"));
                // data is forwarded as a string, unlike questionOperation, which passes the
                // JSONObject itself.
                zmlActionBean.setData(jsonObject.optString("data"));
                whiteBoardEventBean.setActionOptions(zmlActionBean);
                whiteBoardEventBean.setIsEnd(true);
                socketMsgBean.setMsgData(whiteBoardEventBean);
                ClassSocketManager.getInstance().sendWhiteData(socketMsgBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void iFrameReady() {
            LogBackUtil.onUIdEvent("courseware_progress_iFrameReady");
        }

        @Override
        public void webDidFinish() {
            LogBackUtil.onUIdEvent("courseware_progress_webDidFinish");
        }

        @Override
        public void allReady() {

            FullLinkPointConstant.onLessonUidEvent("courseware_zml_allReady");
        }

        @Override
        public void dataReady() {
            // Course data has arrived, so any retry button left from a timeout or demotion is
            // hidden.
            if (tvRetry != null && tvRetry.getVisibility() != View.GONE) {
                tvRetry.setVisibility(View.GONE);
            }
            FullLinkPointConstant.onLessonUidEvent("courseware_zml_dataReady");
            // Once the page has its data, it is sent the remembered page and the stored ZML
            // strokes are redrawn; nothing is sent while the fragment is detached.
            if (isDetached()) return;
            if (zmlWebView != null) {
                zmlWebView.sendData("showPage", currentPage);
            }
            if (dataManager != null) {
                dataManager.drawZmlHistoryAction();
            }
        }
    };

    /**
     * Installed on the socket manager by setWhiteboardListener. Board data goes to setCallback,
     * and screenshot, video and voice beans are reposted on RxBus.
     */
    private WhiteBoardListener whiteBoardListener = new WhiteBoardListener() {
        @Override
        public void onWhiteBordData(SocketMsgBean socketMsgBean) {
            // Null messages stop here because setCallback reads the message without a check.
            if (socketMsgBean != null)
                setCallback(socketMsgBean);
        }

        @Override
        public void onScreenShot(ScreenShotBean screenShotBean) {
            RxBus.getInstance().send(screenShotBean);
        }

        @Override
        public void onVideoFile(VideoFileBean videoFileBean) {
            if (videoFileBean != null)
                RxBus.getInstance().send(videoFileBean);
        }

        @Override
        public void onVoiceFile(VoiceFileBean voiceFileBean) {
            if (voiceFileBean != null)
                RxBus.getInstance().send(voiceFileBean);
        }
    };

    private void parseArguments() {
        // Without arguments the user fields stay null and isForbid stays false; the user fields
        // feed mZmlData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isForbid = arguments.getBoolean("isForbid", false);
            id = arguments.getString("user_id");
            name = arguments.getString("user_name");
            avatar = arguments.getString("user_avatar");
            grade = arguments.getString("user_grade");
            mobile = arguments.getString("user_mobile");
        }
    }

    private void initWebZml() {
        // Returning false leaves touches on the web container to normal view handling.
        flWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A new courseware resets the retry count and passes true for the first-load flag, so a
        // success also posts UploadPPTBean with the document type.
        retryCount = 0;
        getLessonZml(true);
    }


    /**
     * The caller must set zmlBean before this runs, because the courseware fields are copied from
     * it. It marks ZML ready, then loads if the web view already exists.
     */
    private void handleData(final String zmlUrl) {
        LogUtils.e("handleData: zmlUrl = " + zmlUrl);
        zmlReady = true;
        mZmlData.setCourseJsonUrl(zmlUrl)
                .setCourseWareId("" + zmlBean.getCouresewareHfiveId())
                .setCourseWareCategory("" + zmlBean.getDocType())
                .setCourseWareBuType(zmlBean.getCoursewareBu())
                .setCourseWareName(zmlBean.getName());
        loadZmlCourseware();
    }

    public void loadZmlCourseware() {
        // Loads only when both the web view and the course URL exist; each of its two callers
        // supplies one of them.
        if (zmlWebView != null && !TextUtils.isEmpty(mZmlData.courseJsonUrl)) {
            zmlWebView.loadZmlCourseware(mZmlData, false);
        }
    }


    /**
     * 手动重新加载课件
     */
    public void reLoadCourseWare() {
        // Same branches as the retry button, except that the web reload passes false where the
        // button passes true, and the board drawable needs no reload.
        if (coursewareType == 1) {
            retryCount = 0;
            if (isGetZmlUrl) {
                if (zmlWebView != null) {
                    zmlWebView.loadZmlCourseware(mZmlData, false);
                }
            } else {
                getLessonZml(false);
            }
        } else if ("draftboard".equals(imgHashcode)) {
            return;
        } else {
            PPTLoadHandle.getInstance().resetRetry();
            currentImgURL = PPTLoadHandle.getInstance().buildImgUrl(imgHashcode, currentPage);
            delayLoadPPT(MSG_PPT_LOAD, 0);
        }

    }

    /**
     * 设置白板监听
     */
    public void setWhiteboardListener() {
        ClassSocketManager.getInstance().setWhiteBoardListener(whiteBoardListener);
    }

    /**
     * 能不能发送画笔的通知
     * 3：禁止  4：开启
     *
     * @param isForbid 通知类型
     */
    public void onOperationNotify(String isForbid) {
        // Only the codes "3" and "4" act. Any other value, or a call before the board view exists,
        // is ignored.
        if (!StringUtils.isEmpty(isForbid) && whiteBoardView != null) {
            if ("3".equals(isForbid)) {
                ToastView.getInstance().showToast(TipsInClassValue.get("老师已关闭画笔，暂时不能用哦"), "老师已关闭画笔，暂时不能用哦");
                this.isForbid = true;
                whiteBoardView.setIsCanCanvas(false);
            } else if ("4".equals(isForbid)) {
                ToastView.getInstance().showToast(TipsInClassValue.get("老师已开启画笔"), "老师已开启画笔");
                this.isForbid = false;
                whiteBoardView.setIsCanCanvas(true);
            }
        }
    }

    /**
     * 判断控制画笔
     *
     * @param controlS 控制状态
     */
    public void getState(ControlState controlS) {
        // The user id takes precedence: if it is a key, the phone number is not consulted, even
        // when its value differs. A key with a null value counts as false, and if neither matches,
        // the pen state is left as it was.
        if (UserInfoDaoHelper.get() == null) {
            return;
        }
        String uId = UserInfoDaoHelper.getUserId();
        String phoneNumber = UserInfoDaoHelper.getMobile();
        if (controlS.drawStudents == null || whiteBoardView == null) {
            return;
        }
        //Map key为用户userId 或者 phone号码   value为是否允许画笔
        Map<String, Boolean> drawStudents = controlS.drawStudents;
        //首先判断UserId，没有再判断手机号
        if (!TextUtils.isEmpty(uId) && drawStudents.containsKey(uId)) {
            boolean drawFlag = drawStudents.get(uId) == null ? false : drawStudents.get(uId);
            isForbid = !drawFlag;
            whiteBoardView.setIsCanCanvas(drawFlag);
        } else if (!TextUtils.isEmpty(phoneNumber) && drawStudents.containsKey(phoneNumber)) {
            boolean drawFlag = drawStudents.get(phoneNumber) == null ? false : drawStudents.get(phoneNumber);
            isForbid = !drawFlag;
            whiteBoardView.setIsCanCanvas(drawFlag);
        }

    }

    /**
     * 白板回调
     *
     * @param socketMsgBean 白板消息
     */
    public void setCallback(SocketMsgBean socketMsgBean) {
        // A List payload is a batch of cached events, handed over whole. Any other payload is cast
        // to a single WhiteBoardEventBean, so another type throws ClassCastException.
        if (dataManager == null) {
            return;
        }
        Object msgData = socketMsgBean.getMsgData();
        if (msgData instanceof List) {
            List<WhiteBoardEventBean> msgList = (List<WhiteBoardEventBean>) msgData;
            dataManager.dealWhiteBoardCatchData(msgList);
        } else {
            WhiteBoardEventBean eventBean = (WhiteBoardEventBean) msgData;
            dataManager.dealWhiteBoradData(eventBean);
        }
    }

    /**
     * 此版本暂不支持zmg。
     */
    private void showZmgDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                "此版本暂不支持zmg课件，请选择zml课件上课", "",
                "知道了", false, 0, 0, 0, Gravity.CENTER, "掌小萌温馨提示", true, 0);
        WithoutFoxDialog myDialog = new WithoutFoxDialog(getContext(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void leftBtnOnclick(Dialog dialog) {
            }
        });
        myDialog.show();
    }

    /**
     * 设置白板是否禁止画笔
     *
     * @param canCanvas true 允许  false  禁止
     */
    public void setWhiteboardCanCanvas(boolean canCanvas) {
        // A teacher ban overrides the caller: while isForbid is true, passing true still leaves
        // drawing off.
        if (isForbid && whiteBoardView != null) {
            whiteBoardView.setIsCanCanvas(false);
        } else if (whiteBoardView != null) {
            whiteBoardView.setIsCanCanvas(canCanvas);
        }
    }

    public void setWhiteBoardClickListener(WhiteBoardOnClickListener whiteBoardOnClickListener) {
        this.whiteBoardOnClickListener = whiteBoardOnClickListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(UploadPicEvent event) {
        // Forwards an image upload event from the event bus to the class socket as an
        // open-document message.
        ClassSocketManager.getInstance().sendOpenPPTDoc(event);
    }

    public interface WhiteBoardOnClickListener {
        /**
         * Invoked on a tap on the board through whiteBoardAdapter.
         */
        void whiteOnclick();

        void whiteOnTouchOnForbid();
    }

    /**
     * Handles each message after the base dispatch. The URL comes from obj and, for rotation, the
     * quarter-turn step from arg1, while ratio and board size are read when the message runs.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_PPT_LOAD:
                    LogUtils.i("delayLoad", "real load ppt url is : " + (String) msg.obj);
                    PPTLoadHandle.getInstance().loadImg((String) msg.obj, ratio, viewWidth, viewHeight);
                    break;
                case MSG_PPT_ROTATE:
                    LogUtils.i("delayLoad", "real load ppt rotate url is : " + (String) msg.obj);
                    PPTLoadHandle.getInstance().loadRotateImg((String) msg.obj, msg.arg1, ratio, viewWidth, viewHeight);
                    break;
                case MSG_PRELOAD_IMG:
                    LogUtils.i("delayLoad", "real preLoad ppt rotate url is : " + (String) msg.obj);
                    PPTLoadHandle.getInstance().pptCache((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Cancels all three message kinds, including a pending preload, so only the newest request is
     * left. The URL is taken from currentImgURL now, while ratio and size are read when the
     * message runs.
     */
    private void delayLoadPPT(int what, int rotateStep) {
        Message msg = myHandler.obtainMessage();
        msg.what = what;
        msg.obj = currentImgURL;
        msg.arg1 = rotateStep;
        myHandler.removeMessages(MSG_PPT_LOAD);
        myHandler.removeMessages(MSG_PPT_ROTATE);
        myHandler.removeMessages(MSG_PRELOAD_IMG);
        myHandler.sendMessageDelayed(msg, LOAD_IMAGE_DELAY_TIME);
    }

    private void showLoading() {
        if (llProgress != null) {
            llProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 老师是否旧版本
     *
     * @param isTeacherOldVersion 是否旧版本
     */
    public void setTeacherOldVersion(boolean isTeacherOldVersion) {
        if (whiteBoardView != null) {
            whiteBoardView.setPenScale(isTeacherOldVersion);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a stop the board strokes are redrawn on return; the first start skips this because
        // isStop starts false.
        if (isStop && whiteBoardView != null) {
            whiteBoardView.drawDrop();
        }
        isStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the pending scroll, the drawable callback, the bus registration and every queued
        // load together with the view.
        if (whiteScollview != null) {
            whiteScollview.removeCallbacks(scrollViewRunnable);
        }

        if (img != null && img.getBackground() != null) {
            img.getBackground().setCallback(null);
        }

        EventBusHelper.unregister(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.i(TAG, "onDestroy");

        // Releases the data manager, board view, web view and fetch, then the shared image loader
        // that onActivityCreated set up.
        if (dataManager != null) {
            dataManager.onDestory();
            dataManager = null;
        }

        if (whiteBoardView != null) {
            whiteBoardView.onDestory();
            whiteBoardView = null;
        }

        if (zmlWebView != null) {
            // The web view is detached from its container before it is destroyed.
            flWeb.removeAllViews();
            zmlWebView.destroy();
            zmlWebView = null;
        }

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        if (zmlDisposable != null && !zmlDisposable.isDisposed()) {
            zmlDisposable.dispose();
            zmlDisposable = null;
        }

        PPTLoadHandle.getInstance().destroy();
        System.gc();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBridgeHandlerEvent(BridgeHandlerEvent event) {
        // Only getActionData is acted on; the analyzer parses the data and calls back into
        // zmlEventListener.
        if (event == null || TextUtils.isEmpty(event.getAction())) {
            return;
        }
        switch (event.getAction()) {
            case "jsbMessage":
                break;
            case "log":
                break;
            case "getActionData":
                ZmlEventAnalyzer.handleGetActionData(event.getData(), zmlEventListener);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindvaneLifecycleEvent(WindvaneLifecycleEvent event) {
        // page_started, inject_finished and unknown actions are ignored.
        if (event == null || "page_started".equals(event.getGetAction())) {
            return;
        } else if ("page_finished".equals(event.getGetAction())) {
            // 加载结束
            FullLinkPointConstant.onLessonUidEvent("courseware_progress_finished");

        } else if ("url_demotion".equals(event.getGetAction())) {
            // Shows the retry button only when the data map holds a "last" entry that is true.
            if (event.getGetData() != null && event.getGetData().containsKey("last")
                    && (boolean) event.getGetData().get("last") && tvRetry != null) {
                tvRetry.setVisibility(View.VISIBLE);
            }
        } else if ("load_error".equals(event.getGetAction())) {
            if (event.getGetData() != null && event.getGetData().get("url") != null) {
                // 加载失败
                FullLinkPointConstant.onLessonUidEvent("courseware_zml_fail", event.getGetData().get("url").toString());
                //本地服务地址加载失败时记录失败时间
                if (event.getGetData().get("url").equals(mZmlData.getLocalDomain())) {
                    mZmlData.setLocalFailTime(SystemClock.uptimeMillis());
                }
            }
            LogBackUtil.onUIdEvent("courseware_zml_fail_info&data&" + event.getGetData());
        } else if ("inject_finished".equals(event.getGetAction())) {
            // 注入完成
        } else if ("url_load_time_out".equals(event.getGetAction())) {
            mZmlData.setLocalFailTime(SystemClock.uptimeMillis());
            if (tvRetry != null) {
                tvRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTvRetryListener() {
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image courseware reloads at once, without the 150 ms delay and without
                // cancelling messages already queued.
                tvRetry.setVisibility(View.GONE);
                if (coursewareType == 1) {
                    retryCount = 0;
                    if (isGetZmlUrl) {
                        if (zmlWebView != null) {
                            // Reloads the web view from the data already known; the URL is
                            // requested again only if it never arrived.
                            zmlWebView.loadZmlCourseware(mZmlData, true);
                        }
                    } else {
                        getLessonZml(false);
                    }
                } else {
                    PPTLoadHandle.getInstance().resetRetry();
                    PPTLoadHandle.getInstance().loadImg(currentImgURL, ratio, viewWidth, viewHeight);
                }
            }
        });
    }

    /**
     * @param isFirstLoad 是否是第一次加载  还是加载之后继续过来的
     */
    private void getLessonZml(final boolean isFirstLoad) {
        // The shared cache keyed by courseware id is checked first; an entry with content skips
        // the request and the loading strip.
        zmlBean = AppConstants.zmlBeanCache.get(zmlId);
        if (zmlBean != null && !StringUtils.isEmpty(zmlBean.getContent())) {
            zmlDataUrl = zmlBean.getContent();
            isGetZmlUrl = true;
            FullLinkPointConstant.onLessonUidEvent("courseware_zml_url&zml_url&" + zmlDataUrl);
            handleData(zmlDataUrl);
            if (isFirstLoad) {
                EventBusHelper.post(new UploadPPTBean(true, zmlBean.getDocType()));
            }
            return;
        } else {
            // An earlier request is disposed, so its response cannot arrive after this one.
            if (zmlDisposable != null && !zmlDisposable.isDisposed()) {
                zmlDisposable.dispose();
                zmlDisposable = null;
            }
            isGetZmlUrl = false;
            // The text shows the attempt, so retryCount 2 shows the count 2.
            if (retryCount == 0) {
                tvLoad.setText("课件加载中, 请稍后...");
            } else {
                tvLoad.setText("重新加载中, 尝试次数..." + retryCount);
            }
            showLoading();
            Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
            params.put("id", zmlId);
            params.put("lessonUid", ClassParamsUtils.getInstance().lessonUid);
            zmlDisposable = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                    .getZml(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiCallBack<ZmlBean>() {
                        @Override
                        public void onSuccess(ZmlBean result, String msg) {
                            hideLoading();
                            // A null result shows a toast and leaves isGetZmlUrl false, so a later
                            // retry requests the URL again.
                            if (result != null) {
                                isGetZmlUrl = true;
                                zmlBean = result;
                                zmlDataUrl = zmlBean.getContent();
                                // Cached before handleData, so a later load of the same id skips
                                // the request.
                                AppConstants.zmlBeanCache.put(zmlId, zmlBean);
                                handleData(zmlDataUrl);
                                if (isFirstLoad) {
                                    EventBusHelper.post(new UploadPPTBean(true, zmlBean.getDocType()));
                                }
                            } else {
                                ToastUtil.showShortToast("获取课件失败，请退出重试！");
                            }
                            FullLinkPointConstant.onLessonUidEvent("courseware_zml_url&zml_url&" + zmlDataUrl
                                    + "&retryCount&" + retryCount);
                        }

                        @Override
                        public void onFailure(String resultCode, String message) {
                            FullLinkPointConstant.onLessonUidEvent("courseware_zml_url_-1&msg&" + message
                                    + "&retryCount&" + retryCount);
                            // Retries chain from the failure callback with the same isFirstLoad.
                            // Once retryCount reaches 3, the loading strip is hidden and the retry
                            // button is shown.
                            if (retryCount >= 3) {
                                hideLoading();
                                if (tvRetry != null) {
                                    tvRetry.setVisibility(View.VISIBLE);
                                }
                            } else {
                                retryCount++;
                                getLessonZml(isFirstLoad);
                            }
                        }
                    });
        }
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
