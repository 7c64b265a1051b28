/*
 * Maps masterLastModifiedTable objects to the MASTER_LAST_MODIFIED_TABLE SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues overloads
 * copy entity fields into statement parameters by 1-based index, and readKey and readEntity copy
 * cursor columns back, starting at a given offset. After an insert, updateKeyAfterInsert writes
 * the new row id into the entity, so getKey and hasKey then report it. The CREATE column order,
 * the Properties ordinals, the bind indices and the cursor offsets must all agree.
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
 * DAO for table "MASTER_LAST_MODIFIED_TABLE".
 */
public class masterLastModifiedTableDao extends AbstractDao<masterLastModifiedTable, Long> {

    public static final String TABLENAME = "MASTER_LAST_MODIFIED_TABLE";

    /**
     * Properties of entity masterLastModifiedTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based and match cursor columns (offset + ordinal), while bind indices are
         * ordinal + 1. Id is the only primary key and is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property LastModifiedDate = new Property(2, java.util.Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
    }


    public masterLastModifiedTableDao(DaoConfig config) {
        super(config);
    }
    
    public masterLastModifiedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MASTER_LAST_MODIFIED_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"LAST_MODIFIED_DATE\" INTEGER);"); // 2: lastModifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASTER_LAST_MODIFIED_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, masterLastModifiedTable entity) {
        // Statements are reused, so old bindings must be cleared first. Without this, a null field
        // would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so it is NULL and the AUTOINCREMENT key lets
            // SQLite assign the row id.
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            // Stored as epoch milliseconds: a Date one second after the epoch binds 1000.
            stmt.bindLong(3, lastModifiedDate.getTime());
        }
    }

    /**
     * Same mapping for a raw Android SQLiteStatement; any change must also be made in the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, masterLastModifiedTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindLong(3, lastModifiedDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public masterLastModifiedTable readEntity(Cursor cursor, int offset) {
        masterLastModifiedTable entity = new masterLastModifiedTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // lastModifiedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, masterLastModifiedTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastModifiedDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(masterLastModifiedTable entity, long rowId) {
        // rowId is the key SQLite assigned to the inserted row. Storing it lets later updates and
        // deletes on this object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(masterLastModifiedTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(masterLastModifiedTable entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
