/*
 * Maps menuListTable objects to the MENU_LIST_TABLE SQLite table using greenDAO's AbstractDao.
 * Writes go through bindValues, which copies the seven fields into statement parameters 1 to 7.
 * Reads go through readEntity, which copies cursor columns offset to offset + 6 into a new or an
 * existing entity. Once an insert completes, updateKeyAfterInsert stores the assigned row id on
 * the entity, and getKey and hasKey report it from then on. The CREATE column list, Properties
 * ordinals, bind indices and cursor offsets form one ordering and must be edited together.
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
 * DAO for table "MENU_LIST_TABLE".
 */
public class menuListTableDao extends AbstractDao<menuListTable, Long> {

    public static final String TABLENAME = "MENU_LIST_TABLE";

    /**
     * Properties of entity menuListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset + n and bound at index n + 1. Only Id is a
         * primary key, held in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MenuId = new Property(1, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuName = new Property(2, String.class, "menuName", false, "MENU_NAME");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property ScreenId = new Property(4, String.class, "screenId", false, "SCREEN_ID");
        public final static Property ScreenData = new Property(5, String.class, "screenData", false, "SCREEN_DATA");
        public final static Property MenuLocation = new Property(6, String.class, "menuLocation", false, "MENU_LOCATION");
    }


    public menuListTableDao(DaoConfig config) {
        super(config);
    }
    
    public menuListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so creating over an existing table then
        // fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MENU_ID\" TEXT," + // 1: menuId
                "\"MENU_NAME\" TEXT," + // 2: menuName
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"SCREEN_ID\" TEXT," + // 4: screenId
                "\"SCREEN_DATA\" TEXT," + // 5: screenData
                "\"MENU_LOCATION\" TEXT);"); // 6: menuLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table is an SQL error rather than doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, menuListTable entity) {
        // The statement may still hold values from a previous entity. Clearing first makes every
        // skipped null field bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Skipped when id is null, so the _id parameter stays NULL and the AUTOINCREMENT
            // column takes a new row id.
            stmt.bindLong(1, id);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            // Text fields bind at ordinal + 1: menuId, ordinal 1, goes to index 2, and
            // menuLocation, ordinal 6, goes to index 7.
            stmt.bindString(2, menuId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(3, menuName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindString(5, screenId);
        }
 
        String screenData = entity.getScreenData();
        if (screenData != null) {
            stmt.bindString(6, screenData);
        }
 
        String menuLocation = entity.getMenuLocation();
        if (menuLocation != null) {
            stmt.bindString(7, menuLocation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, menuListTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(2, menuId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(3, menuName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindString(5, screenId);
        }
 
        String screenData = entity.getScreenData();
        if (screenData != null) {
            stmt.bindString(6, screenData);
        }
 
        String menuLocation = entity.getMenuLocation();
        if (menuLocation != null) {
            stmt.bindString(7, menuLocation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the _id value at offset, or null if that column is NULL, without reading
        // the other six columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public menuListTable readEntity(Cursor cursor, int offset) {
        // offset lets the columns start partway into a wider cursor: with offset 3, id is read
        // from column 3 and menuLocation from column 9.
        menuListTable entity = new menuListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // menuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // menuName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // screenId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // screenData
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // menuLocation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, menuListTable entity, int offset) {
        // Overwrites every field of the given entity and sets null for NULL columns, so nothing
        // from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMenuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScreenId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScreenData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(menuListTable entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; the returned value becomes the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(menuListTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(menuListTable entity) {
        // Requires a non-null entity. Returns true only once an id has been set or assigned by an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
