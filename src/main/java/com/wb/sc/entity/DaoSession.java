/*
 * Session that holds the FriendBean DAO. The constructor copies the master's config, gives the
 * copy its own identity scope of the requested type, then builds the DAO and registers it for the
 * entity class. clear() empties that scope.
 */
package com.wb.sc.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig friendBeanDaoConfig;

    private final FriendBeanDao friendBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps each session's cache separate. If the master never registered
        // FriendBeanDao, get returns null and this line throws.
        friendBeanDaoConfig = daoConfigMap.get(FriendBeanDao.class).clone();
        friendBeanDaoConfig.initIdentityScope(type);

        friendBeanDao = new FriendBeanDao(friendBeanDaoConfig, this);

        registerDao(FriendBean.class, friendBeanDao);
    }

    public void clear() {
        friendBeanDaoConfig.clearIdentityScope();
    }

    public FriendBeanDao getFriendBeanDao() {
        return friendBeanDao;
    }

}
