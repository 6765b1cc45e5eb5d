/*
 * Maps DownloadPicInfoBean rows to the DOWNLOAD_PIC_INFO_BEAN table. The Properties ordinals fix
 * the column order 0 to 5, and the code relies on that order in three places: the CREATE TABLE
 * statement, bindValues with its 1-based placeholders, and readEntity with its 0-based cursor
 * offsets. createTable also builds a unique index on USER_ID and LOCAL_PATH, so a plain insert of
 * a second row with the same pair fails on the constraint. The key is the autoincrement _id, which
 * updateKeyAfterInsert copies back into the entity after an insert.
 */
package com.zenvevio.course.am.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DOWNLOAD_PIC_INFO_BEAN".
*/
public class DownloadPicInfoBeanDao extends AbstractDao<DownloadPicInfoBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_PIC_INFO_BEAN";

    /**
     * Properties of entity DownloadPicInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must match the column's position in CREATE TABLE, in bindValues (ordinal
         * plus 1) and in readEntity (offset plus ordinal); the column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property LessonId = new Property(2, String.class, "lessonId", false, "LESSON_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Local_path = new Property(4, String.class, "local_path", false, "LOCAL_PATH");
        /**
         * A primitive long, so the column is NOT NULL and always bound; an entity whose value was
         * never set stores 0.
         */
        public final static Property Modify_time = new Property(5, long.class, "modify_time", false, "MODIFY_TIME");
    }


    public DownloadPicInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadPicInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and the index, so calling createTable with true on
        // an existing database is repeatable.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_PIC_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"LESSON_ID\" TEXT," + // 2: lessonId
                "\"URL\" TEXT," + // 3: url
                "\"LOCAL_PATH\" TEXT," + // 4: local_path
                "\"MODIFY_TIME\" INTEGER NOT NULL );"); // 5: modify_time
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOWNLOAD_PIC_INFO_BEAN_USER_ID_LOCAL_PATH ON \"DOWNLOAD_PIC_INFO_BEAN\"" +
                " (\"USER_ID\" ASC,\"LOCAL_PATH\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_PIC_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadPicInfoBean entity) {
        // Statements are reused, and null fields are skipped rather than bound. Without clearing,
        // a null url after an entity with url "x" would store "x"; after clearing, it stores NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves placeholder 1 as NULL, so on insert SQLite picks the next row id
            // itself.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(3, lessonId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(5, local_path);
        }
        // Placeholder 6 is Properties index 5 plus 1; it is always bound because the column does
        // not allow NULL.
        stmt.bindLong(6, entity.getModify_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadPicInfoBean entity) {
        // This overload does the same binding for the platform's SQLiteStatement; both overloads
        // must keep the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(3, lessonId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(5, local_path);
        }
        stmt.bindLong(6, entity.getModify_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start after other columns in the cursor, for
        // example in a join; the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadPicInfoBean readEntity(Cursor cursor, int offset) {
        // Every column except MODIFY_TIME is checked for SQL NULL, because MODIFY_TIME is the only
        // one declared NOT NULL.
        DownloadPicInfoBean entity = new DownloadPicInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lessonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // local_path
            cursor.getLong(offset + 5) // modify_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadPicInfoBean entity, int offset) {
        // Overwrites every field of an existing instance, using the same column order as the
        // constructing overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLessonId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_path(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModify_time(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadPicInfoBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id from the insert is the _id value, so the
        // entity ends up with its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadPicInfoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadPicInfoBean entity) {
        // A null id means the entity has no row key yet, as is the case before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls, which find the row to change by _id.
        return true;
    }
    
}
