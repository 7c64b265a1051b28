/*
 * Maps CheckListFormTable objects to the CHECK_LIST_FORM_TABLE SQLite table for greenDAO's
 * AbstractDao, which invokes these methods when saving and loading. createTable and dropTable
 * manage the schema. bindValues converts an entity into statement parameters, and readEntity and
 * readKey convert cursor rows back. updateKeyAfterInsert, getKey and hasKey let the base class
 * follow the long primary key. Thirteen columns share one fixed order across Properties ordinals,
 * the CREATE TABLE text, bind indexes (ordinal plus one) and cursor offsets, so a change in any of
 * them must be made in all.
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
 * DAO for table "CHECK_LIST_FORM_TABLE".
 */
public class CheckListFormTableDao extends AbstractDao<CheckListFormTable, Long> {

    public static final String TABLENAME = "CHECK_LIST_FORM_TABLE";

    /**
     * Properties of entity CheckListFormTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag is the primary key in column _id; ordinals 1 to 12 match
         * the remaining columns in createTable order, and bindValues uses each ordinal plus one as
         * its parameter index, for example IS_MANDATORY at ordinal 10 binds at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Question_id = new Property(3, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(4, Integer.class, "section_id", false, "SECTION_ID");
        public final static Property Section_name = new Property(5, String.class, "section_name", false, "SECTION_NAME");
        public final static Property Field_label = new Property(6, String.class, "field_label", false, "FIELD_LABEL");
        public final static Property Input_type = new Property(7, String.class, "input_type", false, "INPUT_TYPE");
        public final static Property Min_length = new Property(8, String.class, "min_length", false, "MIN_LENGTH");
        public final static Property Max_length = new Property(9, String.class, "max_length", false, "MAX_LENGTH");
        /**
         * Declared as Boolean but backed by an INTEGER column, since SQLite has no separate
         * boolean type.
         */
        public final static Property Is_mandatory = new Property(10, Boolean.class, "is_mandatory", false, "IS_MANDATORY");
        public final static Property ImageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property DefaultValue = new Property(12, String.class, "defaultValue", false, "DEFAULT_VALUE");
    }


    public CheckListFormTableDao(DaoConfig config) {
        super(config);
    }
    
    public CheckListFormTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so calling it when the table already
        // exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id gives increasing row ids that SQLite does not reuse. MIN_LENGTH and
        // MAX_LENGTH are TEXT, not INTEGER, and IS_MANDATORY holds 0 or 1. No column forbids NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_LIST_FORM_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"BRAND\" TEXT," + // 2: brand
                "\"QUESTION_ID\" INTEGER," + // 3: question_id
                "\"SECTION_ID\" INTEGER," + // 4: section_id
                "\"SECTION_NAME\" TEXT," + // 5: section_name
                "\"FIELD_LABEL\" TEXT," + // 6: field_label
                "\"INPUT_TYPE\" TEXT," + // 7: input_type
                "\"MIN_LENGTH\" TEXT," + // 8: min_length
                "\"MAX_LENGTH\" TEXT," + // 9: max_length
                "\"IS_MANDATORY\" INTEGER," + // 10: is_mandatory
                "\"IMAGE_URL\" TEXT," + // 11: imageUrl
                "\"DEFAULT_VALUE\" TEXT);"); // 12: defaultValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_LIST_FORM_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckListFormTable entity) {
        // Clears old bindings because the statement is reused; a null field skips its bind call
        // and must read as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert lets SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            // Integer ids are widened to long for binding, for example section_id 4 becomes 4L,
            // and readEntity reads them back with getInt.
            stmt.bindLong(4, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(5, section_id);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(6, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String input_type = entity.getInput_type();
        if (input_type != null) {
            stmt.bindString(8, input_type);
        }
 
        String min_length = entity.getMin_length();
        if (min_length != null) {
            stmt.bindString(9, min_length);
        }
 
        String max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindString(10, max_length);
        }
 
        Boolean is_mandatory = entity.getIs_mandatory();
        // True is written as 1L and false as 0L; null leaves index 11 unbound, which stores NULL,
        // so all three states survive the round trip.
        if (is_mandatory != null) {
            stmt.bindLong(11, is_mandatory ? 1L: 0L);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(13, defaultValue);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for the raw Android SQLiteStatement; both must keep
     * identical indexes and conversions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckListFormTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(4, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(5, section_id);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(6, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String input_type = entity.getInput_type();
        if (input_type != null) {
            stmt.bindString(8, input_type);
        }
 
        String min_length = entity.getMin_length();
        if (min_length != null) {
            stmt.bindString(9, min_length);
        }
 
        String max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindString(10, max_length);
        }
 
        Boolean is_mandatory = entity.getIs_mandatory();
        if (is_mandatory != null) {
            stmt.bindLong(11, is_mandatory ? 1L: 0L);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(13, defaultValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null for a NULL cell rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckListFormTable readEntity(Cursor cursor, int offset) {
        // Reads thirteen consecutive columns starting at offset; for example, offset 2 takes _id
        // from column 2 and DEFAULT_VALUE from column 14. The constructor's argument order must
        // match.
        CheckListFormTable entity = new CheckListFormTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // question_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // section_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // section_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // field_label
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // input_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // min_length
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // max_length
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // is_mandatory
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // defaultValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckListFormTable entity, int offset) {
        // Refreshes every field of an existing entity from the row, resetting fields to null where
        // the cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSection_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSection_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setField_label(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInput_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMin_length(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMax_length(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value reads as true: 1 or 2 give true, 0 gives false, and NULL gives
        // null.
        entity.setIs_mandatory(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDefaultValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckListFormTable entity, long rowId) {
        // Copies the row id assigned by SQLite into the entity so later key-based updates and
        // deletes hit the same row; for example, an insert returning 8 leaves getId() at 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckListFormTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckListFormTable entity) {
        // Dereferences entity without a null check, so it must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update stored rows of this entity in place.
        return true;
    }
    
}
