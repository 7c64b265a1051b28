/*
 * Maps AssetMappingMasterTable objects to and from the ASSET_MAPPING_MASTER_TABLE SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues
 * overloads copy an entity's twelve fields into statement parameters 1 to 12, and the readEntity
 * methods copy cursor columns offset+0 to offset+11 back into an entity. The Properties ordinals,
 * the createTable column order, the bind indices and the cursor offsets all describe one ordering,
 * so adding or moving a column means changing all four together. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity.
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
 * DAO for table "ASSET_MAPPING_MASTER_TABLE".
 */
public class AssetMappingMasterTableDao extends AbstractDao<AssetMappingMasterTable, Long> {

    /**
     * Table name without quotes; createTable and dropTable use the same name in double quotes
     * inside their SQL.
     */
    public static final String TABLENAME = "ASSET_MAPPING_MASTER_TABLE";

    /**
     * Properties of entity AssetMappingMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, field name, whether it is the primary
         * key, and the SQL column name. Only Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentProductGroup = new Property(1, String.class, "parentProductGroup", false, "PARENT_PRODUCT_GROUP");
        public final static Property ParentProduct = new Property(2, String.class, "parentProduct", false, "PARENT_PRODUCT");
        public final static Property ParentModel = new Property(3, String.class, "parentModel", false, "PARENT_MODEL");
        public final static Property ChildProductGroup = new Property(4, String.class, "childProductGroup", false, "CHILD_PRODUCT_GROUP");
        public final static Property ChildProduct = new Property(5, String.class, "childProduct", false, "CHILD_PRODUCT");
        public final static Property ChildModel = new Property(6, String.class, "childModel", false, "CHILD_MODEL");
        public final static Property MaxCount = new Property(7, String.class, "maxCount", false, "MAX_COUNT");
        public final static Property ParentId = new Property(8, String.class, "parentId", false, "PARENT_ID");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property DeleteFlag = new Property(10, String.class, "deleteFlag", false, "DELETE_FLAG");
        /**
         * Ordinal 11 lines up with bind index 12 and cursor column offset+11 below. Every property
         * follows the same rule: bind index = ordinal + 1.
         */
        public final static Property Sno = new Property(11, String.class, "sno", false, "SNO");
    }


    public AssetMappingMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass their arguments to AbstractDao; this one also hands over the
     * given DaoSession.
     */
    public AssetMappingMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is TEXT, so maxCount and parentId are stored as strings. Because
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite generates the row id when none is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_MAPPING_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_PRODUCT_GROUP\" TEXT," + // 1: parentProductGroup
                "\"PARENT_PRODUCT\" TEXT," + // 2: parentProduct
                "\"PARENT_MODEL\" TEXT," + // 3: parentModel
                "\"CHILD_PRODUCT_GROUP\" TEXT," + // 4: childProductGroup
                "\"CHILD_PRODUCT\" TEXT," + // 5: childProduct
                "\"CHILD_MODEL\" TEXT," + // 6: childModel
                "\"MAX_COUNT\" TEXT," + // 7: maxCount
                "\"PARENT_ID\" TEXT," + // 8: parentId
                "\"DESCRIPTION\" TEXT," + // 9: description
                "\"DELETE_FLAG\" TEXT," + // 10: deleteFlag
                "\"SNO\" TEXT);"); // 11: sno
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_MAPPING_MASTER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetMappingMasterTable entity) {
        // Clearing first resets every parameter to NULL. A statement reused for several entities
        // therefore never carries a previous entity's value into a field that is null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the next row id.
        // A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String parentProductGroup = entity.getParentProductGroup();
        // Each String field follows the same pattern: null stays NULL from clearBindings, and any
        // other value, including an empty string, is bound as text at its ordinal plus one.
        if (parentProductGroup != null) {
            stmt.bindString(2, parentProductGroup);
        }
 
        String parentProduct = entity.getParentProduct();
        if (parentProduct != null) {
            stmt.bindString(3, parentProduct);
        }
 
        String parentModel = entity.getParentModel();
        if (parentModel != null) {
            stmt.bindString(4, parentModel);
        }
 
        String childProductGroup = entity.getChildProductGroup();
        if (childProductGroup != null) {
            stmt.bindString(5, childProductGroup);
        }
 
        String childProduct = entity.getChildProduct();
        if (childProduct != null) {
            stmt.bindString(6, childProduct);
        }
 
        String childModel = entity.getChildModel();
        if (childModel != null) {
            stmt.bindString(7, childModel);
        }
 
        String maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindString(8, maxCount);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(9, parentId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(11, deleteFlag);
        }
 
        String sno = entity.getSno();
        if (sno != null) {
            stmt.bindString(12, sno);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement. The two
     * must stay identical, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetMappingMasterTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String parentProductGroup = entity.getParentProductGroup();
        if (parentProductGroup != null) {
            stmt.bindString(2, parentProductGroup);
        }
 
        String parentProduct = entity.getParentProduct();
        if (parentProduct != null) {
            stmt.bindString(3, parentProduct);
        }
 
        String parentModel = entity.getParentModel();
        if (parentModel != null) {
            stmt.bindString(4, parentModel);
        }
 
        String childProductGroup = entity.getChildProductGroup();
        if (childProductGroup != null) {
            stmt.bindString(5, childProductGroup);
        }
 
        String childProduct = entity.getChildProduct();
        if (childProduct != null) {
            stmt.bindString(6, childProduct);
        }
 
        String childModel = entity.getChildModel();
        if (childModel != null) {
            stmt.bindString(7, childModel);
        }
 
        String maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindString(8, maxCount);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(9, parentId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(11, deleteFlag);
        }
 
        String sno = entity.getSno();
        if (sno != null) {
            stmt.bindString(12, sno);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, so offset points at
        // _id; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssetMappingMasterTable readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+11 in Properties order and passes them positionally to
        // the twelve-argument constructor. A NULL column becomes null, not 0 or an empty string.
        // For example, with offset 3, sno comes from cursor column 14.
        AssetMappingMasterTable entity = new AssetMappingMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentProductGroup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentProduct
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentModel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // childProductGroup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // childProduct
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // childModel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // maxCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deleteFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // sno
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssetMappingMasterTable entity, int offset) {
        // Fills an existing entity instead of creating one. Every field is overwritten, and fields
        // whose column is NULL are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentProductGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentProduct(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildProductGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChildProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaxCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeleteFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSno(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssetMappingMasterTable entity, long rowId) {
        // Writes the row id SQLite produced into the entity, so after an insert with a null id the
        // object carries its new key: rowId 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssetMappingMasterTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetMappingMasterTable entity) {
        // True only once an id is present, whether the caller set it or updateKeyAfterInsert wrote
        // it back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls for this entity.
        return true;
    }
    
}
