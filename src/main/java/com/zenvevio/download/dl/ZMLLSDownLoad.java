/*
 * Downloads one recording's resources in stages and reports a single combined progress to a
 * DownLoadCallBack. A JSON config is fetched first. Next come the picture URLs read from it, plus
 * those given to the constructor, through an LLSQueueDownLoad. Last comes the main media file.
 * Each stage starts the next from its end callback, and a 404 or an empty picture list skips ahead
 * instead of failing. The state field and the listener are shared by every stage callback, and
 * setting listener to null after a terminal event silences whatever arrives later. init, addInfo
 * and addCallBack must all run before the first start.
 */
package com.zenvevio.download.dl;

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
import com.zenvevio.download.utils.DownLoadUtil;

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
 * mp3、mp4断点续传下载管理器
 * <p>1、包含一个mp3或者mp4下载任务</p>
 * <p> 2、json下载任务，用于下载config下的文件等等</p>
 */
public class ZMLLSDownLoad implements DownLoad {
    /**
     * Media download, built lazily from handler; when non-null it is the stage that start resumes
     * and pause cancels.
     */
    private DownloadTask task;
    /**
     * Config download; null means no run has begun since construction or cancel, which start uses
     * to reset progress.
     */
    private DownloadTask jsonTask;
    private Params handler;
    private BaseDownLoadBean info;
    private DownLoadCallBack listener;
    private File file;
    private JsonParams jsonParams;
    /**
     * Picture stage, created only once the config has been read and yields at least one picture.
     */
    private LLSQueueDownLoad picQueueTask;
    //json 是否下载成功
    private boolean isJsonSuccess;
    /**
     * Extra picture URLs merged into those read from the config.
     */
    private List<String> pptUrls;
    /**
     * Share of the overall 0 to 100 progress given to pictures; the media download fills the rest,
     * from 50 upward.
     */
    public float picPercent = 50f / 100f;

    // 4 初始, 8 暂停, 16 下载中, 32 出错, 64 完成
    public int state = 4;

    public ZMLLSDownLoad(List<String> urls) {
        pptUrls = urls;
    }

    @Override
    public void init(Params handler, List list) {
        // The directory is created up front so every task built with it as parent can write its
        // file.
        file = new File(handler.parentDic());
        //创建mp3文件下的目录
        if (!file.exists()) file.mkdirs();
        // The json file is saved with the media under handler.parentDic(), where getPicParams
        // reads it. The trailing number is passed as given to JsonParams.
        jsonParams = new JsonParams(DownLoadConfig.INSTANCE.getRootUrl(), DownLoadConfig.INSTANCE.getRootDic(), handler.id(), 64);
        this.handler = handler;
    }

    /**
     * Returns null when the params carry no URL; start and startMp3Mp4Task use that null to fall
     * back to another stage or to report error().
     */
    private DownloadTask initTask(@NonNull Params handler, @NonNull File parentFile) {
        if (TextUtils.isEmpty(handler.url())) return null;
        return new DownloadTask.Builder(handler.url(), parentFile)
                .setFilename(handler.fileName())
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(500)
                // skip the download if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(true)
                .build();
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

    /**
     * Only forwards the ready event; the result is always false.
     */
    @Override
    public boolean ready() {
        if (listener != null)
            listener.ready(info, handler, null);
        return false;
    }

    /**
     * The stage to run is chosen by which objects already exist: media if built, else pictures,
     * else config. A resume after pause therefore continues the stage that was running.
     */
    @Override
    public void start() {
        // A recording still being composed ends the call with state 32 and an error when a
        // listener is set; without one it just returns.
        if (info!=null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("录像正在合成，休息一会再来看吧。"), null);
            }
            return;
        }
        //jsonTask 还没创建过，表示还没开始下载过，既然是下载就把上次的进度清0
        if (jsonTask == null) {
            info.setProgress(0);
            jsonTask = initTask(jsonParams, file);
            this.ready();
        } else {
            // A resume re-sends the saved progress right away, so the listener sees downloading
            // before the next tick.
            if (listener != null) {
                state = 16;
                listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
            }
        }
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

    /**
     * Only the furthest stage that exists is stopped. When a listener is set, state becomes 8
     * before the cancel, so the media task's CANCELED end returns early instead of reporting a
     * second pause.
     */
    @Override
    public void pause(String message) {
        if (listener != null) {
            state = 8;
            listener.onPause(info, null);
        }
        if (task != null) {
            task.cancel();
        } else if (picQueueTask != null) {
            picQueueTask.pause(message);
        } else if (jsonTask != null) {
            jsonTask.cancel();
        }
    }

    @Override
    public boolean delete(String message) {
        // File.delete removes only a file or an empty directory and returns false otherwise.
        return new File(handler.dic()).delete();
    }

