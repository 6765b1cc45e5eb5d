/*
 * Maps TrackerEvent objects to rows of the TRACKER_EVENT SQLite table for greenDAO's AbstractDao
 * base class, which calls these hooks when it inserts, updates, queries and handles keys. Each of
 * the 36 fields has one fixed position, and that position is shared by the Properties ordinals,
 * the column order in createTable, the cursor offsets in both readEntity methods and the bind
 * indexes. The bind index is that position plus one, because SQLite statement parameters count
 * from 1. Writes go through one of the two bindValues overloads, and updateKeyAfterInsert then
 * copies the generated row id back into the entity. Reads go through readKey and readEntity.
 * createTable has to have run before anything else touches the table, and dropTable removes it
 * along with all its rows.
 */
package com.cyvozo.tracker2.am.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRACKER_EVENT".
*/
public class TrackerEventDao extends AbstractDao<TrackerEvent, Long> {

    /**
     * Table name for this DAO. createTable and dropTable write the same name out literally, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TRACKER_EVENT";

    /**
     * Properties of entity TrackerEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property whose fourth argument (primary key) is true, and it maps to the
         * _id column rather than an upper-case name. Every ordinal, the first argument, must equal
         * the column's position in createTable and its cursor offset in readEntity. For example,
         * EventId has ordinal 8, is read at offset + 8 and is bound at parameter 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LibVersion = new Property(1, String.class, "libVersion", false, "LIB_VERSION");
        /**
         * TrackerType is the only property with a primitive type, matching the INTEGER NOT NULL
         * column. Every other property is a Long or String and may hold null.
         */
        public final static Property TrackerType = new Property(2, int.class, "trackerType", false, "TRACKER_TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property AppId = new Property(5, String.class, "appId", false, "APP_ID");
        public final static Property SessionId = new Property(6, String.class, "sessionId", false, "SESSION_ID");
        public final static Property EventTimeStart = new Property(7, String.class, "eventTimeStart", false, "EVENT_TIME_START");
        public final static Property EventId = new Property(8, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventType = new Property(9, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventValue = new Property(10, String.class, "eventValue", false, "EVENT_VALUE");
        public final static Property EventPara = new Property(11, String.class, "eventPara", false, "EVENT_PARA");
        public final static Property Platform = new Property(12, String.class, "platform", false, "PLATFORM");
        public final static Property ChannelId = new Property(13, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property TimeStart = new Property(14, String.class, "timeStart", false, "TIME_START");
        public final static Property TimeEnd = new Property(15, String.class, "timeEnd", false, "TIME_END");
        public final static Property Os = new Property(16, String.class, "os", false, "OS");
        public final static Property OsVersion = new Property(17, String.class, "osVersion", false, "OS_VERSION");
        public final static Property OsLanguage = new Property(18, String.class, "osLanguage", false, "OS_LANGUAGE");
        public final static Property ScreenWidth = new Property(19, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(20, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property NetworkType = new Property(21, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property NetworkIP = new Property(22, String.class, "networkIP", false, "NETWORK_IP");
        public final static Property AppVersion = new Property(23, String.class, "appVersion", false, "APP_VERSION");
        public final static Property DeviceManufacturer = new Property(24, String.class, "deviceManufacturer", false, "DEVICE_MANUFACTURER");
        public final static Property DeviceModel = new Property(25, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property ScreenName = new Property(26, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property PageId = new Property(27, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageName = new Property(28, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ReferPageId = new Property(29, String.class, "referPageId", false, "REFER_PAGE_ID");
        public final static Property ReferPageName = new Property(30, String.class, "referPageName", false, "REFER_PAGE_NAME");
        public final static Property Duration = new Property(31, String.class, "duration", false, "DURATION");
        public final static Property Content = new Property(32, String.class, "content", false, "CONTENT");
        public final static Property LinkUrl = new Property(33, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Expand = new Property(34, String.class, "expand", false, "EXPAND");
        /**
         * SdkVersion has the last ordinal, 35, which gives 36 columns in all. Adding a field takes
         * ordinal 36 here, a new column at the end of createTable, a bind at parameter 37 in both
         * bindValues overloads, and a read at offset + 36 in both readEntity methods.
         */
        public final static Property SdkVersion = new Property(35, String.class, "sdkVersion", false, "SDK_VERSION");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the base class.
     */
    public TrackerEventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also passes a DaoSession to the base class.
     */
    public TrackerEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against an existing table does nothing instead of raising an SQL error. When it is
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL receives a
        // fresh row id, and SQLite does not reuse ids from deleted rows. TRACKER_TYPE is the only
        // NOT NULL column. Every column other than _id and TRACKER_TYPE is nullable TEXT, so all
        // values from LIB_VERSION to SDK_VERSION are stored as strings, including sizes, durations
        // and times.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKER_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIB_VERSION\" TEXT," + // 1: libVersion
                "\"TRACKER_TYPE\" INTEGER NOT NULL ," + // 2: trackerType
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"APP_ID\" TEXT," + // 5: appId
                "\"SESSION_ID\" TEXT," + // 6: sessionId
                "\"EVENT_TIME_START\" TEXT," + // 7: eventTimeStart
                "\"EVENT_ID\" TEXT," + // 8: eventId
                "\"EVENT_TYPE\" TEXT," + // 9: eventType
                "\"EVENT_VALUE\" TEXT," + // 10: eventValue
                "\"EVENT_PARA\" TEXT," + // 11: eventPara
                "\"PLATFORM\" TEXT," + // 12: platform
                "\"CHANNEL_ID\" TEXT," + // 13: channelId
                "\"TIME_START\" TEXT," + // 14: timeStart
                "\"TIME_END\" TEXT," + // 15: timeEnd
                "\"OS\" TEXT," + // 16: os
                "\"OS_VERSION\" TEXT," + // 17: osVersion
                "\"OS_LANGUAGE\" TEXT," + // 18: osLanguage
                "\"SCREEN_WIDTH\" TEXT," + // 19: screenWidth
                "\"SCREEN_HEIGHT\" TEXT," + // 20: screenHeight
                "\"NETWORK_TYPE\" TEXT," + // 21: networkType
                "\"NETWORK_IP\" TEXT," + // 22: networkIP
                "\"APP_VERSION\" TEXT," + // 23: appVersion
                "\"DEVICE_MANUFACTURER\" TEXT," + // 24: deviceManufacturer
                "\"DEVICE_MODEL\" TEXT," + // 25: deviceModel
                "\"SCREEN_NAME\" TEXT," + // 26: screenName
                "\"PAGE_ID\" TEXT," + // 27: pageId
                "\"PAGE_NAME\" TEXT," + // 28: pageName
                "\"REFER_PAGE_ID\" TEXT," + // 29: referPageId
                "\"REFER_PAGE_NAME\" TEXT," + // 30: referPageName
                "\"DURATION\" TEXT," + // 31: duration
                "\"CONTENT\" TEXT," + // 32: content
                "\"LINK_URL\" TEXT," + // 33: linkUrl
                "\"EXPAND\" TEXT," + // 34: expand
                "\"SDK_VERSION\" TEXT);"); // 35: sdkVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // As in createTable, ifExists adds IF EXISTS, so dropping a missing table does nothing
        // instead of failing. In every case where the table exists, its rows are gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKER_EVENT\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into a prepared insert or update statement through greenDAO's
     * DatabaseStatement abstraction. Parameter n receives the property with ordinal n - 1, so the
     * statement's column list must follow createTable order. This body and the SQLiteStatement
     * overload below must agree on every index and every null check.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackerEvent entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first.
        // Without this, a null field would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and therefore goes in as NULL, which lets AUTOINCREMENT assign
        // the key. A non-null id is written as given, so the existing id's row is either rejected
        // or replaced, depending on the kind of insert statement.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String libVersion = entity.getLibVersion();
        // Each String field follows the same pattern. A non-null value is bound as text at ordinal
        // + 1. A null value is skipped, so the parameter cleared above stays NULL. For example, a
        // null libVersion leaves parameter 2 as NULL.
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // trackerType is a primitive int and is bound on every call with no null check. Whatever
        // int the getter returns, including 0, is stored, so the NOT NULL column never receives
        // NULL from this method.
        stmt.bindLong(3, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }
 
        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(23, networkIP);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(25, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(26, deviceModel);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(27, screenName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(32, duration);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(33, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(34, linkUrl);
        }
 
        String expand = entity.getExpand();
        if (expand != null) {
            stmt.bindString(35, expand);
        }
 
        // sdkVersion goes to parameter 36, the last one, which matches the table's 36 columns.
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(36, sdkVersion);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. Any change to the indexes or null handling in one overload has to be copied
     * to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackerEvent entity) {
        // Cleared for the same reason as in the other overload: without it, bindings left from the
        // previous entity would survive into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String libVersion = entity.getLibVersion();
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // Parameter 3 is bound unconditionally here as well, because TRACKER_TYPE is declared NOT
        // NULL.
        stmt.bindLong(3, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }
 
        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(23, networkIP);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(25, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(26, deviceModel);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(27, screenName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(32, duration);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(33, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(34, linkUrl);
        }
 
        String expand = entity.getExpand();
        if (expand != null) {
            stmt.bindString(35, expand);
        }
 
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(36, sdkVersion);
        }
    }

    /**
     * Reads only the primary key from the current row, at offset + 0 because _id is the first
     * column of this entity. A NULL _id comes back as null rather than going through getLong, so a
     * missing key stays distinguishable from a real number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackerEvent readEntity(Cursor cursor, int offset) {
        // Builds a new TrackerEvent from the cursor's current row. offset is the cursor index of
        // this entity's _id column, so the same code works when a query places other columns
        // first. With offset 3, for example, libVersion is read from column 4 and sdkVersion from
        // column 38. Arguments are passed in ordinal order, so the constructor's parameter order
        // must match Properties. trackerType uses getInt with no null check, relying on the NOT
        // NULL column.
        TrackerEvent entity = new TrackerEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // libVersion
            cursor.getInt(offset + 2), // trackerType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventTimeStart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eventType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eventValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // eventPara
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // platform
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // channelId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timeStart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // timeEnd
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // os
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // osVersion
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // osLanguage
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenWidth
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // screenHeight
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // networkType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // networkIP
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appVersion
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deviceManufacturer
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceModel
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // screenName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pageId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pageName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // referPageId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // referPageName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // duration
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // content
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // linkUrl
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // expand
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // sdkVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackerEvent entity, int offset) {
        // Refreshes an existing entity in place from the current row, using the same offsets as
        // the constructor form above. Every field, including the id, is overwritten, and NULL
        // columns set the field to null, so no earlier value survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLibVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt is read directly, as in the constructor form, because this column cannot hold
        // NULL.
        entity.setTrackerType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventTimeStart(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEventId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEventPara(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlatform(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChannelId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimeStart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeEnd(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOsVersion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOsLanguage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScreenWidth(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScreenHeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNetworkType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNetworkIP(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAppVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeviceManufacturer(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceModel(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScreenName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPageId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPageName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReferPageId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReferPageName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDuration(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setContent(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLinkUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setExpand(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Last column, at offset + 35. The read order here and in the constructor form must change
        // together with any change to createTable.
        entity.setSdkVersion(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrackerEvent entity, long rowId) {
        // Receives the row id SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY,
        // that row id and _id are the same value. Storing it in the entity means later updates and
        // deletes by key address the new row, and the same value is returned as the key. For
        // example, the first insert into an empty table stores id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackerEvent entity) {
        // Handles a null entity by returning a null key. An entity that was never inserted and has
        // no id set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TrackerEvent entity) {
        // Returns true exactly when the id is non-null. After an insert that is the case, because
        // updateKeyAfterInsert has filled it in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        // Updates find the row through the id that getKey returns.
        return true;
    }
    
}
