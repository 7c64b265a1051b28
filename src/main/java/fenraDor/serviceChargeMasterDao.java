/*
 * Maps serviceChargeMaster objects to the SERVICE_CHARGE_MASTER SQLite table for greenDAO's
 * AbstractDao, which drives the calls. Column positions are fixed in four places that must agree:
 * the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes in both
 * bindValues overloads, and the cursor offsets in readEntity. On insert AbstractDao binds the
 * entity, executes the statement, then passes the new row id to updateKeyAfterInsert; on load it
 * calls readEntity for each cursor row. Null fields are never bound, so they are stored as SQL
 * NULL and come back as null.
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
 * DAO for table "SERVICE_CHARGE_MASTER".
 */
public class serviceChargeMasterDao extends AbstractDao<serviceChargeMaster, Long> {

    /**
     * Table name kept in step with the quoted literal in createTable and dropTable; changing one
     * does not change the others.
     */
    public static final String TABLENAME = "SERVICE_CHARGE_MASTER";

    /**
     * Properties of entity serviceChargeMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used with cursor offsets, and the bind index is
         * one higher, so Warranty at ordinal 10 is read from offset+10 and bound at index 11. The
         * last argument is the SQL column name used in queries built from these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property ModelCode = new Property(3, String.class, "modelCode", false, "MODEL_CODE");
        public final static Property ProductCode = new Property(4, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property CallType = new Property(5, String.class, "callType", false, "CALL_TYPE");
        public final static Property CreateUser = new Property(6, String.class, "createUser", false, "CREATE_USER");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ServiceLevel = new Property(8, String.class, "serviceLevel", false, "SERVICE_LEVEL");
        public final static Property ServiceCharge = new Property(9, String.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property Warranty = new Property(10, String.class, "warranty", false, "WARRANTY");
        public final static Property IwCharge = new Property(11, String.class, "iwCharge", false, "IW_CHARGE");
        public final static Property AmcCharge = new Property(12, String.class, "amcCharge", false, "AMC_CHARGE");
        public final static Property ProductGroup = new Property(13, String.class, "productGroup", false, "PRODUCT_GROUP");
    }


    /**
     * Builds the DAO from a configuration alone; the other constructor also hands AbstractDao the
     * DaoSession.
     */
    public serviceChargeMasterDao(DaoConfig config) {
        super(config);
    }
    
    public serviceChargeMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with an unbound id gets a new row
        // id that SQLite does not reuse after deletes. Every other column is TEXT with no NOT NULL
        // or UNIQUE constraint, so duplicate and null values are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CHARGE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"BRAND\" TEXT," + // 2: brand
                "\"MODEL_CODE\" TEXT," + // 3: modelCode
                "\"PRODUCT_CODE\" TEXT," + // 4: productCode
                "\"CALL_TYPE\" TEXT," + // 5: callType
                "\"CREATE_USER\" TEXT," + // 6: createUser
                "\"CREATE_DATE\" TEXT," + // 7: createDate
                "\"SERVICE_LEVEL\" TEXT," + // 8: serviceLevel
                "\"SERVICE_CHARGE\" TEXT," + // 9: serviceCharge
                "\"WARRANTY\" TEXT," + // 10: warranty
                "\"IW_CHARGE\" TEXT," + // 11: iwCharge
                "\"AMC_CHARGE\" TEXT," + // 12: amcCharge
                "\"PRODUCT_GROUP\" TEXT);"); // 13: productGroup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes all stored rows along with the table; with ifExists false, a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CHARGE_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, serviceChargeMaster entity) {
        // The statement object can be reused across entities, and null fields are skipped rather
        // than bound, so without clearing, a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), which lets the AUTOINCREMENT key choose the
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field goes to parameter ordinal + 1 because SQLite parameters start at 1:
        // masterType, ordinal 1, binds at 2, and productGroup, ordinal 13, binds at 14.
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(4, modelCode);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(5, productCode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(6, callType);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(7, createUser);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(9, serviceLevel);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(10, serviceCharge);
        }
 
        String warranty = entity.getWarranty();
        if (warranty != null) {
            stmt.bindString(11, warranty);
        }
 
        String iwCharge = entity.getIwCharge();
        if (iwCharge != null) {
            stmt.bindString(12, iwCharge);
        }
 
        String amcCharge = entity.getAmcCharge();
        if (amcCharge != null) {
            stmt.bindString(13, amcCharge);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(14, productGroup);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; both must be edited together or rows written through one path will differ from
     * those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, serviceChargeMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(4, modelCode);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(5, productCode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(6, callType);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(7, createUser);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(9, serviceLevel);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(10, serviceCharge);
        }
 
        String warranty = entity.getWarranty();
        if (warranty != null) {
            stmt.bindString(11, warranty);
        }
 
        String iwCharge = entity.getIwCharge();
        if (iwCharge != null) {
            stmt.bindString(12, iwCharge);
        }
 
        String amcCharge = entity.getAmcCharge();
        if (amcCharge != null) {
            stmt.bindString(13, amcCharge);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(14, productGroup);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when it holds SQL NULL
        // rather than calling getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public serviceChargeMaster readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so one cursor can
        // carry columns from several tables; with offset 3, brand is read from column 5. Each
        // column is checked with isNull first so that SQL NULL consistently becomes Java null.
        serviceChargeMaster entity = new serviceChargeMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // callType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createUser
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceLevel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // serviceCharge
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // warranty
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iwCharge
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // amcCharge
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // productGroup
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, serviceChargeMaster entity, int offset) {
        // Fills an existing object in place from the same column layout as the constructor path,
        // overwriting every field and setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServiceLevel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServiceCharge(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWarranty(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIwCharge(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAmcCharge(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductGroup(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(serviceChargeMaster entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after an insert with a null
        // id that lands on, say, row 42, getId returns 42 and later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(serviceChargeMaster entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(serviceChargeMaster entity) {
        // Unlike getKey, this reads entity.getId() without a null check, so the argument must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that objects of this entity can be changed in place, which the
        // setters and the three-argument readEntity support.
        return true;
    }
    
}
