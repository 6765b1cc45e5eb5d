/*
 * Queues download tasks so that at most MAX_COUNT run at once. add starts a task at once when a
 * slot is free, and otherwise appends it to a waiting queue. stop, delete and remove take a task
 * out of both lists and call update, which moves the oldest waiting task into the freed slot.
 * startIngList and stopIngList restart or pause every running task and leave both lists unchanged.
 */
package com.zenvevio.course.am.download.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenvevio.course.am.download.bean.DownloadTaskBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloadDispatcher {

    public static final int MAX_COUNT = 3;

    private CustomFileDownloader downloader;

    /**
     * Tasks holding a running slot, in the order they were started.
     */
    private List<DownloadTaskBean> ingList = new ArrayList<>();
    /**
     * Waiting tasks, served first in, first out.
     */
    private LinkedList<DownloadTaskBean> idleList = new LinkedList<>();

    public DownloadDispatcher(CustomDownloadListener listener) {
        downloader = new CustomFileDownloader(listener);
    }

    public void add(@NonNull DownloadTaskBean task) {
        int position = -1;
        String uid = task.getUid();
        // A task whose uid matches a running one replaces that entry and is restarted, without
        // counting against the limit; an empty uid never matches.
        for (int i = 0; i < ingList.size(); i++) {
            if (!TextUtils.isEmpty(uid)) {
                if (uid.equals(ingList.get(i).getUid())) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            ingList.remove(position);
            task.setStatus(DownloadTaskBean.STATUS_LOADING);
            ingList.add(task);
            downloader.createTask(task.getUid(), task.getUrl(), task.getParentDic(), task.getFileName());
        } else {
            if (ingList.size() < MAX_COUNT) {
                task.setStatus(DownloadTaskBean.STATUS_LOADING);
                ingList.add(task);
                downloader.createTask(task.getUid(), task.getUrl(), task.getParentDic(), task.getFileName());
            } else {
                // Example: with three tasks running, a fourth waits here until one of them is
                // stopped, deleted or removed.
                idleList.addLast(task);
            }
        }
    }

    public void stop(@NonNull DownloadTaskBean task) {
        // The bean DownloadManager passes in is the same instance it added, so list removal finds
        // it.
        ingList.remove(task);
        idleList.remove(task);
        // Small-file tasks are only dropped from the lists; the downloader is not asked to pause
        // them.
        if (!task.isSmallfile()) {
            downloader.cancelTask(task.getUid());
        }
        update();
    }

    public void delete(@NonNull DownloadTaskBean task) {
        ingList.remove(task);
        idleList.remove(task);
        if (!task.isSmallfile()) {
            downloader.deleteTask(task.getUid());
        }
        update();
    }

    public void startIngList() {
        for (DownloadTaskBean task : ingList) {
            task.setStatus(DownloadTaskBean.STATUS_LOADING);
            downloader.createTask(task.getUid(), task.getUrl(), task.getParentDic(), task.getFileName());
        }
    }

    public void stopIngList() {
        for (DownloadTaskBean task : ingList) {
            if (!task.isSmallfile()) {
                downloader.cancelTask(task.getUid());
            }
        }
    }

    public void remove(DownloadTaskBean task) {
        ingList.remove(task);
        idleList.remove(task);
        // Unlike delete, this clears the downloader's task whatever the small-file flag.
        downloader.deleteTask(task.getUid());
        update();
    }

    private void update() {
        // At most one waiting task is promoted per call, matching the single slot each caller
        // frees.
        if (ingList.size() < MAX_COUNT && idleList.size() > 0) {
            DownloadTaskBean task = idleList.removeFirst();
            task.setStatus(DownloadTaskBean.STATUS_LOADING);
            ingList.add(task);
            downloader.createTask(task.getUid(), task.getUrl(), task.getParentDic(), task.getFileName());
        }
    }
}
