package com.wb.sc.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.a.b;
import org.greenrobot.greendao.a.f;
import org.greenrobot.greendao.b.d;
import org.greenrobot.greendao.b_2;

/**
 * Schema root registering only FriendBeanDao; changing the entities needs SCHEMA_VERSION raised to
 * trigger onUpgrade.
 */
public class DaoMaster extends b_2 {
    public static final int SCHEMA_VERSION = 2;

    /**
     * ifNotExists=false in onCreate means an existing table raises an error.
     */
    public static void createAllTables(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        FriendBeanDao.createTable(db, ifNotExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.a.a db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static void dropAllTables(org.greenrobot.greendao.a.a db, boolean ifExists) {
        FriendBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends b {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.a.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Upgrade drops every table and recreates it, so all stored friend data is lost on a version
     * bump.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.a.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoMaster(org.greenrobot.greendao.a.a db) {
        super(db, SCHEMA_VERSION);
        // Every DAO has to be registered here, or DaoSession will not find its config.
        registerDaoClass(FriendBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
