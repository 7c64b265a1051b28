/*
 * Maps PushDataTable entities to a SQLite table keyed by a primitive long id, through greenDAO's
 * AbstractDao. Because the id is a primitive, every entity carries a key: bindValues binds it
 * unconditionally, so inserts write the entity's own id, and hasKey cannot answer and throws
 * instead. The Boolean field is stored as an INTEGER of 1 or 0. The Property ordinals, CREATE
 * TABLE columns, bind indexes and cursor offsets follow one column order and must be changed
 * together.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_DATA_TABLE".
*/
public class PushDataTableDao extends AbstractDao<PushDataTable, Long> {

    public static final String TABLENAME = "PUSH_DATA_TABLE";

    /**
     * Properties of entity PushDataTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared with primitive long, so the id can never be null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property PushType = new Property(1, String.class, "pushType", false, "PUSH_TYPE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property AppCompanyCode = new Property(4, String.class, "appCompanyCode", false, "APP_COMPANY_CODE");
        public final static Property AppCompanyName = new Property(5, String.class, "appCompanyName", false, "APP_COMPANY_NAME");
        /**
         * Boxed so that null, true and false map to NULL, 1 and 0 in the INTEGER column.
         */
        public final static Property IsUpdated = new Property(6, Boolean.class, "isUpdated", false, "IS_UPDATED");
    }


    public PushDataTableDao(DaoConfig config) {
        super(config);
    }
    
    public PushDataTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the CREATE TABLE fails
        // if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, and because bindValues always
        // supplies it, rows keep the ids their entities carry.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_DATA_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PUSH_TYPE\" TEXT," + // 1: pushType
                "\"MESSAGE\" TEXT," + // 2: message
                "\"DATA\" TEXT," + // 3: data
                "\"APP_COMPANY_CODE\" TEXT," + // 4: appCompanyCode
                "\"APP_COMPANY_NAME\" TEXT," + // 5: appCompanyName
                "\"IS_UPDATED\" INTEGER);"); // 6: isUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_DATA_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds fields to parameters 1 to 7 in Property order; for example isUpdated, ordinal 6, goes
     * to parameter 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushDataTable entity) {
        // Clears all parameters to NULL, so null fields skipped below store NULL rather than an
        // earlier value.
        stmt.clearBindings();
        // Bound on every call, so writing two entities with the same id collides on the primary
        // key.
        stmt.bindLong(1, entity.getId());
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(2, pushType);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(5, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(6, appCompanyName);
        }
 
        // A value of true is stored as 1 and false as 0; null leaves the column NULL.
        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            stmt.bindLong(7, isUpdated ? 1L: 0L);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep them identical to the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushDataTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(2, pushType);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(5, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(6, appCompanyName);
        }
 
        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            stmt.bindLong(7, isUpdated ? 1L: 0L);
        }
    }

    /**
     * Writes the row id back to the entity; since the id was bound explicitly, this is the same
     * value the entity already held.
     */
    @Override
    protected final Long updateKeyAfterInsert(PushDataTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    } 
    
    @Override
    public Long getKey(PushDataTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PushDataTable entity) {
        // Unsupported for entities with a non-null key
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads the key with getLong and no NULL check, matching the NOT NULL key column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
    /**
     * Columns are read relative to offset, so with offset 1 the id comes from column 1 and
     * isUpdated from column 7.
     */
    @Override
    public PushDataTable readEntity(Cursor cursor, int offset) {
        // The stored integer is read with getShort and any non-zero value becomes true, so 1 reads
        // as true and 0 as false, while NULL becomes null.
        PushDataTable entity = new PushDataTable( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pushType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appCompanyCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appCompanyName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isUpdated
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place with the same mapping as the constructor-based
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, PushDataTable entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPushType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppCompanyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsUpdated(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
}
