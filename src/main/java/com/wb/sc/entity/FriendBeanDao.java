/*
 * Maps FriendBean to the FRIEND_BEAN SQLite table for greenDAO. Properties gives each column an
 * ordinal, and createTable and dropTable manage the schema. bindValues writes an entity into
 * statement slots 1 to 4, and readKey and readEntity read cursor columns offset+0 to offset+3.
 * That single column order is the contract every method here shares, so adding or moving a column
 * means changing all of them together.
 */
package com.wb.sc.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_BEAN", in the form greenDAO generates.
 */
public class FriendBeanDao extends AbstractDao<FriendBean, Long> {

    public static final String TABLENAME = "FRIEND_BEAN";

    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * Id is the key and is stored in _id, and each ordinal equals the cursor offset used
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
    }

    public FriendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no id bound, AUTOINCREMENT lets SQLite assign one. If ifNotExists is false, a
        // second call fails because the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_NAME\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"AVATAR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendBean entity) {
        // The statement is reused, so clearing first makes every skipped null field bind as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so an insert takes a new row id. Example: FriendBean(null,
        // "a", "b", null) binds only slots 2 and 3.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendBean entity) {
        // Same binding as the method above, for the platform SQLiteStatement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendBean readEntity(Cursor cursor, int offset) {
        return new FriendBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, FriendBean entity, int offset) {
        // Refills an existing entity in place, in the same column order, instead of constructing a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendBean entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so it has a key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendBean entity) {
        // A null entity yields a null key here, while hasKey below dereferences its argument
        // without a check.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FriendBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to existing rows of this entity.
        return true;
    }
}
