/*
 * Maps partModelMapMaster objects to the PART_MODEL_MAP_MASTER SQLite table for greenDAO's
 * AbstractDao, keyed by a Long. The Properties ordinals, the CREATE TABLE column order, the
 * 1-based statement indexes in bindValues and the cursor positions in readEntity all describe the
 * same nine columns, so a column that is added or moved must change in every one of them. Writes
 * go from the getters into a bound statement, and reads go from the cursor into the constructor or
 * setters. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "PART_MODEL_MAP_MASTER".
 */
public class partModelMapMasterDao extends AbstractDao<partModelMapMaster, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PART_MODEL_MAP_MASTER";

    /**
     * Properties of entity partModelMapMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and in the cursor. Id is
         * flagged as the primary key and maps to "_id", while the other properties map to
         * upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property MasterType = new Property(2, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property PartCode = new Property(3, String.class, "partCode", false, "PART_CODE");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property Quantity = new Property(5, String.class, "quantity", false, "QUANTITY");
        public final static Property DeleteFlag = new Property(6, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property LastModifyBy = new Property(7, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(8, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    }


    public partModelMapMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public partModelMapMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table does nothing. With false, SQLite raises an error when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PART_MODEL_MAP_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"MASTER_TYPE\" TEXT," + // 2: masterType
                "\"PART_CODE\" TEXT," + // 3: partCode
                "\"MODEL\" TEXT," + // 4: model
                "\"QUANTITY\" TEXT," + // 5: quantity
                "\"DELETE_FLAG\" TEXT," + // 6: deleteFlag
                "\"LAST_MODIFY_BY\" TEXT," + // 7: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT);"); // 8: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_MODEL_MAP_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, partModelMapMaster entity) {
        // The statement can be reused across entities, and SQLite keeps earlier bindings until
        // they are cleared. Clearing first makes every field skipped below go in as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        // Statement indexes are 1-based, so each field binds at its property ordinal plus one: id
        // at 1 and lastModifyDate at 9. A null id stays unbound, so the INTEGER PRIMARY KEY
        // AUTOINCREMENT column gets a fresh row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(3, masterType);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(4, partCode);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(9, lastModifyDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, partModelMapMaster entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Both overloads must stay in step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(3, masterType);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(4, partCode);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(9, lastModifyDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset. Checking isNull first keeps a NULL key as null
        // rather than relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partModelMapMaster readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read from cursor position offset + i, so with offset 3 the id
        // comes from column 3 and lastModifyDate from column 11. Each NULL becomes a null field.
        partModelMapMaster entity = new partModelMapMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quantity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deleteFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyBy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // lastModifyDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partModelMapMaster entity, int offset) {
        // Refills an existing object in place with the same offset rule as the constructing
        // overload, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleteFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partModelMapMaster entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it means later getKey and hasKey
        // calls see the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partModelMapMaster entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partModelMapMaster entity) {
        // Unlike getKey, this expects a non-null entity. It is true once an id has been set or
        // written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update operations run for this entity type.
        return true;
    }
    
}
