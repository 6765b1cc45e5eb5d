/*
 * Sets up a greenDAO session over one database that owns a single DAO for tracker events, built
 * from this session's copy of the shared config with the requested identity scope.
 */
package com.cyvozo.tracker2.am.base.dao;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackerEventDaoConfig;

    private final TrackerEventDao trackerEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's config rather than on
        // the shared map entry.
        trackerEventDaoConfig = daoConfigMap.get(TrackerEventDao.class).clone();
        trackerEventDaoConfig.initIdentityScope(type);

        trackerEventDao = new TrackerEventDao(trackerEventDaoConfig, this);

        // Registering by entity class lets the base session's generic methods route TrackerEvent
        // objects to this DAO.
        registerDao(TrackerEvent.class, trackerEventDao);
    }

    public void clear() {
        trackerEventDaoConfig.clearIdentityScope();
    }

    public TrackerEventDao getTrackerEventDao() {
        return trackerEventDao;
    }

}
