/*
 * Downloads a list of parameters one after another through an okdownload DownloadSerialQueue and
 * reports the whole batch to one DownLoadCallBack as a single item carrying the object set by
 * addInfo. init stores the parameters and enqueues one task per entry under a single listener.
 * That listener writes the shared fields state and totalLength, which isComplete, isPause and the
 * progress sums read. addCallBack and addInfo set what the listener reports with: events before
 * addCallBack are dropped, and before addInfo they carry a null info. start, pause and cancel
 * resume, pause or shut down that same queue.
 */
package com.zenvevio.lib.base.dl;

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

public class LLSQueueDownLoad<T> implements DownLoad {

    //任务队列
    private DownloadSerialQueue taskQueue;

    private List<Params> paramsList;

    public int size;

    private DownLoadCallBack listener;

    private Params handler;

    private T info;

    /**
     * Last end cause seen. pause sets it to CANCELED, taskEnd sets it to each task's cause when a
     * callback exists, and every progress event clears it to null.
     */
    public EndCause state;

    /**
     * Length of the task most recently reported by infoReady, not of the whole queue.
     */
    public long totalLength;

    //初始化下载参数
    @Override
    public void init(Params handler, List<Params> list) {
        paramsList = list;
        this.handler = handler;
        initTask();
    }

    //初始化下载队列
    private void initTask() {
        //任务队列
        taskQueue = new DownloadSerialQueue(new DownloadListener4() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                // While state is still CANCELED from a pause, a new connection sends ready to the
                // callback again.
                if (state == EndCause.CANCELED) {
                    listener.ready(info, handler, null);
                }
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            // Fields of the one anonymous listener, shared by every task in the queue.
            long startTime;
            long readyTime;
            String readableTotalLength;

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                // Each task passes here, so the total follows the current task. readyTime stays
                // fixed for the task and measures its overall speed in taskEnd, while startTime
                // moves with each progress event.
                totalLength = info.getTotalLength();
                startTime = System.currentTimeMillis();
                readyTime = System.currentTimeMillis();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            long preOffset;

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String readableOffset = Util.humanReadableBytes(currentOffset, true);
                // Speed uses the bytes added since the previous event and the time since
                // startTime, which is then reset for the next interval.
                String progressStatus = Util.getSpeed(startTime, currentOffset - preOffset);
                preOffset = currentOffset;
                startTime = System.currentTimeMillis();
                // Fraction of the current task only: 2,500,000 of 10,000,000 bytes gives 0.25.
                float precent = (currentOffset * 1F / totalLength);
                //发送实时进度
                if (listener != null) {
                    listener.onProgress(info, precent, readableOffset, readableTotalLength, progressStatus);
                }
                // Clearing a CANCELED state here stops later connectStart calls from sending ready
                // again.
                state = null;
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {
            }

            //任务结束
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                if (listener != null) {
                    if (cause == EndCause.CANCELED) {
                        //暂停后回调
                        if (isPause()) {
                            return;
                        }
                        listener.onPause(info, null);
                    } else if (cause == EndCause.ERROR) {
                        listener.onError(info, realCause, null);
                    } else if (cause == EndCause.COMPLETED) {
                        // A task finishing in the middle of the queue reports the queue's done
                        // share, 0 to 1 like progress(). Only the last task, or a single one,
                        // sends onCompleted.
                        if (!((size == 1) || (getWaitingTaskCount() == 0))) {
                            String progressStatus = Util.getSpeed(readyTime, totalLength);
                            // With size 4 and 1 waiting, and deciMal(1, 4) as 0.25, this gives 1
                            // - 0.25 = 0.75.
                            float currentProgress = 1 - Util.deciMal(getWaitingTaskCount(), size);
                            listener.onProgress(info, currentProgress, null, readableTotalLength, progressStatus);
                        } else {
                            listener.onCompleted(info, null);
                        }
                    }
                    // Stored only when a callback is set; with none, state keeps its old value.
                    state = cause;
                }
            }
        });
        // size is fixed here and is the denominator for the queue share in taskEnd.
        size = paramsList.size();
        //添加下载队列
        for (int i = 0; i < size; i++) {
            Params params = paramsList.get(i);
            // Each task writes parentDic/fileName, reports progress at most every 500 ms, and
            // passes at once if a completed file already exists.
            DownloadTask task = new DownloadTask
                    .Builder(params.url(), new File(params.parentDic()))
                    .setFilename(params.fileName())
                    .setMinIntervalMillisCallbackProcess(500)
                    .setPassIfAlreadyCompleted(true)
                    .build();
            taskQueue.enqueue(task);
        }
    }

    @Override
    public boolean isDownLoading() {
        // A working id of 0 is read as no task running.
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
        // Returns false in every case; the call is made to send ready to the callback.
        return false;
    }

    @Override
    public void start() {
        // ready goes out before the queue resumes. The null branch rebuilds the queue from
        // paramsList, so init must already have run.
        ready();
        if (taskQueue == null) {
            initTask();
        } else {
            taskQueue.resume();
        }
    }

    public int getWaitingTaskCount() {
        return taskQueue.getWaitingTaskCount();
    }

    public boolean isFirstTask() {
        // With size 4 this holds when 2 tasks are waiting.
        return taskQueue.getWaitingTaskCount() == size - 2;
    }

    @Override
    public void pause(String id) {
        // onPause is sent at once, before the queue actually pauses; the isPause check in taskEnd
        // then keeps the resulting cancel from sending it again.
        if (listener != null) {
            //暂停后，回调暂停状态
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
    public boolean delete(String id) {
        // Deletes the file of every task in the queue and ignores id.
        boolean deleted = true;
        for (Params params : paramsList)
            deleted &= new File(params.dic()).delete();
        return deleted;
    }

    @Override
    public void addCallBack(DownLoadCallBack list) {
        listener = list;
    }

    @Override
    public void addInfo(Object info) {
        // Unchecked cast: a wrong type is not caught here and shows up only where info is used as
        // T.
        this.info = (T) info;
    }


    @Override
    public void cancel() {
        // After shutdown, taskQueue stays non-null, so a later start calls resume on this queue
        // instead of building a new one.
        if (taskQueue != null)
            taskQueue.shutdown();
    }


}
