/*
 * Keeps a cache of download engines keyed by id and routes their lifecycle events through one
 * shared callback. start gets an engine from loadEngine, which takes a builder from the subclass,
 * adds every parameter factory and attaches either the caller's callback or mainCallBack. Engines
 * created with addEngine go into the cache and are queued through Dispatch; other engines start
 * directly. mainCallBack first runs the subclass's LocalCachRefresh hook, whose returned array
 * decides whether the item is refreshed and its engine dropped from the cache, and then notifies
 * every global listener.
 */
package com.zaldetec.download;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class DownLoadManager<T> implements LocalCachRefresh<T> {
    //待下载和正在下载的引擎
    private final LinkedHashMap<String, DownLoadEngine> engineCach = new LinkedHashMap<>();
    /**
     * Notified by mainCallBack after the subclass hook has run for the same event.
     */
    private final List<DownLoadCallBack> listenerCach = new ArrayList<>();
    public final Params.Fractory[] fractories;
    public final Dispatch dispatch;

    /**
     * The abstract hooks run from this constructor, before subclass field initialisers, so
     * overrides must not rely on the subclass's own instance fields.
     */
    public DownLoadManager() {
        this.fractories = fractories();
        this.dispatch = initDispatch();
    }

    public abstract boolean startAll(List<T> data, PermissionCallBack permissionCallBack);

    public abstract void start(T data);//开始下载

    public abstract void start(T data, DownLoadCallBack listener);//开始下载

    /**
     * parent doubles as the cache id passed to loadEngine. A null parent returns null without
     * building anything. When dispatch is null the engine is still returned but never started.
     */
    public DownLoadEngine start(String tag, List<String> urls, String parent, int fileType, long createTime, T info, boolean addEngine, DownLoadCallBack mCallBack) {
        if (parent == null) return null;
        DownLoadEngine engine = loadEngine(tag, urls, parent, fileType, info, addEngine, createTime, mCallBack);
        if (engine != null && dispatch != null) {
            if (addEngine) {
                dispatch.start(engine);
            } else {
                engine.start();
            }
        }
        return engine;
    }

    /**
     * Only cached engines can be paused this way; an unknown id does nothing.
     */
    public void pause(String id) {
        DownLoadEngine engine = engineCach.get(id);
        if (engine != null && dispatch != null) {
            dispatch.pause(engine);
        }
    }

    public abstract void pause(T info);//暂停下载

    /*编辑和下载的暂停处理*/
    public void editOrLoading(boolean isEdit) {
        if (dispatch != null && engineCach.size() > 0) dispatch.editOrLoading(isEdit);
    }

    public void pauseAll() {
        if (dispatch != null && engineCach.size() > 0)
            dispatch.pauseAll();
    }

    public abstract void delete(T info);

    public abstract void deleteAll(List<T> info);

    /**
     * The engine leaves the cache before dispatch is asked to delete it, so it is gone from the
     * cache whatever dispatch returns.
     */
    public boolean delete(String id) {
        DownLoadEngine engine = engineCach.remove(id);
        return dispatch.delete(engine);
    }

    /**
     * For a cached id this raises a pause through mainCallBack with a null id, so the subclass
     * hook and global listeners run without the engine itself being touched.
     */
    public void reday(T t, String id) {
        DownLoadEngine engine = engineCach.get(id);
        if (engine != null) mainCallBack.onPause(t, null);
    }

    public abstract Dispatch initDispatch();

    @NonNull
    public abstract Params.Fractory[] fractories();


    protected abstract DownLoadEngine.Builder initDownLoadEngine(T t, String tag, List<String> urls, String id, int fileType);

    /**
     * A cached engine is reused only when no callback is given; a supplied callback always builds
     * a new engine that gets that callback instead of mainCallBack. Example: two calls with id
     * "a", addEngine true and no callback return the same engine, while with a callback each call
     * builds a new one and the second replaces the first in the cache.
     */
    public DownLoadEngine loadEngine(String tag, List<String> urls, String id, int fileType, T info, boolean addEngine, long createTime, DownLoadCallBack<T> mCallBack) {
        DownLoadEngine engine = mCallBack != null ? null : engineCach.get(id);
        if (engine == null) {
            DownLoadEngine.Builder builder = initDownLoadEngine(info, tag, urls, id, fileType);
            for (Params.Fractory f : fractories)
                builder.addParamsFratory(f);
            engine = builder.build();
            engine.addInfo(info);
            engine.setStartLoadTime(createTime);
            engine.addCallBack(mCallBack == null ? mainCallBack : mCallBack);
            if (addEngine) engineCach.put(id, engine);
        }
        return engine;
    }

    /**
     * A hook result of length two marks an item the manager tracks; element zero is passed to
     * global listeners in place of the engine id, and in onError and onCompleted element one is
     * the cache key of the engine to drop.
     */
    DownLoadCallBack<T> mainCallBack = new DownLoadCallBack<T>() {
        @Override
        public void ready(T info, Params params, String id) {
            String[] name = DownLoadManager.this.ready(info, params);
            if (name.length == 2) {
                update(info);
            }
            if (!listenerCach.isEmpty()) {
                for (DownLoadCallBack downloadListener : listenerCach) {
                    ((DownLoadCallBack<T>) downloadListener).ready(info, params, name[0]);
                }
            }
        }

        @Override
        public void onProgress(T info, float progress, String currentLength, String total, String speed) {
            // Progress always refreshes the item, whatever the hook returns.
            DownLoadManager.this.onProgress(info, progress, total);//下载进度
            update(info);
            if (!listenerCach.isEmpty()) {
                for (DownLoadCallBack downloadListener : listenerCach) {
                    ((DownLoadCallBack<T>) downloadListener).onProgress(info, progress, currentLength, total, speed);
                }
            }
        }

        @Override
        public void onPause(T info, String id) {
            String[] name = DownLoadManager.this.onPause(info);//下载暂停

            update(info);
            if (!listenerCach.isEmpty()) {
                for (DownLoadCallBack downloadListener : listenerCach) {
                    ((DownLoadCallBack<T>) downloadListener).onPause(info, name[0]);
                }
            }
        }

        @Override
        public void onError(T info, Throwable e, String id) {
            String[] name = DownLoadManager.this.onError(info, e);//下载错误
            if (name.length == 2) {
                update(info);
                // The engine is removed by name[1] before dispatch starts the next one; on error
                // the removed engine is also destroyed, which the completion path does not do.
                DownLoadEngine mLoadEngine = engineCach.remove(name[1]);
                dispatch.startNext(mLoadEngine);
                if (mLoadEngine != null) mLoadEngine.destory();
            }
            if (!listenerCach.isEmpty()) {
                for (DownLoadCallBack downloadListener : listenerCach) {
                    ((DownLoadCallBack<T>) downloadListener).onError(info, e, name[0]);
                }
            }
        }

        @Override
        public void onCompleted(T info, String id) {
            String[] name = DownLoadManager.this.onCompleted(info, id);//下载完成
            if (name.length == 2) {//该任务已在缓存中,此时要加入循环队列,继续下一个
                update(info);
                DownLoadEngine mLoadEngine = engineCach.remove(name[1]);
                dispatch.startNext(mLoadEngine);
            }
            if (!listenerCach.isEmpty()) {
                for (DownLoadCallBack downloadListener : listenerCach) {
                    ((DownLoadCallBack<T>) downloadListener).onCompleted(info, name[0]);
                }
            }
        }
    };


    /**
     * 添加全局下载监听（下载中/下载完成/下载失败/暂停下载）
     *
     * @param downloadListener listener
     */
    public void addGlobalDownloadListener(DownLoadCallBack<T> downloadListener) {
        // The duplicate check runs outside the lock; only the add itself is synchronized.
        if (downloadListener != null && !this.listenerCach.contains(downloadListener)) {
            synchronized (this.listenerCach) {
                this.listenerCach.add(downloadListener);
            }
        }
    }

    /**
     * 移除全局下载监听
     *
     * @param downloadListener listener
     */
    public void removeGlobalDownloadListener(DownLoadCallBack<T> downloadListener) {
        if (downloadListener != null && this.listenerCach.contains(downloadListener)) {
            synchronized (this.listenerCach) {
                this.listenerCach.remove(downloadListener);
            }
        }
    }

    /**
     * Keeps global listeners; cancelAll also drops them and then cancels dispatch.
     */
    public void clear() {
        engineCach.clear();
        dispatch.clear();
    }

    public void cancelAll() {
        clear();
        listenerCach.clear();
        dispatch.cancelAll();
    }

    /**
     * Lets callers send events through the same subclass hooks and global listeners.
     */
    public DownLoadCallBack getBaseCallback() {
        return mainCallBack;
    }

    public interface PermissionCallBack {
        void granted();
    }
}
