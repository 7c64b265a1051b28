/*
 * Stores AssetInformationTable entities in a SQLite table of sixteen columns: an autoincrement _id
 * key followed by fifteen nullable text fields, with dates such as installationDate kept as plain
 * strings. greenDAO's AbstractDao uses bindValues to fill insert and update statements, and
 * readKey and readEntity to rebuild entities from query cursors. It uses updateKeyAfterInsert to
 * hand the new row id back to the entity. Properties, createTable, both bindValues overloads and
 * both readEntity overloads list the columns in one shared order. Every statement index and cursor
 * index is derived from a column's position in that order, so a new column must be added at the
 * same place in all of them.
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
 * DAO for table "ASSET_INFORMATION_TABLE".
*/
public class AssetInformationTableDao extends AbstractDao<AssetInformationTable, Long> {

    /**
     * Used when building queries by name; it has to agree with the table name quoted in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET_INFORMATION_TABLE";

    /**
     * Properties of entity AssetInformationTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, by the fourth argument. It maps the id field to
         * the _id column, whose position 0 is the base for every cursor read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property CustomerNo = new Property(2, String.class, "customerNo", false, "CUSTOMER_NO");
        public final static Property CustProdSeq = new Property(3, String.class, "custProdSeq", false, "CUST_PROD_SEQ");
        public final static Property ProductGroup = new Property(4, String.class, "productGroup", false, "PRODUCT_GROUP");
        public final static Property Product = new Property(5, String.class, "product", false, "PRODUCT");
        public final static Property ModelNo = new Property(6, String.class, "modelNo", false, "MODEL_NO");
        /**
         * The field and column are spelled puchaseDate and PUCHASE_DATE, and queries have to use
         * these names as they stand.
         */
        public final static Property PuchaseDate = new Property(7, String.class, "puchaseDate", false, "PUCHASE_DATE");
        public final static Property BaseArea = new Property(8, String.class, "baseArea", false, "BASE_AREA");
        public final static Property BaseLocation = new Property(9, String.class, "baseLocation", false, "BASE_LOCATION");
        public final static Property ProductSerialNo = new Property(10, String.class, "productSerialNo", false, "PRODUCT_SERIAL_NO");
        public final static Property InstallationDate = new Property(11, String.class, "installationDate", false, "INSTALLATION_DATE");
        public final static Property AssetLineNo = new Property(12, String.class, "assetLineNo", false, "ASSET_LINE_NO");
        public final static Property Brand = new Property(13, String.class, "brand", false, "BRAND");
        public final static Property DeInstallationDate = new Property(14, String.class, "deInstallationDate", false, "DE_INSTALLATION_DATE");
        /**
         * Position 15 is the last column, so bindValues binds it as parameter 16 and readEntity
         * reads it at offset plus 15.
         */
        public final static Property CallType = new Property(15, String.class, "callType", false, "CALL_TYPE");
    }


    public AssetInformationTableDao(DaoConfig config) {
        super(config);
    }
    
    public AssetInformationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so a call on a database
        // that already has the table leaves it untouched rather than failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite never hands out a row id that a deleted row once had.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_INFORMATION_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CUSTOMER_NO\" TEXT," + // 2: customerNo
                "\"CUST_PROD_SEQ\" TEXT," + // 3: custProdSeq
                "\"PRODUCT_GROUP\" TEXT," + // 4: productGroup
                "\"PRODUCT\" TEXT," + // 5: product
                "\"MODEL_NO\" TEXT," + // 6: modelNo
                "\"PUCHASE_DATE\" TEXT," + // 7: puchaseDate
                "\"BASE_AREA\" TEXT," + // 8: baseArea
                "\"BASE_LOCATION\" TEXT," + // 9: baseLocation
                "\"PRODUCT_SERIAL_NO\" TEXT," + // 10: productSerialNo
                "\"INSTALLATION_DATE\" TEXT," + // 11: installationDate
                "\"ASSET_LINE_NO\" TEXT," + // 12: assetLineNo
                "\"BRAND\" TEXT," + // 13: brand
                "\"DE_INSTALLATION_DATE\" TEXT," + // 14: deInstallationDate
                "\"CALL_TYPE\" TEXT);"); // 15: callType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error; with
        // true the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_INFORMATION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetInformationTable entity) {
        // Unbinding every parameter first is what makes skipped nulls come out as NULL. Without
        // it, a statement reused for several entities would keep the previous entity's value in
        // any column whose field is now null.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound, so an insert lets SQLite choose the _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field goes to the parameter one past its Properties position: callId at
        // position 1 binds to 2, and so on up to callType at 16.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerNo = entity.getCustomerNo();
        if (customerNo != null) {
            stmt.bindString(3, customerNo);
        }
 
        String custProdSeq = entity.getCustProdSeq();
        if (custProdSeq != null) {
            stmt.bindString(4, custProdSeq);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(5, productGroup);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String modelNo = entity.getModelNo();
        if (modelNo != null) {
            stmt.bindString(7, modelNo);
        }
 
        // Dates are bound as the raw text the entity holds; no parsing or formatting happens here.
        String puchaseDate = entity.getPuchaseDate();
        if (puchaseDate != null) {
            stmt.bindString(8, puchaseDate);
        }
 
        String baseArea = entity.getBaseArea();
        if (baseArea != null) {
            stmt.bindString(9, baseArea);
        }
 
        String baseLocation = entity.getBaseLocation();
        if (baseLocation != null) {
            stmt.bindString(10, baseLocation);
        }
 
        String productSerialNo = entity.getProductSerialNo();
        if (productSerialNo != null) {
            stmt.bindString(11, productSerialNo);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(12, installationDate);
        }
 
        String assetLineNo = entity.getAssetLineNo();
        if (assetLineNo != null) {
            stmt.bindString(13, assetLineNo);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(14, brand);
        }
 
        String deInstallationDate = entity.getDeInstallationDate();
        if (deInstallationDate != null) {
            stmt.bindString(15, deInstallationDate);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(16, callType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetInformationTable entity) {
        // Mirrors the DatabaseStatement overload for an Android SQLiteStatement. When a column is
        // added, both overloads need the same new binding at the same index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerNo = entity.getCustomerNo();
        if (customerNo != null) {
            stmt.bindString(3, customerNo);
        }
 
        String custProdSeq = entity.getCustProdSeq();
        if (custProdSeq != null) {
            stmt.bindString(4, custProdSeq);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(5, productGroup);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String modelNo = entity.getModelNo();
        if (modelNo != null) {
            stmt.bindString(7, modelNo);
        }
 
        String puchaseDate = entity.getPuchaseDate();
        if (puchaseDate != null) {
            stmt.bindString(8, puchaseDate);
        }
 
        String baseArea = entity.getBaseArea();
        if (baseArea != null) {
            stmt.bindString(9, baseArea);
        }
 
        String baseLocation = entity.getBaseLocation();
        if (baseLocation != null) {
            stmt.bindString(10, baseLocation);
        }
 
        String productSerialNo = entity.getProductSerialNo();
        if (productSerialNo != null) {
            stmt.bindString(11, productSerialNo);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(12, installationDate);
        }
 
        String assetLineNo = entity.getAssetLineNo();
        if (assetLineNo != null) {
            stmt.bindString(13, assetLineNo);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(14, brand);
        }
 
        String deInstallationDate = entity.getDeInstallationDate();
        if (deInstallationDate != null) {
            stmt.bindString(15, deInstallationDate);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(16, callType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; NULL maps
        // to null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetInformationTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from sixteen consecutive cursor columns starting at offset: with
        // offset 2 the id comes from column 2, callId from 3 and callType from 17. The
        // AssetInformationTable constructor must take its arguments in this same column order.
        AssetInformationTable entity = new AssetInformationTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // custProdSeq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productGroup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // product
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // modelNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // puchaseDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // baseArea
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // baseLocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // productSerialNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // installationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // assetLineNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // brand
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deInstallationDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // callType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetInformationTable entity, int offset) {
        // Reuses the given object and replaces all sixteen fields, so a NULL column sets its field
        // to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustProdSeq(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPuchaseDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBaseArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBaseLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProductSerialNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstallationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAssetLineNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBrand(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeInstallationDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCallType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetInformationTable entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the row id SQLite returns after an insert is the
        // _id value. Writing it back keeps the entity in step with its row: a row id of 42 sets id
        // to 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetInformationTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AssetInformationTable entity) {
        // An entity whose id was never set, and has not been filled by an insert, reports no key;
        // the entity itself must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO treat these entities as changeable in place through their setters, as
        // the in-place readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
