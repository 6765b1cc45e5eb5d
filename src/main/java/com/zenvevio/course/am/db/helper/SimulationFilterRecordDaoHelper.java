/*
 * Stores one simulation filter record for each pair of user id and type id, holding the chosen
 * subject, year and area. The clear methods load that record, set one field to 0 and write it
 * back, leaving the other fields as they were. An empty user id marks a tourist's record.
 * deleteTourist removes all such rows and is called from UserInfoDaoHelper.insert, so a tourist's
 * filters do not remain after a login.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBean;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBeanDao;

import java.util.List;

public class SimulationFilterRecordDaoHelper {

    public static SimulationFilterRecordBeanDao getDao() {
        return DaoManager.getDaoSession().getSimulationFilterRecordBeanDao();
    }

    /**
     * A null bean is ignored. Otherwise the bean's user id is replaced by the argument before
     * saving.
     */
    public static void insert(SimulationFilterRecordBean bean, String userId) {
        if (bean == null)
            return;
        bean.setUserId(userId);
        getDao().insertOrReplace(bean);
    }

    public static SimulationFilterRecordBean get(int typeId, String userId) {
        // A null user id is looked up as "", so a caller with no user id finds the tourist record.
        if (userId == null)
            userId = "";
        // Both conditions are combined with AND; unique() returns null when there is no record and
        // throws if the pair matches more than one row.
        SimulationFilterRecordBean unique = getDao().queryBuilder().where(
                SimulationFilterRecordBeanDao.Properties.UserId.eq(userId),
                SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId)).unique();
        return unique;
    }

    public static void deleteTourist() {
        // Selects every row whose user id is exactly "", which is how tourist records are stored.
        List<SimulationFilterRecordBean> list = getDao().queryBuilder().where(SimulationFilterRecordBeanDao.Properties.UserId.eq("")).list();
        if (list != null) {
            // Deletes the whole list in one transaction.
            getDao().deleteInTx(list);
        }
    }

    public static void clearSubject(int typeId, String userId) {
        if (userId == null)
            userId = "";
        SimulationFilterRecordBean unique = getDao().queryBuilder().where(
                SimulationFilterRecordBeanDao.Properties.UserId.eq(userId),
                SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId)).unique();
        if (unique != null) {
            // Zero is the value written to clear the subject; the year and area are kept.
            unique.setSubjectId(0);
            // The loaded entity keeps its key, so insertOrReplace overwrites the same row instead
            // of adding one.
            getDao().insertOrReplace(unique);
        }
    }


    public static void clearYear(int typeId, String userId) {
        // Unlike get and clearSubject, this passes userId to the query as given, with no mapping
        // of null to "".
        SimulationFilterRecordBean unique = getDao().queryBuilder().where(
                SimulationFilterRecordBeanDao.Properties.UserId.eq(userId),
                SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId)).unique();
        if (unique != null) {
            unique.setYear(0);
            getDao().insertOrReplace(unique);
        }
    }

    public static void clearArea(int typeId, String userId) {
        // Same load, zero and write-back pattern as clearYear, here for the area field.
        SimulationFilterRecordBean unique = getDao().queryBuilder().where(
                SimulationFilterRecordBeanDao.Properties.UserId.eq(userId),
                SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId)).unique();
        if (unique != null) {
            unique.setAreaId(0);
            getDao().insertOrReplace(unique);
        }
    }
}
