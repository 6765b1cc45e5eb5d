/*
 * Buffers analytics events in two parallel channels, normal and quick, and moves them from memory
 * to a local database, then from there to a server in batches of up to 100. Events enter through
 * caching, inserts or direct sends. Failed sends and inserts fall back to the database or to the
 * in-memory queues, and a success or a deletable error reply removes the sent rows. A one-second
 * timer started by init drives periodic flushes and drains. Row counters, uploading flags and
 * failed-delete id sets are shared between the caller's thread and the tasks run through
 * asyncExecute. Each counter is loaded from its table once, then adjusted on every insert and
 * delete, and growing past uploadBuffSize starts an upload early.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.track.event.db.TrackDatabase;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most normal-channel members have a quick-channel twin that differs only in DAO, counter, cache,
 * guard flag and failed-delete set, so a change to one path usually needs the same change in the
 * other.
 */
public class DBStore {

    private static final String TAG = "DBStore";

    /**
     * 如果有发送失败缓存数超过本值，说明有bug，直接删除这部分数据
     */
    private static final int ERROR_MAX_COUNT = 1000;
    /**
     * nginx 上传的消息体大小的最大值
     */
    private static final int EVENT_NGINX_MAX_SIZE = 15 * 1024 * 1024;

    /**
     * kafka 处理的消息体最大值
     */
    private static final int EVENT_KAFKA_MAX_SIZE = 1000 * 1024;

    /**
     * 标志是否在上传消息
     */
    private volatile boolean uploading = false;

    /**
     * 记录是否在上传快速通道消息
     */
    private volatile boolean uploadingQuick = false;

    /**
     * In-memory estimate of the rows in the normal-event table. syncNormalEventCount overwrites it
     * from fetchDBRowNumber, and inserts then add to it and deletes subtract from it. The timer
     * and the upload triggers read this value instead of querying the table.
     */
    private AtomicInteger mEventCountInDB = new AtomicInteger();
    /**
     * Quick-table twin of mEventCountInDB, loaded by syncQuickEventCount and adjusted by quick
     * inserts and deletes.
     */
    private AtomicInteger mQuickEventCountInDB = new AtomicInteger();
    /**
     * Once true, syncNormalEventCount returns at once, so the table is counted a single time until
     * forceSyncNormalEventsCountJob or forceSyncDbCount resets it. It stays false if the count
     * query throws or returns a negative number, so the next caller tries again.
     */
    private AtomicBoolean mIsEventCountSynced = new AtomicBoolean(false);
    /**
     * Same once-only sync switch for the quick table, reset by forceSyncQuickEventsCountJob and
     * forceSyncDbCount.
     */
    private AtomicBoolean mIsQuickEventCountSynced = new AtomicBoolean(false);

    /**
     * 20 条上报一次
     */
    private static final int MAX_BUFFER_SIZE = 20;

    /**
     * 1条上报一次，最小
     */
    private static final int MIN_BUFFER_SIZE = 1;

    /**
     * 默认8条记录一次
     */
    private static final int DEFAULT_BUFFER_SIZE = 8;

    /**
     * Upper bound, in seconds (that is, timer ticks), for both upload intervals; the two interval
     * setters cap any larger request to this value.
     */
    private static final int MAX_BUFFER_TIME = 20;

    /**
     * Starting value of uploadNormalTimeInterval and also its lower bound, because the setter
     * takes Math.max with it; the interval therefore always stays within 5..20.
     */
    private static final int DEFAULT_NORMAL_BUFFER_TIME = 5;
    /**
     * Starting value and lower bound of uploadQuickTimeInterval, applied the same way by
     * setUploadQuickTimeInterval.
     */
    private static final int DEFAULT_QUICK_BUFFER_TIME = 5;

    /**
     * 触发上报的缓存事件个数
     */
    private volatile int uploadBuffSize = DEFAULT_BUFFER_SIZE;

    private static final int MIN_TIME_DIFF = 1000;

    /**
     * 执行上传操作的秒数间隔
     */
    private volatile int uploadNormalTimeInterval = DEFAULT_NORMAL_BUFFER_TIME;

    /**
     * Seconds between quick-channel flushes: the timer acts on tick n when n is a multiple of this
     * value. It is volatile because the setter writes it while onNext reads it on the main thread.
     */
    private volatile int uploadQuickTimeInterval = DEFAULT_QUICK_BUFFER_TIME;

    /**
     * Limit passed to every database fetch in this class and slice size for the direct list
     * uploads, so at most this many events go into one request.
     */
    private static final int BULK_EVENT_UPLOAD_SIZE = 100;

    /**
     * Ids of uploaded events whose database delete removed no rows.
     * clearDeleteErrorNormalEventsIds and uploadEvents retry them before the next fetch, and the
     * upload loops drop matching events from a batch so they are not sent again. The concurrent
     * backing map lets worker threads add and clear ids without a lock.
     */
    private Set<Long> mDeleteErrorEventIds =
            Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    /**
     * Failed-delete id set for the quick table, retried by clearDeleteErrorQuickEventsIds and
     * uploadEventsQuick.
     */
    private Set<Long> mDeleteErrorQuickEventIds =
            Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    /**
     * Unbounded in-memory buffer of normal events not yet written to the database. It is fed by
     * cacheNormalEvents, by inserts that arrive while uploading is true, and by failed inserts
     * being put back. flushNormalEventsCacheJob and clearCacheList drain it.
     */
    private LinkedBlockingQueue<TrackEvent> mNormalEventsCache = new LinkedBlockingQueue<>();
    /**
     * Quick-channel buffer, fed and drained by the quick twins of the methods that use
     * mNormalEventsCache.
     */
    private LinkedBlockingQueue<TrackEventQuick> mQuickEventsCache = new LinkedBlockingQueue<>();

    /**
     * Guard for flushNormalEventsCacheJob so that a flush is not queued while another is pending.
     * It is set on the caller's thread before submitting and reset in the worker's finally block.
     */
    private volatile boolean mIsClearingNormalEventsCache = false;
    /**
     * Guard for flushQuickEventsCacheJob, handled the same way as the normal flush guard.
     */
    private volatile boolean mIsClearingQuickEventsCache = false;
    /**
     * Guard for clearNormalEventsFromDbJob. Because the finally block resets it even when the
     * network check returns early, a failed attempt does not block the next timer tick.
     */
    private volatile boolean mIsClearingNormalEventsDb = false;
    /**
     * Guard for clearQuickEventsFromDbJob, reset in that task's finally block.
     */
    private volatile boolean mIsClearingQuickEventsDb = false;

    /**
     * Subscription handle for the one-second timer, stored in onSubscribe so that onError and
     * onComplete can dispose it.
     */
    private Disposable disposable;

    /**
     * Switching uploading off first schedules clearCacheList, which moves events cached during the
     * upload into the table. The flag is written afterwards, so insert keeps diverting events to
     * the cache until this method returns.
     */
    private void setUploading(boolean uploading) {
        if (!uploading) {
            clearCacheList();
        }
        this.uploading = uploading;
    }

    /**
     * Quick twin of setUploading: turning the flag off schedules clearQuickCacheList before
     * uploadingQuick becomes false.
     */
    private void setUploadingQuick(boolean uploadingQuick) {
        if (!uploadingQuick) {
            clearQuickCacheList();
        }
        this.uploadingQuick = uploadingQuick;
    }

    /**
     * Holder class: the JVM loads it, and so builds the single instance, only on the first
     * getInstance call. Class initialisation makes that creation happen once even with concurrent
     * callers.
     */
    private static class DBStoreInstance {
        static DBStore instance = new DBStore();
    }

    /**
     * Private so that getInstance is the only way to obtain the object. No work happens here;
     * counts and the timer start in init.
     */
    private DBStore() {
    }

    public static DBStore getInstance() {
        return DBStoreInstance.instance;
    }

    /**
     * 设置触发上传动作的缓存记录条数的上限
     */
    void setUploadBuffSize(int uploadBuffSize) {
        // Clamps the requested size to 1..20. Math.max lifts 0 or a negative number to 1, and the
        // check below caps anything over 20, so 0 gives 1, 8 stays 8 and 50 gives 20.
        this.uploadBuffSize = Math.max(MIN_BUFFER_SIZE, uploadBuffSize);
        if (uploadBuffSize > MAX_BUFFER_SIZE) {
            this.uploadBuffSize = MAX_BUFFER_SIZE;
        }
    }

    void setUploadNormalTimeInterval(int uploadTimeInterval) {
        // Clamps to 5..20 seconds, so 3 becomes 5 and 30 becomes 20. The cap test reads the raw
        // argument, which gives the same result as testing the stored value, since values over 20
        // pass through Math.max unchanged.
        this.uploadNormalTimeInterval = Math.max(DEFAULT_NORMAL_BUFFER_TIME, uploadTimeInterval);
        if (uploadTimeInterval > MAX_BUFFER_TIME) {
            this.uploadNormalTimeInterval = MAX_BUFFER_TIME;
        }
    }

    void setUploadQuickTimeInterval(int uploadTimeInterval) {
        // Same 5..20 clamp for the quick interval; for example, 1 becomes 5 and 25 becomes 20.
        this.uploadQuickTimeInterval = Math.max(DEFAULT_QUICK_BUFFER_TIME, uploadTimeInterval);
        if (uploadTimeInterval > MAX_BUFFER_TIME) {
            this.uploadQuickTimeInterval = MAX_BUFFER_TIME;
        }
    }

