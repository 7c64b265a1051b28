/*
 * Maps partMaster objects to and from the PART_MASTER SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. createTable and dropTable manage the schema, and the two bindValues
 * overloads write the eleven fields into parameters 1 to 11. readKey and the readEntity methods
 * read cursor columns from an offset back into fields, and updateKeyAfterInsert, getKey and hasKey
 * handle the id. The Properties ordinals, CREATE TABLE column order, bind positions and cursor
 * offsets are four views of one layout and must change together.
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
 * DAO for table "PART_MASTER".
 */
public class partMasterDao extends AbstractDao<partMaster, Long> {

    /**
     * The SQL strings below repeat this name as a literal rather than using the constant, so both
     * need the same edit.
     */
    public static final String TABLENAME = "PART_MASTER";

    /**
     * Properties of entity partMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the cursor offsets, and each bind index is one higher because
         * SQLite parameters start at 1. For example, Returnable is ordinal 8, read at offset + 8
         * and bound at 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property PartNo = new Property(2, String.class, "partNo", false, "PART_NO");
        public final static Property DescEng = new Property(3, String.class, "descEng", false, "DESC_ENG");
        public final static Property BrandCd = new Property(4, String.class, "brandCd", false, "BRAND_CD");
        public final static Property PartCategory = new Property(5, String.class, "partCategory", false, "PART_CATEGORY");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Serialize = new Property(7, String.class, "serialize", false, "SERIALIZE");
        public final static Property Returnable = new Property(8, String.class, "returnable", false, "RETURNABLE");
        public final static Property LastModifyDate = new Property(9, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        /**
         * LastModifyUser is the highest ordinal, 10, so readEntity reads up to offset + 10 and a
         * row block for this entity spans eleven columns.
         */
        public final static Property LastModifyUser = new Property(10, String.class, "lastModifyUser", false, "LAST_MODIFY_USER");
    }


    /**
     * Both constructors hand their arguments to AbstractDao; the class keeps only the static
     * metadata above.
     */
    public partMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which makes
        // repeated schema setup harmless when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is TEXT, mirroring the ten String fields of partMaster.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"PART_NO\" TEXT," + // 2: partNo
                "\"DESC_ENG\" TEXT," + // 3: descEng
                "\"BRAND_CD\" TEXT," + // 4: brandCd
                "\"PART_CATEGORY\" TEXT," + // 5: partCategory
                "\"STATUS\" TEXT," + // 6: status
                "\"SERIALIZE\" TEXT," + // 7: serialize
                "\"RETURNABLE\" TEXT," + // 8: returnable
                "\"LAST_MODIFY_DATE\" TEXT," + // 9: lastModifyDate
                "\"LAST_MODIFY_USER\" TEXT);"); // 10: lastModifyUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error, and execSQL then
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * Copies the eleven fields into parameters 1 to 11 in ordinal order, leaving nulls unbound so
     * they become NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, partMaster entity) {
        // Clearing first matters when the same statement serves several entities. Without it a
        // null field would inherit the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With id null, parameter 1 stays NULL and the AUTOINCREMENT key column gets a fresh row
        // id on insert. With id set, that exact value is written.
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
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(4, descEng);
        }
 
        String brandCd = entity.getBrandCd();
        if (brandCd != null) {
            stmt.bindString(5, brandCd);
        }
 
        String partCategory = entity.getPartCategory();
        if (partCategory != null) {
            stmt.bindString(6, partCategory);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            // serialize goes in as text at index 8, matching ordinal 7; no Boolean conversion
            // happens.
            stmt.bindString(8, serialize);
        }
 
        String returnable = entity.getReturnable();
        if (returnable != null) {
            stmt.bindString(9, returnable);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            // The last parameter, index 11, matches lastModifyUser at ordinal 10.
            stmt.bindString(11, lastModifyUser);
        }
    }

    /**
     * This overload does the same bindings for the platform SQLiteStatement, so any change to one
     * overload has to be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partMaster entity) {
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
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(4, descEng);
        }
 
        String brandCd = entity.getBrandCd();
        if (brandCd != null) {
            stmt.bindString(5, brandCd);
        }
 
        String partCategory = entity.getPartCategory();
        if (partCategory != null) {
            stmt.bindString(6, partCategory);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(8, serialize);
        }
 
        String returnable = entity.getReturnable();
        if (returnable != null) {
            stmt.bindString(9, returnable);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(11, lastModifyUser);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, the first column of this entity's block starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partMaster readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in ordinal order 0 to 10, each taken at offset plus its
        // ordinal. A NULL column yields a null field rather than an empty string.
        partMaster entity = new partMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descEng
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandCd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // partCategory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serialize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // returnable
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // lastModifyUser
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partMaster entity, int offset) {
        // Refills an existing object in place, setting all eleven fields with the same offset
        // rules as the constructing readEntity, so nulls in the row overwrite earlier values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescEng(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandCd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPartCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReturnable(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyUser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partMaster entity, long rowId) {
        // Stores the row id SQLite assigned, so the in-memory object carries its row key from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partMaster entity) {
        // Tolerates a null entity by returning null, the same result as for an entity whose id has
        // not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partMaster entity) {
        // This method dereferences entity, so callers must pass a non-null object. It reports a
        // key only when id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh partMaster objects in place through the
        // three-argument readEntity.
        return true;
    }
    
}
