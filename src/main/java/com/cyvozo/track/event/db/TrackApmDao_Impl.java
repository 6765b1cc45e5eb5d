/*
 * Implements TrackApmDao on a RoomDatabase by binding values into SQLite statements. Writes run
 * inside a transaction that is marked successful only after the statement finishes, so an
 * exception rolls them back. Reads run a query and map each cursor row into a new ApmEvent. Every
 * method first asserts that it is not running inside a suspending transaction. Statements are
 * acquired before use and released in finally so they can be reused.
 */
package com.cyvozo.track.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvozo.track.event.ApmEvent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackApmDao_Impl implements TrackApmDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement; bind maps the ApmEvent fields to placeholders 1 to 5 in
  // column order.
  private final EntityInsertionAdapter<ApmEvent> __insertionAdapterOfApmEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrackApmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApmEvent = new EntityInsertionAdapter<ApmEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ApmEvent` (`id`,`data`,`time`,`counter`,`tt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApmEvent value) {
        // id and data are objects and are bound as SQL NULL when null. The three numeric fields
        // below are primitives and are always bound as numbers.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getJsonData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsonData());
        }
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getCounter());
        stmt.bindLong(5, value.getTrackType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ApmEvent";
        return _query;
      }
    };
  }

  @Override
  public long[] insertApmEvents(ArrayList<ApmEvent> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction; if any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row of the list is rolled back.
    __db.beginTransaction();
    try {
      // One row id per list element, in list order; a row ignored on conflict gives -1.
      long[] _result = __insertionAdapterOfApmEvent.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is not reused while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ApmEvent> fetchApmEventsFromDB(int size) {
    // LIMIT is a bound parameter and there is no ORDER BY, so the rows come back in whatever order
    // SQLite returns them; size 20 returns at most 20 rows.
    final String _sql = "SELECT * FROM ApmEvent LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here, and the
      // finally block still closes the cursor and releases the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
      final List<ApmEvent> _result = new ArrayList<ApmEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApmEvent _item;
        _item = new ApmEvent();
        final Long _tmpId;
        // A NULL id maps to a null Long rather than 0; data is read with getString, and the
        // numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item.setCounter(_tmpCounter);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int fetchDBRowNumber() {
    final String _sql = "SELECT count(*) FROM ApmEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty cursor yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteApmEventsByIds(Long[] ids) {
    __db.assertNotSuspendingTransaction();
    // Adds one placeholder per array element, so three ids give "DELETE FROM ApmEvent WHERE id in
    // (?,?,?)"; a null element is bound as NULL, which an IN test never matches.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ApmEvent WHERE id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because the number of placeholders changes with the
    // array length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
