/*
 * Maps BulletinNewsTable objects to and from the BULLETIN_NEWS_TABLE SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals, createTable column positions, bind indices
 * minus one and cursor offsets all agree for the five columns. The only conversion is expiryDate,
 * which is written as its millisecond time in an INTEGER column and rebuilt as a new Date on read.
 * updateKeyAfterInsert stores the generated row id back into the entity.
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
 * DAO for table "BULLETIN_NEWS_TABLE".
 */
public class BulletinNewsTableDao extends AbstractDao<BulletinNewsTable, Long> {

    public static final String TABLENAME = "BULLETIN_NEWS_TABLE";

    /**
     * Properties of entity BulletinNewsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property AppCompanyCode = new Property(2, String.class, "appCompanyCode", false, "APP_COMPANY_CODE");
        public final static Property AppCompanyName = new Property(3, String.class, "appCompanyName", false, "APP_COMPANY_NAME");
        /**
         * Declared as java.util.Date, but the column behind it holds millisecond values in an
         * INTEGER column.
         */
        public final static Property ExpiryDate = new Property(4, java.util.Date.class, "expiryDate", false, "EXPIRY_DATE");
    }


    public BulletinNewsTableDao(DaoConfig config) {
        super(config);
    }
    
    public BulletinNewsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EXPIRY_DATE is INTEGER because the bind step stores Date.getTime(); the other non-key
        // columns are TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BULLETIN_NEWS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE\" TEXT," + // 1: message
                "\"APP_COMPANY_CODE\" TEXT," + // 2: appCompanyCode
                "\"APP_COMPANY_NAME\" TEXT," + // 3: appCompanyName
                "\"EXPIRY_DATE\" INTEGER);"); // 4: expiryDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BULLETIN_NEWS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BulletinNewsTable entity) {
        // Clearing first leaves every unbound parameter NULL. Null fields are therefore written as
        // NULL, including a null id, which lets SQLite assign a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        java.util.Date expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            // The Date becomes epoch milliseconds: a Date whose getTime() is 1500 is stored as
            // 1500, and reading it back gives an equal Date.
            stmt.bindLong(5, expiryDate.getTime());
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for SQLiteStatement; any change to one must be made
     * to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BulletinNewsTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        java.util.Date expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindLong(5, expiryDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset itself; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BulletinNewsTable readEntity(Cursor cursor, int offset) {
        // Column offset+4 is read as a long and wrapped in a new Date, reversing the bind step. A
        // NULL there gives a null expiryDate, not a Date at time 0.
        BulletinNewsTable entity = new BulletinNewsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appCompanyCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appCompanyName
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // expiryDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BulletinNewsTable entity, int offset) {
        // Refills the given entity in place, overwriting all five fields; NULL columns set the
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppCompanyCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpiryDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BulletinNewsTable entity, long rowId) {
        // Copies the inserted row's id into the entity so later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BulletinNewsTable entity) {
        // Returns null for a null entity; otherwise returns the entity's id, which is still null
        // before insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BulletinNewsTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows for this entity type.
        return true;
    }
    
}
