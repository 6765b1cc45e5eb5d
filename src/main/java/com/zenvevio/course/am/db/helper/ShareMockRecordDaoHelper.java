/*
 * Records, for each exam id and the current user id, whether the mock exam poster was shared,
 * through the DAO session that DaoManager provides. insert always stores the flag as true, and
 * isShareMockPoster looks up the same user and exam pair.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.ShareMockRecordBean;
import com.zenvevio.course.am.db.bean.ShareMockRecordBeanDao;

/**
 * 模考分享成绩单是否完成
 */

public class ShareMockRecordDaoHelper {

    public static ShareMockRecordBeanDao getDao() {
        return DaoManager.getDaoSession().getShareMockRecordBeanDao();
    }

    public static void insert(int epId) {
        ShareMockRecordBean shareBean = new ShareMockRecordBean();
        shareBean.setEpId(epId);
        // The user id comes from UserInfoDaoHelper, which returns "" when nobody is logged in, so
        // tourist rows carry an empty user id.
        shareBean.setUserId(UserInfoDaoHelper.getUserId());
        shareBean.setSharePoster(true);

        getDao().insertOrReplace(shareBean);
    }

    public static boolean isShareMockPoster(int epId) {
        // unique() returns null when no row matches the user and exam pair; it throws if more than
        // one row matches.
        ShareMockRecordBean shareBean = getDao().queryBuilder().where(ShareMockRecordBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()), ShareMockRecordBeanDao.Properties.EpId.eq(epId)).unique();
        // A missing row counts as not shared, so callers get false rather than null.
        return shareBean != null ? shareBean.getSharePoster() : false;
    }
}
