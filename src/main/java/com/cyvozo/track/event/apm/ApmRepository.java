/*
 * Buffers APM events in memory, uploads them in batches, and falls back to a local database when
 * an upload fails, draining that database batch by batch later. Events enter through
 * cacheApmEvent; a full cache or a 30-second main-thread timer hands the cache to a background
 * upload job, while forceFlushApmEventsCache writes the cache straight to the database. An atomic
 * counter mirrors the database row count: it is read from the database while not marked synced,
 * then moved by each insert and delete, and an insert that pushes it past the threshold starts a
 * drain. Ids whose delete failed are kept in a set and retried at the start of the next drain.
 */
package com.cyvozo.track.event.apm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.DBStore;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.db.TrackDatabase;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

class ApmRepository {

    private static final String TAG = "ApmRepository";
    /**
     * Cache size at which cacheApmEvent starts an upload; countApmEvents also uses it as the row
     * count above which an insert starts a drain.
     */
    private static final int APM_EVENT_CACHE_MAX_COUNT = 12;
    /**
     * Rows fetched per drain batch, also the divisor for the number of batches.
     */
    private static final int APM_EVENT_UPLOAD_MAX_COUNT = 100;
    /**
     * Timer period in milliseconds, so the periodic job runs every 30 seconds.
     */
    private static final int APM_EVENT_UPLOAD_TIME = 30 * 1000;

    /**
     * Set before an upload job is queued and cleared in that job's finally block.
     */
    private volatile boolean mIsUploadingApmEventsCacheJob = false;
    /**
     * clearApmEventsFromDbJob returns early while this is set, so a drain request made while one
     * is running is dropped.
     */
    private volatile boolean mIsClearingApmEventsDb = false;

