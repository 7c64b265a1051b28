/*
 * Sets up one greenDAO session over a database for 51 entity tables. For each table, the
 * constructor takes the shared DaoConfig from the caller's map and clones it. It gives the clone
 * an identity scope of the requested type, builds the matching DAO on that clone, and registers
 * the DAO under its entity class. The config and DAO fields are assigned once, in that order, and
 * never reassigned, so every getter returns the same DAO for the life of the session. clear()
 * walks the same 51 configs and empties their identity scopes, dropping entity objects cached by
 * this session without changing any rows. Callers reach a table either through its typed getter or
 * through the generic AbstractDaoSession methods, which find the DAO by the entity class
 * registered here.
 */
package fenraDor;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extending AbstractDaoSession means the registerDao calls below fill the base class's map from
 * entity class to DAO. The base class's generic load, insert, update, delete and transaction
 * helpers then work against the Database handed to the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-table configs, one paired with each DAO field below. Each holds this session's clone of
     * the map entry and is the very object its DAO was built with. Clearing the identity scope
     * through one of these fields therefore empties the cache that DAO reads and writes. They stay
     * as fields so clear() can reach them after construction.
     */
    private final DaoConfig freshDefectiveTableDaoConfig;
    private final DaoConfig masterLastModifiedTableDaoConfig;
    private final DaoConfig callTypeMasterTableDaoConfig;
    private final DaoConfig callDetailTableDaoConfig;
    private final DaoConfig repairMasterDataTableDaoConfig;
    private final DaoConfig warRoomTableDaoConfig;
    private final DaoConfig callExtraParameterTableDaoConfig;
    private final DaoConfig geoTrackingTableDaoConfig;
    private final DaoConfig warRoomQueryTableDaoConfig;
    private final DaoConfig assetInformationTableDaoConfig;
    private final DaoConfig faultPartTableDaoConfig;
    private final DaoConfig smsTemplateTableDaoConfig;
    private final DaoConfig serviceChargeMasterDaoConfig;
    private final DaoConfig masterDataTableDaoConfig;
    private final DaoConfig scheduledJobTableDaoConfig;
    private final DaoConfig knowledgeBankTableDaoConfig;
    private final DaoConfig bulletinNewsTableDaoConfig;
    private final DaoConfig userHierarchyTableDaoConfig;
    private final DaoConfig expenseListDaoConfig;
    private final DaoConfig pendingPartTableDaoConfig;
    private final DaoConfig partnerMasterDaoConfig;
    private final DaoConfig appColorsTableDaoConfig;
    private final DaoConfig partPriceMasterDaoConfig;
    private final DaoConfig communicationHistoryTBDaoConfig;
    private final DaoConfig invoiceInventoryTableDaoConfig;
    private final DaoConfig assetMappingMasterTableDaoConfig;
    private final DaoConfig appointmentListTableDaoConfig;
    private final DaoConfig productGroupMasterTableDaoConfig;
    private final DaoConfig partModelMapMasterDaoConfig;
    private final DaoConfig partMasterDaoConfig;
    private final DaoConfig productDetailTableDaoConfig;
    private final DaoConfig collectionListTableDaoConfig;
    private final DaoConfig contactListTableDaoConfig;
    private final DaoConfig checkListFormTableDaoConfig;
    private final DaoConfig callListTableDaoConfig;
    private final DaoConfig appIconTableDaoConfig;
    private final DaoConfig dayExpanseTableDaoConfig;
    private final DaoConfig pushDataTableDaoConfig;
    private final DaoConfig partDefectMapMasterDaoConfig;
    private final DaoConfig questionValuesTableDaoConfig;
    private final DaoConfig customerDetailTableDaoConfig;
    private final DaoConfig otherChargeTableDaoConfig;
    private final DaoConfig documentTableDaoConfig;
    private final DaoConfig inventryTableDaoConfig;
    private final DaoConfig sectionListTableDaoConfig;
    private final DaoConfig menuListTableDaoConfig;
    private final DaoConfig userTableDaoConfig;
    private final DaoConfig appFontTableDaoConfig;
    private final DaoConfig modelMasterDaoConfig;
    private final DaoConfig attandenceLeaveTableDaoConfig;
    private final DaoConfig checkListAnswerDaoConfig;

    /**
     * The DAOs handed out by the getters. Each is final and set exactly once in the constructor,
     * so a session never swaps a DAO. Two sessions built from the same map hold separate DAO
     * objects, each working with its own cloned config.
     */
    private final freshDefectiveTableDao freshDefectiveTableDao;
    private final masterLastModifiedTableDao masterLastModifiedTableDao;
    private final CallTypeMasterTableDao callTypeMasterTableDao;
    private final callDetailTableDao callDetailTableDao;
    private final repairMasterDataTableDao repairMasterDataTableDao;
    private final WarRoomTableDao warRoomTableDao;
    private final CallExtraParameterTableDao callExtraParameterTableDao;
    private final geoTrackingTableDao geoTrackingTableDao;
    private final WarRoomQueryTableDao warRoomQueryTableDao;
    private final AssetInformationTableDao assetInformationTableDao;
    private final FaultPartTableDao faultPartTableDao;
    private final smsTemplateTableDao smsTemplateTableDao;
    private final serviceChargeMasterDao serviceChargeMasterDao;
    private final masterDataTableDao masterDataTableDao;
    private final ScheduledJobTableDao scheduledJobTableDao;
    private final knowledgeBankTableDao knowledgeBankTableDao;
    private final BulletinNewsTableDao bulletinNewsTableDao;
    private final userHierarchyTableDao userHierarchyTableDao;
    private final expenseListDao expenseListDao;
    private final pendingPartTableDao pendingPartTableDao;
    private final partnerMasterDao partnerMasterDao;
    private final AppColorsTableDao appColorsTableDao;
    private final partPriceMasterDao partPriceMasterDao;
    private final communicationHistoryTBDao communicationHistoryTBDao;
    private final InvoiceInventoryTableDao invoiceInventoryTableDao;
    private final AssetMappingMasterTableDao assetMappingMasterTableDao;
    private final appointmentListTableDao appointmentListTableDao;
    private final ProductGroupMasterTableDao productGroupMasterTableDao;
    private final partModelMapMasterDao partModelMapMasterDao;
    private final partMasterDao partMasterDao;
    private final productDetailTableDao productDetailTableDao;
    private final collectionListTableDao collectionListTableDao;
    private final ContactListTableDao contactListTableDao;
    private final CheckListFormTableDao checkListFormTableDao;
    private final callListTableDao callListTableDao;
    private final AppIconTableDao appIconTableDao;
    private final dayExpanseTableDao dayExpanseTableDao;
    private final PushDataTableDao pushDataTableDao;
    private final partDefectMapMasterDao partDefectMapMasterDao;
    private final QuestionValuesTableDao questionValuesTableDao;
    private final customerDetailTableDao customerDetailTableDao;
    private final otherChargeTableDao otherChargeTableDao;
    private final DocumentTableDao documentTableDao;
    private final inventryTableDao inventryTableDao;
    private final SectionListTableDao sectionListTableDao;
    private final menuListTableDao menuListTableDao;
    private final userTableDao userTableDao;
    private final AppFontTableDao appFontTableDao;
    private final modelMasterDao modelMasterDao;
    private final attandenceLeaveTableDao attandenceLeaveTableDao;
    private final CheckListAnswerDao checkListAnswerDao;

    /**
     * daoConfigMap must hold an entry for every one of the 51 DAO classes looked up below. A
     * missing key makes get return null, and the following clone() throws NullPointerException, so
     * no session is created. type applies the same identity scope kind to every table: with
     * IdentityScopeType.Session each clone gets its own entity cache, and with
     * IdentityScopeType.None no cache is created.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session for its transaction helpers and query plumbing.
        // The DAOs themselves take their database from the configs they are built with.
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy, so the map entry
        // stays reusable for further sessions and one session's cache never answers another's
        // loads. Example: two sessions built from the same map with type Session each end up with
        // their own scope for this table. Loading the same row in both therefore yields two
        // distinct objects.
        freshDefectiveTableDaoConfig = daoConfigMap.get(freshDefectiveTableDao.class).clone();
        // Must run before the DAO is constructed further down. With type Session, the resulting
        // cache is keyed by primary key, so any key maps to at most one live entity object within
        // this session.
        freshDefectiveTableDaoConfig.initIdentityScope(type);

        masterLastModifiedTableDaoConfig = daoConfigMap.get(masterLastModifiedTableDao.class).clone();
        masterLastModifiedTableDaoConfig.initIdentityScope(type);

        callTypeMasterTableDaoConfig = daoConfigMap.get(CallTypeMasterTableDao.class).clone();
        callTypeMasterTableDaoConfig.initIdentityScope(type);

        callDetailTableDaoConfig = daoConfigMap.get(callDetailTableDao.class).clone();
        callDetailTableDaoConfig.initIdentityScope(type);

        repairMasterDataTableDaoConfig = daoConfigMap.get(repairMasterDataTableDao.class).clone();
        repairMasterDataTableDaoConfig.initIdentityScope(type);

        warRoomTableDaoConfig = daoConfigMap.get(WarRoomTableDao.class).clone();
        warRoomTableDaoConfig.initIdentityScope(type);

        callExtraParameterTableDaoConfig = daoConfigMap.get(CallExtraParameterTableDao.class).clone();
        callExtraParameterTableDaoConfig.initIdentityScope(type);

        geoTrackingTableDaoConfig = daoConfigMap.get(geoTrackingTableDao.class).clone();
        geoTrackingTableDaoConfig.initIdentityScope(type);

        warRoomQueryTableDaoConfig = daoConfigMap.get(WarRoomQueryTableDao.class).clone();
        warRoomQueryTableDaoConfig.initIdentityScope(type);

        assetInformationTableDaoConfig = daoConfigMap.get(AssetInformationTableDao.class).clone();
        assetInformationTableDaoConfig.initIdentityScope(type);

        faultPartTableDaoConfig = daoConfigMap.get(FaultPartTableDao.class).clone();
        faultPartTableDaoConfig.initIdentityScope(type);

        smsTemplateTableDaoConfig = daoConfigMap.get(smsTemplateTableDao.class).clone();
        smsTemplateTableDaoConfig.initIdentityScope(type);

        serviceChargeMasterDaoConfig = daoConfigMap.get(serviceChargeMasterDao.class).clone();
        serviceChargeMasterDaoConfig.initIdentityScope(type);

        masterDataTableDaoConfig = daoConfigMap.get(masterDataTableDao.class).clone();
        masterDataTableDaoConfig.initIdentityScope(type);

        scheduledJobTableDaoConfig = daoConfigMap.get(ScheduledJobTableDao.class).clone();
        scheduledJobTableDaoConfig.initIdentityScope(type);

        knowledgeBankTableDaoConfig = daoConfigMap.get(knowledgeBankTableDao.class).clone();
        knowledgeBankTableDaoConfig.initIdentityScope(type);

        bulletinNewsTableDaoConfig = daoConfigMap.get(BulletinNewsTableDao.class).clone();
        bulletinNewsTableDaoConfig.initIdentityScope(type);

        userHierarchyTableDaoConfig = daoConfigMap.get(userHierarchyTableDao.class).clone();
        userHierarchyTableDaoConfig.initIdentityScope(type);

        expenseListDaoConfig = daoConfigMap.get(expenseListDao.class).clone();
        expenseListDaoConfig.initIdentityScope(type);

        pendingPartTableDaoConfig = daoConfigMap.get(pendingPartTableDao.class).clone();
        pendingPartTableDaoConfig.initIdentityScope(type);

        partnerMasterDaoConfig = daoConfigMap.get(partnerMasterDao.class).clone();
        partnerMasterDaoConfig.initIdentityScope(type);

        appColorsTableDaoConfig = daoConfigMap.get(AppColorsTableDao.class).clone();
        appColorsTableDaoConfig.initIdentityScope(type);

        partPriceMasterDaoConfig = daoConfigMap.get(partPriceMasterDao.class).clone();
        partPriceMasterDaoConfig.initIdentityScope(type);

        communicationHistoryTBDaoConfig = daoConfigMap.get(communicationHistoryTBDao.class).clone();
        communicationHistoryTBDaoConfig.initIdentityScope(type);

        invoiceInventoryTableDaoConfig = daoConfigMap.get(InvoiceInventoryTableDao.class).clone();
        invoiceInventoryTableDaoConfig.initIdentityScope(type);

        assetMappingMasterTableDaoConfig = daoConfigMap.get(AssetMappingMasterTableDao.class).clone();
        assetMappingMasterTableDaoConfig.initIdentityScope(type);

        appointmentListTableDaoConfig = daoConfigMap.get(appointmentListTableDao.class).clone();
        appointmentListTableDaoConfig.initIdentityScope(type);

        productGroupMasterTableDaoConfig = daoConfigMap.get(ProductGroupMasterTableDao.class).clone();
        productGroupMasterTableDaoConfig.initIdentityScope(type);

        partModelMapMasterDaoConfig = daoConfigMap.get(partModelMapMasterDao.class).clone();
        partModelMapMasterDaoConfig.initIdentityScope(type);

        partMasterDaoConfig = daoConfigMap.get(partMasterDao.class).clone();
        partMasterDaoConfig.initIdentityScope(type);

        productDetailTableDaoConfig = daoConfigMap.get(productDetailTableDao.class).clone();
        productDetailTableDaoConfig.initIdentityScope(type);

        collectionListTableDaoConfig = daoConfigMap.get(collectionListTableDao.class).clone();
        collectionListTableDaoConfig.initIdentityScope(type);

        contactListTableDaoConfig = daoConfigMap.get(ContactListTableDao.class).clone();
        contactListTableDaoConfig.initIdentityScope(type);

        checkListFormTableDaoConfig = daoConfigMap.get(CheckListFormTableDao.class).clone();
        checkListFormTableDaoConfig.initIdentityScope(type);

        callListTableDaoConfig = daoConfigMap.get(callListTableDao.class).clone();
        callListTableDaoConfig.initIdentityScope(type);

        appIconTableDaoConfig = daoConfigMap.get(AppIconTableDao.class).clone();
        appIconTableDaoConfig.initIdentityScope(type);

        dayExpanseTableDaoConfig = daoConfigMap.get(dayExpanseTableDao.class).clone();
        dayExpanseTableDaoConfig.initIdentityScope(type);

        pushDataTableDaoConfig = daoConfigMap.get(PushDataTableDao.class).clone();
        pushDataTableDaoConfig.initIdentityScope(type);

        partDefectMapMasterDaoConfig = daoConfigMap.get(partDefectMapMasterDao.class).clone();
        partDefectMapMasterDaoConfig.initIdentityScope(type);

        questionValuesTableDaoConfig = daoConfigMap.get(QuestionValuesTableDao.class).clone();
        questionValuesTableDaoConfig.initIdentityScope(type);

        customerDetailTableDaoConfig = daoConfigMap.get(customerDetailTableDao.class).clone();
        customerDetailTableDaoConfig.initIdentityScope(type);

        otherChargeTableDaoConfig = daoConfigMap.get(otherChargeTableDao.class).clone();
        otherChargeTableDaoConfig.initIdentityScope(type);

        documentTableDaoConfig = daoConfigMap.get(DocumentTableDao.class).clone();
        documentTableDaoConfig.initIdentityScope(type);

        inventryTableDaoConfig = daoConfigMap.get(inventryTableDao.class).clone();
        inventryTableDaoConfig.initIdentityScope(type);

        sectionListTableDaoConfig = daoConfigMap.get(SectionListTableDao.class).clone();
        sectionListTableDaoConfig.initIdentityScope(type);

        menuListTableDaoConfig = daoConfigMap.get(menuListTableDao.class).clone();
        menuListTableDaoConfig.initIdentityScope(type);

        userTableDaoConfig = daoConfigMap.get(userTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        appFontTableDaoConfig = daoConfigMap.get(AppFontTableDao.class).clone();
        appFontTableDaoConfig.initIdentityScope(type);

        modelMasterDaoConfig = daoConfigMap.get(modelMasterDao.class).clone();
        modelMasterDaoConfig.initIdentityScope(type);

        attandenceLeaveTableDaoConfig = daoConfigMap.get(attandenceLeaveTableDao.class).clone();
        attandenceLeaveTableDaoConfig.initIdentityScope(type);

        // The clone and init pairs do not depend on each other, since each one touches only its
        // own config. Adding a table means adding a pair here plus a config field, a DAO field, a
        // construction, a registration, a clear line and a getter. Leaving one of these out breaks
        // that table in a different way.
        checkListAnswerDaoConfig = daoConfigMap.get(CheckListAnswerDao.class).clone();
        checkListAnswerDaoConfig.initIdentityScope(type);

        // DAO construction starts only after every config has its identity scope, because a DAO
        // takes the scope from its config when built and would otherwise run without one. Passing
        // this gives each DAO a reference to the session that owns it.
        freshDefectiveTableDao = new freshDefectiveTableDao(freshDefectiveTableDaoConfig, this);
        masterLastModifiedTableDao = new masterLastModifiedTableDao(masterLastModifiedTableDaoConfig, this);
        callTypeMasterTableDao = new CallTypeMasterTableDao(callTypeMasterTableDaoConfig, this);
        callDetailTableDao = new callDetailTableDao(callDetailTableDaoConfig, this);
        repairMasterDataTableDao = new repairMasterDataTableDao(repairMasterDataTableDaoConfig, this);
        warRoomTableDao = new WarRoomTableDao(warRoomTableDaoConfig, this);
        callExtraParameterTableDao = new CallExtraParameterTableDao(callExtraParameterTableDaoConfig, this);
        geoTrackingTableDao = new geoTrackingTableDao(geoTrackingTableDaoConfig, this);
        warRoomQueryTableDao = new WarRoomQueryTableDao(warRoomQueryTableDaoConfig, this);
        assetInformationTableDao = new AssetInformationTableDao(assetInformationTableDaoConfig, this);
        faultPartTableDao = new FaultPartTableDao(faultPartTableDaoConfig, this);
        smsTemplateTableDao = new smsTemplateTableDao(smsTemplateTableDaoConfig, this);
        serviceChargeMasterDao = new serviceChargeMasterDao(serviceChargeMasterDaoConfig, this);
        masterDataTableDao = new masterDataTableDao(masterDataTableDaoConfig, this);
        scheduledJobTableDao = new ScheduledJobTableDao(scheduledJobTableDaoConfig, this);
        knowledgeBankTableDao = new knowledgeBankTableDao(knowledgeBankTableDaoConfig, this);
        bulletinNewsTableDao = new BulletinNewsTableDao(bulletinNewsTableDaoConfig, this);
        userHierarchyTableDao = new userHierarchyTableDao(userHierarchyTableDaoConfig, this);
        expenseListDao = new expenseListDao(expenseListDaoConfig, this);
        pendingPartTableDao = new pendingPartTableDao(pendingPartTableDaoConfig, this);
        partnerMasterDao = new partnerMasterDao(partnerMasterDaoConfig, this);
        appColorsTableDao = new AppColorsTableDao(appColorsTableDaoConfig, this);
        partPriceMasterDao = new partPriceMasterDao(partPriceMasterDaoConfig, this);
        communicationHistoryTBDao = new communicationHistoryTBDao(communicationHistoryTBDaoConfig, this);
        invoiceInventoryTableDao = new InvoiceInventoryTableDao(invoiceInventoryTableDaoConfig, this);
        assetMappingMasterTableDao = new AssetMappingMasterTableDao(assetMappingMasterTableDaoConfig, this);
        appointmentListTableDao = new appointmentListTableDao(appointmentListTableDaoConfig, this);
        productGroupMasterTableDao = new ProductGroupMasterTableDao(productGroupMasterTableDaoConfig, this);
        partModelMapMasterDao = new partModelMapMasterDao(partModelMapMasterDaoConfig, this);
        partMasterDao = new partMasterDao(partMasterDaoConfig, this);
        productDetailTableDao = new productDetailTableDao(productDetailTableDaoConfig, this);
        collectionListTableDao = new collectionListTableDao(collectionListTableDaoConfig, this);
        contactListTableDao = new ContactListTableDao(contactListTableDaoConfig, this);
        checkListFormTableDao = new CheckListFormTableDao(checkListFormTableDaoConfig, this);
        callListTableDao = new callListTableDao(callListTableDaoConfig, this);
        appIconTableDao = new AppIconTableDao(appIconTableDaoConfig, this);
        dayExpanseTableDao = new dayExpanseTableDao(dayExpanseTableDaoConfig, this);
        pushDataTableDao = new PushDataTableDao(pushDataTableDaoConfig, this);
        partDefectMapMasterDao = new partDefectMapMasterDao(partDefectMapMasterDaoConfig, this);
        questionValuesTableDao = new QuestionValuesTableDao(questionValuesTableDaoConfig, this);
        customerDetailTableDao = new customerDetailTableDao(customerDetailTableDaoConfig, this);
        otherChargeTableDao = new otherChargeTableDao(otherChargeTableDaoConfig, this);
        documentTableDao = new DocumentTableDao(documentTableDaoConfig, this);
        inventryTableDao = new inventryTableDao(inventryTableDaoConfig, this);
        sectionListTableDao = new SectionListTableDao(sectionListTableDaoConfig, this);
        menuListTableDao = new menuListTableDao(menuListTableDaoConfig, this);
        userTableDao = new userTableDao(userTableDaoConfig, this);
        appFontTableDao = new AppFontTableDao(appFontTableDaoConfig, this);
        modelMasterDao = new modelMasterDao(modelMasterDaoConfig, this);
        attandenceLeaveTableDao = new attandenceLeaveTableDao(attandenceLeaveTableDaoConfig, this);
        // Every DAO field is assigned by this point, so the registerDao calls below never see a
        // null DAO.
        checkListAnswerDao = new CheckListAnswerDao(checkListAnswerDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so generic calls such as
        // insert(entity) or load(Class, key) find the DAO from the entity's class. Registering a
        // DAO under the wrong entity class would route those calls to the wrong table. A class
        // left out here stays reachable through its getter, but the generic methods cannot find a
        // DAO for it.
        registerDao(freshDefectiveTable.class, freshDefectiveTableDao);
        registerDao(masterLastModifiedTable.class, masterLastModifiedTableDao);
        registerDao(CallTypeMasterTable.class, callTypeMasterTableDao);
        registerDao(callDetailTable.class, callDetailTableDao);
        registerDao(repairMasterDataTable.class, repairMasterDataTableDao);
        registerDao(WarRoomTable.class, warRoomTableDao);
        registerDao(CallExtraParameterTable.class, callExtraParameterTableDao);
        registerDao(geoTrackingTable.class, geoTrackingTableDao);
        registerDao(WarRoomQueryTable.class, warRoomQueryTableDao);
        registerDao(AssetInformationTable.class, assetInformationTableDao);
        registerDao(FaultPartTable.class, faultPartTableDao);
        registerDao(smsTemplateTable.class, smsTemplateTableDao);
        registerDao(serviceChargeMaster.class, serviceChargeMasterDao);
        registerDao(masterDataTable.class, masterDataTableDao);
        registerDao(ScheduledJobTable.class, scheduledJobTableDao);
        registerDao(knowledgeBankTable.class, knowledgeBankTableDao);
        registerDao(BulletinNewsTable.class, bulletinNewsTableDao);
        registerDao(userHierarchyTable.class, userHierarchyTableDao);
        registerDao(expenseList.class, expenseListDao);
        registerDao(pendingPartTable.class, pendingPartTableDao);
        registerDao(partnerMaster.class, partnerMasterDao);
        registerDao(AppColorsTable.class, appColorsTableDao);
        registerDao(partPriceMaster.class, partPriceMasterDao);
        registerDao(communicationHistoryTB.class, communicationHistoryTBDao);
        registerDao(InvoiceInventoryTable.class, invoiceInventoryTableDao);
        registerDao(AssetMappingMasterTable.class, assetMappingMasterTableDao);
        registerDao(appointmentListTable.class, appointmentListTableDao);
        registerDao(ProductGroupMasterTable.class, productGroupMasterTableDao);
        registerDao(partModelMapMaster.class, partModelMapMasterDao);
        registerDao(partMaster.class, partMasterDao);
        registerDao(productDetailTable.class, productDetailTableDao);
        registerDao(collectionListTable.class, collectionListTableDao);
        registerDao(ContactListTable.class, contactListTableDao);
        registerDao(CheckListFormTable.class, checkListFormTableDao);
        registerDao(callListTable.class, callListTableDao);
        registerDao(AppIconTable.class, appIconTableDao);
        registerDao(dayExpanseTable.class, dayExpanseTableDao);
        registerDao(PushDataTable.class, pushDataTableDao);
        registerDao(partDefectMapMaster.class, partDefectMapMasterDao);
        registerDao(QuestionValuesTable.class, questionValuesTableDao);
        registerDao(customerDetailTable.class, customerDetailTableDao);
        registerDao(otherChargeTable.class, otherChargeTableDao);
        registerDao(DocumentTable.class, documentTableDao);
        registerDao(inventryTable.class, inventryTableDao);
        registerDao(SectionListTable.class, sectionListTableDao);
        registerDao(menuListTable.class, menuListTableDao);
        registerDao(userTable.class, userTableDao);
        registerDao(AppFontTable.class, appFontTableDao);
        registerDao(modelMaster.class, modelMasterDao);
        registerDao(attandenceLeaveTable.class, attandenceLeaveTableDao);
        // The registration list follows the same order as the fields and constructions above,
        // which makes it easy to check that each entity class is paired with its own DAO.
        registerDao(CheckListAnswer.class, checkListAnswerDao);
    }
    
    /**
     * Empties each table's identity scope, so later loads read rows from the database instead of
     * returning objects cached earlier in this session. No rows change, and the DAOs stay usable
     * afterwards. Example: with type Session, two loads of the same userTable key return one
     * shared object. After clear(), the next load builds a new object from the current row. With
     * type None, no scope exists and each call has nothing to empty.
     */
    public void clear() {
        // The sequence covers all 51 configs set up in the constructor. A table whose line is left
        // out would keep its cached entities across clear().
        freshDefectiveTableDaoConfig.clearIdentityScope();
        masterLastModifiedTableDaoConfig.clearIdentityScope();
        callTypeMasterTableDaoConfig.clearIdentityScope();
        callDetailTableDaoConfig.clearIdentityScope();
        repairMasterDataTableDaoConfig.clearIdentityScope();
        warRoomTableDaoConfig.clearIdentityScope();
        callExtraParameterTableDaoConfig.clearIdentityScope();
        geoTrackingTableDaoConfig.clearIdentityScope();
        warRoomQueryTableDaoConfig.clearIdentityScope();
        assetInformationTableDaoConfig.clearIdentityScope();
        faultPartTableDaoConfig.clearIdentityScope();
        smsTemplateTableDaoConfig.clearIdentityScope();
        serviceChargeMasterDaoConfig.clearIdentityScope();
        masterDataTableDaoConfig.clearIdentityScope();
        scheduledJobTableDaoConfig.clearIdentityScope();
        knowledgeBankTableDaoConfig.clearIdentityScope();
        bulletinNewsTableDaoConfig.clearIdentityScope();
        userHierarchyTableDaoConfig.clearIdentityScope();
        expenseListDaoConfig.clearIdentityScope();
        pendingPartTableDaoConfig.clearIdentityScope();
        partnerMasterDaoConfig.clearIdentityScope();
        appColorsTableDaoConfig.clearIdentityScope();
        partPriceMasterDaoConfig.clearIdentityScope();
        communicationHistoryTBDaoConfig.clearIdentityScope();
        invoiceInventoryTableDaoConfig.clearIdentityScope();
        assetMappingMasterTableDaoConfig.clearIdentityScope();
        appointmentListTableDaoConfig.clearIdentityScope();
        productGroupMasterTableDaoConfig.clearIdentityScope();
        partModelMapMasterDaoConfig.clearIdentityScope();
        partMasterDaoConfig.clearIdentityScope();
        productDetailTableDaoConfig.clearIdentityScope();
        collectionListTableDaoConfig.clearIdentityScope();
        contactListTableDaoConfig.clearIdentityScope();
        checkListFormTableDaoConfig.clearIdentityScope();
        callListTableDaoConfig.clearIdentityScope();
        appIconTableDaoConfig.clearIdentityScope();
        dayExpanseTableDaoConfig.clearIdentityScope();
        pushDataTableDaoConfig.clearIdentityScope();
        partDefectMapMasterDaoConfig.clearIdentityScope();
        questionValuesTableDaoConfig.clearIdentityScope();
        customerDetailTableDaoConfig.clearIdentityScope();
        otherChargeTableDaoConfig.clearIdentityScope();
        documentTableDaoConfig.clearIdentityScope();
        inventryTableDaoConfig.clearIdentityScope();
        sectionListTableDaoConfig.clearIdentityScope();
        menuListTableDaoConfig.clearIdentityScope();
        userTableDaoConfig.clearIdentityScope();
        appFontTableDaoConfig.clearIdentityScope();
        modelMasterDaoConfig.clearIdentityScope();
        attandenceLeaveTableDaoConfig.clearIdentityScope();
        // Entity objects already held by callers are not touched. They are only dropped from the
        // cache, so unsaved changes made to them do not show up in objects returned by later
        // loads.
        checkListAnswerDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, and repeated calls give the
     * same object. Callers may keep the reference for the life of the session, and the entities it
     * caches are the ones clear() drops.
     */
    public freshDefectiveTableDao getFreshDefectiveTableDao() {
        return freshDefectiveTableDao;
    }

    public masterLastModifiedTableDao getMasterLastModifiedTableDao() {
        return masterLastModifiedTableDao;
    }

    public CallTypeMasterTableDao getCallTypeMasterTableDao() {
        return callTypeMasterTableDao;
    }

    /**
     * Returns the DAO built on callDetailTableDaoConfig and registered for callDetailTable. It and
     * a generic session load of callDetailTable therefore share one table and one cache.
     */
    public callDetailTableDao getCallDetailTableDao() {
        return callDetailTableDao;
    }

    public repairMasterDataTableDao getRepairMasterDataTableDao() {
        return repairMasterDataTableDao;
    }

    public WarRoomTableDao getWarRoomTableDao() {
        return warRoomTableDao;
    }

    public CallExtraParameterTableDao getCallExtraParameterTableDao() {
        return callExtraParameterTableDao;
    }

    public geoTrackingTableDao getGeoTrackingTableDao() {
        return geoTrackingTableDao;
    }

    public WarRoomQueryTableDao getWarRoomQueryTableDao() {
        return warRoomQueryTableDao;
    }

    public AssetInformationTableDao getAssetInformationTableDao() {
        return assetInformationTableDao;
    }

    public FaultPartTableDao getFaultPartTableDao() {
        return faultPartTableDao;
    }

    public smsTemplateTableDao getSmsTemplateTableDao() {
        return smsTemplateTableDao;
    }

    public serviceChargeMasterDao getServiceChargeMasterDao() {
        return serviceChargeMasterDao;
    }

    /**
     * The DAO returned here is the one registered for masterDataTable, so entities loaded through
     * it and through the session's generic methods come from the same identity scope.
     */
    public masterDataTableDao getMasterDataTableDao() {
        return masterDataTableDao;
    }

    public ScheduledJobTableDao getScheduledJobTableDao() {
        return scheduledJobTableDao;
    }

    public knowledgeBankTableDao getKnowledgeBankTableDao() {
        return knowledgeBankTableDao;
    }

    public BulletinNewsTableDao getBulletinNewsTableDao() {
        return bulletinNewsTableDao;
    }

    public userHierarchyTableDao getUserHierarchyTableDao() {
        return userHierarchyTableDao;
    }

    /**
     * Returns the DAO registered for expenseList. Its cache is emptied by the expenseListDaoConfig
     * line in clear(), not by anything on the DAO itself.
     */
    public expenseListDao getExpenseListDao() {
        return expenseListDao;
    }

    public pendingPartTableDao getPendingPartTableDao() {
        return pendingPartTableDao;
    }

    public partnerMasterDao getPartnerMasterDao() {
        return partnerMasterDao;
    }

    public AppColorsTableDao getAppColorsTableDao() {
        return appColorsTableDao;
    }

    public partPriceMasterDao getPartPriceMasterDao() {
        return partPriceMasterDao;
    }

    public communicationHistoryTBDao getCommunicationHistoryTBDao() {
        return communicationHistoryTBDao;
    }

    /**
     * Returns the DAO built on invoiceInventoryTableDaoConfig. With type Session, loading the same
     * key twice through it gives back one object until clear() runs.
     */
    public InvoiceInventoryTableDao getInvoiceInventoryTableDao() {
        return invoiceInventoryTableDao;
    }

    public AssetMappingMasterTableDao getAssetMappingMasterTableDao() {
        return assetMappingMasterTableDao;
    }

    public appointmentListTableDao getAppointmentListTableDao() {
        return appointmentListTableDao;
    }

    public ProductGroupMasterTableDao getProductGroupMasterTableDao() {
        return productGroupMasterTableDao;
    }

    public partModelMapMasterDao getPartModelMapMasterDao() {
        return partModelMapMasterDao;
    }

    public partMasterDao getPartMasterDao() {
        return partMasterDao;
    }

    public productDetailTableDao getProductDetailTableDao() {
        return productDetailTableDao;
    }

    public collectionListTableDao getCollectionListTableDao() {
        return collectionListTableDao;
    }

    public ContactListTableDao getContactListTableDao() {
        return contactListTableDao;
    }

    public CheckListFormTableDao getCheckListFormTableDao() {
        return checkListFormTableDao;
    }

    /**
     * Returns the DAO registered for callListTable, which is distinct from the callDetailTable DAO
     * above; each has its own config and its own cache.
     */
    public callListTableDao getCallListTableDao() {
        return callListTableDao;
    }

    public AppIconTableDao getAppIconTableDao() {
        return appIconTableDao;
    }

    public dayExpanseTableDao getDayExpanseTableDao() {
        return dayExpanseTableDao;
    }

    public PushDataTableDao getPushDataTableDao() {
        return pushDataTableDao;
    }

    public partDefectMapMasterDao getPartDefectMapMasterDao() {
        return partDefectMapMasterDao;
    }

    public QuestionValuesTableDao getQuestionValuesTableDao() {
        return questionValuesTableDao;
    }

    /**
     * Returns the DAO registered for customerDetailTable. Its identity scope was set up from the
     * same type as every other table in this session.
     */
    public customerDetailTableDao getCustomerDetailTableDao() {
        return customerDetailTableDao;
    }

    public otherChargeTableDao getOtherChargeTableDao() {
        return otherChargeTableDao;
    }

    public DocumentTableDao getDocumentTableDao() {
        return documentTableDao;
    }

    public inventryTableDao getInventryTableDao() {
        return inventryTableDao;
    }

    public SectionListTableDao getSectionListTableDao() {
        return sectionListTableDao;
    }

    public menuListTableDao getMenuListTableDao() {
        return menuListTableDao;
    }

    /**
     * Returns the DAO built on userTableDaoConfig and registered for userTable. Its cached
     * entities are dropped by the userTableDaoConfig line in clear().
     */
    public userTableDao getUserTableDao() {
        return userTableDao;
    }

    public AppFontTableDao getAppFontTableDao() {
        return appFontTableDao;
    }

    public modelMasterDao getModelMasterDao() {
        return modelMasterDao;
    }

    public attandenceLeaveTableDao getAttandenceLeaveTableDao() {
        return attandenceLeaveTableDao;
    }

    /**
     * Last getter. The getters follow the same order as the fields, constructions and
     * registrations, which helps confirm that every table appears in every place.
     */
    public CheckListAnswerDao getCheckListAnswerDao() {
        return checkListAnswerDao;
    }

}
