/*
 * Maps WarRoomTable objects to WAR_ROOM_TABLE rows through greenDAO's AbstractDao. The id is
 * stored as INTEGER and the other three fields as TEXT, unchanged. Field n is bound at statement
 * parameter n+1 and read from cursor column offset+n, so Properties, createTable, bindValues and
 * readEntity must keep one order. A null field is skipped when binding and comes back as null when
 * read. Inserting an entity with a null id lets SQLite choose the key, which updateKeyAfterInsert
 * then stores in the entity.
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
 * DAO for table "WAR_ROOM_TABLE".
 */
public class WarRoomTableDao extends AbstractDao<WarRoomTable, Long> {

    public static final String TABLENAME = "WAR_ROOM_TABLE";

    /**
     * Properties of entity WarRoomTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, and its column is named "_id" rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property WarRoomId = new Property(2, String.class, "warRoomId", false, "WAR_ROOM_ID");
        public final static Property WarRoomStatus = new Property(3, String.class, "warRoomStatus", false, "WAR_ROOM_STATUS");
    }


    public WarRoomTableDao(DaoConfig config) {
        super(config);
    }
    
    public WarRoomTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " prefix makes creating an existing table a
        // no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" keeps SQLite from ever reusing an id that belonged to a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"WAR_ROOM_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"WAR_ROOM_ID\" TEXT," + // 2: warRoomId
                "\"WAR_ROOM_STATUS\" TEXT);"); // 3: warRoomStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAR_ROOM_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WarRoomTable entity) {
        // Clearing first makes each null field skipped below bind as NULL, rather than a value
        // left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Skipped when the id is null, so an insert then receives a new id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(3, warRoomId);
        }
 
        String warRoomStatus = entity.getWarRoomStatus();
        if (warRoomStatus != null) {
            stmt.bindString(4, warRoomStatus);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WarRoomTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(3, warRoomId);
        }
 
        String warRoomStatus = entity.getWarRoomStatus();
        if (warRoomStatus != null) {
            stmt.bindString(4, warRoomStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WarRoomTable readEntity(Cursor cursor, int offset) {
        // Column k of this table is read at offset+k; with offset 0, callId comes from column 1
        // and warRoomStatus from column 3.
        WarRoomTable entity = new WarRoomTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // warRoomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // warRoomStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WarRoomTable entity, int offset) {
        // Fills an existing object in place, and sets fields back to null where their columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWarRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWarRoomStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WarRoomTable entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WarRoomTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarRoomTable entity) {
        // Needs a non-null entity. false means it has not been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change entities after creation, as updateKeyAfterInsert does.
        return true;
    }
    
}
