/*
 * Maps userHierarchyTable objects to the USER_HIERARCHY_TABLE SQLite table for greenDAO's
 * AbstractDao. Ten columns are listed in the same order in Properties, createTable, both
 * bindValues overloads and both readEntity methods, with ordinal N read from cursor offset+N and
 * bound at parameter N+1. On insert AbstractDao binds the entity and hands the new row id to
 * updateKeyAfterInsert, which stores it on the object; loading turns each cursor row into an
 * object or refreshes an existing one. Null fields are left unbound and so stored as NULL.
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
 * DAO for table "USER_HIERARCHY_TABLE".
 */
public class userHierarchyTableDao extends AbstractDao<userHierarchyTable, Long> {

    /**
     * Must match the quoted name in createTable and dropTable, which do not use this constant.
     */
    public static final String TABLENAME = "USER_HIERARCHY_TABLE";

    /**
     * Properties of entity userHierarchyTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to _id rather than an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CompanyCd = new Property(2, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property LoginId = new Property(3, String.class, "loginId", false, "LOGIN_ID");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MobileNumber = new Property(5, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property UserType = new Property(6, String.class, "userType", false, "USER_TYPE");
        public final static Property OrgId = new Property(7, String.class, "orgId", false, "ORG_ID");
        public final static Property UserRole = new Property(8, String.class, "userRole", false, "USER_ROLE");
        /**
         * UserHierarchyType, ordinal 9, is the last column: offset+9 in readEntity and parameter
         * 10 in bindValues. Adding a column means appending ordinal 10 here and in every other
         * mapping method.
         */
        public final static Property UserHierarchyType = new Property(9, String.class, "userHierarchyType", false, "USER_HIERARCHY_TYPE");
    }


    public userHierarchyTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession on to AbstractDao.
     */
    public userHierarchyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call into a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are no constraints beyond the primary key, so duplicate USER_ID or LOGIN_ID values
        // are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_HIERARCHY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COMPANY_CD\" TEXT," + // 2: companyCd
                "\"LOGIN_ID\" TEXT," + // 3: loginId
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"MOBILE_NUMBER\" TEXT," + // 5: mobileNumber
                "\"USER_TYPE\" TEXT," + // 6: userType
                "\"ORG_ID\" TEXT," + // 7: orgId
                "\"USER_ROLE\" TEXT," + // 8: userRole
                "\"USER_HIERARCHY_TYPE\" TEXT);"); // 9: userHierarchyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every row in it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_HIERARCHY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, userHierarchyTable entity) {
        // Reset first because only non-null fields are bound; without it, a null mobileNumber on a
        // reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL on insert lets the AUTOINCREMENT key pick the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // userId is ordinal 1 and binds at parameter 2; each following field keeps the same
        // plus-one shift up to userHierarchyType at 10.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(3, companyCd);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(4, loginId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(6, mobileNumber);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(7, userType);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(9, userRole);
        }
 
        String userHierarchyType = entity.getUserHierarchyType();
        if (userHierarchyType != null) {
            stmt.bindString(10, userHierarchyType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, userHierarchyTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(3, companyCd);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(4, loginId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(6, mobileNumber);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(7, userType);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(9, userRole);
        }
 
        String userHierarchyType = entity.getUserHierarchyType();
        if (userHierarchyType != null) {
            stmt.bindString(10, userHierarchyType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset+0, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public userHierarchyTable readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, userId comes from column 5 and userRole from column 12; each
        // column is tested with isNull so NULL stays null.
        userHierarchyTable entity = new userHierarchyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyCd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobileNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userRole
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userHierarchyType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, userHierarchyTable entity, int offset) {
        // Overwrites all ten fields of an existing object, including id, so fields whose columns
        // are NULL become null rather than keeping old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyCd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobileNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserRole(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserHierarchyType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(userHierarchyTable entity, long rowId) {
        // After an insert with a null id where SQLite assigns, say, row 15, the object reports id
        // 15, which later update and delete calls rely on to find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(userHierarchyTable entity) {
        // A null entity and an entity that has not been inserted both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(userHierarchyTable entity) {
        // Requires a non-null entity; returns false only when the id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao the entity can be changed in place, which the setters and the
        // three-argument readEntity provide.
        return true;
    }
    
}
