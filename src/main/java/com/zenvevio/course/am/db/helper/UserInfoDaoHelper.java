/*
 * Keeps the logged-in user's record cached in memory and mirrored to a table whose row id is
 * always forced to 1. Each getter calls get(), which reads the table at most once until insert,
 * update or delete resets allowReadUser. When no user exists, the getters return "" or null. The
 * mobile number is cached separately, decrypted with RSA when the record asks for it, and reset on
 * every write. loginStatus becomes true only through init finding a stored row, or through insert
 * or update, so init must run at startup.
 */
package com.zenvevio.course.am.db.helper;

import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBeanDao;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

public class UserInfoDaoHelper {

    /**
     * The cached user record; it is null before the first read, or when no row is stored.
     */
    private static UserInfoBean sUserInfoBean;
    /**
     * Controls the one database read in get(). It is cleared after that read even when the read
     * found no row, and set again by insert, update and delete.
     */
    private static boolean allowReadUser = true;
    private static boolean loginStatus;
    /**
     * The decrypted mobile number, cached so RSA decryption runs only once per stored record.
     */
    private static String mobile;

    private static UserInfoBeanDao getDaoSession() {
        return DaoManager.getDaoSession().getUserInfoBeanDao();
    }

    public static void init() {
        if (get() != null) {
            loginStatus = true;
        }
    }

    /**
     * Example: with no stored user, the first call queries the table, gets null and sets
     * allowReadUser to false; later calls return null without a query until a write or delete sets
     * the flag again.
     */
    public static synchronized UserInfoBean get() {
        if (sUserInfoBean == null && allowReadUser) {
            sUserInfoBean = getDaoSession().queryBuilder().unique();
            allowReadUser = false;
        }
        return sUserInfoBean;
    }

    public static boolean isLoginStatus() {
        return loginStatus;
    }

    public static synchronized String getAccessToken() {
        if (get() != null) {
            return sUserInfoBean.getAccessToken();
        }
        return "";
    }

    public static synchronized String getSessionId() {
        if (get() != null) {
            return sUserInfoBean.getSessionId();
        }
        return "";
    }

    /**
     * Returns the stored value, which insert(LoginBean, ...) writes AES-encrypted, and null rather
     * than "" when there is no user.
     */
    public static synchronized String getPassword() {
        if (get() != null) {
            return sUserInfoBean.getPassword();
        }
        return null;
    }

    public static synchronized String getMobile() {
        if (mobile != null) {
            return mobile;
        }
        if (get() != null) {
            // When the record is flagged, the stored mobile number is RSA-encrypted and is
            // decrypted with the public key.
            if (sUserInfoBean.isNeedRSAMobile()) {
                mobile = RSA.decryptByPublicKey(sUserInfoBean.getMobile());
            } else {
                mobile = sUserInfoBean.getMobile();
            }
            return mobile;
        }
        return null;
    }

    public static synchronized String getUserId() {
        if (get() != null) {
            return sUserInfoBean.getUserId();
        }
        return "";
    }

    public static synchronized String getGrade() {
        if (get() != null) {
            return sUserInfoBean.getGrade();
        }
        return "";
    }

    public static void insert(LoginBean bean, String loginTime, String password) {
        if (bean == null) {
            return;
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setHeadImage(bean.getHeadImage());
        userInfoBean.setMobile(bean.getMobile());
        userInfoBean.setRealName(bean.getRealName());
        userInfoBean.setUserId(bean.getUserid());
        userInfoBean.setSessionId(bean.getSessionid());
        userInfoBean.setGrade(bean.getGrade());
        userInfoBean.setStuId(bean.getStuId());
        userInfoBean.setNeedRSAMobile(bean.isNeedRSAMobile());
        userInfoBean.setAccessToken(bean.getAccessToken());
        if (password != null) {
            userInfoBean.setPassword(AES.getEncryptStr(password));
        }
        if (loginTime != null) {
            // Long.parseLong throws NumberFormatException if loginTime is not a decimal number.
            userInfoBean.setLoginTime(Long.parseLong(loginTime));
        }
        insert(userInfoBean);

    }

    public static synchronized void insert(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // Forcing id 1 makes insertOrReplace overwrite the single user row instead of adding
            // another.
            userInfoBean.setId((long) 1);
            sUserInfoBean = userInfoBean;
            mobile = null;
            loginStatus = true;
            allowReadUser = true;
            getDaoSession().insertOrReplace(userInfoBean);
        }
        //删除游客的筛选记录
        SimulationFilterRecordDaoHelper.deleteTourist();
        TextBookVersionRecordDaoHelper.deleteTourist();
    }

    public static synchronized void update(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            userInfoBean.setId((long) 1);
            sUserInfoBean = userInfoBean;
            mobile = null;
            loginStatus = true;
            allowReadUser = true;
            // Uses update instead of insertOrReplace, so the row with id 1 is expected to exist
            // already.
            getDaoSession().update(userInfoBean);
        }
    }

    public static synchronized void delete() {
        getDaoSession().deleteAll();
        sUserInfoBean = null;
        loginStatus = false;
        mobile = null;
        allowReadUser = true;
        // Clears the token kept by HeaderParams, in addition to the stored record.
        HeaderParams.clearToken();
    }

}
