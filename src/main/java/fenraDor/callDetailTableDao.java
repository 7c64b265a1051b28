/*
 * Maps callDetailTable objects to and from the SQLite table CALL_DETAIL_TABLE on top of greenDAO's
 * AbstractDao, using the text column CALL_ID as the key. All 67 columns share one fixed order: the
 * Properties ordinals 0 to 66, the column list in createTable, statement parameters 1 to 67 in
 * both bindValues overloads, and cursor positions offset+0 to offset+66 in both readEntity
 * overloads. Writes flow from the entity's getters through bindValues into a prepared statement.
 * Reads flow from a cursor through readEntity into a new or existing entity, while readKey pulls
 * only the key. Null fields become SQL NULL and come back as null, and Date fields travel as
 * millisecond longs in INTEGER columns.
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
 * DAO for table "CALL_DETAIL_TABLE".
*/
public class callDetailTableDao extends AbstractDao<callDetailTable, String> {

    /**
     * Table name without quotes, public so other code can refer to the table. createTable and
     * dropTable write the same name inline inside double quotes instead of using this constant, so
     * renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "CALL_DETAIL_TABLE";

    /**
     * Properties of entity callDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity field name, primary-key
         * flag and column name. CallId is the only one passing true for the flag, matching CALL_ID
         * TEXT PRIMARY KEY NOT NULL in createTable. The ordinal fixes the column's position
         * everywhere else: bindValues uses ordinal+1 as the parameter index and readEntity reads
         * cursor column offset+ordinal. So CallId, ordinal 0, binds at parameter 1 and reads at
         * column offset.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property RecommendedForReplacement = new Property(1, String.class, "recommendedForReplacement", false, "RECOMMENDED_FOR_REPLACEMENT");
        public final static Property ProductType = new Property(2, String.class, "productType", false, "PRODUCT_TYPE");
        /**
         * Four properties are typed Integer: CallStatus, Chargeable, PendingReason and
         * CancelReason. They map to INTEGER columns, are written with bindLong and are read back
         * with getInt. Values written through this DAO always start as an Integer, so they fit the
         * int range on the way back. Null stays null in both directions because each access is
         * guarded.
         */
        public final static Property CallStatus = new Property(3, Integer.class, "callStatus", false, "CALL_STATUS");
        public final static Property Callstage = new Property(4, String.class, "callstage", false, "CALLSTAGE");
        /**
         * VipCall and other flag-like properties such as CallwithReminder, IsNextCall and
         * IsCheckListMandatory are Strings in TEXT columns, not booleans. QueryBuilder conditions
         * on them must therefore compare against the exact stored text. SQLite's default
         * comparison is case-sensitive, so "Y" does not equal "y".
         */
        public final static Property VipCall = new Property(5, String.class, "vipCall", false, "VIP_CALL");
        public final static Property CallwithReminder = new Property(6, String.class, "callwithReminder", false, "CALLWITH_REMINDER");
        public final static Property ReassignedCall = new Property(7, String.class, "reassignedCall", false, "REASSIGNED_CALL");
        public final static Property LocalOrUpcountry = new Property(8, String.class, "localOrUpcountry", false, "LOCAL_OR_UPCOUNTRY");
        public final static Property CallUrgencyFlag = new Property(9, String.class, "callUrgencyFlag", false, "CALL_URGENCY_FLAG");
        public final static Property Service = new Property(10, String.class, "service", false, "SERVICE");
        /**
         * Five properties are typed java.util.Date: RegistrationDateTime, AllocationDateTime,
         * AppointmentDateTime, RescheduleDateTime and PendingDateTime. Each lives in an INTEGER
         * column holding Date.getTime(), the milliseconds since the epoch. Raw SQL on these
         * columns must therefore compare millisecond numbers, not formatted date strings; for
         * example, REGISTRATION_DATE_TIME > 60000 selects rows whose value is more than one minute
         * after the epoch.
         */
        public final static Property RegistrationDateTime = new Property(11, java.util.Date.class, "registrationDateTime", false, "REGISTRATION_DATE_TIME");
        public final static Property AllocationDateTime = new Property(12, java.util.Date.class, "allocationDateTime", false, "ALLOCATION_DATE_TIME");
        /**
         * RescheduleCount is a String in a TEXT column although it reads like a number, so sorting
         * or comparing it in SQL follows text order. For instance, '10' sorts before '9', and
         * arithmetic on it needs an explicit CAST.
         */
        public final static Property AppointmentDateTime = new Property(13, java.util.Date.class, "appointmentDateTime", false, "APPOINTMENT_DATE_TIME");
        public final static Property SlaReponse = new Property(14, String.class, "slaReponse", false, "SLA_REPONSE");
        public final static Property SlaResolution = new Property(15, String.class, "slaResolution", false, "SLA_RESOLUTION");
        public final static Property IsNextCall = new Property(16, String.class, "isNextCall", false, "IS_NEXT_CALL");
        public final static Property LocationGeocode = new Property(17, String.class, "locationGeocode", false, "LOCATION_GEOCODE");
        public final static Property CallType = new Property(18, String.class, "callType", false, "CALL_TYPE");
        public final static Property CallerType = new Property(19, String.class, "callerType", false, "CALLER_TYPE");
        public final static Property ApproverInfo = new Property(20, String.class, "approverInfo", false, "APPROVER_INFO");
        public final static Property ReasonInfo = new Property(21, String.class, "reasonInfo", false, "REASON_INFO");
        public final static Property Chargeable = new Property(22, Integer.class, "chargeable", false, "CHARGEABLE");
        public final static Property ServiceChargeDiscount = new Property(23, String.class, "serviceChargeDiscount", false, "SERVICE_CHARGE_DISCOUNT");
        public final static Property ServiceChargeRemark = new Property(24, String.class, "serviceChargeRemark", false, "SERVICE_CHARGE_REMARK");
        public final static Property ServiceChargeApproverId = new Property(25, String.class, "serviceChargeApproverId", false, "SERVICE_CHARGE_APPROVER_ID");
        /**
         * WorkStartDateTime, WorkEndDateTime and DraftDateTime are Strings in TEXT columns, unlike
         * the five Date properties. bindValues stores them exactly as given, with no millisecond
         * conversion, so their format and any comparison between them depend entirely on what
         * callers put in.
         */
        public final static Property ServiceChargeReasonId = new Property(26, String.class, "serviceChargeReasonId", false, "SERVICE_CHARGE_REASON_ID");
        public final static Property TotalChargeDiscount = new Property(27, String.class, "totalChargeDiscount", false, "TOTAL_CHARGE_DISCOUNT");
        public final static Property TotalChargeRemark = new Property(28, String.class, "totalChargeRemark", false, "TOTAL_CHARGE_REMARK");
        public final static Property TotalChargeApproverId = new Property(29, String.class, "totalChargeApproverId", false, "TOTAL_CHARGE_APPROVER_ID");
        public final static Property TotalChargeReasonId = new Property(30, String.class, "totalChargeReasonId", false, "TOTAL_CHARGE_REASON_ID");
        /**
         * TotalCharge, TotalPartCharge and the discount properties are Strings too. This DAO never
         * parses them, so "100.50" is stored and returned as those exact characters, and any
         * numeric handling happens outside this class.
         */
        public final static Property TotalCharge = new Property(31, String.class, "totalCharge", false, "TOTAL_CHARGE");
        public final static Property TotalPartCharge = new Property(32, String.class, "totalPartCharge", false, "TOTAL_PART_CHARGE");
        public final static Property InstallationBaseArea = new Property(33, String.class, "installationBaseArea", false, "INSTALLATION_BASE_AREA");
        public final static Property InstallationBaseAreaLoc = new Property(34, String.class, "installationBaseAreaLoc", false, "INSTALLATION_BASE_AREA_LOC");
        public final static Property WarrantyStatus = new Property(35, String.class, "warrantyStatus", false, "WARRANTY_STATUS");
        public final static Property CustomerRemark = new Property(36, String.class, "customerRemark", false, "CUSTOMER_REMARK");
        public final static Property RescheduleDateTime = new Property(37, java.util.Date.class, "rescheduleDateTime", false, "RESCHEDULE_DATE_TIME");
        public final static Property RescheduleCount = new Property(38, String.class, "rescheduleCount", false, "RESCHEDULE_COUNT");
        public final static Property AscCode = new Property(39, String.class, "ascCode", false, "ASC_CODE");
        public final static Property IsToBeDialledCustomer = new Property(40, String.class, "isToBeDialledCustomer", false, "IS_TO_BE_DIALLED_CUSTOMER");
        public final static Property IsToBeSentSmsToCustomer = new Property(41, String.class, "isToBeSentSmsToCustomer", false, "IS_TO_BE_SENT_SMS_TO_CUSTOMER");
        public final static Property CompletionCd = new Property(42, String.class, "completionCd", false, "COMPLETION_CD");
        public final static Property CompletionCd2 = new Property(43, String.class, "completionCd2", false, "COMPLETION_CD2");
        public final static Property CompletionCd3 = new Property(44, String.class, "completionCd3", false, "COMPLETION_CD3");
        public final static Property PreviousRemark = new Property(45, String.class, "previousRemark", false, "PREVIOUS_REMARK");
        /**
         * PendingReason and CancelReason hold Integer codes. A code of 0 is stored as 0 and is
         * distinct from null, which stays NULL, so a query testing for an absent reason must use
         * isNull rather than eq(0).
         */
        public final static Property PendingReason = new Property(46, Integer.class, "pendingReason", false, "PENDING_REASON");
        public final static Property CancelReason = new Property(47, Integer.class, "cancelReason", false, "CANCEL_REASON");
        public final static Property PendingDateTime = new Property(48, java.util.Date.class, "pendingDateTime", false, "PENDING_DATE_TIME");
        public final static Property PerviousEngineerName = new Property(49, String.class, "perviousEngineerName", false, "PERVIOUS_ENGINEER_NAME");
        public final static Property PreviousEngineerNo = new Property(50, String.class, "previousEngineerNo", false, "PREVIOUS_ENGINEER_NO");
        public final static Property WorkStartDateTime = new Property(51, String.class, "workStartDateTime", false, "WORK_START_DATE_TIME");
        public final static Property WorkEndDateTime = new Property(52, String.class, "workEndDateTime", false, "WORK_END_DATE_TIME");
        public final static Property DraftDateTime = new Property(53, String.class, "draftDateTime", false, "DRAFT_DATE_TIME");
        public final static Property ServiceIdentificationNumber = new Property(54, String.class, "serviceIdentificationNumber", false, "SERVICE_IDENTIFICATION_NUMBER");
        public final static Property ServiousIdentificationNumberStatus = new Property(55, String.class, "serviousIdentificationNumberStatus", false, "SERVIOUS_IDENTIFICATION_NUMBER_STATUS");
        public final static Property SupervisorInfo = new Property(56, String.class, "supervisorInfo", false, "SUPERVISOR_INFO");
        public final static Property Reminder = new Property(57, String.class, "reminder", false, "REMINDER");
        public final static Property FollowUp = new Property(58, String.class, "followUp", false, "FOLLOW_UP");
        public final static Property IsCheckListMandatory = new Property(59, String.class, "isCheckListMandatory", false, "IS_CHECK_LIST_MANDATORY");
        public final static Property ResponseId = new Property(60, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property WarRoomId = new Property(61, String.class, "warRoomId", false, "WAR_ROOM_ID");
        public final static Property HappyCode = new Property(62, String.class, "happyCode", false, "HAPPY_CODE");
        public final static Property AdvancedAmount = new Property(63, String.class, "advancedAmount", false, "ADVANCED_AMOUNT");
        public final static Property AdvancedAmountReceiptNo = new Property(64, String.class, "advancedAmountReceiptNo", false, "ADVANCED_AMOUNT_RECEIPT_NO");
        public final static Property CallDetailDocId = new Property(65, String.class, "callDetailDocId", false, "CALL_DETAIL_DOC_ID");
        /**
         * Ordinal 66 is the last, giving 67 columns. A new property would need ordinal 67, a new
         * column at the end of the createTable string, bind index 68 in both bindValues overloads,
         * cursor position offset+67 in both readEntity overloads, and a matching constructor
         * argument and setter. Missing any one of these shifts or drops a value.
         */
        public final static Property ComplaintCode = new Property(66, String.class, "complaintCode", false, "COMPLAINT_CODE");
    }


