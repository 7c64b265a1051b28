/*
 * Maps knowledgeBankTable objects to and from the KNOWLEDGE_BANK_TABLE SQLite table for the
 * greenDAO framework, keyed by the String FILE_ID column. FILE_ID is the second column, not the
 * first, so key reads use offset + 1 and the key is bound at position 2. The Properties ordinals,
 * the createTable column order, the positions in both bindValues overloads and the readEntity
 * offsets follow one fixed 18-column order, and any column change has to be made in all of them
 * together. Unlike a row-id key, the key is never generated by the database: the caller sets
 * fileID before insert, and updateKeyAfterInsert only hands back that existing value.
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
 * DAO for table "KNOWLEDGE_BANK_TABLE".
*/
public class knowledgeBankTableDao extends AbstractDao<knowledgeBankTable, String> {

    /**
     * Must match the table name quoted in the SQL of createTable and dropTable, because the SQL
     * strings do not use this constant.
     */
    public static final String TABLENAME = "KNOWLEDGE_BANK_TABLE";

    /**
     * Properties of entity knowledgeBankTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * LOCAL_URL is ordinal 0 but is not the key; its primary-key flag is false. Each ordinal
         * equals the column's position in createTable.
         */
        public final static Property LocalUrl = new Property(0, String.class, "localUrl", false, "LOCAL_URL");
        /**
         * The only Property flagged as the primary key. Its ordinal 1 is the reason readKey reads
         * offset + 1 and bindValues binds it at position 2.
         */
        public final static Property FileID = new Property(1, String.class, "fileID", true, "FILE_ID");
        public final static Property DocId = new Property(2, String.class, "docId", false, "DOC_ID");
        public final static Property DocTitle = new Property(3, String.class, "docTitle", false, "DOC_TITLE");
        public final static Property DocType = new Property(4, String.class, "docType", false, "DOC_TYPE");
        public final static Property DocURL = new Property(5, String.class, "docURL", false, "DOC_URL");
        public final static Property DocFileType = new Property(6, String.class, "docFileType", false, "DOC_FILE_TYPE");
        /**
         * Size and sequence number are stored as TEXT, so QueryBuilder ordering on them is
         * textual: "10" sorts before "9".
         */
        public final static Property DocFileSize = new Property(7, String.class, "docFileSize", false, "DOC_FILE_SIZE");
        public final static Property DocSeqNumber = new Property(8, String.class, "docSeqNumber", false, "DOC_SEQ_NUMBER");
        public final static Property Brand = new Property(9, String.class, "brand", false, "BRAND");
        public final static Property BrandCode = new Property(10, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property ProductGroup = new Property(11, String.class, "productGroup", false, "PRODUCT_GROUP");
        public final static Property ProductGroupCode = new Property(12, String.class, "productGroupCode", false, "PRODUCT_GROUP_CODE");
        public final static Property ProductGroupDescription = new Property(13, String.class, "productGroupDescription", false, "PRODUCT_GROUP_DESCRIPTION");
        public final static Property ProductType = new Property(14, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductTypeCode = new Property(15, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductTypeDescription = new Property(16, String.class, "productTypeDescription", false, "PRODUCT_TYPE_DESCRIPTION");
        public final static Property Model = new Property(17, String.class, "model", false, "MODEL");
    }


    /**
     * The base class is built without a DaoSession.
     */
    public knowledgeBankTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class together with the config.
     */
    public knowledgeBankTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so it can be
        // run again safely. With false, running it on an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FILE_ID is declared TEXT PRIMARY KEY NOT NULL. An insert whose fileID is null leaves
        // that position unbound, and SQLite rejects the row. A second row with the same fileID
        // breaks the primary key, unless greenDAO's insert-or-replace path is used, which replaces
        // the existing row instead.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_BANK_TABLE\" (" + //
                "\"LOCAL_URL\" TEXT," + // 0: localUrl
                "\"FILE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: fileID
                "\"DOC_ID\" TEXT," + // 2: docId
                "\"DOC_TITLE\" TEXT," + // 3: docTitle
                "\"DOC_TYPE\" TEXT," + // 4: docType
                "\"DOC_URL\" TEXT," + // 5: docURL
                "\"DOC_FILE_TYPE\" TEXT," + // 6: docFileType
                "\"DOC_FILE_SIZE\" TEXT," + // 7: docFileSize
                "\"DOC_SEQ_NUMBER\" TEXT," + // 8: docSeqNumber
                "\"BRAND\" TEXT," + // 9: brand
                "\"BRAND_CODE\" TEXT," + // 10: brandCode
                "\"PRODUCT_GROUP\" TEXT," + // 11: productGroup
                "\"PRODUCT_GROUP_CODE\" TEXT," + // 12: productGroupCode
                "\"PRODUCT_GROUP_DESCRIPTION\" TEXT," + // 13: productGroupDescription
                "\"PRODUCT_TYPE\" TEXT," + // 14: productType
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 15: productTypeCode
                "\"PRODUCT_TYPE_DESCRIPTION\" TEXT," + // 16: productTypeDescription
                "\"MODEL\" TEXT);"); // 17: model
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_BANK_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, knowledgeBankTable entity) {
        // Clears every parameter first, so a field that is null and skipped below is bound as NULL
        // rather than keeping the value from an earlier entity bound on the same statement.
        stmt.clearBindings();
 
        // Statement positions are 1-based, so each one is the property ordinal plus one. For
        // example, localUrl has ordinal 0 and is bound at position 1.
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(1, localUrl);
        }
 