    /**
     * CANCELED is ignored because pause has already reported it. A 404 marks the recording as not
     * needing a config and the chain continues; any other error ends the whole run.
     */
    private void startJson() {
        jsonTask.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask __, @NonNull EndCause cause, @Nullable Exception realCause) {
                if (listener == null) return;
                if (cause == EndCause.CANCELED) {// pause
                } else if (cause == EndCause.ERROR) {
                    // A null message is replaced by fixed text so the 404 check below can run on a
                    // string.
                    String message = realCause.getMessage() == null ? "exception message is null" : realCause.getMessage();
                    if (message.contains("404")) {
                        info.setNotNeedJson(true);
                        startOnJsonEnd();
                    } else if (listener != null) {//未知异常
                        state = 32;
                        listener.onError(info, realCause, null);
                        // Clearing the listener turns every later callback of this run into a
                        // no-op.
                        listener = null;
                    }
                } else if (cause == EndCause.COMPLETED) {
                    isJsonSuccess = true;
                    startOnJsonEnd();
                }

            }
        });

    }

    /**
     * The config is parsed on an IO thread and the result is handled on the main thread. A parse
     * failure goes to the error consumer and starts the media directly, as an empty list does.
     */
    private void startOnJsonEnd() {
        //有图下载图，没图下载视频
        Observable.create(new ObservableOnSubscribe<List<Params>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Params>> emitter) throws Exception {
                emitter.onNext(getPicParams());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Params>>() {
                    @Override
                    public void accept(List<Params> list) throws Exception {//读取完成指行个方法回去
                        if (!DownLoadUtil.isEmpty(list)) {
                            startPicTask(list);
                        } else {
                            startMp3Mp4Task();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {//指行到这里说明读取json出现异常
                        startMp3Mp4Task();
                    }
                });
    }

    private void startPicTask(List<Params> picParams) {
        picQueueTask = new LLSQueueDownLoad();
        picQueueTask.addInfo(info);
        picQueueTask.addCallBack(new ZMDownLoadCallBack() {

            @Override
            public void ready(BaseDownLoadBean BaseDownLoadBean, Params params, String msg) {
                super.ready(BaseDownLoadBean, params, msg);
            }

            @Override
            public void onPause(BaseDownLoadBean BaseDownLoadBean, String msg) {
                super.onPause(BaseDownLoadBean, msg);
                // A pause already reported by pause() is not reported twice.
                if (isPause()) return;
                state = 8;
                if (listener != null) listener.onPause(info, msg);
            }

            @Override
            public void onProgress(BaseDownLoadBean BaseDownLoadBean, float value, String currentLength, String totalLength, String speed) {
                super.onProgress(BaseDownLoadBean, value, currentLength, totalLength, speed);
                if (isPause()) return;
                state = 16;
                // Updates carrying a current length are dropped; the rest are forwarded as an
                // overall value scaled into the picture share. For example, picPercent 0.5 with a
                // deciMal result of 0.4 gives 0.5 × 0.6 × 100 = 30.
                if (currentLength != null) return;
                if (listener != null)
                    listener.onProgress(info, picPercent * (1 - Util.deciMal(picQueueTask.getWaitingTaskCount(), picQueueTask.size)) * 100f, null, null, speed);
            }

            @Override
            public void onError(BaseDownLoadBean BaseDownLoadBean, Throwable throwable, String msg) {
                super.onError(BaseDownLoadBean, throwable, msg);
                // A failed picture does not stop the run: once no picture is waiting, the media
                // download starts anyway.
                int taskCount = picQueueTask.getWaitingTaskCount();
                if (taskCount == 0) startMp3Mp4Task();
            }

            @Override
            public void onCompleted(BaseDownLoadBean BaseDownLoadBean, String path) {
                super.onCompleted(BaseDownLoadBean, path);
                // The media stage follows the picture queue's completion.
                startMp3Mp4Task();
            }


        });
        picQueueTask.init(null, picParams);
    }

    private void startMp3Mp4Task() {
        // The same task object is reused across resumes, so a restart after pause enqueues the
        // existing media task again.
        if (task == null) task = initTask(handler, file);
        // With no url, error() reports the failure. If listener is already null, nothing is
        // started.
        if (task == null) {
            if (listener != null) error();
            return;
        }
        // This listener's fields hold the total size plus the previous tick's offset and time,
        // from which speed is derived.
        task.enqueue(new DownloadListener4() {

            private String readableTotalLength;
            private long totalLength;
            private long preOffset;
            private long preProgressTime;



            @Override
            public void taskStart(@NonNull DownloadTask task) {
                log("mp3DowLoad","start---------------------------------------------");
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask __, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                log("mp3DowLoad", "infoReady---------------------------------------------");
                // infoReady supplies the total size and starts the speed clock before the first
                // progress tick.
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
                preProgressTime = System.currentTimeMillis();
            }


            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String currentLength = Util.humanReadableBytes(currentOffset, true);
                Log.e("getSpeed",handler.id()+"    "+preOffset+"   "+currentOffset+"  "+(currentOffset - preOffset));
                // Speed covers only the bytes since the previous tick; the baseline then moves to
                // this tick.
                String speed = Util.getSpeed(preProgressTime, currentOffset - preOffset);
                preOffset = currentOffset;
                preProgressTime = System.currentTimeMillis();
                float value = (float) currentOffset / (float) totalLength;
                log("mp3DowLoad", currentLength);
                if (listener != null){
                    // The media fraction fills the upper half of the range: at 40% downloaded, 0.4
                    // × 100 × 0.5 + 50 = 70.
                    listener.onProgress(info, value * 100f*(1-picPercent)+50f, currentLength, readableTotalLength, speed);
                }
                state = 16;
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo blockInfo) {
            }

            @Override
            public void taskEnd(DownloadTask __, EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                if (listener == null) return;
                if (cause == EndCause.CANCELED) {// pause
                    // A pause already reported by pause() is not reported again.
                    if (isPause()) return;
                    state = 8;
                    listener.onPause(info, null);
                    log("mp3DownLoad", "pause---------------------------------------------");
                } else if (cause == EndCause.ERROR) {
                    String message = realCause.getMessage() == null ? "exception message is null" : realCause.getMessage();
                    log("mp3DownLoad", message);
                    // When the config arrived but the media URL answers 404, the run counts as
                    // complete, reporting 100 and the config file's path.
                    if (isJsonSuccess && state != 64 && message.contains("404")) {//json下载成功 pic下载失败 mp3下载失败
                        state = 64;
                        listener.onProgress(info, 100, null, readableTotalLength, null);
                        listener.onCompleted(info, jsonTask.getFile().toString());

                    } else {
                        state = 32;
                        // Otherwise the error ends the run, and notNeedMp3 records whether the
                        // cause was a 404.
                        info.setNotNeedMp3(message.contains("404"));
                        listener.onProgress(info, 0, null, readableTotalLength, null);
                        listener.onError(info, realCause, null);
                    }
                    listener = null;
                } else if (cause == EndCause.COMPLETED) {
                    // State 64 keeps a second completion from being reported.
                    if (state == 64) return;
                    state = 64;
                    listener.onProgress(info, 100, null, readableTotalLength, null);
                    // The path handed to onCompleted is the config file's, not the media file's.
                    listener.onCompleted(info, jsonTask.getFile().toString());
                    log("mp3DownLoad", "complete---------------------------------------------");
                    listener = null;
                }
            }


        });
    }

    /**
     * Callers invoke this only with a listener set. It marks the media as not needed, reports
     * progress 0 and a parameter error, and ends the run by clearing the listener.
     */
    private void error() {
        info.setNotNeedMp3(true);//假例是mp3问题
        listener.onProgress(info, 0, null, null, null);
        listener.onError(info, new Exception("参数异常"), null);
        listener = null;
    }

    @NonNull
    private List<Params> getPicParams() {
        // Runs on an IO thread from startOnJsonEnd. The extra URLs are removed and then appended,
        // so a URL present in both sources is listed once, after the config's own URLs.
        List<String> picUrls = DownLoadUtil.getJsonPicUrls(new File(file, jsonParams.fileName()).getPath());
        if (!DownLoadUtil.isEmpty(pptUrls)) {
            picUrls.removeAll(pptUrls);
            picUrls.addAll(pptUrls);
        }
        List<String> picFileNames = DownLoadUtil.getJsonPicFileNames(picUrls);
        List<Params> picParams = new ArrayList<>(picFileNames.size());
        // Both lists are read at the same index, so picFileNames must hold one name per URL.
        for (int i = 0; i < picUrls.size(); i++) {
            PicParams param = new PicParams(picUrls.get(i), handler.parentDic(), handler.id(), picFileNames.get(i), 128);
            picParams.add(param);
        }
        return picParams;
    }

    @Override
    public void addCallBack(DownLoadCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void addInfo(Object o) {
        info = (BaseDownLoadBean) o;
    }

    /**
     * Stops every stage and drops the tasks and the listener, so the next start begins a fresh run
     * with its progress reset; state keeps its last value.
     */
    @Override
    public void cancel() {
        if (task!=null) {
            task.cancel();
        }
        if (jsonTask!=null) {
            jsonTask.cancel();
        }
        if (picQueueTask!=null) {
            picQueueTask.cancel();
        }
        task =null;
        jsonTask=null;
        picQueueTask=null;
        listener=null;
    }

    private void log(String tag, String message) {
    }
}
