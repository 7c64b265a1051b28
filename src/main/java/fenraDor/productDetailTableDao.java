/*
 * Maps the productDetailTable entity onto the SQLite table PRODUCT_DETAIL_TABLE, which has 25 TEXT
 * columns and uses the text CALL_ID as its primary key. It does this through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy
 * entity fields into the positional parameters of a prepared statement. The readEntity and readKey
 * methods rebuild entities and keys from a cursor row. Every mapping depends on one shared column
 * order: Properties ordinals, the CREATE TABLE column list, bind indexes (ordinal + 1) and cursor
 * offsets (offset + ordinal) must all change together.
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
 * DAO for table &quot;PRODUCT_DETAIL_TABLE&quot;.
*/
public class productDetailTableDao extends AbstractDao<productDetailTable, String> {

    /**
     * Table name written into the CREATE and DROP statements below; it must match the quoted name
     * used there.
     */
    public static final String TABLENAME = "PRODUCT_DETAIL_TABLE";

    /**
     * Properties of entity productDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is the position used by readEntity
         * (offset + ordinal) and bindValues (ordinal + 1). The true flag marks CallId as the
         * primary key, so the DAO uses this String as the entity's identity.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property Product = new Property(1, String.class, "product", false, "PRODUCT");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property ProductCategory = new Property(3, String.class, "productCategory", false, "PRODUCT_CATEGORY");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property SerialNo = new Property(5, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property ProductStatus = new Property(6, String.class, "productStatus", false, "PRODUCT_STATUS");
        public final static Property CoveragePeriod = new Property(7, String.class, "coveragePeriod", false, "COVERAGE_PERIOD");
        /**
         * Flags such as this one are stored as String and TEXT, not boolean. Queries must compare
         * them against the exact stored text.
         */
        public final static Property IsSerialised = new Property(8, String.class, "isSerialised", false, "IS_SERIALISED");
        public final static Property IsProductVerified = new Property(9, String.class, "isProductVerified", false, "IS_PRODUCT_VERIFIED");
        public final static Property DateOfPurchase = new Property(10, String.class, "dateOfPurchase", false, "DATE_OF_PURCHASE");
        /**
         * Quantity is TEXT, so QueryBuilder ordering or range conditions on it compare as text.
         * For example, "10" sorts before "9".
         */
        public final static Property Quantity = new Property(11, String.class, "quantity", false, "QUANTITY");
        public final static Property CustomerProductSeq = new Property(12, String.class, "customerProductSeq", false, "CUSTOMER_PRODUCT_SEQ");
        public final static Property DelearCode = new Property(13, String.class, "delearCode", false, "DELEAR_CODE");
        public final static Property DelearName = new Property(14, String.class, "delearName", false, "DELEAR_NAME");
        public final static Property PurchaseInvoice = new Property(15, String.class, "purchaseInvoice", false, "PURCHASE_INVOICE");
        public final static Property WarrantyStatus = new Property(16, String.class, "warrantyStatus", false, "WARRANTY_STATUS");
        public final static Property WarrantyStatusDescription = new Property(17, String.class, "warrantyStatusDescription", false, "WARRANTY_STATUS_DESCRIPTION");
        public final static Property StartDate = new Property(18, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(19, String.class, "endDate", false, "END_DATE");
        public final static Property ContractNumber = new Property(20, String.class, "contractNumber", false, "CONTRACT_NUMBER");
        public final static Property AmcId = new Property(21, String.class, "amcId", false, "AMC_ID");
        public final static Property AmcDescription = new Property(22, String.class, "amcDescription", false, "AMC_DESCRIPTION");
        public final static Property VerifyProductDocId = new Property(23, String.class, "verifyProductDocId", false, "VERIFY_PRODUCT_DOC_ID");
        /**
         * The last ordinal is 24, so the table has 25 columns. A new property needs ordinal 25
         * plus matching edits in createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property IsWarrantyVerified = new Property(24, String.class, "isWarrantyVerified", false, "IS_WARRANTY_VERIFIED");
    }


    /**
     * Builds a DAO from configuration alone, without a DaoSession.
     */
    public productDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO that is tied to a DaoSession, so it can take part in that session's shared
     * work.
     */
    public productDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so a
        // repeated call on an existing table does nothing instead of throwing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CALL_ID is declared NOT NULL and PRIMARY KEY. Every other column is a nullable TEXT
        // column with no default, so an unbound field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_DETAIL_TABLE\" (" +
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"PRODUCT\" TEXT," + // 1: product
                "\"BRAND\" TEXT," + // 2: brand
                "\"PRODUCT_CATEGORY\" TEXT," + // 3: productCategory
                "\"MODEL\" TEXT," + // 4: model
                "\"SERIAL_NO\" TEXT," + // 5: serialNo
                "\"PRODUCT_STATUS\" TEXT," + // 6: productStatus
                "\"COVERAGE_PERIOD\" TEXT," + // 7: coveragePeriod
                "\"IS_SERIALISED\" TEXT," + // 8: isSerialised
                "\"IS_PRODUCT_VERIFIED\" TEXT," + // 9: isProductVerified
                "\"DATE_OF_PURCHASE\" TEXT," + // 10: dateOfPurchase
                "\"QUANTITY\" TEXT," + // 11: quantity
                "\"CUSTOMER_PRODUCT_SEQ\" TEXT," + // 12: customerProductSeq
                "\"DELEAR_CODE\" TEXT," + // 13: delearCode
                "\"DELEAR_NAME\" TEXT," + // 14: delearName
                "\"PURCHASE_INVOICE\" TEXT," + // 15: purchaseInvoice
                "\"WARRANTY_STATUS\" TEXT," + // 16: warrantyStatus
                "\"WARRANTY_STATUS_DESCRIPTION\" TEXT," + // 17: warrantyStatusDescription
                "\"START_DATE\" TEXT," + // 18: startDate
                "\"END_DATE\" TEXT," + // 19: endDate
                "\"CONTRACT_NUMBER\" TEXT," + // 20: contractNumber
                "\"AMC_ID\" TEXT," + // 21: amcId
                "\"AMC_DESCRIPTION\" TEXT," + // 22: amcDescription
                "\"VERIFY_PRODUCT_DOC_ID\" TEXT," + // 23: verifyProductDocId
                "\"IS_WARRANTY_VERIFIED\" TEXT);"); // 24: isWarrantyVerified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present raises an SQL error. With
        // true, the drop is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_DETAIL_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity to the generic Database statement used for inserts and updates. SQL
     * parameters are 1-based, so each field goes to its property ordinal plus one. For example,
     * brand has ordinal 2 and is bound at index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, productDetailTable entity) {
        // The same statement object is reused for many entities, and null fields are skipped
        // rather than bound. Clearing first makes a skipped index read as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null callId leaves parameter 1 unbound, so the row gets a NULL key. That breaks the
        // NOT NULL constraint on CALL_ID, and the write fails.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(2, product);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(4, productCategory);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        String productStatus = entity.getProductStatus();
        if (productStatus != null) {
            stmt.bindString(7, productStatus);
        }
 
        String coveragePeriod = entity.getCoveragePeriod();
        if (coveragePeriod != null) {
            stmt.bindString(8, coveragePeriod);
        }
 
        String isSerialised = entity.getIsSerialised();
        if (isSerialised != null) {
            stmt.bindString(9, isSerialised);
        }
 
        String isProductVerified = entity.getIsProductVerified();
        if (isProductVerified != null) {
            stmt.bindString(10, isProductVerified);
        }
 
        // The date is stored as whatever text the entity holds. No parsing or format check happens
        // here.
        String dateOfPurchase = entity.getDateOfPurchase();
        if (dateOfPurchase != null) {
            stmt.bindString(11, dateOfPurchase);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(12, quantity);
        }
 
        String customerProductSeq = entity.getCustomerProductSeq();
        if (customerProductSeq != null) {
            stmt.bindString(13, customerProductSeq);
        }
 
        String delearCode = entity.getDelearCode();
        if (delearCode != null) {
            stmt.bindString(14, delearCode);
        }
 
        String delearName = entity.getDelearName();
        if (delearName != null) {
            stmt.bindString(15, delearName);
        }
 
        String purchaseInvoice = entity.getPurchaseInvoice();
        if (purchaseInvoice != null) {
            stmt.bindString(16, purchaseInvoice);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(17, warrantyStatus);
        }
 
        String warrantyStatusDescription = entity.getWarrantyStatusDescription();
        if (warrantyStatusDescription != null) {
            stmt.bindString(18, warrantyStatusDescription);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }
 
        String contractNumber = entity.getContractNumber();
        if (contractNumber != null) {
            stmt.bindString(21, contractNumber);
        }
 
        String amcId = entity.getAmcId();
        if (amcId != null) {
            stmt.bindString(22, amcId);
        }
 
        String amcDescription = entity.getAmcDescription();
        if (amcDescription != null) {
            stmt.bindString(23, amcDescription);
        }
 
        String verifyProductDocId = entity.getVerifyProductDocId();
        if (verifyProductDocId != null) {
            stmt.bindString(24, verifyProductDocId);
        }
 
        // Index 25 is the highest parameter, matching the 25th column in createTable. Any added
        // column would need index 26.
        String isWarrantyVerified = entity.getIsWarrantyVerified();
        if (isWarrantyVerified != null) {
            stmt.bindString(25, isWarrantyVerified);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the framework SQLiteStatement path. Both
     * overloads must bind identical indexes, or rows written through one path would not match rows
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, productDetailTable entity) {
        // Clears earlier bindings for the same reason as the other overload: skipped null fields
        // must end up as NULL, not carry over.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(2, product);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(4, productCategory);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        String productStatus = entity.getProductStatus();
        if (productStatus != null) {
            stmt.bindString(7, productStatus);
        }
 
        String coveragePeriod = entity.getCoveragePeriod();
        if (coveragePeriod != null) {
            stmt.bindString(8, coveragePeriod);
        }
 
        String isSerialised = entity.getIsSerialised();
        if (isSerialised != null) {
            stmt.bindString(9, isSerialised);
        }
 
        String isProductVerified = entity.getIsProductVerified();
        if (isProductVerified != null) {
            stmt.bindString(10, isProductVerified);
        }
 
        String dateOfPurchase = entity.getDateOfPurchase();
        if (dateOfPurchase != null) {
            stmt.bindString(11, dateOfPurchase);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(12, quantity);
        }
 
        String customerProductSeq = entity.getCustomerProductSeq();
        if (customerProductSeq != null) {
            stmt.bindString(13, customerProductSeq);
        }
 
        String delearCode = entity.getDelearCode();
        if (delearCode != null) {
            stmt.bindString(14, delearCode);
        }
 
        String delearName = entity.getDelearName();
        if (delearName != null) {
            stmt.bindString(15, delearName);
        }
 
        String purchaseInvoice = entity.getPurchaseInvoice();
        if (purchaseInvoice != null) {
            stmt.bindString(16, purchaseInvoice);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(17, warrantyStatus);
        }
 
        String warrantyStatusDescription = entity.getWarrantyStatusDescription();
        if (warrantyStatusDescription != null) {
            stmt.bindString(18, warrantyStatusDescription);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }
 
        String contractNumber = entity.getContractNumber();
        if (contractNumber != null) {
            stmt.bindString(21, contractNumber);
        }
 
        String amcId = entity.getAmcId();
        if (amcId != null) {
            stmt.bindString(22, amcId);
        }
 
        String amcDescription = entity.getAmcDescription();
        if (amcDescription != null) {
            stmt.bindString(23, amcDescription);
        }
 
        String verifyProductDocId = entity.getVerifyProductDocId();
        if (verifyProductDocId != null) {
            stmt.bindString(24, verifyProductDocId);
        }
 
        String isWarrantyVerified = entity.getIsWarrantyVerified();
        if (isWarrantyVerified != null) {
            stmt.bindString(25, isWarrantyVerified);
        }
    }

    /**
     * The rowId SQLite returns after an insert is ignored, because the key is the text CALL_ID the
     * caller already set. The entity's own callId is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(productDetailTable entity, long rowId) {
        return entity.getCallId();
    }
    
    /**
     * For a null entity this returns null instead of throwing. Otherwise it returns the callId as
     * it stands, which may itself be null.
     */
    @Override
    public String getKey(productDetailTable entity) {
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    /**
     * The key counts as present only when callId is non-null. The entity is dereferenced without a
     * check, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(productDetailTable entity) {
        return entity.getCallId() != null;
    }

    /**
     * Returning true lets the DAO refresh an existing instance in place through the three-argument
     * readEntity, instead of building a new one.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor row, reading column i at offset + i. The offset lets
     * this table's columns sit after other columns in a joined query. For example, with offset 25,
     * brand is read from cursor column 27.
     */
    @Override
    public productDetailTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and all String, so a wrong order would compile yet
        // silently swap fields. The order must follow the property ordinals exactly. SQL NULL
        // becomes Java null instead of an empty string.
        productDetailTable entity = new productDetailTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serialNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coveragePeriod
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isSerialised
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isProductVerified
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dateOfPurchase
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // quantity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // customerProductSeq
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // delearCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // delearName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // purchaseInvoice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // warrantyStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // warrantyStatusDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // startDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // endDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contractNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // amcId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // amcDescription
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // verifyProductDocId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // isWarrantyVerified
        );
        // Returns a fresh object on every call. This method itself keeps no cache of earlier
        // results.
        return entity;
    }
     
    /**
     * Refills an existing entity from the row, using the same offset + ordinal positions as the
     * constructor-based readEntity. Every setter runs, so a NULL column overwrites any value the
     * entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, productDetailTable entity, int offset) {
        // The key is overwritten too, so refreshing from a row that belongs to a different CALL_ID
        // changes the entity's identity.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProduct(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoveragePeriod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSerialised(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsProductVerified(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDateOfPurchase(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuantity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomerProductSeq(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDelearCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelearName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPurchaseInvoice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWarrantyStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWarrantyStatusDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStartDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEndDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContractNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAmcId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAmcDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVerifyProductDocId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last column read is offset + 24, matching the final bind index 25 in both bindValues
        // overloads.
        entity.setIsWarrantyVerified(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Reads only the primary key column, which is at the row's starting offset because CallId has
     * ordinal 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than an exception. The NOT NULL constraint in
        // createTable keeps that from happening for rows stored in this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
}