    private LinkedBlockingQueue<ApmEvent> mApmEventCache = new LinkedBlockingQueue<>();
    private AtomicBoolean mIsApmEventCountSynced = new AtomicBoolean(false);
    /**
     * Row count used to decide when to drain; loaded by syncApmEventsCount and then adjusted by
     * countApmEvents.
     */
    private AtomicInteger mApmEventCountInDb = new AtomicInteger(0);
    /**
     * Ids whose database delete returned zero rows or threw; a concurrent set because background
     * jobs add to it, read it and clear it.
     */
    private Set<Long> mDeleteErrorApmEventsIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Handler on the main looper, so the timer ticks on the UI thread while the work it starts
     * runs on ThreadManager threads.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first tick comes 30 seconds after construction and each tick re-posts itself, so the
     * loop keeps running as long as the main looper does; the count sync is queued at once so the
     * counter is loaded early.
     */
    public ApmRepository() {
        // 定时任务, 定时上传事件
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 上传新增的事件
                uploadApmEventCacheJob();
                // 上传db的数据
                clearApmEventsFromDbJob();
                // loop job
                mMainHandler.postDelayed(this, APM_EVENT_UPLOAD_TIME);
            }
        }, APM_EVENT_UPLOAD_TIME);
        // 初始化数据, 统计数据库
        forceSyncApmEventCountJob();
    }

    /**
     * 缓存事件(此处并没有限制大小)
     */
    void cacheApmEvent(ApmEvent apmEvent) {
        mApmEventCache.add(apmEvent);
        // Only this threshold triggers an upload here; with the limit of 12, adding the 12th event
        // sends every cached event in one request.
        if (mApmEventCache.size() >= APM_EVENT_CACHE_MAX_COUNT) {
            // 达到上限, 上传事件
            uploadApmEventCacheJob();
        }
    }

    /**
     * 立即获取缓存数据, 并存入数据库
     */
    void forceFlushApmEventsCache() {
        // Unlike the upload path, this writes the cache to the database without trying the network
        // first.
        flushApmEventCacheJob();
    }

    /**
     * 从数据库中刷新apm events数量
     */
    void forceSyncApmEventCountJob() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the flag first makes syncApmEventsCount re-read the row count
                    // instead of keeping the current counter.
                    mIsApmEventCountSynced.set(false);
                    syncApmEventsCount();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将缓存保存到db
     */
    private void flushApmEventCacheJob() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mApmEventCache.size() <= 0) {
                        return;
                    }
                    ZLog.d(TAG, "flushApmEventCacheJob: start");
                    // Snapshot then clear, so the same events are not written again by a later
                    // flush.
                    ArrayList<ApmEvent> apmEvents = new ArrayList<>(mApmEventCache);
                    mApmEventCache.clear();
                    // Syncing before storing lets countApmEvents add the inserted rows to a loaded
                    // count rather than to a stale one.
                    syncApmEventsCount();   //从数据库中同步数据
                    storeApmEventsInDb(apmEvents);  // 存入数据库
                    // Draining right after storing offers the new rows for upload if the network
                    // is up.
                    clearApmEventsFromDbJob();  // 检查是否需要清理
                    ZLog.d(TAG, "flushApmEventCacheJob: end");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传apm事件
     */
    private void uploadApmEventCacheJob() {
        // The size check is repeated inside the job because another job may empty the queue before
        // this one runs.
        if (mApmEventCache.size() <= 0) {
            ZLog.d(TAG, "uploadApmEventCacheJob: mApmEventCache is empty.");
            return;
        }
        if (mIsUploadingApmEventsCacheJob) {
            ZLog.d(TAG, "uploadApmEventCacheJob: uploading..");
        }
        ZLog.d(TAG, "uploadApmEventCacheJob: ");
        mIsUploadingApmEventsCacheJob = true;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mApmEventCache.size() < 1) {
                        return;
                    }
                    ArrayList<ApmEvent> apmEvents = new ArrayList<>(mApmEventCache);
                    mApmEventCache.clear();
                    ZLog.d(TAG, "uploadApmEventCacheJob: start, list.size = " + apmEvents.size());
                    // No id array is passed since cached events have no stored ids; on failure the
                    // events go to the database, and storeApmEventsInDb puts them back in the
                    // cache if that insert also fails.
                    if (!uploadApmEvent(apmEvents, null)) {
                        // 上报失败, 保存到数据库
                        syncApmEventsCount();
                        storeApmEventsInDb(apmEvents);
                    }
                    ZLog.d(TAG, "uploadApmEventCacheJob: end");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsUploadingApmEventsCacheJob = false;
                }
            }
        });
    }

    /**
     * 分批上传数据库中的事件, 上传成功后删除
     */
    private void clearApmEventsFromDbJob() {
        if (mIsClearingApmEventsDb) {
            ZLog.d(TAG, "clearApmEventsFromDbJob: clearing..");
            return;
        }
        ZLog.d(TAG, "clearApmEventsFromDbJob: ");
        mIsClearingApmEventsDb = true;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without network the drain stops before touching the database, and the
                    // finally block still clears the running flag.
                    if (!NetworkHelper.isNetworkConnected()) {
                        // 网络有问题, 不进行处理
                        ZLog.d(TAG, "clearApmEventsFromDbJob, net error.");
                        return;
                    }
                    // 从数据库中获取数量
                    syncApmEventsCount();
                    // 删除上次删除失败的id
                    clearDeleteErrorApmEventsIds();
                    int count = mApmEventCountInDb.get();
                    if (count <= 0) {
                        return;
                    }
                    // 分批获取
                    int maxLoopCount = count / APM_EVENT_UPLOAD_MAX_COUNT + 1;
                    ZLog.d(TAG, "clearApmEventsFromDbJob, start, count = " + count + ", loop = " + maxLoopCount);
                    for (int i = 0; i < maxLoopCount; i++) {
                        // 查询
                        List<ApmEvent> apmEvents = TrackDatabase.getInstance().getTrackApmDao().fetchApmEventsFromDB(APM_EVENT_UPLOAD_MAX_COUNT);
                        int eventSize = (apmEvents == null) ? 0 : apmEvents.size();
                        if (eventSize < 1) {
                            ZLog.d(TAG, "uploadApmEventsFromDbJob, eventSize == 0");
                            // An empty batch moves on to the next loop instead of ending the
                            // drain.
                            continue;
                        }
                        ZLog.d(TAG, "uploadApmEventsFromDbJob: upload start, i = " + i);
                        // uploadApmEvent fills this with each event's id by list position; slots
                        // stay null for events with no id.
                        Long[] ids = new Long[eventSize];
                        // Rows are deleted only after a successful upload, so rows from a failed
                        // batch stay for a later drain.
                        if (uploadApmEvent(apmEvents, ids)) {
                            // 上传成功, 删除
                            removeEventsFromDB(ids);
                        }
                        ZLog.d(TAG, "uploadApmEventsFromDbJob: upload end, i = " + i);
                    }
                    ZLog.d(TAG, "clearApmEventsFromDbJob, end...");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsClearingApmEventsDb = false;
                }
            }
        });
    }

    /**
     * 统计数据库中apm事件数量
     */
    private void countApmEvents(int count) {
        // count is positive for inserted rows and negative for deleted ones; for example storing 5
        // rows while the counter is 10 makes 15, above 12, which starts a drain.
        mApmEventCountInDb.addAndGet(count);
        // 保护机制, 避免count小于0
        if (count < 0 && mApmEventCountInDb.get() < 0) {
            mApmEventCountInDb.set(0);
        }
        // 存储时, 判断是否需要上传
        if (count > 0 && mApmEventCountInDb.get() > APM_EVENT_CACHE_MAX_COUNT) {
            // 如果达到上限, 则上传数据
            clearApmEventsFromDbJob();
        }
    }


    //**************************************************************** private methods
    /**
     * 从数据库中同步数据
     */
    private void syncApmEventsCount() {
        // The database is read only while unsynced; a negative row count leaves the flag unset so
        // the next call tries again.
        if (!mIsApmEventCountSynced.get()) {
            try {
                ZLog.d(TAG, "syncApmEventsCount: ");
                int count = TrackDatabase.getInstance().getTrackApmDao().fetchDBRowNumber();
                if (count >= 0) {
                    ZLog.d(TAG, "syncApmEventsCount: count = " + count);
                    mIsApmEventCountSynced.set(true);
                    mApmEventCountInDb.set(count);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新删除之前删除失败的事件
     */
    private void clearDeleteErrorApmEventsIds() {
        if (mDeleteErrorApmEventsIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorApmEventsIds: ");
            // The set is copied and cleared before deleting; ids that fail again are re-added by
            // removeEventsFromDB.
            Long[] finalDeleteEvents = new Long[mDeleteErrorApmEventsIds.size()];
            mDeleteErrorApmEventsIds.toArray(finalDeleteEvents);
            mDeleteErrorApmEventsIds.clear();
            removeEventsFromDB(finalDeleteEvents);
        }
    }

    /**
     * 存储事件到数据库
     */
    private void storeApmEventsInDb(ArrayList<ApmEvent> apmEvents) {
        if (apmEvents == null || apmEvents.size() < 1) {
            ZLog.d(TAG, "storeApmEventsInDb: list is empty.");
            return;
        }
        int finalCount = 0;
        try {
            long[] res = null;
            try {
                // Insert exceptions are caught here so res stays null and the failure branch below
                // runs.
                res = TrackDatabase.getInstance().getTrackApmDao().insertApmEvents(apmEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (res != null && res.length > 0) {
                ZLog.d(TAG, "storeApmEventsInDb: success, size = " + apmEvents.size());
                // 赋值给finalCount
                for (long l : res) {
                    // Only positive row ids count as stored; results {5, 6, -1} give finalCount 2.
                    if (l > 0) {
                        finalCount++;
                    }
                }
            } else {
                ZLog.d(TAG, "storeApmEventsInDb: failed.");
            }
            // If no row was stored the events go back to the in-memory cache, so the next timer
            // tick or flush retries them.
            if (finalCount <= 0) {
                // 数据存储失败, 直接放到缓存里
                mApmEventCache.addAll(apmEvents);
            } else {
                countApmEvents(finalCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除db中的数据
     */
    private void removeEventsFromDB(Long[] idsArray) {
        ZLog.d(TAG, "removeEventsFromDB.");
        if (idsArray == null || idsArray.length < 1) {
            ZLog.d(TAG, "removeEventsFromDB, ids are null.");
            return;
        }
        int count = 0;
        try {
            count = TrackDatabase.getInstance().getTrackApmDao().deleteApmEventsByIds(idsArray);
        } catch (Exception e) {
            ZLog.e(TAG, "removeEventsFromDB onError " + e.getLocalizedMessage());
        }
        ZLog.d(TAG, "removeEventsFromDB, delete db, " + (count > 0 ? "success." : "failed.") + " idArray = " + Arrays.toString(idsArray));
        // A zero result keeps every id for a later retry; a positive result lowers the counter by
        // the number of rows deleted.
        if (count <= 0) {
            // 删除失败, 1. 重新添加到一个集合中, 尝试再次删除.2. 减少删除的数量, 避免影响上传事件.
            Collections.addAll(mDeleteErrorApmEventsIds, idsArray);
        } else {
            // 统计事件次数
            countApmEvents(-count);
        }
    }

    /**
     * 上传事件
     */
    private boolean uploadApmEvent(List<ApmEvent> events, Long[] outIds) {
        ZLog.d(TAG, "uploadApmEvent");
        // Returns true only for HTTP 200 or a response DBStore.isErrorCodeToBeRemoved accepts;
        // every other path, including no network, returns false so callers keep the events.
        int eventSize = (events == null) ? 0 : events.size();
        if (eventSize < 1) {
            ZLog.d(TAG, "uploadApmEvent, events is null.");
            return false;
        }
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                // 网络有问题, 不进行处理
                ZLog.d(TAG, "uploadApmEvent, net error.");
                return false;
            }
            int requestCount = events.size();
            // track码统计
            HashMap<String, Integer> data = new HashMap<>();
            // The loop walks a copy because matching events are removed from events inside it.
            List<ApmEvent> requestEvents = new ArrayList<>(events);
            for (int i = 0; i < requestCount; i++) {
                ApmEvent event = requestEvents.get(i);
                // Ids are recorded before the removal check, so removed events are still deleted
                // by the caller after a successful upload.
                if (outIds != null && event.getId() != null) {
                    outIds[i] = event.getId();
                }
                boolean isOk = true;
                if (event.getId() != null && mDeleteErrorApmEventsIds.size() > 1 && mDeleteErrorApmEventsIds.contains(event.getId())) {
                    // 本条数据, 放弃
                    events.remove(event);
                    isOk = false;
                }
                if (isOk) {
                    // 统计map.
                    String key = String.valueOf(event.getTrackType());
                    int count = 1;
                    if (data.containsKey(key)) {
                        Integer c = data.get(key);
                        if (c != null) {
                            count = c + 1;
                        }
                    }
                    data.put(key, count);
                }
            }
            ZLog.i(TAG, "uploadApmEvent: " + requestCount);
            // 组装json
            String jsonArray = combineJsonArray(events);
            if (TextUtils.isEmpty(jsonArray)) {
                ZLog.i(TAG, "uploadApmEvent: jsonArray is null.");
                return false;
            }
            String dealDate = null;
            try {
                dealDate = ZMTrackerConfig.getInstance().objToString(data);
            } catch (Exception e) {
            }
            // Falls back to the request count as a string when the tally cannot be serialized.
            if (TextUtils.isEmpty(dealDate)) {
                dealDate = String.valueOf(requestCount);
            }

            RequestBody body = TrackerRetrofitManager.createReqBodyFromString(jsonArray);
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance().fetchSendApi().sendMultiEvent(body, dealDate);
            Response response = null;
            try {
                // A network exception leaves response null, which makes the result false.
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadApmEvent, onError " + e.toString());
            }
            boolean result = false;
            if (response != null && (response.code() == 200 || DBStore.isErrorCodeToBeRemoved(response))) {
                result = true;
            }
            ZLog.d(TAG, "uploadApmEvent, result = " + result);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 组装发送多条event的json
     */
    private String combineJsonArray(List<ApmEvent> list) {
        ZLog.d(TAG, "combineJsonArray: ");
        // Each event's JSON is appended with a trailing comma and the last comma is removed;
        // events a and b give "[a,b]".
        StringBuilder strb = new StringBuilder();
        strb.append('[');
        for (ApmEvent event : list) {
            strb.append(event.getJsonData());
            strb.append(',');
        }
        int length = strb.length();
        strb.deleteCharAt(length - 1);
        strb.append(']');
        ZLog.d(TAG, "combineJsonArray: " + strb.toString());
        return strb.toString();
    }
}
