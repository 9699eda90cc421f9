package com.wb.sc.entity;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.d;
import org.greenrobot.greendao.c.a;
import org.greenrobot.greendao.c_2;

/**
 * Holds one FriendBeanDao built from a copy of the master's config.
 */
public class DaoSession extends c_2 {

    private final a friendBeanDaoConfig;

    private final FriendBeanDao friendBeanDao;

    public DaoSession(org.greenrobot.greendao.a.a db, d type,
                      Map<Class<? extends a_2<?, ?>>, a> daoConfigMap) {
        super(db);

        // Copies the config so that this session's identity scope is kept apart from other
        // sessions.
        friendBeanDaoConfig = daoConfigMap.get(FriendBeanDao.class).a();
        friendBeanDaoConfig.a(type);

        friendBeanDao = new FriendBeanDao(friendBeanDaoConfig, this);

        registerDao(FriendBean.class, friendBeanDao);
    }

    public void clear() {
        // Empties this session's identity scope, so cached entities are loaded again on the next
        // read.
        friendBeanDaoConfig.c();
    }

    public FriendBeanDao getFriendBeanDao() {
        return friendBeanDao;
    }

}
