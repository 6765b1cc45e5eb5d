/*
 * A single shared instance, driven by activity start and stop callbacks. Both methods are
 * synchronized, so the count, the session start and the last activity change together.
 * sessionStart is set when the app comes to the foreground and read when it goes to the background
 * to compute the session length. lastActivity names the page in the closing event.
 */
package com.cyvozo.track.event;

import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.net.ServerTimestampManager;

/**
 * Counts started activities. The first start brings the app to the foreground: a new session
 * begins and a session event (track type 1) is recorded. The last stop sends it to the
 * background: the session time is recorded and cached events are uploaded. Nothing is tracked
 * before ZMTrackerConfig.init.
 */
public class AppBackgroundManager {

    private static final AppBackgroundManager INSTANCE = new AppBackgroundManager();

    private int startedCount;
    private long sessionStart;
    private String lastActivity;

    public static AppBackgroundManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityStarted(String activityName) {
        // Recorded on every start, so the closing event names the last activity started, not the
        // last one stopped.
        lastActivity = activityName;
        startedCount++;
        // Only the step from 0 to 1 starts a session. Further activities starting while one is
        // visible only raise the count.
        if (startedCount == 1 && ZMTrackerConfig.getInstance().isTrackerSdkInited()) {
            TrackAction.updateSessionId();
            sessionStart = ServerTimestampManager.getInstance().getClientTime();
            TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_SESSION);
            event.setSessionStart(sessionStart);
            event.setPageId(activityName);
            TrackAction.onEventSession(event);
            ApmAgent.apmOnForeground();
        }
    }

    public synchronized void onActivityStopped() {
        // A stop without a matching start is not allowed to push the count below zero, so it
        // cannot hold back the next foreground.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0 && ZMTrackerConfig.getInstance().isTrackerSdkInited()) {
            TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_SESSION);
            event.setSessionStart(sessionStart);
            // Example: a start at client time 100000 and a stop at 165500 give (65500) / 1000 = 65
            // seconds, with the fraction truncated.
            event.setSessionTime((int) ((ServerTimestampManager.getInstance().getClientTime() - sessionStart) / 1000));
            event.setPageId(lastActivity);
            TrackAction.onEventSession(event);
            // Runs only when the app goes to the background, and after the closing session event
            // has been handed to TrackAction.
            DBStore.getInstance().uploadAllEventsAfterToBackground();
            ApmAgent.apmOnBackground();
        }
    }
}
