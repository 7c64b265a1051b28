/*
 * Maps dayExpanseTable entities to and from the DAY_EXPANSE_TABLE SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads, refreshes and updates rows. Writing
 * goes through bindValues, which puts each non-null field into the statement slot one higher than
 * its Properties ordinal; reading goes through readEntity, which pulls the same columns back by
 * cursor offset. After an insert the new rowid is copied into the entity's id. attachEntity hands
 * each managed entity this DAO's session so its relation and active-record methods work. The
 * column order must stay the same in createTable, Properties, bindValues and readEntity.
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
 * DAO for table "DAY_EXPANSE_TABLE".
 */
public class dayExpanseTableDao extends AbstractDao<dayExpanseTable, Long> {

    public static final String TABLENAME = "DAY_EXPANSE_TABLE";

    /**
     * Properties of entity dayExpanseTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and the amount readEntity adds
         * to its cursor offset; bindValues uses the ordinal plus one because statement slots start
         * at 1. Id is the only primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property LocalOroutstation = new Property(2, String.class, "localOroutstation", false, "LOCAL_OROUTSTATION");
        public final static Property DistanceCalculated = new Property(3, String.class, "distanceCalculated", false, "DISTANCE_CALCULATED");
        public final static Property DistanceEnter = new Property(4, String.class, "distanceEnter", false, "DISTANCE_ENTER");
        public final static Property Mode = new Property(5, String.class, "mode", false, "MODE");
        public final static Property Amount = new Property(6, String.class, "amount", false, "AMOUNT");
        public final static Property DayExpenseDocId = new Property(7, String.class, "dayExpenseDocId", false, "DAY_EXPENSE_DOC_ID");
        public final static Property SubmissionTime = new Property(8, Long.class, "submissionTime", false, "SUBMISSION_TIME");
        public final static Property IsQueued = new Property(9, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(10, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }

    /**
     * Stays null when built with the one-argument constructor; attachEntity then gives entities a
     * null session, and their relation and active-record calls throw.
     */
    private DaoSession daoSession;


    public dayExpanseTableDao(DaoConfig config) {
        super(config);
    }
    
    public dayExpanseTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new id when
        // none is bound; booleans are stored as INTEGER, and the amount and distances as TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_EXPANSE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"LOCAL_OROUTSTATION\" TEXT," + // 2: localOroutstation
                "\"DISTANCE_CALCULATED\" TEXT," + // 3: distanceCalculated
                "\"DISTANCE_ENTER\" TEXT," + // 4: distanceEnter
                "\"MODE\" TEXT," + // 5: mode
                "\"AMOUNT\" TEXT," + // 6: amount
                "\"DAY_EXPENSE_DOC_ID\" TEXT," + // 7: dayExpenseDocId
                "\"SUBMISSION_TIME\" INTEGER," + // 8: submissionTime
                "\"IS_QUEUED\" INTEGER," + // 9: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 10: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_EXPANSE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, dayExpanseTable entity) {
        // Statements are reused across entities, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so an insert gets NULL for _id and SQLite picks the next id,
        // which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
 
        String localOroutstation = entity.getLocalOroutstation();
        if (localOroutstation != null) {
            stmt.bindString(3, localOroutstation);
        }
 
        String distanceCalculated = entity.getDistanceCalculated();
        if (distanceCalculated != null) {
            stmt.bindString(4, distanceCalculated);
        }
 
        String distanceEnter = entity.getDistanceEnter();
        if (distanceEnter != null) {
            stmt.bindString(5, distanceEnter);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(7, amount);
        }
 
        String dayExpenseDocId = entity.getDayExpenseDocId();
        if (dayExpenseDocId != null) {
            stmt.bindString(8, dayExpenseDocId);
        }
 
        Long submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            stmt.bindLong(9, submissionTime);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // True binds 1 and false binds 0 in slot 10, the IS_QUEUED column; a null leaves the
            // slot unbound and the column NULL.
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, dayExpanseTable entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; slot
        // numbers and null handling must be kept identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
 
        String localOroutstation = entity.getLocalOroutstation();
        if (localOroutstation != null) {
            stmt.bindString(3, localOroutstation);
        }
 
        String distanceCalculated = entity.getDistanceCalculated();
        if (distanceCalculated != null) {
            stmt.bindString(4, distanceCalculated);
        }
 
        String distanceEnter = entity.getDistanceEnter();
        if (distanceEnter != null) {
            stmt.bindString(5, distanceEnter);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(7, amount);
        }
 
        String dayExpenseDocId = entity.getDayExpenseDocId();
        if (dayExpenseDocId != null) {
            stmt.bindString(8, dayExpenseDocId);
        }
 
        Long submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            stmt.bindLong(9, submissionTime);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(dayExpanseTable entity) {
        // The base class registers the entity first; then the entity gets this DAO's session so
        // getExpenseList, delete, refresh and update can reach the database.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public dayExpanseTable readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 11, for example, id comes
        // from column 11 and isDelivered from column 21. SQL NULL becomes Java null in every
        // field.
        dayExpanseTable entity = new dayExpanseTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localOroutstation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // distanceCalculated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distanceEnter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // amount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dayExpenseDocId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // submissionTime
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isQueued
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, dayExpanseTable entity, int offset) {
        // Overwrites every field of an existing instance, including with nulls, so values set in
        // memory but not saved are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocalOroutstation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistanceCalculated(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistanceEnter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDayExpenseDocId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubmissionTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Any nonzero stored value reads back as true, so 1 becomes true and 0 becomes false.
        entity.setIsQueued(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(dayExpanseTable entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id, so a later update or delete
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(dayExpanseTable entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(dayExpanseTable entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
