/*
 * Maps CheckListAnswer objects to the CHECK_LIST_ANSWER SQLite table under greenDAO's AbstractDao,
 * which calls these methods during inserts, updates and queries. createTable and dropTable manage
 * the schema. bindValues copies an entity into a prepared statement, readEntity and readKey
 * rebuild objects from a cursor, and updateKeyAfterInsert, getKey and hasKey expose the long
 * primary key to the base class. All of these rely on one fixed column order, so Properties
 * ordinals, SQL columns, bind indexes and cursor offsets must change together.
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
 * DAO for table "CHECK_LIST_ANSWER".
 */
public class CheckListAnswerDao extends AbstractDao<CheckListAnswer, Long> {

    public static final String TABLENAME = "CHECK_LIST_ANSWER";

    /**
     * Properties of entity CheckListAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag is the primary key in column _id. Every ordinal equals the
         * column position in createTable and the cursor offset in readEntity, and is one less than
         * the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Call_id = new Property(1, String.class, "call_id", false, "CALL_ID");
        public final static Property Question_id = new Property(2, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(3, Integer.class, "section_id", false, "SECTION_ID");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        public final static Property Field_label = new Property(6, String.class, "field_label", false, "FIELD_LABEL");
        public final static Property Section_name = new Property(7, String.class, "section_name", false, "SECTION_NAME");
    }


    public CheckListAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public CheckListAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so repeating the call on an existing
        // table is harmless rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // QUESTION_ID and SECTION_ID are INTEGER columns; the others besides _id are TEXT, and
        // none forbid NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_LIST_ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: call_id
                "\"QUESTION_ID\" INTEGER," + // 2: question_id
                "\"SECTION_ID\" INTEGER," + // 3: section_id
                "\"ANSWER\" TEXT," + // 4: answer
                "\"REMARKS\" TEXT," + // 5: remarks
                "\"FIELD_LABEL\" TEXT," + // 6: field_label
                "\"SECTION_NAME\" TEXT);"); // 7: section_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_LIST_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckListAnswer entity) {
        // Clears the previous entity's values first, because a null field skips its bind call and
        // would otherwise inherit the old value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String call_id = entity.getCall_id();
        if (call_id != null) {
            stmt.bindString(2, call_id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            // Integer values are widened to long for binding; for example, question_id 7 is bound
            // as 7L, and readEntity narrows it back with getInt.
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(4, section_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(8, section_name);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for the raw Android SQLiteStatement; both must keep
     * identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckListAnswer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String call_id = entity.getCall_id();
        if (call_id != null) {
            stmt.bindString(2, call_id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(4, section_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(8, section_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column, giving null for a NULL cell rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckListAnswer readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns starting at offset; for example, offset 2 takes _id from
        // column 2 and SECTION_NAME from column 9. The constructor's argument order must match.
        CheckListAnswer entity = new CheckListAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // call_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // question_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // section_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarks
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // field_label
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // section_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckListAnswer entity, int offset) {
        // Refreshes every field of an existing entity, including resetting fields to null for NULL
        // cells.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCall_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSection_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setField_label(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSection_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckListAnswer entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so it can later be updated or deleted
        // by key; for example, an insert returning 15 leaves getId() at 15.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckListAnswer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckListAnswer entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update stored rows of this entity in place.
        return true;
    }
    
}
