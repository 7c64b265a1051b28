/*
 * Maps ScheduledJobTable objects to SCHEDULED_JOB_TABLE through greenDAO's AbstractDao, using the
 * caller-supplied tag string as primary key instead of a generated number. createTable and
 * dropTable manage the schema, the bindValues pair writes fields to parameters 1 to 7, and readKey
 * and the readEntity pair read them back from a cursor at a given offset. Properties ordinal n,
 * SQL column n, bind index n+1 and cursor column offset+n must stay aligned in all of these. The
 * scheduled time is kept as an INTEGER of epoch milliseconds and turned back into a Date on read.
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
 * DAO for table "SCHEDULED_JOB_TABLE".
 */
public class ScheduledJobTableDao extends AbstractDao<ScheduledJobTable, String> {

    public static final String TABLENAME = "SCHEDULED_JOB_TABLE";

    /**
     * Properties of entity ScheduledJobTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its column is TAG, not _id, so this table has
         * no AUTOINCREMENT column.
         */
        public final static Property Tag = new Property(0, String.class, "tag", true, "TAG");
        public final static Property PayLoad = new Property(1, String.class, "payLoad", false, "PAY_LOAD");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property TableName = new Property(3, String.class, "tableName", false, "TABLE_NAME");
        public final static Property Priority = new Property(4, Integer.class, "priority", false, "PRIORITY");
        public final static Property ResponseClass = new Property(5, String.class, "responseClass", false, "RESPONSE_CLASS");
        public final static Property ScheduledDateTime = new Property(6, java.util.Date.class, "scheduledDateTime", false, "SCHEDULED_DATE_TIME");
    }


    public ScheduledJobTableDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduledJobTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS so that repeated creation is a no-op; false makes creation fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULED_JOB_TABLE\" (" + //
                "\"TAG\" TEXT PRIMARY KEY NOT NULL ," + // 0: tag
                "\"PAY_LOAD\" TEXT," + // 1: payLoad
                "\"URL\" TEXT," + // 2: url
                "\"TABLE_NAME\" TEXT," + // 3: tableName
                "\"PRIORITY\" INTEGER," + // 4: priority
                "\"RESPONSE_CLASS\" TEXT," + // 5: responseClass
                "\"SCHEDULED_DATE_TIME\" INTEGER);"); // 6: scheduledDateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULED_JOB_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduledJobTable entity) {
        stmt.clearBindings();
 
        String tag = entity.getTag();
        // A null tag leaves parameter 1 NULL. Because TAG is NOT NULL, SQLite rejects the insert
        // rather than generating a key.
        if (tag != null) {
            stmt.bindString(1, tag);
        }
 
        String payLoad = entity.getPayLoad();
        if (payLoad != null) {
            stmt.bindString(2, payLoad);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(4, tableName);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // Priority is an Integer widened to long for binding and narrowed back with getInt in
            // readEntity.
            stmt.bindLong(5, priority);
        }
 
        String responseClass = entity.getResponseClass();
        if (responseClass != null) {
            stmt.bindString(6, responseClass);
        }
 
        java.util.Date scheduledDateTime = entity.getScheduledDateTime();
        // Example: a Date whose getTime is 1000 is bound as 1000, and readEntity later rebuilds it
        // as new Date(1000). A null date stays SQL NULL.
        if (scheduledDateTime != null) {
            stmt.bindLong(7, scheduledDateTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduledJobTable entity) {
        // Mirrors the DatabaseStatement overload on the raw Android SQLiteStatement; indexes and
        // conversions in the two must stay identical.
        stmt.clearBindings();
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(1, tag);
        }
 
        String payLoad = entity.getPayLoad();
        if (payLoad != null) {
            stmt.bindString(2, payLoad);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(4, tableName);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(5, priority);
        }
 
        String responseClass = entity.getResponseClass();
        if (responseClass != null) {
            stmt.bindString(6, responseClass);
        }
 
        java.util.Date scheduledDateTime = entity.getScheduledDateTime();
        if (scheduledDateTime != null) {
            stmt.bindLong(7, scheduledDateTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The tag is the key and sits in the first of this entity's columns; a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ScheduledJobTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+6 in declared order. isNull is
        // checked before the date column so that a NULL time stays null rather than being handed
        // to new Date as a number.
        ScheduledJobTable entity = new ScheduledJobTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tag
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payLoad
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tableName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // priority
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // responseClass
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // scheduledDateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScheduledJobTable entity, int offset) {
        // Overwrites every field of an existing instance, the tag included, with this row's
        // values.
        entity.setTag(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayLoad(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setResponseClass(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScheduledDateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ScheduledJobTable entity, long rowId) {
        // The SQLite row id passed in is ignored. The key is the tag the caller set before insert,
        // returned unchanged, and the entity is not modified.
        return entity.getTag();
    }
    
    @Override
    public String getKey(ScheduledJobTable entity) {
        // Returns null for a null entity. hasKey below dereferences the entity and is true only
        // once a tag has been set.
        if(entity != null) {
            return entity.getTag();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduledJobTable entity) {
        return entity.getTag() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
