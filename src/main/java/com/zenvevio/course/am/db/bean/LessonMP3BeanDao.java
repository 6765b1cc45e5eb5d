/*
 * Converts LessonMP3Bean objects to rows of the LESSON_MP3_BEAN table and back, through hooks that
 * greenDAO's AbstractDao calls on insert, update, load and refresh. On writes, bindValues puts
 * each field into the statement parameter numbered by its Properties ordinal plus one. On reads,
 * readEntity takes the fields from cursor columns starting at a given offset. The ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets must stay in step, or
 * values land in the wrong column.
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
* DAO for table "LESSON_MP3_BEAN".
*/
public class LessonMP3BeanDao extends AbstractDao<LessonMP3Bean, Long> {

    public static final String TABLENAME = "LESSON_MP3_BEAN";

    /**
     * Properties of entity LessonMP3Bean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in SQLite's "_id" column. Each ordinal is also the
         * property's cursor offset in readEntity, and its bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonUid = new Property(1, String.class, "lessonUid", false, "LESSON_UID");
        public final static Property EndTime = new Property(2, long.class, "endTime", false, "END_TIME");
        public final static Property UserPhone = new Property(3, String.class, "userPhone", false, "USER_PHONE");
    }


    public LessonMP3BeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonMP3BeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, createTable can run on a database that already holds the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_MP3_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_UID\" TEXT," + // 1: lessonUid
                "\"END_TIME\" INTEGER NOT NULL ," + // 2: endTime
                "\"USER_PHONE\" TEXT);"); // 3: userPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_MP3_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonMP3Bean entity) {
        // Clearing first makes any parameter skipped below, such as a null id or lessonUid, bind
        // as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // With no id, parameter 1 stays NULL and AUTOINCREMENT assigns a fresh _id that is never
        // reused.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
        // endTime is a primitive, so it is always bound, which fits the NOT NULL END_TIME column.
        stmt.bindLong(3, entity.getEndTime());
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
    }

    /**
     * This overload takes the raw Android statement and must bind exactly as the DatabaseStatement
     * overload does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonMP3Bean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
        stmt.bindLong(3, entity.getEndTime());
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new bean from one row. Null checks keep a missing id or text as null, and END_TIME
     * is read directly because its column is NOT NULL.
     */
    @Override
    public LessonMP3Bean readEntity(Cursor cursor, int offset) {
        LessonMP3Bean entity = new LessonMP3Bean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonUid
            cursor.getLong(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userPhone
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing bean from the row, so a cached instance is refreshed
     * in place.
     */
    @Override
    public void readEntity(Cursor cursor, LessonMP3Bean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setUserPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonMP3Bean entity, long rowId) {
        // After insert, the SQLite row id becomes the bean's id. Because _id is an INTEGER PRIMARY
        // KEY, the row id and _id are the same number, so later updates find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonMP3Bean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonMP3Bean entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
