package com.cyvozo.track.event.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvozo.track.event.TrackEventQuick;

import java.util.List;

@Dao
public interface TrackEventQuickDao {
    /**
     * Insert a TrackEvent in the database. If it conflicts with an existing row, it is ignored.
     *
     * @param event the event to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertEvent(TrackEventQuick event);

    /*
     * Insert multiple events into database
     *
     * @param eventList the list to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertMultiEvents(final List<TrackEventQuick> eventList);

    /**
     * Get the events within a number restriction.
     *
     * @return the event from the table
     */
    @Query("SELECT * FROM TrackEventQuick LIMIT :size")
    List<TrackEventQuick> fetchEventsFromDB(final int size);

    /**
     * An empty ids array deletes nothing; the return value is the number of rows removed.
     */
    @Query("DELETE FROM TrackEventQuick WHERE id in (:ids)")
    int deleteTrackEventsByIds(final Long[] ids);

    /**
     * Delete all events.
     */
    @Query("DELETE FROM TrackEventQuick")
    int deleteAll();

    /**
     * Counts every row in TrackEventQuick, independent of any fetch limit.
     */
    @Query("SELECT count(*) FROM TrackEventQuick")
    int fetchDBRowNumber();
}
