/*
 * Converts TextBookVersionRecordBean objects to rows of TEXT_BOOK_VERSION_RECORD_BEAN and back for
 * greenDAO's AbstractDao. Each row holds an optional text user id and five integer choices. A
 * unique index spans the user, grade and subject columns only. bindValues sends fields to
 * statement parameters numbered ordinal plus one, and readEntity reads them from cursor columns at
 * offset plus ordinal. Keep the Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets identical whenever a column is added or moved.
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
* DAO for table "TEXT_BOOK_VERSION_RECORD_BEAN".
*/
public class TextBookVersionRecordBeanDao extends AbstractDao<TextBookVersionRecordBean, Long> {

    public static final String TABLENAME = "TEXT_BOOK_VERSION_RECORD_BEAN";

    /**
     * Properties of entity TextBookVersionRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" key. PHASE_ID sits at ordinal 2, ahead of the grade and subject
         * columns, so every later column shifts by one compared with the unique index's column
         * list.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PhaseId = new Property(2, int.class, "phaseId", false, "PHASE_ID");
        public final static Property GradeId = new Property(3, int.class, "gradeId", false, "GRADE_ID");
        public final static Property SubjectId = new Property(4, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property BookVersionId = new Property(5, int.class, "bookVersionId", false, "BOOK_VERSION_ID");
        public final static Property NodeVersionId = new Property(6, int.class, "nodeVersionId", false, "NODE_VERSION_ID");
    }


    public TextBookVersionRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TextBookVersionRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All five integer columns are NOT NULL, matching their primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK_VERSION_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PHASE_ID\" INTEGER NOT NULL ," + // 2: phaseId
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 3: gradeId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 4: subjectId
                "\"BOOK_VERSION_ID\" INTEGER NOT NULL ," + // 5: bookVersionId
                "\"NODE_VERSION_ID\" INTEGER NOT NULL );"); // 6: nodeVersionId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEXT_BOOK_VERSION_RECORD_BEAN_USER_ID_GRADE_ID_SUBJECT_ID ON \"TEXT_BOOK_VERSION_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC,\"GRADE_ID\" ASC,\"SUBJECT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK_VERSION_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBookVersionRecordBean entity) {
        // Parameters left unbound after the clear are SQL NULL. For the id this means
        // AUTOINCREMENT picks a new key, and for userId it means a NULL USER_ID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Worked example: phaseId 3, gradeId 7, subjectId 2, bookVersionId 15 and nodeVersionId 40
        // bind to parameters 3, 4, 5, 6 and 7. These fill PHASE_ID through NODE_VERSION_ID in the
        // order the table declares them.
        stmt.bindLong(3, entity.getPhaseId());
        stmt.bindLong(4, entity.getGradeId());
        stmt.bindLong(5, entity.getSubjectId());
        stmt.bindLong(6, entity.getBookVersionId());
        stmt.bindLong(7, entity.getNodeVersionId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBookVersionRecordBean entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement. The
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getPhaseId());
        stmt.bindLong(4, entity.getGradeId());
        stmt.bindLong(5, entity.getSubjectId());
        stmt.bindLong(6, entity.getBookVersionId());
        stmt.bindLong(7, entity.getNodeVersionId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TextBookVersionRecordBean readEntity(Cursor cursor, int offset) {
        // Null checks cover only the id and USER_ID, the nullable columns. The integer columns are
        // read directly because the table forbids NULL in them.
        TextBookVersionRecordBean entity = new TextBookVersionRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // phaseId
            cursor.getInt(offset + 3), // gradeId
            cursor.getInt(offset + 4), // subjectId
            cursor.getInt(offset + 5), // bookVersionId
            cursor.getInt(offset + 6) // nodeVersionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TextBookVersionRecordBean entity, int offset) {
        // Overwrites each field of an existing bean from the row at the same offsets as the
        // constructor form, keeping a cached instance in step with the table.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhaseId(cursor.getInt(offset + 2));
        entity.setGradeId(cursor.getInt(offset + 3));
        entity.setSubjectId(cursor.getInt(offset + 4));
        entity.setBookVersionId(cursor.getInt(offset + 5));
        entity.setNodeVersionId(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TextBookVersionRecordBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it equals the row id. Setting it on the bean after
        // insert makes a later update or delete of the same object hit this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TextBookVersionRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextBookVersionRecordBean entity) {
        // This reads entity.getId() without a null check, so the argument must not be null, unlike
        // in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update rows of this type in place.
        return true;
    }
    
}
