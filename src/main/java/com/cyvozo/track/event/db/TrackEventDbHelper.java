/*
 * Creates and versions the SQLite database that holds the ApmEvent table. On first open it builds
 * the table and its unique (time, counter) index; on any version change it drops the table and
 * rebuilds both.
 */
package com.cyvozo.track.event.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvozo.track.event.ZLog;

class TrackEventDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "trackevent-new";

    /**
     * Raising this number makes onUpgrade run on existing installs, which drops ApmEvent, so every
     * stored row is lost on each bump.
     */
    private static final int DATABASE_VERSION = 12;

    private static final String TAG = "TrackEventDbHelper";

    private static final String CREATE_TABLE_TRACK_EVENT_QUICK = "";

    private static final String CREATE_INDEX_TRACK_EVENT_QUICK_TIMESTAMP_COUNTER_DEVICE_ID_RESOURCE_TYPE = "";

    private static final String CREATE_TABLE_TRACK_EVENT = "";

    private static final String CREATE_INDEX_TRACK_EVENT_TIMESTAMP_COUNTER_DEVICE_ID_RESOURCE_TYPE = "";


    private static final String CREATE_TABLE_APM_EVENT = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL)",
            "ApmEvent",
            "_id",
            "data",
            "time",
            "counter",
            "tt")
            ;

    /**
     * Unique over (time, counter), so a second row with the same pair is rejected by SQLite
     * whatever its data or tt values.
     */
    private static final String CREATE_INDEX_APM_EVENT_TIME_COUNTER = String.format("CREATE UNIQUE INDEX IF NOT EXISTS `index_ApmEvent_time_counter` ON %s (%s, %s)", "ApmEvent", "time", "counter");

    private static final String DROP_TABLE_APM_EVENT = String.format("DROP TABLE IF EXISTS %s", "ApmEvent");


    TrackEventDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        ZLog.d(TAG, "onCreate: CREATE_TABLE_APM_EVENT: " + CREATE_TABLE_APM_EVENT);
        ZLog.d(TAG, "onCreate: CREATE_INDEX_APM_EVENT_TIME_COUNTER: " + CREATE_INDEX_APM_EVENT_TIME_COUNTER);

        db.execSQL(CREATE_TABLE_APM_EVENT);
        db.execSQL(CREATE_INDEX_APM_EVENT_TIME_COUNTER);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old table is dropped before anything else, so no row is carried across versions;
        // CREATE ... IF NOT EXISTS then rebuilds the table and index exactly as onCreate does.
        db.execSQL(DROP_TABLE_APM_EVENT);
        db.execSQL(CREATE_TABLE_APM_EVENT);
        db.execSQL(CREATE_INDEX_APM_EVENT_TIME_COUNTER);
    }
}
