/*
 * Maps CallTypeMasterTable objects to the CALL_TYPE_MASTER_TABLE SQLite table for greenDAO's
 * AbstractDao, which drives the calls here. The static createTable and dropTable methods manage
 * the schema. bindValues writes an entity into a prepared insert or update statement, and
 * readEntity and readKey turn a cursor row back into objects. updateKeyAfterInsert, getKey and
 * hasKey let the base class track the long primary key. Column position is the shared contract:
 * Properties ordinals, the CREATE TABLE column order, bind indexes (ordinal plus one) and cursor
 * offsets must all agree.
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
 * DAO for table "CALL_TYPE_MASTER_TABLE".
 */
public class CallTypeMasterTableDao extends AbstractDao<CallTypeMasterTable, Long> {

    public static final String TABLENAME = "CALL_TYPE_MASTER_TABLE";

    /**
     * Properties of entity CallTypeMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, stored in the _id column. Each later
         * ordinal equals the column's position in createTable, so adding a field means renumbering
         * consistently here, in the SQL, in both bindValues overloads and in both readEntity
         * methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LookUpCode = new Property(1, String.class, "lookUpCode", false, "LOOK_UP_CODE");
        public final static Property CallTypeCode = new Property(2, String.class, "callTypeCode", false, "CALL_TYPE_CODE");
        public final static Property CallTypeDesc = new Property(3, String.class, "callTypeDesc", false, "CALL_TYPE_DESC");
        public final static Property CallTypeKey = new Property(4, String.class, "callTypeKey", false, "CALL_TYPE_KEY");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property Flag = new Property(6, String.class, "flag", false, "FLAG");
        public final static Property FlagDescription = new Property(7, String.class, "flagDescription", false, "FLAG_DESCRIPTION");
    }


    public CallTypeMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    public CallTypeMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out increasing row ids that are not reused after
        // deletes. Every other column is TEXT with no NOT NULL constraint, so nulls are accepted
        // everywhere.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_TYPE_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOOK_UP_CODE\" TEXT," + // 1: lookUpCode
                "\"CALL_TYPE_CODE\" TEXT," + // 2: callTypeCode
                "\"CALL_TYPE_DESC\" TEXT," + // 3: callTypeDesc
                "\"CALL_TYPE_KEY\" TEXT," + // 4: callTypeKey
                "\"DELETE_FLAG\" TEXT," + // 5: deleteFlag
                "\"FLAG\" TEXT," + // 6: flag
                "\"FLAG_DESCRIPTION\" TEXT);"); // 7: flagDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_TYPE_MASTER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallTypeMasterTable entity) {
        // Clearing first matters because the statement is reused. A field that is null now would
        // otherwise keep the value bound for the previous entity, whereas an unbound parameter is
        // NULL in SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lookUpCode = entity.getLookUpCode();
        if (lookUpCode != null) {
            stmt.bindString(2, lookUpCode);
        }
 
        String callTypeCode = entity.getCallTypeCode();
        if (callTypeCode != null) {
            stmt.bindString(3, callTypeCode);
        }
 
        String callTypeDesc = entity.getCallTypeDesc();
        if (callTypeDesc != null) {
            stmt.bindString(4, callTypeDesc);
        }
 
        String callTypeKey = entity.getCallTypeKey();
        if (callTypeKey != null) {
            stmt.bindString(5, callTypeKey);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String flagDescription = entity.getFlagDescription();
        if (flagDescription != null) {
            stmt.bindString(8, flagDescription);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement; the
     * two must be changed together to keep the indexes in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallTypeMasterTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lookUpCode = entity.getLookUpCode();
        if (lookUpCode != null) {
            stmt.bindString(2, lookUpCode);
        }
 
        String callTypeCode = entity.getCallTypeCode();
        if (callTypeCode != null) {
            stmt.bindString(3, callTypeCode);
        }
 
        String callTypeDesc = entity.getCallTypeDesc();
        if (callTypeDesc != null) {
            stmt.bindString(4, callTypeDesc);
        }
 
        String callTypeKey = entity.getCallTypeKey();
        if (callTypeKey != null) {
            stmt.bindString(5, callTypeKey);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String flagDescription = entity.getFlagDescription();
        if (flagDescription != null) {
            stmt.bindString(8, flagDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null for a NULL cell so a
        // missing key is never reported as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CallTypeMasterTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns starting at offset, in createTable
        // order. Offset is non-zero when these columns do not start at column 0; for example,
        // offset 3 reads _id from column 3 and FLAG_DESCRIPTION from column 10.
        CallTypeMasterTable entity = new CallTypeMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lookUpCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // callTypeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // callTypeDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callTypeKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deleteFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // flagDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CallTypeMasterTable entity, int offset) {
        // Overwrites every field of the existing entity from the row, setting fields to null for
        // NULL cells, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLookUpCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCallTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCallTypeDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallTypeKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlagDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CallTypeMasterTable entity, long rowId) {
        // Writes the SQLite-assigned row id back into the entity so later key lookups through
        // getKey find the same row; for example, after an insert returning 42, getId() is 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CallTypeMasterTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallTypeMasterTable entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that stored rows of this entity may be updated in
        // place.
        return true;
    }
    
}
