/*
 * Maps inventryTable objects to and from the INVENTRY_TABLE SQLite table for the greenDAO
 * framework, using a Long row id as the key. The Properties ordinals, the column order in
 * createTable, the statement positions in both bindValues overloads and the cursor offsets in
 * readEntity all follow one fixed 12-column order. Adding or moving a column means changing all
 * four places together. Writes pass through bindValues, reads come back through readKey and
 * readEntity, and after an insert updateKeyAfterInsert copies the generated row id back onto the
 * entity.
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
 * DAO for table "INVENTRY_TABLE".
*/
public class inventryTableDao extends AbstractDao<inventryTable, Long> {

    /**
     * Must match the table name quoted in the SQL of createTable and dropTable, because the SQL
     * strings do not use this constant.
     */
    public static final String TABLENAME = "INVENTRY_TABLE";

    /**
     * Properties of entity inventryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java field name, a primary-key flag and a column name,
         * and the ordinal equals the column's position in createTable. Id is the only key column,
         * and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PartCode = new Property(1, String.class, "partCode", false, "PART_CODE");
        /**
         * Quantity, price and flag values are all declared as String and stored as TEXT, so
         * QueryBuilder comparisons and ordering on them are textual: "10" sorts before "9".
         */
        public final static Property PartQty = new Property(2, String.class, "partQty", false, "PART_QTY");
        public final static Property InventoryType = new Property(3, String.class, "inventoryType", false, "INVENTORY_TYPE");
        public final static Property CompanyCd = new Property(4, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property TechnicianCd = new Property(5, String.class, "technicianCd", false, "TECHNICIAN_CD");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property PartSalePrice = new Property(7, String.class, "partSalePrice", false, "PART_SALE_PRICE");
        public final static Property PartWhPrice = new Property(8, String.class, "partWhPrice", false, "PART_WH_PRICE");
        public final static Property PartPrice = new Property(9, String.class, "partPrice", false, "PART_PRICE");
        public final static Property IsSerialized = new Property(10, String.class, "isSerialized", false, "IS_SERIALIZED");
        public final static Property IsPartCostApplicable = new Property(11, String.class, "isPartCostApplicable", false, "IS_PART_COST_APPLICABLE");
    }


    /**
     * The base class is built without a DaoSession.
     */
    public inventryTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class together with the config.
     */
    public inventryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so it can be
        // run again safely. With false, running it on an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a NULL id makes SQLite
        // generate a new, increasing key.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTRY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PART_CODE\" TEXT," + // 1: partCode
                "\"PART_QTY\" TEXT," + // 2: partQty
                "\"INVENTORY_TYPE\" TEXT," + // 3: inventoryType
                "\"COMPANY_CD\" TEXT," + // 4: companyCd
                "\"TECHNICIAN_CD\" TEXT," + // 5: technicianCd
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"PART_SALE_PRICE\" TEXT," + // 7: partSalePrice
                "\"PART_WH_PRICE\" TEXT," + // 8: partWhPrice
                "\"PART_PRICE\" TEXT," + // 9: partPrice
                "\"IS_SERIALIZED\" TEXT," + // 10: isSerialized
                "\"IS_PART_COST_APPLICABLE\" TEXT);"); // 11: isPartCostApplicable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTRY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, inventryTable entity) {
        // Clears every parameter first, so a field that is null and skipped below is bound as NULL
        // rather than keeping the value from an earlier entity bound on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the key. A
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Statement positions are 1-based, so each one is the property ordinal plus one. For
        // example, partCode has ordinal 1 and is bound at position 2.
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(2, partCode);
        }
 
        String partQty = entity.getPartQty();
        if (partQty != null) {
            stmt.bindString(3, partQty);
        }
 
        String inventoryType = entity.getInventoryType();
        if (inventoryType != null) {
            stmt.bindString(4, inventoryType);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(5, companyCd);
        }
 
        String technicianCd = entity.getTechnicianCd();
        if (technicianCd != null) {
            stmt.bindString(6, technicianCd);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String partSalePrice = entity.getPartSalePrice();
        if (partSalePrice != null) {
            stmt.bindString(8, partSalePrice);
        }
 
        String partWhPrice = entity.getPartWhPrice();
        if (partWhPrice != null) {
            stmt.bindString(9, partWhPrice);
        }
 
        String partPrice = entity.getPartPrice();
        if (partPrice != null) {
            stmt.bindString(10, partPrice);
        }
 
        String isSerialized = entity.getIsSerialized();
        if (isSerialized != null) {
            stmt.bindString(11, isSerialized);
        }
 
        String isPartCostApplicable = entity.getIsPartCostApplicable();
        if (isPartCostApplicable != null) {
            stmt.bindString(12, isPartCostApplicable);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * positions and null checks must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, inventryTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(2, partCode);
        }
 
        String partQty = entity.getPartQty();
        if (partQty != null) {
            stmt.bindString(3, partQty);
        }
 
        String inventoryType = entity.getInventoryType();
        if (inventoryType != null) {
            stmt.bindString(4, inventoryType);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(5, companyCd);
        }
 
        String technicianCd = entity.getTechnicianCd();
        if (technicianCd != null) {
            stmt.bindString(6, technicianCd);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String partSalePrice = entity.getPartSalePrice();
        if (partSalePrice != null) {
            stmt.bindString(8, partSalePrice);
        }
 
        String partWhPrice = entity.getPartWhPrice();
        if (partWhPrice != null) {
            stmt.bindString(9, partWhPrice);
        }
 
        String partPrice = entity.getPartPrice();
        if (partPrice != null) {
            stmt.bindString(10, partPrice);
        }
 
        String isSerialized = entity.getIsSerialized();
        if (isSerialized != null) {
            stmt.bindString(11, isSerialized);
        }
 
        String isPartCostApplicable = entity.getIsPartCostApplicable();
        if (isPartCostApplicable != null) {
            stmt.bindString(12, isPartCostApplicable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, so it is read at offset +
        // 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public inventryTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. At offset 0 partQty is
        // column 2, while at offset 5 it would be column 7. Every NULL column becomes a null field
        // rather than 0 or "".
        inventryTable entity = new inventryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partQty
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inventoryType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyCd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // technicianCd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // partSalePrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // partWhPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // partPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isSerialized
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // isPartCostApplicable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, inventryTable entity, int offset) {
        // Fills an existing instance in place instead of building a new one. Every field is
        // overwritten, including with null, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartQty(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInventoryType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyCd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTechnicianCd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPartSalePrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPartWhPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPartPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsSerialized(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsPartCostApplicable(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(inventryTable entity, long rowId) {
        // Stores the SQLite row id as the entity's key. For example, an entity inserted with a
        // null id that receives row id 7 leaves here with getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(inventryTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(inventryTable entity) {
        // An entity counts as having a key only when its id is non-null. A new entity with a null
        // id therefore has none until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that this entity is updateable, which fits the setter-based
        // readEntity overload above.
        return true;
    }
    
}
