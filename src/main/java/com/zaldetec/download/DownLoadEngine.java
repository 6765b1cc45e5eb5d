/*
 * Builds one download task. The Builder gathers ids, paths, a DownLoad adapter and Params
 * factories. The engine asks the factories for Params once per backup URL and once for the main
 * URL, then initialises the adapter with them. start, pause and ready reach the adapter only when
 * main Params were produced, and Dispatch schedules engines by startLoadTime.
 */
package com.zaldetec.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description: 单个下载模块的构建类
 */
public class DownLoadEngine {

    public String id = "";

    //当前的下载链接
    public String url = "";
    public int fileType = -1;

    public final String rootUrl;
    public final String rootDic;
    public final String fileName;

    private DownLoad load;

    /**
     * Sort key for Dispatch.sort: queued engines with the smallest value start first; it stays 0
     * unless setStartLoadTime is called.
     */
    public long startLoadTime;

    /**
     * Params for the main URL, chosen by nextParams; null means no factory matched, which turns
     * start into an error callback and makes pause and ready no-ops.
     */
    public Params params;

    final List<Params.Fractory> handlers;

    public final List<String> urls;   //备用链接

    /**
     * Position of the backup URL being resolved, which factories can read; after construction it
     * holds the last backup index (urls.size() - 1), or 0 when there are no backups.
     */
    public int index;

    /**
     * One entry per backup URL in the same order; an entry may be null where no factory matched.
     */
    public final List<Params> paramsList;

    private Object paramBean;

    private DownLoadCallBack callback;

    public DownLoadEngine(final String id, String url, final int fileType, final String rootUrl, final String rootDic, final String fileName, final DownLoad load, final List<Params.Fractory> handlers, List<String> urls) {
        this.id = id;
        this.url = url;
        this.fileType = fileType;
        this.rootUrl = rootUrl;
        this.rootDic = rootDic;
        this.fileName = fileName;
        this.load = load;
        // The builder's lists are shared or wrapped, not copied, so later changes to the builder show
        // through here.
        this.handlers = handlers;
        this.urls = Collections.unmodifiableList(urls);
        this.paramsList = new ArrayList<>();
        //把备用链接加入到param list中
        if (!urls.isEmpty()) {
            // this.url is swapped to each backup so the factories, which receive this engine,
            // build Params for that link; for example, urls [a, b] gives paramsList [P(a), P(b)].
            for (int i = 0; i <urls.size(); i++) {
                index = i;
                this.url = urls.get(i);
                params = nextParams();
                paramsList.add(params);
            }
            // Restores the builder's main URL before the main Params are resolved.
            this.url = url;
        }

        //备用链接轮询后的值加入
        params = nextParams();
        // Without main Params the adapter is never initialised, even if some backups resolved.
        if (params != null) this.load.init(params, paramsList);
    }

    public Params nextParams() {
        // Factories are tried in the order they were added and the first non-null result wins, so
        // an earlier factory shadows later ones.
        for (int i = 0; i < handlers.size(); i++) {
            final Params.Fractory handler = handlers.get(i);
            final Params params = handler.getParams(this);
            if (params != null) return params;
        }
        return null;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public void start() {
        if (params != null) {
            load.start();
        } else {
            // The error carries the bean from addInfo, or null if none was given; nothing happens
            // when no callback is set.
            if (callback != null)
                callback.onError(paramBean, new Exception(""), "");
        }
    }

    public void pause(final String message) {
        if (params != null) {
            load.pause(message);
        }
    }

    public boolean ready() {
        if (params != null) {
            return load.ready();
        } else {
            return false;
        }
    }

    public void addCallBack(final DownLoadCallBack callback) {
        // Kept locally as well so that start can report missing Params without the adapter.
        this.callback = callback;
        load.addCallBack(callback);
    }

    public <T> void addInfo(final T paramBean) {
        // A null bean is ignored and any earlier bean is kept.
        if (paramBean != null) {
            this.paramBean = paramBean;
            load.addInfo(paramBean);
        }
    }

    public void clear() {
        // handlers is the builder's factory list, shared with this engine.
        handlers.clear();
    }

    public void cancel() {
        if (load != null) {
            load.cancel();
        }
    }

    /**
     * After this, start, pause and ready do nothing because params is null, and cancel is skipped
     * because load is null.
     */
    public void destory() {
        callback = null;
        load = null;
        params = null;
    }

    public static final class Builder {
        private String id = "";
        private String url = "";
        private int fileType = -1;

        private String rootUrl;
        private String rootDic;
        private String fileName;

        private DownLoad load;

        private final List<Params.Fractory> paramsFactory = new ArrayList<>();
        private final List<String> urls = new ArrayList<>();

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(int type) {
            Log.e("nextParam", type + "= oldType  newType = " + Util.checkNotNull(type, "fileType == null"));
            this.fileType = Util.checkNotNull(type, "fileType == null");
            return this;
        }

        public Builder urls(List<String> urls) {
            // Repeated calls add to the backups already given; null is ignored.
            if (urls != null)
                this.urls.addAll(urls);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder rootUrl(String url) {
            this.rootUrl = Util.checkNotNull(url, "preUrl == null");
            return this;
        }

        public Builder rootDic(String dic) {
            this.rootDic = dic;
            return this;
        }

        public Builder addParamsFratory(final Params.Fractory fractory) {
            paramsFactory.add(Util.checkNotNull(fractory, "paramFractory == null"));
            return this;
        }

        public Builder addDownLoadAdapter(final DownLoad adapter) {
            // Replaces any adapter added earlier.
            load = Util.checkNotNull(adapter, "downloader == null");
            return this;
        }

        public DownLoadEngine build() {

            // An unset or negative type becomes 0.
            if (fileType < 0) fileType = 0;
            // LLSDownLoad is used when no adapter was added.
            if (load == null) load = new LLSDownLoad();

            // A separator is inserted between the storage path and the class name.
            if (rootDic == null) rootDic = Environment.getExternalStorageDirectory() + File.separator + Builder.class.getSimpleName();

            // At least one factory is required, because without one nextParams always returns
            // null.
            if (paramsFactory.size() == 0) throw
                    new IllegalStateException("paramsFratory required.");

            // rootUrl stays null unless rootUrl() was called.
            return new DownLoadEngine(id, url, fileType, rootUrl, rootDic, fileName, load, paramsFactory, urls);
        }
    }
}
