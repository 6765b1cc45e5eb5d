/*
 * Queues download engines under a concurrency cap. start either runs an engine at once or parks it
 * in the ready list. startNext and pause free a running slot by promoting the ready engine with
 * the smallest startLoadTime. The two collections are the state all methods share, and subclasses
 * supply the cap hook and cancelAll.
 */
package com.zaldetec.download;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedList;

/**
 * description: 任务工作管理类
 */
public abstract class Dispatch {
    /* 准备运行的任务 */
    protected final LinkedList<DownLoadEngine> readyEngines = new LinkedList<>();

    /* 运行中的任务 */
    protected final Deque<DownLoadEngine> runningEngines = new ArrayDeque<>();

    /**
     * Cap on runningEngines, checked when start admits an engine; the no-argument constructor sets
     * it to 3.
     */
    private int maxDownLoadSize;

    public Dispatch() {
        this(3);
    }

    public Dispatch(int maxSize) {
        this.maxDownLoadSize = maxSize;
        // The field is assigned before the subclass hook runs, so the value is stored whatever the
        // hook does.
        setMaxDownLoadSize(maxDownLoadSize);
    }

    public abstract void setMaxDownLoadSize(int size);

    public abstract void cancelAll();

    public void start(final DownLoadEngine engine) {
        Log.e("Dispatch-start", "开始-------------------" + runningEngines.size() + "  " + readyEngines.size());
        // An engine that already holds a slot is restarted without touching either list, for
        // example after editOrLoading(true) paused it.
        if (runningEngines.contains(engine)) {//任务正在运行
            engine.start();
        } else {
            //检查任务的下载数量
            if (runningEngines.size() < maxDownLoadSize) {
                // Removing it from ready first keeps a queued engine that gets a free slot from
                // sitting in both lists.
                readyEngines.remove(engine);
                runningEngines.add(engine);
                engine.start();
            } else {
                // When all slots are taken, the engine is queued once and told it is waiting; the
                // contains check stops repeated start calls from queuing duplicates.
                if (!readyEngines.contains(engine)) readyEngines.add(engine);//预下载
                engine.ready();
            }
        }
        Log.e("Dispatch-start", "开始结束-------------------" + runningEngines.size() + "  " + readyEngines.size());
    }

    public void startNext(final DownLoadEngine engine) {
        if (engine == null) return;
        // Frees the given engine's slot; remove returns false, and the log shows it, if the engine
        // was not running.
        Log.e("Dispatch-start", "自动移除----" + runningEngines.remove(engine));
        if (readyEngines.size() > 0) {
            // After sorting, the first queued engine is the one with the smallest startLoadTime.
            sort();
            DownLoadEngine engineN = readyEngines.removeFirst();
            runningEngines.add(engineN);
            engineN.start();
        }
    }

    //暂停
    public void pause(final DownLoadEngine engine) {
        Log.e("Dispatch-start", "暂停-------" + runningEngines.size() + "  " + readyEngines.size());
        // A running engine hands its slot to the next queued one, while a queued engine is only
        // dropped from the queue; both cases end with engine.pause.
        if (runningEngines.contains(engine)) {
            runningEngines.remove(engine);
            if (readyEngines.size() > 0) {
                sort();
                DownLoadEngine engineN = readyEngines.removeFirst();
                runningEngines.add(engineN);
                engineN.start();
            }
        } else {
            readyEngines.remove(engine);
        }
        engine.pause(null);
        Log.e("Dispatch-start", "暂停结束-------" + runningEngines.size() + "  " + readyEngines.size());
    }

    //全部暂停
    public void pauseAll() {
        for (DownLoadEngine loadEngine : runningEngines)
            loadEngine.pause(null);

        for (DownLoadEngine loadEngine : readyEngines)
            loadEngine.pause(null);

        // Because both lists are emptied after pausing, a later start treats every engine as new
        // and checks the cap again.
        runningEngines.clear();
        readyEngines.clear();
    }

    public boolean delete(final DownLoadEngine engine) {
        if (engine == null) return false;
        if (runningEngines.contains(engine)) {
            // Only the list entry is removed; the engine is neither paused nor cancelled here, and
            // the ready list is left as is.
            return runningEngines.remove(engine);
        }

        if (readyEngines.contains(engine)) {
            return readyEngines.remove(engine);
        }

        return false;
    }

    /**
     * Pauses every running engine when isEdit is true and restarts them otherwise, while both
     * lists stay intact, so the slots stay held.
     */
    public void editOrLoading(boolean isEdit) {
        for (DownLoadEngine engine : runningEngines) {
            if (isEdit) {
                engine.pause(null);
            } else {
                engine.start();
            }
        }
    }

    public void clear() {
        this.readyEngines.clear();
        this.runningEngines.clear();
    }

    public void sort() {
        Collections.sort(readyEngines, new Comparator<DownLoadEngine>() {
            @Override
            public int compare(DownLoadEngine o1, DownLoadEngine o2) {
                // Long.compare orders ascending without the overflow a subtraction could give;
                // Collections.sort is stable, so equal times keep their queue order.
                return Long.compare(o1.startLoadTime, o2.startLoadTime);
            }
        });
    }
}
