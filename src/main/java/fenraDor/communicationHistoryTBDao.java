/*
 * Maps communicationHistoryTB entities to and from the SQLite table COMMUNICATION_HISTORY_TB
 * through greenDAO's AbstractDao, keyed by a Date. createTable and dropTable manage the schema.
 * The bindValues overloads write the fields in the column order given by the Properties ordinals,
 * and readKey and the readEntity overloads read them back in that order. Dates are stored as epoch
 * milliseconds via Date.getTime and rebuilt with new Date(long), and booleans are stored as 0/1
 * integers. The key is CALL_DATE_TIME, the sixth column (ordinal 5), so every key read uses offset
 * + 5 and not offset + 0.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMMUNICATION_HISTORY_TB".
*/
public class communicationHistoryTBDao extends AbstractDao<communicationHistoryTB, Date> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "COMMUNICATION_HISTORY_TB";

    /**
     * Properties of entity communicationHistoryTB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here callId is an ordinary nullable column and not the key. Nothing in the schema makes
         * it unique, so several rows can share one callId.
         */
        public final static Property CallId = new Property(0, String.class, "callId", false, "CALL_ID");
        public final static Property CustomerCode = new Property(1, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property ContactNo = new Property(2, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property ContactNoType = new Property(3, String.class, "contactNoType", false, "CONTACT_NO_TYPE");
        public final static Property ContactPerson = new Property(4, String.class, "contactPerson", false, "CONTACT_PERSON");
        /**
         * The primary key is CallDateTime at ordinal 5: bindValues binds it at index 6 and readKey
         * reads cursor column offset + 5. Because the key must be unique, two records with the
         * same millisecond timestamp cannot both be stored.
         */
        public final static Property CallDateTime = new Property(5, Date.class, "callDateTime", true, "CALL_DATE_TIME");
        public final static Property IsCall = new Property(6, Boolean.class, "isCall", false, "IS_CALL");
        public final static Property PurposeCode = new Property(7, String.class, "purposeCode", false, "PURPOSE_CODE");
        public final static Property ResponseCode = new Property(8, String.class, "responseCode", false, "RESPONSE_CODE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        /**
         * A second Date column, converted to milliseconds the same way as the key but nullable and
         * not unique.
         */
        public final static Property AppointmentDate = new Property(10, Date.class, "appointmentDate", false, "APPOINTMENT_DATE");
    }


    public communicationHistoryTBDao(DaoConfig config) {
        super(config);
    }
    
    public communicationHistoryTBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid, so CALL_DATE_TIME
        // holds the row's unique integer id, here the millisecond value bound by bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNICATION_HISTORY_TB\" (" +
                "\"CALL_ID\" TEXT," + // 0: callId
                "\"CUSTOMER_CODE\" TEXT," + // 1: customerCode
                "\"CONTACT_NO\" TEXT," + // 2: contactNo
                "\"CONTACT_NO_TYPE\" TEXT," + // 3: contactNoType
                "\"CONTACT_PERSON\" TEXT," + // 4: contactPerson
                "\"CALL_DATE_TIME\" INTEGER PRIMARY KEY ," + // 5: callDateTime
                "\"IS_CALL\" INTEGER," + // 6: isCall
                "\"PURPOSE_CODE\" TEXT," + // 7: purposeCode
                "\"RESPONSE_CODE\" TEXT," + // 8: responseCode
                "\"REMARK\" TEXT," + // 9: remark
                "\"APPOINTMENT_DATE\" INTEGER);"); // 10: appointmentDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNICATION_HISTORY_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, communicationHistoryTB entity) {
        // Clearing first means any field that is null below, and so never bound, goes in as NULL
        // and not as a value left on the statement from an earlier binding.
        stmt.clearBindings();
 
        // Bind positions start at 1 and follow the createTable column order, so callId is 1 and
        // appointmentDate is 11.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(3, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(4, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
 
        Date callDateTime = entity.getCallDateTime();
        if (callDateTime != null) {
            // A Date is stored as milliseconds since the epoch. For example, a Date whose
            // getTime() is 1500 binds 1500 at index 6, and readEntity rebuilds it as new
            // Date(1500).
            stmt.bindLong(6, callDateTime.getTime());
        }
 
        Boolean isCall = entity.getIsCall();
        if (isCall != null) {
            // Written as 1 for true and 0 for false. A null Boolean leaves the slot unbound, so it
            // is read back as null.
            stmt.bindLong(7, isCall ? 1L: 0L);
        }
 
        String purposeCode = entity.getPurposeCode();
        if (purposeCode != null) {
            stmt.bindString(8, purposeCode);
        }
 
        String responseCode = entity.getResponseCode();
        if (responseCode != null) {
            stmt.bindString(9, responseCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            // Uses the same millisecond conversion as callDateTime; a null appointment leaves the
            // column NULL.
            stmt.bindLong(11, appointmentDate.getTime());
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement. Both overloads must stay identical, or the row written would depend on
     * which statement type was used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, communicationHistoryTB entity) {
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(3, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(4, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
 
        Date callDateTime = entity.getCallDateTime();
        if (callDateTime != null) {
            stmt.bindLong(6, callDateTime.getTime());
        }
 
        Boolean isCall = entity.getIsCall();
        if (isCall != null) {
            stmt.bindLong(7, isCall ? 1L: 0L);
        }
 
        String purposeCode = entity.getPurposeCode();
        if (purposeCode != null) {
            stmt.bindString(8, purposeCode);
        }
 
        String responseCode = entity.getResponseCode();
        if (responseCode != null) {
            stmt.bindString(9, responseCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            stmt.bindLong(11, appointmentDate.getTime());
        }
    }

    @Override
    public Date readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 5, the sixth column of this entity's block in the cursor,
        // and turns the stored milliseconds back into a Date.
        return cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5));
    }    

    /** @inheritdoc */
    @Override
    public communicationHistoryTB readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so SQL NULL becomes Java null and
        // not an epoch-zero Date or false. A nonzero isCall value gives true.
        communicationHistoryTB entity = new communicationHistoryTB(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactNoType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactPerson
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // callDateTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isCall
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // purposeCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // responseCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // appointmentDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, communicationHistoryTB entity, int offset) {
        // Refills an existing object in place with the same conversions as the constructing
        // overload, overwriting every field, the callDateTime key included.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactNoType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallDateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setIsCall(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setPurposeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResponseCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppointmentDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Date updateKeyAfterInsert(communicationHistoryTB entity, long rowId) {
        // Returns the entity's own callDateTime and ignores rowId. When callDateTime was set, the
        // two agree, because the key column is the rowid.
        return entity.getCallDateTime();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(communicationHistoryTB entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getCallDateTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(communicationHistoryTB entity) {
        // True once callDateTime is set, meaning the entity can be found by its key.
        return entity.getCallDateTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; entities of this type have setters, which the in-place readEntity overload
        // relies on.
        return true;
    }
    
}
