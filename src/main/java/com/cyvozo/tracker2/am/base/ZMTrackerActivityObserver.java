/*
 * Watches one Activity's lifecycle and turns resume and pause into page start and page end
 * records. A counter shared by all observers detects when the app comes to the foreground, which
 * starts a new session, and when its last started activity stops, which sends a device snapshot.
 */
package com.cyvozo.tracker2.am.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

/** activity page life-cycle */
public class ZMTrackerActivityObserver implements LifecycleObserver {

  /**
   * Shared across all observers. Going from 0 to 1 starts a session and going from 1 to 0 sends
   * trackDevice. For example, if B starts before A stops, the count goes 1, 2, 1, so the session
   * stays the same.
   */
  private static int activityStartCount = 0;

  private ZMTrackerPage page;

  private String pageId;
  private String pageName;
  private String linkUrl;

  private Activity activity;


  public void setLinkUrl(String linkUrl){
    this.linkUrl = linkUrl;
  }

  public ZMTrackerActivityObserver(@NonNull Activity activity) {
    this(activity, "");
  }

  public ZMTrackerActivityObserver(@NonNull Activity activity, @NonNull String pageName) {
    this.activity = activity;
    this.pageId = activity.getLocalClassName();
    this.pageName = pageName;
  }

  private void updateSessionId() {
    ZMTracker.getInstance().updateSessionId();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onActivityResume() {
    // A new page is made on each resume, so createAt marks this visit. pageStart writes the
    // referrer onto this object, and pause passes the same object to pageEnd.
    page = new ZMTrackerPage();
    page.id = pageId;
    page.name = pageName;
    page.linkUrl = linkUrl;
    page.createAt = System.currentTimeMillis();
    ZMTracker.getInstance().pageStart(page);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onActivityPause() {
    // If pause comes before any resume, page is null and pageEnd ignores it.
    ZMTracker.getInstance().pageEnd(page);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onActivityStart() {
    activityStartCount++;
    if(activityStartCount == 1){
      updateSessionId();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onActivityStop() {
    activityStartCount--;
    if(activityStartCount == 0) {
      ZMTracker.getInstance().trackDevice(pageId);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void clear() {
    // Drops the Activity reference once the Activity is destroyed.
    activity = null;
  }
}
