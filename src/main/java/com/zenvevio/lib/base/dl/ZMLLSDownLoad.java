/*
 * Downloads one lesson in three stages and merges their progress into one callback stream. start()
 * first fetches a json file. It then builds a picture queue from the urls read from that json plus
 * the pptUrls given to the constructor, and finally fetches the media file described by the init
 * params. Each stage starts the next one from its end callback; a json 404 or an empty picture
 * list moves straight on. The state field holds the lifecycle code read by isDownLoading, isPause
 * and isComplete, while pause, resume and cancel act on whichever stage object exists.
 */
package com.zenvevio.lib.base.dl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.DownLoadConfig;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.zenvevio.lib.base.dl.params.JsonParams;
import com.zenvevio.lib.base.dl.params.PicParams;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.lib.base.utils.DownLoadUtil;
import com.cyvozo.lib.basic.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description 下载类 mp3mp4 + json+pics
 */
public class ZMLLSDownLoad implements DownLoad {
    private Params handler; //mp3mp4下载参数
    private JsonParams jsonParams;//json下载参数
    private DownLoadCallBack listener; //回调
    private BaseDownLoadBean info;
    private LLSQueueDownLoad picQueueTask;
    private DownloadTask task; //mp3mp4
    private DownloadTask jsonTask; //json
    private File file;
    /**
     * Share of the overall 0–100 progress given to pictures; pictures report up to picPercent*100
     * and the media step maps its own fraction into the rest.
     */
    public float picPercent = 0.5f;
    /**
     * Lifecycle code: 4 before any start, 16 downloading, 8 paused, 32 failed, 64 complete;
     * callbacks compare against 8 and 64 to drop events after a pause or completion.
     */
    public int state = 4;
    /**
     * Caller-supplied picture urls; getPicParams appends them after the urls read from the json
     * file.
     */
    private List<String> pptUrls;//pic地址

    public ZMLLSDownLoad(List<String> pptUrls) {
        this.pptUrls = pptUrls;
    }

    @Override
    public void init(Params handler, List picParams) {
        // Every stage saves into handler.parentDic(), so the directory is created up front; the
        // mkdirs result is not checked.
        file = new File(handler.parentDic());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The json task is registered with state code 64; its file is saved with the media under
        // handler.parentDic(), where getPicParams reads it.
        jsonParams = new JsonParams(DownLoadConfig.INSTANCE.getRootUrl(), DownLoadConfig.INSTANCE.getRootDic(), handler.id(), 64);
        // Only the media params are stored; the media DownloadTask is built lazily in
        // startMp3Mp4Task, and picParams is not kept.
        this.handler = handler;
    }

    private DownloadTask initTask(Params info, File file) {
        // An empty url yields null, which callers treat as "no such stage": start skips the json
        // step, and startMp3Mp4Task reports error().
        if (TextUtils.isEmpty(info.url())) {
            return null;
        }
        // Progress callbacks are throttled to at most one every 500 ms, and a file okdownload
        // already recorded as completed ends as COMPLETED without being fetched again.
        DownloadTask task = new DownloadTask.Builder(info.url(), file)
                .setFilename(info.fileName())
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(true)
                .build();
        return task;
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
        // Notifies the listener that the download is set up, and always returns false.
        if (listener != null)
            listener.ready(info, handler, null);
        return false;
    }

