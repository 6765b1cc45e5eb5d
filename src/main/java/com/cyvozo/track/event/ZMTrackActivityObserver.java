/*
 * Ties one Activity's lifecycle to page tracking: on resume it stamps the page's start time from
 * ServerTimestampManager's client clock and reports a page start through TrackAction, and on pause
 * it reports the page end. Start and stop events go to AppBackgroundManager whether or not auto
 * tracking is on. The ZMTrackerPage built in the constructor lives as long as the observer, so
 * every start/end pair it reports carries the same id and uuid.
 */
package com.cyvozo.track.event;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvozo.track.event.model.ZMTrackerPage;
import com.cyvozo.track.event.net.ServerTimestampManager;

import java.util.UUID;

public class ZMTrackActivityObserver implements LifecycleObserver {
    private ZMTrackerPage page;
    private boolean isAutoTrack = true;
    private Activity activity;

    public ZMTrackActivityObserver(Activity activity, String pageName, String pageNamespace) {
        this.activity = activity;
        page = new ZMTrackerPage();
        page.id = activity.getLocalClassName();
        page.name = pageName;
        page.nameSpace = pageNamespace;
        // The uuid is generated once per observer, so repeated resume/pause cycles of the same
        // Activity instance report one shared page uuid.
        page.uuid = UUID.randomUUID().toString();
    }

    public ZMTrackActivityObserver(Activity activity) {
        this(activity, "", "");
    }

    /**
     * 页面自定义名称
     * @param activity
     * @param pageName
     */
    public ZMTrackActivityObserver(Activity activity, String pageName) {
        this(activity, pageName, "");
    }

    public boolean isAutoTrack() {
        return isAutoTrack;
    }

    public void setAutoTrack(boolean autoTrack) {
        isAutoTrack = autoTrack;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // Turning auto tracking off only silences the resume/pause page reports; the start/stop
        // forwarding below still runs.
        if (!isAutoTrack) {
            return;
        }
        page.createAt = ServerTimestampManager.getInstance().getClientTime();
        TrackAction.onPageStart(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (!isAutoTrack) {
            return;
        }
        TrackAction.onPageEnd(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        AppBackgroundManager.getInstance().onActivityStarted(activity.getLocalClassName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        AppBackgroundManager.getInstance().onActivityStopped();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        // Drops the Activity reference when the lifecycle ends; onActivityStart dereferences this
        // field, so it must not run after this.
        activity = null;
    }

    /**
     * 强制上报该页面页面信息
     * @param page
     */
    public void trackPage(ZMTrackerPage page) {
        // Reports the page passed in, not this observer's own page, and ignores the isAutoTrack
        // switch.
        TrackAction.trackPage(page);
    }

    /**
     * 设置页面参数
     * @param param
     */
    public void setPageParam(String param) {
        page.pageParam = param;
    }

    /**
     * 获取页面参数
     */
    public String getPageParam() {
        return page.pageParam;
    }

    /**
     * 强制刷新页面参数、event事件的pageParam及pageStart，pageEnd信息
     */
    public void refreshParamAndTrackLastPage() {
        // The end is reported before the parameter is cleared, so the closing page event still
        // carries the old pageParam; the restarted page keeps the same uuid but gets a fresh
        // createAt.
        TrackAction.onPageEnd(page);
        page.pageParam = "";
        page.createAt = ServerTimestampManager.getInstance().getClientTime();
        TrackAction.onPageStart(page);
    }
}
