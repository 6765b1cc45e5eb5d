/*
 * Downloads a lesson's slide images and then its audio and video files as two LLSQueueDownLoad
 * queues that run one after the other, and reports them to one outer listener as a single
 * download. The image queue fills the first picPercent of the progress bar and the media queue
 * fills the rest. The state field and the listener are shared by both queues' callbacks. After a
 * final error or completion the listener is set to null, so anything either queue reports later
 * goes nowhere. init and addInfo must run before start, because start and getPicParams read
 * handler and info.
 */
package com.zenvevio.download.dl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.zenvevio.lib.base.dl.params.PicParams;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.download.utils.DownLoadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//PPT图片与音视频的队列下载任务
public class ZMLLSQueueDownLoad implements DownLoad {

    //下载状态：8 暂停，16 下载中，32 失败，64 完成
    public int state = 4;

    /**
     * Parent directory for the download, created in init when it is missing.
     */
    private File file;

    private DownLoadCallBack listener;

    //最主要的下载信息
    private BaseDownLoadBean info;

    /**
     * Params for the whole download: its parentDic is where the images go, and its id is given to
     * every image request.
     */
    private Params handler;
    /**
     * Media requests handed in through init; when this is null or empty, the media phase ends at
     * once with an error.
     */
    private List<Params> mp3Mp4Params;

    //存放ppt 图片的url集合
    private List<String> pptUrls;

    /**
     * Share of the progress bar given to images: with 0.1, images cover 0 to 10 and media cover 10
     * to 100.
     */
    public float picPercent = 0.1f;
    /**
     * Both queues are created lazily; a non-null mp3Mp4Task means the image phase has already
     * finished or was skipped.
     */
    private LLSQueueDownLoad pptTask;
    private LLSQueueDownLoad mp3Mp4Task;

    //保存ppt 图片的url集合
    public ZMLLSQueueDownLoad(List<String> pptUrls) {
        this.pptUrls = pptUrls;
    }

    @Override
    public void init(Params handler, List params) {
        // Makes sure the parent directory exists before any queue writes into it.
        file = new File(handler.parentDic());
        if (!file.exists()) {
            file.mkdirs();
        }

        this.mp3Mp4Params = params;
        this.handler = handler;
    }

    //返回ppt 图片的下载参数
    @NonNull
    private List<Params> getPicParams() {
        // Null means there are no images, so startPptTask skips the image phase.
        if (DownLoadUtil.isEmpty(pptUrls)) return null;
        // The loop reads one name for each url index, so this list needs at least as many entries
        // as pptUrls.
        List<String> jsonPicFileNames = DownLoadUtil.getJsonPicFileNames(pptUrls);
        List<Params> params = new ArrayList<Params>(jsonPicFileNames.size());
        for (int i = 0; i < pptUrls.size(); i++) {
            params.add(new PicParams(
                    pptUrls.get(i),
                    handler.parentDic(),
                    handler.id(),
                    jsonPicFileNames.get(i),
                    128
            ));
        }
        return params;
    }

    @Override
    public boolean isDownLoading() {
        return state == 16;
    }

    @Override
    public boolean isComplete() {
        return state == 64;
    }

    @Override
    public boolean isPause() {
        return state == 8;
    }

    @Override
    public boolean ready() {
        // Only tells the listener the task is ready; the result is always false.
        if (listener != null)
            listener.ready(info, handler, null);
        return false;
    }