        // The key goes to position 2. It is skipped only when null, and then the NOT NULL
        // constraint makes the insert fail.
        String fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindString(2, fileID);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(3, docId);
        }
 
        String docTitle = entity.getDocTitle();
        if (docTitle != null) {
            stmt.bindString(4, docTitle);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
 
        String docURL = entity.getDocURL();
        if (docURL != null) {
            stmt.bindString(6, docURL);
        }
 
        String docFileType = entity.getDocFileType();
        if (docFileType != null) {
            stmt.bindString(7, docFileType);
        }
 
        String docFileSize = entity.getDocFileSize();
        if (docFileSize != null) {
            stmt.bindString(8, docFileSize);
        }
 
        String docSeqNumber = entity.getDocSeqNumber();
        if (docSeqNumber != null) {
            stmt.bindString(9, docSeqNumber);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(11, brandCode);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(12, productGroup);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(13, productGroupCode);
        }
 
        String productGroupDescription = entity.getProductGroupDescription();
        if (productGroupDescription != null) {
            stmt.bindString(14, productGroupDescription);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(15, productType);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(16, productTypeCode);
        }
 
        String productTypeDescription = entity.getProductTypeDescription();
        if (productTypeDescription != null) {
            stmt.bindString(17, productTypeDescription);
        }
 
        // model has ordinal 17 and is the last position, 18, which matches the 18 columns in
        // createTable.
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(18, model);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, but for Android's own SQLiteStatement. All
     * 18 positions and null checks must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, knowledgeBankTable entity) {
        stmt.clearBindings();
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(1, localUrl);
        }
 
        String fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindString(2, fileID);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(3, docId);
        }
 
        String docTitle = entity.getDocTitle();
        if (docTitle != null) {
            stmt.bindString(4, docTitle);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
 
        String docURL = entity.getDocURL();
        if (docURL != null) {
            stmt.bindString(6, docURL);
        }
 
        String docFileType = entity.getDocFileType();
        if (docFileType != null) {
            stmt.bindString(7, docFileType);
        }
 
        String docFileSize = entity.getDocFileSize();
        if (docFileSize != null) {
            stmt.bindString(8, docFileSize);
        }
 
        String docSeqNumber = entity.getDocSeqNumber();
        if (docSeqNumber != null) {
            stmt.bindString(9, docSeqNumber);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(11, brandCode);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(12, productGroup);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(13, productGroupCode);
        }
 
        String productGroupDescription = entity.getProductGroupDescription();
        if (productGroupDescription != null) {
            stmt.bindString(14, productGroupDescription);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(15, productType);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(16, productTypeCode);
        }
 
        String productTypeDescription = entity.getProductTypeDescription();
        if (productTypeDescription != null) {
            stmt.bindString(17, productTypeDescription);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(18, model);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the second column of this entity's block. For example, at offset 4 it
        // reads cursor column 5. A NULL there gives a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public knowledgeBankTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 18 columns start in the cursor row, and each field is read
        // at offset plus its ordinal. Every NULL column becomes a null field rather than "".
        knowledgeBankTable entity = new knowledgeBankTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // docURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // docFileType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // docFileSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // docSeqNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brand
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brandCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productGroup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productGroupCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // productGroupDescription
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // productType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productTypeCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productTypeDescription
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // model
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, knowledgeBankTable entity, int offset) {
        // Fills an existing instance in place, overwriting all 18 fields, including with null, so
        // no stale value survives.
        entity.setLocalUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocFileType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocFileSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDocSeqNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrandCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductGroup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProductGroupCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductGroupDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProductType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProductTypeCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductTypeDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(knowledgeBankTable entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied fileID, not SQLite's internal
        // row id. The value returned is simply the fileID the entity already holds.
        return entity.getFileID();
    }
    
    @Override
    public String getKey(knowledgeBankTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getFileID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(knowledgeBankTable entity) {
        // An entity counts as having a key only when fileID is non-null. Because the database
        // never generates this key, a keyless entity stays keyless after any attempt to insert it.
        return entity.getFileID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that this entity is updateable, which fits the setter-based
        // readEntity overload above.
        return true;
    }
    
}
