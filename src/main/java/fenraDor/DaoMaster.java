/*
 * Ties the app's greenDAO DAO classes to one SQLite schema at version 23. The static
 * createAllTables and dropAllTables call each DAO's createTable or dropTable. The constructor
 * registers each DAO class so its config lands in the inherited daoConfigMap, and newSession hands
 * that map and the database to a DaoSession. OpenHelper plugs the version into Android's open
 * helper so that onCreate builds every table on a new database, and DevOpenHelper handles any
 * upgrade by dropping and recreating all tables, which discards stored rows. A DAO added to the
 * schema has to be listed in the create list, the drop list and the constructor.
 */
package fenraDor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising it makes Android call onUpgrade on databases stored with
     * a lower version, which under DevOpenHelper erases all tables.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Runs one CREATE TABLE per DAO in list order. With ifNotExists false, the first table
        // that already exists throws, and the calls after it do not run.
        freshDefectiveTableDao.createTable(db, ifNotExists);
        masterLastModifiedTableDao.createTable(db, ifNotExists);
        CallTypeMasterTableDao.createTable(db, ifNotExists);
        callDetailTableDao.createTable(db, ifNotExists);
        repairMasterDataTableDao.createTable(db, ifNotExists);
        WarRoomTableDao.createTable(db, ifNotExists);
        CallExtraParameterTableDao.createTable(db, ifNotExists);
        geoTrackingTableDao.createTable(db, ifNotExists);
        WarRoomQueryTableDao.createTable(db, ifNotExists);
        AssetInformationTableDao.createTable(db, ifNotExists);
        FaultPartTableDao.createTable(db, ifNotExists);
        smsTemplateTableDao.createTable(db, ifNotExists);
        serviceChargeMasterDao.createTable(db, ifNotExists);
        masterDataTableDao.createTable(db, ifNotExists);
        ScheduledJobTableDao.createTable(db, ifNotExists);
        knowledgeBankTableDao.createTable(db, ifNotExists);
        BulletinNewsTableDao.createTable(db, ifNotExists);
        userHierarchyTableDao.createTable(db, ifNotExists);
        expenseListDao.createTable(db, ifNotExists);
        pendingPartTableDao.createTable(db, ifNotExists);
        partnerMasterDao.createTable(db, ifNotExists);
        AppColorsTableDao.createTable(db, ifNotExists);
        partPriceMasterDao.createTable(db, ifNotExists);
        communicationHistoryTBDao.createTable(db, ifNotExists);
        InvoiceInventoryTableDao.createTable(db, ifNotExists);
        AssetMappingMasterTableDao.createTable(db, ifNotExists);
        appointmentListTableDao.createTable(db, ifNotExists);
        ProductGroupMasterTableDao.createTable(db, ifNotExists);
        partModelMapMasterDao.createTable(db, ifNotExists);
        partMasterDao.createTable(db, ifNotExists);
        productDetailTableDao.createTable(db, ifNotExists);
        collectionListTableDao.createTable(db, ifNotExists);
        // Calls ContactListTableDao.createTable shown above, so CONTACT_LIST_TABLE appears in
        // every newly created schema.
        ContactListTableDao.createTable(db, ifNotExists);
        CheckListFormTableDao.createTable(db, ifNotExists);
        callListTableDao.createTable(db, ifNotExists);
        AppIconTableDao.createTable(db, ifNotExists);
        dayExpanseTableDao.createTable(db, ifNotExists);
        PushDataTableDao.createTable(db, ifNotExists);
        partDefectMapMasterDao.createTable(db, ifNotExists);
        QuestionValuesTableDao.createTable(db, ifNotExists);
        customerDetailTableDao.createTable(db, ifNotExists);
        otherChargeTableDao.createTable(db, ifNotExists);
        DocumentTableDao.createTable(db, ifNotExists);
        inventryTableDao.createTable(db, ifNotExists);
        SectionListTableDao.createTable(db, ifNotExists);
        menuListTableDao.createTable(db, ifNotExists);
        userTableDao.createTable(db, ifNotExists);
        AppFontTableDao.createTable(db, ifNotExists);
        modelMasterDao.createTable(db, ifNotExists);
        attandenceLeaveTableDao.createTable(db, ifNotExists);
        CheckListAnswerDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables missing from an older schema are skipped instead of failing
        // the drop partway through the list.
        freshDefectiveTableDao.dropTable(db, ifExists);
        masterLastModifiedTableDao.dropTable(db, ifExists);
        CallTypeMasterTableDao.dropTable(db, ifExists);
        callDetailTableDao.dropTable(db, ifExists);
        repairMasterDataTableDao.dropTable(db, ifExists);
        WarRoomTableDao.dropTable(db, ifExists);
        CallExtraParameterTableDao.dropTable(db, ifExists);
        geoTrackingTableDao.dropTable(db, ifExists);
        WarRoomQueryTableDao.dropTable(db, ifExists);
        AssetInformationTableDao.dropTable(db, ifExists);
        FaultPartTableDao.dropTable(db, ifExists);
        smsTemplateTableDao.dropTable(db, ifExists);
        serviceChargeMasterDao.dropTable(db, ifExists);
        masterDataTableDao.dropTable(db, ifExists);
        ScheduledJobTableDao.dropTable(db, ifExists);
        knowledgeBankTableDao.dropTable(db, ifExists);
        BulletinNewsTableDao.dropTable(db, ifExists);
        userHierarchyTableDao.dropTable(db, ifExists);
        expenseListDao.dropTable(db, ifExists);
        pendingPartTableDao.dropTable(db, ifExists);
        partnerMasterDao.dropTable(db, ifExists);
        AppColorsTableDao.dropTable(db, ifExists);
        partPriceMasterDao.dropTable(db, ifExists);
        communicationHistoryTBDao.dropTable(db, ifExists);
        InvoiceInventoryTableDao.dropTable(db, ifExists);
        AssetMappingMasterTableDao.dropTable(db, ifExists);
        appointmentListTableDao.dropTable(db, ifExists);
        ProductGroupMasterTableDao.dropTable(db, ifExists);
        partModelMapMasterDao.dropTable(db, ifExists);
        partMasterDao.dropTable(db, ifExists);
        productDetailTableDao.dropTable(db, ifExists);
        collectionListTableDao.dropTable(db, ifExists);
        ContactListTableDao.dropTable(db, ifExists);
        CheckListFormTableDao.dropTable(db, ifExists);
        callListTableDao.dropTable(db, ifExists);
        AppIconTableDao.dropTable(db, ifExists);
        dayExpanseTableDao.dropTable(db, ifExists);
        PushDataTableDao.dropTable(db, ifExists);
        partDefectMapMasterDao.dropTable(db, ifExists);
        QuestionValuesTableDao.dropTable(db, ifExists);
        customerDetailTableDao.dropTable(db, ifExists);
        otherChargeTableDao.dropTable(db, ifExists);
        DocumentTableDao.dropTable(db, ifExists);
        inventryTableDao.dropTable(db, ifExists);
        SectionListTableDao.dropTable(db, ifExists);
        menuListTableDao.dropTable(db, ifExists);
        userTableDao.dropTable(db, ifExists);
        AppFontTableDao.dropTable(db, ifExists);
        modelMasterDao.dropTable(db, ifExists);
        attandenceLeaveTableDao.dropTable(db, ifExists);
        CheckListAnswerDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database file and runs onCreate or onUpgrade if
        // its stored version differs from SCHEMA_VERSION. The DaoMaster therefore receives a
        // database already at version 23.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // Returns a session using the default Session identity scope from newSession().
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's StandardDatabase so the rest of the class
        // works only with the Database interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass stores db and the version. Each registerDaoClass call then builds a
        // DaoConfig for its class and puts it in daoConfigMap, which newSession reads, so a DAO
        // left out here has no config in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(freshDefectiveTableDao.class);
        registerDaoClass(masterLastModifiedTableDao.class);
        registerDaoClass(CallTypeMasterTableDao.class);
        registerDaoClass(callDetailTableDao.class);
        registerDaoClass(repairMasterDataTableDao.class);
        registerDaoClass(WarRoomTableDao.class);
        registerDaoClass(CallExtraParameterTableDao.class);
        registerDaoClass(geoTrackingTableDao.class);
        registerDaoClass(WarRoomQueryTableDao.class);
        registerDaoClass(AssetInformationTableDao.class);
        registerDaoClass(FaultPartTableDao.class);
        registerDaoClass(smsTemplateTableDao.class);
        registerDaoClass(serviceChargeMasterDao.class);
        registerDaoClass(masterDataTableDao.class);
        registerDaoClass(ScheduledJobTableDao.class);
        registerDaoClass(knowledgeBankTableDao.class);
        registerDaoClass(BulletinNewsTableDao.class);
        registerDaoClass(userHierarchyTableDao.class);
        registerDaoClass(expenseListDao.class);
        registerDaoClass(pendingPartTableDao.class);
        registerDaoClass(partnerMasterDao.class);
        registerDaoClass(AppColorsTableDao.class);
        registerDaoClass(partPriceMasterDao.class);
        registerDaoClass(communicationHistoryTBDao.class);
        registerDaoClass(InvoiceInventoryTableDao.class);
        registerDaoClass(AssetMappingMasterTableDao.class);
        registerDaoClass(appointmentListTableDao.class);
        registerDaoClass(ProductGroupMasterTableDao.class);
        registerDaoClass(partModelMapMasterDao.class);
        registerDaoClass(partMasterDao.class);
        registerDaoClass(productDetailTableDao.class);
        registerDaoClass(collectionListTableDao.class);
        // Registers ContactListTableDao so daoConfigMap holds a DaoConfig for CONTACT_LIST_TABLE.
        registerDaoClass(ContactListTableDao.class);
        registerDaoClass(CheckListFormTableDao.class);
        registerDaoClass(callListTableDao.class);
        registerDaoClass(AppIconTableDao.class);
        registerDaoClass(dayExpanseTableDao.class);
        registerDaoClass(PushDataTableDao.class);
        registerDaoClass(partDefectMapMasterDao.class);
        registerDaoClass(QuestionValuesTableDao.class);
        registerDaoClass(customerDetailTableDao.class);
        registerDaoClass(otherChargeTableDao.class);
        registerDaoClass(DocumentTableDao.class);
        registerDaoClass(inventryTableDao.class);
        registerDaoClass(SectionListTableDao.class);
        registerDaoClass(menuListTableDao.class);
        registerDaoClass(userTableDao.class);
        registerDaoClass(AppFontTableDao.class);
        registerDaoClass(modelMasterDao.class);
        registerDaoClass(attandenceLeaveTableDao.class);
        registerDaoClass(CheckListAnswerDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session makes the session cache loaded entities by key, so loading the
        // same row twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick the scope, for example IdentityScopeType.None to get a new object on
        // each load, without caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors pass SCHEMA_VERSION, so every database opened through this helper is
         * checked against version 23. The class is abstract and leaves onUpgrade to subclasses
         * such as DevOpenHelper.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        /**
         * factory is handed to Android for building cursors; passing null gives the default cursor
         * type.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            // Android calls onCreate only when the database file has no stored version yet, that
            // is, on first open.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because a new database holds none of these tables; a clash
            // would throw instead of being silently skipped.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every version change that reaches here, for example 22 to 23, takes this path
            // whatever columns actually changed.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses ifExists true so a table absent from the old schema does not stop the upgrade.
            // All rows in the remaining tables are lost.
            dropAllTables(db, true);
            // Recreates the tables through OpenHelper.onCreate, which uses ifNotExists false. The
            // drop must therefore come first, or the create would fail on the tables that still
            // exist.
            onCreate(db);
        }
    }
    
}
