/*
 * Table and column names shared by DbOperator and TrackEventContentProvider, so that written and
 * checked keys match.
 */
package com.cyvozo.track.event.db;

class DbParams {
    static final String COLUMN_ID = "_id";
    static final String TABLE_APM = "ApmEvent";
    static final String COLUMN_JSON_DATA = "data";
    static final String COLUMN_TIMESTAMP = "time";
    static final String COLUMN_COUNTER = "counter";
    static final String COLUMN_TRACK_TYPE = "tt";
}
