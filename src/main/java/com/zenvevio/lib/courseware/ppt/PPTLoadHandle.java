/*
 * Loads slide images into one ImageView through Glide, retrying failed loads and then falling back
 * to backup hosts. A caller sets up the shared singleton with initParams, then starts loads with
 * loadImg or loadRotateImg, which reset the counters and report startLoad before handing off to a
 * private load overload. Each failure callback either reposts the same URL on the handler or
 * rewrites its host and reposts, so the counters and the current Glide target are shared state
 * across attempts. destroy releases everything and drops the singleton, so the next instance needs
 * initParams again.
 */
package com.zenvevio.lib.courseware.ppt;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class PPTLoadHandle {
    private static final String TAG = "PPTLoadHandle";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static PPTLoadHandle instance;
    /**
     * The request last started into imgView; it is cleared before each new load and on destroy so
     * a stale request cannot overwrite the current slide.
     */
    private Target<Drawable> glideTarget;
    private RequestManager manager = null;
    /**
     * Failed attempts on the current host, compared with pptParams.retryCount and reset on every
     * host switch.
     */
    private int retryCount = 0;
    /**
     * Index into pptParams.backupHost of the next host to try; 0 means the main host is still in
     * use.
     */
    private int backupHostCount = 0;

    private PPTParams pptParams;

    private MyHandler myHandler;

    private PPTLoadHandle() {

    }

    public static PPTLoadHandle getInstance() {
        if (instance == null) {
            synchronized (PPTLoadHandle.class) {
                if (instance == null) {
                    instance = new PPTLoadHandle();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects params missing context, imgView or mainHost, then creates the handler on the calling
     * thread, so retries are posted back to that thread's looper.
     */
    public void initParams(PPTParams pptParams) {
        if (pptParams.context == null || pptParams.imgView == null || pptParams.mainHost == null) {
            throw new IllegalArgumentException("context or imgView or mainHost must not be null");
        }
        this.pptParams = pptParams;
        myHandler = new MyHandler();
    }

    /**
     * 生成幻灯片图片地址
     *
     * @param prefix  abc/abc
     * @param pageNum 内容页面编号
     */
    public String buildImgUrl(String prefix, int pageNum) {
        // Returns an empty string until initParams has run. Example: prefix "abc/abc" and pageNum
        // 5 give mainHost + "abc/abc/slide-5.png", so mainHost needs its trailing slash.
        if (pptParams == null) {
            return "";
        }
        return pptParams.mainHost + prefix + "/slide-" + pageNum + ".png";
    }

    public void resetRetry() {
        retryCount = 0;
    }


    /**
     * Loads the slide unrotated at Glide's default size; does nothing when not initialised or when
     * url is null.
     */
    public void loadImg(String url) {
        if (url != null && pptParams != null && pptParams.imgView != null) {
            retryCount = 0;
            backupHostCount = 0;
            if (pptParams.listener != null) {
                pptParams.listener.startLoad(0);
            }
            load(url, 0);
        }
    }

    public void loadImg(String url, float horizontalRatio, int width, int height) {
        if (url != null && pptParams != null && pptParams.imgView != null) {
            retryCount = 0;
            backupHostCount = 0;
            if (pptParams.listener != null) {
                pptParams.listener.startLoad(0);
            }
            load(url, 0, horizontalRatio, width, height);
        }
    }

    private void load(String imageUrl, int rotateCount) {
        log("imageUrl:" + imageUrl);
        if (null == pptParams) {
            return;
        }
        // The Glide manager is created lazily from the params context and reused until destroy.
        if (manager == null) {
            manager = Glide.with(pptParams.context);
        }
        manager.clear(glideTarget);
        // Disk caching is kept but the memory cache is skipped, so every load decodes again; the
        // rotation is part of the cache key through RotateTransformation.
        glideTarget = manager.load(imageUrl).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).transform(new RotateTransformation(pptParams.context, rotateCount))
        ).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // 当前域名重试用尽后依次切换到备用域名
                if (retryCount >= pptParams.retryCount) {
                    List<String> backupHosts = pptParams.backupHost;
                    Log.i(TAG, "backupHostCount: " + backupHostCount);
                    // With retryCount 3 a host gets one attempt plus three retries before moving
                    // on, so with two backup hosts there are twelve attempts before loadFail.
                    if (backupHosts != null && backupHosts.size() > backupHostCount) {
                        String newHost = backupHosts.get(backupHostCount);
                        resetRetry();
                        if (myHandler != null) {
                            String newUrl;
                            // The failing URL still holds the previous host, the main host on the
                            // first switch and otherwise the backup used last, so that string is
                            // what gets replaced.
                            if (backupHostCount == 0) {
                                newUrl = imageUrl.replace(pptParams.mainHost, newHost);
                            } else {
                                newUrl = imageUrl.replace(backupHosts.get(backupHostCount - 1), newHost);
                            }
                            // Runs the next attempt later on the handler's thread rather than
                            // inside this Glide callback.
                            myHandler.post(() -> load(newUrl, rotateCount));
                            if (pptParams.listener != null) {
                                pptParams.listener.onBackupHost(backupHostCount, pptParams.mainHost, newHost);
                            }
                        }
                        // Incremented after the switch is scheduled, so the listener gets the
                        // index of the host now in use and the next switch replaces that host.
                        backupHostCount++;
                    } else {
                        // The backup list is missing or used up, so the failure is final and is
                        // reported with preLoad false.
                        log("loadFail: " + (e != null ? e.getMessage() : ""));
                        if (pptParams.listener != null) {
                            pptParams.listener.loadFail(e, false);
                        }
                    }
                } else {
                    // Same host, next attempt with the same URL and rotation.
                    retryCount++;
                    if (myHandler != null) {
                        myHandler.post(() -> {
                            load(imageUrl, rotateCount);
                        });
                    }
                }
                // Returning false lets Glide go on to its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Success leaves the counters as they are; the next public load call resets them.
                if (pptParams.listener != null) {
                    pptParams.listener.loadSuccess();
                }
                return false;
            }
        }).into(pptParams.imgView);
    }

    /**
     * Same retry and host fallback as the other load, plus a size override chosen from
     * horizontalRatio.
     */
    private void load(String imageUrl, int rotateCount, float horizontalRatio, int width, int height) {
        log("imageUrl:" + imageUrl);
        if (null == pptParams) {
            return;
        }
        if (manager == null) {
            manager = Glide.with(pptParams.context);
        }
        manager.clear(glideTarget);
        RequestBuilder<Drawable> glideRequest = manager.load(imageUrl).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).transform(new RotateTransformation(pptParams.context, rotateCount))
        );
        // A ratio of 1 or above scales to width by height; below 1, for example 0.75, the image
        // keeps its original pixel size.
        if (horizontalRatio >= 1) {
            glideRequest = glideRequest.override(width, height);
        } else {
            glideRequest = glideRequest.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        glideTarget = glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // 当前域名重试用尽后依次切换到备用域名
                if (retryCount >= pptParams.retryCount) {
                    List<String> backupHosts = pptParams.backupHost;
                    Log.i(TAG, "backupHostCount: " + backupHostCount);
                    if (backupHosts != null && backupHosts.size() > backupHostCount) {
                        String newHost = backupHosts.get(backupHostCount);
                        resetRetry();
                        if (myHandler != null) {
                            String newUrl;
                            if (backupHostCount == 0) {
                                newUrl = imageUrl.replace(pptParams.mainHost, newHost);
                            } else {
                                newUrl = imageUrl.replace(backupHosts.get(backupHostCount - 1), newHost);
                            }
                            myHandler.post(() -> load(newUrl, rotateCount, horizontalRatio, width, height));
                        }
                        backupHostCount++;
                    } else {
                        log("loadFail: " + (e != null ? e.getMessage() : ""));
                        if (pptParams.listener != null) {
                            pptParams.listener.loadFail(e, false);
                        }
                    }
                } else {
                    retryCount++;
                    if (myHandler != null) {
                        myHandler.post(() -> {
                            load(imageUrl, rotateCount, horizontalRatio, width, height);
                        });
                    }
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (pptParams.listener != null) {
                    pptParams.listener.loadSuccess();
                }
                return false;
            }
        }).into(pptParams.imgView);
    }


    /**
     * rotateCount is in quarter turns, so 1 rotates the slide by 90 degrees.
     */
    public void loadRotateImg(String url, int rotateCount, float horizontalRatio, int width, int height) {
        retryCount = 0;
        backupHostCount = 0;
        if (pptParams != null) {
            if (pptParams.listener != null) {
                pptParams.listener.startLoad(0);
            }
        }
        load(url, rotateCount, horizontalRatio, width, height);
    }

    public void loadRotateImg(String url, int rotateCount) {
        retryCount = 0;
        backupHostCount = 0;
        if (pptParams != null) {
            if (pptParams.listener != null) {
                pptParams.listener.startLoad(0);
            }
        }
        load(url, rotateCount);
    }

    /**
     * Warms Glide's cache for a URL with default options, with no retry or listener; it reads the
     * params context, so initParams must have run.
     */
    public void pptCache(String url) {
        Glide.with(pptParams.context).load(url).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                //nothing to do
            }
        });
    }

    private void log(String msg) {
        if (pptParams != null && pptParams.debug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * The no-arg Handler binds to the looper of the creating thread and is used only to post
     * retries.
     */
    private static class MyHandler extends Handler {

    }

    /**
     * Clears the current request, drops queued retries and forgets the params and the singleton,
     * so a later getInstance returns a new handle.
     */
    public void destroy() {
        if (manager != null) {
            manager.clear(glideTarget);
            manager = null;
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        pptParams = null;
        instance = null;
    }
}
