/*
 * Room entity mapped to its table through the getters and setters. jsonData, timeStamp and
 * trackType are stored under the column names given in their annotations.
 */
package com.cyvozo.track.event;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One APM row of table ApmEvent: the event's JSON, its time, counter and track type (columns as in
 * TrackApmDao_Impl).
 */
@Entity
public class ApmEvent {

    /**
     * A Long rather than a long, so that null, not 0, marks a row not yet inserted and lets Room
     * generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "data")
    private String jsonData;
    @ColumnInfo(name = "time")
    private long timeStamp;
    /**
     * Without a ColumnInfo name, this column takes the field's name, so renaming the field renames
     * the column. The annotated fields can be renamed freely.
     */
    private int counter;
    @ColumnInfo(name = "tt")
    private int trackType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}

