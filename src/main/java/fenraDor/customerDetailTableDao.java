/*
 * Stores customerDetailTable objects in the CUSTOMER_DETAIL_TABLE SQLite table through greenDAO's
 * AbstractDao, with the String callId as primary key and every other field in a TEXT column.
 * createTable and dropTable manage the schema. bindValues copies an entity's getters into
 * statement parameters for writes, and readKey and the two readEntity methods copy cursor columns
 * back for reads. Position links them all: for N from 0 to 19, property ordinal N is column N of
 * the CREATE statement, parameter N+1 in bindValues and cursor column offset+N in the readers. All
 * twenty values are Strings, so nothing is converted in either direction, and null maps to SQL
 * NULL and back.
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
 * DAO for table "CUSTOMER_DETAIL_TABLE".
 */
public class customerDetailTableDao extends AbstractDao<customerDetailTable, String> {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so all three must change
     * together.
     */
    public static final String TABLENAME = "CUSTOMER_DETAIL_TABLE";

    /**
     * Properties of entity customerDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * CallId is the only property flagged true as primary key. This sets the DAO's key type to
         * String and makes CALL_ID a TEXT PRIMARY KEY NOT NULL column.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property CustomerName = new Property(1, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property EmailId = new Property(2, String.class, "emailId", false, "EMAIL_ID");
        public final static Property CustomerType = new Property(3, String.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property CustomerPriority = new Property(4, String.class, "customerPriority", false, "CUSTOMER_PRIORITY");
        public final static Property ContactPerson = new Property(5, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property State = new Property(6, String.class, "state", false, "STATE");
        public final static Property Area = new Property(7, String.class, "area", false, "AREA");
        /**
         * Latitude and Longitude are String properties in TEXT columns, so queries on them compare
         * and sort as text, not numbers; for example '10.5' sorts before '9.5' because '1'
         * precedes '9'.
         */
        public final static Property Latitude = new Property(8, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(9, String.class, "longitude", false, "LONGITUDE");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property CallerType = new Property(11, String.class, "callerType", false, "CALLER_TYPE");
        public final static Property CustomerRemark = new Property(12, String.class, "customerRemark", false, "CUSTOMER_REMARK");
        public final static Property Pincode = new Property(13, String.class, "pincode", false, "PINCODE");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Landmark = new Property(15, String.class, "landmark", false, "LANDMARK");
        public final static Property CustomerRegisteredNumber = new Property(16, String.class, "customerRegisteredNumber", false, "CUSTOMER_REGISTERED_NUMBER");
        public final static Property CustomerCode = new Property(17, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property AlternatePhoneNumber = new Property(18, String.class, "alternatePhoneNumber", false, "ALTERNATE_PHONE_NUMBER");
        /**
         * Ordinal 19 is the last. A new property would take ordinal 20 and must also become column
         * 20 in createTable, parameter 21 in both bindValues methods and cursor column offset+20
         * in both readEntity methods.
         */
        public final static Property StateCode = new Property(19, String.class, "stateCode", false, "STATE_CODE");
    }


    public customerDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only hand their arguments to AbstractDao; this one also passes the
     * session.
     */
    public customerDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefixes IF NOT EXISTS only when asked, so a repeat call on an existing table is a no-op
        // rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions every other method relies on. Only CALL_ID is NOT
        // NULL, so an entity may leave any of the other nineteen fields null.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_DETAIL_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"CUSTOMER_NAME\" TEXT," + // 1: customerName
                "\"EMAIL_ID\" TEXT," + // 2: emailId
                "\"CUSTOMER_TYPE\" TEXT," + // 3: customerType
                "\"CUSTOMER_PRIORITY\" TEXT," + // 4: customerPriority
                "\"CONTACT_PERSON\" TEXT," + // 5: contactPerson
                "\"STATE\" TEXT," + // 6: state
                "\"AREA\" TEXT," + // 7: area
                "\"LATITUDE\" TEXT," + // 8: latitude
                "\"LONGITUDE\" TEXT," + // 9: longitude
                "\"CITY\" TEXT," + // 10: city
                "\"CALLER_TYPE\" TEXT," + // 11: callerType
                "\"CUSTOMER_REMARK\" TEXT," + // 12: customerRemark
                "\"PINCODE\" TEXT," + // 13: pincode
                "\"ADDRESS\" TEXT," + // 14: address
                "\"LANDMARK\" TEXT," + // 15: landmark
                "\"CUSTOMER_REGISTERED_NUMBER\" TEXT," + // 16: customerRegisteredNumber
                "\"CUSTOMER_CODE\" TEXT," + // 17: customerCode
                "\"ALTERNATE_PHONE_NUMBER\" TEXT," + // 18: alternatePhoneNumber
                "\"STATE_CODE\" TEXT);"); // 19: stateCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_DETAIL_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, customerDetailTable entity) {
        // Clearing first matters because the statement is reused. A field that is null on this
        // entity is skipped below, and without the clear it would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null callId is skipped like any other null, leaving parameter 1 NULL, which the NOT
        // NULL primary key then rejects on insert.
        String callId = entity.getCallId();
        if (callId != null) {
            // Parameter indices start at 1, so ordinal 0 binds at index 1.
            stmt.bindString(1, callId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(2, customerName);
        }
 
        // Null and empty differ: an empty emailId binds '' and reads back as '', while a null one
        // stays unbound and reads back as null. The same holds for every column.
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(3, emailId);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(4, customerType);
        }
 
