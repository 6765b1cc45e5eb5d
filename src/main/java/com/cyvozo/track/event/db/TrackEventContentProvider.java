/*
 * ContentProvider that serves one SQLite table, DbParams.TABLE_APM, at URI_EVENTS through a
 * TrackEventDbHelper; DbOperator is its client. Only the table URI is handled by query, insert,
 * delete and bulkInsert, while the item URI is recognised only by getType. An SQLiteException
 * while opening the database, and in query and delete also while running the operation, sets
 * mIsDbWritable to false. From then on each of those methods returns null, 0 or the given uri
 * without touching the database. Errors are printed and swallowed, and the insert paths skip
 * values that lack any of the four data columns.
 */
package com.cyvozo.track.event.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.track.event.ZLog;

public class TrackEventContentProvider extends ContentProvider {
    private static final String TAG = "TrackEventContentProvid";

    // The authority is the symbolic name for your provider
    public static final String AUTHORITY = "com.cyvozo.track.event.db.provider";
    // Defines URIs that are used to access tables

    public static final Uri URI_EVENTS = Uri.parse("content://" + AUTHORITY + "/" + DbParams.TABLE_APM);

    private static final int CODE_EVENTS_DIR = 1001;
    private static final int CODE_EVENTS_ITEM = 1002;

