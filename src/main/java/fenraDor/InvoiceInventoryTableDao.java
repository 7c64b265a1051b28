/*
 * Maps InvoiceInventoryTable entities to rows of a SQLite table keyed by the text invoice number,
 * on top of greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues
 * overloads write an entity's fields into statement parameters for inserts and updates, and the
 * readKey and readEntity methods rebuild keys and entities from a cursor. One column order ties
 * these together: the Property ordinals, the CREATE TABLE columns, the 1-based bind indexes and
 * the cursor offsets must stay aligned, so adding or moving a field means changing every one of
 * them.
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
 * DAO for table "INVOICE_INVENTORY_TABLE".
*/
public class InvoiceInventoryTableDao extends AbstractDao<InvoiceInventoryTable, String> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INVOICE_INVENTORY_TABLE";

    /**
     * Properties of entity InvoiceInventoryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; each Property's ordinal equals its
         * column position and is one less than its bind index.
         */
        public final static Property InvoiceNo = new Property(0, String.class, "invoiceNo", true, "INVOICE_NO");
        public final static Property FinancialYear = new Property(1, String.class, "financialYear", false, "FINANCIAL_YEAR");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Stage = new Property(3, int.class, "stage", false, "STAGE");
        public final static Property InvoiceType = new Property(4, String.class, "invoiceType", false, "INVOICE_TYPE");
        public final static Property ReceivedBy = new Property(5, int.class, "receivedBy", false, "RECEIVED_BY");
        /**
         * Declared as java.util.Date but stored as INTEGER milliseconds since the epoch.
         */
        public final static Property ReceivedDate = new Property(6, java.util.Date.class, "receivedDate", false, "RECEIVED_DATE");
        public final static Property UsedRefType = new Property(7, int.class, "usedRefType", false, "USED_REF_TYPE");
        public final static Property UsedRefNo = new Property(8, String.class, "usedRefNo", false, "USED_REF_NO");
        public final static Property UsedRefAmount = new Property(9, int.class, "usedRefAmount", false, "USED_REF_AMOUNT");
        public final static Property UsedDate = new Property(10, java.util.Date.class, "usedDate", false, "USED_DATE");
    }


    public InvoiceInventoryTableDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceInventoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int fields map to INTEGER NOT NULL columns, while String and Date fields map
        // to nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE_INVENTORY_TABLE\" (" + //
                "\"INVOICE_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: invoiceNo
                "\"FINANCIAL_YEAR\" TEXT," + // 1: financialYear
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"STAGE\" INTEGER NOT NULL ," + // 3: stage
                "\"INVOICE_TYPE\" TEXT," + // 4: invoiceType
                "\"RECEIVED_BY\" INTEGER NOT NULL ," + // 5: receivedBy
                "\"RECEIVED_DATE\" INTEGER," + // 6: receivedDate
                "\"USED_REF_TYPE\" INTEGER NOT NULL ," + // 7: usedRefType
                "\"USED_REF_NO\" TEXT," + // 8: usedRefNo
                "\"USED_REF_AMOUNT\" INTEGER NOT NULL ," + // 9: usedRefAmount
                "\"USED_DATE\" INTEGER);"); // 10: usedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE_INVENTORY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field to its 1-based parameter, which is its Property ordinal plus one; for
     * example usedDate, ordinal 10, goes to parameter 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoiceInventoryTable entity) {
        // Resets every parameter to NULL first, so a null field that is skipped below stores NULL
        // rather than a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        // A null invoice number leaves parameter 1 NULL, which the NOT NULL primary key column
        // rejects, so callers must set the key before writing.
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(1, invoiceNo);
        }
 
        String financialYear = entity.getFinancialYear();
        if (financialYear != null) {
            stmt.bindString(2, financialYear);
        }
        // Primitive int fields have no null state, so they are bound every time.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getStage());
 
        String invoiceType = entity.getInvoiceType();
        if (invoiceType != null) {
            stmt.bindString(5, invoiceType);
        }
        stmt.bindLong(6, entity.getReceivedBy());
 
        // getTime() gives epoch milliseconds, the same value readEntity later passes back to the
        // Date constructor.
        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            stmt.bindLong(7, receivedDate.getTime());
        }
        stmt.bindLong(8, entity.getUsedRefType());
 
        String usedRefNo = entity.getUsedRefNo();
        if (usedRefNo != null) {
            stmt.bindString(9, usedRefNo);
        }
        stmt.bindLong(10, entity.getUsedRefAmount());
 
        java.util.Date usedDate = entity.getUsedDate();
        if (usedDate != null) {
            stmt.bindLong(11, usedDate.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoiceInventoryTable entity) {
        stmt.clearBindings();
 
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(1, invoiceNo);
        }
 
        String financialYear = entity.getFinancialYear();
        if (financialYear != null) {
            stmt.bindString(2, financialYear);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getStage());
 
        String invoiceType = entity.getInvoiceType();
        if (invoiceType != null) {
            stmt.bindString(5, invoiceType);
        }
        stmt.bindLong(6, entity.getReceivedBy());
 
        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            stmt.bindLong(7, receivedDate.getTime());
        }
        stmt.bindLong(8, entity.getUsedRefType());
 
        String usedRefNo = entity.getUsedRefNo();
        if (usedRefNo != null) {
            stmt.bindString(9, usedRefNo);
        }
        stmt.bindLong(10, entity.getUsedRefAmount());
 
        java.util.Date usedDate = entity.getUsedDate();
        if (usedDate != null) {
            stmt.bindLong(11, usedDate.getTime());
        }
    }

    /**
     * The key is the entity's own invoice number, so the SQLite row id is ignored and the entity
     * is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(InvoiceInventoryTable entity, long rowId) {
        return entity.getInvoiceNo();
    } 
    
    @Override
    public String getKey(InvoiceInventoryTable entity) {
        if(entity != null) {
            return entity.getInvoiceNo();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; reports whether the invoice number has been set.
     */
    @Override
    public boolean hasKey(InvoiceInventoryTable entity) {
        return entity.getInvoiceNo() != null;
    }

    /**
     * Returning true declares entity instances mutable, matching the setter-based readEntity
     * overload that overwrites their fields.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column offset+0 holds the key; a NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /**
     * Reads columns relative to offset, so a row that places this table's columns after others
     * still maps correctly; with offset 3, invoiceNo comes from column 3 and usedDate from column
     * 13.
     */
    @Override
    public InvoiceInventoryTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while the NOT NULL integer columns are
        // read directly with getInt.
        InvoiceInventoryTable entity = new InvoiceInventoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // invoiceNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // financialYear
            cursor.getInt(offset + 2), // status
            cursor.getInt(offset + 3), // stage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // invoiceType
            cursor.getInt(offset + 5), // receivedBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // receivedDate
            cursor.getInt(offset + 7), // usedRefType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // usedRefNo
            cursor.getInt(offset + 9), // usedRefAmount
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // usedDate
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor-based overload, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, InvoiceInventoryTable entity, int offset) {
        entity.setInvoiceNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFinancialYear(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setStage(cursor.getInt(offset + 3));
        entity.setInvoiceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceivedBy(cursor.getInt(offset + 5));
        entity.setReceivedDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUsedRefType(cursor.getInt(offset + 7));
        entity.setUsedRefNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUsedRefAmount(cursor.getInt(offset + 9));
        entity.setUsedDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
}
