/*
 * Downloads a list of Params one after another through an okdownload DownloadSerialQueue,
 * reporting to one DownLoadCallBack and passing the stored info object with each event. init keeps
 * the list and builds the queue, enqueuing every task at once. A single listener serves all tasks:
 * infoReady records the current task's length, progress reports bytes and speed, and taskEnd sends
 * onCompleted only when no tasks are left waiting, or else a progress value based on how many
 * tasks are still waiting. The state field holds the last end cause; progress clears it, and
 * pause, isPause and isComplete read it.
 */
package com.zenvevio.download.dl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 串行队列下载任务
 */
public class LLSQueueDownLoad<T> implements DownLoad {
    private DownloadSerialQueue taskQueue;
    private List<Params> paramsList;
    private Params handler;
    private DownLoadCallBack listener;
    private T info;
    public long totalLength;
    /**
     * Null while bytes are flowing; CANCELED after a pause, which also drives the
     * duplicate-callback checks in connectStart and taskEnd.
     */
    public EndCause state;
    /**
     * Task count taken from paramsList when the queue is built; used both for the completion test
     * and as the progress denominator.
     */
    public int size;

    @Override
    public void init(Params params, List<Params> paramsList) {
        this.paramsList = paramsList;
        this.handler = params;
        initTask();
    }

    private void initTask() {
        taskQueue = new DownloadSerialQueue(new DownloadListener4() {
            // These fields live in the one listener shared by every task in the queue, so they
            // carry over from one task to the next.
            private long preOffset;
            private long startTime;
            private String readableTotalLength;
            private long readyTime;

            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                // A connection starting after a pause means the queue has resumed, so the callback
                // gets ready again.
                if (state == EndCause.CANCELED) {
                    listener.ready(info, handler, null);
                }
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                totalLength = info.getTotalLength();
                startTime = System.currentTimeMillis();
                // readyTime stays fixed for this task, while startTime is moved on each progress
                // call.
                readyTime = System.currentTimeMillis();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String readableCurrentLength = Util.humanReadableBytes(currentOffset, true);
                // Speed is worked out from the bytes since the previous progress call over the
                // time since then; both reference points are moved forward right after.
                String speed = Util.getSpeed(startTime, currentOffset - preOffset);
                preOffset = currentOffset;
                startTime = System.currentTimeMillis();
                // Float division, so with 2048 total and 512 done this gives 0.25; a total of 0
                // gives Infinity or NaN instead of throwing.
                float percent = (float) currentOffset / totalLength;
                if (listener != null) {
                    listener.onProgress(info, percent, readableCurrentLength, readableTotalLength, speed);
                }
                state = null;
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception exception, @NonNull Listener4Assist.Listener4Model model) {
                if (listener != null) {
                    if (cause == EndCause.CANCELED) {
                        // pause() has already set state to CANCELED and sent onPause, so the
                        // CANCELED end caused by the queue pause is not reported again.
                        if (isPause()) {    //避免多次回调
                            return;
                        }
                        listener.onPause(info, null);
                    } else if (cause == EndCause.ERROR) {
                        listener.onError(info, exception, null);
                        // Clearing the listener stops every later event until addCallBack is
                        // called again.
                        listener = null;
                    } else if (cause == EndCause.COMPLETED) {
                        // The last task to finish, or the only one, ends the batch; earlier
                        // completions are reported only as progress.
                        if (size == 1 || getWaitingTaskCount() == 0) {
                            listener.onCompleted(info, null);
                            listener = null;
                        } else {
                            String speed = Util.getSpeed(readyTime, totalLength);
                            // 按已完成任务数占比回调总进度
                            listener.onProgress(info, 1 - Util.deciMal(getWaitingTaskCount(), size), null, readableTotalLength, speed);
                        }
                    }
                    // The cause is recorded only while a listener is attached.
                    state = cause;
                }
            }
        });
        size = paramsList.size();
        for (int i = 0; i < size; i++) {
            Params params = paramsList.get(i);
            // Each task saves to parentDic under fileName, and progress callbacks come at most
            // about every 500 ms.
            DownloadTask task = new DownloadTask.Builder(params.url(), new File(params.parentDic()))
                    .setFilename(params.fileName())
                    .setMinIntervalMillisCallbackProcess(500)
                    // ignore the same task has already completed in the past.
                    .setPassIfAlreadyCompleted(true)
                    .build();
            taskQueue.enqueue(task);
        }
    }

    @Override
    public boolean isDownLoading() {
        // A working task id of 0 is read as nothing running.
        return taskQueue.getWorkingTaskId() != 0;
    }

    @Override
    public boolean isComplete() {
        return state == EndCause.COMPLETED;
    }

    @Override
    public boolean isPause() {
        return state == EndCause.CANCELED;
    }

    @Override
    public boolean ready() {
        if (listener != null) {
            listener.ready(info, handler, null);
        }
        // Always returns false; its only effect is notifying the listener.
        return false;
    }

    @Override
    public void start() {
        ready();
        if (taskQueue == null) {
            // With no queue, every task in paramsList is built and enqueued again.
            initTask();
        } else {
            taskQueue.resume();
        }
    }

    public int getWaitingTaskCount() {
        return taskQueue.getWaitingTaskCount();
    }

    public boolean isFirstTask() {
        // True when the waiting count is two less than size, for example 3 waiting out of 5.
        return taskQueue.getWaitingTaskCount() == (size - 2);
    }

    @Override
    public void pause(String url) {
        if (listener != null) {
            // state is set before the queue pauses so that taskEnd's isPause check drops the
            // second onPause.
            state = EndCause.CANCELED;
            listener.onPause(info, null);
        }
        if (taskQueue == null) {
            initTask();
        } else {
            taskQueue.pause();
        }
    }

    @Override
    public boolean delete(String url) {
        // Removes the file of every task in the queue; url is not used.
        boolean deleted = true;
        for (Params params : paramsList) {
            // The &= still runs every delete after a failure; the result is true only if all
            // succeed, and an empty list gives true.
            deleted &= new File(params.dic()).delete();
        }
        return deleted;
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        listener = callBack;
    }

    @Override
    public void addInfo(Object info) {
        // Unchecked cast: the object is stored as given and handed back as the info in every
        // callback.
        this.info = (T) info;
    }

    @Override
    public void cancel() {
        if (taskQueue != null) {
            taskQueue.shutdown();
        }
    }
}
