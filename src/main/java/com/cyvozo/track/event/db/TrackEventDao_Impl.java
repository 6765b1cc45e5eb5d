/*
 * Stores analytics/tracking events as rows of the TrackEvent table through Room and reads them
 * back in batches. Each TrackEvent maps field by field to one of 60 columns: inserts bind the
 * fields by position, and fetchEventsFromDB rebuilds objects by looking up each column by name.
 * Writes run inside a transaction on the shared RoomDatabase. Insertion and whole-table deletion
 * reuse prepared statements built once in the constructor. Queries and the id-based delete build a
 * fresh statement on each call. A caller can count rows, take up to a limit of them, and delete by
 * id the rows it has handled, or clear the table with deleteAll.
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

import com.cyvozo.track.event.TrackEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TrackEventDao. Every method runs its SQL against the one database passed
 * to the constructor. Each method first calls assertNotSuspendingTransaction, so any of them can
 * be called from ordinary blocking code but not from within a coroutine-based Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackEventDao_Impl implements TrackEventDao {
  // Database that owns the connection and transactions. It also hands out the compiled statements
  // that every method below uses.
  private final RoomDatabase __db;

  // Reusable insert statement for TrackEvent. Room compiles it lazily and binds each entity
  // through bind() below, so the column list and the bind indices must stay in the same order.
  private final EntityInsertionAdapter<TrackEvent> __insertionAdapterOfTrackEvent;

  // Pooled DELETE-all statement. deleteAll acquires it and releases it; both steps are needed so
  // later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the two reusable statement holders but runs no SQL. Nothing touches the database until
  // a method is called.
  public TrackEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the field-to-placeholder mapping. The base
    // class handles compiling, executing and returning row ids.
    this.__insertionAdapterOfTrackEvent = new EntityInsertionAdapter<TrackEvent>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint instead of
        // failing the whole insert. On Android such a skipped row reports -1 as its row id. There
        // are 60 columns and 60 placeholders, and placeholder n receives the value bound at index
        // n in bind().
        return "INSERT OR IGNORE INTO `TrackEvent` (`id`,`nameSpace`,`userId`,`deviceId`,`appId`,`sessionId`,`trackType`,`trackId`,`channelId`,`tag`,`appVersion`,`trackVersion`,`sdkVersion`,`resourceType`,`role`,`expand`,`timeStamp`,`syncTime`,`counter`,`pageUUID`,`deviceName`,`model`,`systemVersion`,`roomSessionID`,`clientTransId`,`sessionStart`,`sessionTime`,`os`,`osVersion`,`osLanguage`,`screenWidth`,`screenHeight`,`deviceManufacturer`,`deviceModel`,`networkType`,`eventId`,`eventType`,`eventValue`,`eventPara`,`lessonUid`,`roomId`,`channelName`,`mediaUid`,`pageId`,`pageName`,`referPageId`,`referPageName`,`pageTime`,`pageParam`,`level`,`message`,`code`,`startTime`,`execTime`,`exception`,`invokeId`,`protocol`,`query`,`requestModel`,`responseModel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackEvent value) {
        // Nullable object fields are bound as SQL NULL when null; otherwise bindString or bindLong
        // would be handed a null. A null id is stored as NULL, and fetchEventsFromDB maps a NULL
        // id back to null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNameSpace() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameSpace());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        // Primitive int and long fields cannot be null, so they are bound directly with no null
        // check; trackType goes to column 7.
        stmt.bindLong(7, value.getTrackType());
        if (value.getTrackId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrackId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChannelId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTag());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppVersion());
        }
        if (value.getTrackVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackVersion());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSdkVersion());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResourceType());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getExpand() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpand());
        }
        // timeStamp, syncTime and counter are primitives stored as INTEGER values in columns 17 to
        // 19.
        stmt.bindLong(17, value.getTimeStamp());
        stmt.bindLong(18, value.getSyncTime());
        stmt.bindLong(19, value.getCounter());
        if (value.getPageUUID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPageUUID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeviceName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getModel());
        }
        if (value.getSystemVersion() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSystemVersion());
        }
        if (value.getRoomSessionID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRoomSessionID());
        }
        if (value.getClientTransId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getClientTransId());
        }
        // sessionStart and sessionTime are primitives bound with bindLong; the fetch path reads
        // sessionTime back with getInt, so it is narrowed to int on the way out.
        stmt.bindLong(26, value.getSessionStart());
        stmt.bindLong(27, value.getSessionTime());
        if (value.getOs() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOs());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOsVersion());
        }
        if (value.getOsLanguage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getOsLanguage());
        }
        // Screen dimensions are ints widened to long for binding; they are read back with getInt.
        stmt.bindLong(31, value.getScreenWidth());
        stmt.bindLong(32, value.getScreenHeight());
        if (value.getDeviceManufacturer() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDeviceManufacturer());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDeviceModel());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNetworkType());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getEventId());
        }
        // eventType (int) and eventValue (long) share bindLong; the fetch path reads eventType
        // with getInt and eventValue with getLong.
        stmt.bindLong(37, value.getEventType());
        stmt.bindLong(38, value.getEventValue());
        if (value.getEventPara() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getEventPara());
        }
        if (value.getLessonUid() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLessonUid());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getRoomId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getChannelName());
        }
        if (value.getMediaUid() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getMediaUid());
        }
        if (value.getPageId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPageId());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPageName());
        }
        if (value.getReferPageId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getReferPageId());
        }
        if (value.getReferPageName() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getReferPageName());
        }
        // pageTime is a primitive long at index 48, between the nullable string columns
        // referPageName and pageParam.
        stmt.bindLong(48, value.getPageTime());
        if (value.getPageParam() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getPageParam());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getLevel());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getMessage());
        }
        if (value.getCode() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCode());
        }
        // startTime and execTime are primitive longs at indexes 53 and 54.
        stmt.bindLong(53, value.getStartTime());
        stmt.bindLong(54, value.getExecTime());
        // SQLite has no boolean type, so the exception flag is stored as 1 for true and 0 for
        // false. fetchEventsFromDB turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isException() ? 1 : 0;
        stmt.bindLong(55, _tmp);
        if (value.getInvokeId() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getInvokeId());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getProtocol());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getQuery());
        }
        if (value.getRequestModel() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getRequestModel());
        }
        if (value.getResponseModel() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getResponseModel());
        }
      }
    };
    // The statement takes no arguments, so it is compiled once and then reused through acquire and
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackEvent";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every non-ignored row is stored or none
  // are. The returned array follows the list order: element i is the new row id of
  // listEvent.get(i), or -1 if OR IGNORE skipped that row. For example, three events where the
  // second collides give an array like {101, -1, 102}.
  @Override
  public long[] insertMultiEvents(final ArrayList<TrackEvent> listEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTrackEvent.insertAndReturnIdsArray(listEvent);
      // Marking success only after the insert returns means an exception skips this line, and
      // endTransaction then rolls back all rows inserted so far.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally so the transaction is always closed, committing or rolling
      // back, even when the insert throws.
      __db.endTransaction();
    }
  }

  // Single-row version of insertMultiEvents, wrapped in its own transaction. It returns the new
  // row id, or -1 when OR IGNORE skipped the row.
  @Override
  public long insertEvent(final TrackEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrackEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every TrackEvent row and returns how many were deleted, which is 0 on an empty table.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller can rebind or reuse it while this delete is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed; that count becomes the method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads at most dbFetchLimit rows and maps each one to a new TrackEvent. There is no ORDER BY,
  // so SQL does not define which rows come back when the table holds more than the limit, or in
  // what order. A limit of 0 yields an empty list. SQLite treats a negative limit as no limit, so
  // -1 returns the whole table.
  @Override
  public List<TrackEvent> fetchEventsFromDB(final int dbFetchLimit) {
    final String _sql = "SELECT * FROM TrackEvent LIMIT ?";
    // Takes a pooled query object with room for one argument. It goes back to the pool in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dbFetchLimit);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor therefore stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than on every row.
      // getColumnIndexOrThrow throws if a column is missing, so a table that no longer matches the
      // entity fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfTrackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "trackVersion");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfPageUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUUID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "systemVersion");
      final int _cursorIndexOfRoomSessionID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomSessionID");
      final int _cursorIndexOfClientTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTransId");
      final int _cursorIndexOfSessionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStart");
      final int _cursorIndexOfSessionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTime");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfOsLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "osLanguage");
      final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
      final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
      final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceManufacturer");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventValue");
      final int _cursorIndexOfEventPara = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPara");
      final int _cursorIndexOfLessonUid = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUid");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfMediaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUid");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfReferPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "referPageId");
      final int _cursorIndexOfReferPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "referPageName");
      final int _cursorIndexOfPageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTime");
      final int _cursorIndexOfPageParam = CursorUtil.getColumnIndexOrThrow(_cursor, "pageParam");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfExecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execTime");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfInvokeId = CursorUtil.getColumnIndexOrThrow(_cursor, "invokeId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfRequestModel = CursorUtil.getColumnIndexOrThrow(_cursor, "requestModel");
      final int _cursorIndexOfResponseModel = CursorUtil.getColumnIndexOrThrow(_cursor, "responseModel");
      // Sizing the list from getCount avoids regrowing it when many rows come back.
      final List<TrackEvent> _result = new ArrayList<TrackEvent>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once past the last. An empty
      // result skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final TrackEvent _item;
        _item = new TrackEvent();
        final Long _tmpId;
        // id is the only column checked with isNull, because its field is a boxed Long that can
        // hold null. The primitive fields are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNameSpace;
        // getString returns null for a NULL column, so nullable string fields round-trip without
        // an explicit isNull check.
        _tmpNameSpace = _cursor.getString(_cursorIndexOfNameSpace);
        _item.setNameSpace(_tmpNameSpace);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpTrackVersion;
        _tmpTrackVersion = _cursor.getString(_cursorIndexOfTrackVersion);
        _item.setTrackVersion(_tmpTrackVersion);
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        _item.setSdkVersion(_tmpSdkVersion);
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.setResourceType(_tmpResourceType);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpExpand;
        _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        _item.setExpand(_tmpExpand);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item.setCounter(_tmpCounter);
        final String _tmpPageUUID;
        _tmpPageUUID = _cursor.getString(_cursorIndexOfPageUUID);
        _item.setPageUUID(_tmpPageUUID);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpSystemVersion;
        _tmpSystemVersion = _cursor.getString(_cursorIndexOfSystemVersion);
        _item.setSystemVersion(_tmpSystemVersion);
        final String _tmpRoomSessionID;
        _tmpRoomSessionID = _cursor.getString(_cursorIndexOfRoomSessionID);
        _item.setRoomSessionID(_tmpRoomSessionID);
        final String _tmpClientTransId;
        _tmpClientTransId = _cursor.getString(_cursorIndexOfClientTransId);
        _item.setClientTransId(_tmpClientTransId);
        final long _tmpSessionStart;
        _tmpSessionStart = _cursor.getLong(_cursorIndexOfSessionStart);
        _item.setSessionStart(_tmpSessionStart);
        final int _tmpSessionTime;
        // sessionTime is read with getInt even though it was bound with bindLong, so values beyond
        // int range would not come back intact.
        _tmpSessionTime = _cursor.getInt(_cursorIndexOfSessionTime);
        _item.setSessionTime(_tmpSessionTime);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        _item.setOs(_tmpOs);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpOsLanguage;
        _tmpOsLanguage = _cursor.getString(_cursorIndexOfOsLanguage);
        _item.setOsLanguage(_tmpOsLanguage);
        final int _tmpScreenWidth;
        _tmpScreenWidth = _cursor.getInt(_cursorIndexOfScreenWidth);
        _item.setScreenWidth(_tmpScreenWidth);
        final int _tmpScreenHeight;
        _tmpScreenHeight = _cursor.getInt(_cursorIndexOfScreenHeight);
        _item.setScreenHeight(_tmpScreenHeight);
        final String _tmpDeviceManufacturer;
        _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
        _item.setDeviceManufacturer(_tmpDeviceManufacturer);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpNetworkType;
        _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
        _item.setNetworkType(_tmpNetworkType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final long _tmpEventValue;
        // eventValue is read as a long, matching how bind() stored it.
        _tmpEventValue = _cursor.getLong(_cursorIndexOfEventValue);
        _item.setEventValue(_tmpEventValue);
        final String _tmpEventPara;
        _tmpEventPara = _cursor.getString(_cursorIndexOfEventPara);
        _item.setEventPara(_tmpEventPara);
        final String _tmpLessonUid;
        _tmpLessonUid = _cursor.getString(_cursorIndexOfLessonUid);
        _item.setLessonUid(_tmpLessonUid);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.setChannelName(_tmpChannelName);
        final String _tmpMediaUid;
        _tmpMediaUid = _cursor.getString(_cursorIndexOfMediaUid);
        _item.setMediaUid(_tmpMediaUid);
        final String _tmpPageId;
        _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        _item.setPageId(_tmpPageId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        _item.setPageName(_tmpPageName);
        final String _tmpReferPageId;
        _tmpReferPageId = _cursor.getString(_cursorIndexOfReferPageId);
        _item.setReferPageId(_tmpReferPageId);
        final String _tmpReferPageName;
        _tmpReferPageName = _cursor.getString(_cursorIndexOfReferPageName);
        _item.setReferPageName(_tmpReferPageName);
        final long _tmpPageTime;
        _tmpPageTime = _cursor.getLong(_cursorIndexOfPageTime);
        _item.setPageTime(_tmpPageTime);
        final String _tmpPageParam;
        _tmpPageParam = _cursor.getString(_cursorIndexOfPageParam);
        _item.setPageParam(_tmpPageParam);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpExecTime;
        _tmpExecTime = _cursor.getLong(_cursorIndexOfExecTime);
        _item.setExecTime(_tmpExecTime);
        // Reverses the 1/0 encoding from bind(): 0 gives false, and any other stored integer gives
        // true.
        final boolean _tmpException;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfException);
        _tmpException = _tmp != 0;
        _item.setException(_tmpException);
        final String _tmpInvokeId;
        _tmpInvokeId = _cursor.getString(_cursorIndexOfInvokeId);
        _item.setInvokeId(_tmpInvokeId);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _item.setProtocol(_tmpProtocol);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        final String _tmpRequestModel;
        _tmpRequestModel = _cursor.getString(_cursorIndexOfRequestModel);
        _item.setRequestModel(_tmpRequestModel);
        final String _tmpResponseModel;
        _tmpResponseModel = _cursor.getString(_cursorIndexOfResponseModel);
        _item.setResponseModel(_tmpResponseModel);
        // Each row becomes a new TrackEvent object, so the list holds no shared instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees them even when a column
      // lookup or a setter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the current number of rows in TrackEvent.
  @Override
  public int fetchDBRowNumber() {
    // count(*) without GROUP BY always yields exactly one row, with 0 for an empty table.
    final String _sql = "SELECT count(*) FROM TrackEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch only matters if no row comes back at all; it still reports 0 rather than
      // reading from an empty cursor.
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

  // Deletes the rows whose id appears in deleteRemoteIds and returns how many were actually
  // removed. Ids with no matching row, and repeated ids, add nothing to the count. A null array
  // throws when .length is read, before any SQL runs.
  @Override
  public int deleteTrackEventsByIds(final Long[] deleteRemoteIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per id, so the SQL text depends on the array length and is
    // built and compiled fresh on every call instead of being pooled.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TrackEvent WHERE id in (");
    final int _inputSize = deleteRemoteIds.length;
    // Appends comma-separated question marks. For {5, 9, 12} the SQL becomes "DELETE FROM
    // TrackEvent WHERE id in (?,?,?)", with 5, 9 and 12 bound to arguments 1, 2 and 3. An empty
    // array gives "in ()", which SQLite accepts as matching nothing, so 0 rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction begins; only the execution is
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and _argIndex advances once per element, so each id fills
    // its own position in the IN list.
    for (Long _item : deleteRemoteIds) {
      // A null element is bound as SQL NULL. id IN (NULL) is never true, so a null entry matches
      // no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The returned count covers only rows that existed and matched an id in the array.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits when setTransactionSuccessful was reached and rolls back the delete
      // if executeUpdateDelete threw.
      __db.endTransaction();
    }
  }
}