    @Override
    public void start() {
        // A recording that is still being composed cannot be downloaded, so the listener gets an
        // error and is dropped.
        if (info != null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("录像正在合成，休息一会再来看吧。"), null);
            }
            listener = null;
            return;
        }

        //准备、判断是否支持断点续存
        if (info.getState() == 8 && info.getProgress() > 0 && listener != null) {
            state = 16;
            listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
        } else
            ready();

        //先初始化 ppt task
        if (pptTask == null)
            startPptTask();

        //ppt task 下载优先
        if (mp3Mp4Task != null) {
            mp3Mp4Task.start();
        } else if (pptTask != null) {
            pptTask.start();
        } else {
            startMp3Mp4Task();
        }
    }

    @Override
    public void pause(String retry) {
        if (listener != null) {
            // The listener hears the pause before the active queue is paused.
            state = 8;
            listener.onPause(info, null);
        }
        if (mp3Mp4Task != null) {
            mp3Mp4Task.pause(null);
        } else if (pptTask != null) {
            pptTask.pause(retry);
        } else if (listener != null) {
            listener.onPause(info, null);
        }
    }

    @Override
    public boolean delete(String retry) {
        File dic = new File(handler.dic());
        // java.io.File.delete removes only a file or an empty directory, and reports failure by
        // returning false.
        return dic.delete();
    }

    private void startPptTask() {
        List<Params> params = getPicParams();
        if (params == null) return;
        pptTask = new LLSQueueDownLoad();
        // The image queue shares the same bean as this task.
        pptTask.addInfo(info);
        pptTask.addCallBack(new ZMDownLoadCallBack() {

            @Override
            public void ready(BaseDownLoadBean info, Params handler, String retry) {
                super.ready(info, handler, retry);
            }

            @Override
            public void onPause(BaseDownLoadBean info, String retry) {
                super.onPause(info, retry);
            }

            @Override
            public void onProgress(BaseDownLoadBean info, float progress, String msg, String retry, String speed) {
                super.onProgress(info, progress, msg, retry, speed);
                ZMLLSQueueDownLoad.this.state = 16;
                // Only progress with a null msg is passed on. If deciMal(waiting, size) is 0.4,
                // the bar shows 0.1 * (1 - 0.4) * 100 = 6.
                if (msg == null && ZMLLSQueueDownLoad.this.listener != null) {
                    ZMLLSQueueDownLoad.this.listener.onProgress(ZMLLSQueueDownLoad.this.info, picPercent * (1 - Util.deciMal(pptTask.getWaitingTaskCount(), pptTask.size)) * 100, null, null, speed);
                }
            }

            @Override
            public void onError(BaseDownLoadBean info, Throwable e, String retry) {
                super.onError(info, e, retry);
                // A failed image only stops the sequence while other images are still waiting.
                // When none are left, the media phase starts anyway; otherwise the outer listener
                // is dropped without hearing the error.
                if (pptTask.getWaitingTaskCount() == 0) {
                    startMp3Mp4Task();
                } else {
                    ZMLLSQueueDownLoad.this.listener = null;
                }
            }

            @Override
            public void onCompleted(BaseDownLoadBean info, String retry) {
                super.onCompleted(info, retry);
                // Finishing the images hands control to the media phase.
                startMp3Mp4Task();
            }
        });
        // The first image's params act as the queue's handler; the list is non-empty here because
        // pptUrls was non-empty.
        pptTask.init(params.get(0), params);
    }

    private void startMp3Mp4Task() {
        if (mp3Mp4Params == null || mp3Mp4Params.isEmpty()) {
            // No media means the download fails; the bean is marked as needing neither mp3 nor
            // json before the error is reported.
            state = 32;
            if (listener != null) {
                info.setNotNeedMp3(true);
                info.setNotNeedJson(true);
                listener.onProgress(info, 0, null, null, null);
                listener.onError(info, new Exception("视频飞走了"), null);
            }
            listener = null;
            return;
        }
        mp3Mp4Task = new LLSQueueDownLoad();
        mp3Mp4Task.addInfo(info);
        mp3Mp4Task.addCallBack(new ZMDownLoadCallBack() {
            @Override
            public void ready(BaseDownLoadBean info, Params handler, String retry) {
                // The outer listener gets this task's handler, not the handler of the queue item.
                super.ready(info, handler, retry);
                if (ZMLLSQueueDownLoad.this.listener != null)
                    ZMLLSQueueDownLoad.this.listener.ready(info, ZMLLSQueueDownLoad.this.handler, retry);
            }

            @Override
            public void onPause(BaseDownLoadBean info, String retry) {
                super.onPause(info, retry);
            }

            @Override
            public void onProgress(BaseDownLoadBean info, float progress, String msg, String retry, String speed) {
                super.onProgress(info, progress, msg, retry, speed);
                ZMLLSQueueDownLoad.this.state = 16;
                // Unlike the image phase, only progress that has a msg is passed on. If deciMal
                // gives 0.5, the bar shows (0.1 + 0.9 * 0.5) * 100 = 55.
                if (msg != null && ZMLLSQueueDownLoad.this.listener != null) {
                    ZMLLSQueueDownLoad.this.listener.onProgress(ZMLLSQueueDownLoad.this.info, (picPercent + (1 - picPercent) * (1 - Util.deciMal(mp3Mp4Task.getWaitingTaskCount(), mp3Mp4Task.size))) * 100, null, null, speed);
                }
            }

            @Override
            public void onError(BaseDownLoadBean info, Throwable e, String retry) {
                super.onError(info, e, retry);
                // The media queue drops its own callback after an error, so nothing more comes
                // from it; the error is passed on at once, even when tasks are still waiting.
                ZMLLSQueueDownLoad.this.state = 32;
                if (ZMLLSQueueDownLoad.this.listener != null) {
                    ZMLLSQueueDownLoad.this.listener.onProgress(ZMLLSQueueDownLoad.this.info, 0, null, null, null);
                    ZMLLSQueueDownLoad.this.listener.onError(ZMLLSQueueDownLoad.this.info, e, null);
                }
                ZMLLSQueueDownLoad.this.listener = null;
            }

            @Override
            public void onCompleted(BaseDownLoadBean info, String retry) {
                super.onCompleted(info, retry);
                // Completion sets progress to 100 before onCompleted, then drops the listener.
                ZMLLSQueueDownLoad.this.state = 64;
                if (ZMLLSQueueDownLoad.this.listener != null) {
                    ZMLLSQueueDownLoad.this.listener.onProgress(ZMLLSQueueDownLoad.this.info, 100, null, null, null);
                    ZMLLSQueueDownLoad.this.listener.onCompleted(ZMLLSQueueDownLoad.this.info, null);
                }
                ZMLLSQueueDownLoad.this.listener = null;
            }
        });
        mp3Mp4Task.init(mp3Mp4Params.get(0), mp3Mp4Params);
    }

    @Override
    public void addCallBack(DownLoadCallBack listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public void addInfo(Object info) {
        // Any object that is not a BaseDownLoadBean causes a ClassCastException here.
        this.info = (BaseDownLoadBean) info;
    }

    @Override
    public void cancel() {
        // Cancels whichever queues exist; state is left as it is and the listener is not told.
        if (pptTask != null)
            pptTask.cancel();
        if (mp3Mp4Task != null)
            mp3Mp4Task.cancel();
    }

    private void log(String tag, String msg) {
        Log.e(tag, msg);
    }
}
