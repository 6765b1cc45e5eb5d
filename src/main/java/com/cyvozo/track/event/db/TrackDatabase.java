/*
 * Room database holding the TrackEvent, TrackEventQuick and ApmEvent tables and handing out a DAO
 * for each. A single process-wide instance named "trackevent.db" is built on the first getInstance
 * call, using the application context taken from ZMTrackerConfig.
 */
package com.cyvozo.track.event.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.TrackEventQuick;
import com.cyvozo.track.event.ZMTrackerConfig;

@Database(entities = {TrackEvent.class, TrackEventQuick.class, ApmEvent.class}, exportSchema = false, version = 12)
public abstract class TrackDatabase extends RoomDatabase {

    public abstract TrackEventDao getTrackEventDao();
    public abstract TrackEventQuickDao getTrackEventQuickDao();
    public abstract TrackApmDao getTrackApmDao();

    private static final Object sLock = new Object();
    private static TrackDatabase INSTANCE;

    public static TrackDatabase getInstance() {
        // The first check skips the lock once the database exists; the second check under sLock
        // keeps two threads from both building it.
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // With fallbackToDestructiveMigration, a stored schema whose version differs
                    // from 12 and has no migration is dropped and recreated, and the stored events
                    // are lost.
                    INSTANCE = Room.databaseBuilder(ZMTrackerConfig.getInstance().getContext().getApplicationContext(),
                            TrackDatabase.class, "trackevent.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }

}