    /**
     * Hands only the config to AbstractDao, which takes the database and table metadata from it.
     * No DaoSession is linked, unlike with the two-argument constructor below.
     */
    public callDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Links the DAO to a DaoSession as well as the config by passing both to AbstractDao. The base
     * class holds the session; this class declares no instance fields of its own.
     */
    public callDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses the prefix from the flag: true gives "IF NOT EXISTS ", with a trailing space so
        // it sits before the quoted name, and false gives an empty prefix. With true, calling this
        // on a database that already has the table does nothing. With false, SQLite raises an
        // error in that case, and the error propagates from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Builds the whole CREATE statement by string concatenation and runs it once. Column types
        // follow the Java types: String maps to TEXT, and Integer and Date map to INTEGER. Only
        // CALL_ID has constraints, PRIMARY KEY NOT NULL, so a plain INSERT that reuses an existing
        // CALL_ID fails with a constraint error and a null key fails the NOT NULL check. Every
        // other column accepts NULL. The trailing comment on each column names its ordinal, which
        // must equal its position in this list.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_DETAIL_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"RECOMMENDED_FOR_REPLACEMENT\" TEXT," + // 1: recommendedForReplacement
                "\"PRODUCT_TYPE\" TEXT," + // 2: productType
                "\"CALL_STATUS\" INTEGER," + // 3: callStatus
                "\"CALLSTAGE\" TEXT," + // 4: callstage
                "\"VIP_CALL\" TEXT," + // 5: vipCall
                "\"CALLWITH_REMINDER\" TEXT," + // 6: callwithReminder
                "\"REASSIGNED_CALL\" TEXT," + // 7: reassignedCall
                "\"LOCAL_OR_UPCOUNTRY\" TEXT," + // 8: localOrUpcountry
                "\"CALL_URGENCY_FLAG\" TEXT," + // 9: callUrgencyFlag
                "\"SERVICE\" TEXT," + // 10: service
                "\"REGISTRATION_DATE_TIME\" INTEGER," + // 11: registrationDateTime
                "\"ALLOCATION_DATE_TIME\" INTEGER," + // 12: allocationDateTime
                "\"APPOINTMENT_DATE_TIME\" INTEGER," + // 13: appointmentDateTime
                "\"SLA_REPONSE\" TEXT," + // 14: slaReponse
                "\"SLA_RESOLUTION\" TEXT," + // 15: slaResolution
                "\"IS_NEXT_CALL\" TEXT," + // 16: isNextCall
                "\"LOCATION_GEOCODE\" TEXT," + // 17: locationGeocode
                "\"CALL_TYPE\" TEXT," + // 18: callType
                "\"CALLER_TYPE\" TEXT," + // 19: callerType
                "\"APPROVER_INFO\" TEXT," + // 20: approverInfo
                "\"REASON_INFO\" TEXT," + // 21: reasonInfo
                "\"CHARGEABLE\" INTEGER," + // 22: chargeable
                "\"SERVICE_CHARGE_DISCOUNT\" TEXT," + // 23: serviceChargeDiscount
                "\"SERVICE_CHARGE_REMARK\" TEXT," + // 24: serviceChargeRemark
                "\"SERVICE_CHARGE_APPROVER_ID\" TEXT," + // 25: serviceChargeApproverId
                "\"SERVICE_CHARGE_REASON_ID\" TEXT," + // 26: serviceChargeReasonId
                "\"TOTAL_CHARGE_DISCOUNT\" TEXT," + // 27: totalChargeDiscount
                "\"TOTAL_CHARGE_REMARK\" TEXT," + // 28: totalChargeRemark
                "\"TOTAL_CHARGE_APPROVER_ID\" TEXT," + // 29: totalChargeApproverId
                "\"TOTAL_CHARGE_REASON_ID\" TEXT," + // 30: totalChargeReasonId
                "\"TOTAL_CHARGE\" TEXT," + // 31: totalCharge
                "\"TOTAL_PART_CHARGE\" TEXT," + // 32: totalPartCharge
                "\"INSTALLATION_BASE_AREA\" TEXT," + // 33: installationBaseArea
                "\"INSTALLATION_BASE_AREA_LOC\" TEXT," + // 34: installationBaseAreaLoc
                "\"WARRANTY_STATUS\" TEXT," + // 35: warrantyStatus
                "\"CUSTOMER_REMARK\" TEXT," + // 36: customerRemark
                "\"RESCHEDULE_DATE_TIME\" INTEGER," + // 37: rescheduleDateTime
                "\"RESCHEDULE_COUNT\" TEXT," + // 38: rescheduleCount
                "\"ASC_CODE\" TEXT," + // 39: ascCode
                "\"IS_TO_BE_DIALLED_CUSTOMER\" TEXT," + // 40: isToBeDialledCustomer
                "\"IS_TO_BE_SENT_SMS_TO_CUSTOMER\" TEXT," + // 41: isToBeSentSmsToCustomer
                "\"COMPLETION_CD\" TEXT," + // 42: completionCd
                "\"COMPLETION_CD2\" TEXT," + // 43: completionCd2
                "\"COMPLETION_CD3\" TEXT," + // 44: completionCd3
                "\"PREVIOUS_REMARK\" TEXT," + // 45: previousRemark
                "\"PENDING_REASON\" INTEGER," + // 46: pendingReason
                "\"CANCEL_REASON\" INTEGER," + // 47: cancelReason
                "\"PENDING_DATE_TIME\" INTEGER," + // 48: pendingDateTime
                "\"PERVIOUS_ENGINEER_NAME\" TEXT," + // 49: perviousEngineerName
                "\"PREVIOUS_ENGINEER_NO\" TEXT," + // 50: previousEngineerNo
                "\"WORK_START_DATE_TIME\" TEXT," + // 51: workStartDateTime
                "\"WORK_END_DATE_TIME\" TEXT," + // 52: workEndDateTime
                "\"DRAFT_DATE_TIME\" TEXT," + // 53: draftDateTime
                "\"SERVICE_IDENTIFICATION_NUMBER\" TEXT," + // 54: serviceIdentificationNumber
                "\"SERVIOUS_IDENTIFICATION_NUMBER_STATUS\" TEXT," + // 55: serviousIdentificationNumberStatus
                "\"SUPERVISOR_INFO\" TEXT," + // 56: supervisorInfo
                "\"REMINDER\" TEXT," + // 57: reminder
                "\"FOLLOW_UP\" TEXT," + // 58: followUp
                "\"IS_CHECK_LIST_MANDATORY\" TEXT," + // 59: isCheckListMandatory
                "\"RESPONSE_ID\" TEXT," + // 60: responseId
                "\"WAR_ROOM_ID\" TEXT," + // 61: warRoomId
                "\"HAPPY_CODE\" TEXT," + // 62: happyCode
                "\"ADVANCED_AMOUNT\" TEXT," + // 63: advancedAmount
                "\"ADVANCED_AMOUNT_RECEIPT_NO\" TEXT," + // 64: advancedAmountReceiptNo
                "\"CALL_DETAIL_DOC_ID\" TEXT," + // 65: callDetailDocId
                "\"COMPLAINT_CODE\" TEXT);"); // 66: complaintCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Produces DROP TABLE IF EXISTS "CALL_DETAIL_TABLE" when ifExists is true, which succeeds
        // even if the table is absent. With false, the statement is DROP TABLE
        // "CALL_DETAIL_TABLE", and SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_DETAIL_TABLE\"";
        // Executing the drop discards every stored row along with the table, so createTable has to
        // run again before the DAO can read or write.
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared statement for an insert or update. The
     * field with ordinal n goes to parameter n+1 because statement parameters count from 1. This
     * overload receives greenDAO's DatabaseStatement wrapper, and the SQLiteStatement overload
     * below does the same work on Android's own statement type. Both must bind identical indexes
     * so that rows look the same whichever path writes them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, callDetailTable entity) {
        // Resets every parameter to NULL before binding. Null fields below are skipped rather than
        // bound, so without this reset a reused statement would keep the previous entity's value
        // in that slot. For example, writing an entity with vipCall null right after one with
        // vipCall set would store the old vipCall value.
        stmt.clearBindings();
 
        // The key goes to parameter 1. A null callId is skipped like any other null, leaving
        // CALL_ID NULL in the statement, which the NOT NULL constraint on that column rejects.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String recommendedForReplacement = entity.getRecommendedForReplacement();
        if (recommendedForReplacement != null) {
            stmt.bindString(2, recommendedForReplacement);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(3, productType);
        }
 
        // Integer fields are unboxed and widened for bindLong. For example, a callStatus of 3
        // binds the long 3 at parameter 4, while a null callStatus is skipped and leaves parameter
        // 4 NULL.
        Integer callStatus = entity.getCallStatus();
        if (callStatus != null) {
            stmt.bindLong(4, callStatus);
        }
 
        String callstage = entity.getCallstage();
        if (callstage != null) {
            stmt.bindString(5, callstage);
        }
 
        String vipCall = entity.getVipCall();
        if (vipCall != null) {
            stmt.bindString(6, vipCall);
        }
 
        String callwithReminder = entity.getCallwithReminder();
        if (callwithReminder != null) {
            stmt.bindString(7, callwithReminder);
        }
 
        String reassignedCall = entity.getReassignedCall();
        if (reassignedCall != null) {
            stmt.bindString(8, reassignedCall);
        }
 
        String localOrUpcountry = entity.getLocalOrUpcountry();
        if (localOrUpcountry != null) {
            stmt.bindString(9, localOrUpcountry);
        }
 
        String callUrgencyFlag = entity.getCallUrgencyFlag();
        if (callUrgencyFlag != null) {
            stmt.bindString(10, callUrgencyFlag);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(11, service);
        }
 
        // Each Date is reduced to getTime(), the milliseconds since the epoch, before binding. For
        // example, a Date whose getTime() returns 1500 binds 1500 at parameter 12, and readEntity
        // rebuilds it as new Date(1500). A Date carries no time zone, so none is stored.
        java.util.Date registrationDateTime = entity.getRegistrationDateTime();
        if (registrationDateTime != null) {
            stmt.bindLong(12, registrationDateTime.getTime());
        }
 
        // allocationDateTime and appointmentDateTime follow at parameters 13 and 14 under the same
        // millisecond rule. Each is checked on its own, so any one of them may be null while the
        // others are set.
        java.util.Date allocationDateTime = entity.getAllocationDateTime();
        if (allocationDateTime != null) {
            stmt.bindLong(13, allocationDateTime.getTime());
        }
 
        java.util.Date appointmentDateTime = entity.getAppointmentDateTime();
        if (appointmentDateTime != null) {
            stmt.bindLong(14, appointmentDateTime.getTime());
        }
 
        String slaReponse = entity.getSlaReponse();
        if (slaReponse != null) {
            stmt.bindString(15, slaReponse);
        }
 
        String slaResolution = entity.getSlaResolution();
        if (slaResolution != null) {
            stmt.bindString(16, slaResolution);
        }
 
        String isNextCall = entity.getIsNextCall();
        if (isNextCall != null) {
            stmt.bindString(17, isNextCall);
        }
 
        String locationGeocode = entity.getLocationGeocode();
        if (locationGeocode != null) {
            stmt.bindString(18, locationGeocode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(19, callType);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(20, callerType);
        }
 
        String approverInfo = entity.getApproverInfo();
        if (approverInfo != null) {
            stmt.bindString(21, approverInfo);
        }
 
        String reasonInfo = entity.getReasonInfo();
        if (reasonInfo != null) {
            stmt.bindString(22, reasonInfo);
        }
 
        // chargeable, ordinal 22, is the second Integer field and binds through bindLong at
        // parameter 23, exactly as callStatus does.
        Integer chargeable = entity.getChargeable();
        if (chargeable != null) {
            stmt.bindLong(23, chargeable);
        }
 
        // The service-charge and total-charge amounts, remarks and ids are Strings, bound
        // unchanged. No numeric parsing, rounding or validation happens here, so a value such as
        // "12.5" is stored as exactly those characters.
        String serviceChargeDiscount = entity.getServiceChargeDiscount();
        if (serviceChargeDiscount != null) {
            stmt.bindString(24, serviceChargeDiscount);
        }
 
        String serviceChargeRemark = entity.getServiceChargeRemark();
        if (serviceChargeRemark != null) {
            stmt.bindString(25, serviceChargeRemark);
        }
 
        String serviceChargeApproverId = entity.getServiceChargeApproverId();
        if (serviceChargeApproverId != null) {
            stmt.bindString(26, serviceChargeApproverId);
        }
 
        String serviceChargeReasonId = entity.getServiceChargeReasonId();
        if (serviceChargeReasonId != null) {
            stmt.bindString(27, serviceChargeReasonId);
        }
 
        String totalChargeDiscount = entity.getTotalChargeDiscount();
        if (totalChargeDiscount != null) {
            stmt.bindString(28, totalChargeDiscount);
        }
 
        String totalChargeRemark = entity.getTotalChargeRemark();
        if (totalChargeRemark != null) {
            stmt.bindString(29, totalChargeRemark);
        }
 
        String totalChargeApproverId = entity.getTotalChargeApproverId();
        if (totalChargeApproverId != null) {
            stmt.bindString(30, totalChargeApproverId);
        }
 
        String totalChargeReasonId = entity.getTotalChargeReasonId();
        if (totalChargeReasonId != null) {
            stmt.bindString(31, totalChargeReasonId);
        }
 
        String totalCharge = entity.getTotalCharge();
        if (totalCharge != null) {
            stmt.bindString(32, totalCharge);
        }
 
        String totalPartCharge = entity.getTotalPartCharge();
        if (totalPartCharge != null) {
            stmt.bindString(33, totalPartCharge);
        }
 
        String installationBaseArea = entity.getInstallationBaseArea();
        if (installationBaseArea != null) {
            stmt.bindString(34, installationBaseArea);
        }
 
        String installationBaseAreaLoc = entity.getInstallationBaseAreaLoc();
        if (installationBaseAreaLoc != null) {
            stmt.bindString(35, installationBaseAreaLoc);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(36, warrantyStatus);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(37, customerRemark);
        }
 
        // rescheduleDateTime, the fourth Date field, binds at parameter 38 under the same
        // millisecond rule. A null Date is skipped and stays NULL rather than becoming 0, so
        // readEntity returns null for it instead of a Date at the epoch.
        java.util.Date rescheduleDateTime = entity.getRescheduleDateTime();
        if (rescheduleDateTime != null) {
            stmt.bindLong(38, rescheduleDateTime.getTime());
        }
 
        // rescheduleCount is bound as text, not as a number, matching its TEXT column, so a count
        // of 2 must arrive as the string "2".
        String rescheduleCount = entity.getRescheduleCount();
        if (rescheduleCount != null) {
            stmt.bindString(39, rescheduleCount);
        }
 
        String ascCode = entity.getAscCode();
        if (ascCode != null) {
            stmt.bindString(40, ascCode);
        }
 
        String isToBeDialledCustomer = entity.getIsToBeDialledCustomer();
        if (isToBeDialledCustomer != null) {
            stmt.bindString(41, isToBeDialledCustomer);
        }
 
        String isToBeSentSmsToCustomer = entity.getIsToBeSentSmsToCustomer();
        if (isToBeSentSmsToCustomer != null) {
            stmt.bindString(42, isToBeSentSmsToCustomer);
        }
 
        String completionCd = entity.getCompletionCd();
        if (completionCd != null) {
            stmt.bindString(43, completionCd);
        }
 
        String completionCd2 = entity.getCompletionCd2();
        if (completionCd2 != null) {
            stmt.bindString(44, completionCd2);
        }
 
        String completionCd3 = entity.getCompletionCd3();
        if (completionCd3 != null) {
            stmt.bindString(45, completionCd3);
        }
 
        String previousRemark = entity.getPreviousRemark();
        if (previousRemark != null) {
            stmt.bindString(46, previousRemark);
        }
 
        // pendingReason and cancelReason bind at parameters 47 and 48 through bindLong. A reason
        // of 0 is bound as 0 and comes back as 0, while a null reason stays NULL, so the two cases
        // remain distinguishable after a round trip.
        Integer pendingReason = entity.getPendingReason();
        if (pendingReason != null) {
            stmt.bindLong(47, pendingReason);
        }
 
        Integer cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindLong(48, cancelReason);
        }
 
        // pendingDateTime, the last Date field, goes to parameter 49 as its getTime() value.
        java.util.Date pendingDateTime = entity.getPendingDateTime();
        if (pendingDateTime != null) {
            stmt.bindLong(49, pendingDateTime.getTime());
        }
 
        String perviousEngineerName = entity.getPerviousEngineerName();
        if (perviousEngineerName != null) {
            stmt.bindString(50, perviousEngineerName);
        }
 
        String previousEngineerNo = entity.getPreviousEngineerNo();
        if (previousEngineerNo != null) {
            stmt.bindString(51, previousEngineerNo);
        }
 
        // workStartDateTime is a String, so unlike the Date fields it goes through bindString and
        // keeps whatever text format the caller chose. The same holds for workEndDateTime and
        // draftDateTime at parameters 53 and 54.
        String workStartDateTime = entity.getWorkStartDateTime();
        if (workStartDateTime != null) {
            stmt.bindString(52, workStartDateTime);
        }
 
        String workEndDateTime = entity.getWorkEndDateTime();
        if (workEndDateTime != null) {
            stmt.bindString(53, workEndDateTime);
        }
 
        String draftDateTime = entity.getDraftDateTime();
        if (draftDateTime != null) {
            stmt.bindString(54, draftDateTime);
        }
 
        String serviceIdentificationNumber = entity.getServiceIdentificationNumber();
        if (serviceIdentificationNumber != null) {
            stmt.bindString(55, serviceIdentificationNumber);
        }
 
        String serviousIdentificationNumberStatus = entity.getServiousIdentificationNumberStatus();
        if (serviousIdentificationNumberStatus != null) {
            stmt.bindString(56, serviousIdentificationNumberStatus);
        }
 
        String supervisorInfo = entity.getSupervisorInfo();
        if (supervisorInfo != null) {
            stmt.bindString(57, supervisorInfo);
        }
 
        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(58, reminder);
        }
 
        String followUp = entity.getFollowUp();
        if (followUp != null) {
            stmt.bindString(59, followUp);
        }
 
        String isCheckListMandatory = entity.getIsCheckListMandatory();
        if (isCheckListMandatory != null) {
            stmt.bindString(60, isCheckListMandatory);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(61, responseId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(62, warRoomId);
        }
 
        String happyCode = entity.getHappyCode();
        if (happyCode != null) {
            stmt.bindString(63, happyCode);
        }
 
        String advancedAmount = entity.getAdvancedAmount();
        if (advancedAmount != null) {
            stmt.bindString(64, advancedAmount);
        }
 
        String advancedAmountReceiptNo = entity.getAdvancedAmountReceiptNo();
        if (advancedAmountReceiptNo != null) {
            stmt.bindString(65, advancedAmountReceiptNo);
        }
 
        String callDetailDocId = entity.getCallDetailDocId();
        if (callDetailDocId != null) {
            stmt.bindString(66, callDetailDocId);
        }
 
        // complaintCode, ordinal 66, binds at parameter 67, the highest index; the statement must
        // declare 67 parameters for this call to succeed.
        String complaintCode = entity.getComplaintCode();
        if (complaintCode != null) {
            stmt.bindString(67, complaintCode);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for android.database.sqlite.SQLiteStatement;
     * AbstractDao declares both as abstract, so both must exist. The getter calls, null checks and
     * parameter indexes match line for line. A change to any column has to be made in both
     * overloads, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, callDetailTable entity) {
        // Needed here for the same reason as in the other overload: skipped null fields must end
        // up NULL, not holding a value left in the statement by its previous use.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String recommendedForReplacement = entity.getRecommendedForReplacement();
        if (recommendedForReplacement != null) {
            stmt.bindString(2, recommendedForReplacement);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(3, productType);
        }
 
        // bindLong widens the int without changing its value. For example, a callStatus of -1
        // binds -1 at parameter 4, and getInt returns -1 on the way back.
        Integer callStatus = entity.getCallStatus();
        if (callStatus != null) {
            stmt.bindLong(4, callStatus);
        }
 
        String callstage = entity.getCallstage();
        if (callstage != null) {
            stmt.bindString(5, callstage);
        }
 
        String vipCall = entity.getVipCall();
        if (vipCall != null) {
            stmt.bindString(6, vipCall);
        }
 
        String callwithReminder = entity.getCallwithReminder();
        if (callwithReminder != null) {
            stmt.bindString(7, callwithReminder);
        }
 
        String reassignedCall = entity.getReassignedCall();
        if (reassignedCall != null) {
            stmt.bindString(8, reassignedCall);
        }
 
        String localOrUpcountry = entity.getLocalOrUpcountry();
        if (localOrUpcountry != null) {
            stmt.bindString(9, localOrUpcountry);
        }
 
        String callUrgencyFlag = entity.getCallUrgencyFlag();
        if (callUrgencyFlag != null) {
            stmt.bindString(10, callUrgencyFlag);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(11, service);
        }
 
        // registrationDateTime, allocationDateTime and appointmentDateTime take parameters 12 to
        // 14 as millisecond counts. A Date whose getTime() is 0 binds 0 and comes back as a
        // non-null Date at the epoch. That differs from a null field, which stays NULL and comes
        // back as null.
        java.util.Date registrationDateTime = entity.getRegistrationDateTime();
        if (registrationDateTime != null) {
            stmt.bindLong(12, registrationDateTime.getTime());
        }
 
        java.util.Date allocationDateTime = entity.getAllocationDateTime();
        if (allocationDateTime != null) {
            stmt.bindLong(13, allocationDateTime.getTime());
        }
 
        java.util.Date appointmentDateTime = entity.getAppointmentDateTime();
        if (appointmentDateTime != null) {
            stmt.bindLong(14, appointmentDateTime.getTime());
        }
 
        String slaReponse = entity.getSlaReponse();
        if (slaReponse != null) {
            stmt.bindString(15, slaReponse);
        }
 
        String slaResolution = entity.getSlaResolution();
        if (slaResolution != null) {
            stmt.bindString(16, slaResolution);
        }
 
        String isNextCall = entity.getIsNextCall();
        if (isNextCall != null) {
            stmt.bindString(17, isNextCall);
        }
 
        String locationGeocode = entity.getLocationGeocode();
        if (locationGeocode != null) {
            stmt.bindString(18, locationGeocode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(19, callType);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(20, callerType);
        }
 
        String approverInfo = entity.getApproverInfo();
        if (approverInfo != null) {
            stmt.bindString(21, approverInfo);
        }
 
        String reasonInfo = entity.getReasonInfo();
        if (reasonInfo != null) {
            stmt.bindString(22, reasonInfo);
        }
 
        // chargeable at parameter 23 is the second Integer field and uses the same widening bind.
        Integer chargeable = entity.getChargeable();
        if (chargeable != null) {
            stmt.bindLong(23, chargeable);
        }
 
        String serviceChargeDiscount = entity.getServiceChargeDiscount();
        if (serviceChargeDiscount != null) {
            stmt.bindString(24, serviceChargeDiscount);
        }
 
        String serviceChargeRemark = entity.getServiceChargeRemark();
        if (serviceChargeRemark != null) {
            stmt.bindString(25, serviceChargeRemark);
        }
 
        String serviceChargeApproverId = entity.getServiceChargeApproverId();
        if (serviceChargeApproverId != null) {
            stmt.bindString(26, serviceChargeApproverId);
        }
 
        String serviceChargeReasonId = entity.getServiceChargeReasonId();
        if (serviceChargeReasonId != null) {
            stmt.bindString(27, serviceChargeReasonId);
        }
 
        // totalChargeDiscount through totalChargeReasonId fill parameters 28 to 31, followed by
        // totalCharge and totalPartCharge at 32 and 33, all as unchanged text.
        String totalChargeDiscount = entity.getTotalChargeDiscount();
        if (totalChargeDiscount != null) {
            stmt.bindString(28, totalChargeDiscount);
        }
 
        String totalChargeRemark = entity.getTotalChargeRemark();
        if (totalChargeRemark != null) {
            stmt.bindString(29, totalChargeRemark);
        }
 
        String totalChargeApproverId = entity.getTotalChargeApproverId();
        if (totalChargeApproverId != null) {
            stmt.bindString(30, totalChargeApproverId);
        }
 
        String totalChargeReasonId = entity.getTotalChargeReasonId();
        if (totalChargeReasonId != null) {
            stmt.bindString(31, totalChargeReasonId);
        }
 
        String totalCharge = entity.getTotalCharge();
        if (totalCharge != null) {
            stmt.bindString(32, totalCharge);
        }
 
        String totalPartCharge = entity.getTotalPartCharge();
        if (totalPartCharge != null) {
            stmt.bindString(33, totalPartCharge);
        }
 
        String installationBaseArea = entity.getInstallationBaseArea();
        if (installationBaseArea != null) {
            stmt.bindString(34, installationBaseArea);
        }
 
        String installationBaseAreaLoc = entity.getInstallationBaseAreaLoc();
        if (installationBaseAreaLoc != null) {
            stmt.bindString(35, installationBaseAreaLoc);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(36, warrantyStatus);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(37, customerRemark);
        }
 
        // rescheduleDateTime binds its getTime() at parameter 38, while rescheduleCount right
        // after it is text, so the two reschedule fields use different bind methods.
        java.util.Date rescheduleDateTime = entity.getRescheduleDateTime();
        if (rescheduleDateTime != null) {
            stmt.bindLong(38, rescheduleDateTime.getTime());
        }
 
        String rescheduleCount = entity.getRescheduleCount();
        if (rescheduleCount != null) {
            stmt.bindString(39, rescheduleCount);
        }
 
        String ascCode = entity.getAscCode();
        if (ascCode != null) {
            stmt.bindString(40, ascCode);
        }
 
        String isToBeDialledCustomer = entity.getIsToBeDialledCustomer();
        if (isToBeDialledCustomer != null) {
            stmt.bindString(41, isToBeDialledCustomer);
        }
 
        String isToBeSentSmsToCustomer = entity.getIsToBeSentSmsToCustomer();
        if (isToBeSentSmsToCustomer != null) {
            stmt.bindString(42, isToBeSentSmsToCustomer);
        }
 
        String completionCd = entity.getCompletionCd();
        if (completionCd != null) {
            stmt.bindString(43, completionCd);
        }
 
        String completionCd2 = entity.getCompletionCd2();
        if (completionCd2 != null) {
            stmt.bindString(44, completionCd2);
        }
 
        String completionCd3 = entity.getCompletionCd3();
        if (completionCd3 != null) {
            stmt.bindString(45, completionCd3);
        }
 
        String previousRemark = entity.getPreviousRemark();
        if (previousRemark != null) {
            stmt.bindString(46, previousRemark);
        }
 
        // pendingReason and cancelReason are the third and fourth Integer fields, at parameters 47
        // and 48; zero and null stay distinct here as in the other overload.
        Integer pendingReason = entity.getPendingReason();
        if (pendingReason != null) {
            stmt.bindLong(47, pendingReason);
        }
 
        Integer cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindLong(48, cancelReason);
        }
 
        // pendingDateTime is converted with getTime() here as well and binds at parameter 49.
        java.util.Date pendingDateTime = entity.getPendingDateTime();
        if (pendingDateTime != null) {
            stmt.bindLong(49, pendingDateTime.getTime());
        }
 
        String perviousEngineerName = entity.getPerviousEngineerName();
        if (perviousEngineerName != null) {
            stmt.bindString(50, perviousEngineerName);
        }
 
        String previousEngineerNo = entity.getPreviousEngineerNo();
        if (previousEngineerNo != null) {
            stmt.bindString(51, previousEngineerNo);
        }
 
        // workStartDateTime, workEndDateTime and draftDateTime use bindString at parameters 52 to
        // 54, and no date conversion applies to them.
        String workStartDateTime = entity.getWorkStartDateTime();
        if (workStartDateTime != null) {
            stmt.bindString(52, workStartDateTime);
        }
 
        String workEndDateTime = entity.getWorkEndDateTime();
        if (workEndDateTime != null) {
            stmt.bindString(53, workEndDateTime);
        }
 
        String draftDateTime = entity.getDraftDateTime();
        if (draftDateTime != null) {
            stmt.bindString(54, draftDateTime);
        }
 
        String serviceIdentificationNumber = entity.getServiceIdentificationNumber();
        if (serviceIdentificationNumber != null) {
            stmt.bindString(55, serviceIdentificationNumber);
        }
 
        String serviousIdentificationNumberStatus = entity.getServiousIdentificationNumberStatus();
        if (serviousIdentificationNumberStatus != null) {
            stmt.bindString(56, serviousIdentificationNumberStatus);
        }
 
        String supervisorInfo = entity.getSupervisorInfo();
        if (supervisorInfo != null) {
            stmt.bindString(57, supervisorInfo);
        }
 
        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(58, reminder);
        }
 
        String followUp = entity.getFollowUp();
        if (followUp != null) {
            stmt.bindString(59, followUp);
        }
 
        String isCheckListMandatory = entity.getIsCheckListMandatory();
        if (isCheckListMandatory != null) {
            stmt.bindString(60, isCheckListMandatory);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(61, responseId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(62, warRoomId);
        }
 
        String happyCode = entity.getHappyCode();
        if (happyCode != null) {
            stmt.bindString(63, happyCode);
        }
 
        String advancedAmount = entity.getAdvancedAmount();
        if (advancedAmount != null) {
            stmt.bindString(64, advancedAmount);
        }
 
        String advancedAmountReceiptNo = entity.getAdvancedAmountReceiptNo();
        if (advancedAmountReceiptNo != null) {
            stmt.bindString(65, advancedAmountReceiptNo);
        }
 
        String callDetailDocId = entity.getCallDetailDocId();
        if (callDetailDocId != null) {
            stmt.bindString(66, callDetailDocId);
        }
 
        // complaintCode at parameter 67 ends the list, so both overloads stop at the same index.
        String complaintCode = entity.getComplaintCode();
        if (complaintCode != null) {
            stmt.bindString(67, complaintCode);
        }
    }

    /**
     * Returns the entity's own callId and ignores rowId, because the key is the text column
     * CALL_ID rather than SQLite's integer rowid. The returned value becomes the entity's key
     * after insert, and no field of the entity is changed here.
     */
    @Override
    protected final String updateKeyAfterInsert(callDetailTable entity, long rowId) {
        return entity.getCallId();
    }
    
    /**
     * Null-safe: a null entity yields null instead of throwing. For a non-null entity it returns
     * callId, which can itself be null when the field was never set, so a null result does not
     * imply a null entity.
     */
    @Override
    public String getKey(callDetailTable entity) {
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getCallId on the argument directly, so callers must pass a
     * non-null entity. It returns false when callId is null, for example for an entity built
     * without a key, and true for any non-null string.
     */
    @Override
    public boolean hasKey(callDetailTable entity) {
        return entity.getCallId() != null;
    }

    /**
     * Always reports true, declaring that instances of this entity may be changed after loading.
     * This fits the setter-based readEntity overload below, which overwrites every field of an
     * existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads only the key column at offset+0 and returns null when it is SQL NULL; for example,
     * with offset 0 it reads column 0. No other column is touched, so the cursor needs only the
     * key at that position.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /**
     * Builds a new entity from 67 consecutive cursor columns beginning at offset, in ordinal
     * order. For example, with offset 10, callId comes from column 10 and complaintCode from
     * column 76. Each column is tested with isNull before reading, because getInt and getLong
     * return primitives that cannot carry null and would turn a missing value into a number.
     */
    @Override
    public callDetailTable readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional, so their order must equal the constructor's
        // parameter order; swapping two String fields would still compile but put values into the
        // wrong fields. Date columns are restored with new Date(getLong), reversing the getTime()
        // used in bindValues. Integer columns become boxed Integer values through the conditional
        // expression.
        callDetailTable entity = new callDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recommendedForReplacement
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // callStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callstage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vipCall
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // callwithReminder
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reassignedCall
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localOrUpcountry
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // callUrgencyFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // service
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // registrationDateTime
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // allocationDateTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // appointmentDateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // slaReponse
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // slaResolution
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isNextCall
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // locationGeocode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // callType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // callerType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // approverInfo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reasonInfo
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // chargeable
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // serviceChargeDiscount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // serviceChargeRemark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // serviceChargeApproverId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // serviceChargeReasonId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // totalChargeDiscount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // totalChargeRemark
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // totalChargeApproverId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // totalChargeReasonId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // totalCharge
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // totalPartCharge
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // installationBaseArea
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // installationBaseAreaLoc
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // warrantyStatus
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // customerRemark
            cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)), // rescheduleDateTime
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // rescheduleCount
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // ascCode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // isToBeDialledCustomer
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // isToBeSentSmsToCustomer
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // completionCd
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // completionCd2
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // completionCd3
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // previousRemark
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // pendingReason
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // cancelReason
            cursor.isNull(offset + 48) ? null : new java.util.Date(cursor.getLong(offset + 48)), // pendingDateTime
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // perviousEngineerName
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // previousEngineerNo
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // workStartDateTime
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // workEndDateTime
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // draftDateTime
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // serviceIdentificationNumber
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // serviousIdentificationNumberStatus
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // supervisorInfo
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // reminder
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // followUp
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // isCheckListMandatory
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // responseId
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // warRoomId
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // happyCode
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // advancedAmount
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // advancedAmountReceiptNo
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // callDetailDocId
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66) // complaintCode
        );
        // Only converts the row: this method returns the new instance without storing or
        // registering it anywhere.
        return entity;
    }
     
    /**
     * Refills an existing entity in place through its setters, using the same column positions and
     * null checks as the constructor path above. Every field is overwritten, including callId, and
     * a NULL column sets the field to null rather than keeping the old value. For example, if
     * VIP_CALL is NULL in the row, an earlier vipCall value is replaced with null.
     */
    @Override
    public void readEntity(Cursor cursor, callDetailTable entity, int offset) {
        // Overwrites the key as well, so after this call the entity carries whatever CALL_ID the
        // cursor row holds at offset+0.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecommendedForReplacement(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The conditional expression boxes getInt's result into an Integer, so setCallStatus
        // receives either null or the stored number.
        entity.setCallStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCallstage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVipCall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCallwithReminder(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReassignedCall(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalOrUpcountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCallUrgencyFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setService(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Each Date column becomes a fresh Date object built from the stored millisecond count,
        // the reverse of the getTime() used when binding.
        entity.setRegistrationDateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setAllocationDateTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setAppointmentDateTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setSlaReponse(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSlaResolution(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsNextCall(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocationGeocode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCallType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCallerType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setApproverInfo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReasonInfo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChargeable(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setServiceChargeDiscount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setServiceChargeRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setServiceChargeApproverId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setServiceChargeReasonId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTotalChargeDiscount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTotalChargeRemark(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTotalChargeApproverId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTotalChargeReasonId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTotalCharge(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTotalPartCharge(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInstallationBaseArea(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setInstallationBaseAreaLoc(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWarrantyStatus(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCustomerRemark(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // rescheduleDateTime at offset+37 gets the same millisecond-to-Date conversion, while
        // rescheduleCount at offset+38 stays text.
        entity.setRescheduleDateTime(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setRescheduleCount(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setAscCode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsToBeDialledCustomer(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIsToBeSentSmsToCustomer(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCompletionCd(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCompletionCd2(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCompletionCd3(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPreviousRemark(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // pendingReason and cancelReason at offset+46 and offset+47 are read with getInt, so a
        // stored 0 sets 0 and a NULL sets null.
        entity.setPendingReason(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setCancelReason(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setPendingDateTime(cursor.isNull(offset + 48) ? null : new java.util.Date(cursor.getLong(offset + 48)));
        entity.setPerviousEngineerName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setPreviousEngineerNo(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        // workStartDateTime, workEndDateTime and draftDateTime are read with getString and no Date
        // conversion, matching how they were bound.
        entity.setWorkStartDateTime(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setWorkEndDateTime(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setDraftDateTime(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setServiceIdentificationNumber(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setServiousIdentificationNumberStatus(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setSupervisorInfo(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setReminder(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setFollowUp(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setIsCheckListMandatory(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setResponseId(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setWarRoomId(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setHappyCode(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setAdvancedAmount(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setAdvancedAmountReceiptNo(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setCallDetailDocId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // complaintCode at offset+66 is the last column read, so a cursor used here must supply at
        // least offset+67 columns.
        entity.setComplaintCode(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
     }
    
}
