/*
 * Maps CallExtraParameterTable objects to and from the CALL_EXTRA_PARAMETER_TABLE SQLite table
 * through greenDAO's AbstractDao. All four non-key columns are TEXT and pass through without
 * conversion. bindValues writes the fields to parameters 1 to 5, and readEntity reads columns
 * offset to offset+4 in the same order. The schema helpers create and drop the table, and
 * updateKeyAfterInsert writes the generated row id back into the entity.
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
 * DAO for table "CALL_EXTRA_PARAMETER_TABLE".
 */
public class CallExtraParameterTableDao extends AbstractDao<CallExtraParameterTable, Long> {

    /**
     * Unquoted table name; the SQL below uses the same name in double quotes.
     */
    public static final String TABLENAME = "CALL_EXTRA_PARAMETER_TABLE";

    /**
     * Properties of entity CallExtraParameterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key and maps to _id; the other four properties have
         * ordinals 1 to 4, matching their columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property ParameterDescription = new Property(2, String.class, "parameterDescription", false, "PARAMETER_DESCRIPTION");
        public final static Property ParameterType = new Property(3, String.class, "parameterType", false, "PARAMETER_TYPE");
        public final static Property ParameterValue = new Property(4, String.class, "parameterValue", false, "PARAMETER_VALUE");
    }


    public CallExtraParameterTableDao(DaoConfig config) {
        super(config);
    }
    
    public CallExtraParameterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals: _id first, then CALL_ID,
        // PARAMETER_DESCRIPTION, PARAMETER_TYPE and PARAMETER_VALUE. ifNotExists adds IF NOT
        // EXISTS, so a repeated call does not fail.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_EXTRA_PARAMETER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"PARAMETER_DESCRIPTION\" TEXT," + // 2: parameterDescription
                "\"PARAMETER_TYPE\" TEXT," + // 3: parameterType
                "\"PARAMETER_VALUE\" TEXT);"); // 4: parameterValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_EXTRA_PARAMETER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallExtraParameterTable entity) {
        // Resets all five parameters to NULL so a reused statement cannot keep values from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unset id stays NULL, so the AUTOINCREMENT key assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String parameterDescription = entity.getParameterDescription();
        if (parameterDescription != null) {
            stmt.bindString(3, parameterDescription);
        }
 
        String parameterType = entity.getParameterType();
        if (parameterType != null) {
            stmt.bindString(4, parameterType);
        }
 
        String parameterValue = entity.getParameterValue();
        if (parameterValue != null) {
            // Bind index is the property ordinal plus one: parameterValue has ordinal 4 and binds
            // at 5.
            stmt.bindString(5, parameterValue);
        }
    }

    /**
     * Same five bindings for the platform SQLiteStatement; keep it in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallExtraParameterTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String parameterDescription = entity.getParameterDescription();
        if (parameterDescription != null) {
            stmt.bindString(3, parameterDescription);
        }
 
        String parameterType = entity.getParameterType();
        if (parameterType != null) {
            stmt.bindString(4, parameterType);
        }
 
        String parameterValue = entity.getParameterValue();
        if (parameterValue != null) {
            stmt.bindString(5, parameterValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CallExtraParameterTable readEntity(Cursor cursor, int offset) {
        // Passes the five columns positionally to the constructor in Properties order. For
        // example, with offset 2, callId comes from column 3 and parameterValue from column 6.
        CallExtraParameterTable entity = new CallExtraParameterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parameterDescription
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parameterType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // parameterValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CallExtraParameterTable entity, int offset) {
        // Overwrites every field of the supplied entity, so stale values never survive a reload;
        // NULL columns set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParameterDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParameterType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParameterValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CallExtraParameterTable entity, long rowId) {
        // Stores SQLite's new row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CallExtraParameterTable entity) {
        // A null entity gives a null key, and an entity not yet inserted gives its null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallExtraParameterTable entity) {
        // True when the entity already has an id, whether the caller assigned it or it was set
        // after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits update operations on stored entities.
        return true;
    }
    
}
