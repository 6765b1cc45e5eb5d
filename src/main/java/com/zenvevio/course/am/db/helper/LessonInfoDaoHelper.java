/*
 * Static data access for LessonInfoBean rows, each query scoped to the current user from
 * UserInfoDaoHelper.getUserId(), plus a process-wide cache of uids whose beans report
 * isDownloadSuccess(). Most lists come from greenDAO QueryBuilder filters on state values, while
 * grouped subject counts and the year/month list use raw SQL on the session database.
 * insertOrReplace and both update methods add successful beans to the cache, the delete methods
 * remove uids from it, and isCompleted checks it before falling back to get(uid) and caching what
 * it finds. Each cache entry remembers the user id it was stored under, so a hit counts only for
 * that same user.
 */
package com.zenvevio.course.am.db.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.LessonInfoBeanDao;
import com.zenvevio.course.am.download.bean.SubjectTextBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class LessonInfoDaoHelper {

    /**
     * Maps a uid to the user id that was current when a download-successful bean was cached;
     * because the key is the uid alone, a later put for the same uid under another user replaces
     * the entry.
     */
    private static HashMap<String, String> completedUidMap = new HashMap<>();

    public static LessonInfoBeanDao getDaoSession() {
        return DaoManager.getDaoSession().getLessonInfoBeanDao();
    }

    public static List<LessonInfoBean> getAll() {
        QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
        // deleteAll relies on this user filter to remove only the current user's rows; results
        // come newest start time first.
        qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
        qb.orderDesc(LessonInfoBeanDao.Properties.StartTime);
        return qb.list();
    }

    public static List<LessonInfoBean> getCompleteList() {
        QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
        qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
        // greenDAO ANDs each where and whereOr group, so the query is user AND (state 3 OR state
        // 8).
        qb.whereOr(LessonInfoBeanDao.Properties.State.eq(3), LessonInfoBeanDao.Properties.State
                .eq(8));
        qb.orderDesc(LessonInfoBeanDao.Properties.StartTime);
        return qb.list();
    }

    /**
     * 获取正在下载和等待下载的所有课程
     */
    public static List<LessonInfoBean> getDownloadLoadingList() {
        QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
        qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
        // Successive where calls are ANDed, so rows in state 3, 7 or 8 are excluded, every other
        // state is returned, and the oldest createTime comes first.
        qb.where(LessonInfoBeanDao.Properties.State.notEq(3));
        qb.where(LessonInfoBeanDao.Properties.State.notEq(7));
        qb.where(LessonInfoBeanDao.Properties.State.notEq(8));
        qb.orderAsc(LessonInfoBeanDao.Properties.CreateTime);
        return qb.list();
    }

    public static List<SubjectTextBean> getDownloadedLessonInfoList(String year, String month) {
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<>();
        // Raw SQL counts rows per subject for the current user among states 3 and 8, optionally
        // narrowed by year and month.
        sb.append("SELECT ");
        sb.append(LessonInfoBeanDao.Properties.Subject.columnName + " AS subject,");
        sb.append(" COUNT(*)" + " AS amount");
        sb.append(" FROM LESSON_INFO_BEAN");
        // "1=1" lets every later condition begin with AND, whichever optional filters are added.
        sb.append(" WHERE 1=1 ");
        // 用户id
        sb.append(" AND " + LessonInfoBeanDao.Properties.UserId.columnName + "=" + UserInfoDaoHelper.getUserId());
        // state
        sb.append(" AND (");
        sb.append(LessonInfoBeanDao.Properties.State.columnName + "=3");
        sb.append(" OR " + LessonInfoBeanDao.Properties.State.columnName + "=8)");
        // 格式化筛选
        if (!StringUtils.isEmpty(year)) {
            // Year and month go in as bind arguments, and args must list them in placeholder
            // order, year before month.
            sb.append(" AND " + LessonInfoBeanDao.Properties.Year.columnName + "=?");
            args.add(year);
        }
        if (!StringUtils.isEmpty(month)) {
            sb.append(" AND " + LessonInfoBeanDao.Properties.Month.columnName + "=?");
            args.add(month);
        }

        sb.append(" GROUP BY subject");
        sb.append(" ORDER BY " + LessonInfoBeanDao.Properties.CreateTime.columnName);

        List<SubjectTextBean> list = new ArrayList<>();
        Database db = getDaoSession().getDatabase();
        Cursor cursor = db.rawQuery(sb.toString(), args.toArray(new String[0]));
        try {
            // Column 0 is the subject alias and column 1 the count, matching the SELECT order.
            if (cursor.moveToFirst()) {
                do {
                    SubjectTextBean info = new SubjectTextBean();
                    info.setSubject(cursor.getString(0));
                    info.setCount(cursor.getInt(1));
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            cursor.close();
        }

        /**
         * 全部放到首项
         */
        if (list.size() > 0) {

            // The summary row's count is the sum of the group counts, e.g. groups of 2 and 5 give
            // 7; with no groups the list stays empty and no summary row is added.
            int amount = 0;
            for (SubjectTextBean info : list) {
                amount += info.getCount();
            }

            SubjectTextBean info = new SubjectTextBean();
            info.setSubject("全部");
            info.setCount(amount);
            list.add(0, info);
        }

        return list;
    }

    public static Map<String, List<String>> getYearMonth() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT DISTINCT ");
        // Year and month are joined with a comma inside SQL so DISTINCT applies to the pair; if
        // either is NULL the concatenation is NULL, and the empty check below skips that row.
        sb.append(LessonInfoBeanDao.Properties.Year.columnName + "||','||");
        sb.append(LessonInfoBeanDao.Properties.Month.columnName);
        sb.append(" FROM LESSON_INFO_BEAN");
        sb.append(" WHERE 1=1 ");
        // 用户id
        sb.append(" AND " + LessonInfoBeanDao.Properties.UserId.columnName + "=" + UserInfoDaoHelper.getUserId());
        // state
        sb.append(" AND (");
        sb.append(LessonInfoBeanDao.Properties.State.columnName + "=3");
        sb.append(" OR " + LessonInfoBeanDao.Properties.State.columnName + "=8)");
        // 排序
        sb.append(" ORDER BY " + LessonInfoBeanDao.Properties.StartTime.columnName + " DESC");

        // Stays null when no usable row exists, so callers receive null rather than an empty map.
        Map<String, List<String>> map = null;

        Database db = getDaoSession().getDatabase();
        Cursor cursor = db.rawQuery(sb.toString(), null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String item = cursor.getString(0);
                    if (StringUtils.isEmpty(item)) {
                        continue;
                    }

                    // For example, "a,b" adds month "b" under year key "a"; a value with no comma
                    // is skipped, and any pieces after the second are ignored.
                    String[] parts = item.split(",");
                    if (parts.length < 2) {
                        continue;
                    }

                    if (map == null) {
                        // LinkedHashMap keeps years in first-seen order, which follows the query's
                        // StartTime DESC ordering.
                        map = new LinkedHashMap<>();
                    }

                    List<String> monthList = map.get(parts[0]);
                    if (monthList == null) {
                        monthList = new ArrayList<>();
                        map.put(parts[0], monthList);
                    }
                    monthList.add(parts[1]);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return map;
    }


    public static List<LessonInfoBean> getLoadingIdleList() {
        QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
        qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
        // User AND (state 2 OR state 1), with no ordering applied.
        qb.whereOr(LessonInfoBeanDao.Properties.State.eq(2), LessonInfoBeanDao.Properties.State.eq(1));
        return qb.list();
    }

    public static List<LessonInfoBean> getCompletedList(String subjectText, String year, String month) {
        QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
        qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
        qb.whereOr(LessonInfoBeanDao.Properties.State.eq(3), LessonInfoBeanDao.Properties
                .State.eq(8));

        // Each empty or null filter is left out, so passing all three empty returns the same rows
        // as getCompleteList.
        if (!StringUtils.isEmpty(subjectText)) {
            qb.where(LessonInfoBeanDao.Properties.Subject.eq(subjectText));
        }
        if (!StringUtils.isEmpty(year)) {
            qb.where(LessonInfoBeanDao.Properties.Year.eq(year));
        }
        if (!StringUtils.isEmpty(month)) {
            qb.where(LessonInfoBeanDao.Properties.Month.eq(month));
        }

        qb.orderDesc(LessonInfoBeanDao.Properties.StartTime);
        return qb.list();
    }

    public static LessonInfoBean get(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            QueryBuilder<LessonInfoBean> qb = getDaoSession().queryBuilder();
            qb.where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
            qb.where(LessonInfoBeanDao.Properties.Uid.eq(uid));
            // unique() returns null when no row matches and throws if more than one row has this
            // uid for the user.
            return qb.unique();
        }
        return null;
    }

    /**
     * 标记某个讲义是否被下载了
     */
    public static boolean isCompleted(String uid) {

        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        // A cache hit skips the database; a miss, or an entry stored under another user, falls
        // through to get(uid).
        if (isCompletedUid(uid)) {
            return true;
        } else {
            LessonInfoBean bean = get(uid);
            if (bean == null) {
                return false;
            }
            // Only beans that report success are cached, so an unsuccessful bean is looked up
            // again on every call.
            addSuccessToMap(bean);
            return bean.isDownloadSuccess();
        }
    }

    public static void delete(LessonInfoBean bean) {
        if (bean != null) {
            // The row stored under this uid for the current user is deleted, not the passed
            // object; the uid leaves the cache even when no row is found.
            LessonInfoBean destBean = get(bean.getUid());
            deleteFromCompletedUidMap(bean.getUid());
            if (destBean != null) {
                getDaoSession().delete(destBean);
            }
        }
    }

    public static void delete(List<LessonInfoBean> list) {
        if (!ListUtils.isEmpty(list)) {
            // deleteInTx removes the given entities directly in one transaction without a per-uid
            // lookup, then their uids leave the cache, skipping null elements.
            getDaoSession().deleteInTx(list);
            for (LessonInfoBean bean : list) {
                if (bean != null) {
                    deleteFromCompletedUidMap(bean.getUid());
                }
            }
        }
    }

    public static void deleteAll() {
        // The whole cache is cleared, including entries stored under other users, while only the
        // current user's rows are deleted.
        clearCompletedUidMap();
        getDaoSession().deleteInTx(getAll());
    }

    public static long insertOrReplace(LessonInfoBean bean) {
        if (bean != null) {
            // The user id is stamped before caching and writing so both the cache entry and the
            // row carry the current user; the return is greenDAO's row id, or -1 for a null bean.
            bean.setUserId(UserInfoDaoHelper.getUserId());
            addSuccessToMap(bean);
            return getDaoSession().insertOrReplace(bean);
        }
        return -1;
    }

    public static void update(LessonInfoBean bean) {
        // A bean whose getPid() is null is skipped entirely: it is neither written nor cached.
        if (bean != null && bean.getPid() != null) {
            getDaoSession().update(bean);
            addSuccessToMap(bean);
        }
    }

    public static void update(List<LessonInfoBean> list) {
        // All beans are written in one transaction, then the successful ones are cached;
        // addSuccessToMap ignores null elements.
        getDaoSession().updateInTx(list);
        if (list != null) {
            for (LessonInfoBean bean : list) {
                addSuccessToMap(bean);
            }
        }
    }

    private static void addSuccessToMap(LessonInfoBean bean) {
        if (bean != null && bean.isDownloadSuccess()) {
            if (completedUidMap == null) {
                return;
            }
            // A bean without a uid cannot be cached, because the uid is the map key.
            if (bean.getUid() == null) {
                return;
            }
            completedUidMap.put(bean.getUid(), UserInfoDaoHelper.getUserId());
        }
    }

    private static boolean isCompletedUid(String uid) {

        if (completedUidMap == null) {
            return false;
        }
        if (uid == null) {
            return false;
        }

        // For example, an entry mapping a uid to "u1" while the current user is "u2" returns
        // false, so isCompleted goes to the database.
        String userId = completedUidMap.get(uid);
        if (userId != null) {
            return userId.equals(UserInfoDaoHelper.getUserId());
        }
        return false;
    }

    private static void deleteFromCompletedUidMap(String uid) {
        if (completedUidMap == null) {
            return;
        }
        if (uid == null) {
            return;
        }

        completedUidMap.remove(uid);
    }

    private static void clearCompletedUidMap() {
        if (completedUidMap != null) {
            completedUidMap.clear();
        }
    }
}
