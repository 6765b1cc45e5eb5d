/*
 * greenDAO entry point for the tracker2 store. The constructor registers TrackerEventDao's config
 * for one Database, and each newSession builds a DaoSession from those configs. DevOpenHelper
 * creates the table on first open. On any version change it drops and recreates the table, so
 * stored events are lost.
 */
package com.cyvozo.tracker2.am.base.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows the TrackerEventDao.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must happen before newSession, because sessions are built from daoConfigMap.
        registerDaoClass(TrackerEventDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one entity object per key within a session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Drops the table on upgrade. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means no IF NOT EXISTS, so this relies on onCreate running only on a fresh
            // file.
            TrackerEventDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true adds IF EXISTS, so upgrading a file without the table does not fail.
            TrackerEventDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
