/*
 * Maps partDefectMapMaster objects to and from the PART_DEFECT_MAP_MASTER SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema, and
 * the two bindValues overloads write the eight fields into statement parameters 1 to 8. readKey
 * and the readEntity methods read cursor columns from an offset back into fields, and
 * updateKeyAfterInsert, getKey and hasKey handle the id. The Properties ordinals, CREATE TABLE
 * column order, bind positions and cursor offsets must agree, so adding or moving a column touches
 * all of them.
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
 * DAO for table "PART_DEFECT_MAP_MASTER".
 */
public class partDefectMapMasterDao extends AbstractDao<partDefectMapMaster, Long> {

    /**
     * The SQL strings below repeat this name as a literal, so both must change together.
     */
    public static final String TABLENAME = "PART_DEFECT_MAP_MASTER";

    /**
     * Properties of entity partDefectMapMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the zero-based cursor offset and the bind index is ordinal plus one. For
         * example, DeleteFlag is ordinal 5, read at offset + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property key maps to the quoted column KEY; the SQL below quotes every column
         * name.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property PartCode = new Property(2, String.class, "partCode", false, "PART_CODE");
        public final static Property DefectCode = new Property(3, String.class, "defectCode", false, "DEFECT_CODE");
        public final static Property DefectDesc = new Property(4, String.class, "defectDesc", false, "DEFECT_DESC");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property LastModifyBy = new Property(6, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(7, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    }


    /**
     * Both constructors hand everything to AbstractDao; this class holds no instance state.
     */
    public partDefectMapMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partDefectMapMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column other than _id is TEXT, so codes, flags and dates are all stored as the
        // strings the entity carries.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_DEFECT_MAP_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"PART_CODE\" TEXT," + // 2: partCode
                "\"DEFECT_CODE\" TEXT," + // 3: defectCode
                "\"DEFECT_DESC\" TEXT," + // 4: defectDesc
                "\"DELETE_FLAG\" TEXT," + // 5: deleteFlag
                "\"LAST_MODIFY_BY\" TEXT," + // 6: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT);"); // 7: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite rejects dropping a table that is absent, and execSQL then
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_DEFECT_MAP_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * Writes the eight fields into parameters 1 to 8 in ordinal order, skipping nulls so those
     * parameters stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, partDefectMapMaster entity) {
        // Clearing first matters when a statement is reused. A skipped null field must end up NULL
        // instead of keeping the value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL when id is null lets the AUTOINCREMENT primary key receive a
        // new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String defectDesc = entity.getDefectDesc();
        if (defectDesc != null) {
            stmt.bindString(5, defectDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            // deleteFlag is bound as plain text at index 6, matching ordinal 5.
            stmt.bindString(6, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(7, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            // The last parameter, index 8, matches lastModifyDate at ordinal 7.
            stmt.bindString(8, lastModifyDate);
        }
    }

    /**
     * This overload does the same bindings for the platform SQLiteStatement, so it must mirror the
     * DatabaseStatement version field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partDefectMapMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String defectDesc = entity.getDefectDesc();
        if (defectDesc != null) {
            stmt.bindString(5, defectDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(7, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(8, lastModifyDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column, which sits first in this entity's block of cursor columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partDefectMapMaster readEntity(Cursor cursor, int offset) {
        // Offsets are added to the caller's starting column, so the entity can be read from any
        // position in a wider row. Each NULL column becomes a null field.
        partDefectMapMaster entity = new partDefectMapMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defectCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // defectDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deleteFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // lastModifyDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partDefectMapMaster entity, int offset) {
        // Refills an existing object in place, setting all eight fields with the same offset rules
        // as the constructing readEntity, including nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefectCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefectDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyBy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partDefectMapMaster entity, long rowId) {
        // Stores the row id SQLite assigned, so the in-memory object and its row share one key
        // from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partDefectMapMaster entity) {
        // Returns null both for a null entity and for an entity not yet given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partDefectMapMaster entity) {
        // This method needs a non-null entity, unlike getKey. It reports a key only when id has
        // been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh already loaded objects through the
        // three-argument readEntity.
        return true;
    }
    
}
