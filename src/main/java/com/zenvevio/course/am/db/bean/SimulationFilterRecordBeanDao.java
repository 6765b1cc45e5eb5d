/*
 * Converts SimulationFilterRecordBean objects to rows of SIMULATION_FILTER_RECORD_BEAN and back
 * for greenDAO's AbstractDao. The table holds an optional text user id and five integer filter
 * values, with a unique index on the user and type columns. Each field uses one position
 * throughout. Its Properties ordinal n is the cursor offset n in readEntity and the bind index n+1
 * in bindValues. CREATE TABLE must list the columns in that same order. Inserting or reordering a
 * column means changing all four places together.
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
* DAO for table "SIMULATION_FILTER_RECORD_BEAN".
*/
public class SimulationFilterRecordBeanDao extends AbstractDao<SimulationFilterRecordBean, Long> {

    public static final String TABLENAME = "SIMULATION_FILTER_RECORD_BEAN";

    /**
     * Properties of entity SimulationFilterRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id at ordinal 0 maps to "_id". The filter values follow at ordinals 2 to 6, so
         * AREA_ID is read at offset+6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public final static Property GradeId = new Property(3, int.class, "gradeId", false, "GRADE_ID");
        public final static Property SubjectId = new Property(4, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property AreaId = new Property(6, int.class, "areaId", false, "AREA_ID");
    }


    public SimulationFilterRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SimulationFilterRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five filter columns are NOT NULL because their Java fields are primitive ints, which
        // always have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMULATION_FILTER_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: typeId
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 3: gradeId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 4: subjectId
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"AREA_ID\" INTEGER NOT NULL );"); // 6: areaId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SIMULATION_FILTER_RECORD_BEAN_USER_ID_TYPE_ID ON \"SIMULATION_FILTER_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC,\"TYPE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMULATION_FILTER_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimulationFilterRecordBean entity) {
        // Clearing resets every parameter to NULL, so a null id asks AUTOINCREMENT for a new key
        // and a null userId is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Worked example: a bean with typeId 2, gradeId 9, subjectId 4, year 2020 and areaId 11
        // binds 2, 9, 4, 2020 and 11 to parameters 3 to 7. These fill TYPE_ID, GRADE_ID,
        // SUBJECT_ID, YEAR and AREA_ID in declaration order.
        stmt.bindLong(3, entity.getTypeId());
        stmt.bindLong(4, entity.getGradeId());
        stmt.bindLong(5, entity.getSubjectId());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getAreaId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SimulationFilterRecordBean entity) {
        // This overload is for the raw Android statement and must match the DatabaseStatement
        // overload parameter for parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTypeId());
        stmt.bindLong(4, entity.getGradeId());
        stmt.bindLong(5, entity.getSubjectId());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getAreaId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SimulationFilterRecordBean readEntity(Cursor cursor, int offset) {
        // Only the id and userId columns may be NULL and are checked. The integer columns are NOT
        // NULL and are read directly with getInt.
        SimulationFilterRecordBean entity = new SimulationFilterRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // typeId
            cursor.getInt(offset + 3), // gradeId
            cursor.getInt(offset + 4), // subjectId
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6) // areaId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SimulationFilterRecordBean entity, int offset) {
        // Refills an existing bean field by field from the row at the same offsets as the
        // constructor form above, so a cached instance stays current.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setGradeId(cursor.getInt(offset + 3));
        entity.setSubjectId(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setAreaId(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SimulationFilterRecordBean entity, long rowId) {
        // The returned row id equals _id, because _id is an INTEGER PRIMARY KEY. Writing it back
        // into the bean lets a later update of the same object address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SimulationFilterRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SimulationFilterRecordBean entity) {
        // There is no null guard here, so the entity must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update existing rows of this type in place.
        return true;
    }
    
}
