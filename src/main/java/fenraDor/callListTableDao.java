/*
 * Maps callListTable objects to rows of the CALL_LIST_TABLE SQLite table through greenDAO's
 * AbstractDao, keyed by the String callId. Writes go through bindValues, which turns each nullable
 * field into a statement parameter. Reads go through readKey and the two readEntity methods, which
 * turn cursor columns back into fields. Position ties these together: property ordinal N is column
 * N in createTable, parameter N+1 in bindValues and cursor column offset+N when reading, so a
 * column that is added or moved must change in every one of them. Booleans are stored as 0 or 1
 * and the Date as epoch milliseconds, all in INTEGER columns.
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
 * DAO for table "CALL_LIST_TABLE".
 */
public class callListTableDao extends AbstractDao<callListTable, String> {

    /**
     * createTable and dropTable spell the table name out in their SQL rather than using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CALL_LIST_TABLE";

    /**
     * Properties of entity callListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. CallId is the only property passed true,
         * which is why the DAO's key type is String and every key method reads getCallId.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property IsDelivered = new Property(1, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property IsQueued = new Property(2, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDraft = new Property(3, Boolean.class, "isDraft", false, "IS_DRAFT");
        public final static Property IsCollectionDone = new Property(4, Boolean.class, "isCollectionDone", false, "IS_COLLECTION_DONE");
        public final static Property CheckListVersion = new Property(5, java.util.Date.class, "checkListVersion", false, "CHECK_LIST_VERSION");
        public final static Property IsSyncFailed = new Property(6, Boolean.class, "isSyncFailed", false, "IS_SYNC_FAILED");
    }


    public callListTableDao(DaoConfig config) {
        super(config);
    }
    
    public callListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALL_ID is TEXT PRIMARY KEY NOT NULL, so a row whose callId is null cannot be stored:
        // bindValues leaves parameter 1 unbound, SQLite treats it as NULL, and the constraint
        // rejects it.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_LIST_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"IS_DELIVERED\" INTEGER," + // 1: isDelivered
                "\"IS_QUEUED\" INTEGER," + // 2: isQueued
                "\"IS_DRAFT\" INTEGER," + // 3: isDraft
                "\"IS_COLLECTION_DONE\" INTEGER," + // 4: isCollectionDone
                "\"CHECK_LIST_VERSION\" INTEGER," + // 5: checkListVersion
                "\"IS_SYNC_FAILED\" INTEGER);"); // 6: isSyncFailed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, callListTable entity) {
        // The statement is reused across entities, so old bindings are cleared first. Without
        // this, a field that is null here would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            // true binds 1 and false binds 0. A null Boolean is skipped and so stored as NULL,
            // which keeps the three states true, false and unset that readEntity restores.
            stmt.bindLong(2, isDelivered ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(3, isQueued ? 1L: 0L);
        }
 
        Boolean isDraft = entity.getIsDraft();
        if (isDraft != null) {
            stmt.bindLong(4, isDraft ? 1L: 0L);
        }
 
        Boolean isCollectionDone = entity.getIsCollectionDone();
        if (isCollectionDone != null) {
            stmt.bindLong(5, isCollectionDone ? 1L: 0L);
        }
 
        java.util.Date checkListVersion = entity.getCheckListVersion();
        if (checkListVersion != null) {
            // getTime gives epoch milliseconds. For example, a Date whose getTime() is 1500 binds
            // 1500, and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(6, checkListVersion.getTime());
        }
 
        Boolean isSyncFailed = entity.getIsSyncFailed();
        if (isSyncFailed != null) {
            stmt.bindLong(7, isSyncFailed ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, callListTable entity) {
        // Binds the same values as the DatabaseStatement overload, for when AbstractDao works on a
        // raw Android SQLiteStatement. The two overloads must keep identical fields and indices.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(2, isDelivered ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(3, isQueued ? 1L: 0L);
        }
 
        Boolean isDraft = entity.getIsDraft();
        if (isDraft != null) {
            stmt.bindLong(4, isDraft ? 1L: 0L);
        }
 
        Boolean isCollectionDone = entity.getIsCollectionDone();
        if (isCollectionDone != null) {
            stmt.bindLong(5, isCollectionDone ? 1L: 0L);
        }
 
        java.util.Date checkListVersion = entity.getCheckListVersion();
        if (checkListVersion != null) {
            stmt.bindLong(6, checkListVersion.getTime());
        }
 
        Boolean isSyncFailed = entity.getIsSyncFailed();
        if (isSyncFailed != null) {
            stmt.bindLong(7, isSyncFailed ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 is CALL_ID; a NULL there yields a null key rather than an exception.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public callListTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, so the same code can read this
        // table's columns out of a wider row. A Boolean column reads as null when NULL and
        // otherwise as getShort != 0, so 0 gives false and 1 or any other non-zero value gives
        // true.
        callListTable entity = new callListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isDelivered
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isQueued
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isDraft
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isCollectionDone
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // checkListVersion
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isSyncFailed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, callListTable entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, setting a field to null
        // wherever the column is NULL, so none of the old state survives.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsDelivered(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsQueued(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsDraft(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsCollectionDone(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCheckListVersion(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setIsSyncFailed(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(callListTable entity, long rowId) {
        // The key is the callId the entity already carries, so the SQLite rowId from the insert is
        // ignored.
        return entity.getCallId();
    }
    
    @Override
    public String getKey(callListTable entity) {
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(callListTable entity) {
        // Only a null callId counts as missing; an empty string still counts as a key.
        return entity.getCallId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entity instances can be changed after
        // construction, which the setter-based readEntity above depends on.
        return true;
    }
    
}
