/*
 * Maps UserInfoBean to the USER_INFO_BEAN table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's twelve fields into an insert or update
 * statement, and readKey and the readEntity methods turn a cursor row back into fields. One column
 * order ties all of these together: Properties ordinal n is cursor column offset + n and statement
 * bind index n + 1. A new field therefore has to take the same position in the table, both
 * binders, both readers and the constructor. After an insert, updateKeyAfterInsert writes the
 * generated row id back into the entity.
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
* DAO for table "USER_INFO_BEAN".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    /**
     * Table name used by createTable, dropTable and queries built from Properties; it has to match
     * the literal in both SQL strings.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key lives in column "_id" with ordinal 0, so readKey and readEntity read it
         * at offset + 0 and the binders bind it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property AccessToken = new Property(3, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        /**
         * Stored as INTEGER NOT NULL holding 0 or 1, because SQLite has no boolean column type.
         */
        public final static Property NeedRSAMobile = new Property(5, boolean.class, "needRSAMobile", false, "NEED_RSAMOBILE");
        public final static Property RealName = new Property(6, String.class, "realName", false, "REAL_NAME");
        public final static Property HeadImage = new Property(7, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property Grade = new Property(8, String.class, "grade", false, "GRADE");
        public final static Property StuId = new Property(9, String.class, "stuId", false, "STU_ID");
        public final static Property Password = new Property(10, String.class, "password", false, "PASSWORD");
        /**
         * Ordinal 11 is the last column; a new property would take ordinal 12, bind index 13 and
         * cursor offset + 12.
         */
        public final static Property LoginTime = new Property(11, long.class, "loginTime", false, "LOGIN_TIME");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as it is, so a changed column list is
        // not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"ACCESS_TOKEN\" TEXT," + // 3: accessToken
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"NEED_RSAMOBILE\" INTEGER NOT NULL ," + // 5: needRSAMobile
                "\"REAL_NAME\" TEXT," + // 6: realName
                "\"HEAD_IMAGE\" TEXT," + // 7: headImage
                "\"GRADE\" TEXT," + // 8: grade
                "\"STU_ID\" TEXT," + // 9: stuId
                "\"PASSWORD\" TEXT," + // 10: password
                "\"LOGIN_TIME\" INTEGER NOT NULL );"); // 11: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, dropping a table that is not
        // there makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused, and any field that is null below is simply not bound, so
        // without this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so "_id" gets NULL and SQLite's AUTOINCREMENT picks the next
        // row id; a set id inserts or updates that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        // Primitive fields are always bound because their columns are NOT NULL: true becomes 1,
        // false becomes 0.
        stmt.bindLong(6, entity.isNeedRSAMobile() ? 1L: 0L);
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
 
        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(8, headImage);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String stuId = entity.getStuId();
        if (stuId != null) {
            stmt.bindString(10, stuId);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
        stmt.bindLong(12, entity.getLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement
        // path; the two must stay identical or rows would differ depending on which path wrote
        // them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.isNeedRSAMobile() ? 1L: 0L);
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
 
        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(8, headImage);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String stuId = entity.getStuId();
        if (stuId != null) {
            stmt.bindString(10, stuId);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
        stmt.bindLong(12, entity.getLoginTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so they can follow other
        // columns, as in a join; every index below is relative to it.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accessToken
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.getShort(offset + 5) != 0, // needRSAMobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stuId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // password
            cursor.getLong(offset + 11) // loginTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing entity in place, NULL columns included, so no
        // stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccessToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        entity.setNeedRSAMobile(cursor.getShort(offset + 5) != 0);
        entity.setRealName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrade(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read without a null check because the LOGIN_TIME column is NOT NULL.
        entity.setLoginTime(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // rowId is the id SQLite assigned; storing it means a later update or delete of the same
        // object hits this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // An entity has a key only once id is set, either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this entity, not only insert and
        // delete them.
        return true;
    }
    
}