    /**
     * Must be called before any timed flushing happens. It queues a row count for both tables,
     * then starts a one-second timer whose ticks drive all periodic work. A second call would
     * start another timer and overwrite disposable.
     */
    void init() {
        try {
            // Both count tasks are queued before the timer starts. Until a task finishes, its
            // counter stays 0, and a tick that sees 0 skips that channel's database upload.
            forceSyncNormalEventsCountJob();
            forceSyncQuickEventsCountJob();
            // Emits 0, 1, 2 and so on once per second. observeOn moves delivery to the main
            // thread, so onNext only checks sizes and counters there and leaves database and
            // network work to asyncExecute tasks.
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // 0s 的时候过来的先不上传
                            if (aLong == 0) {
                                // Tick 0 arrives one second after subscribing. Skipping it stops 0
                                // % interval == 0 from firing both channels on the very first
                                // tick.
                                return;
                            }
                            // Tick n fires a channel when n is a multiple of its interval. With
                            // quick = 5 and normal = 20, ticks 5, 10 and 15 handle only the quick
                            // channel, and tick 20 handles both.
                            boolean quickSlowUpload = aLong % uploadQuickTimeInterval == 0;
                            boolean normalSlowUpload = aLong % uploadNormalTimeInterval == 0;
                            if (quickSlowUpload) {
                                // The cache is flushed before the database upload is considered.
                                // The flush also queues clearQuickEventsFromDbJob after storing,
                                // so both routes reach an upload, and the guard drops the
                                // duplicate.
                                if (mQuickEventsCache.size() > 0) {
                                    flushQuickEventsCacheJob();
                                }
                                // Checking the counter avoids a database query on the main thread.
                                // While the counter is still 0 because the first sync has not
                                // finished, stored rows wait for a later tick or a count change.
                                if (mQuickEventCountInDB.get() > 0) {
                                    clearQuickEventsFromDbJob();
                                }
                            }
                            if (normalSlowUpload) {
                                if (mNormalEventsCache.size() > 0) {
                                    flushNormalEventsCacheJob();
                                }
                                if (mEventCountInDB.get() > 0) {
                                    clearNormalEventsFromDbJob();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error ends the timer, and after it no periodic flushes happen
                            // unless init runs again.
                            Log.e(TAG, "interval onError " + e.getLocalizedMessage());
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Observable.interval does not complete on its own, so this runs only
                            // if the stream ends some other way.
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while setting up the subscription; the count tasks queued above may
            // already be running.
            Log.e(TAG, "interval error  " + e.getLocalizedMessage());
        }
    }

    /**
     * 强制进行事件数量统计
     */
    private void forceSyncNormalEventsCountJob() {
        // Recounts on a worker thread, replacing whatever drift inserts and deletes have left in
        // mEventCountInDB.
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the flag first is what makes syncNormalEventCount query the table
                    // instead of returning early.
                    mIsEventCountSynced.set(false);
                    syncNormalEventCount();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 强制进行事件数量统计
     */
    private void forceSyncQuickEventsCountJob() {
        // Quick twin: resets mIsQuickEventCountSynced and recounts the quick table on a worker
        // thread.
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    mIsQuickEventCountSynced.set(false);
                    syncQuickEventCount();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 从数据库中获取本次需要读取的事件，进行上传
     */
    private void clearNormalEventsFromDbJob() {
        // Drains the normal table in batches of up to 100 on a worker thread. The flag makes
        // repeated calls from the timer, from countNormalEvents and from the flushes return while
        // a drain is pending.
        if (mIsClearingNormalEventsDb) {
            ZLog.d(TAG, "clearNormalEventsFromDbJob, clearing.");
            return;
        }
        ZLog.d(TAG, "clearNormalEventsFromDbJob: ");
        mIsClearingNormalEventsDb = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no network nothing is read. The rows stay stored, and the finally block
                    // still clears the flag so the next call can try again.
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "clearNormalEventsFromDbJob, net error.");
                        return;
                    }
                    // The count is synced first (a no-op once synced), and failed deletes are
                    // retried before the counter is read, so the round count below uses the
                    // freshest figure.
                    syncNormalEventCount();
                    // Retrying deletes before fetching keeps rows that were already sent, but not
                    // deleted, from going out again.
                    clearDeleteErrorNormalEventsIds();
                    int dbEventsCount = mEventCountInDB.get();
                    if (dbEventsCount <= 0) {
                        return;
                    }
                    // The number of rounds is count / 100 + 1. When each delete succeeds, 250 rows
                    // give 3 rounds (100, 100, 50); 200 rows also give 3 rounds, and the last
                    // finds nothing and skips through continue.
                    int i = 0, loop = dbEventsCount / BULK_EVENT_UPLOAD_SIZE + 1;
                    ZLog.d(TAG, "clearNormalEventsFromDbJob, start, count = " + dbEventsCount + ", loop = " + loop);
                    for (; i < loop; i++) {
                        // Every round calls fetchEventsFromDB with the same limit and no offset,
                        // so which rows come back depends on the earlier rows having been deleted.
                        List<TrackEvent> eventList = TrackDatabase.getInstance()
                                .getTrackEventDao()
                                .fetchEventsFromDB(BULK_EVENT_UPLOAD_SIZE);
                        if (eventList == null || eventList.size() < 1) {
                            ZLog.d(TAG, "clearNormalEventsFromDbJob, eventSize == 0");
                            continue;
                        }
                        ZLog.d(TAG, "clearNormalEventsFromDbJob: upload start, i = " + i);
                        // An empty array of the batch's size. uploadNormalEvents fills it with row
                        // ids as it scans, and it reaches the delete only when the upload counts
                        // as done.
                        Long[] idArray = new Long[eventList.size()];
                        // A true result also covers 400, 413 and 417 replies, so those rows are
                        // deleted instead of retried.
                        if (uploadNormalEvents(eventList, idArray)) {
                            removeNormalEventsFromDB(idArray);
                        }
                        ZLog.d(TAG, "clearNormalEventsFromDbJob: upload end, i = " + i);
                    }
                    ZLog.d(TAG, "clearNormalEventsFromDbJob, end...");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    // Runs after early returns and exceptions too, so the guard is cleared
                    // whenever a task ends.
                    mIsClearingNormalEventsDb = false;
                }
            }
        });
    }

    /**
     * 从数据库中获取本次需要读取的事件，进行上传
     */
    private void clearQuickEventsFromDbJob() {
        // Quick twin of clearNormalEventsFromDbJob, guarded by mIsClearingQuickEventsDb and using
        // the quick DAO, counter and failed-delete set.
        if (mIsClearingQuickEventsDb) {
            ZLog.d(TAG, "clearQuickEventsFromDbJob, clearing.");
            return;
        }
        ZLog.d(TAG, "clearQuickEventsFromDbJob: ");
        mIsClearingQuickEventsDb = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "clearQuickEventsFromDbJob, net error.");
                        return;
                    }
                    syncQuickEventCount();
                    clearDeleteErrorQuickEventsIds();
                    int dbEventsCount = mQuickEventCountInDB.get();
                    if (dbEventsCount <= 0) {
                        return;
                    }
                    // Same round count as the normal drain: count / 100 + 1, so 120 quick rows
                    // take 2 rounds of 100 and 20.
                    int i = 0, loop = dbEventsCount / BULK_EVENT_UPLOAD_SIZE + 1;
                    ZLog.d(TAG, "clearQuickEventsFromDbJob, start, count = " + dbEventsCount + ", loop = " + loop);
                    for (; i < loop; i++) {
                        List<TrackEventQuick> eventList = TrackDatabase.getInstance()
                                .getTrackEventQuickDao()
                                .fetchEventsFromDB(BULK_EVENT_UPLOAD_SIZE);
                        if (eventList == null || eventList.size() < 1) {
                            ZLog.d(TAG, "clearQuickEventsFromDbJob, eventSize == 0");
                            continue;
                        }
                        ZLog.d(TAG, "clearQuickEventsFromDbJob: upload start, i = " + i);
                        Long[] idArray = new Long[eventList.size()];
                        if (uploadQuickEvents(eventList, idArray)) {
                            removeQuickEventsFromDB(idArray);
                        }
                        ZLog.d(TAG, "clearQuickEventsFromDbJob: upload end, i = " + i);
                    }
                    ZLog.d(TAG, "clearQuickEventsFromDbJob, end...");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    mIsClearingQuickEventsDb = false;
                }
            }
        });
    }

    /**
     * 带缓存的、单个普通的快速埋点上报接口
     *
     * @param trackEventQuickSingle 单个事件
     */
    void uploadQuickEventsDirectlyJob(final TrackEventQuick trackEventQuickSingle) {
        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, single.");
        // A null event is dropped on the calling thread. Everything else happens on a worker: the
        // event is sent once, and if the device is offline or the send fails, it is stored in the
        // quick table for a later upload.
        if (trackEventQuickSingle == null) {
            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, single, event is null.");
            return;
        }
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, net error.");
                        // Syncing first means the increment from storeQuickEventsInDb adds to the
                        // real row count. The over-uploadBuffSize check in countQuickEvents then
                        // sees the whole table.
                        syncQuickEventCount();
                        storeQuickEventsInDb(trackEventQuickSingle);
                        return;
                    }
                    // The single-event overload sends through sendEvent rather than
                    // sendMultiEvent. A 400, 413 or 417 reply also counts as ok, so such an event
                    // is dropped rather than stored.
                    boolean uploadOk = uploadQuickEvents(trackEventQuickSingle);
                    if (uploadOk) {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, ok.");
                    } else {
                        syncQuickEventCount();
                        storeQuickEventsInDb(trackEventQuickSingle);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 带缓存的、多个普通的快速埋点上报接口
     *
     * @param trackEventList 待上报事件列表
     */
    void uploadQuickEventsDirectlyJob(final ArrayList<TrackEventQuick> trackEventList) {
        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list.");
        // A null or empty list returns before anything is queued.
        if (trackEventList == null || trackEventList.size() < 1) {
            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list is null.");
            return;
        }
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, net error.");
                        syncQuickEventCount();
                        storeQuickEventsInDb(trackEventList);
                        return;
                    }
                    final int listSize = trackEventList.size();
                    // Slices the list into chunks of 100. 250 events give loop = 3 with slices
                    // [0,100), [100,200) and [200,250); 200 events give a third slice [200,200)
                    // that is empty and skipped.
                    int loop = listSize / BULK_EVENT_UPLOAD_SIZE + 1;
                    ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, listSize = " + listSize + ", count = " + loop);
                    // 分批次上传
                    for (int i = 0; i < loop; i++) {
                        int start = i * BULK_EVENT_UPLOAD_SIZE;
                        // subList 的结束下标不包含在内
                        int end = start + BULK_EVENT_UPLOAD_SIZE;
                        if (end > listSize) {
                            end = listSize;
                        }
                        // subList returns a view backed by trackEventList, so any change
                        // uploadQuickEvents makes to eventList is also a change to trackEventList.
                        List<TrackEventQuick> eventList = trackEventList.subList(start, end);
                        if (eventList.size() < 1) {
                            continue;
                        }
                        // The id array is null because these events were never stored, so no id
                        // needs recording for a delete.
                        final boolean result = uploadQuickEvents(eventList, null);
                        if (!result) {
                            // On failure only this chunk is stored; chunks already sent are not
                            // repeated.
                            syncQuickEventCount();
                            storeQuickEventsInDb(eventList);
                        } else {
                            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, ok, cycle =  " + i);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 直接上传一条h5的文本数据
     *
     * @param h5Value 文本数据
     */
    void uploadH5EventsDirectlyJob(final String h5Value,
                                   final ZMTrackAgent.EventForH5Callback eventForH5Callback) {
        // Reports the HTTP status to the callback from the finally block. The value is 0 when
        // offline, when the value is empty, when the call throws, or when another exception occurs
        // first; otherwise it is the server's code, even for errors. Nothing is stored for retry.
        ZLog.d(TAG, "uploadH5EventsDirectlyJob");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                int resultCode = 0;
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, net error.");
                        return;
                    }
                    if (TextUtils.isEmpty(h5Value)) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, h5Value is empty.");
                        return;
                    }
                    // 另起一个Param.\^为分隔符，获得两个参数
                    // 一个是event_list，一个count_list
                    String[] h5EventArray = h5Value.split("\\^");
                    String event_list = h5Value;
                    String count_list = "{\"5\": 1}";
                    if (h5EventArray.length == 2) {
                        event_list = h5EventArray[0];
                        count_list = h5EventArray[1];
                    }

                    // The body is built from the raw text rather than serialised from event
                    // objects as the other uploads do.
                    final RequestBody reqBody = TrackerRetrofitManager.createReqBodyFromString(event_list);
                    final Call<ResponseBody> call = TrackerRetrofitManager
                            .getInstance()
                            .fetchSendApi()
                            .sendMultiEvent(reqBody, count_list);
                    Response<ResponseBody> response = null;
                    try {
                        // A thrown call leaves the response null, which turns into result code 0
                        // below.
                        response = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventsDirectlyJob onError " + e.toString());
                    }
                    resultCode = response != null
                            ? response.code() : 0;
                    if (resultCode == 200 && ZLog.isDebug()) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, ok.");
                    }
                } catch (Exception e) {
                    ZLog.e(TAG, "uploadH5EventsDirectlyJob, error message: " + e.toString());
                } finally {
                    try {
                        if (eventForH5Callback != null) {
                            ZLog.d(TAG, "uploadH5EventsDirectlyJob, resultCode = " + resultCode);
                            // Exceptions from the callback are caught so they do not escape into
                            // the executor task.
                            eventForH5Callback.onResult(resultCode);
                        }
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventsDirectlyJob, error message: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * 每{uploadTimeInterval}时间进行一次缓存事件压库操作
     */
    private void flushNormalEventsCacheJob() {
        // The empty check runs before the guard, so a call with nothing cached neither sets the
        // flag nor queues a task.
        if (mNormalEventsCache.size() <= 0) {
            ZLog.d(TAG, "flushNormalEventsCacheJob: mNormalEventsCache is empty.");
            return;
        }
        if (mIsClearingNormalEventsCache) {
            ZLog.d(TAG, "flushNormalEventsCacheJob: clearing.");
            return;
        }
        ZLog.d(TAG, "flushNormalEventsCacheJob: ");

        // Set before queuing so that a second call in the meantime returns at the guard above.
        mIsClearingNormalEventsCache = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNormalEventsCache.size() > 0) {
                        ZLog.d(TAG, "flushNormalEventsCacheJob: mNormalEventsCache.size = " + mNormalEventsCache.size());
                        // 防止过程中队列可能有入队数据
                        ArrayList<TrackEvent> eventNormalList = new ArrayList<>(mNormalEventsCache);
                        mNormalEventsCache.clear();
                        // Syncing before storing makes countNormalEvents add to the real row count
                        // rather than to an unloaded 0.
                        syncNormalEventCount();
                        // Events that fail to insert are added back to mNormalEventsCache by
                        // storeNormalEventsInDb, so a later flush retries them.
                        storeNormalEventsInDb(eventNormalList);
                        // Queues an upload right after storing instead of waiting for the next
                        // normal-interval tick. If a drain is already pending, this returns at its
                        // guard.
                        clearNormalEventsFromDbJob();
                        ZLog.d(TAG, "flushNormalEventsCacheJob: end");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    mIsClearingNormalEventsCache = false;
                }
            }
        });
    }

    /**
     * 每{uploadTimeInterval}时间进行一次缓存事件压库操作
     */
    private void flushQuickEventsCacheJob() {
        if (mQuickEventsCache.size() <= 0) {
            ZLog.d(TAG, "flushQuickEventsCacheJob: mQuickEventsCache is empty.");
            return;
        }
        if (mIsClearingQuickEventsCache) {
            ZLog.d(TAG, "flushQuickEventsCacheJob: clearing.");
            return;
        }
        ZLog.d(TAG, "flushQuickEventsCacheJob: ");
        // Quick twin of the normal flush: guard set here, snapshot, clear, sync, store, then queue
        // clearQuickEventsFromDbJob, with the flag reset in finally.
        mIsClearingQuickEventsCache = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mQuickEventsCache.size() > 0) {
                        ZLog.d(TAG, "flushQuickEventsCacheJob: mQuickEventsCache.size = " + mQuickEventsCache.size());
                        // 防止过程中队列可能有入队数据
                        ArrayList<TrackEventQuick> eventQuickList = new ArrayList<>(mQuickEventsCache);
                        mQuickEventsCache.clear();
                        syncQuickEventCount();
                        // Quick events that fail to insert are put back into mQuickEventsCache by
                        // the list overload of storeQuickEventsInDb.
                        storeQuickEventsInDb(eventQuickList);
                        clearQuickEventsFromDbJob();
                        ZLog.d(TAG, "flushQuickEventsCacheJob: end");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    mIsClearingQuickEventsCache = false;
                }
            }
        });
    }

    /**
     * 缓存所有普通事件，如果达到缓存上限，进行压库
     */
    void cacheNormalEvents(TrackEvent trackEvent) {
        // Adds to the memory queue and flushes to the database once the queue holds at least
        // uploadBuffSize events. With the default 8, the eighth event queues a flush; smaller
        // amounts wait for the timer.
        if (trackEvent == null) {
            return;
        }
        ZLog.d(TAG, "cacheNormalEvents: " + trackEvent);
        mNormalEventsCache.add(trackEvent);
        if (mNormalEventsCache.size() >= uploadBuffSize) {
            flushNormalEventsCacheJob();
        }
    }

    /**
     * 缓存所有普通事件，如果达到缓存上限，进行压库
     */
    void cacheNormalEvents(ArrayList<TrackEvent> trackEvents) {
        if (trackEvents == null || trackEvents.size() <= 0) {
            return;
        }
        ZLog.d(TAG, "cacheNormalEvents: list.size = " + trackEvents.size());
        // The size test counts the whole queue, so a single list larger than uploadBuffSize
        // triggers a flush at once.
        mNormalEventsCache.addAll(trackEvents);
        if (mNormalEventsCache.size() >= uploadBuffSize) {
            flushNormalEventsCacheJob();
        }
    }

    /**
     * 清理数据库删除出错的普通埋点ID列表
     */
    private void clearDeleteErrorNormalEventsIds() {
        // Copies, then clears, the set before deleting. removeNormalEventsFromDB adds the ids back
        // if the delete hits no rows, so a persistent failure keeps them queued for the next call.
        if (mDeleteErrorEventIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorNormalEventsIds: ");
            Long[] ids = new Long[mDeleteErrorEventIds.size()];
            mDeleteErrorEventIds.toArray(ids);
            mDeleteErrorEventIds.clear();
            removeNormalEventsFromDB(ids);
        }
    }

    /**
     * 清理数据库删除出错的快速埋点ID列表
     */
    private void clearDeleteErrorQuickEventsIds() {
        // Same copy, clear and delete for the quick set; ids come back through
        // removeQuickEventsFromDB when nothing is deleted.
        if (mDeleteErrorQuickEventIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorQuickEventsIds: ");
            Long[] ids = new Long[mDeleteErrorQuickEventIds.size()];
            mDeleteErrorQuickEventIds.toArray(ids);
            mDeleteErrorQuickEventIds.clear();
            removeQuickEventsFromDB(ids);
        }
    }

    /**
     * 存储单个普通埋点
     */
    private void storeNormalEventsInDb(final TrackEvent trackEvent) {
        // An id above 0 from insertEvent counts as stored. A 0 result, which is also the value
        // left when the insert throws, puts the event back in the memory queue.
        if (trackEvent == null) {
            ZLog.d(TAG, "storeNormalEventsInDb: event is empty.");
            return;
        }
        long resultId = 0;
        try {
            resultId = TrackDatabase.getInstance().getTrackEventDao().insertEvent(trackEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultId > 0) {
            ZLog.d(TAG, "storeNormalEventsInDb: single, insertEvent to db, success. id = " + resultId + trackEvent.mark());
            // countNormalEvents(1) may start a database drain once the counter exceeds
            // uploadBuffSize.
            countNormalEvents(1);
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: single, insertEvent to db, failed." + trackEvent.mark());
            // 入库失败的，重新返回缓存队列中
            // 这里有可能再次入队失败，一般不处理
            mNormalEventsCache.add(trackEvent);
        }
    }

    /**
     * 批量存储普通埋点
     */
    private void storeNormalEventsInDb(final ArrayList<TrackEvent> eventList) {
        // A null or empty list returns without touching the database or the counter.
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "storeNormalEventsInDb: list is empty.");
            return;
        }
        long[] resultIds = null;
        try {
            resultIds = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(eventList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 只在log下面拼接字符串，节省内存
        StringBuilder sb = null;
        // The mark() text is built only in debug mode, so release builds skip this loop entirely.
        if (ZLog.isDebug()) {
            sb = new StringBuilder();
            for (TrackEvent trackEvent : eventList) {
                sb.append(trackEvent.mark()).append('|');
            }
        }
        // Tallies only positive ids, so a batch where some rows were written counts just those
        // rows.
        int count = 0;
        if (resultIds != null && resultIds.length > 0) {
            for (long id : resultIds) {
                if (id > 0) {
                    count++;
                }
            }
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertEvents to db, success, count = " + count + (sb != null ? sb.toString() : ""));
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertEvents to db, failed." + (sb != null ? sb.toString() : ""));
        }
        // The whole batch is re-queued only when no row was written; otherwise only the written
        // rows are added to the counter.
        if (count <= 0) {
            // 入库失败的，重新返回缓存队列中
            // 这里有可能再次入队失败，一般不处理
            mNormalEventsCache.addAll(eventList);
        } else {
            countNormalEvents(count);
        }
    }

    /**
     * 存储单个快速埋点
     */
    private void storeQuickEventsInDb(final TrackEventQuick trackEventQuick) {
        // Single quick insert: an id above 0 calls countQuickEvents(1), and anything else puts the
        // event back into mQuickEventsCache.
        if (trackEventQuick == null) {
            ZLog.d(TAG, "storeNormalEventsInDb: event is empty.");
            return;
        }
        long resultId = 0;
        try {
            resultId = TrackDatabase.getInstance().getTrackEventQuickDao().insertEvent(trackEventQuick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultId > 0) {
            ZLog.d(TAG, "storeQuickEventsInDb: single, insertEvent to db, success. id = " + resultId + trackEventQuick.mark());
            countQuickEvents(1);
        } else {
            ZLog.d(TAG, "storeQuickEventsInDb: single, insertEvent to db, failed." + trackEventQuick.mark());
            // 入库失败的，重新返回缓存队列中
            // 这里有可能再次入队失败，一般不处理
            mQuickEventsCache.add(trackEventQuick);
        }
    }

    /**
     * 批量存储快速埋点
     */
    private void storeQuickEventsInDb(final List<TrackEventQuick> eventQuickList) {
        // Takes a List rather than an ArrayList, so the subList slices from
        // uploadQuickEventsDirectlyJob can be stored directly.
        if (eventQuickList == null || eventQuickList.size() < 1) {
            ZLog.d(TAG, "storeQuickEventsInDb: list is empty.");
            return;
        }
        long[] resultIds = null;
        try {
            resultIds = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(eventQuickList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 只在log下面拼接字符串，节省内存
        StringBuilder sb = null;
        if (ZLog.isDebug()) {
            sb = new StringBuilder();
            for (TrackEventQuick trackEvent : eventQuickList) {
                sb.append(trackEvent.mark()).append('|');
            }
        }
        // As in the normal batch store, only positive ids count, and a count of 0 re-queues every
        // event in the list.
        int count = 0;
        if (resultIds != null && resultIds.length > 0) {
            ZLog.d(TAG, "storeQuickEventsInDb: list, insertQuickEvents to db, success." + (sb != null ? sb.toString() : ""));
            for (long id : resultIds) {
                if (id > 0) {
                    count++;
                }
            }
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertQuickEvents to db, failed." + (sb != null ? sb.toString() : ""));
        }
        if (count <= 0) {
            // 入库失败的，重新返回缓存队列中
            // 这里有可能再次入队失败，一般不处理
            mQuickEventsCache.addAll(eventQuickList);
        } else {
            countQuickEvents(count);
        }
    }

    /**
     * update普通事件数量
     */
    private void countNormalEvents(int eventCount) {
        // Takes a signed delta: positive after inserts, negative after deletes. A negative delta
        // is floored at 0, so a counter of 3 and a delta of −5 gives −2 and then 0.
        mEventCountInDB.addAndGet(eventCount);
        if (eventCount < 0 && mEventCountInDB.get() < 0) {
            mEventCountInDB.set(0);
        }
        // Only growth starts a drain, and only when the counter is above uploadBuffSize. With size
        // 8, going from 8 to 9 calls clearNormalEventsFromDbJob, while reaching exactly 8 does
        // not.
        if (eventCount > 0 && mEventCountInDB.get() > uploadBuffSize) {
            clearNormalEventsFromDbJob();
        }
    }

    /**
     * update快速事件数量
     */
    private void countQuickEvents(int eventCount) {
        // Quick twin: floors at 0 on negative deltas and calls clearQuickEventsFromDbJob when a
        // positive delta lifts the counter above uploadBuffSize.
        mQuickEventCountInDB.addAndGet(eventCount);
        if (eventCount < 0 && mQuickEventCountInDB.get() < 0) {
            mQuickEventCountInDB.set(0);
        }
        if (eventCount > 0 && mQuickEventCountInDB.get() > uploadBuffSize) {
            clearQuickEventsFromDbJob();
        }
    }

    /**
     * 上传普通事件
     * 有成功、可能有批处理
     *
     * @param eventList 普通埋点列表
     * @param idArray   对应的数据库ID数组，用于上传成功后删除
     * @return true, 表示上传成功
     */
    private boolean uploadNormalEvents(@Nullable List<TrackEvent> eventList, @Nullable Long[] idArray) {
        // Sends one batch through sendMultiEvent and reports whether its rows may be deleted. It
        // returns true on HTTP 200 or on a reply that isErrorCodeToBeRemoved accepts. It returns
        // false on an empty list, no network, a failed call or any other exception.
        ZLog.d(TAG, "uploadNormalEvents");
        boolean uploadOk = true;
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "uploadNormalEvents, list is null.");
            uploadOk = false;
            return uploadOk;
        }
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadNormalEvents, net error.");
                uploadOk = false;
                return uploadOk;
            }
            // length is fixed before the loop, which runs while i + removed < length. Each removal
            // shrinks the list by one and adds one to removed, so the bound stays equal to the
            // original size.
            final int length = eventList.size();
            int i = 0;
            String count = null;
            HashMap<String, Integer> typeCount = new HashMap<>();
            Integer value;
            int removed = 0;
            while (i + removed < length) {
                TrackEvent event = eventList.get(i);
                // idArray is indexed by position in the original list (i + removed). Ids of
                // removed events are recorded too, so the array stays aligned with the fetched
                // batch.
                if (idArray != null && event.getId() != null) {
                    idArray[i + removed] = event.getId();
                }
                boolean isNeedContinue = true;
                // The test is size > 1, so a single pending id never filters anything. A removed
                // event is skipped and the index stays on the element that shifts into its slot.
                if (event.getId() != null && mDeleteErrorEventIds.size() > 1) {
                    if (mDeleteErrorEventIds.contains(event.getId())) {
                        eventList.remove(i);
                        removed++;
                        i--;
                        isNeedContinue = false;
                    }
                }
                if (isNeedContinue) {
                    // typeCount maps each track type's string to the number of events of that type
                    // left in the batch. For types 3, 3 and 7 it holds 3→2 and 7→1.
                    String key = String.valueOf(event.getTrackType());
                    if (typeCount.containsKey(key) && (value = typeCount.get(key)) != null) {
                        typeCount.put(key, value + 1);
                    } else {
                        typeCount.put(key, 1);
                    }
                }
                i++;
            }
            try {
                // objToString turns the type counts into the count parameter. If it throws or
                // returns empty, the number of events is sent as text instead, for example "3".
                count = ZMTrackerConfig.getInstance().objToString(typeCount);
            } catch (Exception ignore) {
            }
            if (TextUtils.isEmpty(count)) {
                count = String.valueOf(eventList.size());
            }
            ZLog.i(TAG, "uploadNormalEvents: " + length);
            // The body is built after the filtering above, so removed events are not sent,
            // although their ids are still in idArray.
            RequestBody reqBody = TrackerRetrofitManager.createReqBody(eventList);
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                    .fetchSendApi()
                    .sendMultiEvent(reqBody, count);
            Response<ResponseBody> responseBodyResponse = null;
            try {
                responseBodyResponse = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadNormalEvents onError: " + e.toString());
            }
            // A missing response counts as failure, so the rows stay stored for retry. The null
            // check matters because isErrorCodeToBeRemoved returns true for null.
            if (responseBodyResponse != null && (responseBodyResponse.code() == 200
                    || isErrorCodeToBeRemoved(responseBodyResponse))) {
                uploadOk = true;
            } else {
                uploadOk = false;
            }
            ZLog.d(TAG, "uploadNormalEvents, result = " + uploadOk);
        } catch (Exception e) {
            e.printStackTrace();
            uploadOk = false;
        }
        return uploadOk;
    }

    /**
     * 上传快速事件
     * 有成功、可能有批处理
     *
     * @param eventQuickList 快速埋点列表
     * @param idArray        对应的数据库ID数组，用于上传成功后删除
     * @return true, 表示上传成功
     */
    private boolean uploadQuickEvents(@Nullable List<TrackEventQuick> eventQuickList, @Nullable Long[] idArray) {
        // Quick twin of uploadNormalEvents with the same filtering, type counting and success
        // rule, driven by mDeleteErrorQuickEventIds.
        ZLog.d(TAG, "uploadQuickEvents");
        boolean uploadOk = true;
        if (eventQuickList == null || eventQuickList.size() < 1) {
            ZLog.d(TAG, "uploadQuickEvents, list is null.");
            uploadOk = false;
            return uploadOk;
        }
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadQuickEvents, net error.");
                uploadOk = false;
                return uploadOk;
            }
            final int length = eventQuickList.size();
            int i = 0;
            String count = null;
            HashMap<String, Integer> typeCount = new HashMap<>();
            Integer value;
            int removed = 0;
            while (i + removed < length) {
                TrackEventQuick event = eventQuickList.get(i);
                if (idArray != null && event.getId() != null) {
                    idArray[i + removed] = event.getId();
                }
                boolean isNeedContinue = true;
                // As in the normal loop, events are filtered only when more than one failed-delete
                // id is pending, and the index stays on the element that moves into the freed
                // slot.
                if (event.getId() != null && mDeleteErrorQuickEventIds.size() > 1) {
                    if (mDeleteErrorQuickEventIds.contains(event.getId())) {
                        eventQuickList.remove(i);
                        removed++;
                        i--;
                        isNeedContinue = false;
                    }
                }
                if (isNeedContinue) {
                    String key = String.valueOf(event.getTrackType());
                    if (typeCount.containsKey(key) && (value = typeCount.get(key)) != null) {
                        typeCount.put(key, value + 1);
                    } else {
                        typeCount.put(key, 1);
                    }
                }
                i++;
            }
            try {
                count = ZMTrackerConfig.getInstance().objToString(typeCount);
            } catch (Exception ignore) {
            }
            if (TextUtils.isEmpty(count)) {
                count = String.valueOf(eventQuickList.size());
            }
            ZLog.i(TAG, "uploadQuickEvents: " + length);
            // The (Object) cast decides which createReqBody overload Java picks for this list; the
            // other quick paths call createReqBodyQuick instead.
            RequestBody reqBody = TrackerRetrofitManager.createReqBody((Object) eventQuickList);
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                    .fetchSendApi()
                    .sendMultiEvent(reqBody, count);
            Response<ResponseBody> responseBodyResponse = null;
            try {
                responseBodyResponse = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadQuickEvents onError: " + e.toString());
            }
            if (responseBodyResponse != null && (responseBodyResponse.code() == 200
                    || isErrorCodeToBeRemoved(responseBodyResponse))) {
                uploadOk = true;
            } else {
                uploadOk = false;
            }
            ZLog.d(TAG, "uploadQuickEvents, result = " + uploadOk);
        } catch (Exception e) {
            e.printStackTrace();
            uploadOk = false;
        }
        return uploadOk;
    }

    /**
     * 上传单个快速事件
     *
     * @param eventQuick 快速埋点
     * @return true, 表示上传成功
     */
    private boolean uploadQuickEvents(@Nullable TrackEventQuick eventQuick) {
        // No id handling is needed because the caller has not stored this event.
        ZLog.d(TAG, "uploadQuickEvents");
        boolean uploadOk = true;
        if (eventQuick == null) {
            ZLog.d(TAG, "uploadQuickEvents, event is null.");
            uploadOk = false;
            return uploadOk;
        }
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadQuickEvents, net error.");
                uploadOk = false;
                return uploadOk;
            }
            // The count parameter is a one-entry JSON object mapping this event's track type to 1;
            // for example, type 4 gives {"4": 1}.
            String count = "{\"" + eventQuick.getTrackType() + "\": 1}";
            RequestBody reqBody = TrackerRetrofitManager.createReqBody(eventQuick);
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                    .fetchSendApi()
                    .sendEvent(reqBody, count);
            Response<ResponseBody> responseBodyResponse = null;
            try {
                responseBodyResponse = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadQuickEvents, single event, onError " + e.toString());
            }
            if (responseBodyResponse != null && (responseBodyResponse.code() == 200
                    || isErrorCodeToBeRemoved(responseBodyResponse))) {
                uploadOk = true;
            } else {
                uploadOk = false;
            }
            ZLog.d(TAG, "uploadQuickEvents, single event, result = " + uploadOk);
        } catch (Exception e) {
            e.printStackTrace();
            uploadOk = false;
        }
        return uploadOk;
    }

    /**
     * 删除指定的事件
     *
     * @param idArray 批量id
     */
    private void removeNormalEventsFromDB(@Nullable Long[] idArray) {
        // Array overload used after drains. It deletes by id and adjusts the counter without
        // syncing first, and a result of 0 rows, whether from a throw or from no match, puts every
        // id into mDeleteErrorEventIds for a later retry.
        ZLog.d(TAG, "removeNormalEventsFromDB.");
        if (idArray == null || idArray.length < 1) {
            ZLog.d(TAG, "removeNormalEventsFromDB, ids are null.");
            return;
        }
        int rows = 0;
        try {
            rows = TrackDatabase.getInstance()
                    .getTrackEventDao()
                    .deleteTrackEventsByIds(idArray);
        } catch (Exception e) {
            ZLog.e(TAG, "removeNormalEventsFromDB onError " + e.getLocalizedMessage());
        }
        if (ZLog.isDebug()) {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, "
                    + (rows > 0 ? "success." : "failed.")
                    + " idArray = " + Arrays.toString(idArray));
        }
        // Only a delete that hits no rows records the ids; a partial delete just subtracts the
        // rows it removed.
        if (rows <= 0) {
            Collections.addAll(mDeleteErrorEventIds, idArray);
        } else {
            // Passing the negative row count through countNormalEvents floors the counter at 0,
            // and because the delta is negative it never starts another drain.
            countNormalEvents(-rows);
        }
    }

    /**
     * 删除指定的事件
     *
     * @param idArray 批量id
     */
    private void removeQuickEventsFromDB(@Nullable Long[] idArray) {
        // Quick twin: deletes through the quick DAO and, on zero rows, adds the ids to
        // mDeleteErrorQuickEventIds.
        ZLog.d(TAG, "removeQuickEventsFromDB.");
        if (idArray == null || idArray.length < 1) {
            ZLog.d(TAG, "removeQuickEventsFromDB, ids are null.");
            return;
        }
        int rows = 0;
        try {
            rows = TrackDatabase.getInstance()
                    .getTrackEventQuickDao()
                    .deleteTrackEventsByIds(idArray);
        } catch (Exception e) {
            ZLog.e(TAG, "removeQuickEventsFromDB onError " + e.getLocalizedMessage());
        }
        if (ZLog.isDebug()) {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, "
                    + (rows > 0 ? "success." : "failed.")
                    + " idArray = " + Arrays.toString(idArray));
        }
        if (rows <= 0) {
            Collections.addAll(mDeleteErrorQuickEventIds, idArray);
        } else {
            countQuickEvents(-rows);
        }
    }

    /**
     * 上传过程中缓存的事件进入数据库 begin
     */

    /**
     * clear在上传过程中的缓存列表
     */
    private void clearCacheList() {
        // Runs when an upload ends. It moves the events that insert diverted to the cache during
        // the upload into the table, then lets countReadyUpload decide whether another upload is
        // due.
        ZLog.d(TAG, "clearCacheList");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNormalEventsCache.size() > 0) {
                        ZLog.d(TAG, "clearCacheList: mEventsWhenUploading.size = " + mNormalEventsCache.size());
                        // Synced before the insert so that the addAndGet below builds on the real
                        // row count.
                        syncNormalEventCount();
                        // 防止过程中队列可能有入队数据
                        ArrayList<TrackEvent> eventList = new ArrayList<>(mNormalEventsCache);
                        mNormalEventsCache.clear();
                        long[] resultIds = null;
                        try {
                            resultIds = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(eventList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 只在log下面拼接字符串，节省内存
                        StringBuilder sb = null;
                        if (ZLog.isDebug()) {
                            sb = new StringBuilder();
                            for (TrackEvent trackEvent : eventList) {
                                sb.append(trackEvent.mark()).append('|');
                            }
                        }
                        if (resultIds != null && resultIds.length > 0) {
                            ZLog.d(TAG, "clearCacheList: insert cache events to db, success. count = "
                                    + resultIds.length + ", " + (sb != null ? sb.toString() : ""));
                            // Adds resultIds.length to the counter directly rather than through
                            // countNormalEvents, so the trigger here is the >= test in
                            // countReadyUpload.
                            mEventCountInDB.addAndGet(resultIds.length);
                            // countReadyUpload can call uploadEvents on this worker thread; when
                            // that upload ends it schedules this method again. The chain stops
                            // when the cache is empty or the counter falls below uploadBuffSize.
                            countReadyUpload(false);
                        } else {
                            ZLog.d(TAG, "clearCacheList: insert cache events to db, failed."
                                    + (sb != null ? sb.toString() : ""));
                            // On failure the whole snapshot goes back to the cache for a later
                            // flush.
                            mNormalEventsCache.addAll(eventList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * clear在上传过程中的缓存列表
     */
    private void clearQuickCacheList() {
        // Quick twin of clearCacheList, run when uploadingQuick is switched off.
        ZLog.d(TAG, "clearQuickCacheList");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mQuickEventsCache.size() > 0) {
                        ZLog.d(TAG, "clearQuickCacheList: mQuickEventsWhenUploading.size = " + mQuickEventsCache.size());
                        syncQuickEventCount();
                        // 防止过程中队列可能有入队数据
                        ArrayList<TrackEventQuick> eventList = new ArrayList<>(mQuickEventsCache);
                        mQuickEventsCache.clear();
                        long[] resultIds = null;
                        try {
                            resultIds = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(eventList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 只在log下面拼接字符串，节省内存
                        StringBuilder sb = null;
                        if (ZLog.isDebug()) {
                            sb = new StringBuilder();
                            for (TrackEventQuick trackEvent : eventList) {
                                sb.append(trackEvent.mark()).append('|');
                            }
                        }
                        if (resultIds != null && resultIds.length > 0) {
                            ZLog.d(TAG, "clearQuickCacheList: insert cache quick events to db, success. count = "
                                    + resultIds.length + ", " + (sb != null ? sb.toString() : ""));
                            mQuickEventCountInDB.addAndGet(resultIds.length);
                            // May call uploadEventsQuick on this worker, which in turn schedules
                            // clearQuickCacheList again when it finishes.
                            countReadyUpload(true);
                        } else {
                            ZLog.d(TAG, "clearCacheList: insert cache quick events to db, failed."
                                    + (sb != null ? sb.toString() : ""));
                            mQuickEventsCache.addAll(eventList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 上传过程中缓存的事件进入数据库 end
     */

    /**
     * 强制更新eventCount
     */
    void forceSyncDbCount() {
        // Recounts both tables in one worker task. There is no try/catch here, but each sync
        // method catches its own exceptions.
        ZLog.d(TAG, "forceSyncDbCount: ");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                mIsEventCountSynced.set(false);
                syncNormalEventCount();
                mIsQuickEventCountSynced.set(false);
                syncQuickEventCount();
            }
        });
    }

    /**
     * 同步普通事件数值，只需要同步一次
     */
    private void syncNormalEventCount() {
        // Returns without a query once synced. The first call after init, or after a forced
        // resync, reads the table's row count and replaces any increments applied before it.
        if (mIsEventCountSynced.get()) {
            return;
        }
        try {
            ZLog.d(TAG, "syncEventCount: ");
            int count = TrackDatabase.getInstance()
                    .getTrackEventDao()
                    .fetchDBRowNumber();
            // A negative count is ignored and leaves the flag false, so the next caller queries
            // again.
            if (count >= 0) {
                ZLog.d(TAG, "syncEventCount: count = " + count);
                mIsEventCountSynced.set(true);
                mEventCountInDB.set(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步快速事件数值，只需要同步一次
     */
    private void syncQuickEventCount() {
        // Quick twin: queries the quick table's row count once and sets mIsQuickEventCountSynced
        // only for a count of 0 or more.
        if (mIsQuickEventCountSynced.get()) {
            return;
        }
        try {
            ZLog.d(TAG, "syncQuickEventCount: ");
            int count = TrackDatabase.getInstance()
                    .getTrackEventQuickDao()
                    .fetchDBRowNumber();
            if (count >= 0) {
                ZLog.d(TAG, "syncQuickEventCount: count = " + count);
                mIsQuickEventCountSynced.set(true);
                mQuickEventCountInDB.set(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过变更事件数，判断是否开始上传
     */
    private void countReadyUpload(boolean quickEvent) {
        // Uses >= where countNormalEvents uses >, so with uploadBuffSize 8 a counter of exactly 8
        // uploads here. Each caller in this class calls it from inside an asyncExecute task, and
        // the upload runs synchronously on that thread.
        try {
            if (quickEvent) {
                if (mQuickEventCountInDB.get() >= uploadBuffSize) {
                    ZLog.d(TAG, "countReadyUpload: quick event.");
                    uploadEventsQuick();
                }
            } else {
                if (mEventCountInDB.get() >= uploadBuffSize) {
                    ZLog.d(TAG, "countReadyUpload: normal event.");
                    uploadEvents();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间间隔到时，缓存进入数据库
     */
    private void timeReadyUploadQuick() {
        // Calls uploadEventsQuick with its exceptions caught and printed.
        try {
            uploadEventsQuick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间间隔到时，缓存进入数据库
     */
    private void timeReadyUpload() {
        // Calls uploadEvents with its exceptions caught and printed.
        try {
            uploadEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * insert to db, and check count
     */
    public void insert(final TrackEvent event) {
        // Public entry that writes one event straight to the table. While an upload is running,
        // the event only goes to the memory queue, and clearCacheList writes it once the upload
        // ends.
        ZLog.d(TAG, "insert: single");
        if (event == null) {
            ZLog.d(TAG, "insert: single, event is null.");
            return;
        }
        if (uploading) {
            ZLog.d(TAG, "insert: single, uploading." + event.mark());
            // 正在上传时，先添加到缓存中，上传后再入库
            // 同时把数据记录
            mNormalEventsCache.add(event);
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Synced before inserting so the increment below adds to the real row count. A
                    // failed insert (id 0 or an exception) puts the event in the memory queue for
                    // the next flush.
                    syncNormalEventCount();
                    long resultId = 0;
                    try {
                        resultId = TrackDatabase.getInstance().getTrackEventDao().insertEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resultId > 0) {
                        ZLog.d(TAG, "insert: single, insertEvent to db, success. id = " + resultId + event.mark());
                        // Increments directly instead of through countNormalEvents, so the trigger
                        // is countReadyUpload, which uploads one batch of up to 100 synchronously
                        // on this worker.
                        mEventCountInDB.incrementAndGet();
                        countReadyUpload(false);
                    } else {
                        ZLog.d(TAG, "insert: single, insertEvent to db, failed." + event.mark());
                        mNormalEventsCache.add(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * insert quick to db, and check count
     */
    private void insertQuick(final TrackEventQuick trackEventQuick) {
        // Used by uploadQuickEventDirectly when the device is offline or a send fails. Same flow
        // as insert, but for the quick table and uploadingQuick.
        ZLog.d(TAG, "insertQuick: single.");
        if (trackEventQuick == null) {
            ZLog.d(TAG, "insertQuick: single, event is null.");
            return;
        }
        if (uploadingQuick) {
            ZLog.d(TAG, "insertQuick: single, uploading." + trackEventQuick.mark());
            // 正在上传时，先添加到缓存中，上传后再入库
            // 同时把数据记录
            mQuickEventsCache.add(trackEventQuick);
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Synced first so that the incrementAndGet below adds to the loaded quick row
                    // count.
                    syncQuickEventCount();
                    long quickResultId = 0;
                    try {
                        quickResultId = TrackDatabase.getInstance().getTrackEventQuickDao().insertEvent(trackEventQuick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (quickResultId > 0) {
                        ZLog.d(TAG, "insertQuick: single, insertQuickEvent to db, success." + "id = "
                                + quickResultId + trackEventQuick.mark());
                        mQuickEventCountInDB.incrementAndGet();
                        countReadyUpload(true);
                    } else {
                        ZLog.d(TAG, "insertQuick: single, insertQuickEvent to db, failed." + trackEventQuick.mark());
                        mQuickEventsCache.add(trackEventQuick);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * insert list to db, and check count
     */
    void insert(final ArrayList<TrackEvent> eventList) {
        // A null or empty list returns at once. While uploading, the list only goes to the memory
        // queue, and otherwise a worker inserts it in one batch.
        ZLog.d(TAG, "insert: list.");
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "insert: list is empty.");
            return;
        }
        if (uploading) {
            if (ZLog.isDebug()) {
                StringBuilder builder = new StringBuilder();
                for (TrackEvent trackEvent : eventList) {
                    builder.append(trackEvent.mark()).append('|');
                }
                ZLog.d(TAG, "insert: list, uploading. size = " + eventList.size() + ", events: " + builder.toString());
            }
            // 正在上传时，先添加到缓存中，上传后再入库
            // 同时把数据记录
            mNormalEventsCache.addAll(eventList);
            return;
        }
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    syncNormalEventCount();
                    long[] resultIds = null;
                    try {
                        resultIds = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(eventList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 只在log下面拼接字符串，节省内存
                    StringBuilder builder = null;
                    if (ZLog.isDebug()) {
                        builder = new StringBuilder();
                        for (TrackEvent trackEvent : eventList) {
                            builder.append(trackEvent.mark()).append('|');
                        }
                    }
                    boolean insertOk = false;
                    int insertCount = 0;
                    // insertOk becomes true if resultIds has any entry, even ids of 0, so only a
                    // null or empty result sends the list back to the memory queue; the counter
                    // adds only positive ids.
                    if (resultIds != null && resultIds.length > 0) {
                        insertOk = true;
                        ZLog.d(TAG, "insert: list, insertEvents to db, success."
                                + (builder != null ? builder.toString() : ""));
                        for (long id : resultIds) {
                            if (id > 0) {
                                insertCount++;
                            }
                        }
                        mEventCountInDB.addAndGet(insertCount);
                        countReadyUpload(false);
                    } else {
                        ZLog.d(TAG, "insert: list, insertEvents to db, failed."
                                + (builder != null ? builder.toString() : ""));
                    }
                    if (!insertOk) {
                        mNormalEventsCache.addAll(eventList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * insert list to db, and check count
     */
    private void insertQuick(final ArrayList<TrackEventQuick> eventQuickList) {
        // Quick twin of the list insert, diverting to mQuickEventsCache while uploadingQuick is
        // set.
        ZLog.d(TAG, "insertQuick: list.");
        if (eventQuickList == null || eventQuickList.size() < 1) {
            ZLog.d(TAG, "insertQuick: list is empty.");
            return;
        }
        if (uploadingQuick) {
            if (ZLog.isDebug()) {
                StringBuilder builder = new StringBuilder();
                for (TrackEventQuick trackEvent : eventQuickList) {
                    builder.append(trackEvent.mark()).append('|');
                }
                ZLog.d(TAG, "insertQuick: list, uploadingQuick. size = " + eventQuickList.size() + ", events: " + builder.toString());
            }
            // 正在上传时，先添加到缓存中，上传后再入库
            // 同时把数据记录
            mQuickEventsCache.addAll(eventQuickList);
            return;
        }
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Synced before the batch insert so that addAndGet below starts from the
                    // stored quick row count.
                    syncQuickEventCount();
                    long[] resultIds = null;
                    try {
                        resultIds = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(eventQuickList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 只在log下面拼接字符串，节省内存
                    StringBuilder builder = null;
                    if (ZLog.isDebug()) {
                        builder = new StringBuilder();
                        for (TrackEventQuick trackEvent : eventQuickList) {
                            builder.append(trackEvent.mark()).append('|');
                        }
                    }
                    boolean insertOk = false;
                    int insertCount = 0;
                    if (resultIds != null && resultIds.length > 0) {
                        insertOk = true;
                        ZLog.d(TAG, "insertQuick: list, insertQuickEvents to db, success."
                                + (builder != null ? builder.toString() : ""));
                        for (long id : resultIds) {
                            if (id > 0) {
                                insertCount++;
                            }
                        }
                        mQuickEventCountInDB.addAndGet(insertCount);
                        countReadyUpload(true);
                    } else {
                        ZLog.d(TAG, "insertQuick: list, insertQuickEvents to db, failed."
                                + (builder != null ? builder.toString() : ""));
                    }
                    if (!insertOk) {
                        mQuickEventsCache.addAll(eventQuickList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 需要查询100条按照慢速队列进行处理
     */
    private void uploadEvents() {
        // Uploads one batch of up to 100 normal rows synchronously on the caller's thread.
        // uploading stays true during the send, so concurrent insert calls go to the memory queue.
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                return;
            }

            // Returns if another upload holds the flag; the trigger that led here is not retried.
            if (uploading) {
                ZLog.d(TAG, "uploadEvents, uploading...");
                return;
            }
            // Retries failed deletes before fetching. The Collection overload copies and clears
            // mDeleteErrorEventIds and adds the ids back on failure.
            if (mDeleteErrorEventIds.size() > 0) {
                removeNormalEventsFromDB(mDeleteErrorEventIds);
            }
            List<TrackEvent> eventList = TrackDatabase.getInstance()
                    .getTrackEventDao()
                    .fetchEventsFromDB(BULK_EVENT_UPLOAD_SIZE);

            int size = eventList.size();
            if (size < 1) {
                return;
            }

            // A batch larger than ERROR_MAX_COUNT deletes every row in the table and zeroes the
            // counter without uploading anything.
            if (size > ERROR_MAX_COUNT) {
                ZLog.d(TAG, "uploadEvents, ERROR_MAX_COUNT, clear");
                TrackDatabase.getInstance()
                        .getTrackEventDao()
                        .deleteAll();
                mEventCountInDB.set(0);
                return;
            }

            // 开始进行上传
            setUploading(true);

            boolean uploadOk = false;

            // Collects every fetched id, including those of events filtered out below. After a
            // successful send the list goes to removeNormalEventsFromDB, which clears it as well.
            ArrayList<Long> idArray = new ArrayList<>(size);

            String count = null;
            HashMap<String, Integer> typeCount = new HashMap<>();
            Integer value;
            for (Iterator<TrackEvent> iterator = eventList.iterator(); iterator.hasNext(); ) {
                TrackEvent event = iterator.next();
                idArray.add(event.getId());
                boolean isNeedContinue = true;
                // Same more-than-one-pending-id rule as uploadNormalEvents, so a single pending
                // failed delete filters nothing.
                if (event.getId() != null && mDeleteErrorEventIds.size() > 1) {
                    if (mDeleteErrorEventIds.contains(event.getId())) {
                        // This removes through the iterator, so the loop continues over the
                        // remaining events.
                        iterator.remove();
                        isNeedContinue = false;
                    }
                }
                if (isNeedContinue) {
                    String key = String.valueOf(event.getTrackType());
                    if (typeCount.containsKey(key) && (value = typeCount.get(key)) != null) {
                        typeCount.put(key, value + 1);
                    } else {
                        typeCount.put(key, 1);
                    }
                }
            }
            ZLog.i(TAG, "uploadEvents slow " + eventList.size());

            RequestBody reqBody = TrackerRetrofitManager.createReqBody(eventList);
            Response<ResponseBody> responseBodyResponse = null;

            try {
                count = ZMTrackerConfig.getInstance().objToString(typeCount);
            } catch (Exception ignore) {

            }
            // Falls back to the filtered batch size as text when the type counts could not be
            // turned into a string.
            if (TextUtils.isEmpty(count)) {
                count = String.valueOf(eventList.size());
            }

            Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                    .fetchSendApi()
                    .sendMultiEvent(reqBody, count);

            try {
                responseBodyResponse = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadEvents onError: " + e.toString());
            }

            // Only a 200 logs OK, while 400, 413 and 417 also count as done and lead to the
            // delete.
            if (responseBodyResponse != null && (responseBodyResponse.code() == 200
                    || isErrorCodeToBeRemoved(responseBodyResponse))) {
                uploadOk = true;
                if (ZLog.isDebug() && responseBodyResponse.code() == 200) {
                    ZLog.d(TAG, "uploadEvents, OK.");
                }
            } else {
                uploadOk = false;
            }

            if (uploadOk) {
                // Deleting with the full id list also removes rows that were left out of the body
                // because their ids were pending a retried delete.
                removeNormalEventsFromDB(idArray);
            }

            // setUploading(false) queues clearCacheList to write the events diverted during the
            // upload. The catch path below does the same, so the flag is also released on
            // exceptions.
            setUploading(false);
        } catch (Exception e) {
            e.printStackTrace();
            setUploading(false);
        }
    }

    /**
     * 快速上传
     * 需要查询100条按照快速队列进行处理
     */
    private void uploadEventsQuick() {
        // Quick-table twin of uploadEvents. It builds the body with createReqBodyQuick and uses
        // the quick DAO, counter, failed-delete set and uploadingQuick.
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                return;
            }
            if (uploadingQuick) {
                ZLog.d(TAG, "uploadEventsQuick, uploading...");
                return;
            }
            if (mDeleteErrorQuickEventIds.size() > 0) {
                removeQuickEventsFromDB(mDeleteErrorQuickEventIds);
            }
            List<TrackEventQuick> eventQuickList = TrackDatabase.getInstance()
                    .getTrackEventQuickDao()
                    .fetchEventsFromDB(BULK_EVENT_UPLOAD_SIZE);

            int eventSize = eventQuickList.size();

            if (eventSize == 0) {
                return;
            }

            // Oversized batches clear the whole quick table and zero mQuickEventCountInDB, with no
            // upload.
            if (eventSize > ERROR_MAX_COUNT) {
                ZLog.d(TAG, "uploadEventsQuick, ERROR_MAX_COUNT, clear");
                TrackDatabase.getInstance()
                        .getTrackEventQuickDao()
                        .deleteAll();
                mQuickEventCountInDB.set(0);
                return;
            }

            // 开始进行上传
            setUploadingQuick(true);

            boolean uploadOk = false;

            ArrayList<Long> idArray = new ArrayList<>(eventSize);

            String count = null;
            HashMap<String, Integer> typeCount = new HashMap<>();
            Integer value;
            for (Iterator<TrackEventQuick> iterator = eventQuickList.iterator(); iterator.hasNext(); ) {
                TrackEventQuick event = iterator.next();
                idArray.add(event.getId());
                boolean isNeedContinue = true;
                if (event.getId() != null && mDeleteErrorQuickEventIds.size() > 1) {
                    if (mDeleteErrorQuickEventIds.contains(event.getId())) {
                        iterator.remove();
                        isNeedContinue = false;
                    }
                }
                if (isNeedContinue) {
                    String key = String.valueOf(event.getTrackType());
                    if (typeCount.containsKey(key) && (value = typeCount.get(key)) != null) {
                        typeCount.put(key, value + 1);
                    } else {
                        typeCount.put(key, 1);
                    }
                }
            }

            ZLog.i(TAG, "uploadEventsQuick quick " + eventQuickList.size());

            RequestBody reqBody = TrackerRetrofitManager.createReqBodyQuick(eventQuickList);
            Response<ResponseBody> responseBodyResponse = null;

            try {
                count = ZMTrackerConfig.getInstance().objToString(typeCount);
            } catch (Exception ignore) {

            }
            if (TextUtils.isEmpty(count)) {
                count = String.valueOf(eventQuickList.size());
            }

            Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                    .fetchSendApi()
                    .sendMultiEvent(reqBody, count);

            try {
                responseBodyResponse = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadEventsQuick onError: " + e.toString());
            }

            if (responseBodyResponse != null && (responseBodyResponse.code() == 200
                    || isErrorCodeToBeRemoved(responseBodyResponse))) {
                uploadOk = true;
                if (ZLog.isDebug() && responseBodyResponse.code() == 200) {
                    ZLog.d(TAG, "uploadEventsQuick, OK.");
                }
            } else {
                uploadOk = false;
            }

            if (uploadOk) {
                // The full id list, including ids of filtered events, is deleted after a 200 or a
                // deletable error code.
                removeQuickEventsFromDB(idArray);
            }

            // Releases uploadingQuick and queues clearQuickCacheList for quick events cached
            // during the upload.
            setUploadingQuick(false);
        } catch (Exception e) {
            e.printStackTrace();
            setUploadingQuick(false);
        }
    }

    /**
     * 当APP进入后台时，上传埋点
     */
    void uploadAllEventsAfterToBackground() {
        // Flushes both caches and drains both tables without waiting for a timer tick. Each flush
        // also queues its own drain after storing, and the in-progress guards drop a duplicate
        // call while one is pending.
        flushNormalEventsCacheJob();
        flushQuickEventsCacheJob();
        clearNormalEventsFromDbJob();
        clearQuickEventsFromDbJob();
    }

    /**
     * 判断错误码是否可以删除
     */
    public static boolean isErrorCodeToBeRemoved(Response responseBodyResponse) {
        // Decides whether a failed reply should still let the rows be deleted. It returns true for
        // null, 400, 413 and 417 and false for any other code, 200 included, so callers test 200
        // separately.
        ZLog.d(TAG, "isErrorCodeToBeRemoved");
        boolean isRemoveErrorCode = true;
        if (responseBodyResponse == null) {
            return isRemoveErrorCode;
        }

        String msg = null;

        try {
            // Reading errorBody() consumes it. When the reply has no error body, the call throws,
            // the empty catch swallows it and msg stays null.
            msg = responseBodyResponse.errorBody().string();
        } catch (Exception e) {
        }

        // 服务端返回400\413\417，才删除数据
        int errorCode = responseBodyResponse.code();
        ZLog.d(TAG, "errorCode = " + errorCode);
        // Only 400 and 417 with a non-empty body pass the server's message to
        // toastErrorMessageFAT; a 413 is deleted without a message.
        if ((errorCode == 417 || errorCode == 400) && !TextUtils.isEmpty(msg)) {
            ZLog.d(TAG, "toastErrorMessageFAT, message: " + msg);
            ZMTrackerConfig.getInstance().toastErrorMessageFAT(msg);
        }

        if (errorCode != 400 && errorCode != 413 && errorCode != 417) {
            isRemoveErrorCode = false;
        }
        return isRemoveErrorCode;
    }

    /**
     * 删除指定的事件
     *
     * @param idArray 批量id
     */
    private void removeNormalEventsFromDB(@Nullable Collection<Long> idArray) {
        // Collection overload used by uploadEvents. It syncs the count first, then copies the ids
        // and clears the passed collection; when that collection is mDeleteErrorEventIds, the
        // retry set is emptied before the delete.
        ZLog.d(TAG, "removeNormalEventsFromDB.");
        if (idArray == null || idArray.size() < 1) {
            ZLog.d(TAG, "removeNormalEventsFromDB, ids are null.");
            return;
        }

        syncNormalEventCount();
        Long[] ids = new Long[idArray.size()];
        idArray.toArray(ids);
        idArray.clear();
        int rows = 0;

        try {
            rows = TrackDatabase.getInstance()
                    .getTrackEventDao()
                    .deleteTrackEventsByIds(ids);
        } catch (Exception e) {
            ZLog.e(TAG, "removeNormalEventsFromDB onError " + e.getLocalizedMessage());
        }

        if (rows > 0) {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, success, rows = " + rows + ",idArray = " + Arrays.toString(ids));
            // Adjusts the counter directly rather than through countNormalEvents, with the same
            // floor at 0.
            mEventCountInDB.addAndGet(-rows);
            if (mEventCountInDB.get() < 0) {
                mEventCountInDB.set(0);
            }
        } else {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, failed.,idArray = " + Arrays.toString(ids));
            // Failed ids go back into the retry set, including when the set itself was the
            // argument, so they are tried again before the next batch.
            Collections.addAll(mDeleteErrorEventIds, ids);
        }
    }

    /**
     * 删除指定的事件
     *
     * @param idArray 批量id
     */
    private void removeQuickEventsFromDB(@Nullable Collection<Long> idArray) {
        // Quick twin of the Collection overload: it syncs, copies, clears the argument, deletes,
        // then either lowers mQuickEventCountInDB or refills mDeleteErrorQuickEventIds.
        ZLog.d(TAG, "removeQuickEventsFromDB.");
        if (idArray == null || idArray.size() < 1) {
            ZLog.d(TAG, "removeQuickEventsFromDB, ids are null.");
            return;
        }

        syncQuickEventCount();
        Long[] ids = new Long[idArray.size()];
        idArray.toArray(ids);
        idArray.clear();
        int rows = 0;

        try {
            rows = TrackDatabase.getInstance()
                    .getTrackEventQuickDao()
                    .deleteTrackEventsByIds(ids);
        } catch (Exception e) {
            ZLog.e(TAG, "removeQuickEventsFromDB onError " + e.getLocalizedMessage());
        }

        if (rows > 0) {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, success, rows = " + rows + ",idArray = " + Arrays.toString(ids));
            mQuickEventCountInDB.addAndGet(-rows);
            if (mQuickEventCountInDB.get() < 0) {
                mQuickEventCountInDB.set(0);
            }
        } else {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, failed.,idArray = " + Arrays.toString(ids));
            Collections.addAll(mDeleteErrorQuickEventIds, ids);
        }
    }

    /**
     * 直接把一个Event通过异步线程进行上传，不经过数据库，快速通道
     *
     * @param eventQuick 埋点事件
     */
    void uploadQuickEventDirectly(final TrackEventQuick eventQuick) {
        // Sends one quick event with sendEvent and a createReqBodyQuick body. Offline, a thrown
        // call or a non-deletable error code sends it to insertQuick, while 200, 400, 413 and 417
        // drop it.
        ZLog.d(TAG, "uploadQuickEventDirectly, single.");
        if (eventQuick == null) {
            ZLog.d(TAG, "uploadQuickEventDirectly, single, event is null.");
            return;
        }
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventDirectly, net error.");
                        // insertQuick queues its own asyncExecute task, so this worker returns at
                        // once.
                        insertQuick(eventQuick);
                        return;
                    }
                    String count = "{\"" + eventQuick.getTrackType() + "\": 1}";
                    RequestBody reqBody = TrackerRetrofitManager.createReqBodyQuick(eventQuick);
                    final Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                            .fetchSendApi()
                            .sendEvent(reqBody, count);
                    Response<ResponseBody> responseBodyResponse = null;
                    try {
                        responseBodyResponse = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadEventsQuickDirectly, single event, onError " + e.toString());
                    }
                    boolean needCache;
                    // A null response is checked first and treated as failure, since
                    // isErrorCodeToBeRemoved would return true for null.
                    if (responseBodyResponse == null) {
                        needCache = true;
                    } else if (responseBodyResponse.code() == 200) {
                        needCache = false;
                        ZLog.d(TAG, "uploadQuickEventDirectly, ok.");
                    } else {
                        needCache = !isErrorCodeToBeRemoved(responseBodyResponse);
                    }
                    if (needCache) {
                        // 上传失败，存储到数据库中
                        insertQuick(eventQuick);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 直接把若干个Event通过异步线程进行上传，不经过数据库，快速通道
     *
     * @param eventQuickList 埋点事件
     */
    void uploadQuickEventDirectly(final ArrayList<TrackEventQuick> eventQuickList) {
        // A null or empty list returns before anything is queued. Offline, the whole list goes to
        // insertQuick; otherwise it is sent in slices of 100.
        ZLog.d(TAG, "uploadQuickEventDirectly, list.");
        if (eventQuickList == null || eventQuickList.size() < 1) {
            ZLog.d(TAG, "uploadQuickEventDirectly, list is null.");
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventDirectly, list, net error.");
                        insertQuick(eventQuickList);
                        return;
                    }

                    final int listSize = eventQuickList.size();
                    // Slices with inclusive end indexes. For 250 events, loop = 3 with ranges
                    // 0..99, 100..199 and 200..249; for 200 events the third range is 200..199,
                    // the while loop adds nothing and the empty batch is skipped.
                    int loop = listSize / BULK_EVENT_UPLOAD_SIZE + 1;
                    ZLog.d(TAG, "uploadQuickEventDirectly, list, listSize = " + listSize + ", count = " + loop);
                    // 分批次上传
                    for (int i = 0; i < loop; i++) {
                        int start = i * BULK_EVENT_UPLOAD_SIZE;
                        int end = start + BULK_EVENT_UPLOAD_SIZE - 1;
                        if (end >= listSize) {
                            end = listSize - 1;
                        }
                        // Each slice is copied into a new list and counted by track type, so the
                        // caller's list is not modified and a failed slice can be stored on its
                        // own.
                        ArrayList<TrackEventQuick> deputyList = new ArrayList<>();
                        HashMap<String, Integer> deputyTypeCount = new HashMap<>();
                        while (start <= end) {
                            TrackEventQuick eventQuick = eventQuickList.get(start);
                            deputyList.add(eventQuick);
                            String key = String.valueOf(eventQuick.getTrackType());
                            if (deputyTypeCount.containsKey(key)) {
                                deputyTypeCount.put(key, deputyTypeCount.get(key) + 1);
                            } else {
                                deputyTypeCount.put(key, 1);
                            }
                            start++;
                        }
                        if (deputyList.size() < 1) {
                            continue;
                        }

                        RequestBody reqBody = TrackerRetrofitManager.createReqBodyQuick(deputyList);
                        Response<ResponseBody> responseBodyResponse = null;

                        String count = null;

                        try {
                            count = ZMTrackerConfig.getInstance().objToString(deputyTypeCount);
                        } catch (Exception ignore) {

                        }
                        if (TextUtils.isEmpty(count)) {
                            count = String.valueOf(eventQuickList.size());
                        }

                        final Call<ResponseBody> call = TrackerRetrofitManager.getInstance()
                                .fetchSendApi()
                                .sendMultiEvent(reqBody, count);

                        try {
                            responseBodyResponse = call.execute();
                        } catch (Exception e) {
                            ZLog.e(TAG, "uploadEventsQuickDirectly, list, onError " + e.toString());
                        }
                        boolean needCache;
                        if (responseBodyResponse == null) {
                            needCache = true;
                        } else if (responseBodyResponse.code() == 200) {
                            needCache = false;
                            ZLog.d(TAG, "uploadQuickEventDirectly, list, ok, cycle =  " + i);
                        } else {
                            needCache = !isErrorCodeToBeRemoved(responseBodyResponse);
                        }
                        // Only the failing slice goes to insertQuick; slices that succeeded
                        // earlier are not resent.
                        if (needCache) {
                            // 上传失败，存储到数据库中
                            insertQuick(deputyList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传一条h5的文本数据
     *
     * @param h5Value 文本数据
     */
    void uploadH5EventDirectly(final String h5Value,
                               final ZMTrackAgent.EventForH5Callback eventForH5Callback) {
        // Same split, send and callback flow as uploadH5EventsDirectlyJob: the callback gets the
        // HTTP status or 0, and nothing is stored for retry.
        ZLog.d(TAG, "uploadH5EventDirectly");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                int resultCode = 0;
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadH5EventDirectly, net error.");
                        return;
                    }

                    if (TextUtils.isEmpty(h5Value)) {
                        ZLog.d(TAG, "uploadH5EventDirectly, h5Value is empty.");
                        return;
                    }

                    // 另起一个Param.\^为分隔符，获得两个参数
                    // 一个是event_list，一个count_list
                    String[] h5EventArray = h5Value.split("\\^");
                    String event_list = h5Value;
                    String count_list = "{\"5\": 1}";
                    // Exactly two parts are required to use the separate count string; any other
                    // split result sends the whole text with the default count.
                    if (h5EventArray.length == 2) {
                        event_list = h5EventArray[0];
                        count_list = h5EventArray[1];
                    }

                    final RequestBody reqBody = TrackerRetrofitManager.createReqBodyFromString(event_list);

                    final Call<ResponseBody> call = TrackerRetrofitManager
                            .getInstance()
                            .fetchSendApi()
                            .sendMultiEvent(reqBody, count_list);

                    Response<ResponseBody> responseBodyResponse = null;
                    try {
                        responseBodyResponse = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventDirectly onError " + e.toString());
                    }
                    // Any status, including error codes, goes to the callback; 0 means no response
                    // was received.
                    resultCode = responseBodyResponse != null
                            ? responseBodyResponse.code() : 0;
                    if (resultCode == 200 && ZLog.isDebug()) {
                        ZLog.d(TAG, "uploadH5EventDirectly, ok.");
                    }
                } catch (Exception e) {
                    ZLog.e(TAG, "uploadH5EventDirectly, error message: " + e.toString());
                } finally {
                    try {
                        if (eventForH5Callback != null) {
                            ZLog.d(TAG, "uploadH5EventDirectly, resultCode = " + resultCode);
                            eventForH5Callback.onResult(resultCode);
                        }
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventDirectly, error message: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Every background task in this class goes through ThreadManager's executor. Whether tasks run
     * one at a time or in parallel depends on that executor, so the volatile flags and atomic
     * counters are what give cross-thread visibility to the shared state.
     */
    private void asyncExecute(Runnable runnable) {
        ThreadManager.getInstance().execute(runnable);
    }
}
