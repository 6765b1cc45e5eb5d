/*
 * Downloads a lesson's MP4 files and then plays them in a full-screen player, showing download
 * progress in a popup meanwhile. The arguments supply the lesson id, file URLs and title data. A
 * PopwindowBean sent on RxBus opens the popup and starts the download, and a CheckNetState
 * reporting no network marks the download as stopped. When the download completes, a
 * configuration.txt file is created in the lesson folder and the player is set up once. On stop,
 * the player is paused or released depending on whether Home was pressed. On destroy, downloads
 * are paused, the last progress is posted back as a DownFileBean, and the activity is finished.
 */
package com.zenvevio.lib.play;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.liulishuo.filedownloader.FileDownloader;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.HomeKeyService;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.utils.DownloadMultipleUrl;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PlayVideoFragment extends BaseFragment {

    public final static String TAG = "PlayVideoFragment";
    private MyVideoPlayer videoPlayer;
    private LinearLayout ll;
    /**
     * Kept so that onDestroy can unsubscribe from RxBus.
     */
    private Subscription subscription;
    private String lessonUid, startTime;
    private String[] urls;
    private String subject, teacherName;
    /**
     * The last progress text, such as "42%". It stays null until a progress callback arrives while
     * the popup exists, and onDestroy reports progress only when it is non-empty.
     */
    private String currentTemp;
    /**
     * Set to true on a download error or a network-lost event, and never reset. It is sent as
     * DownFileBean.isStop.
     */
    private boolean isFileDownStop;
    private PopLoadingWindow pop;
    private int coursePos;

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video, container, false);
        ll = (LinearLayout) view.findViewById(R.id.main);
        videoPlayer = (MyVideoPlayer) view.findViewById(R.id.video_player);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        lessonUid = bundle.getString("lessonUId");
        urls = bundle.getStringArray("fileUrl");
        startTime = bundle.getString("startTime");
        subject = bundle.getString("subject");
        teacherName = bundle.getString("teacherName");
        // If no position was passed, this defaults to 0.
        coursePos = getArguments().getInt("coursePos", 0);

        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PopwindowBean) {
                    // The null check keeps repeated PopwindowBean events from stacking popups. A
                    // download is still started for every such event.
                    if (getActivity() != null && pop == null) {
                        pop = new PopLoadingWindow(getActivity());
                        pop.showAtLocation(ll, Gravity.NO_GRAVITY, 0, 0);
                    }
                    initDownload();
                } else if (o instanceof CheckNetState) {
                    CheckNetState state = (CheckNetState) o;
                    //断网
                    if (state.netstate == false) {
                        isFileDownStop = true;
                    }
                }
            }
        });

        // Home presses are tracked so that onStop can tell leaving the app apart from leaving the
        // page. Watching starts here and again in onStart.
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

    private void initDownload() {
        final DownloadMultipleUrl downloadMultipleUrl = new DownloadMultipleUrl(urls, lessonUid, DownloadMultipleUrl.TYPE_MP4) {
            @Override
            public void urlsEmpty() {
                ToastDialog.showToast(getContext(), "opps……下载失败！将于2s后关闭此页面");
                // The activity closes after 2000 ms. The getActivity check covers the case where
                // the fragment is detached before the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onCompleted(ArrayList<String> list) {
                addfile();
                initPlayer(list);
            }

            @Override
            public void onError() {
                if (getActivity() != null) {
                    isFileDownStop = true;
                    // The page is closed only when the device is connected and on Wi-Fi. On mobile
                    // data or with no network, only the stop flag is set and the popup stays open.
                    if (NetworkUtils.isNetworkConnected(getActivity()) && NetworkUtils.isWifiConnected(getActivity())) {
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        ToastDialog.showToast(getContext(), "opps……下载失败！将于2s后关闭此页面");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onProgress(int propress) {
                // For example, propress 42 shows as "42%". Progress is not recorded before the
                // popup exists.
                if (pop != null) {
                    currentTemp = propress + "%";
                    pop.setCurrentValue(currentTemp);
                }
            }
        };
        downloadMultipleUrl.downloadMp4();
    }

    private boolean isInitPlayer = false;
    private HomeKeyService homeKeyService;
    private boolean pressedHome;

    private void initPlayer(ArrayList<String> list) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        // This guard keeps the player from being set up twice if completion is reported again.
        if (!isInitPlayer) {
            // The player receives all downloaded paths, and it is registered with the manager so
            // that the lifecycle methods below can act on it.
            videoPlayer.setVideoPath(list);
            VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);
            MyVideoPlayerController controller = new MyVideoPlayerController(getContext());
            controller.setTitle(subject, teacherName, startTime);
            controller.setUrls(list);
            videoPlayer.setController(controller);
            videoPlayer.enterFullScreen();
            isInitPlayer = true;
        }
    }

    @Override
    public void onStart() {
        homeKeyService.startWatch();
        // The flag is cleared on each start, so only a Home press during this visible period makes
        // onStop pause instead of release.
        pressedHome = false;
        super.onStart();
        VideoPlayerManager.instance().restartVideoPlayer();
    }

    @Override
    public void onStop() {
        // After a Home press, pausing keeps the player so that onStart can restart it. Any other
        // stop releases it.
        if (pressedHome) {
            VideoPlayerManager.instance().pauseVideoPlayer();
        } else {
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
        // Pausing downloads and unbinding the download service may throw. Such failures are
        // ignored so that the rest of the cleanup still runs.
        if (FileDownloader.getImpl() != null) {
            try {
                FileDownloader.getImpl().pauseAll();
                FileDownloader.getImpl().unBindService();
            } catch (Exception e) {
            }
        }
        if (!StringUtils.isEmpty(currentTemp)) {
            DownFileBean downFileBean = new DownFileBean();
            downFileBean.lessonUid = lessonUid;
            downFileBean.currentValue = currentTemp;
            downFileBean.isStop = isFileDownStop;
            downFileBean.coursePos = coursePos;
            // The listener gets the lesson, its progress text, the stop flag and the course
            // position.
            RxBus.getInstance().send(downFileBean);
        }
        if (pop != null) {
            pop.cancle();
            pop = null;
        }
        // Destroying this fragment also ends its hosting activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void addfile() {
        // The folder path is AppConstants.getSubjectDic with lessonUid appended directly, with no
        // separator added. An existing file is left unchanged. If the folder does not exist,
        // createNewFile throws, and the error is only printed.
        String filePath = AppConstants.getSubjectDic + lessonUid;
        String fileName = "configuration.txt";

        File file = new File(filePath, fileName);

        if (file != null && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
