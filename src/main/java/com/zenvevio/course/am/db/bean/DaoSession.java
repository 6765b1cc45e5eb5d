/*
 * Holds one DAO instance per entity for a single session. The constructor clones each DaoConfig
 * from the master's map and gives the clone an identity scope of the requested type, so sessions
 * made from the same DaoMaster never share cached entities. It then builds each DAO around its
 * clone and registers it under its entity class, so the inherited generic operations can find the
 * DAO from an entity's class. Configs must be scoped before the DAOs are built from them, and
 * clear empties all seven caches at once.
 */
package com.zenvevio.course.am.db.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones; the originals in the master's map stay without a scope and can
     * be reused by later sessions.
     */
    private final DaoConfig downloadPicInfoBeanDaoConfig;
    private final DaoConfig lessonInfoBeanDaoConfig;
    private final DaoConfig lessonMP3BeanDaoConfig;
    private final DaoConfig shareMockRecordBeanDaoConfig;
    private final DaoConfig simulationFilterRecordBeanDaoConfig;
    private final DaoConfig textBookVersionRecordBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    /**
     * Built once in the constructor, so each getter always returns the same instance for the life
     * of the session.
     */
    private final DownloadPicInfoBeanDao downloadPicInfoBeanDao;
    private final LessonInfoBeanDao lessonInfoBeanDao;
    private final LessonMP3BeanDao lessonMP3BeanDao;
    private final ShareMockRecordBeanDao shareMockRecordBeanDao;
    private final SimulationFilterRecordBeanDao simulationFilterRecordBeanDao;
    private final TextBookVersionRecordBeanDao textBookVersionRecordBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope so the scope is attached only to this session's
        // copy; if the DAO class was never registered, get returns null and clone throws.
        downloadPicInfoBeanDaoConfig = daoConfigMap.get(DownloadPicInfoBeanDao.class).clone();
        downloadPicInfoBeanDaoConfig.initIdentityScope(type);

        lessonInfoBeanDaoConfig = daoConfigMap.get(LessonInfoBeanDao.class).clone();
        lessonInfoBeanDaoConfig.initIdentityScope(type);

        lessonMP3BeanDaoConfig = daoConfigMap.get(LessonMP3BeanDao.class).clone();
        lessonMP3BeanDaoConfig.initIdentityScope(type);

        shareMockRecordBeanDaoConfig = daoConfigMap.get(ShareMockRecordBeanDao.class).clone();
        shareMockRecordBeanDaoConfig.initIdentityScope(type);

        simulationFilterRecordBeanDaoConfig = daoConfigMap.get(SimulationFilterRecordBeanDao.class).clone();
        simulationFilterRecordBeanDaoConfig.initIdentityScope(type);

        textBookVersionRecordBeanDaoConfig = daoConfigMap.get(TextBookVersionRecordBeanDao.class).clone();
        textBookVersionRecordBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        // The DAOs take the configs only after their scopes exist; passing this gives each DAO a
        // reference back to the session.
        downloadPicInfoBeanDao = new DownloadPicInfoBeanDao(downloadPicInfoBeanDaoConfig, this);
        lessonInfoBeanDao = new LessonInfoBeanDao(lessonInfoBeanDaoConfig, this);
        lessonMP3BeanDao = new LessonMP3BeanDao(lessonMP3BeanDaoConfig, this);
        shareMockRecordBeanDao = new ShareMockRecordBeanDao(shareMockRecordBeanDaoConfig, this);
        simulationFilterRecordBeanDao = new SimulationFilterRecordBeanDao(simulationFilterRecordBeanDaoConfig, this);
        textBookVersionRecordBeanDao = new TextBookVersionRecordBeanDao(textBookVersionRecordBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Maps the entity class to its DAO so that AbstractDaoSession's class-based insert,
        // update, delete and load calls reach the right table.
        registerDao(DownloadPicInfoBean.class, downloadPicInfoBeanDao);
        registerDao(LessonInfoBean.class, lessonInfoBeanDao);
        registerDao(LessonMP3Bean.class, lessonMP3BeanDao);
        registerDao(ShareMockRecordBean.class, shareMockRecordBeanDao);
        registerDao(SimulationFilterRecordBean.class, simulationFilterRecordBeanDao);
        registerDao(TextBookVersionRecordBean.class, textBookVersionRecordBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }
    
    /**
     * Drops every cached entity, so later loads read the rows again and return new objects;
     * entities that callers already hold are not changed.
     */
    public void clear() {
        downloadPicInfoBeanDaoConfig.clearIdentityScope();
        lessonInfoBeanDaoConfig.clearIdentityScope();
        lessonMP3BeanDaoConfig.clearIdentityScope();
        shareMockRecordBeanDaoConfig.clearIdentityScope();
        simulationFilterRecordBeanDaoConfig.clearIdentityScope();
        textBookVersionRecordBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
    }

    public DownloadPicInfoBeanDao getDownloadPicInfoBeanDao() {
        return downloadPicInfoBeanDao;
    }

    public LessonInfoBeanDao getLessonInfoBeanDao() {
        return lessonInfoBeanDao;
    }

    public LessonMP3BeanDao getLessonMP3BeanDao() {
        return lessonMP3BeanDao;
    }

    public ShareMockRecordBeanDao getShareMockRecordBeanDao() {
        return shareMockRecordBeanDao;
    }

    public SimulationFilterRecordBeanDao getSimulationFilterRecordBeanDao() {
        return simulationFilterRecordBeanDao;
    }

    public TextBookVersionRecordBeanDao getTextBookVersionRecordBeanDao() {
        return textBookVersionRecordBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }
}
