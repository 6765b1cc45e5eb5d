/*
 * Keeps at most one LessonMP3Bean row: insert forces id 1 so insertOrReplace overwrites the
 * previous row, get reads that single row through unique(), and delete empties the table.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonMP3Bean;
import com.zenvevio.course.am.db.bean.LessonMP3BeanDao;

public class LessonMP3DaoHelper {

    public static LessonMP3BeanDao getDao() {
        return DaoManager.getDaoSession().getLessonMP3BeanDao();
    }

    public static LessonMP3Bean get() {
        return getDao().queryBuilder().unique();
    }

    public static void insert(LessonMP3Bean mp3) {
        mp3.setId(1L);
        getDao().insertOrReplace(mp3);
    }

    public static void delete() {
        getDao().deleteAll();
    }

}
