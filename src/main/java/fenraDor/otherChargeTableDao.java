/*
 * Maps otherChargeTable objects to and from the OTHER_CHARGE_TABLE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema, and the two
 * bindValues overloads write fields into statement parameters 1 to 6. readKey and the readEntity
 * methods read cursor columns from an offset back into fields, and updateKeyAfterInsert, getKey
 * and hasKey handle the id. The Properties ordinals, CREATE TABLE column order, bind positions and
 * cursor offsets must agree, so a column change touches all of them.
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
 * DAO for table "OTHER_CHARGE_TABLE".
 */
public class otherChargeTableDao extends AbstractDao<otherChargeTable, Long> {

    /**
     * The SQL strings below repeat this name as a literal, so a rename has to change both places.
     */
    public static final String TABLENAME = "OTHER_CHARGE_TABLE";

    /**
     * Properties of entity otherChargeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the zero-based column ordinal, used as the cursor offset,
         * and the bind index is that ordinal plus one. For example, Amount is ordinal 3, read at
         * offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property ChargeTypeId = new Property(2, String.class, "chargeTypeId", false, "CHARGE_TYPE_ID");
        public final static Property Amount = new Property(3, String.class, "amount", false, "AMOUNT");
        public final static Property IsQueued = new Property(4, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(5, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    /**
     * Both constructors hand everything to AbstractDao; this class keeps no instance state of its
     * own.
     */
    public otherChargeTableDao(DaoConfig config) {
        super(config);
    }
    
    public otherChargeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The flags get INTEGER columns and amount a TEXT column, so amounts stay the strings the
        // entity holds, with no numeric conversion here.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_CHARGE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CHARGE_TYPE_ID\" TEXT," + // 2: chargeTypeId
                "\"AMOUNT\" TEXT," + // 3: amount
                "\"IS_QUEUED\" INTEGER," + // 4: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 5: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_CHARGE_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the six fields into positional parameters 1 to 6, skipping nulls so those parameters
     * stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, otherChargeTable entity) {
        // Clearing comes first because a statement can be reused across entities. A skipped null
        // field must fall back to NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT primary key column
        // receives a fresh row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String chargeTypeId = entity.getChargeTypeId();
        if (chargeTypeId != null) {
            stmt.bindString(3, chargeTypeId);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(4, amount);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true binds 1 and false binds 0, while a null Boolean is left unbound and stays NULL.
            stmt.bindLong(5, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(6, isDelivered ? 1L: 0L);
        }
    }

    /**
     * This overload does the same bindings for the platform SQLiteStatement, so the two methods
     * must change in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, otherChargeTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String chargeTypeId = entity.getChargeTypeId();
        if (chargeTypeId != null) {
            stmt.bindString(3, chargeTypeId);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(4, amount);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(5, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(6, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, which is the first column of this entity's block at the given
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public otherChargeTable readEntity(Cursor cursor, int offset) {
        // Offsets are relative, so this works when the entity's columns do not start at cursor
        // column 0. Each NULL column becomes a null field, and a flag column is true for any
        // non-zero value.
        otherChargeTable entity = new otherChargeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chargeTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // amount
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isQueued
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, otherChargeTable entity, int offset) {
        // Refills an existing entity in place with the same offset rules, overwriting all six
        // fields, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChargeTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort(...) != 0 maps any non-zero stored value to true. For example, 1 reads true and
        // 0 reads false.
        entity.setIsQueued(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(otherChargeTable entity, long rowId) {
        // Stores the row id SQLite assigned into the entity, so hasKey then reports true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(otherChargeTable entity) {
        // Returns null both for a null entity and for an entity whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(otherChargeTable entity) {
        // Unlike getKey this dereferences entity, so the argument must not be null. A null id
        // reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing entity objects through the
        // three-argument readEntity.
        return true;
    }
    
}
