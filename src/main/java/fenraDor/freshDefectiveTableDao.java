/*
 * Maps freshDefectiveTable entities to and from the FRESH_DEFECTIVE_TABLE SQLite table for
 * greenDAO's AbstractDao. bindValues writes each non-null field into the statement slot one past
 * its Properties ordinal, and readEntity reads the same columns back at cursor offset plus
 * ordinal. updateKeyAfterInsert copies the new rowid into the entity. The DAO has no relations and
 * keeps no session, so entities only hold their column values. The column order has to stay in
 * step across createTable, Properties, both bindValues overloads and both readEntity methods.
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
 * DAO for table "FRESH_DEFECTIVE_TABLE".
 */
public class freshDefectiveTableDao extends AbstractDao<freshDefectiveTable, Long> {

    public static final String TABLENAME = "FRESH_DEFECTIVE_TABLE";

    /**
     * Properties of entity freshDefectiveTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals equal column positions; Id is the only primary key and maps to _id, and the two
         * Boolean properties are stored as integers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property PartCode = new Property(2, String.class, "partCode", false, "PART_CODE");
        public final static Property MakerCode = new Property(3, String.class, "makerCode", false, "MAKER_CODE");
        public final static Property Quantity = new Property(4, String.class, "quantity", false, "QUANTITY");
        public final static Property SerialNo = new Property(5, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property IsQueued = new Property(6, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(7, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public freshDefectiveTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference of its own.
     */
    public freshDefectiveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT primary key, so inserts without an id get the next one from
        // SQLite; QUANTITY is TEXT, matching the entity's String field.
        db.execSQL("CREATE TABLE " + constraint + "\"FRESH_DEFECTIVE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"PART_CODE\" TEXT," + // 2: partCode
                "\"MAKER_CODE\" TEXT," + // 3: makerCode
                "\"QUANTITY\" TEXT," + // 4: quantity
                "\"SERIAL_NO\" TEXT," + // 5: serialNo
                "\"IS_QUEUED\" INTEGER," + // 6: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 7: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRESH_DEFECTIVE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, freshDefectiveTable entity) {
        // Clears earlier bindings so that a null field in this entity ends up NULL instead of a
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound lets SQLite assign _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String makerCode = entity.getMakerCode();
        if (makerCode != null) {
            stmt.bindString(4, makerCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(5, quantity);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Slot 7 is IS_QUEUED: true binds 1, false binds 0, and null stays unbound and becomes
            // NULL.
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, freshDefectiveTable entity) {
        // Same slots and null handling as the DatabaseStatement overload, for Android's
        // SQLiteStatement; a change to one must go into the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String makerCode = entity.getMakerCode();
        if (makerCode != null) {
            stmt.bindString(4, makerCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(5, quantity);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public freshDefectiveTable readEntity(Cursor cursor, int offset) {
        // With offset 3, for example, id comes from column 3 and isDelivered from column 10; SQL
        // NULL yields null in each field.
        freshDefectiveTable entity = new freshDefectiveTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // makerCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quantity
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serialNo
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isQueued
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, freshDefectiveTable entity, int offset) {
        // Overwrites every field of the given instance, nulls included, so unsaved in-memory
        // changes are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMakerCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuantity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads back as true.
        entity.setIsQueued(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(freshDefectiveTable entity, long rowId) {
        // Stores the assigned rowid as the entity's id so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(freshDefectiveTable entity) {
        // A null entity or one never inserted gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(freshDefectiveTable entity) {
        // True once the caller or updateKeyAfterInsert has set an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
