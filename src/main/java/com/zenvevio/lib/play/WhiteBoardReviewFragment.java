/*
 * Replays a recorded whiteboard lesson. It fetches an event JSON file and an audio or video track
 * with FileDownloader, then parses the JSON off the main thread into a list of whiteboard messages
 * and a parallel list of millisecond offsets. Playback is a chain of one-shot Timer tasks: each
 * tick posts a ReviewToWhitebean on RxBus, the bus subscriber calls deal to send the next message
 * to ControlView, and the tick then schedules its successor after the gap from
 * ConcreteTask.getPeriod. Play, pause, resume, restart and seek arrive as RxBus beans and change
 * cursors and time anchors that getPeriod reads on the timer thread. Taps and swipes become bus
 * messages, and ControlView calls back to size, swap and scroll the slide image.
 */
package com.zenvevio.lib.play;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownErrorBean;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.ReviewToWhitebean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.socketevents.DealSocketUtil;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回放
 */
public class WhiteBoardReviewFragment extends BaseFragment implements ControlView.WhiteBoardListener {

    public static final String TAG = WhiteBoardReviewFragment.class.getSimpleName();
    private ControlView controlView;
    /**
     * Index into reallist of the offset that the next getPeriod call measures against; each normal
     * getPeriod call advances it by one, and playFast sets it to the seek target.
     */
    long kcount = 0;
    /**
     * One-based cursor for deal: deal sends sendlist[mindex - 1] and then increments it, so 0
     * means no message has been sent yet.
     */
    int mindex = 0;
    /**
     * Wall-clock time at first play or restart; in plain playback the elapsed position is now
     * minus this value.
     */
    long nomaltime = 0;
    /**
     * Target position in milliseconds of the latest seek, used with seekfast as the time anchor
     * after a jump.
     */
    long fastgettime = 0;
    /**
     * Index computed by playFast as getCurTotTime(position) - 1; the catch-up batch covers
     * sendlist entries below it.
     */
    int everycount = 0;
    /**
     * Position in milliseconds carried by a resume request; paired with pausetempvalue so that
     * position = pausevalue + (now - pausetempvalue).
     */
    long pausevalue = 0;
    long pausetempvalue = 0;
    /**
     * Set to 1 by a pause and cleared by a plain resume or a seek; while 1, getPeriod measures
     * from the resume anchor instead of the seek anchor.
     */
    long tempPause = 0;
    long seekfast = 0;
    /**
     * Selects the time anchor in getPeriod: 0 measures from nomaltime, 1 from a resume or seek
     * anchor.
     */
    int recordfast = 0;
    /**
     * Checked by ReschedulableTimerTask before it chains the next tick; true ends the chain after
     * the current run.
     */
    boolean isstoptimer = false;
    boolean isstroprecored = false;
    /**
     * Every Timer created for start, resume, restart or seek is added here, so StopProBean and
     * onDestroy can cancel all of them, including ones already replaced in the timer field.
     */
    List<Timer> timerlist = new ArrayList<>();

    private List timelist = new ArrayList();
    /**
     * Millisecond offsets filled by getJsonMsg, index-aligned with sendlist; getCurTotTime needs
     * them in ascending order for its binary search.
     */
    private ArrayList reallist = new ArrayList();      //吧链表转换成集合类
    /**
     * Parsed whiteboard messages in playback order, replaced on each getJsonMsg call from the IO
     * thread.
     */
    private CopyOnWriteArrayList sendlist;
    private LinkedHashMap timeallmap = new LinkedHashMap();

    /**
     * img_progress is the forward/back arrow shown after a swipe and hidden one second after the
     * matching seek request.
     */
    private ImageView img, img_progress;// 放置ppt
    /**
     * playFast sets it to 1 when the board is at or past the seek target, which clears and
     * rebuilds the board, then bumps it to 2; a forward seek leaves it 0.
     */
    private int isfirstsendwhiteinfo = 0;     //是否是首次发送白板数据

    Timer timer;
    /**
     * Created only on the first play request and reused by every later schedule, so resume,
     * restart and seek all run through the same ConcreteTask and its stored period.
     */
    ConcreteTask task;
    private WhiteBoardEventBean whiteBean;
    private long count = 0;
    /**
     * sendlist index up to which the board is already drawn; deal sets it to mindex - 1, and
     * playFast starts a forward catch-up from it.
     */
    private int lastsavecount = 0;
    private long recordlasttime = 0;      //上次播放的时间

    private String startTime;
    private String subject;
    private String lessonUid;
    private ShowTopBottomBean showbean;
    /**
     * pop is the loading window shown while files download and parse; popwindow is the one shown
     * during a seek, closed when a CheckPlayStateBean with isplay arrives.
     */
    private PopLoadingWindow pop = null;
    private PopLoadingWindow popwindow = null;
    private String eventurl;
    private String eventdic;
    /**
     * Path of the downloaded event JSON passed to initToPlay; it is the file path given to
     * FileDownloader, not a directory.
     */
    private String filepath;
    private int downmp3 = 0;
    /**
     * True after a network loss or a download error, false after reconnection; onDestroy reports
     * it in DownFileBean.
     */
    private boolean isFiledownStop = false;
    private int coursePos;
    private Subscription subscription;
    private int downjson = 0;
    /**
     * Incremented by each download error callback; the DownErrorBean handler retries both
     * downloads only when it equals 1.
     */
    private int downfailcount = 0;
    private String picdic;
    /**
     * True from a seek request until the next getPeriod call handles it; a seek that arrives while
     * paused only sets it, and the resume path then performs the jump.
     */
    private boolean isfastmove = false;
    /**
     * Last audio download percentage such as "25%"; onDestroy sends it on the bus only if it is
     * non-empty.
     */
    private String currentTemp;
    /**
     * While true, getPeriod returns the previous period unchanged and moves no cursor.
     */
    private boolean ispause = false;
    /**
     * Deck hashcode saved by loadSlides and used by swithSlides to build each slide URL.
     */
    private String imgHashcode;

