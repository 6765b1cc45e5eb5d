/*
 * Buffers tracker events in a local greenDAO database and uploads them in batches. insert writes
 * an event to the database and may trigger upload, and a 15-second interval timer also calls
 * upload. upload sends at most 20 stored rows as one JSON array. While that request is in flight,
 * new events go to an in-memory list, which setUploading(false) writes to the database when the
 * request ends. Rows are deleted only after an HTTP 200 response, so a failed batch is sent again
 * on a later upload.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.DaoSession;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerStoreImpl implements TrackerStore {

    private static volatile TrackerStore instance;

    private static final String DATABASE_NAME = "zm_tracker3.db";// tracker3 数据存储

    /**
     * insert triggers an upload once more than this many rows are stored: the 11th row triggers it
     * and the 10th does not.
     */
    private static final int BUFFER_SIZE = 10;
    /**
     * Seconds between timer-driven uploads; the first tick comes one interval after construction.
     */
    private static final int BUFFER_TIME = 15;
    /**
     * Largest batch per request: with 25 rows stored, one upload sends 20 and leaves 5 for the
     * next one.
     */
    private static final int BUFFER_UPLOAD_MAX_SIZE = 20;

    private TrackerEventDao itemDao;
    private Disposable disposable;
    private CompositeDisposable mCompositeDisposable; //容器 统一管理事件

    /**
     * Events received while an upload is in flight; only insert and clearCacheList touch this
     * list.
     */
    private List<TrackerEvent> list = new LinkedList<>();

    /**
     * True from the start of a request until its callback runs; decides whether insert writes to
     * the database or to the list.
     */
    private boolean uploading = false;
    private Gson gson = new Gson();

    public void setUploading(boolean uploading) {
        // Buffered events are written before the flag is cleared, so the list is empty by the time
        // inserts go straight to the database again.
        if (!uploading) {
            clearCacheList();
        }
        this.uploading = uploading;
    }

    public void addDisposable(Disposable d) {
        // Recreates the container after dispose so that later disposables are still tracked.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void dispose() {
        // Disposing the container stops the upload timer added in the constructor.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Double-checked locking creates one store; the context passed in later calls is ignored.
     */
    public static TrackerStore init(Context context) {
        if (instance == null) {
            synchronized (TrackerStoreImpl.class) {//多实例锁
                if (instance == null) {
                    instance = new TrackerStoreImpl(context);
                }
            }
        }
        return instance;
    }

    private TrackerStoreImpl(Context context) {
        // If opening the database throws, itemDao stays null and the timer is never started,
        // because both are set up in the same try block.
        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME);
            Database database = helper.getWritableDb();
            DaoSession daoSession = new DaoMaster(database).newSession();
            itemDao = daoSession.getTrackerEventDao();
            // Timer ticks are moved to the IO scheduler, so timer-driven uploads run off the
            // caller's thread.
            Observable
                    .interval(BUFFER_TIME, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            addDisposable(d);
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) { //upload
                            timeReadyUpload();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (disposable != null) disposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            if (disposable != null) disposable.dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Long getItemCount() {
        // Counts all stored rows; returns 0 when the database could not be opened.
        return itemDao == null ? 0L : itemDao.queryBuilder().buildCount().count();
    }

    private void countReadyUpload() {
        Long count = getItemCount();
        boolean isDebug = ZMTracker.getInstance().isDebug();
        // In debug mode every insert uploads at once, whatever the count.
        if (count > BUFFER_SIZE || isDebug) {
            try {
                upload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void timeReadyUpload() {
        // Catches exceptions from upload so that a failure does not escape onNext.
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flushReadyUpload() {
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insert(TrackerEvent item) {
        // During an upload the event is only held in memory; it reaches the database when
        // setUploading(false) runs.
        if (uploading) {
            list.add(item);
        } else {
            try {
                // If the insert throws, the event is not stored, but the flush and the count check
                // still run.
                itemDao.insert(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearCacheList();
            countReadyUpload();
        }
    }

    private void clearCacheList() {
        if (list.size() > 0) {
            try {
                // Written in one transaction; the list is cleared even if the write fails.
                itemDao.insertInTx(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.clear();
        }
    }

    @Override
    public void upload() {// 上传本地数据库记录
        // Returns early when offline; stored rows wait for a later insert or timer tick.
        if (!NetworkHelper.isNetworkConnected()) {
            return;
        }
        // These exact entities are the ones deleted after a successful response, so rows added
        // later are never deleted unsent.
        final List<TrackerEvent> result = itemDao.queryBuilder().limit(BUFFER_UPLOAD_MAX_SIZE).build().list();
        if (result.size() == 0) {
            return;
        }
        String json = gson.toJson(result);
        // Set only once there is something to send, so offline or empty calls never switch insert
        // to buffering.
        setUploading(true);
        //push data
        TrackerRetrofitApiWrapper.track(json).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only status 200 counts as success; any other status keeps the rows for a later
                // attempt.
                if (response.code() == 200) { //success
                    try {
                        itemDao.deleteInTx(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ZMTrackerLog.e("store upload error - code!=200");
                }
                // Runs after both success and failure responses, so buffered events reach the
                // database when the request ends.
                setUploading(false);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                ZMTrackerLog.e("store upload error->"+t.getMessage());
                setUploading(false);
            }
        });

    }
}