    /**
     * 启动下载
     */
    @Override
    public void start() {
        // A recording that is still being composed cannot be fetched; state becomes 32 only when a
        // listener is present, but start returns either way.
        if (info != null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("录像正在合成，休息一会再来看吧。"), null);
            }
            return;
        }

        // A null jsonTask marks the first start: progress resets to 0 and the listener gets
        // ready(). Otherwise this is a resume, so the saved progress is shown again before the
        // stage restarts.
        if (jsonTask == null) {
            info.setProgress(0f);
            jsonTask = initTask(jsonParams, file);
            ready();
        } else {
            state = 16;
            listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
        }

        // Resumes the furthest stage that exists: media, then pictures, then json. On a first
        // start only the json task can exist, and if its url is empty error() ends the run.
        if (task != null) {
            startMp3Mp4Task();
        } else if (picQueueTask != null) {
            picQueueTask.start();
        } else if (jsonTask != null) {
            startJson();
        } else if (listener != null) {
            error();
        }
    }

    @Override
    public void pause(String msg) {
        // Setting state to 8 before cancelling lets the media and picture callbacks see isPause()
        // and skip a second onPause when their cancellation arrives.
        if (listener != null) {
            state = 8;
            listener.onPause(info, null);
        }

        if (task != null) {
            task.cancel();
        } else if (picQueueTask != null) {
            picQueueTask.pause(msg);
        } else if (jsonTask != null) {
            jsonTask.cancel();
        }
    }

    @Override
    public boolean delete(String url) {
        // File.delete returns false for a missing path or a non-empty directory.
        File file = new File(handler.dic());
        return file.delete();
    }

    //启动json下载完成后启动白板补拉
    private void startJson() {
        jsonTask.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // A CANCELED end comes from pause or cancel and is ignored here.
                if (listener != null && cause != EndCause.CANCELED) {
                    if (cause == EndCause.ERROR) {
                        String msg = realCause.getMessage();
                        if (msg == null) {
                            msg = "exception message is null";
                        }
                        // A 404 means the lesson has no json: it is marked as not needed and the
                        // run continues to pictures and media, with isJsonSuccess left false. Any
                        // other error stops the run with state 32.
                        if (msg.contains("404")) {
                            info.setNotNeedJson(true);
                            startOnJsonEnd();
                        } else {
                            if (listener != null) {
                                state = 32;
                                listener.onError(info, realCause, null);
                            }
                        }

                    } else if (cause == EndCause.COMPLETED) {
                        // Recorded so that a later 404 on the media file can still count as
                        // completion.
                        isJsonSuccess = true;
                        startOnJsonEnd();
                    }
                }
            }
        });
    }

    /**
     * Set only when the json file finished downloading; read by the media end callback.
     */
    private boolean isJsonSuccess;

    //json 下载结束
    private void startOnJsonEnd() {
        // getPicParams reads the json file from disk, so it runs on an io thread, and the result
        // is handled on the main thread, where the next stage is chosen.
        Observable.create(new ObservableOnSubscribe<List<Params>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Params>> emitter) throws Exception {
                emitter.onNext(getPicParams());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<Params>>() {
            @Override
            public void accept(List<Params> infos) throws Exception {
                if (!ListUtils.isEmpty(infos)) {
                    startPicTask(infos);
                } else {
                    // With no pictures from the json or from pptUrls, the run goes straight to
                    // media.
                    startMp3Mp4Task();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure in getPicParams is not reported to the listener.
                startMp3Mp4Task();//后续无逻辑了，直接开启mp3mp4下载
            }
        });
    }

    //启动白板下载
    private void startPicTask(List<Params> infos) {
        picQueueTask = new LLSQueueDownLoad();
        picQueueTask.addInfo(info);
        picQueueTask.addCallBack(new ZMDownLoadCallBack() {
            @Override
            public void ready(BaseDownLoadBean bean, Params params, String msg) {
                super.ready(bean, params, msg);
            }

            @Override
            public void onPause(BaseDownLoadBean bean, String msg) {
                super.onPause(bean, msg);
                if (isPause()) { //这里应该叫做取消
                    return;
                }
                // Only the first pause from the queue is forwarded; once state is 8, later pause
                // and progress events are dropped.
                state = 8;
                if (listener != null)
                    listener.onPause(info, msg);
            }

            @Override
            public void onProgress(BaseDownLoadBean bean, float progress, String current, String max, String speed) {
                super.onProgress(bean, progress, current, max, speed);
                if (isPause()) { //这里应该叫做取消
                    return;
                }
                state = 16;
                // Only events without a current size are forwarded, scaled into 0..picPercent*100;
                // for example, if deciMal gives 0.25 the listener sees 0.5*0.75*100 = 37.5.
                if (current == null && listener != null) {
                    listener.onProgress(info, picPercent * (1 - Util.deciMal(picQueueTask.getWaitingTaskCount(), picQueueTask.size)) * 100, null, null, speed);
                }
            }

            @Override
            public void onError(BaseDownLoadBean bean, Throwable realCause, String msg) {
                super.onError(bean, realCause, msg);
                //只要队列没有空闲，队列就会暂时不返回失败消息。

                if (picQueueTask.getWaitingTaskCount() == 0) {
                    startMp3Mp4Task();
                }
            }

            @Override
            public void onCompleted(BaseDownLoadBean bean, String msg) {
                super.onCompleted(bean, msg);
                startMp3Mp4Task();
            }
        });
        picQueueTask.init(null, infos);
    }

    //启动mp3mp4下载
    private void startMp3Mp4Task() {
        if (task == null) {
            // Built once and reused, so a resume after a pause enqueues the same task again.
            task = initTask(handler, file);
        }

        // With no media url, error() reports the failure; if no listener is set, nothing is
        // started.
        if (task == null) {
            if (listener != null) {
                error();
            }
            return;
        }
        task.enqueue(new DownloadListener4() {

            // Per-listener values: the total size and its readable form, plus the offset and time
            // of the previous progress event, which are used to compute speed.
            private long totalLength;
            private String lengthStr;
            private long preOffset;
            private long preProgressTime;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                log("mp3DowLoad", "start---------------------------------------------");

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                log("mp3DowLoad", "infoReady---------------------------------------------");
                totalLength = info.getTotalLength();
                lengthStr = Util.humanReadableBytes(totalLength, true);
                preProgressTime = System.currentTimeMillis();
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String l2 = Util.humanReadableBytes(currentOffset, true);
                Log.e("getSpeed", handler.id() + "    " + preOffset + "   " + currentOffset + "  " + (currentOffset - preOffset));

                // Speed comes from the bytes received since the previous event and the time
                // elapsed since it; infoReady sets the first start time.
                String speed = Util.getSpeed(preProgressTime, currentOffset - preOffset);
                preOffset = currentOffset;
                preProgressTime = System.currentTimeMillis();
                // Media fills the part after pictures: with picPercent 0.5 and 300 of 1200 bytes,
                // the result is 0.25*100*0.5+50 = 62.5. The fixed 50 equals picPercent*100 only at
                // the default 0.5.
                float progress = (float) currentOffset / totalLength;
                log("mp3DowLoad", l2);
                if (listener != null)
                    listener.onProgress(info, (progress * 100 * (1 - picPercent)) + 50, l2, lengthStr, speed);
                state = 16;

            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                if (listener != null) {
                    if (cause == EndCause.CANCELED) {
                        if (isPause()) { //这里应该叫做取消
                            return;
                        }
                        // A cancel coming from pause() finds state already at 8 and returns above;
                        // any other cancel, such as cancel(), is reported here as a pause.
                        state = 8;
                        listener.onPause(info, null);
                        log("mp3DownLoad", "pause---------------------------------------------");
                    } else if (cause == EndCause.ERROR) {
                        String msg = realCause.getMessage();
                        if (msg == null) {
                            msg = "exception message is null";
                        }
                        log("mp3DownLoad", msg);
                        // A media 404 after the json downloaded counts as success: state becomes
                        // 64 and the json file path is reported. The state != 64 check keeps
                        // completion from being reported twice.
                        if (isJsonSuccess && state != 64 && msg.contains("404")) {
                            state = 64;
                            listener.onProgress(info, 100, null, lengthStr, null);
                            listener.onCompleted(info, jsonTask.getFile().toString());
                        } else {
                            // Otherwise the run fails; setNotNeedMp3 records whether the media was
                            // simply absent (404).
                            state = 32;
                            info.setNotNeedMp3(msg.contains("404"));
                            listener.onProgress(info, 0, null, lengthStr, null);
                            listener.onError(info, realCause, null);
                        }
                    } else if (cause == EndCause.COMPLETED) {
                        // Skips a second COMPLETED report once completion was already sent.
                        if (state == 64) {
                            return;
                        }
                        state = 64;
                        listener.onProgress(info, 100, null, lengthStr, null);
                        // jsonTask is set here, because the media step is only reached after start
                        // built it; its file path is the completion result.
                        listener.onCompleted(info, jsonTask.getFile().toString());
                        log("mp3DownLoad", "complete---------------------------------------------");
                    }
                }
            }
        });

    }

    //没有文件下载
    private void error() {
        // Shared end for "nothing to download": marks the media as not needed and reports progress
        // 0, then an error. Callers check that listener is non-null first.
        info.setNotNeedMp3(true);
        listener.onProgress(info, 0, null, null, null);
        listener.onError(info, new Exception("参数异常"), null);
    }

    /**
     * The body is empty, so log calls in this class emit nothing.
     */
    private void log(String tag, String message) {
    }

    @NonNull
    private List<Params> getPicParams() {
        // Reads the picture urls from the json file saved in the lesson directory.
        List<String> pictures = DownLoadUtil.getJsonPicUrls(new File(file, jsonParams.fileName()).getPath());
        if (!ListUtils.isEmpty(pptUrls)) {
            //去除重复数据，如果存在则放在队列的最后下载
            pictures.removeAll(pptUrls);
            // removeAll drops every copy first, so each pptUrl appears once at the end: json
            // [a,b,c] with pptUrls [b,d] gives [a,c,b,d].
            pictures.addAll(pptUrls);
        }
        // File names are derived from the final url list and paired with it by index.
        List<String> names = DownLoadUtil.getJsonPicFileNames(pictures);
        List<Params> pics = new ArrayList<>(names.size());
        for (int i = 0; i < pictures.size(); i++) {
            pics.add(new PicParams(pictures.get(i), handler.parentDic(), handler.id(), names.get(i), 128));
        }
        return pics;
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        // Only one listener is kept; a later call replaces it.
        this.listener = callBack;
    }

    @Override
    public void addInfo(Object obj) {
        this.info = (BaseDownLoadBean) obj;
    }

    @Override
    public void cancel() {
        // Stops every stage without changing state. The media end callback still runs and reports
        // a pause unless state is already 8.
        if (task != null) {
            task.cancel();
        }
        if (jsonTask != null) {
            jsonTask.cancel();
        }
        if (picQueueTask != null) {
            picQueueTask.cancel();
        }
    }
}
