/*
 * Maps ProductGroupMasterTable entities to a SQLite table whose key is an auto-incremented Long
 * row id, through greenDAO's AbstractDao. The bindValues overloads write fields to statement
 * parameters, updateKeyAfterInsert copies the database-assigned id back into the entity, and
 * readKey and readEntity rebuild keys and entities from cursor rows. The Property ordinals, CREATE
 * TABLE columns, bind indexes and cursor offsets share one column order and must be changed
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
 * DAO for table "PRODUCT_GROUP_MASTER_TABLE".
*/
public class ProductGroupMasterTableDao extends AbstractDao<ProductGroupMasterTable, Long> {

    public static final String TABLENAME = "PRODUCT_GROUP_MASTER_TABLE";

    /**
     * Properties of entity ProductGroupMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so null can mean the entity has not been inserted yet; its
         * column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductGroupCode = new Property(1, String.class, "productGroupCode", false, "PRODUCT_GROUP_CODE");
        public final static Property ProductGroupValue = new Property(2, String.class, "productGroupValue", false, "PRODUCT_GROUP_VALUE");
        /**
         * Every field after the key is a String stored in a nullable TEXT column, so any of them
         * may be null.
         */
        public final static Property CallRegisterFlag = new Property(3, String.class, "callRegisterFlag", false, "CALL_REGISTER_FLAG");
        public final static Property AssetEnable = new Property(4, String.class, "assetEnable", false, "ASSET_ENABLE");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public ProductGroupMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    public ProductGroupMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the CREATE TABLE fails
        // if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite row id, which SQLite fills in
        // when the inserted value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_GROUP_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_GROUP_CODE\" TEXT," + // 1: productGroupCode
                "\"PRODUCT_GROUP_VALUE\" TEXT," + // 2: productGroupValue
                "\"CALL_REGISTER_FLAG\" TEXT," + // 3: callRegisterFlag
                "\"ASSET_ENABLE\" TEXT," + // 4: assetEnable
                "\"DELETE_FLAG\" TEXT);"); // 5: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_GROUP_MASTER_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n receives the field with Property ordinal n minus 1; for example deleteFlag,
     * ordinal 5, is bound to parameter 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductGroupMasterTable entity) {
        // Clears all parameters to NULL, so each skipped null field is stored as NULL and not as a
        // value left from an earlier use.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert passes NULL and SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(2, productGroupCode);
        }
 
        String productGroupValue = entity.getProductGroupValue();
        if (productGroupValue != null) {
            stmt.bindString(3, productGroupValue);
        }
 
        String callRegisterFlag = entity.getCallRegisterFlag();
        if (callRegisterFlag != null) {
            stmt.bindString(4, callRegisterFlag);
        }
 
        String assetEnable = entity.getAssetEnable();
        if (assetEnable != null) {
            stmt.bindString(5, assetEnable);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    /**
     * Identical bindings for Android's SQLiteStatement; keep in step with the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductGroupMasterTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(2, productGroupCode);
        }
 
        String productGroupValue = entity.getProductGroupValue();
        if (productGroupValue != null) {
            stmt.bindString(3, productGroupValue);
        }
 
        String callRegisterFlag = entity.getCallRegisterFlag();
        if (callRegisterFlag != null) {
            stmt.bindString(4, callRegisterFlag);
        }
 
        String assetEnable = entity.getAssetEnable();
        if (assetEnable != null) {
            stmt.bindString(5, assetEnable);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    /**
     * Stores the row id SQLite assigned into the entity and returns it as the key; after an insert
     * that received row id 42, getId() returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProductGroupMasterTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    } 
    
    @Override
    public Long getKey(ProductGroupMasterTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has no key yet; the entity itself must not be null.
     */
    @Override
    public boolean hasKey(ProductGroupMasterTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Keys come from column offset+0, with NULL mapped to a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Columns are read relative to offset, so with offset 2 the id comes from column 2 and
     * deleteFlag from column 7; every column is checked for NULL because all of them are nullable.
     */
    @Override
    public ProductGroupMasterTable readEntity(Cursor cursor, int offset) {
        ProductGroupMasterTable entity = new ProductGroupMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productGroupCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productGroupValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // callRegisterFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assetEnable
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deleteFlag
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place with the same column mapping as the constructor-based
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, ProductGroupMasterTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductGroupCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductGroupValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCallRegisterFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssetEnable(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
}
