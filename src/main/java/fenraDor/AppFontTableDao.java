/*
 * Maps AppFontTable entities to rows of a SQLite table with an autoincrement _id key and five
 * nullable text columns, for use by greenDAO's AbstractDao. Writes go through bindValues, which
 * fills statement parameters in column order. Reads go through readKey and the readEntity
 * overloads, which pull the same columns back from a cursor. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity so getKey can find it later. Properties, createTable,
 * bindValues and readEntity share one column order, so all four must change together.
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
 * DAO for table "APP_FONT_TABLE".
*/
public class AppFontTableDao extends AbstractDao<AppFontTable, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_FONT_TABLE";

    /**
     * Properties of entity AppFontTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The first argument is the column position: readEntity adds it to the cursor offset, and
         * bindValues adds one to it because statement parameters count from 1. The last argument
         * is the column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Roboto_Bold = new Property(1, String.class, "Roboto_Bold", false, "ROBOTO__BOLD");
        public final static Property Roboto_Light = new Property(2, String.class, "Roboto_Light", false, "ROBOTO__LIGHT");
        public final static Property Roboto_Medium = new Property(3, String.class, "Roboto_Medium", false, "ROBOTO__MEDIUM");
        public final static Property Roboto_Regular = new Property(4, String.class, "Roboto_Regular", false, "ROBOTO__REGULAR");
        public final static Property Roboto_Thin = new Property(5, String.class, "Roboto_Thin", false, "ROBOTO__THIN");
    }


    public AppFontTableDao(DaoConfig config) {
        super(config);
    }
    
    public AppFontTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "APP_FONT_TABLE" (...),
        // so a call on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_FONT_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROBOTO__BOLD\" TEXT," + // 1: Roboto_Bold
                "\"ROBOTO__LIGHT\" TEXT," + // 2: Roboto_Light
                "\"ROBOTO__MEDIUM\" TEXT," + // 3: Roboto_Medium
                "\"ROBOTO__REGULAR\" TEXT," + // 4: Roboto_Regular
                "\"ROBOTO__THIN\" TEXT);"); // 5: Roboto_Thin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_FONT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppFontTable entity) {
        // Clearing first matters because a null field is skipped rather than bound. SQLite reads
        // an unbound parameter as NULL, while a leftover value from the previous entity would
        // otherwise be written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which on insert lets SQLite pick the next _id.
            stmt.bindLong(1, id);
        }
 
        String Roboto_Bold = entity.getRoboto_Bold();
        if (Roboto_Bold != null) {
            stmt.bindString(2, Roboto_Bold);
        }
 
        String Roboto_Light = entity.getRoboto_Light();
        if (Roboto_Light != null) {
            stmt.bindString(3, Roboto_Light);
        }
 
        String Roboto_Medium = entity.getRoboto_Medium();
        if (Roboto_Medium != null) {
            stmt.bindString(4, Roboto_Medium);
        }
 
        String Roboto_Regular = entity.getRoboto_Regular();
        if (Roboto_Regular != null) {
            stmt.bindString(5, Roboto_Regular);
        }
 
        String Roboto_Thin = entity.getRoboto_Thin();
        if (Roboto_Thin != null) {
            stmt.bindString(6, Roboto_Thin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppFontTable entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; the two
        // must stay identical in index and order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Roboto_Bold = entity.getRoboto_Bold();
        if (Roboto_Bold != null) {
            stmt.bindString(2, Roboto_Bold);
        }
 
        String Roboto_Light = entity.getRoboto_Light();
        if (Roboto_Light != null) {
            stmt.bindString(3, Roboto_Light);
        }
 
        String Roboto_Medium = entity.getRoboto_Medium();
        if (Roboto_Medium != null) {
            stmt.bindString(4, Roboto_Medium);
        }
 
        String Roboto_Regular = entity.getRoboto_Regular();
        if (Roboto_Regular != null) {
            stmt.bindString(5, Roboto_Regular);
        }
 
        String Roboto_Thin = entity.getRoboto_Thin();
        if (Roboto_Thin != null) {
            stmt.bindString(6, Roboto_Thin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppFontTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, so with offset 3 Roboto_Bold comes from
        // column 4 and Roboto_Thin from column 8.
        AppFontTable entity = new AppFontTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Roboto_Bold
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Roboto_Light
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Roboto_Medium
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Roboto_Regular
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Roboto_Thin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppFontTable entity, int offset) {
        // Fills an existing object, overwriting every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoboto_Bold(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoboto_Light(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoboto_Medium(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoboto_Regular(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoboto_Thin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppFontTable entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id itself; inserting with a
        // null id and getting row 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppFontTable entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppFontTable entity) {
        // Unlike getKey, this dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that entities of this type may be changed in place, as the
        // setter-based readEntity overload and updateKeyAfterInsert do.
        return true;
    }
    
}
