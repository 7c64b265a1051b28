/*
 * Maps SectionListTable objects to SECTION_LIST_TABLE through greenDAO's AbstractDao, keyed by the
 * auto-incremented _id held in the id field. createTable and dropTable manage the schema. The two
 * bindValues overloads write fourteen fields to parameters 1 to 14, and readKey and the two
 * readEntity methods read them back from a cursor row at a caller-given offset. Each column
 * appears in the Properties list, the CREATE TABLE text, both binders and both readers, and its
 * position must agree in all of them, with the bind index one more than the ordinal.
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
 * DAO for table "SECTION_LIST_TABLE".
 */
public class SectionListTableDao extends AbstractDao<SectionListTable, Long> {

    public static final String TABLENAME = "SECTION_LIST_TABLE";

    /**
     * Properties of entity SectionListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary key, column _id. The entity field is id, while the separate Key
         * property maps to the column KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property SectionId = new Property(2, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property BrandId = new Property(3, String.class, "brandId", false, "BRAND_ID");
        public final static Property DeleteFlag = new Property(4, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property SkipAllowed = new Property(5, String.class, "skipAllowed", false, "SKIP_ALLOWED");
        public final static Property SectionName = new Property(6, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property LastModifyBy = new Property(7, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        /**
         * Declared as java.util.Date but stored in an INTEGER column; bindValues and readEntity
         * convert to and from milliseconds by hand.
         */
        public final static Property LastModifyDate = new Property(8, java.util.Date.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        public final static Property Field1 = new Property(9, String.class, "field1", false, "FIELD1");
        public final static Property Field2 = new Property(10, String.class, "field2", false, "FIELD2");
        public final static Property Field3 = new Property(11, String.class, "field3", false, "FIELD3");
        public final static Property Field4 = new Property(12, String.class, "field4", false, "FIELD4");
        /**
         * Ordinal 13 is the last, so one entity occupies fourteen consecutive cursor columns,
         * offset through offset+13.
         */
        public final static Property Field5 = new Property(13, String.class, "field5", false, "FIELD5");
    }


    public SectionListTableDao(DaoConfig config) {
        super(config);
    }
    
    public SectionListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: createTable(db, true) emits CREATE TABLE IF NOT EXISTS for this table and is a
        // no-op when it exists. With false, the constraint string is empty and a second call
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing _id values, never reusing one from a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SECTION_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"SECTION_ID\" INTEGER," + // 2: sectionId
                "\"BRAND_ID\" TEXT," + // 3: brandId
                "\"DELETE_FLAG\" TEXT," + // 4: deleteFlag
                "\"SKIP_ALLOWED\" TEXT," + // 5: skipAllowed
                "\"SECTION_NAME\" TEXT," + // 6: sectionName
                "\"LAST_MODIFY_BY\" TEXT," + // 7: lastModifyBy
                "\"LAST_MODIFY_DATE\" INTEGER," + // 8: lastModifyDate
                "\"FIELD1\" TEXT," + // 9: field1
                "\"FIELD2\" TEXT," + // 10: field2
                "\"FIELD3\" TEXT," + // 11: field3
                "\"FIELD4\" TEXT," + // 12: field4
                "\"FIELD5\" TEXT);"); // 13: field5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL raise an error; true makes
        // it a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECTION_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SectionListTable entity) {
        // Resets all fourteen parameters to NULL. Each field skipped below for being null is then
        // written as SQL NULL, not a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new _id on insert; a non-null id
        // is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            // sectionId is an Integer bound with bindLong; the widening is exact, and readEntity
            // reads it back with getInt.
            stmt.bindLong(3, sectionId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(5, deleteFlag);
        }
 
        String skipAllowed = entity.getSkipAllowed();
        if (skipAllowed != null) {
            stmt.bindString(6, skipAllowed);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(7, sectionName);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        java.util.Date lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            // The date goes in as milliseconds since the epoch. Example: a Date with getTime
            // 86400000 is bound as 86400000 at parameter 9, which is its ordinal 8 plus one.
            stmt.bindLong(9, lastModifyDate.getTime());
        }
 
        String field1 = entity.getField1();
        if (field1 != null) {
            // From here, parameters 10 to 14 carry field1 to field5, each one above its Properties
            // ordinal.
            stmt.bindString(10, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(11, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(12, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(13, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(14, field5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SectionListTable entity) {
        // Duplicate of the DatabaseStatement overload for the raw Android SQLiteStatement; any
        // change of index, order or conversion must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(3, sectionId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(5, deleteFlag);
        }
 
        String skipAllowed = entity.getSkipAllowed();
        if (skipAllowed != null) {
            stmt.bindString(6, skipAllowed);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(7, sectionName);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        java.util.Date lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            // Same millisecond conversion as the other overload, at the same parameter 9.
            stmt.bindLong(9, lastModifyDate.getTime());
        }
 
        String field1 = entity.getField1();
        if (field1 != null) {
            stmt.bindString(10, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(11, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(12, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(13, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(14, field5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the start of this entity's columns; a NULL there gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SectionListTable readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so each value's cursor position is offset plus its
        // Properties ordinal. Example: with offset 0, the date comes from column 8 and field5 from
        // column 13.
        SectionListTable entity = new SectionListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sectionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deleteFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skipAllowed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sectionName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // lastModifyDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // field1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // field2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // field3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // field4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // field5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SectionListTable entity, int offset) {
        // Fills an existing instance instead of allocating one. Every field, id included, is
        // overwritten, and NULL columns set fields back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSectionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBrandId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeleteFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkipAllowed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSectionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // isNull is checked before getLong so that a NULL date becomes null rather than a Date
        // built from a number.
        entity.setLastModifyDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setField1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setField2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setField3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setField4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setField5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SectionListTable entity, long rowId) {
        // Stores the database-assigned row id, which equals _id because an INTEGER PRIMARY KEY
        // column is SQLite's rowid, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SectionListTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SectionListTable entity) {
        // Needs a non-null entity. It is true once id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks this entity as updateable, so existing rows can be changed through this DAO as
        // well as inserted and deleted.
        return true;
    }
    
}
