/*
 * Maps LessonInfoBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * the nullable Long pid stored in the _id column. Several layouts must agree position by position:
 * the Properties ordinals, the column list in createTable, the 1-based parameter indexes in both
 * bindValues methods, and the cursor offsets in both readEntity methods, which also follow the
 * LessonInfoBean constructor's argument order. Writing goes from entity to bindValues to a
 * prepared statement, and reading goes from cursor to readEntity to a new or reused entity. Four
 * fields hold lists or a TeacherBean and pass through converter objects that turn them into text
 * and back, while booleans are stored as 1 or 0 integers.
 */
package com.zenvevio.course.am.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvevio.course.am.db.converter.CourseDocListCover;
import com.zenvevio.course.am.db.converter.StringListCover;
import com.zenvevio.course.am.db.converter.TeacherCover;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.TeacherBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "LESSON_INFO_BEAN".
*/
public class LessonInfoBeanDao extends AbstractDao<LessonInfoBean, Long> {

    /**
     * Table name for greenDAO; createTable and dropTable spell out the same literal rather than
     * using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "LESSON_INFO_BEAN";

   

    /**
     * Column metadata used by greenDAO query building. Each Property's first argument is its
     * 0-based ordinal, which equals the cursor offset in readEntity and is one less than the
     * parameter index in bindValues; for example Id has ordinal 7, is bound at index 8 and is read
     * from offset + 7.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; its column is "_id" rather than a name
         * derived from the field, and it holds the row id SQLite assigns on insert.
         */
        public final static Property Pid = new Property(0, Long.class, "pid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        /**
         * A float property stored in a REAL column.
         */
        public final static Property Progress = new Property(3, float.class, "progress", false, "PROGRESS");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Speed = new Property(5, String.class, "speed", false, "SPEED");
        public final static Property TotalSize = new Property(6, int.class, "totalSize", false, "TOTAL_SIZE");
        /**
         * A plain non-key long stored in column "ID", separate from pid and _id; because it is
         * primitive it is never left unbound.
         */
        public final static Property Id = new Property(7, long.class, "id", false, "ID");
        public final static Property CourseId = new Property(8, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(9, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Subject = new Property(10, String.class, "subject", false, "SUBJECT");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property LessonType = new Property(12, String.class, "lessonType", false, "LESSON_TYPE");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0.
         */
        public final static Property BlackListDevice = new Property(13, boolean.class, "blackListDevice", false, "BLACK_LIST_DEVICE");
        public final static Property PreBtnState = new Property(14, int.class, "preBtnState", false, "PRE_BTN_STATE");
        public final static Property ClientState = new Property(15, String.class, "clientState", false, "CLIENT_STATE");
        public final static Property SlideHash = new Property(16, String.class, "slideHash", false, "SLIDE_HASH");
        public final static Property FileType = new Property(17, int.class, "fileType", false, "FILE_TYPE");
        public final static Property Duration = new Property(18, int.class, "duration", false, "DURATION");
        public final static Property EndTime = new Property(19, long.class, "endTime", false, "END_TIME");
        public final static Property StartTime = new Property(20, long.class, "startTime", false, "START_TIME");
        public final static Property IsRegularLesson = new Property(21, boolean.class, "isRegularLesson", false, "IS_REGULAR_LESSON");
        public final static Property KeyPoint = new Property(22, String.class, "keyPoint", false, "KEY_POINT");
        public final static Property SubjectText = new Property(23, String.class, "subjectText", false, "SUBJECT_TEXT");
        public final static Property SubjectColor = new Property(24, String.class, "subjectColor", false, "SUBJECT_COLOR");
        public final static Property Year = new Property(25, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(26, String.class, "month", false, "MONTH");
        public final static Property CreateTime = new Property(27, long.class, "createTime", false, "CREATE_TIME");
        public final static Property JsonState = new Property(28, int.class, "jsonState", false, "JSON_STATE");
        public final static Property HasLessonTeacherSummary = new Property(29, boolean.class, "hasLessonTeacherSummary", false, "HAS_LESSON_TEACHER_SUMMARY");
        /**
         * Declared as String because the column holds the converter's text, although the entity
         * field is a List; the same holds for the three properties after this one.
         */
        public final static Property FileUrl = new Property(30, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Teacher = new Property(31, String.class, "teacher", false, "TEACHER");
        public final static Property CourseDoc = new Property(32, String.class, "courseDoc", false, "COURSE_DOC");
        public final static Property JsonImgList = new Property(33, String.class, "jsonImgList", false, "JSON_IMG_LIST");
    }

    /**
     * Each list or bean column has its own converter instance; fileUrl and jsonImgList use
     * separate StringListCover objects of the same class, so both lists are encoded the same way.
     */
    private final StringListCover fileUrlConverter = new StringListCover();
    private final TeacherCover teacherConverter = new TeacherCover();
    private final CourseDocListCover courseDocConverter = new CourseDocListCover();
    private final StringListCover jsonImgListConverter = new StringListCover();

    /**
     * Both constructors only forward to AbstractDao; the variant taking a DaoSession also hands
     * the base class the session that owns this DAO.
     */
    public LessonInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE UNIQUE INDEX statements,
        // so with ifNotExists true an already existing table and index are left alone instead of
        // raising an error; with true the SQL begins CREATE TABLE IF NOT EXISTS
        // "LESSON_INFO_BEAN".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive properties get NOT NULL columns because bindValues always binds them, and
        // object properties get nullable columns that stay NULL when left unbound. INTEGER PRIMARY
        // KEY makes _id the SQLite rowid, and AUTOINCREMENT keeps rowids of deleted rows from
        // being reused. The unique index that follows rejects a second row with the same USER_ID
        // and UID pair; under SQLite rules, rows where either value is NULL do not collide.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UID\" TEXT," + // 2: uid
                "\"PROGRESS\" REAL NOT NULL ," + // 3: progress
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"SPEED\" TEXT," + // 5: speed
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 6: totalSize
                "\"ID\" INTEGER NOT NULL ," + // 7: id
                "\"COURSE_ID\" TEXT," + // 8: courseId
                "\"COURSE_NAME\" TEXT," + // 9: courseName
                "\"SUBJECT\" TEXT," + // 10: subject
                "\"TYPE\" TEXT," + // 11: type
                "\"LESSON_TYPE\" TEXT," + // 12: lessonType
                "\"BLACK_LIST_DEVICE\" INTEGER NOT NULL ," + // 13: blackListDevice
                "\"PRE_BTN_STATE\" INTEGER NOT NULL ," + // 14: preBtnState
                "\"CLIENT_STATE\" TEXT," + // 15: clientState
                "\"SLIDE_HASH\" TEXT," + // 16: slideHash
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 17: fileType
                "\"DURATION\" INTEGER NOT NULL ," + // 18: duration
                "\"END_TIME\" INTEGER NOT NULL ," + // 19: endTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 20: startTime
                "\"IS_REGULAR_LESSON\" INTEGER NOT NULL ," + // 21: isRegularLesson
                "\"KEY_POINT\" TEXT," + // 22: keyPoint
                "\"SUBJECT_TEXT\" TEXT," + // 23: subjectText
                "\"SUBJECT_COLOR\" TEXT," + // 24: subjectColor
                "\"YEAR\" TEXT," + // 25: year
                "\"MONTH\" TEXT," + // 26: month
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 27: createTime
                "\"JSON_STATE\" INTEGER NOT NULL ," + // 28: jsonState
                "\"HAS_LESSON_TEACHER_SUMMARY\" INTEGER NOT NULL ," + // 29: hasLessonTeacherSummary
                "\"FILE_URL\" TEXT," + // 30: fileUrl
                "\"TEACHER\" TEXT," + // 31: teacher
                "\"COURSE_DOC\" TEXT," + // 32: courseDoc
                "\"JSON_IMG_LIST\" TEXT);"); // 33: jsonImgList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LESSON_INFO_BEAN_USER_ID_UID ON \"LESSON_INFO_BEAN\"" +
                " (\"USER_ID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index, since SQLite drops a table's indexes
        // with it; with ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement through greenDAO's Database abstraction.
     * Parameter indexes are the Properties ordinals plus one, 34 in all. The SQLiteStatement
     * overload below repeats this line for line, and the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonInfoBean entity) {
        // Statements are reused, and a null field is simply skipped below; without this reset a
        // skipped parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null pid leaves _id unbound, so SQLite picks the next rowid on insert, and
        // updateKeyAfterInsert then copies that value back into the entity.
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // userId and uid together make up the unique index, so a plain insert of a second entity
        // with the same non-null pair fails with a constraint error.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // The float is widened to double for binding and stored as REAL; readEntity narrows it
        // back with getFloat, so the value round-trips unchanged.
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getState());
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }
        // Values from primitive getters are bound without any null check, which matches the NOT
        // NULL columns created for them.
        stmt.bindLong(7, entity.getTotalSize());
        // id goes to index 8 and is never skipped; it has no link to pid, which is bound at index
        // 1.
        stmt.bindLong(8, entity.getId());
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(9, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(10, courseName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(11, subject);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(13, lessonType);
        }
        // true is bound as 1L and false as 0L; readEntity reverses this with getShort(...) != 0,
        // so any nonzero stored value reads back as true.
        stmt.bindLong(14, entity.getBlackListDevice() ? 1L: 0L);
        stmt.bindLong(15, entity.getPreBtnState());
 
        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(16, clientState);
        }
 
        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(17, slideHash);
        }
        stmt.bindLong(18, entity.getFileType());
        stmt.bindLong(19, entity.getDuration());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getStartTime());
        // Same 1/0 encoding for isRegularLesson, decoded from offset + 21 in readEntity.
        stmt.bindLong(22, entity.getIsRegularLesson() ? 1L: 0L);
 
        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(23, keyPoint);
        }
 
        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(24, subjectText);
        }
 
        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(25, subjectColor);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(26, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(27, month);
        }
        stmt.bindLong(28, entity.getCreateTime());
        stmt.bindLong(29, entity.getJsonState());
        stmt.bindLong(30, entity.getHasLessonTeacherSummary() ? 1L: 0L);
 
        // Object-typed fields reach their converter only when non-null, so a converter never
        // receives null here. A null list leaves FILE_URL as NULL, while an empty list is still
        // converted and stored as whatever text the converter produces for it.
        List<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(31, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        // The whole TeacherBean is stored as the single text value that teacherConverter produces
        // and is rebuilt from that text in readEntity.
        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(32, teacherConverter.convertToDatabaseValue(teacher));
        }
 
        List<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(33, courseDocConverter.convertToDatabaseValue(courseDoc));
        }
 
        List<String> jsonImgList = entity.getJsonImgList();
        if (jsonImgList != null) {
            stmt.bindString(34, jsonImgListConverter.convertToDatabaseValue(jsonImgList));
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but against Android's
     * SQLiteStatement; keeping the two identical means a given entity produces the same row
     * whichever statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonInfoBean entity) {
        // Reset for the same reason as in the other overload: skipped null fields must become
        // NULL, not keep the last entity's values.
        stmt.clearBindings();
 
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getState());
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getId());
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(9, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(10, courseName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(11, subject);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(13, lessonType);
        }
        stmt.bindLong(14, entity.getBlackListDevice() ? 1L: 0L);
        stmt.bindLong(15, entity.getPreBtnState());
 
        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(16, clientState);
        }
 
        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(17, slideHash);
        }
        stmt.bindLong(18, entity.getFileType());
        stmt.bindLong(19, entity.getDuration());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getStartTime());
        stmt.bindLong(22, entity.getIsRegularLesson() ? 1L: 0L);
 
        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(23, keyPoint);
        }
 
        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(24, subjectText);
        }
 
        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(25, subjectColor);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(26, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(27, month);
        }
        stmt.bindLong(28, entity.getCreateTime());
        stmt.bindLong(29, entity.getJsonState());
        stmt.bindLong(30, entity.getHasLessonTeacherSummary() ? 1L: 0L);
 
        // List and bean fields go through the same converters and the same null rule as in the
        // other overload.
        List<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(31, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(32, teacherConverter.convertToDatabaseValue(teacher));
        }
 
        List<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(33, courseDocConverter.convertToDatabaseValue(courseDoc));
        }
 
        List<String> jsonImgList = entity.getJsonImgList();
        if (jsonImgList != null) {
            stmt.bindString(34, jsonImgListConverter.convertToDatabaseValue(jsonImgList));
        }
    }

    /**
     * Reads only the primary key from offset + 0, so the base class can get a row's key without
     * building the entity; a NULL _id yields null, and with offset 0 this is the first column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose argument order follows the column
        // order. offset is added to every index so this row's columns may start later in a cursor;
        // with offset 0 FILE_URL is column 30, and with offset 5 it would be column 35.
        // Object-typed fields check isNull so NULL becomes Java null, while primitive fields are
        // read directly because their columns are NOT NULL.
        LessonInfoBean entity = new LessonInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.getFloat(offset + 3), // progress
            cursor.getInt(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // speed
            cursor.getInt(offset + 6), // totalSize
            cursor.getLong(offset + 7), // id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // courseId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subject
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lessonType
            cursor.getShort(offset + 13) != 0, // blackListDevice
            cursor.getInt(offset + 14), // preBtnState
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // clientState
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // slideHash
            cursor.getInt(offset + 17), // fileType
            cursor.getInt(offset + 18), // duration
            cursor.getLong(offset + 19), // endTime
            cursor.getLong(offset + 20), // startTime
            cursor.getShort(offset + 21) != 0, // isRegularLesson
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // keyPoint
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // subjectText
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // subjectColor
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // year
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // month
            cursor.getLong(offset + 27), // createTime
            cursor.getInt(offset + 28), // jsonState
            cursor.getShort(offset + 29) != 0, // hasLessonTeacherSummary
            cursor.isNull(offset + 30) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 30)), // fileUrl
            cursor.isNull(offset + 31) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 31)), // teacher
            cursor.isNull(offset + 32) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 32)), // courseDoc
            cursor.isNull(offset + 33) ? null : jsonImgListConverter.convertToEntityProperty(cursor.getString(offset + 33)) // jsonImgList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonInfoBean entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets and conversions as the
        // constructor path; the two readEntity methods must stay in step.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.getFloat(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setSpeed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalSize(cursor.getInt(offset + 6));
        entity.setId(cursor.getLong(offset + 7));
        entity.setCourseId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubject(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLessonType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Stored 1/0 integers are decoded with getShort(...) != 0, the reverse of the encoding in
        // bindValues.
        entity.setBlackListDevice(cursor.getShort(offset + 13) != 0);
        entity.setPreBtnState(cursor.getInt(offset + 14));
        entity.setClientState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSlideHash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileType(cursor.getInt(offset + 17));
        entity.setDuration(cursor.getInt(offset + 18));
        entity.setEndTime(cursor.getLong(offset + 19));
        entity.setStartTime(cursor.getLong(offset + 20));
        entity.setIsRegularLesson(cursor.getShort(offset + 21) != 0);
        entity.setKeyPoint(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSubjectText(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSubjectColor(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setYear(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMonth(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCreateTime(cursor.getLong(offset + 27));
        entity.setJsonState(cursor.getInt(offset + 28));
        entity.setHasLessonTeacherSummary(cursor.getShort(offset + 29) != 0);
        // Converters receive only non-NULL text; a NULL column sets the field to null rather than
        // to an empty list.
        entity.setFileUrl(cursor.isNull(offset + 30) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setTeacher(cursor.isNull(offset + 31) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setCourseDoc(cursor.isNull(offset + 32) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setJsonImgList(cursor.isNull(offset + 33) ? null : jsonImgListConverter.convertToEntityProperty(cursor.getString(offset + 33)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LessonInfoBean entity, long rowId) {
        // After an insert the base class passes the new SQLite rowid, which for this table is the
        // _id value. It is written into pid so the entity now carries its key, and is returned as
        // the key; for example, inserting with pid null into a table whose highest rowid so far is
        // 4 gives rowId 5, and pid becomes 5.
        entity.setPid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonInfoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonInfoBean entity) {
        // True only once pid is set, either by the caller or by updateKeyAfterInsert after an
        // insert; an entity that has only the separate id field set still counts as having no key.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be updated and entities
        // refreshed in place through the three-argument readEntity.
        return true;
    }
    

}
