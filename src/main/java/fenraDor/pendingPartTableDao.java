/*
 * Maps pendingPartTable objects to and from the PENDING_PART_TABLE SQLite table for greenDAO's
 * AbstractDao, with the Long id as primary key. createTable and dropTable issue the schema SQL.
 * The two bindValues overloads copy an entity's fields into a prepared insert or update statement,
 * and readKey and the readEntity pair rebuild objects from a cursor row. After an insert the
 * framework hands the new row id to updateKeyAfterInsert, which stores it on the entity. Column
 * position is the shared contract: Property ordinal n is bound at parameter n+1 and read at cursor
 * offset+n, so all of them must change together.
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
 * DAO for table "PENDING_PART_TABLE".
 */
public class pendingPartTableDao extends AbstractDao<pendingPartTable, Long> {

    public static final String TABLENAME = "PENDING_PART_TABLE";

    /**
     * Properties of entity pendingPartTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark this as the key column, which is named _id in
         * the table rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property Symptom = new Property(2, String.class, "symptom", false, "SYMPTOM");
        public final static Property Defect = new Property(3, String.class, "defect", false, "DEFECT");
        public final static Property PartCode = new Property(4, String.class, "partCode", false, "PART_CODE");
        public final static Property PendingQty = new Property(5, String.class, "pendingQty", false, "PENDING_QTY");
        public final static Property ImageList = new Property(6, String.class, "imageList", false, "IMAGE_LIST");
        /**
         * Declared Boolean but stored in an INTEGER column; the conversion happens in bindValues
         * and readEntity.
         */
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property ChargableStatus = new Property(9, String.class, "chargableStatus", false, "CHARGABLE_STATUS");
    }


    public pendingPartTableDao(DaoConfig config) {
        super(config);
    }
    
    public pendingPartTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails if the table already exists, so the
        // caller chooses between tolerating and detecting an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id makes SQLite pick
        // a new id larger than any used before in this table. The two flags are INTEGER columns
        // and everything else is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_PART_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"SYMPTOM\" TEXT," + // 2: symptom
                "\"DEFECT\" TEXT," + // 3: defect
                "\"PART_CODE\" TEXT," + // 4: partCode
                "\"PENDING_QTY\" TEXT," + // 5: pendingQty
                "\"IMAGE_LIST\" TEXT," + // 6: imageList
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 8: isDelivered
                "\"CHARGABLE_STATUS\" TEXT);"); // 9: chargableStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_PART_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 10 of a prepared statement from the entity, one per column in
     * Properties order; partCode, ordinal 4, goes to parameter 5 because statement parameters
     * count from 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, pendingPartTable entity) {
        // Clearing first leaves every parameter NULL, so a null field is written as NULL; without
        // it, a reused statement would keep the previous entity's value for that parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and therefore NULL, which lets the AUTOINCREMENT column assign a
        // new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(3, symptom);
        }
 
        String defect = entity.getDefect();
        if (defect != null) {
            stmt.bindString(4, defect);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(5, partCode);
        }
 
        String pendingQty = entity.getPendingQty();
        if (pendingQty != null) {
            stmt.bindString(6, pendingQty);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Booleans are stored as 1 or 0; a null flag is left as NULL, so all three states
            // survive the round trip.
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String chargableStatus = entity.getChargableStatus();
        if (chargableStatus != null) {
            stmt.bindString(10, chargableStatus);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * must stay identical, or stored rows would differ depending on which statement type the
     * framework uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, pendingPartTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(3, symptom);
        }
 
        String defect = entity.getDefect();
        if (defect != null) {
            stmt.bindString(4, defect);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(5, partCode);
        }
 
        String pendingQty = entity.getPendingQty();
        if (pendingQty != null) {
            stmt.bindString(6, pendingQty);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String chargableStatus = entity.getChargableStatus();
        if (chargableStatus != null) {
            stmt.bindString(10, chargableStatus);
        }
    }

    /**
     * Reads only the key column at offset+0, and returns null for SQL NULL so an unkeyed row is
     * not confused with id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor's current row, starting at column offset; with offset 3,
     * id comes from column 3 and chargableStatus from column 12. Values go to the constructor by
     * position, so its parameter order must match the column order.
     */
    @Override
    public pendingPartTable readEntity(Cursor cursor, int offset) {
        pendingPartTable entity = new pendingPartTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symptom
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defect
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // partCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pendingQty
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageList
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDelivered
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // chargableStatus
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of allocating a new one.
     * Each SQL NULL becomes null, and a flag column is true for any nonzero value, so a stored 2
     * also reads as true.
     */
    @Override
    public void readEntity(Cursor cursor, pendingPartTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymptom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefect(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPendingQty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setChargableStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * Called after an insert with the row id that SQLite assigned or used; storing it keys the
     * in-memory entity, so later updates and deletes through this DAO find the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(pendingPartTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity not yet inserted.
     */
    @Override
    public Long getKey(pendingPartTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so a null argument throws
     * NullPointerException; false means the id is still null.
     */
    @Override
    public boolean hasKey(pendingPartTable entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
