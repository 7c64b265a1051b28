/*
 * Maps FaultPartTable objects to rows of one SQLite table, using greenDAO's AbstractDao with a
 * Long primary key. On writes, bindValues copies each entity field into a prepared statement by
 * 1-based parameter position. On reads, readEntity and readKey pull values out of a Cursor at
 * 0-based positions measured from a caller-given offset. After an insert, updateKeyAfterInsert
 * stores the generated row id on the entity. Four orders must stay in step: the column order in
 * createTable, each Property ordinal, the bind index minus one and the cursor offset. Changing one
 * without the others puts values into the wrong columns or fields.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FAULT_PART_TABLE". */
public class FaultPartTableDao extends AbstractDao<FaultPartTable, Long> {

    /**
     * Matches the table name written literally in createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "FAULT_PART_TABLE";

    /**
     * Properties of entity FaultPartTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. Only Id has the primary-key flag set, and it maps to the "_id" column. Each
         * ordinal equals the cursor offset used in readEntity and is one less than the bind index
         * used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property SymptomCode = new Property(2, String.class, "symptomCode", false, "SYMPTOM_CODE");
        public final static Property DefectCode = new Property(3, String.class, "defectCode", false, "DEFECT_CODE");
        public final static Property RepairCode = new Property(4, String.class, "repairCode", false, "REPAIR_CODE");
        public final static Property ServiceLevel = new Property(5, String.class, "serviceLevel", false, "SERVICE_LEVEL");
        public final static Property DefectivePartCode = new Property(6, String.class, "defectivePartCode", false, "DEFECTIVE_PART_CODE");
        public final static Property DefectiveSerialNumber = new Property(7, String.class, "defectiveSerialNumber", false, "DEFECTIVE_SERIAL_NUMBER");
        public final static Property DefectiveQty = new Property(8, String.class, "defectiveQty", false, "DEFECTIVE_QTY");
        public final static Property NewPartCode = new Property(9, String.class, "newPartCode", false, "NEW_PART_CODE");
        public final static Property NewPartSerialNumber = new Property(10, String.class, "newPartSerialNumber", false, "NEW_PART_SERIAL_NUMBER");
        public final static Property NewPartQty = new Property(11, String.class, "newPartQty", false, "NEW_PART_QTY");
        public final static Property NewPartPrice = new Property(12, String.class, "newPartPrice", false, "NEW_PART_PRICE");
        /**
         * IsQueued, IsDelivered and NewPartChargeableStatus are declared as Boolean here but are
         * stored in INTEGER columns. They are converted to and from 0/1 in bindValues and
         * readEntity.
         */
        public final static Property IsQueued = new Property(13, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(14, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property NewPartChargeableStatus = new Property(15, Boolean.class, "newPartChargeableStatus", false, "NEW_PART_CHARGEABLE_STATUS");
        public final static Property ReplacementDate = new Property(16, String.class, "replacementDate", false, "REPLACEMENT_DATE");
        public final static Property ModelNumber = new Property(17, String.class, "modelNumber", false, "MODEL_NUMBER");
        public final static Property DealerName = new Property(18, String.class, "dealerName", false, "DEALER_NAME");
        public final static Property FaultDocId = new Property(19, String.class, "faultDocId", false, "FAULT_DOC_ID");
        public final static Property FaultNewPartDocId = new Property(20, String.class, "faultNewPartDocId", false, "FAULT_NEW_PART_DOC_ID");
        public final static Property PartDefectCode = new Property(21, String.class, "partDefectCode", false, "PART_DEFECT_CODE");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public FaultPartTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession on to
     * AbstractDao.
     */
    public FaultPartTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " separates the clause from the quoted table name
        // that follows; when the flag is false, nothing is inserted at all.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order below sets every cursor offset and bind index used later in this class.
        // Only _id has a constraint: INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite supplies the
        // value when it is left NULL. Quantities, price and date are TEXT columns, so they are
        // stored and returned exactly as the strings given.
        db.execSQL("CREATE TABLE " + constraint + "\"FAULT_PART_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"SYMPTOM_CODE\" TEXT," + // 2: symptomCode
                "\"DEFECT_CODE\" TEXT," + // 3: defectCode
                "\"REPAIR_CODE\" TEXT," + // 4: repairCode
                "\"SERVICE_LEVEL\" TEXT," + // 5: serviceLevel
                "\"DEFECTIVE_PART_CODE\" TEXT," + // 6: defectivePartCode
                "\"DEFECTIVE_SERIAL_NUMBER\" TEXT," + // 7: defectiveSerialNumber
                "\"DEFECTIVE_QTY\" TEXT," + // 8: defectiveQty
                "\"NEW_PART_CODE\" TEXT," + // 9: newPartCode
                "\"NEW_PART_SERIAL_NUMBER\" TEXT," + // 10: newPartSerialNumber
                "\"NEW_PART_QTY\" TEXT," + // 11: newPartQty
                "\"NEW_PART_PRICE\" TEXT," + // 12: newPartPrice
                "\"IS_QUEUED\" INTEGER," + // 13: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 14: isDelivered
                "\"NEW_PART_CHARGEABLE_STATUS\" INTEGER," + // 15: newPartChargeableStatus
                "\"REPLACEMENT_DATE\" TEXT," + // 16: replacementDate
                "\"MODEL_NUMBER\" TEXT," + // 17: modelNumber
                "\"DEALER_NAME\" TEXT," + // 18: dealerName
                "\"FAULT_DOC_ID\" TEXT," + // 19: faultDocId
                "\"FAULT_NEW_PART_DOC_ID\" TEXT," + // 20: faultNewPartDocId
                "\"PART_DEFECT_CODE\" TEXT);"); // 21: partDefectCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is absent; with true, the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAULT_PART_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaultPartTable entity) {
        // The statement may be reused for several entities. Null fields below are skipped rather
        // than bound, so without clearing they would keep the previous entity's value. After
        // clearing, every parameter starts as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid. For
        // example, an entity with id null becomes row 43 if 42 is the highest id used so far.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field follows the same pattern: bind it when it is non-null, otherwise leave
        // the parameter NULL. Parameter n holds the column whose ordinal is n - 1, so callId goes
        // to 2 and reaches column CALL_ID.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptomCode = entity.getSymptomCode();
        if (symptomCode != null) {
            stmt.bindString(3, symptomCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String repairCode = entity.getRepairCode();
        if (repairCode != null) {
            stmt.bindString(5, repairCode);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(6, serviceLevel);
        }
 
        String defectivePartCode = entity.getDefectivePartCode();
        if (defectivePartCode != null) {
            stmt.bindString(7, defectivePartCode);
        }
 
        String defectiveSerialNumber = entity.getDefectiveSerialNumber();
        if (defectiveSerialNumber != null) {
            stmt.bindString(8, defectiveSerialNumber);
        }
 
        String defectiveQty = entity.getDefectiveQty();
        if (defectiveQty != null) {
            stmt.bindString(9, defectiveQty);
        }
 
        String newPartCode = entity.getNewPartCode();
        if (newPartCode != null) {
            stmt.bindString(10, newPartCode);
        }
 
        String newPartSerialNumber = entity.getNewPartSerialNumber();
        if (newPartSerialNumber != null) {
            stmt.bindString(11, newPartSerialNumber);
        }
 
        String newPartQty = entity.getNewPartQty();
        if (newPartQty != null) {
            stmt.bindString(12, newPartQty);
        }
 
        String newPartPrice = entity.getNewPartPrice();
        if (newPartPrice != null) {
            stmt.bindString(13, newPartPrice);
        }
 
        // Boolean fields have three states. true binds 1, false binds 0, and null stays NULL,
        // which readEntity turns back into null.
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(14, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(15, isDelivered ? 1L: 0L);
        }
 
        Boolean newPartChargeableStatus = entity.getNewPartChargeableStatus();
        if (newPartChargeableStatus != null) {
            stmt.bindLong(16, newPartChargeableStatus ? 1L: 0L);
        }
 
        String replacementDate = entity.getReplacementDate();
        if (replacementDate != null) {
            stmt.bindString(17, replacementDate);
        }
 
        String modelNumber = entity.getModelNumber();
        if (modelNumber != null) {
            stmt.bindString(18, modelNumber);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(19, dealerName);
        }
 
        String faultDocId = entity.getFaultDocId();
        if (faultDocId != null) {
            stmt.bindString(20, faultDocId);
        }
 
        String faultNewPartDocId = entity.getFaultNewPartDocId();
        if (faultNewPartDocId != null) {
            stmt.bindString(21, faultNewPartDocId);
        }
 
        // Parameter 22 is the last one and matches ordinal 21, PART_DEFECT_CODE. A new column
        // would need parameter 23 here and in the SQLiteStatement overload.
        String partDefectCode = entity.getPartDefectCode();
        if (partDefectCode != null) {
            stmt.bindString(22, partDefectCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaultPartTable entity) {
        // Performs the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement directly. Any change to column order or conversions must be repeated in
        // both methods, or the two paths will write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptomCode = entity.getSymptomCode();
        if (symptomCode != null) {
            stmt.bindString(3, symptomCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String repairCode = entity.getRepairCode();
        if (repairCode != null) {
            stmt.bindString(5, repairCode);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(6, serviceLevel);
        }
 
        String defectivePartCode = entity.getDefectivePartCode();
        if (defectivePartCode != null) {
            stmt.bindString(7, defectivePartCode);
        }
 
        String defectiveSerialNumber = entity.getDefectiveSerialNumber();
        if (defectiveSerialNumber != null) {
            stmt.bindString(8, defectiveSerialNumber);
        }
 
        String defectiveQty = entity.getDefectiveQty();
        if (defectiveQty != null) {
            stmt.bindString(9, defectiveQty);
        }
 
        String newPartCode = entity.getNewPartCode();
        if (newPartCode != null) {
            stmt.bindString(10, newPartCode);
        }
 
        String newPartSerialNumber = entity.getNewPartSerialNumber();
        if (newPartSerialNumber != null) {
            stmt.bindString(11, newPartSerialNumber);
        }
 
        String newPartQty = entity.getNewPartQty();
        if (newPartQty != null) {
            stmt.bindString(12, newPartQty);
        }
 
        String newPartPrice = entity.getNewPartPrice();
        if (newPartPrice != null) {
            stmt.bindString(13, newPartPrice);
        }
 
        // Same mapping as the DatabaseStatement overload: true binds 1L, false binds 0L, null is
        // skipped.
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(14, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(15, isDelivered ? 1L: 0L);
        }
 
        Boolean newPartChargeableStatus = entity.getNewPartChargeableStatus();
        if (newPartChargeableStatus != null) {
            stmt.bindLong(16, newPartChargeableStatus ? 1L: 0L);
        }
 
        String replacementDate = entity.getReplacementDate();
        if (replacementDate != null) {
            stmt.bindString(17, replacementDate);
        }
 
        String modelNumber = entity.getModelNumber();
        if (modelNumber != null) {
            stmt.bindString(18, modelNumber);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(19, dealerName);
        }
 
        String faultDocId = entity.getFaultDocId();
        if (faultDocId != null) {
            stmt.bindString(20, faultDocId);
        }
 
        String faultNewPartDocId = entity.getFaultNewPartDocId();
        if (faultNewPartDocId != null) {
            stmt.bindString(21, faultNewPartDocId);
        }
 
        String partDefectCode = entity.getPartDefectCode();
        if (partDefectCode != null) {
            stmt.bindString(22, partDefectCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id value, which sits at position offset + 0. The offset lets this
        // table's columns start later in a cursor that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaultPartTable readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and follow the column order. A NULL column
        // becomes a null field rather than 0 or an empty string.
        FaultPartTable entity = new FaultPartTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symptomCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defectCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // repairCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serviceLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // defectivePartCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // defectiveSerialNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // defectiveQty
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // newPartCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // newPartSerialNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // newPartQty
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // newPartPrice
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isQueued
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isDelivered
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // newPartChargeableStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // replacementDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modelNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dealerName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // faultDocId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // faultNewPartDocId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // partDefectCode
        );
        // The Boolean columns are read with getShort and compared with zero, so any nonzero stored
        // value gives true. For example, 1 or 5 reads as true, 0 as false, and NULL as null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaultPartTable entity, int offset) {
        // Overwrites every field of an existing instance from the current cursor row, including
        // setting fields to null where the column is NULL. Values set before the call are not
        // kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymptomCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefectCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepairCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServiceLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDefectivePartCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDefectiveSerialNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDefectiveQty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNewPartCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewPartSerialNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewPartQty(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNewPartPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Uses the same conversion as the constructor path: nonzero becomes true, 0 becomes false,
        // NULL becomes null.
        entity.setIsQueued(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setNewPartChargeableStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setReplacementDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModelNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDealerName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFaultDocId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFaultNewPartDocId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // PART_DEFECT_CODE at offset 21 is the last column read. Adding a column means adding
        // offset 22 here and in the constructor call above.
        entity.setPartDefectCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaultPartTable entity, long rowId) {
        // rowId is the value SQLite returned for the new row. It is written into the entity so
        // later getKey and hasKey calls see it; for example, inserting with a null id and getting
        // back 43 leaves getId() equal to 43.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaultPartTable entity) {
        // A null entity yields a null key here instead of a call on a null reference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FaultPartTable entity) {
        // Reports a key only when the id field is set. An entity that has not yet been inserted,
        // with a null id, gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, so AbstractDao treats entities of this type as updateable.
        return true;
    }
    
}
