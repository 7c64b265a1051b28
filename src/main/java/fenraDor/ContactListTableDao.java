/*
 * Maps ContactListTable objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls the methods here. bindValues fills insert and update statements from an entity, readKey
 * and both readEntity forms turn cursor rows back into entities, and updateKeyAfterInsert copies
 * the generated row id into the entity. Four things share one column order: the Properties
 * ordinals, the CREATE TABLE text, the bind positions (ordinal plus one) and the cursor offsets. A
 * column that is added or moved must change all four together. Null fields are stored as SQL NULL
 * and read back as null.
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
 * DAO for table "CONTACT_LIST_TABLE".
 */
public class ContactListTableDao extends AbstractDao<ContactListTable, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as literal text.
     */
    public static final String TABLENAME = "CONTACT_LIST_TABLE";

    /**
     * Properties of entity ContactListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset. Only Id is
         * flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property CustomerCode = new Property(2, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property ContactNo = new Property(3, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property ContactNoType = new Property(4, String.class, "contactNoType", false, "CONTACT_NO_TYPE");
        public final static Property ContactPerson = new Property(5, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property IsSelected = new Property(6, Boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public ContactListTableDao(DaoConfig config) {
        super(config);
    }
    
    public ContactListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are no NOT NULL constraints, so every column accepts NULL. IS_SELECTED is INTEGER
        // because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CUSTOMER_CODE\" TEXT," + // 2: customerCode
                "\"CONTACT_NO\" TEXT," + // 3: contactNo
                "\"CONTACT_NO_TYPE\" TEXT," + // 4: contactNoType
                "\"CONTACT_PERSON\" TEXT," + // 5: contactPerson
                "\"IS_SELECTED\" INTEGER);"); // 6: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactListTable entity) {
        // Clearing first means a parameter left unbound for a null field is NULL, not a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column assigns a new key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(3, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(4, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(5, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            // Booleans are stored as 1 or 0: true binds 1L, and readEntity turns any nonzero value
            // back into true.
            stmt.bindLong(7, isSelected ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactListTable entity) {
        // Binds exactly as the DatabaseStatement overload above does, but for Android's own
        // statement type; the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(3, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(4, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(5, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(7, isSelected ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is at offset
        // + 0; with offset 3, column 3 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactListTable readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-field constructor, whose argument order must follow
        // the column ordinals. A NULL column yields null, not 0 or false.
        ContactListTable entity = new ContactListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactNoType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactPerson
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactListTable entity, int offset) {
        // Refills an existing entity in place from the same columns, for callers that reuse the
        // object instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactNoType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactPerson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Compares the stored number with zero, so a stored 1 gives true and a stored 0 gives
        // false.
        entity.setIsSelected(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactListTable entity, long rowId) {
        // Receives the row id SQLite produced after an insert, for example 42, and sets the
        // entity's id to 42 so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactListTable entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContactListTable entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the base class that entities of this type may be updated and refreshed from
        // the database.
        return true;
    }
    
}
