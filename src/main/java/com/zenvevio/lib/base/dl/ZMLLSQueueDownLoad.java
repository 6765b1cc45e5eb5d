/*
 * Downloads a lesson as two queues run one after the other: first the pptUrls pictures, then the
 * media params passed to init. Pictures take the first 10% of progress and media the remaining
 * 90%. start() builds the picture queue when there are urls. That queue's completion, or its
 * failure once nothing is waiting, calls startMp3Mp4Task, which builds the media queue whose end
 * callbacks set the final state and notify the listener. The state field holds the lifecycle codes
 * read by the isX methods, and pause and cancel act on whichever queues exist, media first.
 */
package com.zenvevio.lib.base.dl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.zenvevio.lib.base.dl.params.PicParams;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.lib.base.utils.DownLoadUtil;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description ppt  和mp3mp4的线性下载
 */
public class ZMLLSQueueDownLoad implements DownLoad {
    private File file;
    private Params handler; //下载参数
    private DownLoadCallBack listener; //回调
    private BaseDownLoadBean info;
    private LLSQueueDownLoad pptTask;
    private LLSQueueDownLoad mp3Mp4Task;
    private List<String> pptUrls;
    /**
     * Lifecycle code: 4 initial, 16 downloading, 8 paused, 32 failed, 64 complete.
     */
    public int state = 4;
    /**
     * Share of overall progress given to pictures; media progress continues from picPercent*100.
     */
    public float picPercent = 0.1f;
    private List<Params> mp3Mp4Params;

    public ZMLLSQueueDownLoad(List<String> pptUrls) {
        this.pptUrls = pptUrls;
    }

    @Override
    public void init(Params handler, List list) {
        file = new File(handler.parentDic());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Media params; startMp3Mp4Task fails the whole run at once if this list is empty.
        this.mp3Mp4Params = list;
        this.handler = handler;
    }

    @NonNull
    private List<Params> getPicParams() {
        // Returns null rather than an empty list when there are no pptUrls; startPptTask checks
        // for null and then builds no picture queue.
        if (ListUtils.isEmpty(pptUrls)) return null;
        // Names are paired with pptUrls by index.
        List<String> names = DownLoadUtil.getJsonPicFileNames(pptUrls);
        List<Params> pics = new ArrayList<>(names.size());
        for (int i = 0; i < pptUrls.size(); i++) {
            pics.add(new PicParams(pptUrls.get(i), handler.parentDic(), handler.id(), names.get(i), 128));
        }
        return pics;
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
        if (listener != null)
            listener.ready(info, handler, null);
        return false;
    }