        String customerPriority = entity.getCustomerPriority();
        if (customerPriority != null) {
            stmt.bindString(5, customerPriority);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(7, state);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(8, area);
        }
 
        // Coordinates are bound as the strings held, with no numeric conversion.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(10, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(12, callerType);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(13, customerRemark);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(14, pincode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(16, landmark);
        }
 
        String customerRegisteredNumber = entity.getCustomerRegisteredNumber();
        if (customerRegisteredNumber != null) {
            stmt.bindString(17, customerRegisteredNumber);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(18, customerCode);
        }
 
        String alternatePhoneNumber = entity.getAlternatePhoneNumber();
        if (alternatePhoneNumber != null) {
            stmt.bindString(19, alternatePhoneNumber);
        }
 
        String stateCode = entity.getStateCode();
        if (stateCode != null) {
            // stateCode, ordinal 19, is the last parameter, at index 20.
            stmt.bindString(20, stateCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, customerDetailTable entity) {
        // Binds the same values as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement. Both overloads must bind the same fields at the same indices, or rows
        // written through one path would read back shifted.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(2, customerName);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(3, emailId);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(4, customerType);
        }
 
        String customerPriority = entity.getCustomerPriority();
        if (customerPriority != null) {
            stmt.bindString(5, customerPriority);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(7, state);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(8, area);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(10, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(12, callerType);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(13, customerRemark);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(14, pincode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(16, landmark);
        }
 
        String customerRegisteredNumber = entity.getCustomerRegisteredNumber();
        if (customerRegisteredNumber != null) {
            stmt.bindString(17, customerRegisteredNumber);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(18, customerCode);
        }
 
        String alternatePhoneNumber = entity.getAlternatePhoneNumber();
        if (alternatePhoneNumber != null) {
            stmt.bindString(19, alternatePhoneNumber);
        }
 
        String stateCode = entity.getStateCode();
        if (stateCode != null) {
            stmt.bindString(20, stateCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only CALL_ID at offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public customerDetailTable readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor: normally 0, but larger
        // when the row also carries other columns first. With offset 5, callId comes from column 5
        // and stateCode from column 24, and the values go to the constructor positionally in
        // column order.
        customerDetailTable entity = new customerDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emailId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerPriority
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactPerson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // state
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // area
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // longitude
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // callerType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // customerRemark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pincode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // landmark
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // customerRegisteredNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // customerCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // alternatePhoneNumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // stateCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, customerDetailTable entity, int offset) {
        // Fills an existing instance in place, writing all twenty fields, so values from a
        // previous row are replaced, nulls included.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmailId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerPriority(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactPerson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCallerType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomerRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPincode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLandmark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCustomerRegisteredNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCustomerCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAlternatePhoneNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStateCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final String updateKeyAfterInsert(customerDetailTable entity, long rowId) {
        // Returns the callId already set on the entity rather than the SQLite rowId from the
        // insert, since the table is keyed by that text column.
        return entity.getCallId();
    }
    
    @Override
    public String getKey(customerDetailTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(customerDetailTable entity) {
        // Only null counts as missing; an empty callId is still a key.
        return entity.getCallId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this entity can be changed after
        // construction, which the setter-based readEntity above depends on.
        return true;
    }
    
}
