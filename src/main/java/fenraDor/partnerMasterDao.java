/*
 * Maps partnerMaster objects to the PARTNER_MASTER SQLite table for greenDAO's AbstractDao, with a
 * Long key. Seven columns appear, in the same order each time, in Properties, in CREATE TABLE, in
 * the bind indexes and in the cursor reads. Changing a column means editing all four. Writes pass
 * getters into a bound statement; reads pass cursor values into the constructor or setters, and
 * the row id from an insert is copied back into the entity.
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
 * DAO for table "PARTNER_MASTER".
 */
public class partnerMasterDao extends AbstractDao<partnerMaster, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PARTNER_MASTER";

    /**
     * Properties of entity partnerMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions used throughout this class; only Id is the
         * primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property DealerId = new Property(2, String.class, "dealerId", false, "DEALER_ID");
        public final static Property DealerName = new Property(3, String.class, "dealerName", false, "DEALER_NAME");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property Pincode = new Property(6, String.class, "pincode", false, "PINCODE");
    }


    public partnerMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to AbstractDao, unlike the config-only constructor.
     */
    public partnerMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS so an existing table is left alone. False makes SQLite fail when
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PARTNER_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"DEALER_ID\" TEXT," + // 2: dealerId
                "\"DEALER_NAME\" TEXT," + // 3: dealerName
                "\"CITY\" TEXT," + // 4: city
                "\"STATE\" TEXT," + // 5: state
                "\"PINCODE\" TEXT);"); // 6: pincode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTNER_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, partnerMaster entity) {
        // Clears bindings left from an earlier use of the same statement, so a null city or
        // pincode is written as NULL and not as the last partner's value.
        stmt.clearBindings();
 
        // Parameters start at 1, so each field binds at ordinal + 1: dealerId at 3 and pincode at
        // 7. A null id is not bound and SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String dealerId = entity.getDealerId();
        if (dealerId != null) {
            stmt.bindString(3, dealerId);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(4, dealerName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(7, pincode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, partnerMaster entity) {
        // Same steps as the DatabaseStatement overload for an Android SQLiteStatement. Keep both
        // in step with the columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String dealerId = entity.getDealerId();
        if (dealerId != null) {
            stmt.bindString(3, dealerId);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(4, dealerName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(7, pincode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partnerMaster readEntity(Cursor cursor, int offset) {
        // Field i is read from cursor column offset + i, so with offset 2 dealerName is column 5
        // and pincode column 8. NULL columns become null fields.
        partnerMaster entity = new partnerMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dealerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dealerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pincode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partnerMaster entity, int offset) {
        // Overwrites all seven fields of an existing object by the same offset rule, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDealerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDealerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPincode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partnerMaster entity, long rowId) {
        // Stores the inserted row's id so getKey and hasKey report it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partnerMaster entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partnerMaster entity) {
        // Needs a non-null entity, unlike getKey; it is true once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows AbstractDao's update operations for partnerMaster.
        return true;
    }
    
}
