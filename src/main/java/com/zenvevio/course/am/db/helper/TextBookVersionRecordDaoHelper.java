/*
 * Saves and reads textbook version records keyed by user id, grade id and subject id. A null user
 * id is stored and queried as "", which marks a tourist. deleteTourist removes those rows and is
 * called by UserInfoDaoHelper.insert after a login.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.TextBookVersionRecordBean;
import com.zenvevio.course.am.db.bean.TextBookVersionRecordBeanDao;

import java.util.List;

public class TextBookVersionRecordDaoHelper {

    public static TextBookVersionRecordBeanDao getDao() {
        return DaoManager.getDaoSession().getTextBookVersionRecordBeanDao();
    }

    public static void insert(TextBookVersionRecordBean bean, String userId) {
        if (bean == null)
            return;
        // Mapping null to "" here matches the lookup in get, so a record saved without a user id
        // can be found again.
        bean.setUserId(userId == null ? "" : userId);
        getDao().insertOrReplace(bean);
    }

    public static TextBookVersionRecordBean get(String userId, int gradeId, int subjectId) {
        userId = userId == null ? "" : userId;
        // The three chained where calls are combined with AND, so the result must match user,
        // grade and subject together; unique() returns null when nothing matches.
        TextBookVersionRecordBean unique = getDao().queryBuilder()
                .where(TextBookVersionRecordBeanDao.Properties.UserId.eq(userId))
                .where(TextBookVersionRecordBeanDao.Properties.GradeId.eq(gradeId))
                .where(TextBookVersionRecordBeanDao.Properties.SubjectId.eq(subjectId))
                .unique();
        return unique;
    }

    public static void deleteTourist() {
        // Collects every tourist row (empty user id) so all of them can be deleted in one
        // transaction.
        List<TextBookVersionRecordBean> touristRecord = getDao().queryBuilder().where(TextBookVersionRecordBeanDao.Properties.UserId.eq("")).list();
        if (touristRecord != null) {
            getDao().deleteInTx(touristRecord);
        }
    }
}
