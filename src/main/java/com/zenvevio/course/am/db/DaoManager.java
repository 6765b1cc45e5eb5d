/*
 * Holds one greenDAO DaoMaster and one DaoSession in static fields for the whole process. init
 * opens the database file with DevOpenHelper, and both getters return null until it has run.
 */
package com.zenvevio.course.am.db;

import android.content.Context;

import com.zenvevio.course.am.db.bean.DaoMaster;
import com.zenvevio.course.am.db.bean.DaoSession;

/**
 * Opens the app's greenDAO database once (call {@link #init(Context)} from the Application before
 * any DaoHelper is used) and hands out the shared session.
 */
public class DaoManager {

    public static final String DB_NAME = "zenvevio_course.db";

    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    private DaoManager() {
    }

    public static synchronized void init(Context context) {
        // init is synchronized and guarded by the session, so repeated calls keep the first
        // database and session.
        if (sDaoSession != null) {
            return;
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        sDaoMaster = new DaoMaster(helper.getWritableDb());
        sDaoSession = sDaoMaster.newSession();
    }

    public static DaoMaster getDaoMaster() {
        return sDaoMaster;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