    /**
     * The table path maps to CODE_EVENTS_DIR and table/<anything> maps to CODE_EVENTS_ITEM; every
     * other URI gives NO_MATCH.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, DbParams.TABLE_APM, CODE_EVENTS_DIR);
        MATCHER.addURI(AUTHORITY, DbParams.TABLE_APM + "/*", CODE_EVENTS_ITEM);
    }

    private ContentResolver mContentResolver;
    private TrackEventDbHelper mDbHelper;

    /**
     * Starts true and is only ever set to false, so one database error disables the provider for
     * the rest of its life.
     */
    private boolean mIsDbWritable = true;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // With a null context the helper stays null; later calls then throw, and their outer catch
        // blocks return null, 0 or the uri.
        if (context != null) {
            mContentResolver = context.getContentResolver();
            mDbHelper = new TrackEventDbHelper(context);
        }
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (!mIsDbWritable) {
            return null;
        }
        ZLog.d(TAG, "query: selection = " + selection);
        Cursor result = null;
        try {
            switch (MATCHER.match(uri)) {
                case CODE_EVENTS_DIR:
                    try {
                        // The writable database is opened even for reads; an SQLiteException here
                        // or in the query disables the provider and leaves result null.
                        SQLiteDatabase db = mDbHelper.getWritableDatabase();
                        result = db.query(DbParams.TABLE_APM, projection, selection, selectionArgs, null, null, sortOrder);
                        // Registers the cursor on uri, so the notifyChange calls in insert and
                        // delete reach anyone observing this cursor.
                        result.setNotificationUri(mContentResolver, uri);
                        ZLog.d(TAG, "query: cursor: " + result);
                    } catch (SQLiteException e) {
                        mIsDbWritable = false;
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
            return result;
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Maps the table URI to
        // "vnd.android.cursor.dir/com.cyvozo.track.event.db.provider.ApmEvent" and the item URI to
        // the matching cursor.item type. Unlike the other methods, an unknown URI throws here.
        switch (MATCHER.match(uri)) {
            case CODE_EVENTS_DIR:
                return "vnd.android.cursor.dir/" + AUTHORITY + "." + DbParams.TABLE_APM;

            case CODE_EVENTS_ITEM:
                return "vnd.android.cursor.item/" + AUTHORITY + "." + DbParams.TABLE_APM;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Returning the unchanged uri, with no id appended, signals that nothing was inserted.
        if (!mIsDbWritable || values == null || values.size() == 0) {
            return uri;
        }
        ZLog.d(TAG, "insert: values.size = " + values.size());
        try {
            switch (MATCHER.match(uri)) {
                case CODE_EVENTS_DIR:
                    long d;
                    SQLiteDatabase db;
                    try {
                        db = mDbHelper.getWritableDatabase();
                    } catch (SQLiteException e) {
                        mIsDbWritable = false;
                        e.printStackTrace();
                        return uri;
                    }

                    // A row is written only when all four data keys are present; otherwise the
                    // break leads to returning the plain uri.
                    if (values.containsKey(DbParams.COLUMN_JSON_DATA)
                            && values.containsKey(DbParams.COLUMN_TIMESTAMP)
                            && values.containsKey(DbParams.COLUMN_COUNTER)
                            && values.containsKey(DbParams.COLUMN_TRACK_TYPE)) {
                        // With CONFLICT_IGNORE a conflicting row is not written and d is -1, which
                        // is still appended; a new row 42 gives .../ApmEvent/42.
                        d = db.insertWithOnConflict(DbParams.TABLE_APM, DbParams.COLUMN_ID, values, SQLiteDatabase.CONFLICT_IGNORE);
                        // Observers are notified after every attempted write, even when d is -1.
                        mContentResolver.notifyChange(uri, null);
                        ZLog.d(TAG, "insert: d = " + d);
                        return ContentUris.withAppendedId(uri, d);
                    } else {
                        break;
                    }
                case CODE_EVENTS_ITEM:
                    break;
                default:
                    break;
            }
            return uri;
        } catch (Throwable t) {
            t.printStackTrace();
            return uri;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (!mIsDbWritable) {
            return 0;
        }
        ZLog.d(TAG, "delete: selection = " + selection);
        int counts = 0;
        try {
            switch (MATCHER.match(uri)) {
                case CODE_EVENTS_DIR:
                    try {
                        // A null selection makes SQLiteDatabase.delete remove every row;
                        // DbOperator always passes an _id selection.
                        counts = mDbHelper.getWritableDatabase().delete(DbParams.TABLE_APM, selection, selectionArgs);
                        mContentResolver.notifyChange(uri, null);
                        ZLog.d(TAG, "delete: counts = " + counts);
                    } catch (SQLiteException e) {
                        mIsDbWritable = false;
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            return counts;
        } catch (Throwable t) {
            t.printStackTrace();
            return counts;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Updates are not supported.
        return 0;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        // A disabled provider or an empty array returns 0 before the database is opened.
        if (!mIsDbWritable || values.length < 1) {
            return 0;
        }
        ZLog.d(TAG, "bulkInsert: values.length = " + values.length);
        try {
            switch (MATCHER.match(uri)) {
                case CODE_EVENTS_DIR:
                    SQLiteDatabase db = null;
                    try {
                        try {
                            db = mDbHelper.getWritableDatabase();
                        } catch (SQLiteException e) {
                            mIsDbWritable = false;
                            e.printStackTrace();
                            return 0;
                        }
                        // All rows go in one transaction; if anything throws inside the loop,
                        // endTransaction runs without setTransactionSuccessful, the rows are
                        // rolled back, and the outer catch returns 0.
                        db.beginTransaction();
                        int count = 0;
                        long d;
                        for (ContentValues value : values) {
                            if (value.containsKey(DbParams.COLUMN_JSON_DATA)
                                    && value.containsKey(DbParams.COLUMN_TIMESTAMP)
                                    && value.containsKey(DbParams.COLUMN_COUNTER)
                                    && value.containsKey(DbParams.COLUMN_TRACK_TYPE)) {
                                d = db.insertWithOnConflict(DbParams.TABLE_APM, DbParams.COLUMN_ID, value, SQLiteDatabase.CONFLICT_IGNORE);
                                // Only positive row ids are counted: of 5 values, with one missing
                                // "tt" and one ignored on conflict, the count is 3.
                                if (d > 0) {
                                    count++;
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                        ZLog.d(TAG, "bulkInsert: count = " + count);
                        return count;
                    } finally {
                        // db is null only when opening failed and the method already returned 0.
                        if (db != null) {
                            db.endTransaction();
                        }
                    }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Reached for a URI that matches no case, or after an exception.
        return 0;
    }
}
