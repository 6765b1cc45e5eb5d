/*
 * Room DAO for the TrackEvent table: single and list inserts that skip conflicting rows, a fetch
 * limited by size, a row count, and deletes of all rows or by id list.
 */
package com.cyvozo.track.event.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvozo.track.event.TrackEvent;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface TrackEventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertEvent(TrackEvent event);

    /**
     * There is no ORDER BY, so which rows fall within the limit depends on SQLite's scan order.
     */
    @Query("SELECT * FROM TrackEvent LIMIT :size")
    List<TrackEvent> fetchEventsFromDB(int size);

    @Query("SELECT count(*) FROM TrackEvent")
    int fetchDBRowNumber();

    @Query("DELETE FROM TrackEvent")
    int deleteAll();

    @Query("DELETE FROM TrackEvent WHERE id in (:ids)")
    int deleteTrackEventsByIds(Long[] ids);

    /**
     * Returns one row id per list element, in order, with -1 for each row skipped on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertMultiEvents(ArrayList<TrackEvent> list);
}
