/*
 * Maps masterDataTable objects to rows of the MASTER_DATA_TABLE SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads and updates. Each of the
 * thirteen fields keeps one position: Property ordinal n, column n in createTable, bind index n +
 * 1 and cursor column offset + n. All four must change together. Apart from the Long id, every
 * column is TEXT and passes through unchanged, with null written and read as SQL NULL. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey read it
 * from there.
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
 * DAO for table "MASTER_DATA_TABLE".
 */
public class masterDataTableDao extends AbstractDao<masterDataTable, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "MASTER_DATA_TABLE";

    /**
     * Properties of entity masterDataTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it maps to column "_id"; ordinals 0 to 12 are
         * the positions readEntity reads relative to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Field key maps to column KEY, which is an SQL keyword; createTable quotes every column
         * name so SQLite accepts it as an identifier.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property MasterType = new Property(2, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property LookupType = new Property(3, String.class, "lookupType", false, "LOOKUP_TYPE");
        public final static Property LookupCode = new Property(4, String.class, "lookupCode", false, "LOOKUP_CODE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Value = new Property(6, String.class, "value", false, "VALUE");
        public final static Property ParentLookupType = new Property(7, String.class, "parentLookupType", false, "PARENT_LOOKUP_TYPE");
        public final static Property ParentLookupCode = new Property(8, String.class, "parentLookupCode", false, "PARENT_LOOKUP_CODE");
        public final static Property DeleteFlag = new Property(9, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property Brand = new Property(10, String.class, "brand", false, "BRAND");
        public final static Property LastModifiedBy = new Property(11, String.class, "lastModifiedBy", false, "LAST_MODIFIED_BY");
        public final static Property LastModifyDate = new Property(12, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * session.
     */
    public masterDataTableDao(DaoConfig config) {
        super(config);
    }
    
    public masterDataTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE becomes a no-op on an existing table instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. LAST_MODIFY_DATE is
        // TEXT, so dates keep whatever string format they arrive in.
        db.execSQL("CREATE TABLE " + constraint + "\"MASTER_DATA_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"MASTER_TYPE\" TEXT," + // 2: masterType
                "\"LOOKUP_TYPE\" TEXT," + // 3: lookupType
                "\"LOOKUP_CODE\" TEXT," + // 4: lookupCode
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"VALUE\" TEXT," + // 6: value
                "\"PARENT_LOOKUP_TYPE\" TEXT," + // 7: parentLookupType
                "\"PARENT_LOOKUP_CODE\" TEXT," + // 8: parentLookupCode
                "\"DELETE_FLAG\" TEXT," + // 9: deleteFlag
                "\"BRAND\" TEXT," + // 10: brand
                "\"LAST_MODIFIED_BY\" TEXT," + // 11: lastModifiedBy
                "\"LAST_MODIFY_DATE\" TEXT);"); // 12: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASTER_DATA_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, masterDataTable entity) {
        // Resets all thirteen parameters to NULL so a field skipped below is written as NULL, not
        // as a value bound for a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL for a new entity lets SQLite choose the row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            // Bind index is ordinal plus one because statement parameters start at 1: key has
            // ordinal 1 and binds at 2; lastModifyDate has ordinal 12 and binds at 13.
            stmt.bindString(2, key);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(3, masterType);
        }
 
        String lookupType = entity.getLookupType();
        if (lookupType != null) {
            stmt.bindString(4, lookupType);
        }
 
        String lookupCode = entity.getLookupCode();
        if (lookupCode != null) {
            stmt.bindString(5, lookupCode);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
 
        String parentLookupType = entity.getParentLookupType();
        if (parentLookupType != null) {
            stmt.bindString(8, parentLookupType);
        }
 
        String parentLookupCode = entity.getParentLookupCode();
        if (parentLookupCode != null) {
            stmt.bindString(9, parentLookupCode);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        // deleteFlag is bound as text like the other fields; no conversion to 0 or 1 happens here.
        if (deleteFlag != null) {
            stmt.bindString(10, deleteFlag);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(11, brand);
        }
 
        String lastModifiedBy = entity.getLastModifiedBy();
        if (lastModifiedBy != null) {
            stmt.bindString(12, lastModifiedBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(13, lastModifyDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, masterDataTable entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep both in step,
        // or the two write paths store different rows.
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
 
        String lookupType = entity.getLookupType();
        if (lookupType != null) {
            stmt.bindString(4, lookupType);
        }
 
        String lookupCode = entity.getLookupCode();
        if (lookupCode != null) {
            stmt.bindString(5, lookupCode);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
 
        String parentLookupType = entity.getParentLookupType();
        if (parentLookupType != null) {
            stmt.bindString(8, parentLookupType);
        }
 
        String parentLookupCode = entity.getParentLookupCode();
        if (parentLookupCode != null) {
            stmt.bindString(9, parentLookupCode);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(10, deleteFlag);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(11, brand);
        }
 
        String lastModifiedBy = entity.getLastModifiedBy();
        if (lastModifiedBy != null) {
            stmt.bindString(12, lastModifiedBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(13, lastModifyDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public masterDataTable readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read in createTable order. With offset 5, key comes from
        // column 6 and lastModifyDate from column 17.
        masterDataTable entity = new masterDataTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lookupType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lookupCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // value
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentLookupType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentLookupCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deleteFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brand
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifiedBy
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // lastModifyDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, masterDataTable entity, int offset) {
        // Replaces every field of an existing entity from the row at offset; a NULL column clears
        // the field rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLookupType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLookupCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentLookupType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentLookupCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleteFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrand(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifiedBy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastModifyDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(masterDataTable entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it gives the entity the key
        // that later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(masterDataTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(masterDataTable entity) {
        // Unlike getKey, this needs a non-null entity. It returns true once the entity has been
        // inserted or loaded, or has been given an id through setId.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that this entity type may be updated in place; every column has a
        // setter, which the second readEntity uses.
        return true;
    }
    
}
