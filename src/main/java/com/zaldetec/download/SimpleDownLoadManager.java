/*
 * Builds and starts standalone engines. loadEngine takes a builder from the subclass, adds each
 * parameter factory and attaches the given callback, with no caching or queueing, so every start
 * creates a new engine. fractories() is called from the constructor, before subclass fields are
 * initialised.
 */
package com.zaldetec.download;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class SimpleDownLoadManager<T> {
    public final Params.Fractory[] fractories;

    public SimpleDownLoadManager() {
        this.fractories = fractories();
    }

    public abstract void start(Context context, String url, String parentDic, String id, int figureType, DownLoadCallBack mCallBack);//开始下载

    public void start(T t, DownLoadCallBack mCallBack) {
        // A null item is ignored.
        if (t == null) return;
        DownLoadEngine engine = loadEngine(t, mCallBack);
        if (engine != null) {
            engine.start();
        }
    }

    @NonNull
    public abstract Params.Fractory[] fractories();

    public DownLoadEngine loadEngine(T info, DownLoadCallBack<T> mCallBack) {
        DownLoadEngine.Builder builder = initDownLoadEngine(info);
        for (Params.Fractory f : fractories)
            builder.addParamsFratory(f);
        DownLoadEngine engine = builder.build();
        engine.addCallBack(mCallBack);
        return engine;
    }

    protected abstract DownLoadEngine.Builder initDownLoadEngine(T t);

}
