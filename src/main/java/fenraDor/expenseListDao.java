/*
 * Maps expenseList entities to and from the EXPENSE_LIST SQLite table for greenDAO's AbstractDao.
 * It binds each non-null field into the statement slot one past its Properties ordinal and reads
 * columns back by cursor offset. It keeps no session, and expenseList has no session setter, so
 * loaded expense rows carry no link back to the DAO. It also serves the to-many relation of
 * dayExpanseTable: _queryDayExpanseTable_ExpenseList builds one cached query on EXPENSE_DATE the
 * first time it runs, then reuses it with a fresh parameter on every later call.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "EXPENSE_LIST".
 */
public class expenseListDao extends AbstractDao<expenseList, Long> {

    public static final String TABLENAME = "EXPENSE_LIST";

    /**
     * Properties of entity expenseList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match column positions in createTable and readEntity, and bindValues uses the
         * ordinal plus one. ExpenseDate is the column the day-expense relation query filters on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExpenseDate = new Property(1, Long.class, "expenseDate", false, "EXPENSE_DATE");
        public final static Property ExpListType = new Property(2, String.class, "expListType", false, "EXP_LIST_TYPE");
        public final static Property ExpenseType = new Property(3, String.class, "expenseType", false, "EXPENSE_TYPE");
        public final static Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Built lazily under this DAO's lock by _queryDayExpanseTable_ExpenseList and kept for the
     * DAO's lifetime.
     */
    private Query<expenseList> dayExpanseTable_ExpenseListQuery;

    public expenseListDao(DaoConfig config) {
        super(config);
    }
    
    public expenseListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT primary key; EXPENSE_DATE is an INTEGER so it can equal a day
        // row's DATE, while AMOUNT is TEXT like the entity's String field.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXPENSE_DATE\" INTEGER," + // 1: expenseDate
                "\"EXP_LIST_TYPE\" TEXT," + // 2: expListType
                "\"EXPENSE_TYPE\" TEXT," + // 3: expenseType
                "\"AMOUNT\" TEXT," + // 4: amount
                "\"DESCRIPTION\" TEXT);"); // 5: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, expenseList entity) {
        // Clears the previous entity's bindings so a null field stays NULL rather than reusing an
        // old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id lets SQLite assign the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long expenseDate = entity.getExpenseDate();
        if (expenseDate != null) {
            stmt.bindLong(2, expenseDate);
        }
 
        String expListType = entity.getExpListType();
        if (expListType != null) {
            stmt.bindString(3, expListType);
        }
 
        String expenseType = entity.getExpenseType();
        if (expenseType != null) {
            stmt.bindString(4, expenseType);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, expenseList entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind
        // the same slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long expenseDate = entity.getExpenseDate();
        if (expenseDate != null) {
            stmt.bindLong(2, expenseDate);
        }
 
        String expListType = entity.getExpListType();
        if (expListType != null) {
            stmt.bindString(3, expListType);
        }
 
        String expenseType = entity.getExpenseType();
        if (expenseType != null) {
            stmt.bindString(4, expenseType);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public expenseList readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 0, description comes from column 5.
        // SQL NULL becomes Java null.
        expenseList entity = new expenseList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // expenseDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expListType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expenseType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, expenseList entity, int offset) {
        // Overwrites all six fields of the existing instance, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpenseDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExpListType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpenseType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(expenseList entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(expenseList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(expenseList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "expenseList" to-many relationship of dayExpanseTable. */
    public List<expenseList> _queryDayExpanseTable_ExpenseList(Long expenseDate) {
        // The lock makes sure only one thread builds and stores the shared query; the condition's
        // actual value is set per call below.
        synchronized (this) {
            if (dayExpanseTable_ExpenseListQuery == null) {
                QueryBuilder<expenseList> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ExpenseDate.eq(null));
                dayExpanseTable_ExpenseListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here does not change the value another thread is about to run with.
        Query<expenseList> query = dayExpanseTable_ExpenseListQuery.forCurrentThread();
        // Parameter 0 is the EXPENSE_DATE condition; passing a day row's date of 5, for example,
        // lists every expense row whose EXPENSE_DATE is 5.
        query.setParameter(0, expenseDate);
        return query.list();
    }

}
