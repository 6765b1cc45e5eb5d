/*
 * Static helpers over the DownloadPicInfoBean table, whose rows carry a local path, URL, lesson id
 * and modify time. Every read, update and delete is limited to rows whose user id equals
 * UserInfoDaoHelper.getUserId(), and insert stamps that id on the bean first, so callers only ever
 * see the current user's rows. Each method reaches the table through getDao(), which takes the DAO
 * from the shared DaoManager session.
 */
package com.zenvevio.course.am.db.helper;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBeanDao;

import java.util.List;

public class DownloadPicInfoDaoHelper {
    public static DownloadPicInfoBeanDao getDao() {
        return DaoManager.getDaoSession().getDownloadPicInfoBeanDao();
    }

    public static void insert(DownloadPicInfoBean info) {
        if (info != null) {
            // The user id is set before the write so that the user-filtered queries below can find
            // this row later.
            info.setUserId(UserInfoDaoHelper.getUserId());
        }

        getDao().insertOrReplace(info);
    }


    @Nullable
    public static List<DownloadPicInfoBean> getByLessonId(String lessonId) {
        // An empty or null lesson id returns null rather than an empty list, so callers must check
        // for null.
        if (StringUtils.isEmpty(lessonId)) {
            return null;
        }
        return getDao().queryBuilder().
                where(DownloadPicInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).
                where(DownloadPicInfoBeanDao.Properties.LessonId.eq(lessonId)).
                orderAsc(DownloadPicInfoBeanDao.Properties.Modify_time).list();
    }


    public static void update(String path, String url, String lessonId) {
        // greenDAO's unique() returns null when no row matches this user and path, and throws if
        // more than one does.
        DownloadPicInfoBean bean = getDao().queryBuilder().
                where(DownloadPicInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).
                where(DownloadPicInfoBeanDao.Properties.Local_path.eq(path)).unique();
        if (bean != null) {
            // Refreshing the modify time moves this row to the end of getByLessonId's ascending
            // order.
            bean.setModify_time(TimeUtils.getCurrentTimeInLong());
            bean.setLessonId(lessonId);
            bean.setUrl(url);
            getDao().update(bean);
        }
    }

    public static void delete(String lessonId, String path) {
        // Null arguments are replaced with empty strings so both eq conditions get a value; the
        // two conditions passed to one where call are ANDed.
        if (lessonId == null) {
            lessonId = "";
        }
        if (path == null) {
            path = "";
        }
        DownloadPicInfoBean bean = getDao().queryBuilder().
                where(DownloadPicInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).
                where(DownloadPicInfoBeanDao.Properties.LessonId.eq(lessonId), DownloadPicInfoBeanDao.Properties.Local_path.eq(path)).unique();
        if (bean != null) {
            getDao().delete(bean);
        }
    }

    public static List<DownloadPicInfoBean> getAll() {
        return getDao().queryBuilder().
                where(DownloadPicInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).list();
    }

    public static void deleteAll() {
        // Only the current user's rows, as chosen by getAll, are deleted, all in one transaction.
        getDao().deleteInTx(getAll());
    }
}
