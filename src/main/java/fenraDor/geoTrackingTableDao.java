/*
 * Maps geoTrackingTable objects to rows of the GEO_TRACKING_TABLE SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads and updates. Each of the ten
 * fields has one fixed position. Its Property ordinal n, its column n in createTable, its bind
 * index n + 1 and its cursor column offset + n must all agree. Nulls pass both ways as SQL NULL,
 * Booleans are stored as 0/1 integers and dates as epoch milliseconds. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "GEO_TRACKING_TABLE".
 */
public class geoTrackingTableDao extends AbstractDao<geoTrackingTable, Long> {

    /**
     * The same name is written as a literal in createTable and dropTable, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "GEO_TRACKING_TABLE";

    /**
     * Properties of entity geoTrackingTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the primary key, and it maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Accuracy = new Property(3, Float.class, "accuracy", false, "ACCURACY");
        public final static Property DateTime = new Property(4, java.util.Date.class, "dateTime", false, "DATE_TIME");
        public final static Property DistanceFromLastCoordinate = new Property(5, Long.class, "distanceFromLastCoordinate", false, "DISTANCE_FROM_LAST_COORDINATE");
        public final static Property IsDistanceToBeCalculated = new Property(6, Boolean.class, "isDistanceToBeCalculated", false, "IS_DISTANCE_TO_BE_CALCULATED");
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property CallId = new Property(9, String.class, "callId", false, "CALL_ID");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second also passes the
     * session.
     */
    public geoTrackingTableDao(DaoConfig config) {
        super(config);
    }
    
    public geoTrackingTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: REAL for Double and Float; INTEGER for Long, Date
        // and Boolean; TEXT for String. AUTOINCREMENT on _id keeps SQLite from reusing the row id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"GEO_TRACKING_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL," + // 1: latitude
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"ACCURACY\" REAL," + // 3: accuracy
                "\"DATE_TIME\" INTEGER," + // 4: dateTime
                "\"DISTANCE_FROM_LAST_COORDINATE\" INTEGER," + // 5: distanceFromLastCoordinate
                "\"IS_DISTANCE_TO_BE_CALCULATED\" INTEGER," + // 6: isDistanceToBeCalculated
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 8: isDelivered
                "\"CALL_ID\" TEXT);"); // 9: callId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEO_TRACKING_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, geoTrackingTable entity) {
        // Resets every parameter to NULL first, so a field skipped below is written as NULL rather
        // than keeping a value bound for an earlier entity when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Float accuracy = entity.getAccuracy();
        if (accuracy != null) {
            // The Float widens exactly to double and readEntity narrows it back with getFloat:
            // 3.7f is stored as 3.700000047683716 and reloads as 3.7f.
            stmt.bindDouble(4, accuracy);
        }
 
        java.util.Date dateTime = entity.getDateTime();
        if (dateTime != null) {
            // Stored as milliseconds since the epoch, the same number readEntity passes back into
            // new Date.
            stmt.bindLong(5, dateTime.getTime());
        }
 
        Long distanceFromLastCoordinate = entity.getDistanceFromLastCoordinate();
        if (distanceFromLastCoordinate != null) {
            stmt.bindLong(6, distanceFromLastCoordinate);
        }
 
        Boolean isDistanceToBeCalculated = entity.getIsDistanceToBeCalculated();
        if (isDistanceToBeCalculated != null) {
            // true is stored as 1 and false as 0; readEntity treats any non-zero value as true.
            stmt.bindLong(7, isDistanceToBeCalculated ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(10, callId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, geoTrackingTable entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
        // column change must be made in both overloads, or the two write paths produce different
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Float accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindDouble(4, accuracy);
        }
 
        java.util.Date dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(5, dateTime.getTime());
        }
 
        Long distanceFromLastCoordinate = entity.getDistanceFromLastCoordinate();
        if (distanceFromLastCoordinate != null) {
            stmt.bindLong(6, distanceFromLastCoordinate);
        }
 
        Boolean isDistanceToBeCalculated = entity.getIsDistanceToBeCalculated();
        if (isDistanceToBeCalculated != null) {
            stmt.bindLong(7, isDistanceToBeCalculated ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(10, callId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public geoTrackingTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding _id, and the other fields follow it in order. With
        // offset 3, latitude comes from column 4 and callId from column 12.
        geoTrackingTable entity = new geoTrackingTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // accuracy
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // dateTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // distanceFromLastCoordinate
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isDistanceToBeCalculated
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDelivered
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // callId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, geoTrackingTable entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the row at offset. A
        // NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAccuracy(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setDateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setDistanceFromLastCoordinate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsDistanceToBeCalculated(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCallId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(geoTrackingTable entity, long rowId) {
        // rowId is the id SQLite gave the new row; copying it into the entity lets later updates
        // and deletes of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(geoTrackingTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(geoTrackingTable entity) {
        // Unlike getKey, this needs a non-null entity. It reports whether the object carries a row
        // id, as it does after an insert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that this entity type may be updated in place; every column has a
        // setter, which the second readEntity relies on.
        return true;
    }
    
}
