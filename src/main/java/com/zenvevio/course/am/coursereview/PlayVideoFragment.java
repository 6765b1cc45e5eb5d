/*
 * Plays back a recorded lesson in a full-screen video player. Lesson details come from the
 * fragment arguments, and the player is built only when a PopwindowBean arrives on RxBus. At that
 * point a loading popup is shown, then local files are used if the lesson is fully downloaded,
 * otherwise the remote URLs. A home-key watcher sets pressedHome so onStop can pause the shared
 * player on a home press and release it otherwise. On destroy the subscription is cancelled,
 * progress may be posted back on RxBus, and the host activity is finished.
 */
package com.zenvevio.course.am.coursereview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.service.HomeKeyService;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.io.File;
import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PlayVideoFragment extends BaseFragment {
    public static final String TAG = "PlayVideoFragment";
    private LinearLayout ll;
    private MyVideoPlayer videoPlayer;
    private String lessonUid;
    private String[] urls;
    private PopLoadingWindow pop;
    private String startTime;
    private String subject;
    private String teacherName;
    /**
     * Guards initPlayer, so repeated PopwindowBean events only dismiss the popup and never rebuild
     * the player.
     */
    private boolean isInitPlayer = false;
    private HomeKeyService homeKeyService;
    private Subscription subscription;
    private String currentTemp;
    private int coursePos;
    /**
     * Set when a CheckNetState with netstate false arrives, and passed on in the DownFileBean sent
     * from onDestroy.
     */
    private boolean isFileDownStop;
    private boolean pressedHome;//是否按下了home键，处理程序切换到后台时，退出视频页面时关闭播放器和按home键时播放器暂停的问题


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_play_video, container, false);
        ll = inflate.findViewById(R.id.main);
        videoPlayer = inflate.findViewById(R.id.video_player);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created with a Bundle;
        // key spellings such as "lessonUId" must match the caller's.
        lessonUid = arguments.getString("lessonUId");
        urls = arguments.getStringArray("fileUrl");
        startTime = arguments.getString("startTime");
        subject = arguments.getString("subject");
        teacherName = arguments.getString("teacherName");
        coursePos = getArguments().getInt("coursePos", 0);

        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PopwindowBean) {
                    // The popup is created only once and is anchored on ll, so it needs the view
                    // and an attached activity.
                    if (getActivity() != null && pop == null) {
                        pop = new PopLoadingWindow(getActivity());
                        pop.showAtLocation(ll, Gravity.NO_GRAVITY, 0, 0);
                    }
                    boolean completed = LessonInfoDaoHelper.isCompleted(lessonUid);
                    //已下载
                    if (completed) {
                        ArrayList<String> fileUrl = new ArrayList<>();
                        for (int i = 0; i < urls.length; i++) {
                            String downloadFilePath = DownloadTaskBean.getDownloadBaseDic(lessonUid)
                                    .append(File.separator).append("audio" + i + ".mp4").toString();
                            fileUrl.add(downloadFilePath);
                        }
                        initPlayer(fileUrl);
                    } else if (urls != null && urls.length > 0) {
                        ArrayList<String> fileUrl = new ArrayList<>();
                        for (String url : urls) {
                            fileUrl.add(url);
                        }
                        initPlayer(fileUrl);
                    }
                }
                if (o instanceof CheckNetState) {
                    if (!((CheckNetState) o).netstate) {
                        isFileDownStop = true;
                    }
                }
            }
        });
        homeKeyService = new HomeKeyService(getContext());
        homeKeyService.setOnHomePressedListener(new HomeKeyService.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        pressedHome = false;
        homeKeyService.startWatch();
    }

    /**
     * The popup is dismissed before the isInitPlayer check, so repeat calls still close it.
     */
    private void initPlayer(ArrayList<String> dataUrl) {
        if (pop != null && pop.isShowing()) {
            //弹窗消失
            pop.dismiss();
        }
        if (isInitPlayer) {
            return;
        }
        VipGrowthUtil.reviewLesson();
        videoPlayer.setVideoPath(dataUrl);
        // Registering this player as the current one lets the lifecycle callbacks below reach it
        // through VideoPlayerManager.
        VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);
        MyVideoPlayerController controller = new MyVideoPlayerController(getContext());
        controller.setTitle(subject, teacherName, startTime);
        controller.setUrls(dataUrl);
        videoPlayer.setController(controller);
        //默认横屏
        videoPlayer.enterFullScreen();
        isInitPlayer = true;
    }

    @Override
    public void onStart() {
        homeKeyService.startWatch();
        // Cleared on every start so that an earlier home press does not turn a later page exit
        // into a pause.
        pressedHome = false;
        super.onStart();
        VideoPlayerManager.instance().restartVideoPlayer();
    }

    @Override
    public void onStop() {
        // On a home press the player is kept rather than released, and onStart calls
        // restartVideoPlayer on return.
        if (pressedHome) {
            //按home键播放器暂停
            VideoPlayerManager.instance().pauseVideoPlayer();
        } else {
            //离开页面时释放播放器
            VideoPlayerManager.instance().releaseVideoPlayer();
        }
        super.onStop();
        homeKeyService.stopWatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Progress is forwarded only when currentTemp holds text.
        if (!StringUtils.isEmpty(currentTemp)) {
            DownFileBean downFileBean = new DownFileBean();
            downFileBean.lessonUid = lessonUid;
            downFileBean.currentValue = currentTemp;
            downFileBean.isStop = isFileDownStop;
            downFileBean.coursePos = coursePos;
            RxBus.getInstance().send(downFileBean);
        }
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        // Closing this fragment also closes its host activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
