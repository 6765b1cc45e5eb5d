/*
 * Stores, reads, counts and deletes ApmEvent rows by going through the Android ContentResolver to
 * TrackEventContentProvider at URI_EVENTS, not by opening SQLite directly. One lazily created
 * instance holds the resolver, and init() must run before any other method; until then each call
 * hits a null resolver, and the catch blocks turn that into a 0 or null result. Every method
 * reports failure only through those return values, never by throwing. Column names come from
 * DbParams, which the provider also uses, so the keys written here match the keys it checks.
 */
package com.cyvozo.track.event.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to access local database
 */
public class DbOperator {
    private static final String TAG = "DbOperator";

    /**
     * volatile lets other threads see a fully built instance once it has been published by the
     * double-checked lock below.
     */
    private static volatile DbOperator sInstance;
    private ContentResolver mContentResolver;

    private DbOperator() {
    }

    public static DbOperator getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (sInstance == null) {
            synchronized (DbOperator.class) {
                if (sInstance == null) {
                    sInstance = new DbOperator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the resolver from the context held by ZMTrackerConfig; calling it again replaces the
     * resolver.
     */
    public void init() {
        mContentResolver = ZMTrackerConfig.getInstance().getContext().getContentResolver();
    }

    // insert all events to db at once
    public int insertApmEvents(ArrayList<ApmEvent> list) {
        ZLog.d(TAG, "insertApmEvents: ");
        // A null or empty list returns 0 without calling the resolver.
        if (list == null || list.size() < 1) {
            ZLog.d(TAG, "insertApmEvents: list is null");
            return 0;
        }

        try {
            ApmEvent event;
            int count;
            // One ContentValues per event, holding all four columns the provider requires; _id is
            // never set here.
            ContentValues[] values = new ContentValues[list.size()];
            for (int i = 0; i < list.size(); i++) {
                event = list.get(i);
                ContentValues cv = new ContentValues();
                cv.put(DbParams.COLUMN_JSON_DATA, event.getJsonData());
                cv.put(DbParams.COLUMN_TIMESTAMP, event.getTimeStamp());
                cv.put(DbParams.COLUMN_COUNTER, event.getCounter());
                cv.put(DbParams.COLUMN_TRACK_TYPE, event.getTrackType());
                values[i] = cv;
            }
            ZLog.d(TAG, "insertApmEvents: values.length = " + values.length);
            // The result is the count the provider reports, which leaves out rows missing any of
            // the four keys and rows whose insert returned no positive id.
            count = mContentResolver.bulkInsert(TrackEventContentProvider.URI_EVENTS, values);
            return count;
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

    // fetch up to $limit events from db, newest first
    public List<ApmEvent> fetchApmEventsFromDB(int limit) {
        Cursor cursor = null;
        try {
            // The LIMIT rides on the sort-order string because query has no separate limit
            // argument; limit 50 gives "_id desc LIMIT 50", the 50 highest _id values first.
            cursor = mContentResolver.query(TrackEventContentProvider.URI_EVENTS, null, null, null, "_id desc LIMIT " + limit);
            // A null cursor, which the provider returns when disabled or when the URI does not
            // match, yields null rather than an empty list.
            if (cursor == null) {
                return null;
            }

            List<ApmEvent> listEvent = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // A row that fails to read is skipped, and the remaining rows are still returned.
                try {
                    ApmEvent event = new ApmEvent();
                    long id = cursor.getLong(cursor.getColumnIndex(DbParams.COLUMN_ID));
                    String data = cursor.getString(cursor.getColumnIndex(DbParams.COLUMN_JSON_DATA));
                    long time = cursor.getLong(cursor.getColumnIndex(DbParams.COLUMN_TIMESTAMP));
                    int counter = cursor.getInt(cursor.getColumnIndex(DbParams.COLUMN_COUNTER));
                    int trackType = cursor.getInt(cursor.getColumnIndex(DbParams.COLUMN_TRACK_TYPE));
                    event.setId(id);
                    event.setJsonData(data);
                    event.setTimeStamp(time);
                    event.setCounter(counter);
                    event.setTrackType(trackType);
                    listEvent.add(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return listEvent;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            // Closing in finally covers the early return and the exception path; errors from close
            // are ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    // fetch the numbers of rows from the db
    public int fetchDBRowNumber() {
        Cursor cursor = null;
        try {
            // Projecting COUNT(*) makes the provider's query return a single row with the count in
            // column 0.
            String[] projections = {"COUNT(*)"};
            cursor = mContentResolver.query(TrackEventContentProvider.URI_EVENTS, projections, null, null, null);
            // A null or empty cursor falls through to return 0, the same value a failure produces.
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                ZLog.d(TAG, "fetchDBRowNumber: count = " + count);
                return count;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {}
            }
        }
        return 0;
    }

    // delete rows from the db, the args are id list of the ApmEvents
    public int deleteApmEventsByIds(Long[] ids) {
        try {
            if (ids == null || ids.length < 1) {
                return 0;
            }
            List<String> selectionArgs = new ArrayList<>(ids.length);

            StringBuilder selection = new StringBuilder();
            // Builds "_id in (?,?,...)" with one placeholder per non-null id; for ids {3, null, 7}
            // the selection becomes "_id in (?,?)" with args ["3","7"].
            selection.append(DbParams.COLUMN_ID).append(" in (");
            for (Long l : ids) {
                if (l != null) {
                    selectionArgs.add(l.toString());
                    selection.append("?,");
                }
            }
            // Strips the trailing comma. When every id is null no comma was appended, so
            // lastIndexOf gives -1 and nothing is removed.
            int index = selection.lastIndexOf(",");
            if (index > 0 && index == selection.length() - 1) {
                selection.deleteCharAt(index);
            }
            selection.append(")");

            int count = 0;
            // The delete is sent only when at least one non-null id produced a placeholder.
            if (selectionArgs.size() > 0) {
                String[] args = new String[selectionArgs.size()];
                selectionArgs.toArray(args);
                count = mContentResolver.delete(TrackEventContentProvider.URI_EVENTS, selection.toString(), args);
            }

            return count;
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

    // deleting all rows is not supported here
    public int deleteAll() {

        return 0;
    }

}
