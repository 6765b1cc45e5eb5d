/*
 * Runs lesson downloads on top of an external download manager through a chain of interceptors. A
 * start first runs the permission interceptor, but only until permission has once been granted; it
 * then runs the request-info interceptor. If the info comes back in state 1, or the start is a
 * cache start, the lesson goes to download. Otherwise the thaw interceptor runs before
 * downloading. Subclasses supply the adapter and all three interceptors. The shared isCach flag
 * picks the root directory and is set again just before each download, because the interceptor
 * callbacks may arrive after another start has changed it. The lifecycle callbacks write numeric
 * states onto the lesson.
 */
package com.zenvevio.download;

import android.os.Environment;

import com.zaldetec.download.Dispatch;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.DownLoadManager;
import com.zaldetec.download.Params;
import com.zaldetec.download.URLParam;
import com.zenvevio.download.dl.ZMDispatcher;
import com.zenvevio.download.dl.ZMLLSDownLoad;
import com.zenvevio.download.dl.ZMLLSQueueDownLoad;
import com.zenvevio.lib.base.dl.params.JsonParams;
import com.zenvevio.lib.base.dl.params.SWMP3ParamsFratory;
import com.zenvevio.lib.base.dl.params.SWMP4ParamsFratory;
import com.zenvevio.lib.base.dl.params.TCYMP3ParamsFratory;
import com.zenvevio.lib.base.dl.params.TencentMP4ParamsFratory;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.download.model.ZMDownloadConstanst;
import com.zenvevio.download.utils.DownLoadUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownLoadManager<T extends BaseDownLoadBean> extends DownLoadManager<T> {
    //此目录为下载目录
    public static final String downloadDic = Environment.getExternalStorageDirectory() + "/lessondata/";
    //此目录为缓存目录

    public static final String downloadCacheDic = Environment.getExternalStorageDirectory() + "/lessondata/cache/";

    /**
     * Set true once permission has passed, so later starts skip the permission interceptor;
     * startAll resets it to false when it finishes.
     */
    private boolean isDownload;
    /**
     * Mode flag shared by all calls; rootDic reads it at call time, so whoever set it last decides
     * the directory.
     */
    protected boolean isCach;
    /**
     * Engine of the latest cache-mode download, kept only so cancelCach can stop it.
     */
    protected DownLoadEngine cachEngine;
    IDownloadAdapter adapter;
    /**
     * The three interceptors are created lazily by the subclass factories on first use, then
     * reused.
     */
    Interceptor permissonIntercept;
    Interceptor requestInfoIntercept;
    Interceptor thawIntercept;

    public String rootDic() {
        return isCach ? downloadCacheDic : downloadDic;
    }

    @Override
    public Dispatch initDispatch() {
        return new ZMDispatcher();
    }

    @Override
    public Params.Fractory[] fractories() {
        return new Params.Fractory[]{
                new SWMP4ParamsFratory(),
                new TencentMP4ParamsFratory(),
                new SWMP3ParamsFratory(),
                new TCYMP3ParamsFratory()
        };
    }

    @Override
    public void start(T lesson) {
        start(lesson, null);
    }

    @Override
    public void start(T lesson, DownLoadCallBack callBack) {
        start(lesson, false, System.currentTimeMillis(), null, callBack);
    }

    /**
     * app内启下载无课的课程下载
     */
    public void start(String id, int fileType, ArrayList<String> imgUrl, DownLoadCallBack callBack) {
        // The adapter builds the bean from the id, file type and image URLs; the bean is then
        // started in cache mode with no permission callback.
        BaseDownLoadBean bean = getAdapter().getCachParam(id, fileType, imgUrl);
        bean.setClientState("3");//设置为无课
        start((T) bean, true, System.currentTimeMillis(), null, callBack);
    }

    /**
     * The permission step's onError does nothing, so a refused lesson is not started and
     * isDownload stays false.
     */
    public void start(final T lesson, final boolean isCach, final long startLoadTime, PermissionCallBack back, final DownLoadCallBack callBack) {
        this.isCach = isCach;
        if (!isDownload) {
            if (permissonIntercept == null) {
                permissonIntercept = permissonIntercept();
            }
            permissonIntercept.intercept(new RealInterceptorChain(this, lesson, back, new DownLoadObserver() {
                @Override
                public void onNext(BaseDownLoadBean value) {
                    startHasPermission(lesson, startLoadTime, callBack);
                }

                @Override
                public void onError(String message) {
                }
            }));
        } else {
            startHasPermission(lesson, startLoadTime, callBack);
        }
    }

    private void startHasPermission(final T lesson, final long startLoadTime, final DownLoadCallBack callBack) {
        isDownload = Boolean.TRUE;
        // Captured in a local because the field can be overwritten by another start before the
        // asynchronous observer below fires; the captured value is written back before
        // downloading.
        final boolean cach = isCach;
        if (lesson != null) {
            lesson.setState(4);
            // A start time that is already nonzero is kept, so restarting a lesson does not change
            // its recorded time.
            if (lesson.getStartLoadTime() == 0){
                lesson.setStartLoadTime(startLoadTime);
            }
            // Only normal downloads report the waiting state here, with the download root as the
            // directory.
            if (!isCach)
                getBaseCallback().ready(lesson, new URLParam("", rootDic(), "", ""), "");
        }
        if (requestInfoIntercept == null) {
            requestInfoIntercept = requestInfoIntercept();
        }
        requestInfoIntercept.intercept(new RealInterceptorChain(this, lesson, new DownLoadObserver() {
            @Override
            public void onNext(BaseDownLoadBean value) {
                // In cache mode the download goes ahead whatever state the info reports; the file
                // type and URLs are copied from the info onto the lesson first.
                if (value.getState() == 1 || cach) {
                    lesson.setFileType(value.getFileType());
                    lesson.setFileUrl(value.getFileUrl());
                    BaseDownLoadManager.this.isCach = cach;
                    download(cach, lesson, callBack);
                } else {
                    // The lesson is marked 128 before the error is reported, so onError keeps that
                    // state and shows the thaw text instead of setting 32.
                    lesson.setState(128);
                    getBaseCallback().onError(lesson, new Exception(), "");
                    if (thawIntercept == null) {
                        thawIntercept = thawIntercept();
                    }
                    thawIntercept.intercept(new RealInterceptorChain(BaseDownLoadManager.this, lesson, value, new DownLoadObserver() {
                        @Override
                        public void onNext(BaseDownLoadBean o) {
                            BaseDownLoadManager.this.isCach = cach;
                            download(cach, lesson, callBack);
                        }

                        @Override
                        public void onError(String message) {
                            getBaseCallback().onError(lesson, new Exception(), "");
                        }
                    }));
                }

            }

            @Override
            public void onError(String message) {
                // The caller's callback takes precedence; the base callback is used only when none
                // was passed.
                if (callBack != null)
                    callBack.onError(lesson, new Exception("数据异常"), "");
                else
                    getBaseCallback().onError(lesson, new Exception("数据异常"), "");
            }
        }));
    }

    public void download(boolean isCach, T lesson, DownLoadCallBack callBack) {
        if (lesson != null) {
            DownLoadEngine engine;
            // Type 2 passes the whole URL list through the lesson and no single URL. Other types
            // pass only the first URL, or null when the list is null or empty; for example,
            // ["a","b"] downloads from "a". The flag !isCach is passed along as well.
            if (lesson.getFileType() == 2) {//视频类型文件
                engine = start(null, lesson.getFileUrl(), lesson.getUid(), lesson.getFileType(), lesson.getStartLoadTime(), lesson, !isCach, callBack);
            } else {//处理文档类型文件与mp3文件
                engine = start((lesson.getFileUrl() != null && !lesson.getFileUrl().isEmpty()) ? lesson.getFileUrl().get(0) : null, null, lesson.getUid(), lesson.getFileType(), lesson.getStartLoadTime(), lesson, !isCach, callBack);
            }
            // Normal downloads are not kept here, so cancelCach never touches them.
            if (isCach) {
                cachEngine = engine;
            }
        }
    }

    @Override
    public void update(T lesson) {
        getAdapter().updateDb(lesson);
    }

    @Override
    public boolean startAll(List<T> lessonList, PermissionCallBack back) {
        if (lessonList != null) {
            // Each lesson gets a distinct start time one millisecond apart, so three lessons
            // started at t get t, t+1 and t+2 and keep their order.
            long m = System.currentTimeMillis();
            for (T lesson : lessonList) {
                start(lesson, false, m++, back, null);
                // If permission was not granted during the first start, isDownload is still false,
                // so the batch stops there and returns false.
                if (!isDownload) {
                    return false;
                }
            }
        }
        // Reset so that the next start checks permission again. A null list also reaches here and
        // returns true.
        isDownload = Boolean.FALSE;
        return true;
    }

    @Override
    public void deleteAll(List<T> lessonList) {
    }

    @Override
    public void delete(final T lesson) {
        // The lesson is removed through the adapter first, then from the manager by uid.
        getAdapter().delete(lesson);
        delete(lesson.getUid());
    }

    public void cancelCach() {
        if (cachEngine != null) {
            cachEngine.cancel();
            // The callback is detached before destroy, and the field is cleared, so a second call
            // does nothing.
            cachEngine.addCallBack(null);
            cachEngine.destory();
            cachEngine = null;
        }
    }

    @Override
    public void pause(T lesson) {
        if (lesson != null) {
            pause(lesson.getUid());
        }
    }

    public void startAllOrPause(List<T> lessons, boolean isStart) {
        if (isStart) {
            startAll(lessons, null);
        } else {
            // Thaw work is torn down first. Lessons in state 128 are only reported as paused and
            // keep their state; the others are set to 8 before pauseAll.
            getAdapter().thawDestory();
            for (T lesson : lessons) {
                if(lesson.getState() == 128){
                    getBaseCallback().onPause(lesson,"");
                }else
                    lesson.setState(8);
            }
            pauseAll();
        }
    }

    public void clickSingle(T bean) {
        clickSingle(bean, null);
    }

    public void clickSingle(T bean, DownLoadCallBack callBack) {
        if (bean == null) return;
        // Clicking toggles by state: 4 or 16 pauses, 8 starts, 32 or 256 restarts unless a video
        // is still being composed, and 128 reports a pause. Any other state, such as 64, is
        // ignored.
        switch (bean.getState()) {
            case 4:
            case 16:
                pause(bean.getUid());
                break;
            case 8://开始下载
                start(bean, callBack);
                break;
            case 32:
            case 256:
                if (DownLoadUtil.isVideoCompose(bean)){
                    getAdapter().toast("录像正在合成，休息一会再来看吧。");
                }else {
                    start(bean, callBack);
                }
                break;
            case 128:
                getBaseCallback().onPause(bean,"");
                break;
        }
    }

    @Override
    public String[] ready(T lesson, Params params) {
        // Each lifecycle callback returns a pair of status text and uid; this one resets progress
        // to 0 and takes the parent directory from the params as the lesson url.
        lesson.setState(4);
        lesson.setProgress(new Float(0));
        lesson.setUrl(params.parentDic());
        return new String[]{"等待中", lesson.getUid()};
    }

    @Override
    public String[] onProgress(T lesson, float progress, String fileSize) {
        // Progress updates return null text, so no status label goes with them.
        lesson.setState(16);
        lesson.setProgress(progress);
        lesson.setTotalSize(fileSize);
        return new String[]{null, lesson.getUid()};
    }

    @Override
    public String[] onPause(T lesson) {
        lesson.setState(8);
        return new String[]{"已暂停", lesson.getUid()};
    }

    @Override
    public String[] onError(T lesson, Throwable e) {
        String statusText;
        // States 128 and 256 are left unchanged and shown with their thaw texts; any other state
        // becomes 32 with a failure text.
        if (lesson.getState() == 128) {
            statusText = ZMDownloadConstanst.THAWING_TEXT;
        } else if (lesson.getState() == 256) {
            statusText = ZMDownloadConstanst.THAW_ERROR_TEXT;
        } else {
            lesson.setState(32);
            statusText = "下载失败";
        }
        return new String[]{statusText, lesson.getUid()};
    }

    @Override
    public void clear() {
        // Thaw work is torn down after the superclass clears.
        super.clear();
        getAdapter().thawDestory();
    }

    @Override
    public String[] onCompleted(T lesson, String url) {
        lesson.setState(64);
        return new String[]{"已下载", lesson.getUid()};
    }

    /**
     * Base URL passed to every engine builder in this class.
     */
    public String rootUrl() {
        return "https://files.example/";
    }

    protected DownLoadEngine.Builder initDownLoadEngine(T lesson, String rootUrl, List<String> urls, String uid, int fileType) {
        // Type 2 gets the queue adapter and every other type gets the single adapter, both fed
        // with the adapter's document URLs.
        return new DownLoadEngine.Builder().url(rootUrl).urls(urls).setId(uid).setType(fileType).rootDic(rootDic()).rootUrl(rootUrl())
                .addDownLoadAdapter(fileType != 2 ? new ZMLLSDownLoad((getAdapter().getDocUrls(lesson))) : new ZMLLSQueueDownLoad(getAdapter().getDocUrls(lesson)));
    }

    public List<Params> getParams(String id, boolean isCach, List<String> docUrl, int fileType) {
        // Sets the shared mode flag as a side effect, so rootDic and later downloads follow it.
        this.isCach = isCach;
        List<Params> list = new ArrayList<>();
        if (fileType != 2) {
            list.add(new JsonParams(rootUrl(), rootDic(), id, 64));
        }
        DownLoadEngine.Builder builder =
                new DownLoadEngine.Builder().setId(id).urls(docUrl).setType(fileType).rootDic(rootDic()).rootUrl(rootUrl());
        // The inherited factories are added in the builder so the engine can produce its params.
        for (Params.Fractory factory : fractories) {
            builder.addParamsFratory(factory);
        }
        DownLoadEngine downLoadEngine = builder.build();
        // Type 2 with a params list returns only that list. Other types return the JSON params
        // followed by the engine's params; type 2 without a list returns just the engine's params.
        if (fileType == 2 && downLoadEngine.paramsList != null)
            return downLoadEngine.paramsList;
        list.add(downLoadEngine.params);
        return list;
    }

    public IDownloadAdapter getAdapter() {
        // Created once by the subclass and then reused.
        if (adapter == null) {
            adapter = downloadAdapter();
        }
        return adapter;
    }

    public abstract IDownloadAdapter<T> downloadAdapter();

    public abstract Interceptor permissonIntercept();

    /**
     * Subclasses fetch the download info for a URL and report it to the observer; the returned
     * Disposable can cancel the request.
     */
    public abstract Disposable requestDownInfo(String url, ResourceObserver<T> downLoadInfoObserver);

    public abstract Interceptor requestInfoIntercept();

    public abstract Interceptor thawIntercept();
}
