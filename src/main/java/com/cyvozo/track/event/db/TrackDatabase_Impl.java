/*
 * Builds TrackDatabase's SQLite open helper at schema version 12 and hands out one lazily made DAO
 * per table. On first creation it makes TrackEvent and TrackEventQuick with identical column
 * lists, the small ApmEvent table, and Room's master table holding the identity hash. On open it
 * keeps the connection and binds the invalidation tracker to the three tables. clearAllTables
 * empties all three in one transaction and then shrinks the file.
 */
package com.cyvozo.track.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of TrackDatabase (the shape Room's compiler generates): tables of
 * TrackEvent, TrackEventQuick and ApmEvent, and the three DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDatabase_Impl extends TrackDatabase {
  // volatile, so the unlocked first read in each getter sees a fully built DAO that another thread
  // published.
  private volatile TrackEventDao _trackEventDao;

  private volatile TrackEventQuickDao _trackEventQuickDao;

  private volatile TrackApmDao _trackApmDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 12 with the file's user version to choose between create,
    // migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must stay identical to the TrackEventQuick statement below, because
        // TrackEventQuick inherits all of TrackEvent's fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nameSpace` TEXT, `userId` TEXT, `deviceId` TEXT, `appId` TEXT, `sessionId` TEXT, `trackType` INTEGER NOT NULL, `trackId` TEXT, `channelId` TEXT, `tag` TEXT, `appVersion` TEXT, `trackVersion` TEXT, `sdkVersion` TEXT, `resourceType` TEXT, `role` TEXT, `expand` TEXT, `timeStamp` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `pageUUID` TEXT, `deviceName` TEXT, `model` TEXT, `systemVersion` TEXT, `roomSessionID` TEXT, `clientTransId` TEXT, `sessionStart` INTEGER NOT NULL, `sessionTime` INTEGER NOT NULL, `os` TEXT, `osVersion` TEXT, `osLanguage` TEXT, `screenWidth` INTEGER NOT NULL, `screenHeight` INTEGER NOT NULL, `deviceManufacturer` TEXT, `deviceModel` TEXT, `networkType` TEXT, `eventId` TEXT, `eventType` INTEGER NOT NULL, `eventValue` INTEGER NOT NULL, `eventPara` TEXT, `lessonUid` TEXT, `roomId` TEXT, `channelName` TEXT, `mediaUid` TEXT, `pageId` TEXT, `pageName` TEXT, `referPageId` TEXT, `referPageName` TEXT, `pageTime` INTEGER NOT NULL, `pageParam` TEXT, `level` TEXT, `message` TEXT, `code` TEXT, `startTime` INTEGER NOT NULL, `execTime` INTEGER NOT NULL, `exception` INTEGER NOT NULL, `invokeId` TEXT, `protocol` TEXT, `query` TEXT, `requestModel` TEXT, `responseModel` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackEventQuick` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nameSpace` TEXT, `userId` TEXT, `deviceId` TEXT, `appId` TEXT, `sessionId` TEXT, `trackType` INTEGER NOT NULL, `trackId` TEXT, `channelId` TEXT, `tag` TEXT, `appVersion` TEXT, `trackVersion` TEXT, `sdkVersion` TEXT, `resourceType` TEXT, `role` TEXT, `expand` TEXT, `timeStamp` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `pageUUID` TEXT, `deviceName` TEXT, `model` TEXT, `systemVersion` TEXT, `roomSessionID` TEXT, `clientTransId` TEXT, `sessionStart` INTEGER NOT NULL, `sessionTime` INTEGER NOT NULL, `os` TEXT, `osVersion` TEXT, `osLanguage` TEXT, `screenWidth` INTEGER NOT NULL, `screenHeight` INTEGER NOT NULL, `deviceManufacturer` TEXT, `deviceModel` TEXT, `networkType` TEXT, `eventId` TEXT, `eventType` INTEGER NOT NULL, `eventValue` INTEGER NOT NULL, `eventPara` TEXT, `lessonUid` TEXT, `roomId` TEXT, `channelName` TEXT, `mediaUid` TEXT, `pageId` TEXT, `pageName` TEXT, `referPageId` TEXT, `referPageName` TEXT, `pageTime` INTEGER NOT NULL, `pageParam` TEXT, `level` TEXT, `message` TEXT, `code` TEXT, `startTime` INTEGER NOT NULL, `execTime` INTEGER NOT NULL, `exception` INTEGER NOT NULL, `invokeId` TEXT, `protocol` TEXT, `query` TEXT, `requestModel` TEXT, `responseModel` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApmEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT, `time` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `tt` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the string passed to RoomOpenHelper below, or Room
        // treats the file as belonging to another schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'trackevent-12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table references another, so the drop order is free.
        _db.execSQL("DROP TABLE IF EXISTS `TrackEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackEventQuick`");
        _db.execSQL("DROP TABLE IF EXISTS `ApmEvent`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for RoomDatabase and binds the invalidation tracker to it, so
        // observers learn of writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The schema check always reports valid, so no table is compared with the statements
        // above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "trackevent-12", "trackevent-12");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables for change notifications to fire.
    return new InvalidationTracker(this, "TrackEvent", "TrackEventQuick", "ApmEvent");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Either all three deletes take effect or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TrackEvent`");
      _db.execSQL("DELETE FROM `TrackEventQuick`");
      _db.execSQL("DELETE FROM `ApmEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction because VACUUM cannot run inside a transaction. The full WAL
      // checkpoint and VACUUM hand the freed pages back, and VACUUM is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackEventDao getTrackEventDao() {
    // Double-checked creation: once the DAO exists the lock is skipped, and the second check
    // inside the lock stops two threads from building two instances.
    if (_trackEventDao != null) {
      return _trackEventDao;
    } else {
      synchronized(this) {
        if(_trackEventDao == null) {
          _trackEventDao = new TrackEventDao_Impl(this);
        }
        return _trackEventDao;
      }
    }
  }

  @Override
  public TrackEventQuickDao getTrackEventQuickDao() {
    // Same double-checked creation as getTrackEventDao.
    if (_trackEventQuickDao != null) {
      return _trackEventQuickDao;
    } else {
      synchronized(this) {
        if(_trackEventQuickDao == null) {
          _trackEventQuickDao = new TrackEventQuickDao_Impl(this);
        }
        return _trackEventQuickDao;
      }
    }
  }

  @Override
  public TrackApmDao getTrackApmDao() {
    // Same double-checked creation as getTrackEventDao.
    if (_trackApmDao != null) {
      return _trackApmDao;
    } else {
      synchronized(this) {
        if(_trackApmDao == null) {
          _trackApmDao = new TrackApmDao_Impl(this);
        }
        return _trackApmDao;
      }
    }
  }
}