    private String jsonUrl;
    private String jsonDic;
    private String mp3Url;
    private String mp3Dic;
    /**
     * Media duration read from the parsed JSON and forwarded as text in ReviewPlayBean.
     */
    private long mp3dur = 0;

    private int recordtouchslop = 0;
    private float x1 = 0;
    private float x2 = 0;
    private ScrollView whiteScollview;

    /**
     * Set to 1 by a pause and incremented by every normal getPeriod call, so it equals 1 only for
     * the first period computed after that pause.
     */
    private int isfirstpause = 0;
    /**
     * From the arguments: 1 selects the mp4 track, 3 the mp3 track; with the default of -1 no
     * audio URL or download is chosen.
     */
    private int fileType;

    /**
     * Set as soon as initToPlay starts, so a later download completion callback does not start a
     * second parse.
     */
    private volatile boolean istranslate = false;
    private boolean ismp3over = false;
    private boolean isjsonover = false;

    /**
     * Written by getJsonMsg on the IO thread and read in onCompleted on the main thread to choose
     * between starting playback and closing the page.
     */
    private boolean isJsonerror = false;
    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with no parent, so the layout's own root layout params are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.activity_reviewlesson, null);
        img_progress = (ImageView) view.findViewById(R.id.img_progress);
        img = (ImageView) view.findViewById(R.id.pptImg);
        controlView = (ControlView) view.findViewById(R.id.controlview);
        whiteScollview = (ScrollView) view.findViewById(R.id.whiteScrollView);
        //设置安卓锁屏改为保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //控制
        recordtouchslop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Tap versus swipe is decided only on ACTION_UP, from the horizontal distance between the
        // down and up points.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    x2 = event.getX();
                    if ((Math.abs(x2 - x1)) < recordtouchslop) {  //两个slop；一个手指滑动过程中如果距离小于这个，就认为是点击
                        // A tap toggles the top and bottom bars only when neither the loading
                        // window nor the seek window is showing.
                        if (pop == null || !(pop.isShowing())) {
                            if (popwindow == null || !(popwindow.isShowing())) {
                                showbean = new ShowTopBottomBean();
                                RxBus.getInstance().send(showbean);
                            }
                        }
                    } else if ((pop == null || !(pop.isShowing()))) {
                        if (popwindow == null || !(popwindow.isShowing())) {
                            img_progress.setVisibility(View.VISIBLE);
                            ProgressOpBean progressOpBean = new ProgressOpBean();
                            // Direction follows the sign of x2 - x1: down at 100 and up at 300
                            // gives +200, a forward arrow and moveback false; the reverse gives
                            // moveback true.
                            if (x2 - x1 > 0) {
                                img_progress.setImageResource(R.mipmap.progress_forward);
                                progressOpBean.moveback = false;
                            } else {
                                img_progress.setImageResource(R.mipmap.progress_back);
                                progressOpBean.moveback = true;
                            }
                            RxBus.getInstance().send(progressOpBean);
                        }
                    }
                }
                // Consuming every event keeps the ScrollView from scrolling under the finger, so
                // it moves only through scrollSlide.
                return true;
            }
        });
        // Registers this fragment for loadSlides, swithSlides and scrollSlide callbacks before any
        // playback message is sent.
        controlView.setWhiteListener(this);
        getData();

        return view;
    }

    /**
     * Subscribes to every RxBus object and dispatches by type, then reads the lesson arguments;
     * the subscription is kept so onDestroy can release it.
     */
    private void getData() {
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ReviewLessonBean) {

                    Log.d("Start timer过来了");
                    // isbegin true means play, resume, restart or seek; false is a pause, handled
                    // at the end of this branch.
                    if (o != null && (((ReviewLessonBean) o).isbegin)) {//播放或者开始

                        // First play: reset the anchors and start a chain at delay 0. That first
                        // tick sends nothing, since mindex is 0 and deal only raises it to 1, and
                        // it schedules the next tick at reallist[0].
                        if (((ReviewLessonBean) o).isfirst) {   //第一次播放
                            task = new ConcreteTask();
                            nomaltime = System.currentTimeMillis();
                            tempPause = 0;
                            recordfast = 0;
                            isstoptimer = false;
                            timer = new Timer();
                            timerlist.add(timer);
                            timer.schedule(new ReschedulableTimerTask(timer, task), 0);
                        } else {
                            // Not a seek: either a resume after pause, a restart, or a plain
                            // continue.
                            if (!((ReviewLessonBean) o).isFastmove) {
                                if (tempPause == 1) {
                                    if (o != null && ((ReviewLessonBean) o).currentpos != null && !"".equals(((ReviewLessonBean) o).currentpos)) {//如果是拖动或者跳转就按照存获得的时间进行动态赋值
                                        // currentpos must be a decimal millisecond string; this
                                        // resume anchors the position at that value from now on.
                                        pausevalue = Long.parseLong((((ReviewLessonBean) o).currentpos));
                                        pausetempvalue = System.currentTimeMillis();
                                        // A seek arrived while paused (see the isstoptimer case
                                        // below), so resuming performs that jump to the given
                                        // position instead of continuing.
                                        if (isfastmove) {
                                            tempPause = 0;
                                            recordfast = 1;
                                            fastgettime = pausevalue;
                                            ispause = false;
                                            seekfast = System.currentTimeMillis();
                                            // The long is narrowed through its text, so a position
                                            // above Integer.MAX_VALUE makes parseInt throw.
                                            playFast(Integer.parseInt("" + pausevalue));   //pause
                                        } else {
                                            recordfast = 1;
                                            isstoptimer = false;
                                            isfastmove = false;
                                            ispause = false;
                                            // After tick j, kcount is already one past the offset
                                            // that tick waited for; stepping it back makes the
                                            // delay-0 tick recompute the wait for that same
                                            // pending message. tempPause stays 1 here, so
                                            // getPeriod uses the resume anchor.
                                            kcount = kcount - 1;
                                            timer = new Timer();
                                            timerlist.add(timer);

                                            timer.schedule(new ReschedulableTimerTask(timer, task), 0);

                                        }
                                    }
                                } else {
                                    // Restart: rewind both cursors, clear the board and slide
                                    // image, re-anchor nomaltime and start a new chain with the
                                    // existing task.
                                    if (o != null && ((ReviewLessonBean) o).isrestart) {     //重来状态
                                        nomaltime = System.currentTimeMillis();
                                        ispause = false;
                                        isfastmove = false;
                                        recordfast = 0;
                                        isstoptimer = false;
                                        mindex = 0;
                                        kcount = 0;
                                        if (controlView != null) {
                                            controlView.clear(true);
                                            setImg(null, null, 0);
                                        }
                                        timer = new Timer();
                                        timerlist.add(timer);
                                        timer.schedule(new ReschedulableTimerTask(timer, task), 0);
                                    } else {   //继续播放
                                        // The timer was never stopped, so only the flags are reset
                                        // and the running chain continues.
                                        tempPause = 0;
                                        recordfast = 0;
                                        isfastmove = false;
                                    }
                                }
                            } else {
                                // Hides the swipe arrow one second after a seek request.
                                if (img_progress != null && img_progress.getVisibility() == View.VISIBLE) {
                                    Handler mhand = new Handler();
                                    mhand.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            img_progress.setVisibility(View.GONE);
                                        }
                                    }, 1000);
                                }
                                // Paused: the jump is stored as pending and done when play resumes
                                // (see the isfastmove case above).
                                if (isstoptimer) {//定时器已经暂停
                                    isfastmove = true;
                                    tempPause = 1;
                                } else if (o != null && ((ReviewLessonBean) o).currentpos != null && !"".equals(((ReviewLessonBean) o).currentpos)) {//如果是拖动或者跳转就按照存获得的时间进行动态赋值
                                    // Stops the running chain before jumping, so two chains do not
                                    // advance the cursors at once.
                                    isstoptimer = true;
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    fastgettime = Long.parseLong((((ReviewLessonBean) o).currentpos));
                                    Log.d("测试", "temp=" + fastgettime);
                                    tempPause = 0;
                                    recordfast = 1;
                                    isfastmove = true;
                                    seekfast = System.currentTimeMillis();
                                    playFast(Integer.parseInt("" + fastgettime));
                                }
                            }
                        }
                    } else {  //暂停按钮  恢复是
                        Log.d("测试", "暂停了");
                        // Pause cancels the current timer and sets flags: getPeriod then holds its
                        // last period, and the next resume uses the resume-anchor path.
                        ispause = true;
                        tempPause = 1;
                        isstoptimer = true;
                        isstroprecored = true;
                        isfastmove = false;
                        isfirstpause = 1;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                } else if (o instanceof PopwindowBean) {
                    // Runs only while no loading window exists: it shows one and checks what is
                    // already downloaded before starting any transfer.
                    if (getActivity() != null && pop == null && count == 0) {
                        pop = new PopLoadingWindow(getActivity());
                        pop.showAtLocation(getActivity().findViewById(R.id.main), 0, 0, 0);
                        jsonUrl = "https://replay-files.example/" + lessonUid + "/events.json";
                        jsonDic = AppConstants.getSubjectDic + lessonUid + "/json";
                        if (fileType == 1) {
                            mp3Url = "https://replay-files.example/" + lessonUid + "/audio.mp4";
                            mp3Dic = AppConstants.getSubjectDic + lessonUid + "/mp4";
                        } else if (fileType == 3) {
                            mp3Url = "https://replay-files.example/" + lessonUid + "/audio.mp3";
                            mp3Dic = AppConstants.getSubjectDic + lessonUid + "/mp3";
                        }
                        // Status is looked up by URL plus target path, the same pair
                        // createDownloadTask uses, so it reflects earlier runs for this lesson.
                        final int jsonState = FileDownloader.getImpl().getStatus(jsonUrl, jsonDic);
                        final int mp3State = FileDownloader.getImpl().getStatus(mp3Url, mp3Dic);
                        // Both files present: parse right away with hasfile true, so
                        // ReviewPlayBean is not marked as a fresh download.
                        if (mp3State == FileDownloadStatus.completed) {//mp3下载完毕
                            if (jsonState == FileDownloadStatus.completed) {   //json也下载完毕
                                    AgentConstant.onEvent(getContext(), "3_1dui1_bofanghuifang");
                                    pop.setCurrentValue("");
                                    filepath = AppConstants.getSubjectDic + lessonUid + "/json";
                                    initToPlay(true, filepath);
                            } else {
                                AgentConstant.onEvent(getContext(), "3_1dui1_xiazaighuifang");
                                downjson = createDownloadTask(lessonUid, subject, startTime, "json").start();
                            }
                        } else {
                            AgentConstant.onEvent(getContext(), "3_1dui1_xiazaighuifang");
                            // FileDownloadUtils.generateId derives the same id FileDownloader
                            // gives a task for this URL and path, which is what pause needs.
                            int JsonId=FileDownloadUtils.generateId(jsonUrl,jsonDic);
                            int fileId=FileDownloadUtils.generateId(mp3Url,mp3Dic);
                            if(jsonState==FileDownloadStatus.completed){
                                if(FileDownloader.getImpl()!=null){
                                    FileDownloader.getImpl().pause(fileId);
                                }
                                if(fileType==1){
                                    downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp4").start();
                                }else if(fileType==3){
                                    downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp3").start();
                                }
                            }else{

                                    if (FileDownloader.getImpl() != null) {
                                        FileDownloader.getImpl().pause(JsonId);
                                        FileDownloader.getImpl().pause(fileId);
                                    }
                                    downjson = createDownloadTask(lessonUid, subject, startTime, "json").start();
                                    if(fileType==1){
                                        downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp4").start();
                                    }else if(fileType==3){
                                        downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp3").start();
                                    }


                            }
                        }
                    }
                } else if (o instanceof CheckNetState) {
                    // Connection lost only marks downloads stopped; on reconnection the JSON
                    // download restarts, opening the loading window if none exists yet.
                    if (!(((CheckNetState) o).netstate)) {    //断网
                        isFiledownStop = true;
                    } else {
                        isFiledownStop = false;
                        if (getActivity() != null && pop == null && count == 0) {
                            pop = new PopLoadingWindow(getActivity());
                            pop.showAtLocation(getActivity().findViewById(R.id.main), 0, 0, 0);

                            downjson = createDownloadTask(lessonUid, subject, startTime, "json").start();

                            Log.d("currenttime", "5555555555555");
                        } else if (pop != null && pop.isShowing()) {
                            downjson = createDownloadTask(lessonUid, subject, startTime, "json").start();

                            Log.d("currenttime", "666666666666");
                        }
                    }
                } else if (o instanceof DownErrorBean) {
                    // The error callback raises downfailcount before posting this bean, so the
                    // value 1 means the first failure, which retries both files once.
                    if (downfailcount == 1) {
                        downjson = createDownloadTask(lessonUid, subject, startTime, "json").start();
                        if(fileType==1){
                            downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp4").start();
                        }else if(fileType==3){
                            downmp3 = createDownloadTask(lessonUid, subject, startTime, "mp3").start();
                        }
                        Log.d("currenttime", "7777777777");
                    } else {
                        // On later failures the page closes after two seconds, but only when Wi-Fi
                        // is connected; otherwise nothing happens here.
                        if (getActivity() != null && NetworkUtils.isNetworkConnected(getActivity())
                                && NetworkUtils.isWifiConnected(getActivity())) {
                            if (pop != null) {
                                pop.cancle();
                                pop.dismiss();
                            }
                            ToastDialog.showToast(getContext(), "opps……下载失败！将于2s后关闭此页面");
                            Handler mhHandler = new Handler();
                            mhHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 2000);

                        }

                    }
                } else if (o instanceof ReviewToWhitebean) {      //开始

                    // Posted by ConcreteTask.run on each tick; deal sends the next message.
                    deal();

                } else if (o instanceof StopProBean) {//如果此时退出应用，进度条需要暂停
                    // Cancels every Timer ever created, not just the current one, and sets
                    // isstoptimer so any running tick does not reschedule.
                    if (timerlist != null && timerlist.size() > 0) {
                        isstoptimer = true;
                        for (int i = 0; i < timerlist.size(); i++) {
                            if (timerlist.get(i) != null) {
                                timerlist.get(i).cancel();
                            }
                        }
                    }
                } else if (o instanceof CheckPlayStateBean) {
                    // Playback reports it is playing, so the seek window is closed and nulled; the
                    // next playFast then opens a new one.
                    if (o != null && (((CheckPlayStateBean) o).isplay)) {
                        if (getActivity() != null && popwindow != null && popwindow.isShowing()) {
                            popwindow.dismiss();
                            popwindow.cancle();
                            popwindow = null;
                        }
                    }
                }


            }
        });
        // Read after the subscription is set up; any bus message handled before this sees null
        // lesson fields.
        if (getArguments() != null) {// 获取传递过来的参数
            startTime = getArguments().getString("startTime");
            subject = getArguments().getString("subject");
            lessonUid = getArguments().getString("lessonUId");
            coursePos = getArguments().getInt("coursePos", 0);
            fileType = getArguments().getInt("fileType", -1);
        }
    }

    /**
     * Sends at most one message per call. With mindex 3 and five messages it sends sendlist[2],
     * records reallist[2] as the last played time, sets lastsavecount to 2 and mindex to 4. When
     * mindex is 0 or past the end it only increments.
     */
    public void deal() {
        SocketMsgBean sockMessagebean = new SocketMsgBean();

        if ((sendlist != null) && (mindex <= sendlist.size()) && (mindex > 0)) {
            Log.d("whiteboardreviewFragmentgetPeriodtest", "正常第几个＝" + mindex + "/总的" + sendlist.size());
            Log.d("whiteboardreviewFragmentgetPeriodteste", "传递数据＝" + sendlist.get(mindex - 1));
            sockMessagebean.setMsgData(sendlist.get(mindex - 1));
            sockMessagebean.setMsgType("whiteboard data");
            controlView.reviewCallback(sockMessagebean);
            if ((reallist.get(mindex - 1) != null) && (reallist.get(mindex - 1) instanceof Integer)) {  //吧时间记录
                recordlasttime = Integer.parseInt("" + reallist.get(mindex - 1));
            }
            lastsavecount = mindex - 1;
            mindex++;
        } else {
            mindex++;
        }
    }

    //返回tot
    public int getCurTotTime(int k) {
        // Returns the index of the last offset at or below k, or 0 when k is before the first
        // offset or the list is empty.
        int Curpos = 0;
        if (reallist != null && reallist.size() > 0) {
            Object[] strArr = reallist.toArray();
            // binarySearch compares elements by natural order, so every element must be an Integer
            // comparable with k and the list must be ascending.
            int m = Arrays.binarySearch(strArr, k);
            // With offsets [0, 500, 1200] and k = 800 the insertion point is 2, so m = -3 and the
            // result is 1. An exact hit on 1200 returns 2, and k below 0 gives m = -1 and result
            // 0.
            if (m <= -2) {
                Curpos = Math.abs(m) - 2;
            } else if ((m) < 0) {
                Curpos = Math.abs(m) - 1;
            } else {
                Curpos = Math.abs(m);
            }

        }
        return Curpos;
    }

    //解析json
    public void initToPlay(final boolean hasfile, final String filepath) {
        // Set before parsing starts so the download completion path does not start a second parse.
        istranslate = true;
        // getJsonMsg runs on an IO thread and onCompleted runs on the main thread, so UI work
        // stays on the main thread.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(getJsonMsg(filepath));
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io()).//指定 subscribe() 发生在 IO 线程
                observeOn(AndroidSchedulers.mainThread());  //指定 Subscriber 的回调发生在主线程
        observable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {   //解析完毕

                // On success the loading window closes and ReviewPlayBean carries the duration; a
                // fresh download (hasfile false) also marks it finished at 100%.
                if (isJsonerror == false) {
                    if (pop != null) {
                        pop.cancle();
                        pop.dismiss();
                    }
                    ReviewPlayBean reviewPlayBean = new ReviewPlayBean();
                    if (!hasfile) {
                        reviewPlayBean.hasalready = true;
                        reviewPlayBean.lessonUid = lessonUid;
                        reviewPlayBean.filestate = "完成";
                        reviewPlayBean.percent = "100%";
                    }
                    reviewPlayBean.mp3dur = "" + mp3dur;
                    RxBus.getInstance().send(reviewPlayBean);
                    Log.d("test", "完成");
                } else {
                    // A null parse result shows a toast and finishes the activity two seconds
                    // later.
                    if (getActivity() != null) {
                        ToastDialog.showToast(getActivity(), "解析时间可能过长,建议使用电脑观看课程回放");
                    }
                    Handler mhHandler = new Handler();
                    mhHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                if (pop != null) {
                                    pop.cancle();
                                    pop.dismiss();
                                    pop = null;
                                }
                                getActivity().finish();
                            }
                        }
                    }, 2000);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs, so after an exception here the loading window stays open.
                Log.d("test", "错误");
            }

            @Override
            public void onNext(String s) {
                Log.d("test", "收到");
            }
        });


    }

    /**
     * Jumps playback to timeplay milliseconds: it rebuilds or extends the board with one catch-up
     * message, resets the cursors to the target, and starts a fresh timer chain.
     */
    public void playFast(int timeplay) {
        if (getActivity() != null) {
            // The seek window opens only once; it is cleared when a CheckPlayStateBean reports
            // playing.
            if (popwindow == null) {
                Log.d("testtesttest", "ptttttttt");
                showbean = new ShowTopBottomBean();
                RxBus.getInstance().send(showbean);
                popwindow = new PopLoadingWindow(getActivity());
                popwindow.showAtLocation(getActivity().findViewById(R.id.main), 0, 0, 0);
                popwindow.setCurrentValue("");
            }
        }
        // Offsets [0, 500, 1200, 2000] and timeplay 1500 give getCurTotTime 2, so everycount is 1.
        everycount = getCurTotTime(timeplay) - 1;
        Log.d("whiteboardreviewFragmentgetPeriodtest", "everycount＝" + everycount);
        Log.d("开始测试了11", "timeplay=" + timeplay + "/" + recordlasttime + "/////" + everycount);
        // If mindex is past the target, the board holds messages beyond it and must be rebuilt
        // from the start; otherwise only the missing range is added.
        if (mindex > everycount) {
            isfirstsendwhiteinfo = 1;
        } else {
            isfirstsendwhiteinfo = 0;
        }
        List tolist = new ArrayList();
        SocketMsgBean sockMessagebean = new SocketMsgBean();
        if (isfirstsendwhiteinfo == 1) {
            Log.d("aaaaaaaaa", "快进开始的从新开始");
            if (controlView != null) {
                controlView.clear(true);
                setImg(null, null, 0);
            }
            // Rebuild: messages 0 through everycount - 1 after clearing the board and slide image.
            for (int j = 0; j < everycount; j++) {
                if (j < sendlist.size()) {
                    tolist.add(sendlist.get(j));
                }
            }
            lastsavecount = everycount;
            isfirstsendwhiteinfo++;
            Log.d("whiteboardreviewFragmentgetPeriodtest", "后退＝" + everycount);
        } else {
            // Forward: messages from lastsavecount up to everycount - 1; the bounds check skips
            // negative or too-large indexes, for example when everycount is -1.
            for (int j = lastsavecount; j < everycount; j++) {
                if (j >= 0 && j < sendlist.size()) {
                    tolist.add(sendlist.get(j));
                }
            }
            lastsavecount = everycount;
        }
        Log.d("whiteboardreviewFragmentgetPeriodtest", "everycount2＝" + everycount);

        // Cursors move to the target so the next deal and getPeriod continue from it.
        mindex = everycount + 1;
        kcount = everycount;
        recordlasttime = timeplay;
        Log.d("whiteboardreviewFragmentgetPeriodteste", "快进个数" + tolist.size());
        // The whole range goes to ControlView as one "whiteboard catch up data" message, not tick
        // by tick.
        sockMessagebean.setMsgData(tolist);
        sockMessagebean.setMsgType("whiteboard catch up data");
        controlView.reviewCallback(sockMessagebean);
        Log.d("testtime", "4=" + System.currentTimeMillis());
        isstoptimer = false;
        timer = new Timer();
        timerlist.add(timer);
        ispause = false;
        // The new chain starts at delay 0 with isfastmove still set, so its first getPeriod uses
        // the seek branch.
        timer.schedule(new ReschedulableTimerTask(timer, task), 0);
    }


    /**
     * Runs on the IO thread. DealSocketUtil parses the file into messages, and on success the
     * offsets and duration are read from the same utility. The returned "ok" or empty string is
     * only logged in onNext.
     */
    public String getJsonMsg(String path) {
        Log.d("currenttime", "具体动作解析开始:");
        sendlist = DealSocketUtil.GsonTestEvent(path);   //拿到链表
        String s = "";
        if (sendlist != null) {
            reallist = DealSocketUtil.getJsonInterList();
            mp3dur = DealSocketUtil.Jsonlength();
            isJsonerror = false;
            s = "ok";
        } else {
            isJsonerror = true;
        }
        return s;

    }

    /**
     * @desc:判断文件路径下文件是否存在
     */
    public boolean isExistsFile(String lessonUid) {
        String filepathprex = AppConstants.getSubjectDic + lessonUid;
        File file = new File(filepathprex);
        // True only when the lesson directory holds exactly three entries; a missing directory
        // makes list() null and gives false.
        if (file != null && file.exists() && file.list() != null && file.list().length == 3) {
            return true;    //存在
        } else {
            return false;
        }
    }

    @Override
    public void loadSlides(String hashcode, int pageNum, double ratio, int viewWidth, int viewHeight, float phonePcRatioGap) {
        imgHashcode = hashcode;
        Log.i(TAG, "ratio:" + ratio + ";;viewWidth:" + viewWidth + ";;;viewHeight:" + viewHeight);
        ViewGroup.LayoutParams imgLayoutParams = img.getLayoutParams();
        imgLayoutParams.height = viewHeight;
        imgLayoutParams.width = viewWidth;
        img.setLayoutParams(imgLayoutParams);
        // Example: ratio 1.5 with a gap of 0.3 falls to the third test and uses FIT_CENTER; ratio
        // 1.0 with a gap of 0.3 stretches with FIT_XY.
        if (ratio == 0.71 && pageNum == 1) {
            img.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (phonePcRatioGap < .2) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (ratio > 1.2) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void swithSlides(int switchNum) {
        // The page URL uses the hashcode saved by the latest loadSlides call, so loadSlides must
        // come first.
        String imgUrl = "http://deck-images.example/" + imgHashcode + "/slide-" + switchNum + ".png";
        Log.i("whiteboardreviewFragmentgetPeriodimgurl", "imgUrl:" + imgUrl);
        setImg(imgUrl, imgHashcode, switchNum);
        if (whiteScollview != null) {
            whiteScollview.smoothScrollBy(0, 0);
        }
    }

    @Override
    public void scrollSlide(double distance) {
        Log.i(TAG, "distance:" + distance + ";;((int) distance):" + (int) Math.abs(distance));
        // The absolute distance is truncated, so -120.7 scrolls to y = 120.
        whiteScollview.smoothScrollTo(0, (int) Math.abs(distance));
    }

    @Override
    public void rotateSlide(int orientation) {

    }

    @Override
    public void sendWhiteData(SocketMsgBean socketMsgBean) {

    }

    /**
     * Timer-thread half of playback: run asks the main thread to send one message, and getPeriod
     * returns how long to wait before the next tick. period is a field, so a paused call returns
     * the previous value.
     */
    class ConcreteTask implements ITask {
        private long period = 0;

        @Override
        public void run() {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the main thread when the post executes, so no tick message
                    // is sent once mindex is past the last offset.
                    if (reallist != null && reallist.size() > 0 && mindex <= reallist.size()) {
                        ReviewToWhitebean startBean = new ReviewToWhitebean();
                        startBean.start = true;
                        RxBus.getInstance().send(startBean);
                    }
                }
            });
        }

        @Override
        public long getPeriod() {
            // Delay = next offset minus the current position; the position is derived from one of
            // three anchors chosen by recordfast and tempPause.
            if (!ispause) {
                if (!isfastmove) {   //慢进慢退
                    if (reallist != null && reallist.size() > 0 && kcount < reallist.size()) {

                        if (recordfast == 1) {   //获取快进时的进度条对应的时间点设置时间
                            if (tempPause == 1) {
                                if ((reallist.get(Integer.parseInt("" + kcount)) != null) && ((reallist.get(Integer.parseInt("" + kcount))) instanceof Integer)) {
                                    // Resume anchor: offset 3000, resumed at position 2000 and 400
                                    // ms ago gives 3000 - 2400 = 600 ms.
                                    period = Long.parseLong("" + reallist.get(Integer.parseInt("" + kcount)) + "") - (System.currentTimeMillis() - pausetempvalue + pausevalue);  // 当前的进度时间－前一个的进度时间
                                    if (isfirstpause == 1)  //对于暂停按钮需要再次处理
                                    {
                                        // On the first period after a pause, mindex steps back one
                                        // so the delay-0 resume tick does not move playback past
                                        // the message still waiting for its offset.
                                        mindex = mindex - 1;      //这会时mindex＋1了
                                    }
                                }
                                Log.d("whiteboardreviewFragmentgetPeriodtest", "kcount＝" + kcount + "/mindex" + mindex);
                            } else {
                                if ((reallist.get(Integer.parseInt("" + kcount)) != null) && ((reallist.get(Integer.parseInt("" + kcount))) instanceof Integer)) {
                                    // Seek anchor: the position is fastgettime plus the time since
                                    // seekfast.
                                    period = Long.parseLong("" + reallist.get(Integer.parseInt("" + kcount)) + "") - (System.currentTimeMillis() - seekfast + fastgettime);  // 当前的进度时间－前一个的进度时间
                                }
                            }
                        } else {
                            if ((reallist.get(Integer.parseInt("" + kcount)) != null) && ((reallist.get(Integer.parseInt("" + kcount))) instanceof Integer)) {
                                // Plain playback: offsets [0, 500, 1200] with kcount 2 at 450 ms
                                // elapsed gives 750 ms.
                                period = Long.parseLong("" + reallist.get(Integer.parseInt("" + kcount)) + "") - (System.currentTimeMillis() - nomaltime);  // 当前的进度时间－前一个的进度时间
                            }
                        }

                        // A late or past offset gives a negative delay, clamped to 0 so the next
                        // tick fires at once.
                        if (period < 0) {
                            period = 0;
                        }

                        kcount = kcount + 1;
                        isfirstpause += 1;
                    }
                } else {       //拖动跳转
                    // Seek branch: the delay is measured from the seek or resume position itself,
                    // not from elapsed time, and isfastmove is cleared so later calls use the
                    // normal branches.
                    if (reallist != null && everycount < reallist.size() && (reallist.get(Integer.parseInt("" + Math.max(everycount, 0))) instanceof Integer)) {
                        if (tempPause == 1) {
                            period = Long.parseLong("" + reallist.get(Integer.parseInt("" + Math.max(kcount, 0))) + "") - pausevalue;
                            mindex = mindex - 1;
                            recordfast = 1;
                        } else {
                            period = Long.parseLong("" + reallist.get(Integer.parseInt("" + Math.max(kcount, 0))) + "") - fastgettime;
                            recordfast = 1;
                        }
                        if (period < 0) {
                            period = 0;
                        }
                        isfastmove = false;
                        // Outside the rebuild case kcount moves to the next offset and mindex
                        // steps back one, which offsets the deal posted by this same tick.
                        if (isfirstsendwhiteinfo != 1) {
                            kcount = kcount + 1;
                            mindex = mindex - 1;
                        } else {
                            kcount = kcount - 1;
                            mindex = mindex + 1;
                        }
                    }
                }
            }
            Log.d("whiteboardreviewFragmentgetPeriod", "间隔是" + period);
            return period;
        }


    }

    /**
     * java.util.Timer cannot repeat with changing delays, so each run schedules a new one-shot
     * copy of itself on the same Timer after task.getPeriod().
     */
    class ReschedulableTimerTask extends TimerTask {
        ITask task;
        Timer master;

        public ReschedulableTimerTask(Timer master, ITask task) {
            this.master = master;
            this.task = task;
        }

        @Override
        public void run() {
            // The chain ends once mindex passes the offsets list, or when isstoptimer is set.
            if (task != null && reallist != null && reallist.size() > 0 && mindex <= reallist.size()) {
                task.run();
                if (!isstoptimer) {
                    // Scheduling on a Timer that was cancelled meanwhile throws
                    // IllegalStateException; catching it ends that chain quietly.
                    try {
                        // 按下一个事件的间隔重新调度
                        master.schedule(new ReschedulableTimerTask(master, task), task.getPeriod());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


    private void setImg(String imgURL, String hashcode, int pagenum) {
        if (getActivity() != null) {
            // Cache folder for this lesson's slide images, used only when the device is offline.
            final String filepath = AppConstants.getSubjectDic + "imagecache" + "/" + lessonUid;
            // Offline with a cache folder: the page comes from a local file; in every other case
            // Glide loads the URL with full disk caching.
            if (!(NetworkUtils.isNetworkConnected(getActivity())) && isExistJson(filepath)) {   //无网络连接的情况下
                // A null or "null" hashcode clears the image first, as during a board reset.
                if (hashcode == null || "null".equals(hashcode)) {
                    img.setImageBitmap(null);
                    Log.d("Controlview", "hashcode=" + hashcode);
                } else {
                    Log.d("Controlview", "hashcode=" + hashcode);
                }
                File file = new File(filepath);
                if (file != null) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        display(files, hashcode, pagenum);
                    }
                }
            } else {
                Glide.with(getActivity()).load(imgURL).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(img);
            }
            if (img != null) {
                int width = img.getLayoutParams().width;
                int height = img.getLayoutParams().height;
                Log.i(TAG, "width:" + width + "height:" + height);
            }
        }


    }

    private void display(final File[] files, final String hashcode, final int pageNUm) {
        Log.d("sfdfdfd", "hashcode=" + hashcode + "pageNUm=" + pageNUm + img);
        // With a null hashcode no file matches, so after the clear above the slide stays empty.
        if (files != null && hashcode != null) {
            for (File file : files) {
                final String fileName = file.getName();
                // Cached images are named hashcode + "zenvevio" + page + ".png". The loop keeps
                // going after a match, so a duplicate name would load again.
                final String expectedName = hashcode + "zenvevio" + pageNUm + ".png";
                final String lastfilepath = AppConstants.getSubjectDic + "imagecache" + "/" + lessonUid + "/" + expectedName;
                if (fileName.equals(expectedName)) {  //找到对应的图片
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(lastfilepath).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(img);
                    }
                }
            }
        }
    }


    /**
     * Builds a download for one file of the lesson; type selects the URL and target path. An
     * unknown type keeps the previous eventurl and eventdic.
     */
    private BaseDownloadTask createDownloadTask(final String lessonUid, String subject, String nowtime, final String type) {
        Log.d("test2", "begin");
        System.currentTimeMillis();
        Log.d("currenttime","开始下载:"+type);
        // Each case writes the shared eventurl and eventdic fields, which create() and setPath()
        // below read immediately.
        switch (type) {
            case "json":
                eventurl = "https://replay-files.example/" + lessonUid + "/events.json";
                eventdic =  AppConstants.getSubjectDic + lessonUid + "/json";
                break;
            case "mp3":
                eventurl = "https://replay-files.example/" + lessonUid + "/audio.mp3";
                eventdic =  AppConstants.getSubjectDic + lessonUid + "/mp3";
                Log.d("adfdfdf", "lessonUid=" + lessonUid);
                break;
            case "mp4":
                eventurl = "https://replay-files.example/" + lessonUid + "/audio.mp4";
                eventdic =  AppConstants.getSubjectDic + lessonUid + "/mp4";
                break;
            default:
                break;
        }
        return FileDownloader.getImpl().create(eventurl)   //抓数据
                .setPath(eventdic)    //写数据
                .setTag(lessonUid)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Only the audio download reports progress to the loading window, because
                        // it is the larger file.
                        if ("mp3".equals(type) || "mp4".equals(type)) {
                            if (pop != null) {

                                long soFar = new Long(soFarBytes);
                                long total = new Long(totalBytes);
                                // Long math keeps 100 * soFar from overflowing int on large files;
                                // 3,000,000 of 12,000,000 bytes shows "25%". A total of 0 means
                                // the size is unknown and is skipped.
                                if (total != 0) {
                                    pop.setCurrentValue(((100 * soFar) / total) + "%");
                                    currentTemp = ((100 * soFar) / total) + "%";
                                    Log.d("FileDownloaderFileDownloader", "paused=" + currentTemp);
                                }
                            }
                        }

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        Log.d("FileDownloader", "paused");

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Marks downloads stopped and posts DownErrorBean; the bus handler decides
                        // between retrying and closing.
                        isFiledownStop = true;
                        downfailcount += 1;
                        DownErrorBean downErrorBean = new DownErrorBean();
                        downErrorBean.iserror = true;
                        RxBus.getInstance().send(downErrorBean);
                        Log.d("FileDownloader", "失败");

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);

                        Log.d("FileDownloader", "completed");
                        // Either file can finish first, so every completion re-checks both
                        // statuses and the one that finishes last starts the parse.
                        if ("mp3".equals(type) || "mp4".equals(type)) {
                            ismp3over = true;
                            Log.d("currenttime", "mp3completed");
                        }
                        if ("json".equals(type)) {
                            filepath = AppConstants.getSubjectDic + lessonUid + "/json";
                            isjsonover = true;
                        }
                        Log.d("currenttime", "ismp3over=" + ismp3over + "isjsonover=" + isjsonover);
                        // The URLs and paths are rebuilt here because this callback may fire
                        // before the PopwindowBean handler has set them.
                        jsonUrl = "https://replay-files.example/" + lessonUid + "/events.json";
                        jsonDic =  AppConstants.getSubjectDic + lessonUid + "/json";
                        if (fileType == 1) {
                            mp3Url = "https://replay-files.example/" + lessonUid + "/audio.mp4";
                            mp3Dic =  AppConstants.getSubjectDic + lessonUid + "/mp4";
                        } else if (fileType == 3) {
                            mp3Url = "https://replay-files.example/" + lessonUid + "/audio.mp3";
                            mp3Dic =  AppConstants.getSubjectDic + lessonUid + "/mp3";
                        }
                        int jsonState = FileDownloader.getImpl().getStatus(jsonUrl, jsonDic);
                        int mp3State = FileDownloader.getImpl().getStatus(mp3Url, mp3Dic);
                        if (mp3State == FileDownloadStatus.completed) {
                            Log.d("currenttime", "11111");
                            if (jsonState == FileDownloadStatus.completed) {
                                Log.d("currenttime", "解析json完毕,mp3下载完毕。准备开始播放");
                                String lessonDir=AppConstants.getSubjectDic + lessonUid;
                                // Writes the marker file next to the JSON and audio in the lesson
                                // directory.
                                addfile(lessonDir);
                                filepath = AppConstants.getSubjectDic + lessonUid + "/json";
                                // Parses only if initToPlay has not started yet, so two
                                // completions cannot both trigger it.
                                if(!istranslate){
                                    initToPlay(false, filepath);
                                }

                            } else {
                                Log.d("currenttime", "22222222");
                            }
                        } else {
                            Log.d("currenttime", "33333333");
                        }

                    }



                });

    }

    /*判断如果两个文件都存在的话，那么就重写创建configuration配置文件*/
    public void addfile(String path) {
        // Creates an empty configuration.txt only if it is missing; creation errors are printed
        // and ignored.
        String filename = "configuration.txt";
        File file = new File(path, filename);
        if (file != null) {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public boolean isExistJson(String path) {
        // True when anything exists at the path, file or directory.
        File file = new File(path);
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes first so later bus messages, including the DownFileBean sent below, do not
        // reach this fragment.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if(FileDownloader.getImpl()!=null) {
            try {
                // Pauses all downloads and unbinds the downloader service; any exception is logged
                // so teardown continues.
                FileDownloader.getImpl().pauseAll();
                FileDownloader.getImpl().unBindService();
            }catch (Exception e){
                Log.e("FileDownloaderException","e="+e);
            }
        }
        Log.d("FileDownloaderFileDownloader","开始提供进度=");
        // Reports the last audio progress, whether downloading stopped, and the list position so
        // the caller can show partial progress.
        if (!StringUtils.isEmpty(currentTemp)) {
            Log.d("FileDownloaderFileDownloader","currentTemp="+currentTemp);
            DownFileBean downFileBean = new DownFileBean();
            downFileBean.lessonUid = lessonUid;
            downFileBean.currentValue = currentTemp;
            downFileBean.isStop = isFiledownStop;
            downFileBean.coursePos = coursePos;
            RxBus.getInstance().send(downFileBean);
        }
        if (pop != null) {
            pop.cancle();
            pop.dismiss();
            pop = null;
        }
        // Leaving the replay fragment also finishes its hosting activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Cancels every timer in timerlist and sets isstoptimer so a tick already running does not
        // reschedule.
        if (timerlist != null && timerlist.size() > 0) {
            isstoptimer = true;
            for (int i = 0; i < timerlist.size(); i++) {
                if (timerlist.get(i) != null) {
                    timerlist.get(i).cancel();
                }
            }
        }
        ismp3over = false;
        isjsonover = false;


    }


    @Override
    public ProgressDialog showProgressDialog(Context context, String msg) {
        // Builds the dialog but does not show it; an empty message falls back to the default
        // loading text.
        ProgressDialog dialog = new ProgressDialog(context);
        if (StringUtils.isEmpty(msg)) {
            dialog.setMessage("加载数据中，请稍后...");
        } else {
            dialog.setMessage(msg);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Contract for ReschedulableTimerTask: run is called first on each tick, then getPeriod
     * supplies the delay before the next tick.
     */
    public interface ITask {
        long getPeriod();

        void run();
    }


}
