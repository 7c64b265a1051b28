/*
 * Maps QuestionValuesTable objects to an SQLite table through greenDAO's AbstractDao, keyed by the
 * auto-incremented _id held in rowId. createTable and dropTable manage the schema. The bindValues
 * pair copies fields into statement parameters 1 to 6, and readKey and the readEntity pair copy a
 * cursor row back, starting at a caller-given offset. Properties ordinal n, SQL column n, bind
 * index n+1 and cursor column offset+n must agree, so a column that is added or moved has to
 * change in every method.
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
 * DAO for table "QUESTION_VALUES_TABLE".
 */
public class QuestionValuesTableDao extends AbstractDao<QuestionValuesTable, Long> {

    public static final String TABLENAME = "QUESTION_VALUES_TABLE";

    /**
     * Properties of entity QuestionValuesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to the SQLite column _id, even though
         * the Java field is named rowId.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Question_id = new Property(2, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(3, Integer.class, "section_id", false, "SECTION_ID");
        public final static Property Brand = new Property(4, String.class, "brand", false, "BRAND");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
    }


    public QuestionValuesTableDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionValuesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS followed by
        // the table, which does nothing when the table exists. With false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_VALUES_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"ID\" TEXT," + // 1: id
                "\"QUESTION_ID\" INTEGER," + // 2: question_id
                "\"SECTION_ID\" INTEGER," + // 3: section_id
                "\"BRAND\" TEXT," + // 4: brand
                "\"VALUE\" TEXT);"); // 5: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_VALUES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionValuesTable entity) {
        // Clearing resets every parameter to NULL. A field skipped below for being null is
        // therefore written as SQL NULL, not whatever an earlier binding on this statement left
        // behind.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        // When rowId is null, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT _id
        // on insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            // Integer columns are bound through bindLong; the int-to-long widening is exact, and
            // readEntity reads them back with getInt.
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(4, section_id);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionValuesTable entity) {
        // Same binding as the DatabaseStatement overload, but on the raw Android statement. Both
        // overloads must bind the same values at the same indexes.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(4, section_id);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, and the key is the
        // first of them. Example: with offset 3 the key comes from column 3 and value from column
        // 8. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionValuesTable readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read so that a NULL column becomes null in the boxed field
        // rather than a primitive result of getLong or getInt.
        QuestionValuesTable entity = new QuestionValuesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // question_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // section_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brand
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionValuesTable entity, int offset) {
        // Refreshes an existing instance instead of creating one, using the same offsets. Every
        // field is overwritten, with null where the column is NULL.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSection_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuestionValuesTable entity, long rowId) {
        // The row id SQLite reports is the _id value, because an INTEGER PRIMARY KEY column is the
        // rowid. Storing it here lets getKey and hasKey see the new key.
        entity.setRowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuestionValuesTable entity) {
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionValuesTable entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getRowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
