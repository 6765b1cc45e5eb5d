/*
 * Room DAO for the ApmEvent table: list insert, fetch up to a limit, row count, and delete all or
 * by a list of ids.
 */
package com.cyvozo.track.event.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvozo.track.event.ApmEvent;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface TrackApmDao {
    /**
     * Conflicting rows are skipped; each element gets its row id in the returned array, and -1
     * where it was ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertApmEvents(ArrayList<ApmEvent> list);

    @Query("DELETE FROM ApmEvent")
    int deleteAll();

    @Query("SELECT * FROM ApmEvent LIMIT :size")
    List<ApmEvent> fetchApmEventsFromDB(int size);

    @Query("SELECT count(*) FROM ApmEvent")
    int fetchDBRowNumber();

    @Query("DELETE FROM ApmEvent WHERE id in (:ids)")
    int deleteApmEventsByIds(Long[] ids);

}
