/*
 * Maps appointmentListTable objects to APPOINTMENT_LIST_TABLE rows for greenDAO's AbstractDao.
 * Field n, as numbered in Properties, is column n in createTable, statement parameter n+1 in
 * bindValues and cursor column offset+n in readEntity. The appointment date goes in as
 * milliseconds since the epoch and comes out as a new Date. Null fields are left unbound and read
 * back as null. updateKeyAfterInsert copies the id SQLite assigns into the entity.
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
 * DAO for table "APPOINTMENT_LIST_TABLE".
 */
public class appointmentListTableDao extends AbstractDao<appointmentListTable, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "APPOINTMENT_LIST_TABLE";

    /**
     * Properties of entity appointmentListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property; its column is "_id" while the others use upper-case field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property AppointmentDate = new Property(2, java.util.Date.class, "appointmentDate", false, "APPOINTMENT_DATE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }


    public appointmentListTableDao(DaoConfig config) {
        super(config);
    }
    
    public appointmentListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The "IF NOT EXISTS " prefix, chosen by ifNotExists, turns creating an existing table
        // into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means SQLite never hands out an "_id" that a deleted row once had.
        db.execSQL("CREATE TABLE " + constraint + "\"APPOINTMENT_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"APPOINTMENT_DATE\" INTEGER," + // 2: appointmentDate
                "\"REMARK\" TEXT);"); // 3: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS", a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPOINTMENT_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, appointmentListTable entity) {
        // Clearing first makes each null field skipped below bind as NULL, rather than an earlier
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so an insert receives a fresh id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            // Example: an appointment 86,400,000 ms after the epoch binds as 86400000 at parameter
            // 3 and reads back as an equal Date.
            stmt.bindLong(3, appointmentDate.getTime());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for Android's SQLiteStatement. Keep
     * the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, appointmentListTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            stmt.bindLong(3, appointmentDate.getTime());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public appointmentListTable readEntity(Cursor cursor, int offset) {
        // Column k is read at offset+k, so with offset 2, appointmentDate comes from column 4 and
        // remark from column 5.
        appointmentListTable entity = new appointmentListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // appointmentDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, appointmentListTable entity, int offset) {
        // Refreshes an existing object in place; a NULL column sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Creates a new Date from the stored milliseconds.
        entity.setAppointmentDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(appointmentListTable entity, long rowId) {
        // Stores the id SQLite assigned, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(appointmentListTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(appointmentListTable entity) {
        // Dereferences entity, so it must not be null. false means no id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change entities after creation, as updateKeyAfterInsert does.
        return true;
    }
    
}
