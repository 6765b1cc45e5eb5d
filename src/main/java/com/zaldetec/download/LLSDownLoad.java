/*
 * Adapts the OkDownload library to the DownLoad interface. init builds one DownloadTask that
 * writes fileName into parentDic, and creates that directory when it is missing. start enqueues
 * the task with a listener that turns library callbacks into DownLoadCallBack events carrying the
 * object set by addInfo. The status checks, start, pause and delete all use the task or params set
 * by init, so init must run first.
 */
package com.zaldetec.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.io.File;
import java.util.List;
import java.util.Map;

public class LLSDownLoad implements DownLoad {
    private DownloadTask task;
    private Object info;

    private DownLoadCallBack listener;
    private Params handler;

    @Override
    public void init(Params params, List headers) {
        File file = new File(params.parentDic());
        if (!file.exists()) file.mkdirs();
        // Progress callbacks arrive at most once every 500 ms, and
        // setPassIfAlreadyCompleted(false) downloads a file again even if it already exists,
        // instead of ending at once.
        task = new DownloadTask.Builder(params.url(), file)
                .setFilename(params.fileName())
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Kept for the ready event and for delete, which removes the file at its dic() path.
        handler = params;
    }

    @Override
    public boolean ready() {
        return false;
    }

    @Override
    public boolean isDownLoading() {
        return StatusUtil.getStatus(task) == StatusUtil.Status.RUNNING;
    }

    @Override
    public boolean isComplete() {
        return StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED;
    }

    @Override
    public boolean isPause() {
        return StatusUtil.getStatus(task) == StatusUtil.Status.PENDING;
    }

    @Override
    public void start() {
        // Prevents enqueueing the same task twice while it is queued or running.
        if (isDownLoading() || StatusUtil.getStatus(task) == StatusUtil.Status.PENDING) return;
        // startTime and preOffset hold the previous progress sample, so each speed figure covers
        // only the bytes received since the last callback.
        task.enqueue(new DownloadListener4() {
            private long startTime;
            private String readableTotalLength;
            private long preOffset;
            private long totalLength;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(final DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                // The BreakpointInfo parameter hides the info field here, hence
                // LLSDownLoad.this.info. The ready event carries a null id, and the total read
                // here is the denominator for every later progress value.
                if (listener != null)
                    listener.ready(LLSDownLoad.this.info, handler, null);
                startTime = System.currentTimeMillis();
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String currentOffsetLength = Util.humanReadableBytes(currentOffset, true);
                // Example: samples at 200 000 and 700 000 bytes taken 500 ms apart give a speed of
                // 500 000 bytes over 0.5 s, and with a total of 1 000 000 a progress of 0.7.
                String speed = Util.getSpeed(startTime, currentOffset - preOffset);
                preOffset = currentOffset;
                startTime = System.currentTimeMillis();
                // With a total length of zero, float division gives NaN or infinity instead of
                // throwing.
                float progress = ((float) currentOffset / (float) totalLength);
                if (listener != null)
                    listener.onProgress(info, progress, currentOffsetLength, readableTotalLength, speed);
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                if (listener != null) {
                    // A cancel, including one caused by pause or cancel, reaches the callback as a
                    // pause. End causes other than these three send no event.
                    if (cause == EndCause.CANCELED) {
                        listener.onPause(info, null);
                    } else if (cause == EndCause.ERROR) {
                        listener.onError(info, realCause, null);
                    } else if (cause == EndCause.COMPLETED) {
                        listener.onCompleted(info, null);
                    }
                }
                // The callback is cleared after the first end, so a later start sends no events
                // until addCallBack is called again.
                listener = null;
            }
        });
    }

    @Override
    public void pause(String id) {
        // The id is ignored; the cancel ends the task as CANCELED, which the listener reports as
        // onPause.
        task.cancel();
    }

    @Override
    public boolean delete(String id) {
        return new File(handler.dic()).delete();
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        this.listener = callBack;
    }

    @Override
    public void addInfo(Object info) {
        this.info = info;
    }

    @Override
    public void cancel() {
        if (task != null)
            task.cancel();
    }
}