    @Override
    public void start() {
        if (info != null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("录像正在合成，休息一会再来看吧。"), null);
            }
            return;
        }
        // The resume check uses the bean's saved state and progress: a paused bean with progress
        // above 0 goes back to 16 and shows its saved value. Anything else is a fresh start
        // announced through ready().
        if (info.getState() == 8 && info.getProgress() > 0f) {
            if (listener != null) {
                state = 16;
                listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
            }
        } else {
            ready();
        }

        // Built only once; with no pptUrls it stays null and is tried again on each start.
        if (pptTask == null) {
            startPptTask();
        }
        // Resumes the later stage first: media if its queue exists, otherwise pictures, otherwise
        // media is started directly because there are no pictures.
        if (mp3Mp4Task != null) {
            mp3Mp4Task.start();
        } else if (pptTask != null) {
            pptTask.start();
        } else {
            startMp3Mp4Task();
        }
    }

    @Override
    public void pause(String msg) {
        if (listener != null) {
            state = 8;
            listener.onPause(info, null);
        }

        // Media is paused with a null message; the picture queue gets the caller's message. With
        // neither queue created, the listener receives onPause here as well.
        if (mp3Mp4Task != null) {
            mp3Mp4Task.pause(null);
        } else if (pptTask != null) {
            pptTask.pause(msg);
        } else if (listener != null) {
            listener.onPause(info, null);
        }
    }

    @Override
    public boolean delete(String url) {
        // File.delete returns false for a missing path or a non-empty directory.
        File file = new File(handler.dic());
        return file.delete();
    }

    //启动ppt 下载完成后启动mp3mp4下载
    private void startPptTask() {

        List<Params> infos = getPicParams();
        if (infos != null) {
            pptTask = new LLSQueueDownLoad();
            pptTask.addInfo(info);
            pptTask.addCallBack(new ZMDownLoadCallBack() {
                @Override
                public void ready(BaseDownLoadBean bean, Params params, String msg) {
                    super.ready(bean, params, msg);
                }

                @Override
                public void onPause(BaseDownLoadBean bean, String msg) {
                    super.onPause(bean, msg);
                }

                @Override
                public void onProgress(BaseDownLoadBean bean, float progress, String current, String max, String speed) {
                    super.onProgress(bean, progress, current, max, speed);
                    state = 16;
                    if (current == null && listener != null) {
                        // Picture progress is forwarded only for events without a current size and
                        // stays within 0..picPercent*100; if deciMal gives 0 when nothing is
                        // waiting, the value is 10.
                        listener.onProgress(info, picPercent * (1 - Util.deciMal(pptTask.getWaitingTaskCount(), pptTask.size)) * 100, null, null, speed);
                    }
                }

                @Override
                public void onError(BaseDownLoadBean bean, Throwable realCause, String msg) {
                    super.onError(bean, realCause, msg);
                    // Picture failures do not end the lesson: once none is waiting, media starts.
                    if (pptTask.getWaitingTaskCount() == 0) {
                        startMp3Mp4Task();
                    }
                }

                @Override
                public void onCompleted(BaseDownLoadBean bean, String msg) {
                    super.onCompleted(bean, msg);
                    startMp3Mp4Task();
                }
            });
            // The queue gets the first picture's params and the full list; infos is non-empty here
            // because pptUrls was.
            pptTask.init(infos.get(0), infos);
        }

    }

    //启动mp3mp4下载
    private void startMp3Mp4Task() {
        if (!ListUtils.isEmpty(mp3Mp4Params)) {
            // Each call builds a new media queue, replacing any earlier one.
            mp3Mp4Task = new LLSQueueDownLoad<>();
            mp3Mp4Task.addInfo(info);
            mp3Mp4Task.addCallBack(new ZMDownLoadCallBack() {
                @Override
                public void ready(BaseDownLoadBean bean, Params params, String msg) {
                    super.ready(bean, params, msg);
                    if (listener != null) {
                        // Forwards ready with the lesson-level handler rather than the item's
                        // params.
                        listener.ready(bean, handler, msg);
                    }
                }

                @Override
                public void onPause(BaseDownLoadBean bean, String msg) {
                    super.onPause(bean, msg);
                }

                @Override
                public void onProgress(BaseDownLoadBean bean, float progress, String current, String max, String speed) {
                    super.onProgress(bean, progress, current, max, speed);
                    state = 16;
                    if (current != null && listener != null) {
                        // Unlike the picture queue, only events that include a current size are
                        // forwarded, and the value continues from the 10% filled by pictures.
                        listener.onProgress(info, (picPercent + (1 - picPercent) * (1 - Util.deciMal(mp3Mp4Task.getWaitingTaskCount(), mp3Mp4Task.size))) * 100, null, null, speed);
                    }
                }

                @Override
                public void onError(BaseDownLoadBean bean, Throwable realCause, String msg) {
                    super.onError(bean, realCause, msg);
                    // A failure is reported only once no media item is waiting, with state 32 and
                    // progress reset to 0.
                    if (mp3Mp4Task.getWaitingTaskCount() == 0) {
                        state = 32;
                        if (listener != null) {
                            listener.onProgress(info, 0, null, null, null);
                            listener.onError(info, realCause, null);
                        }
                    }
                }

                @Override
                public void onCompleted(BaseDownLoadBean bean, String msg) {
                    super.onCompleted(bean, msg);
                    // Completion of the media queue completes the lesson; no file path is passed
                    // to the listener.
                    state = 64;
                    if (listener != null) {
                        listener.onProgress(info, 100, null, null, null);
                        listener.onCompleted(info, null);
                    }
                }
            });
            mp3Mp4Task.init(mp3Mp4Params.get(0), mp3Mp4Params);
        } else {
            // With no media params the run fails at once, and both media and json are marked as
            // not needed.
            state = 32;
            if (listener != null) {
                info.setNotNeedMp3(true);
                info.setNotNeedJson(true);
                listener.onProgress(info, 0, null, null, null);
                listener.onError(info, new Exception("视频飞走了"), null);
            }
        }
    }

    private void log(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        this.listener = callBack;
    }

    @Override
    public void addInfo(Object obj) {
        this.info = (BaseDownLoadBean) obj;
    }

    @Override
    public void cancel() {

        // Stops both queues without changing state or calling the listener directly.
        if (pptTask != null) {
            pptTask.cancel();
        }
        if (mp3Mp4Task != null) {
            mp3Mp4Task.cancel();
        }
    }
}
