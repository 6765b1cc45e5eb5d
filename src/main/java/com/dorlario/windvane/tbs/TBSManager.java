/*
 * Starts the TBS X5 environment through QbSdk and relays each SDK callback as a TBSEvent posted on
 * the default EventBus, while adding stage values to a shared counter. Callers either preload with
 * prestrainTBS or ask via detectionX5Core, which returns true once a load result has been handled
 * and otherwise queues the listener and triggers initialisation. When the view-init callback
 * reports, handleTBSCoreLoadResult marks the result as handled, calls every queued listener once
 * and removes it. All state is static, so it is shared across the process.
 */
package com.dorlario.windvane.tbs;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.dorlario.windvane.log.WindvaneLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * @description TBS  X5Core 加载 管理类
 */
public class TBSManager {

    private static final String TAG = "TBSManager";

    /**
     * Pending listeners keyed by the string form of their hashCode; entries are removed once
     * notified.
     */
    private static ConcurrentHashMap<String, ITBSListener> tbsMap = new ConcurrentHashMap<String, ITBSListener>();

    /**
     * Null until the first load result is handled, then true for the rest of the process.
     */
    private static AtomicBoolean tbsState;//tbs加载结果回调是否已处理
    /**
     * Running sum of stage values, starting at -1; each callback adds its stage constant rather
     * than storing it.
     */
    private static AtomicInteger tbsCourse = new AtomicInteger(-1);
    private static final int TBS_LOAD_COURSE_BEGIN = 0x00;
    private static final int TBS_LOAD_COURSE_DOWNLOAD_PROGRESS = 0x01;
    private static final int TBS_LOAD_COURSE_DOWNLOAD_FINISH = 0x02;
    private static final int TBS_LOAD_COURSE_DOWNLOAD_INSTALL_FINISH = 0x03;
    private static final int TBS_LOAD_COURSE_VIEW_INIT_FINISHED = 0x04;
    private static final int TBS_LOAD_COURSE_CORE_INIT_FINISHED = 0x05;
    private static final int TBS_LOAD_COURSE_END = 0x06;

    /**
     * tbs是否ok,参照 tbsstate
     *
     * @param context
     * @return true: tbs回调处理过了  false：没有回调
     */
    public static boolean detectionX5Core(Context context, ITBSListener iTBSListener) {
        log("[detectionX5Core]");
        // Once a result has been handled the listener is neither stored nor called, so the caller
        // must act on this true return itself.
        if (tbsState != null && tbsState.get()) { // TBS加载完成回调过了
            return true;
        }
        if (iTBSListener != null) {
            // Two listeners with the same hashCode share a key, so the later one replaces the
            // earlier.
            tbsMap.put(String.valueOf(iTBSListener.hashCode()), iTBSListener);
        }
        initTBS(context);
        return false;
    }

    /**
     * 预加载
     */
    public static void prestrainTBS(Context context) {
        log("[prestrainTBS]");
        initTBS(context);
    }

    private static void initTBS(Context context) {
        log("[initTBS] tbsCourse : " + tbsCourse.get());
        // Returns early only once the running sum is at least TBS_LOAD_COURSE_END (6); because
        // BEGIN is 0, that sum also passes the first check. Starting from -1, view init adds 4 and
        // the load result adds 6, reaching 9, so later calls skip re-initialisation.
        if (isTbsCourse(TBS_LOAD_COURSE_BEGIN) && isTbsCourse(TBS_LOAD_COURSE_END)) {
            return;
        }
        tbsCourse.getAndAdd(TBS_LOAD_COURSE_BEGIN);

        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // Lets the SDK download its core on networks other than Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int errCode) {
                // Each callback adds its own stage value to the running sum.
                tbsCourse.getAndAdd(TBS_LOAD_COURSE_DOWNLOAD_FINISH);
                TBSEvent event = new TBSEvent();
                // Only errCode 100 is posted as a plain DOWNLOAD_FINISH; any other code is posted
                // as DOWNLOAD_FINISH_ERROR carrying "errorCode".
                if (100 == errCode) {
                    event.setAction("DOWNLOAD_FINISH");
                } else {
                    event.setAction("DOWNLOAD_FINISH_ERROR").setData("errorCode", errCode);
                }
                EventBus.getDefault().post(event);
                log("[initTBS] DownloadFinish : action - " + event.getAction() + ",errorCode - " + errCode);
            }

