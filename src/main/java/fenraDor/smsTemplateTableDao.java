/*
 * Maps smsTemplateTable objects to the three-column SMS_TEMPLATE_TABLE for greenDAO's AbstractDao,
 * following the same layout rule in every method: Properties ordinal N is cursor column offset+N
 * and bind parameter N+1. Inserts bind the entity, let SQLite pick the key when id is null, then
 * store that key through updateKeyAfterInsert; loads rebuild objects from cursor rows. Null fields
 * are skipped when binding and read back as null.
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
 * DAO for table "SMS_TEMPLATE_TABLE".
 */
public class smsTemplateTableDao extends AbstractDao<smsTemplateTable, Long> {

    public static final String TABLENAME = "SMS_TEMPLATE_TABLE";

    /**
     * Properties of entity smsTemplateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * SmsText at ordinal 2 is read from offset+2 and bound at parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SmsId = new Property(1, String.class, "smsId", false, "SMS_ID");
        public final static Property SmsText = new Property(2, String.class, "smsText", false, "SMS_TEXT");
    }


    public smsTemplateTableDao(DaoConfig config) {
        super(config);
    }
    
    public smsTemplateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no UNIQUE constraint on SMS_ID, so several rows can share one; _id
        // AUTOINCREMENT values are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_TEMPLATE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SMS_ID\" TEXT," + // 1: smsId
                "\"SMS_TEXT\" TEXT);"); // 2: smsText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_TEMPLATE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, smsTemplateTable entity) {
        // Clears values left from an earlier entity on a reused statement, so a null smsText is
        // stored as NULL rather than the previous text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String smsId = entity.getSmsId();
        if (smsId != null) {
            stmt.bindString(2, smsId);
        }
 
        String smsText = entity.getSmsText();
        if (smsText != null) {
            stmt.bindString(3, smsText);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload above in parameter numbering.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, smsTemplateTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String smsId = entity.getSmsId();
        if (smsId != null) {
            stmt.bindString(2, smsId);
        }
 
        String smsText = entity.getSmsText();
        if (smsText != null) {
            stmt.bindString(3, smsText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public smsTemplateTable readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are _id, SMS_ID and SMS_TEXT in that order; a nonzero offset
        // shifts all three together.
        smsTemplateTable entity = new smsTemplateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // smsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // smsText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, smsTemplateTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSmsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmsText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(smsTemplateTable entity, long rowId) {
        // After insert the entity carries its new row id, so inserting the same object again binds
        // that id rather than leaving it for SQLite to choose.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(smsTemplateTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(smsTemplateTable entity) {
        // Needs a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
