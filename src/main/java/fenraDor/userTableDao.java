/*
 * Maps userTable objects to and from the SQLite table USER_TABLE for the greenDAO framework, which
 * calls these methods from its generic insert, update, load and query code. createTable and
 * dropTable issue the schema statements, the two bindValues overloads copy an entity's 35 fields
 * into a prepared statement, and the readEntity overloads copy a cursor row back into a new or
 * existing entity. All of these rely on one shared column order, id first and lastGraphTime last,
 * which the Properties ordinals also follow. After an insert the framework hands back the
 * generated row id through updateKeyAfterInsert so the in-memory entity gains its key.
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
 * DAO for table "USER_TABLE".
 */
public class userTableDao extends AbstractDao<userTable, Long> {

    /**
     * Table name used by callers and the framework to address this table; it must stay equal to
     * the quoted name in createTable, dropTable and the column definitions, or the SQL and the
     * generated statements would target different tables.
     */
    public static final String TABLENAME = "USER_TABLE";

    /**
     * Builds a DAO with no session attached; the DaoConfig passed in carries the table metadata
     * and database handle the base class uses to build its statements.
     */
    public userTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also ties this DAO to a DaoSession so the base
     * class can work with the session's entity handling.
     */
    public userTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing schema is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the positions every other method uses: column 0 is _id, column
        // 34 is LAST_GRAPH_TIME. Dates and Booleans have no SQLite type of their own, so
        // LAST_SYN_TIME and the three flag columns are INTEGER, holding epoch milliseconds and 0
        // or 1. AUTOINCREMENT makes SQLite assign a fresh, never-reused _id whenever the inserted
        // id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_ID\" TEXT," + // 2: userId
                "\"LAST_SYN_TIME\" INTEGER," + // 3: lastSynTime
                "\"USER_TYPE\" TEXT," + // 4: userType
                "\"USER_TYPE_DESCRIPTION\" TEXT," + // 5: userTypeDescription
                "\"USER_ROLE\" TEXT," + // 6: userRole
                "\"ORG_ID\" TEXT," + // 7: orgId
                "\"COMPANY_CD\" TEXT," + // 8: companyCd
                "\"COMPANY_NAME\" TEXT," + // 9: companyName
                "\"COMPANY_ID\" TEXT," + // 10: companyId
                "\"COMPANY_TYPE_DESCRIPTION\" TEXT," + // 11: companyTypeDescription
                "\"COMPANY_CITY\" TEXT," + // 12: companyCity
                "\"COMPANY_STATE\" TEXT," + // 13: companyState
                "\"COMPANY_STATE_NAME\" TEXT," + // 14: companyStateName
                "\"IS_VALIDATE_SIM_NUMBER\" TEXT," + // 15: isValidateSimNumber
                "\"USER_CITY\" TEXT," + // 16: userCity
                "\"USER_CITY_NAME\" TEXT," + // 17: userCityName
                "\"USER_STATE\" TEXT," + // 18: userState
                "\"USER_STATE_NAME\" TEXT," + // 19: userStateName
                "\"MOBILE_NUMBER\" TEXT," + // 20: mobileNumber
                "\"LANGUAGE_ID\" TEXT," + // 21: languageId
                "\"LOGIN_ID\" TEXT," + // 22: loginId
                "\"PASSWORD\" TEXT," + // 23: password
                "\"AUTH_TOKEN\" TEXT," + // 24: authToken
                "\"PUSH_TOKEN\" TEXT," + // 25: pushToken
                "\"BASE_URL\" TEXT," + // 26: baseUrl
                "\"IS_MASTER_DATA_LOADED\" INTEGER," + // 27: isMasterDataLoaded
                "\"DEVICE_TOKEN\" TEXT," + // 28: deviceToken
                "\"IS_DEVICE_TOKEN_SEND\" INTEGER," + // 29: isDeviceTokenSend
                "\"IS_LOG_ON\" INTEGER," + // 30: isLogOn
                "\"FILTER_CALL\" TEXT," + // 31: filterCall
                "\"SORT_ORDER\" TEXT," + // 32: sortOrder
                "\"COMPANY_CODE\" TEXT," + // 33: companyCode
                "\"LAST_GRAPH_TIME\" TEXT);"); // 34: lastGraphTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement cannot fail on a missing table; with false, dropping a
        // table that is not there raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a framework statement with the entity's fields for insert or update. SQL parameters
     * are 1-based, so each field goes to its column index plus one: column 0 (_id) binds at 1,
     * column 34 (LAST_GRAPH_TIME) at 35.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, userTable entity) {
        // Clearing first matters because the statement object is reused between entities; a null
        // field is simply not bound, so without the clear it would keep the previous entity's
        // value instead of becoming SQL NULL.
        stmt.clearBindings();

        // Leaving id unbound when it is null inserts NULL into the INTEGER PRIMARY KEY column,
        // which lets SQLite generate the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        // Dates are stored as milliseconds since the epoch from getTime, for example a Date of
        // 1000 ms binds the long 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date lastSynTime = entity.getLastSynTime();
        if (lastSynTime != null) {
            stmt.bindLong(4, lastSynTime.getTime());
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }

        String userTypeDescription = entity.getUserTypeDescription();
        if (userTypeDescription != null) {
            stmt.bindString(6, userTypeDescription);
        }

        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(7, userRole);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }

        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(9, companyCd);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }

        String companyTypeDescription = entity.getCompanyTypeDescription();
        if (companyTypeDescription != null) {
            stmt.bindString(12, companyTypeDescription);
        }

        String companyCity = entity.getCompanyCity();
        if (companyCity != null) {
            stmt.bindString(13, companyCity);
        }

        String companyState = entity.getCompanyState();
        if (companyState != null) {
            stmt.bindString(14, companyState);
        }

        String companyStateName = entity.getCompanyStateName();
        if (companyStateName != null) {
            stmt.bindString(15, companyStateName);
        }

        String isValidateSimNumber = entity.getIsValidateSimNumber();
        if (isValidateSimNumber != null) {
            stmt.bindString(16, isValidateSimNumber);
        }

        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(17, userCity);
        }

        String userCityName = entity.getUserCityName();
        if (userCityName != null) {
            stmt.bindString(18, userCityName);
        }

        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(19, userState);
        }

        String userStateName = entity.getUserStateName();
        if (userStateName != null) {
            stmt.bindString(20, userStateName);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(21, mobileNumber);
        }

        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(22, languageId);
        }

        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(23, loginId);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(25, authToken);
        }

        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(26, pushToken);
        }

        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(27, baseUrl);
        }

        // Booleans are stored as integers: true binds 1, false binds 0, and a null Boolean leaves
        // the parameter NULL, so three states survive the round trip.
        Boolean isMasterDataLoaded = entity.getIsMasterDataLoaded();
        if (isMasterDataLoaded != null) {
            stmt.bindLong(28, isMasterDataLoaded ? 1L: 0L);
        }

        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(29, deviceToken);
        }

        Boolean isDeviceTokenSend = entity.getIsDeviceTokenSend();
        if (isDeviceTokenSend != null) {
            stmt.bindLong(30, isDeviceTokenSend ? 1L: 0L);
        }

        Boolean isLogOn = entity.getIsLogOn();
        if (isLogOn != null) {
            stmt.bindLong(31, isLogOn ? 1L: 0L);
        }

        String filterCall = entity.getFilterCall();
        if (filterCall != null) {
            stmt.bindString(32, filterCall);
        }

        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(33, sortOrder);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(34, companyCode);
        }

        // Last parameter, 35, matches the 35 columns of the CREATE TABLE statement; adding a
        // column means extending both bindValues overloads, both readEntity overloads, the schema
        // and Properties in the same order.
        String lastGraphTime = entity.getLastGraphTime();
        if (lastGraphTime != null) {
            stmt.bindString(35, lastGraphTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; both must bind identical indexes and conversions, since which one runs depends on
     * the statement type the framework holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, userTable entity) {
        // Cleared for the same reason as in the other overload: unbound parameters are how null
        // fields become NULL, so stale values from the previous entity must be removed first.
        stmt.clearBindings();

        // Null id stays unbound so the AUTOINCREMENT column receives NULL and SQLite picks the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        // Epoch milliseconds again, so rows written through either overload read back the same
        // Date.
        java.util.Date lastSynTime = entity.getLastSynTime();
        if (lastSynTime != null) {
            stmt.bindLong(4, lastSynTime.getTime());
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }

        String userTypeDescription = entity.getUserTypeDescription();
        if (userTypeDescription != null) {
            stmt.bindString(6, userTypeDescription);
        }

        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(7, userRole);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }

        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(9, companyCd);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }

        String companyTypeDescription = entity.getCompanyTypeDescription();
        if (companyTypeDescription != null) {
            stmt.bindString(12, companyTypeDescription);
        }

        String companyCity = entity.getCompanyCity();
        if (companyCity != null) {
            stmt.bindString(13, companyCity);
        }

        String companyState = entity.getCompanyState();
        if (companyState != null) {
            stmt.bindString(14, companyState);
        }

        String companyStateName = entity.getCompanyStateName();
        if (companyStateName != null) {
            stmt.bindString(15, companyStateName);
        }

        String isValidateSimNumber = entity.getIsValidateSimNumber();
        if (isValidateSimNumber != null) {
            stmt.bindString(16, isValidateSimNumber);
        }

        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(17, userCity);
        }

        String userCityName = entity.getUserCityName();
        if (userCityName != null) {
            stmt.bindString(18, userCityName);
        }

        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(19, userState);
        }

        String userStateName = entity.getUserStateName();
        if (userStateName != null) {
            stmt.bindString(20, userStateName);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(21, mobileNumber);
        }

        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(22, languageId);
        }

        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(23, loginId);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(25, authToken);
        }

        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(26, pushToken);
        }

        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(27, baseUrl);
        }

        // Written as 1 or 0; readEntity treats any nonzero stored value as true.
        Boolean isMasterDataLoaded = entity.getIsMasterDataLoaded();
        if (isMasterDataLoaded != null) {
            stmt.bindLong(28, isMasterDataLoaded ? 1L: 0L);
        }

        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(29, deviceToken);
        }

        Boolean isDeviceTokenSend = entity.getIsDeviceTokenSend();
        if (isDeviceTokenSend != null) {
            stmt.bindLong(30, isDeviceTokenSend ? 1L: 0L);
        }

        Boolean isLogOn = entity.getIsLogOn();
        if (isLogOn != null) {
            stmt.bindLong(31, isLogOn ? 1L: 0L);
        }

        String filterCall = entity.getFilterCall();
        if (filterCall != null) {
            stmt.bindString(32, filterCall);
        }

        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(33, sortOrder);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(34, companyCode);
        }

        // Final binding at index 35, matching column 34 of the schema and the LastGraphTime
        // property ordinal 34.
        String lastGraphTime = entity.getLastGraphTime();
        if (lastGraphTime != null) {
            stmt.bindString(35, lastGraphTime);
        }
    }

    /**
     * Reads only the primary key of the row, found at the first of this entity's columns; offset
     * is where those columns start in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // An SQL NULL id gives a null key rather than 0, which getLong would otherwise return for
        // a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public userTable readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from one cursor row using the constructor's positional arguments,
        // so their order must match the column order. Reads go to offset plus column index: with
        // offset 5, id comes from cursor column 5 and lastGraphTime from column 39. Each column is
        // tested with isNull first because getString, getLong and getShort cannot report NULL, and
        // the Long, Date and Boolean fields would otherwise get 0, the epoch or false instead of
        // null.
        userTable entity = new userTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // lastSynTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userTypeDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userRole
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyCd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // companyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // companyTypeDescription
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyCity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyState
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyStateName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isValidateSimNumber
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userCityName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userStateName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mobileNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // languageId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // loginId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // password
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // authToken
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // pushToken
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // baseUrl
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isMasterDataLoaded
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deviceToken
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // isDeviceTokenSend
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // isLogOn
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // filterCall
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sortOrder
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // companyCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // lastGraphTime
        );
        // The returned entity is new and unattached; the base class decides whether to cache it
        // under the key read by readKey.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row instead of allocating one, using the
     * same offsets and null handling as the constructor-based overload, so the two must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, userTable entity, int offset) {
        // The id is overwritten too, so after this call the entity carries whatever key the row
        // has, including null for a NULL _id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Stored milliseconds become a Date, for example 86400000 gives one day after the epoch;
        // NULL gives a null Date rather than the epoch.
        entity.setLastSynTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUserType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserTypeDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserRole(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyCd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyTypeDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyStateName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsValidateSimNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserCityName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserStateName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMobileNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLanguageId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLoginId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPassword(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAuthToken(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPushToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBaseUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Boolean flags are decoded with getShort(...) != 0: stored 1 gives true, 0 gives false,
        // and any other nonzero value such as 2 also gives true; NULL stays null.
        entity.setIsMasterDataLoaded(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setDeviceToken(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsDeviceTokenSend(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setIsLogOn(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setFilterCall(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSortOrder(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCompanyCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLastGraphTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; writing it into the entity makes
     * later updates and deletes of the same object address the inserted row, and the return value
     * is the key the framework uses for it.
     */
    @Override
    protected final Long updateKeyAfterInsert(userTable entity, long rowId) {
        // rowId is a primitive long, so the entity always receives a non-null id here, even if it
        // had none before the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives the framework the entity's primary key for updates, deletes and identity lookups; a
     * null entity yields null instead of throwing.
     */
    @Override
    public Long getKey(userTable entity) {
        // Only this check separates a missing entity from one that has not been inserted yet; both
        // cases return null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /**
     * Tells whether the entity already has a primary key, which separates objects that have a row
     * from new ones that have none.
     */
    @Override
    public boolean hasKey(userTable entity) {
        // Expects a non-null entity, since getId is called on it directly; an entity with a null
        // id, such as one not yet inserted, reports false.
        return entity.getId() != null;
    }

    /**
     * Returning true permits update operations on this entity type; the bindValues overloads
     * supply every column for those statements as well.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity userTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary-key flag and
         * column name. Ordinals must equal the cursor and schema positions used above; Id is the
         * only one marked as the primary key and maps to the _id column rather than an upper-case
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Declared as Date, but the column holds epoch milliseconds, so query values for this
         * property must use the same representation as bindValues.
         */
        public final static Property LastSynTime = new Property(3, java.util.Date.class, "lastSynTime", false, "LAST_SYN_TIME");
        public final static Property UserType = new Property(4, String.class, "userType", false, "USER_TYPE");
        public final static Property UserTypeDescription = new Property(5, String.class, "userTypeDescription", false, "USER_TYPE_DESCRIPTION");
        public final static Property UserRole = new Property(6, String.class, "userRole", false, "USER_ROLE");
        public final static Property OrgId = new Property(7, String.class, "orgId", false, "ORG_ID");
        public final static Property CompanyCd = new Property(8, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property CompanyName = new Property(9, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyId = new Property(10, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyTypeDescription = new Property(11, String.class, "companyTypeDescription", false, "COMPANY_TYPE_DESCRIPTION");
        public final static Property CompanyCity = new Property(12, String.class, "companyCity", false, "COMPANY_CITY");
        public final static Property CompanyState = new Property(13, String.class, "companyState", false, "COMPANY_STATE");
        public final static Property CompanyStateName = new Property(14, String.class, "companyStateName", false, "COMPANY_STATE_NAME");
        public final static Property IsValidateSimNumber = new Property(15, String.class, "isValidateSimNumber", false, "IS_VALIDATE_SIM_NUMBER");
        public final static Property UserCity = new Property(16, String.class, "userCity", false, "USER_CITY");
        public final static Property UserCityName = new Property(17, String.class, "userCityName", false, "USER_CITY_NAME");
        public final static Property UserState = new Property(18, String.class, "userState", false, "USER_STATE");
        public final static Property UserStateName = new Property(19, String.class, "userStateName", false, "USER_STATE_NAME");
        public final static Property MobileNumber = new Property(20, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property LanguageId = new Property(21, String.class, "languageId", false, "LANGUAGE_ID");
        public final static Property LoginId = new Property(22, String.class, "loginId", false, "LOGIN_ID");
        public final static Property Password = new Property(23, String.class, "password", false, "PASSWORD");
        public final static Property AuthToken = new Property(24, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property PushToken = new Property(25, String.class, "pushToken", false, "PUSH_TOKEN");
        public final static Property BaseUrl = new Property(26, String.class, "baseUrl", false, "BASE_URL");
        /**
         * Boolean property over an INTEGER column holding 1 or 0, as written by both bindValues
         * overloads.
         */
        public final static Property IsMasterDataLoaded = new Property(27, Boolean.class, "isMasterDataLoaded", false, "IS_MASTER_DATA_LOADED");
        public final static Property DeviceToken = new Property(28, String.class, "deviceToken", false, "DEVICE_TOKEN");
        public final static Property IsDeviceTokenSend = new Property(29, Boolean.class, "isDeviceTokenSend", false, "IS_DEVICE_TOKEN_SEND");
        public final static Property IsLogOn = new Property(30, Boolean.class, "isLogOn", false, "IS_LOG_ON");
        public final static Property FilterCall = new Property(31, String.class, "filterCall", false, "FILTER_CALL");
        public final static Property SortOrder = new Property(32, String.class, "sortOrder", false, "SORT_ORDER");
        public final static Property CompanyCode = new Property(33, String.class, "companyCode", false, "COMPANY_CODE");
        /**
         * Highest ordinal, 34, so the properties cover columns 0 through 34, the same 35 columns
         * as the schema and the binding indexes 1 through 35.
         */
        public final static Property LastGraphTime = new Property(34, String.class, "lastGraphTime", false, "LAST_GRAPH_TIME");
    }

}
