/*
 * Opens the app's greenDAO SQLite database at schema version 23 and brings older copies up to that
 * version. onCreate builds every table through DaoMaster. For databases below version 20,
 * onUpgrade wipes everything and rebuilds it; otherwise it calls upgrade once per version from
 * oldVersion+1 through newVersion. Each step adds tables or columns. Some steps then reset a
 * master's entry in the last-modified table and insert a MASTER_DATA row into the push table that
 * names that master.
 */
package com.quariren.crm.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.CallExtraParameterTableDao;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoMaster;
import fenraDor.DaoSession;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTableDao;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.QuestionValuesTableDao;
import fenraDor.SectionListTableDao;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTableDao;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.menuListTableDao;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTableDao;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partPriceMasterDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMasterDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DataMigrationHelper extends DatabaseOpenHelper {


    /**
     * Needed only by onUpgrade and its steps, which run after construction.
     */
    private Context ctx = null;

    public DataMigrationHelper(Context context, String name) {
        // 23 is the schema version that onUpgrade steps toward. Each number up to it needs a case
        // in upgrade, otherwise that step does nothing.
        super(context, name, 23);
        this.ctx = context;
    }

    public DataMigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 23);
        this.ctx = context;
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 23");
        // With false, createAllTables issues plain CREATE TABLE statements, so it expects none of
        // the tables to exist yet. The wipe path in onUpgrade drops them before calling this.
        DaoMaster.createAllTables(db, false);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction. If any step throws, every step is rolled
     * back and the stored version stays at oldVersion.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("Tarun", "upgrade called");
        // Databases older than version 20 are not migrated: everything is wiped and rebuilt at
        // version 23.
        if (oldVersion < 20) {
            // true adds IF EXISTS, so tables missing from an old schema do not make the drop fail.
            DaoMaster.dropAllTables(db, true);
            // The wipe also clears all shared preferences and the old document folder, not only
            // the tables.
            new SharedPreference(ctx).clearAllPref();
            Utility.getInstance().deleteOldDocumentFolder();
            // Deletes a database file with a fixed name through the Context.
            ctx.deleteDatabase("servitiumDatabase");
            onCreate(db);
            // Returns before the step loop, since the fresh tables already match version 23.
            return;
        }

        // Applies one step per version in ascending order. For example, oldVersion 21 and
        // newVersion 23 call upgrade(db, 22) and then upgrade(db, 23). Order matters because later
        // steps alter tables that earlier steps create.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            upgrade(db, i);
        }
    }

    /**
     * Applies only the changes that move the schema from version-1 to version. Numbers with no
     * case, such as 20, do nothing.
     */
    private void upgrade(final Database db, int version) {
        switch (version) {
            case 7:
                // Dropping and recreating discards every row of the knowledge bank table instead
                // of migrating it.
                knowledgeBankTableDao.dropTable(db, true);
                Log.e("Tarun", "Table deleted");
                knowledgeBankTableDao.createTable(db, false);
                break;

            case 8:
                // Column names come from the DAO Property metadata, so they match what the entity
                // DAO reads. The table names are literal strings and must match the DAO's table
                // names.
                db.execSQL("ALTER TABLE OTHER_CHARGE_TABLE ADD COLUMN " + otherChargeTableDao.Properties.IsQueued.columnName + " Boolean");
                db.execSQL("ALTER TABLE OTHER_CHARGE_TABLE ADD COLUMN " + otherChargeTableDao.Properties.IsDelivered.columnName + " Boolean");
                break;

            case 9:
                // With false, createTable emits plain CREATE TABLE, which fails if the table
                // already exists.
                CheckListAnswerDao.createTable(db, false);
                CheckListFormTableDao.createTable(db, false);
                QuestionValuesTableDao.createTable(db, false);
                db.execSQL("ALTER TABLE DOCUMENT_TABLE ADD COLUMN " + DocumentTableDao.Properties.SectionId.columnName + " String");
                db.execSQL("ALTER TABLE DOCUMENT_TABLE ADD COLUMN " + DocumentTableDao.Properties.QuestionId.columnName + " String");

                db.execSQL("ALTER TABLE CALL_LIST_TABLE ADD COLUMN " + callListTableDao.Properties.CheckListVersion.columnName + " Date");

                break;

            case 10:
                partDefectMapMasterDao.createTable(db, false);
                db.execSQL("ALTER TABLE FAULT_PART_TABLE ADD COLUMN " + FaultPartTableDao.Properties.PartDefectCode.columnName + " String");
                db.execSQL("ALTER TABLE PART_PRICE_MASTER ADD COLUMN " + partPriceMasterDao.Properties.PriceType.columnName + " String");
                db.execSQL("ALTER TABLE PART_PRICE_MASTER ADD COLUMN " + partPriceMasterDao.Properties.WhPrice.columnName + " String");

                Log.e("Tarun", "Column Added");

                break;

            case 11:
                SectionListTableDao.createTable(db, false);
                db.execSQL("ALTER TABLE MENU_LIST_TABLE ADD COLUMN " + menuListTableDao.Properties.MenuLocation.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.IsCheckListMandatory.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;

            case 12:
                // These ALTERs need SECTION_LIST_TABLE, which step 11 creates, so this step
                // depends on step 11 having run.
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field1.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field2.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field3.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field4.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field5.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;

            case 13:
                // CHECK_LIST_FORM_TABLE is created in step 9.
                db.execSQL("ALTER TABLE CHECK_LIST_FORM_TABLE ADD COLUMN " + CheckListFormTableDao.Properties.ImageUrl.columnName + " String");
                db.execSQL("ALTER TABLE PENDING_PART_TABLE ADD COLUMN " + pendingPartTableDao.Properties.ChargableStatus.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;

            case 14:
                db.execSQL("ALTER TABLE PRODUCT_DETAIL_TABLE ADD COLUMN " + productDetailTableDao.Properties.IsWarrantyVerified.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;

            case 15:
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.SvcModel.columnName + " String");
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.Serialize.columnName + " String");
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.Grade.columnName + " String");

                db.execSQL("ALTER TABLE CALL_LIST_TABLE ADD COLUMN " + callListTableDao.Properties.IsSyncFailed.columnName + " Boolean");
                Log.e("Tarun", "Column Added");
                break;

            case 16:
                db.execSQL("ALTER TABLE CUSTOMER_DETAIL_TABLE ADD COLUMN " + customerDetailTableDao.Properties.AlternatePhoneNumber.columnName + " String");
                db.execSQL("ALTER TABLE GEO_TRACKING_TABLE ADD COLUMN " + geoTrackingTableDao.Properties.CallId.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.ComplaintCode.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.ServiceLevel.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.Warranty.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.AdvancedAmount.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.AdvancedAmountReceiptNo.columnName + " String");

                // The session is opened on the migrating db after the ALTERs because the DAO's
                // queries select every mapped column, including the ones just added. Running it
                // before them would query columns that do not exist yet.
                DaoSession daoSession = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao = daoSession.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao1 = daoSession.getMasterLastModifiedTableDao();
                // unique() returns null when no row has this master type and throws if more than
                // one does.
                masterLastModifiedTable tableSet = masterLastModifiedTableDao1.queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq("serviceChargeMaster")).unique();
                // If no row exists for this master, neither the date reset nor the push row
                // happens.
                if (tableSet != null) {
                    // Sets the master's last-modified date to a fixed early date parsed with the
                    // given pattern.
                    tableSet.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao1.update(tableSet);

                    PushDataTable pushDataTable = new PushDataTable();
                    // The id is the current time in milliseconds.
                    pushDataTable.setId(System.currentTimeMillis());
                    // The push row's type is MASTER_DATA, its data field names the master in lower
                    // case, and isUpdated starts as false.
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("servicechargemaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao.insert(pushDataTable);
                }

                Log.e("Vikram", "Column Added");
                break;

            case 17:
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.DeleteFlag.columnName + " String");

                // Same pattern as step 16, applied to the model master after its DeleteFlag column
                // is added.
                DaoSession daoSession2 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao2 = daoSession2.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao2 = daoSession2.getMasterLastModifiedTableDao();
                masterLastModifiedTable tableSet2 = masterLastModifiedTableDao2.queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq("modelMaster")).unique();
                if (tableSet2 != null) {
                    tableSet2.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao2.update(tableSet2);

                    PushDataTable pushDataTable = new PushDataTable();
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("modelmaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao2.insert(pushDataTable);
                }

                Log.e("Vikram", "Column Added");
                break;

            case 18:
                db.execSQL("ALTER TABLE CUSTOMER_DETAIL_TABLE ADD COLUMN " + customerDetailTableDao.Properties.StateCode.columnName + " String");
                Log.e("vikram", "Column Added");
                break;

            case 19:
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.IwCharge.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.AmcCharge.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.ProductGroup.columnName + " String");

                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.CompletionCd2.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.CompletionCd3.columnName + " String");
                db.execSQL("ALTER TABLE COLLECTION_LIST_TABLE ADD COLUMN " + collectionListTableDao.Properties.Status.columnName + " String");

                // Repeats the service charge master reset from step 16, after adding three more
                // columns to that table.
                DaoSession daoSession3 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao3 = daoSession3.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao3 = daoSession3.getMasterLastModifiedTableDao();
                masterLastModifiedTable tableSet3 = masterLastModifiedTableDao3.queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq("serviceChargeMaster")).unique();
                if (tableSet3 != null) {
                    tableSet3.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao3.update(tableSet3);

                    PushDataTable pushDataTable = new PushDataTable();
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("servicechargemaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao3.insert(pushDataTable);
                }

                Log.e("Vikram", "Column Added");
                break;

            case 21:
                // Creates the repair master table. A session on the same db then serves the
                // GlobalMethods calls and the delete below.
                repairMasterDataTableDao.createTable(db, false);
                DaoSession daoSession4 = new DaoMaster(db).newSession();
                GlobalMethods.repairMasterUpdatePushInsertion(daoSession4);
                // Receives the context and this helper's database name.
                GlobalMethods.triggerPushDataUpdateService(ctx, getDatabaseName());

                masterDataTableDao masterDataTableDao4 = daoSession4.getMasterDataTableDao();
                // Removes every masterDataTable row whose MasterType is repairMaster with a single
                // SQL DELETE.
                masterDataTableDao4.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("repairMaster"))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // The delete leaves already loaded entities in the DAO's identity scope. detachAll
                // drops them so later loads cannot return the removed rows from cache.
                masterDataTableDao4.detachAll();
                break;

            case 22:
                // Adds the call extra parameter table and touches no data.
                CallExtraParameterTableDao.createTable(db, false);
                Log.v("DatabaseMigrationHelper", "Added CallExtraParameterTable");
                break;

            case 23:
                // After adding the DefaultValue column, resets the checklist master the same way
                // as steps 16, 17 and 19 and queues a checklistmaster push row.
                db.execSQL("ALTER TABLE CHECK_LIST_FORM_TABLE ADD COLUMN " + CheckListFormTableDao.Properties.DefaultValue.columnName + " String");

                DaoSession daoSession5 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao5 = daoSession5.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao5 = daoSession5.getMasterLastModifiedTableDao();
                masterLastModifiedTable tableSet5 = masterLastModifiedTableDao5.queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq("checkListMaster")).unique();

                if (tableSet5 != null) {
                    tableSet5.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao5.update(tableSet5);

                    PushDataTable pushDataTable5 = new PushDataTable();
                    pushDataTable5.setId(System.currentTimeMillis());
                    pushDataTable5.setPushType("MASTER_DATA");
                    pushDataTable5.setMessage("");
                    pushDataTable5.setData("checklistmaster");
                    pushDataTable5.setIsUpdated(false);
                    pushDataTableDao5.insert(pushDataTable5);
                }
                break;
            default:
                break;
        }
    }
}
