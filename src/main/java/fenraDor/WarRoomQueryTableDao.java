/*
 * Maps WarRoomQueryTable objects to rows of WAR_ROOM_QUERY_TABLE for greenDAO's AbstractDao.
 * Properties fixes each field's ordinal and column name, and createTable lays the columns out in
 * that order. bindValues writes field n to statement parameter n+1, and readEntity reads field n
 * from cursor column offset+n, so all four must keep one order. Dates travel as epoch milliseconds
 * and Booleans as 1 or 0, and null fields are left unbound so the column ends up NULL. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "WAR_ROOM_QUERY_TABLE".
 */
public class WarRoomQueryTableDao extends AbstractDao<WarRoomQueryTable, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "WAR_ROOM_QUERY_TABLE";

    /**
     * Properties of entity WarRoomQueryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks this as the primary key. Its column is "_id", while every other
         * column is the field name in upper case with underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WarRoomTableId = new Property(1, Long.class, "warRoomTableId", false, "WAR_ROOM_TABLE_ID");
        public final static Property ResponseId = new Property(2, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        /**
         * Declared as a Date property, but its column is INTEGER and holds milliseconds since the
         * epoch.
         */
        public final static Property SendDate = new Property(4, java.util.Date.class, "sendDate", false, "SEND_DATE");
        public final static Property IsSent = new Property(5, Boolean.class, "isSent", false, "IS_SENT");
        public final static Property DocTableIdList = new Property(6, String.class, "docTableIdList", false, "DOC_TABLE_ID_LIST");
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public WarRoomQueryTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also passes the session on to the superclass.
     */
    public WarRoomQueryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "WAR_ROOM_QUERY_TABLE" (...), so it does nothing on an existing table instead of
        // failing. The trailing space keeps the words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives each new row an id larger
        // than any used before and never reuses one from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"WAR_ROOM_QUERY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WAR_ROOM_TABLE_ID\" INTEGER," + // 1: warRoomTableId
                "\"RESPONSE_ID\" TEXT," + // 2: responseId
                "\"REMARK\" TEXT," + // 3: remark
                "\"SEND_DATE\" INTEGER," + // 4: sendDate
                "\"IS_SENT\" INTEGER," + // 5: isSent
                "\"DOC_TABLE_ID_LIST\" TEXT," + // 6: docTableIdList
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 8: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAR_ROOM_QUERY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WarRoomQueryTable entity) {
        // Clearing first means every parameter skipped below binds as NULL, rather than keeping a
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL to "_id" and SQLite assigns the
        // next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long warRoomTableId = entity.getWarRoomTableId();
        if (warRoomTableId != null) {
            stmt.bindLong(2, warRoomTableId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        java.util.Date sendDate = entity.getSendDate();
        if (sendDate != null) {
            // Example: a Date 1000 ms after the epoch is stored as the integer 1000 at parameter
            // 5.
            stmt.bindLong(5, sendDate.getTime());
        }
 
        Boolean isSent = entity.getIsSent();
        if (isSent != null) {
            // true binds 1 and false binds 0. A null Boolean binds nothing and the column stays
            // NULL.
            stmt.bindLong(6, isSent ? 1L: 0L);
        }
 
        String docTableIdList = entity.getDocTableIdList();
        if (docTableIdList != null) {
            stmt.bindString(7, docTableIdList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WarRoomQueryTable entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a plain Android
        // SQLiteStatement. A change to the indexes in one must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long warRoomTableId = entity.getWarRoomTableId();
        if (warRoomTableId != null) {
            stmt.bindLong(2, warRoomTableId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        java.util.Date sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindLong(5, sendDate.getTime());
        }
 
        Boolean isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindLong(6, isSent ? 1L: 0L);
        }
 
        String docTableIdList = entity.getDocTableIdList();
        if (docTableIdList != null) {
            stmt.bindString(7, docTableIdList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WarRoomQueryTable readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so the same code works
        // when the row is part of a wider result. Column k is read at offset+k; with offset 3,
        // isSent comes from column 8.
        WarRoomQueryTable entity = new WarRoomQueryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // warRoomTableId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // responseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // sendDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isSent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // docTableIdList
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WarRoomQueryTable entity, int offset) {
        // Overwrites every field of an existing entity in place, and sets a field back to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWarRoomTableId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setResponseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Builds a new Date from the stored milliseconds on each read.
        entity.setSendDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        // Any non-zero stored value reads as true, so 1 or 2 give true, 0 gives false and NULL
        // gives null.
        entity.setIsSent(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDocTableIdList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WarRoomQueryTable entity, long rowId) {
        // rowId is the id SQLite assigned. Writing it back means getKey and hasKey now report this
        // row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WarRoomQueryTable entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarRoomQueryTable entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null one. A false
        // result means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this class can be changed after creation, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
