/*
 * Maps modelMaster objects to the MODEL_MASTER SQLite table with greenDAO's AbstractDao.
 * createTable defines fifteen columns: one INTEGER key and fourteen TEXT columns. Writes pass
 * through bindValues, which binds the id and the fourteen Strings to parameters 1 to 15. Reads
 * pass through readEntity, which takes cursor columns offset to offset + 14. updateKeyAfterInsert
 * completes an insert by storing the new row id on the entity, after which getKey and hasKey
 * report it. The CREATE statement, Properties ordinals, bind indices and cursor offsets share one
 * column order, so adding or moving a column means changing all four together.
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
 * DAO for table "MODEL_MASTER".
 */
public class modelMasterDao extends AbstractDao<modelMaster, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MODEL_MASTER";

    /**
     * Properties of entity modelMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal n is read at offset + n and bound at index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Product = new Property(4, String.class, "product", false, "PRODUCT");
        public final static Property DescEng = new Property(5, String.class, "descEng", false, "DESC_ENG");
        public final static Property CriticalFlag = new Property(6, String.class, "criticalFlag", false, "CRITICAL_FLAG");
        /**
         * Declared as String.class, so queries on LastModifyDate compare text rather than times.
         */
        public final static Property LastModifyDate = new Property(7, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        public final static Property LastModifyUser = new Property(8, String.class, "lastModifyUser", false, "LAST_MODIFY_USER");
        public final static Property ModelPrice = new Property(9, String.class, "modelPrice", false, "MODEL_PRICE");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property SvcModel = new Property(11, String.class, "svcModel", false, "SVC_MODEL");
        public final static Property Serialize = new Property(12, String.class, "serialize", false, "SERIALIZE");
        public final static Property Grade = new Property(13, String.class, "grade", false, "GRADE");
        /**
         * This is the last ordinal, 14, so DeleteFlag binds at index 15, the final parameter.
         */
        public final static Property DeleteFlag = new Property(14, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public modelMasterDao(DaoConfig config) {
        super(config);
    }
    
    public modelMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, which makes repeated creation harmless in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's row id and ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"BRAND\" TEXT," + // 2: brand
                "\"MODEL\" TEXT," + // 3: model
                "\"PRODUCT\" TEXT," + // 4: product
                "\"DESC_ENG\" TEXT," + // 5: descEng
                "\"CRITICAL_FLAG\" TEXT," + // 6: criticalFlag
                "\"LAST_MODIFY_DATE\" TEXT," + // 7: lastModifyDate
                "\"LAST_MODIFY_USER\" TEXT," + // 8: lastModifyUser
                "\"MODEL_PRICE\" TEXT," + // 9: modelPrice
                "\"TYPE\" TEXT," + // 10: type
                "\"SVC_MODEL\" TEXT," + // 11: svcModel
                "\"SERIALIZE\" TEXT," + // 12: serialize
                "\"GRADE\" TEXT," + // 13: grade
                "\"DELETE_FLAG\" TEXT);"); // 14: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; without ifExists, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, modelMaster entity) {
        // Needed because a statement's bindings persist between calls. Without it, a null field
        // would reuse the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the insert stores NULL in _id and SQLite assigns the
            // next key.
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            // Each String binds at its ordinal plus one: masterType, ordinal 1, goes to index 2.
            // An empty string is still bound; only null is skipped.
            stmt.bindString(2, masterType);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(5, product);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(6, descEng);
        }
 
        String criticalFlag = entity.getCriticalFlag();
        if (criticalFlag != null) {
            // Flags are free text; no value is checked or converted before binding.
            stmt.bindString(7, criticalFlag);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            // Bound as the raw string; no date parsing or formatting happens here.
            stmt.bindString(8, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(9, lastModifyUser);
        }
 
        String modelPrice = entity.getModelPrice();
        if (modelPrice != null) {
            // Bound as text even if it holds a number.
            stmt.bindString(10, modelPrice);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String svcModel = entity.getSvcModel();
        if (svcModel != null) {
            stmt.bindString(12, svcModel);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(13, serialize);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(14, grade);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            // Index 15 is the last parameter, matching the fifteen columns of the table.
            stmt.bindString(15, deleteFlag);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
     * same indices, or rows written by the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, modelMaster entity) {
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
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(5, product);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(6, descEng);
        }
 
        String criticalFlag = entity.getCriticalFlag();
        if (criticalFlag != null) {
            stmt.bindString(7, criticalFlag);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(8, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(9, lastModifyUser);
        }
 
        String modelPrice = entity.getModelPrice();
        if (modelPrice != null) {
            stmt.bindString(10, modelPrice);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String svcModel = entity.getSvcModel();
        if (svcModel != null) {
            stmt.bindString(12, svcModel);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(13, serialize);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(14, grade);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(15, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset as a Long, or null when that column is NULL; no other column
        // is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public modelMaster readEntity(Cursor cursor, int offset) {
        // Builds a new entity by position: with offset 0, column 0 is id and column 14 is
        // deleteFlag; with offset 15, the same fields come from columns 15 and 29.
        modelMaster entity = new modelMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // product
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // descEng
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // criticalFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastModifyUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // modelPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // svcModel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // grade
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, modelMaster entity, int offset) {
        // Refills an existing entity in place. Every field is overwritten and NULL columns set it
        // to null, so no stale value from the entity's previous row remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProduct(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescEng(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCriticalFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModelPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSvcModel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSerialize(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGrade(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeleteFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(modelMaster entity, long rowId) {
        // rowId is the key SQLite assigned. Writing it back lets later update and delete calls on
        // the same object target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(modelMaster entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(modelMaster entity) {
        // Dereferences entity, so a null argument is not allowed. An entity read from the table or
        // just inserted always has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets entities of this type be updated after insert.
        return true;
    }
    
}
