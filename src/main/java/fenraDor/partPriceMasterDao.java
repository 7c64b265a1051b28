/*
 * Maps partPriceMaster objects to the PART_PRICE_MASTER SQLite table for greenDAO's AbstractDao,
 * with a Long key. Nine columns are described four times over, and these must always agree: in the
 * Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor positions read
 * back. On writes, getters feed a bound statement. On reads, cursor values feed the constructor or
 * setters, and after an insert the new row id is written back into the entity.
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
 * DAO for table "PART_PRICE_MASTER".
 */
public class partPriceMasterDao extends AbstractDao<partPriceMaster, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PART_PRICE_MASTER";

    /**
     * Properties of entity partPriceMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; Id alone is the primary key and maps to "_id".
         * PriceType and WhPrice sit at 7 and 8, after the modify columns, and every other index in
         * this class follows that order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property PartNo = new Property(2, String.class, "partNo", false, "PART_NO");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property SalePrice = new Property(4, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property LastModifyBy = new Property(5, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(6, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        public final static Property PriceType = new Property(7, String.class, "priceType", false, "PRICE_TYPE");
        public final static Property WhPrice = new Property(8, String.class, "whPrice", false, "WH_PRICE");
    }


    public partPriceMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Like the config-only constructor, but also passes the DaoSession up to AbstractDao.
     */
    public partPriceMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, so the call is a no-op when the table is already present. False
        // makes SQLite raise an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PART_PRICE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"PART_NO\" TEXT," + // 2: partNo
                "\"PRICE\" TEXT," + // 3: price
                "\"SALE_PRICE\" TEXT," + // 4: salePrice
                "\"LAST_MODIFY_BY\" TEXT," + // 5: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT," + // 6: lastModifyDate
                "\"PRICE_TYPE\" TEXT," + // 7: priceType
                "\"WH_PRICE\" TEXT);"); // 8: whPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_PRICE_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, partPriceMaster entity) {
        // Bindings persist on a reused SQLite statement until they are cleared. Without this call,
        // a null price on this entity would be written with the previous entity's price.
        stmt.clearBindings();
 
        // Index = property ordinal + 1, since statement parameters start at 1: price, ordinal 3,
        // binds at 4, and whPrice, ordinal 8, binds at 9. A null id is left unbound, so the
        // AUTOINCREMENT key is generated by SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(6, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(7, lastModifyDate);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(8, priceType);
        }
 
        String whPrice = entity.getWhPrice();
        if (whPrice != null) {
            stmt.bindString(9, whPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, partPriceMaster entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement. Any column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(6, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(7, lastModifyDate);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(8, priceType);
        }
 
        String whPrice = entity.getWhPrice();
        if (whPrice != null) {
            stmt.bindString(9, whPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, returning null for a NULL column instead of
        // relying on getLong's result for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partPriceMaster readEntity(Cursor cursor, int offset) {
        // Field i comes from cursor column offset + i. For example, with offset 0 price is column
        // 3 and whPrice column 8, and with offset 9 they are columns 12 and 17. NULL columns
        // become null fields.
        partPriceMaster entity = new partPriceMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salePrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastModifyBy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // priceType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // whPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partPriceMaster entity, int offset) {
        // Overwrites all nine fields of the given object using the same offset rule, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalePrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastModifyBy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWhPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partPriceMaster entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so getKey and hasKey reflect the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partPriceMaster entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partPriceMaster entity) {
        // Requires a non-null entity, unlike getKey. It reports whether an id is present, either
        // set by the caller or stored after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True permits AbstractDao's update operations on this entity.
        return true;
    }
    
}