            @Override
            public void onInstallFinish(int val) {
                tbsCourse.getAndAdd(TBS_LOAD_COURSE_DOWNLOAD_INSTALL_FINISH);
                TBSEvent event = new TBSEvent();
                event.setAction("DOWNLOAD_INSTALL_FINISH");
                event.setData("result", val);
                EventBus.getDefault().post(event);
                log("[initTBS] InstallFinish : action - " + event.getAction() + ",result - " + val);
            }

            @Override
            public void onDownloadProgress(int val) {
                // Progress fires repeatedly, adding 1 to the sum every time, so the counter can
                // pass the END threshold through progress alone.
                tbsCourse.getAndAdd(TBS_LOAD_COURSE_DOWNLOAD_PROGRESS);
                TBSEvent event = new TBSEvent();
                event.setAction("DOWNLOAD_PROGRESS");
                event.setData("progress", val);
                EventBus.getDefault().post(event);
                log("[initTBS] DownloadProgress : action - " + event.getAction() + ",progress - " + val);
            }
        });

        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                tbsCourse.getAndAdd(TBS_LOAD_COURSE_CORE_INIT_FINISHED);
                TBSEvent event = new TBSEvent();
                event.setAction("CORE_INIT_FINISHED");
                EventBus.getDefault().post(event);
                log("[initTBS] CoreInitFinished : action - " + event.getAction());
            }


            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // Listeners are notified before the VIEW_INIT_FINISHED event is posted, so
                // registered callbacks run ahead of EventBus subscribers.
                tbsCourse.getAndAdd(TBS_LOAD_COURSE_VIEW_INIT_FINISHED);
                handleTBSCoreLoadResult(isX5Core);
                TBSEvent event = new TBSEvent();
                event.setAction("VIEW_INIT_FINISHED");
                event.setData("result", isX5Core);
                EventBus.getDefault().post(event);
                log("[initTBS] ViewInitFinished : action - " + event.getAction() + ",result - " + isX5Core);
            }
        });
    }

    /**
     * Synchronized on the class so that two results cannot notify and clear the listener map at
     * the same time.
     */
    private static synchronized void handleTBSCoreLoadResult(boolean isX5Core) {
        tbsCourse.getAndAdd(TBS_LOAD_COURSE_END);
        // Only the first result creates and sets the flag; later results leave it true and just
        // notify whoever is queued.
        if (tbsState == null) {
            tbsState = new AtomicBoolean();
            tbsState.getAndSet(true);
        }
        if (tbsMap != null && tbsMap.size() > 0) {
            ArrayList<String> list = new ArrayList<String>();
            for (Map.Entry<String, ITBSListener> entry : tbsMap.entrySet()) {
                entry.getValue().onTBSLoadResult(isX5Core);
                list.add(entry.getKey());
            }
            // Removes only the keys it notified, so a listener added under a new key during the
            // loop stays queued for a later result.
            for (String key : list) {
                tbsMap.remove(key);
            }
        }
    }

    /**
     * True when the running sum is at or above the given stage constant; values outside 0 to 6
     * return false.
     */
    private static boolean isTbsCourse(int course) {
        switch (course) {
            case TBS_LOAD_COURSE_BEGIN:
                return tbsCourse.get() >= TBS_LOAD_COURSE_BEGIN ? true : false;
            case TBS_LOAD_COURSE_DOWNLOAD_PROGRESS:
                return tbsCourse.get() >= TBS_LOAD_COURSE_DOWNLOAD_PROGRESS ? true : false;
            case TBS_LOAD_COURSE_DOWNLOAD_FINISH:
                return tbsCourse.get() >= TBS_LOAD_COURSE_DOWNLOAD_FINISH ? true : false;
            case TBS_LOAD_COURSE_DOWNLOAD_INSTALL_FINISH:
                return tbsCourse.get() >= TBS_LOAD_COURSE_DOWNLOAD_INSTALL_FINISH ? true : false;
            case TBS_LOAD_COURSE_VIEW_INIT_FINISHED:
                return tbsCourse.get() >= TBS_LOAD_COURSE_VIEW_INIT_FINISHED ? true : false;
            case TBS_LOAD_COURSE_CORE_INIT_FINISHED:
                return tbsCourse.get() >= TBS_LOAD_COURSE_CORE_INIT_FINISHED ? true : false;
            case TBS_LOAD_COURSE_END:
                return tbsCourse.get() >= TBS_LOAD_COURSE_END ? true : false;
        }
        return false;
    }

    private static void log(String msg) {
        WindvaneLog.log(TAG, msg);
    }
}
