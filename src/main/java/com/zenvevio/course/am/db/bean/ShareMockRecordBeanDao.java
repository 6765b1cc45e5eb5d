/*
 * Converts ShareMockRecordBean objects to rows of SHARE_MOCK_RECORD_BEAN and back for greenDAO's
 * AbstractDao. The table also holds a unique index on the user and exam columns. bindValues writes
 * the fields as statement parameters (ordinal plus one), and readEntity reads them back from
 * cursor columns (offset plus ordinal). The one boolean field is stored as an integer and turned
 * back into a boolean on read, so both directions have to agree on that encoding.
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
* DAO for table "SHARE_MOCK_RECORD_BEAN".
*/
public class ShareMockRecordBeanDao extends AbstractDao<ShareMockRecordBean, Long> {

    public static final String TABLENAME = "SHARE_MOCK_RECORD_BEAN";

    /**
     * Properties of entity ShareMockRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give both the cursor offset and, plus one, the bind index, so they must follow
         * the CREATE TABLE column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property EpId = new Property(2, int.class, "epId", false, "EP_ID");
        public final static Property SharePoster = new Property(3, boolean.class, "sharePoster", false, "SHARE_POSTER");
    }


    public ShareMockRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ShareMockRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same prefix is applied to the index below, so when ifNotExists is true both
        // statements can run again without failing.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_MOCK_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"EP_ID\" INTEGER NOT NULL ," + // 2: epId
                "\"SHARE_POSTER\" INTEGER NOT NULL );"); // 3: sharePoster
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_MOCK_RECORD_BEAN_USER_ID_EP_ID ON \"SHARE_MOCK_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC,\"EP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_MOCK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareMockRecordBean entity) {
        // Unbound parameters stay NULL after the clear. A null id then lets AUTOINCREMENT choose
        // the key, and a null userId is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getEpId());
        // SQLite has no boolean type, so true is written as 1 and false as 0 into the NOT NULL
        // SHARE_POSTER column.
        stmt.bindLong(4, entity.getSharePoster() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareMockRecordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getEpId());
        stmt.bindLong(4, entity.getSharePoster() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShareMockRecordBean readEntity(Cursor cursor, int offset) {
        // SHARE_POSTER is read as a short and compared with zero, so any nonzero stored value
        // comes back as true.
        ShareMockRecordBean entity = new ShareMockRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // epId
            cursor.getShort(offset + 3) != 0 // sharePoster
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShareMockRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEpId(cursor.getInt(offset + 2));
        // Any nonzero value read here also yields true when an existing bean is refreshed in
        // place.
        entity.setSharePoster(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShareMockRecordBean entity, long rowId) {
        // Copies the SQLite row id, which equals _id for an INTEGER PRIMARY KEY, into the bean so
        // that later updates address the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShareMockRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShareMockRecordBean entity) {
        // Unlike getKey, this has no null guard, so callers must pass a bean.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this type may be updated in place.
        return true;
    }
    
}
