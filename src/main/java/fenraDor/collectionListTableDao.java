/*
 * Maps collectionListTable entities to and from the SQLite table COLLECTION_LIST_TABLE through
 * greenDAO's AbstractDao, keyed by the text column CALL_ID. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's eleven fields into a statement, and
 * readKey and the two readEntity overloads turn a cursor row back into a key or an entity. All of
 * them share one column order, the one fixed by the Properties ordinals, so adding or moving a
 * column means changing every method together. Booleans are stored as 0/1 integers, and a null
 * field becomes SQL NULL.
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
 * DAO for table "COLLECTION_LIST_TABLE".
*/
public class collectionListTableDao extends AbstractDao<collectionListTable, String> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECTION_LIST_TABLE";

    /**
     * Properties of entity collectionListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: ordinal n is bind index n + 1 in bindValues and
         * cursor column offset + n in readEntity. The true flag marks CALL_ID as the primary key,
         * which is the value readKey, getKey and hasKey work with.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property ServiceCharge = new Property(1, String.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property PartCharge = new Property(2, String.class, "partCharge", false, "PART_CHARGE");
        public final static Property Advance = new Property(3, String.class, "advance", false, "ADVANCE");
        public final static Property OtherCharge = new Property(4, String.class, "otherCharge", false, "OTHER_CHARGE");
        public final static Property TotalAmount = new Property(5, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property CustomerCode = new Property(6, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        /**
         * These three Boolean properties sit on INTEGER columns, so bindValues and readEntity
         * convert them to and from 0/1.
         */
        public final static Property IsSelected = new Property(8, Boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsQueued = new Property(9, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(10, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public collectionListTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the session to AbstractDao.
     */
    public collectionListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALL_ID is TEXT PRIMARY KEY NOT NULL, so every row needs a distinct, non-null callId;
        // the other columns carry no constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_LIST_TABLE\" (" +
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"SERVICE_CHARGE\" TEXT," + // 1: serviceCharge
                "\"PART_CHARGE\" TEXT," + // 2: partCharge
                "\"ADVANCE\" TEXT," + // 3: advance
                "\"OTHER_CHARGE\" TEXT," + // 4: otherCharge
                "\"TOTAL_AMOUNT\" TEXT," + // 5: totalAmount
                "\"CUSTOMER_CODE\" TEXT," + // 6: customerCode
                "\"STATUS\" TEXT," + // 7: status
                "\"IS_SELECTED\" INTEGER," + // 8: isSelected
                "\"IS_QUEUED\" INTEGER," + // 9: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 10: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, collectionListTable entity) {
        // Clearing first means any field that is null below, and so never bound, goes in as NULL
        // and not as a value left on the statement from an earlier binding.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            // Bind positions start at 1 and follow the createTable column order, so callId is 1
            // and isDelivered is 11.
            stmt.bindString(1, callId);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(2, serviceCharge);
        }
 
        String partCharge = entity.getPartCharge();
        if (partCharge != null) {
            stmt.bindString(3, partCharge);
        }
 
        String advance = entity.getAdvance();
        if (advance != null) {
            stmt.bindString(4, advance);
        }
 
        String otherCharge = entity.getOtherCharge();
        if (otherCharge != null) {
            stmt.bindString(5, otherCharge);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(6, totalAmount);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(7, customerCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            // Booleans are written as integers: for example, isSelected = true binds 1L at index
            // 9. A null Boolean leaves the slot unbound, so the column becomes NULL and readEntity
            // later returns null rather than false.
            stmt.bindLong(9, isSelected ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement. Both overloads must stay identical, or the row written would depend on
     * which statement type was used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, collectionListTable entity) {
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(2, serviceCharge);
        }
 
        String partCharge = entity.getPartCharge();
        if (partCharge != null) {
            stmt.bindString(3, partCharge);
        }
 
        String advance = entity.getAdvance();
        if (advance != null) {
            stmt.bindString(4, advance);
        }
 
        String otherCharge = entity.getOtherCharge();
        if (otherCharge != null) {
            stmt.bindString(5, otherCharge);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(6, totalAmount);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(7, customerCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(9, isSelected ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column. The offset is the cursor index of this entity's first column,
     * which lets its columns start after other columns in the same row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public collectionListTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so SQL NULL becomes Java null and
        // not an empty string or 0. Booleans come back as getShort != 0: a stored 1 gives true, 0
        // gives false, and any other nonzero value also gives true.
        collectionListTable entity = new collectionListTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceCharge
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCharge
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advance
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherCharge
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isSelected
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isQueued
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isDelivered
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, collectionListTable entity, int offset) {
        // Refills an existing object in place with the same conversions as the constructing
        // overload, overwriting every field, the key included.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceCharge(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCharge(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherCharge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSelected(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsQueued(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(collectionListTable entity, long rowId) {
        // The key is the caller-supplied callId and the SQLite rowId argument is ignored, because
        // the primary key is a text column and not the rowid.
        return entity.getCallId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(collectionListTable entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getCallId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(collectionListTable entity) {
        // True once callId is set, meaning the entity can be found by its key.
        return entity.getCallId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; entities of this type have setters, which the in-place readEntity overload
        // relies on.
        return true;
    }
    
}
