/*
 * Maps attandenceLeaveTable objects to ATTANDENCE_LEAVE_TABLE rows for greenDAO's AbstractDao. The
 * thirteen Properties fix an order that the other methods must follow. createTable lays out the
 * columns in that order, both bindValues overloads bind field n at parameter n+1, and both
 * readEntity forms read it from cursor column offset+n. Strings go to TEXT columns unchanged, the
 * three Date fields to INTEGER milliseconds and the two Booleans to 1 or 0, with nulls left
 * unbound. The key column is ATTENDANCE_ID, and updateKeyAfterInsert writes the id SQLite assigns
 * back into the entity's attendanceId.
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
 * DAO for table "ATTANDENCE_LEAVE_TABLE".
 */
public class attandenceLeaveTableDao extends AbstractDao<attandenceLeaveTable, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ATTANDENCE_LEAVE_TABLE";

    /**
     * Properties of entity attandenceLeaveTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is named after the field, ATTENDANCE_ID, not "_id".
         */
        public final static Property AttendanceId = new Property(0, Long.class, "attendanceId", true, "ATTENDANCE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property AttandenceType = new Property(2, String.class, "attandenceType", false, "ATTANDENCE_TYPE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property DayStatus = new Property(4, String.class, "dayStatus", false, "DAY_STATUS");
        public final static Property Latitude = new Property(5, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, String.class, "longitude", false, "LONGITUDE");
        /**
         * The column name splits the field name at each capital letter, giving
         * LAT_ORLONG_DATE_TIME; queries must use this exact spelling.
         */
        public final static Property LatOrlongDateTime = new Property(7, String.class, "latOrlongDateTime", false, "LAT_ORLONG_DATE_TIME");
        /**
         * This Date property and the two after it are held in INTEGER columns as milliseconds
         * since the epoch.
         */
        public final static Property SDateTime = new Property(8, java.util.Date.class, "sDateTime", false, "S_DATE_TIME");
        public final static Property EDateTime = new Property(9, java.util.Date.class, "eDateTime", false, "E_DATE_TIME");
        public final static Property Date = new Property(10, java.util.Date.class, "date", false, "DATE");
        public final static Property IsQueued = new Property(11, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(12, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public attandenceLeaveTableDao(DaoConfig config) {
        super(config);
    }
    
    public attandenceLeaveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, "IF NOT EXISTS " makes the statement a no-op on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ATTENDANCE_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's rowid. A
        // null key still gets a new id on insert, but after the row with the largest id is
        // deleted, SQLite may hand that id out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTANDENCE_LEAVE_TABLE\" (" + //
                "\"ATTENDANCE_ID\" INTEGER PRIMARY KEY ," + // 0: attendanceId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ATTANDENCE_TYPE\" TEXT," + // 2: attandenceType
                "\"TIME\" TEXT," + // 3: time
                "\"DAY_STATUS\" TEXT," + // 4: dayStatus
                "\"LATITUDE\" TEXT," + // 5: latitude
                "\"LONGITUDE\" TEXT," + // 6: longitude
                "\"LAT_ORLONG_DATE_TIME\" TEXT," + // 7: latOrlongDateTime
                "\"S_DATE_TIME\" INTEGER," + // 8: sDateTime
                "\"E_DATE_TIME\" INTEGER," + // 9: eDateTime
                "\"DATE\" INTEGER," + // 10: date
                "\"IS_QUEUED\" INTEGER," + // 11: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 12: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS", dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTANDENCE_LEAVE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, attandenceLeaveTable entity) {
        // Clearing first makes each null field skipped below bind as NULL instead of a value left
        // from an earlier entity.
        stmt.clearBindings();
 
        Long attendanceId = entity.getAttendanceId();
        if (attendanceId != null) {
            // A non-null attendanceId inserts the row under that exact key, so a plain insert
            // fails if a row with that key already exists. A null one lets SQLite choose.
            stmt.bindLong(1, attendanceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String attandenceType = entity.getAttandenceType();
        if (attandenceType != null) {
            stmt.bindString(3, attandenceType);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String dayStatus = entity.getDayStatus();
        if (dayStatus != null) {
            stmt.bindString(5, dayStatus);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(6, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
 
        String latOrlongDateTime = entity.getLatOrlongDateTime();
        if (latOrlongDateTime != null) {
            // Bound as text, unlike the three Date fields that follow.
            stmt.bindString(8, latOrlongDateTime);
        }
 
        java.util.Date sDateTime = entity.getSDateTime();
        if (sDateTime != null) {
            // Example: a start time 60,000 ms after the epoch binds as 60000 at parameter 9.
            stmt.bindLong(9, sDateTime.getTime());
        }
 
        java.util.Date eDateTime = entity.getEDateTime();
        if (eDateTime != null) {
            stmt.bindLong(10, eDateTime.getTime());
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(11, date.getTime());
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true binds 1 and false binds 0. null binds nothing, leaving NULL.
            stmt.bindLong(12, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(13, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, attandenceLeaveTable entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep the
        // indexes in both identical.
        stmt.clearBindings();
 
        Long attendanceId = entity.getAttendanceId();
        if (attendanceId != null) {
            stmt.bindLong(1, attendanceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String attandenceType = entity.getAttandenceType();
        if (attandenceType != null) {
            stmt.bindString(3, attandenceType);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String dayStatus = entity.getDayStatus();
        if (dayStatus != null) {
            stmt.bindString(5, dayStatus);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(6, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
 
        String latOrlongDateTime = entity.getLatOrlongDateTime();
        if (latOrlongDateTime != null) {
            stmt.bindString(8, latOrlongDateTime);
        }
 
        java.util.Date sDateTime = entity.getSDateTime();
        if (sDateTime != null) {
            stmt.bindLong(9, sDateTime.getTime());
        }
 
        java.util.Date eDateTime = entity.getEDateTime();
        if (eDateTime != null) {
            stmt.bindLong(10, eDateTime.getTime());
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(11, date.getTime());
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(12, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(13, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when ATTENDANCE_ID at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public attandenceLeaveTable readEntity(Cursor cursor, int offset) {
        // Column k of this table is read at offset+k. With offset 0, date comes from column 10 and
        // isDelivered from column 12.
        attandenceLeaveTable entity = new attandenceLeaveTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // attendanceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // attandenceType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dayStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // latOrlongDateTime
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // sDateTime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // eDateTime
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // date
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isQueued
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, attandenceLeaveTable entity, int offset) {
        // Updates an existing object in place, and sets fields back to null where their columns
        // are NULL.
        entity.setAttendanceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAttandenceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDayStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatOrlongDateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Each Date column is rebuilt as a new Date from its stored milliseconds.
        entity.setSDateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEDateTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        // Any non-zero stored value reads as true, 0 as false and NULL as null.
        entity.setIsQueued(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(attandenceLeaveTable entity, long rowId) {
        // rowId is the rowid of the new row. When attendanceId was already set, it equals that
        // value, so this write leaves the key unchanged.
        entity.setAttendanceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(attandenceLeaveTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getAttendanceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(attandenceLeaveTable entity) {
        // Dereferences entity, so it must not be null. false means attendanceId is unset.
        return entity.getAttendanceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change entities after creation, as updateKeyAfterInsert does.
        return true;
    }
    
}
