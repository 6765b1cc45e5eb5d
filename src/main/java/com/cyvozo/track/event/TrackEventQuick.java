/*
 * A Room entity that takes every column of TrackEvent, so its rows get a table of their own named
 * TrackEventQuick.
 */
package com.cyvozo.track.event;

import androidx.room.Entity;

/**
 * One tracked row of table TrackEventQuick (columns as in TrackEventQuickDao_Impl): the same columns as
 * {@link TrackEvent}, kept in their own table for events that are sent at once.
 */
@Entity
public class TrackEventQuick extends TrackEvent {

    public TrackEventQuick() {
    }

    public TrackEventQuick(int trackType) {
        super(trackType);
    }
}
