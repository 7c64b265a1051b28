/*
 * Reads the app's configuration switches once from the local master-data table and exposes them
 * through getters. A single greenDAO query selects rows whose MasterType is APPCONF and whose
 * Value equals a given key. The private constructor rebinds that key many times and takes each
 * matching row's description as the setting. When a key has no row, a built-in default stands in,
 * so most settings end up as text such as TRUE, FALSE, a mode word or a comma-separated list.
 * getInstance builds the singleton on first use, and createNewInstance rebuilds it so later reads
 * see rows that have since changed.
 */
package com.quariren.crm.DynamicTheming;

import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import org.greenrobot.greendao.query.Query;

/**
 * Every setting is a field filled once in the constructor. Nothing in this class inserts or
 * updates rows, so the values are a snapshot of the table taken when the instance was built.
 */
public class AppConfig {

    private final String intervalTime = "1800000";
    /**
     * The cached singleton. It is null until getInstance or createNewInstance first builds it, and
     * createNewInstance replaces it with a whole new object.
     */
    private static AppConfig ourInstance;
    private String pendingCallTypeNotAllowed;
    private String closeCallTypeNotAllowed;
    private String remarkStatusForPendingCall,POS_API_WS_NAME,posAppMode;
    /**
     * The only setting kept as a number. The constructor parses it from text and uses 70 whenever
     * the row is absent or its text does not parse.
     */
    private int fileCompressPercentageValue;
    private String serverCollection, partChargeOnPending, partialPaymentAllowed;


    private String pendingPartValidation;
    private String collectionCustGst,collectionSpdInvoice;
    private String dealerNameManualEntry;
    private String invoiceDetailMendatory;
    private String invoiceDetailHide;
    private String advancePaymentFilter;
    private String posCode;
    private String pgCode;
    private String posApiKey,posMerchantName,assetEnable,assetMappingEnable,posandPaymentEnable,gpsMandatory;
    private String distanceMandatory,serviceLevelMandatory,ewalletEnable,softCloserEnable,serialNumberEntry,ocrVisiblity,stickerMandatory;
    private String floatAmcButton;
    private String sdronEstimation;
    private String callListAfterFeedback;
    private String feedbackMandatory;
    private String feedbackAfter;
    private String brandFilterForSymptomAndDefect;
    private String checkListMsg;
    private String documentShareAllow, barcodeScanInStickers;
    private String attachmentType,checklistAttachmentType;
    private String showCheckListButton;
    private String showAdvanceDetails;
    private String serviceChargeFilter;
    private String complaintCodeAsSymptom;
    private String changeComplaintCodeAsSymptom;
    private String showCustomerMobNo;
    private String showCustomerName;
    private String showCustomerAltMobileNo,editCustomerName,editCustomerMobileNo,editCustomerArea,editCustomerCity,editCustomerState,editCustomerPincode,showReenterSerialNo;

    private String sdrMandInPending;
    private String verifyWarrantyMand;
    private String showDefInSDR;
    private String showCallRegBtn;
    private String showHappyCode;
    private String changeChargableOnPending;
    private String brand;
    private String productCategory;
    private String product;
    private String model;
    private String synIntervalTime;
    private String checkFormList;
    private String showFreshDefective;
    private String showFlowLayout;
    private String showPartDefectCode;
    private String autoClose;
    private String autoPending;
    /**
     * Stays null when a DAY_END_TIME row exists but its description is null. getDayEndTime
     * substitutes 23:59 for that case and for an empty string.
     */
    private String dayEndTime;
    /**
     * Both this field and defaultSDRForCloseCall stay null unless their auto flag reads TRUE,
     * ignoring case, at construction. This field follows autoPending, and defaultSDRForCloseCall
     * follows autoClose. A stored reason is ignored while its flag is off.
     */
    private String defaultPendingRsn;
    private String defaultSDRForCloseCall;
    private String checkLstMandAtCallClose;
    private String checkLstMandAtCallPending;
    private String checkLstMandAtCallCancel;
    private String checkListFilter;
    private String consumedStickerNo;
    private String happyCodeMandAtClose;
    private String isOfflineWarrantyAllow;
    private String isModel2Mandatory;
    private String showStickerNo;
    private String isShowPartFrmEgnInventory,productDetailFilledByQR,serialNumberFilledByQR;
    private String dayEndButtonHide;
    private String dealerNameMandatory;
    private String partDefectMandatory;
    private String callTypeFilterForRepair;
    private String mand_tech_remks;
    private String brand_allowed_for_sales;
    private String mand_prt_def;


    /**
     * Runs one small database query per key on the calling thread, so whichever call first
     * triggers construction pays for all of them. Each local below ends up as either the fetched
     * row or, when no row matched, an in-memory placeholder carrying a default.
     */
    private AppConfig() {
        // Each local holds the row for one key only long enough to copy its description into the
        // matching field. None of them outlives the constructor.
        masterDataTable _repoSDRMandInPending, _repovarifyWarrantyMand, _repodefectInSDR,_repoCallRegBtn,_repoHappyCode;
        masterDataTable _repoChangeChargableOnPending;
        masterDataTable _repoBrand, _repoProdCat, _repoProd, _repoModel;
        masterDataTable _repoFloatingAMCButtonStatus,_repoSynInterval;
        masterDataTable _repoChechkFormList,_repoFreshDefective;
        masterDataTable _repoFlowLayout,_repoPartDefectCode;
        masterDataTable _repoAutoClose, _repoAutoPending;
        masterDataTable _repoEODtime;
        masterDataTable _repoDefaultPendingRsn, _repoDefaultSDRforCloseCall;
        masterDataTable _repoCheckLstMandAtCallClose, _repoCheckLstMandAtCallPending, _repoCheckLstMandAtCallCancel;
        masterDataTable _repoCheckListFilter, _repoConsumedStickerNo,_repoHappyCodeMandAtClose,_repoIsOfflineWarrantyAllow,_repoModel2Mand,_repoShowStickerNo,_repoShowPartFromEgnInvt;
        masterDataTable _repoAltMobileNo,_repoEditCustomerName,_repoEditCustomerMobileNo,_repoEditCustomerArea,_repoEditCustomerCity,_repoEditCustomerState,_repoEditCustomerPincode,_repoShowReenterSerialNo,_repoShowCustomerNameTextView,_repoShowCustomerMobileNoTextView;
        masterDataTable _repoComplaintCodeAsSymptom;
        masterDataTable _repoChangeComplaintCodeAsSymptom, _repoShowAdvanceDetailsForServiceCharge, _repoServiceChargeFilter,_repoShowCheckListButton;
        masterDataTable _repoAttachmentType,_repoChecklistAttachmentType, _repoBarcodeScanInSticker,_allowDocumentShare,_repoCheckListAlertMsg,_repoBrandFilterOffSymptomAndDefect;
        masterDataTable _repoFeedbackAfter;
        masterDataTable _repoFeedbackMandatory;
        masterDataTable _repoCallListAfterFeedback;
        masterDataTable _repoSDREstemation;
        masterDataTable _repoStickerMandatory;
        masterDataTable _repoSerialNumberEntry;
        masterDataTable _repoOCRVisibility;
        masterDataTable _repoPosandPayment,_repoAssetEnable,_repoAssetMapping,_repoPosCode,_repoPgCode,_repoPosApiKey,_repoPosMerchantName,_repoPosAppMode;
        masterDataTable _repoAdvancePaymentFilter,_repoInvoiceDetailHide,_repoinvoiceDetailMendatory,_reposerverCollection,_repopartialPaymentAllowed;
        masterDataTable _repopartChargeOnPending;
        masterDataTable _reposoftCloserEnable,_repoEwalletEnable,_reposerviceLevelMandatory,_repodistanceMandatory,_repogpsMandatory,_repoProdctDetFilledBasedQR,_repoSerialNoReplaced;
        masterDataTable _repoDayEndButtonHide;
        masterDataTable _repoDealerNameMandatory,_repoDealerNameAlsoManulaEntry,_repoPartDefectMandatory;
        masterDataTable _repoCallTypeFilterForRepair;
        masterDataTable _repoCollectionCustGst,_repoCollectionSpdInvoice;
        masterDataTable _repoPendingPartValidation;
        masterDataTable _repoPosApiWsName,_repoBrandAllowed,_repoTechRemk;
        masterDataTable _repoRemarkStatusForPendingCall;
        masterDataTable _repoPendingCallTypeNotAllowed;
        masterDataTable _repoCloseCallTypeNotAllowed;

        // one reusable query over the app config rows, parameterised by the config key
        Query<masterDataTable> _repoAppConfig = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("APPCONF")
                        , masterDataTableDao.Properties.Value.eq("?")
                ).build();

        // greenDAO counts parameters from zero, so index 0 keeps APPCONF and index 1 is the Value
        // condition; the "?" given to the builder is only the first bound value, and each call
        // here overwrites it. setParameter returns the same query, and unique() then runs it at
        // once, yielding null when no row matches. Every null check below relies on that null.
        // Because each pair of calls rebinds the key before running, the order of these lookups
        // does not affect their results.
        _repoSDRMandInPending = _repoAppConfig.setParameter(1, "SDR_MAND_IN_PENDING").unique();
        _repovarifyWarrantyMand = _repoAppConfig.setParameter(1, "VER_WARRANTY_MAND").unique();
        _repodefectInSDR = _repoAppConfig.setParameter(1, "SHOW_DEF_IN_SDR").unique();
        _repoCallRegBtn = _repoAppConfig.setParameter(1, "SHOW_CALL_REG_BTN").unique();
        _repoHappyCode = _repoAppConfig.setParameter(1, "SHOW_HAPPY_CODE").unique();
        _repoChangeChargableOnPending = _repoAppConfig.setParameter(1, "CHANGE_CHARGEABLE_ON_PENDING").unique();
        // These four keys are lowercase, unlike most keys here. The Value column is compared with
        // the key text exactly as written, so a row stored under a differently spelled key is not
        // found and the resource default is used instead.
        _repoBrand = _repoAppConfig.setParameter(1, "brand").unique();
        _repoProdCat = _repoAppConfig.setParameter(1, "product_category").unique();
        _repoProd = _repoAppConfig.setParameter(1, "product").unique();
        _repoModel = _repoAppConfig.setParameter(1, "model").unique();
        _repoFloatingAMCButtonStatus=_repoAppConfig.setParameter(1,"float_amc_button").unique();
        // Key syncIntervalTime feeds the synIntervalTime field.
        _repoSynInterval=_repoAppConfig.setParameter(1,"syncIntervalTime").unique();
        _repoChechkFormList= _repoAppConfig.setParameter(1,"checklist_button").unique();
        _repoFreshDefective= _repoAppConfig.setParameter(1,"SHOW_FRESH_DEFECTIVE").unique();
        _repoFlowLayout=_repoAppConfig.setParameter(1,"flowLayout").unique();
        // SHOW_DEFECT_REASON_IN_SDR feeds showPartDefectCode. showDefInSDR comes from the separate
        // SHOW_DEF_IN_SDR key above.
        _repoPartDefectCode = _repoAppConfig.setParameter(1,"SHOW_DEFECT_REASON_IN_SDR").unique();
        _repoAutoClose = _repoAppConfig.setParameter(1, "autoClose").unique();
        _repoAutoPending = _repoAppConfig.setParameter(1, "autoPending").unique();
        _repoEODtime = _repoAppConfig.setParameter(1,"DAY_END_TIME").unique();
        _repoDefaultPendingRsn = _repoAppConfig.setParameter(1, "defaultPendingReason").unique();
        _repoDefaultSDRforCloseCall = _repoAppConfig.setParameter(1, "defaultSDR").unique();
        _repoCheckLstMandAtCallClose = _repoAppConfig.setParameter(1, "checklist_mandatory_at_closure").unique();
        _repoCheckLstMandAtCallPending = _repoAppConfig.setParameter(1, "checklist_mandatory_at_pending").unique();
        _repoCheckLstMandAtCallCancel = _repoAppConfig.setParameter(1, "checklist_mandatory_at_cancel").unique();
        _repoCheckListFilter = _repoAppConfig.setParameter(1, "CHECKLIST_FILTER").unique();
        // CALL_UPT_STATIONARY_CONSUME feeds consumedStickerNo.
        _repoConsumedStickerNo = _repoAppConfig.setParameter(1,"CALL_UPT_STATIONARY_CONSUME").unique();
        _repoHappyCodeMandAtClose = _repoAppConfig.setParameter(1,"MANDATORY_HAPPY_CODE_AT_CLOSE").unique();
        _repoIsOfflineWarrantyAllow = _repoAppConfig.setParameter(1,"is_offline_warranty_allow").unique();
        _repoModel2Mand = _repoAppConfig.setParameter(1,"model_2_mandatory").unique();

        _repoShowStickerNo = _repoAppConfig.setParameter(1,"show_sticker_number").unique();
        // ENG_INVENTORY feeds isShowPartFrmEgnInventory.
        _repoShowPartFromEgnInvt = _repoAppConfig.setParameter(1,"ENG_INVENTORY").unique();

        _repoAltMobileNo=_repoAppConfig.setParameter(1, "SHOW_CUSTOMER_ALT_MOBILE_NO").unique();
        _repoEditCustomerName=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_NAME").unique();
        _repoEditCustomerMobileNo=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_MOBILE_NO").unique();
        _repoEditCustomerArea=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_AREA").unique();
        _repoEditCustomerCity=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_CITY").unique();
        _repoEditCustomerState=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_STATE").unique();
        _repoEditCustomerPincode=_repoAppConfig.setParameter(1, "EDITABLE_CUSTOMER_PINCODE").unique();
        // The quoted key ends with a space. Only a row whose Value carries that same trailing
        // space matches; any other spelling leaves showReenterSerialNo at its FALSE default.
        _repoShowReenterSerialNo=_repoAppConfig.setParameter(1, "SHOW_RESERIAL_NUMBER ").unique();

        // SHOW_CUSTOMER_NAME and SHOW_CUSTOMER_MOBILE_NO have different defaults further down:
        // TRUE for the name and FALSE for the mobile number.
        _repoShowCustomerNameTextView=_repoAppConfig.setParameter(1, "SHOW_CUSTOMER_NAME").unique();
        _repoShowCustomerMobileNoTextView=_repoAppConfig.setParameter(1, "SHOW_CUSTOMER_MOBILE_NO").unique();

        _repoComplaintCodeAsSymptom = _repoAppConfig.setParameter(1,"COMPLAIN_CODE_AS_SYMPTOM").unique();
        _repoChangeComplaintCodeAsSymptom = _repoAppConfig.setParameter(1,"CHANGE_COMPLAIN_CODE_AS_SYMPTOM").unique();
        _repoShowAdvanceDetailsForServiceCharge = _repoAppConfig.setParameter(1, "SHOW_ADVANCE_DETAILS").unique();
        _repoServiceChargeFilter = _repoAppConfig.setParameter(1, "SERVICE_CHARGE_FILTER").unique();
        // CHECKLIST_BUTTON_OUTSIDE_FORM_HIDE feeds showCheckListButton. The stored text is copied
        // across unchanged, with no inversion of its meaning.
        _repoShowCheckListButton = _repoAppConfig.setParameter(1, "CHECKLIST_BUTTON_OUTSIDE_FORM_HIDE").unique();
        _repoAttachmentType = _repoAppConfig.setParameter(1, "ATTACHMENT_TYPE").unique();
        _repoChecklistAttachmentType = _repoAppConfig.setParameter(1, "CHECKLIST_ATTACHMENT_TYPE").unique();
        _repoBarcodeScanInSticker = _repoAppConfig.setParameter(1, "BARCODE_SCAN_IN_STICKER").unique();
        _allowDocumentShare = _repoAppConfig.setParameter(1,"DOCUMENT_SHARE_ACTIVE").unique();
        _repoCheckListAlertMsg = _repoAppConfig.setParameter(1, "CHECKLIST_ALERT_MSG").unique();
        // BRND_FILTER_OFF_SYMPTOM_DEFECT feeds brandFilterForSymptomAndDefect, and its text is
        // taken as-is, just like the other keys.
        _repoBrandFilterOffSymptomAndDefect = _repoAppConfig.setParameter(1,"BRND_FILTER_OFF_SYMPTOM_DEFECT").unique();
        _repoFeedbackAfter = _repoAppConfig.setParameter(1,"FEEDBACK_AFTER").unique();
        _repoFeedbackMandatory = _repoAppConfig.setParameter(1,"FEEDBACK_MANDATORY").unique();
        _repoCallListAfterFeedback = _repoAppConfig.setParameter(1,"CALL_LIST_AFTER_FEEDBACK").unique();
        _repoSDREstemation = _repoAppConfig.setParameter(1,"SDR_ON_ESTIMATION").unique();
        _repoStickerMandatory = _repoAppConfig.setParameter(1,"STICKER_MANDATORY").unique();
        // SERIALNO_INPUT_TYPE feeds serialNumberEntry, which holds a mode word rather than a
        // TRUE/FALSE flag.
        _repoSerialNumberEntry = _repoAppConfig.setParameter(1,"SERIALNO_INPUT_TYPE").unique();
        _repoOCRVisibility = _repoAppConfig.setParameter(1,"OCR_ACTIVE").unique();
        _repoPosandPayment = _repoAppConfig.setParameter(1,"PAYMENTGATEWAY_POS_ENABLE").unique();
        _repoAssetEnable = _repoAppConfig.setParameter(1,"ASSET_IMPLEMENTED").unique();
        // Matched exactly as spelled here. The stored key needs the same letters for
        // assetMappingEnable to pick up anything but its FALSE default.
        _repoAssetMapping = _repoAppConfig.setParameter(1,"ASSET_MAAPING_TO_BE_USED").unique();
        _repoPosCode = _repoAppConfig.setParameter(1,"POS_CODE").unique();
        _repoPgCode = _repoAppConfig.setParameter(1,"PG_CODE").unique();
        _repoPosApiKey = _repoAppConfig.setParameter(1,"POS_API_KEY").unique();
        _repoPosMerchantName = _repoAppConfig.setParameter(1,"POS_MC_NAME").unique();
        _repoPosAppMode = _repoAppConfig.setParameter(1,"POS_APP_MODE").unique();
        _repoAdvancePaymentFilter = _repoAppConfig.setParameter(1,"ADVANCE_PAYMENT_FILTER").unique();
        _repoInvoiceDetailHide = _repoAppConfig.setParameter(1,"INVOICE_DETAIL_HIDE").unique();
        _repoinvoiceDetailMendatory = _repoAppConfig.setParameter(1,"INVOICE_DETAIL_MANDATORY").unique();
        _reposerverCollection = _repoAppConfig.setParameter(1,"SERVER_COLLECTION").unique();
        _repopartialPaymentAllowed = _repoAppConfig.setParameter(1,"PARTIAL_COLLECTION_ALLOWED").unique();
        _repopartChargeOnPending = _repoAppConfig.setParameter(1,"PART_CHARGE_ON_PENDING").unique();
        _reposoftCloserEnable = _repoAppConfig.setParameter(1,"SOFT_CLOSURE_ENABLE").unique();
        _repoEwalletEnable = _repoAppConfig.setParameter(1,"EWALLET_ENABLE").unique();
        _reposerviceLevelMandatory = _repoAppConfig.setParameter(1,"MANDATORY_SERVICE_LEVEL").unique();
        // DISTANCE_CALCULATION_ACTIVE feeds distanceMandatory.
        _repodistanceMandatory = _repoAppConfig.setParameter(1,"DISTANCE_CALCULATION_ACTIVE").unique();
        _repogpsMandatory = _repoAppConfig.setParameter(1,"GPS_MANDATORY").unique();
        // PRODUCT_DET_FILLED_BASED_QR feeds productDetailFilledByQR, and the next key,
        // SERIAL_NO_REPLACED, feeds serialNumberFilledByQR.
        _repoProdctDetFilledBasedQR = _repoAppConfig.setParameter(1,"PRODUCT_DET_FILLED_BASED_QR").unique();
        _repoSerialNoReplaced = _repoAppConfig.setParameter(1,"SERIAL_NO_REPLACED").unique();
        _repoDayEndButtonHide = _repoAppConfig.setParameter(1,"DAY_END_BUTTON_HIDE").unique();
        _repoDealerNameMandatory = _repoAppConfig.setParameter(1,"DEALER_NAME_MANDATORY").unique();
        _repoDealerNameAlsoManulaEntry = _repoAppConfig.setParameter(1,"DEALER_NAME_MANUAL_ENTRY").unique();
        _repoPartDefectMandatory = _repoAppConfig.setParameter(1,"PART_DEFECT_MANDATORY").unique();
        _repoCallTypeFilterForRepair = _repoAppConfig.setParameter(1,"CALL_TYPE_FILTER_FOR_REPAIR").unique();

        _repoCollectionCustGst = _repoAppConfig.setParameter(1,"COLLECTION_CUST_GST").unique();
        _repoCollectionSpdInvoice = _repoAppConfig.setParameter(1,"COLLECTION_SPD_INVOICE").unique();
        _repoPendingPartValidation = _repoAppConfig.setParameter(1,"PENDING_PART_VALIDATION").unique();

        _repoPosApiWsName = _repoAppConfig.setParameter(1,"POS_API_WS_NAME").unique();

        _repoBrandAllowed = _repoAppConfig.setParameter(1,"brand_allowed_for_sales").unique();
        _repoTechRemk = _repoAppConfig.setParameter(1,"mand_tech_remks").unique();

        // PEND_REMR_MAND feeds remarkStatusForPendingCall. The two keys after it feed the pending
        // and closure "not allowed" call-type fields.
        _repoRemarkStatusForPendingCall = _repoAppConfig.setParameter(1,"PEND_REMR_MAND").unique();
        _repoPendingCallTypeNotAllowed = _repoAppConfig.setParameter(1,"PENDING_NOT_ALLOWED_CALL_TYPE").unique();
        _repoCloseCallTypeNotAllowed = _repoAppConfig.setParameter(1,"CLOSURE_NOT_ALLOWED_CALL_TYPE").unique();

        // This is the pattern for most settings. A missing row is replaced by a fresh entity that
        // exists only in memory and holds the default, so the following getDescription never runs
        // on null. A row that exists but has an empty or null description is passed through
        // unchanged.
        if(_repoRemarkStatusForPendingCall == null)
        {
            _repoRemarkStatusForPendingCall = new masterDataTable();
            _repoRemarkStatusForPendingCall.setDescription("FALSE");
        }
        remarkStatusForPendingCall =_repoRemarkStatusForPendingCall.getDescription();

        if(_repoPendingCallTypeNotAllowed == null)
        {
            _repoPendingCallTypeNotAllowed = new masterDataTable();
            _repoPendingCallTypeNotAllowed.setDescription("");
        }
        pendingCallTypeNotAllowed =_repoPendingCallTypeNotAllowed.getDescription();

        if(_repoCloseCallTypeNotAllowed == null)
        {
            _repoCloseCallTypeNotAllowed = new masterDataTable();
            _repoCloseCallTypeNotAllowed.setDescription("");
        }
        closeCallTypeNotAllowed =_repoCloseCallTypeNotAllowed.getDescription();
        // falls back to 70 when the stored value is missing or not a number
        try {
            // The lookup sits inside the try, so any exception from the query also ends in the
            // catch. A missing row gets a placeholder of "70", which parses to 70. A null
            // description makes parseInt throw NumberFormatException, and text such as "abc" or
            // "12.5" also throws; all of these fall to 70. "55" gives 55. No range check is made,
            // so "0" or "150" are kept exactly as parsed.
            masterDataTable fileCompressPercentageValueApp = _repoAppConfig.setParameter(1, "FILE_COMPRESS_PERCENTAGE_VALUE").unique();
            if(fileCompressPercentageValueApp == null)
            {
                fileCompressPercentageValueApp = new masterDataTable();
                fileCompressPercentageValueApp.setDescription(String.valueOf(70));
            }
            fileCompressPercentageValue =  Integer.parseInt(fileCompressPercentageValueApp.getDescription());
        } catch (Exception e) {
            e.printStackTrace();
            fileCompressPercentageValue = 70;
        }
        if(_repoPosApiWsName==null)
        {
            _repoPosApiWsName =new masterDataTable();
            _repoPosApiWsName.setDescription("CARD");
        }
        POS_API_WS_NAME =_repoPosApiWsName.getDescription();

        if(_repoPendingPartValidation==null)
        {
            _repoPendingPartValidation =new masterDataTable();
            _repoPendingPartValidation.setDescription("FALSE");
        }
        pendingPartValidation =_repoPendingPartValidation.getDescription();
        if(_repopartChargeOnPending==null)
        {
            _repopartChargeOnPending =new masterDataTable();
            _repopartChargeOnPending.setDescription("FALSE");
        }
        partChargeOnPending =_repopartChargeOnPending.getDescription();
        if(_reposerverCollection==null)
        {
            _reposerverCollection =new masterDataTable();
            _reposerverCollection.setDescription("FALSE");
        }
        serverCollection =_reposerverCollection.getDescription();
        if(_repopartialPaymentAllowed==null)
        {
            _repopartialPaymentAllowed =new masterDataTable();
            _repopartialPaymentAllowed.setDescription("FALSE");
        }
        partialPaymentAllowed =_repopartialPaymentAllowed.getDescription();
        if(_repoinvoiceDetailMendatory==null)
        {
            _repoinvoiceDetailMendatory =new masterDataTable();
            _repoinvoiceDetailMendatory.setDescription("TRUE");
        }
        invoiceDetailMendatory =_repoinvoiceDetailMendatory.getDescription();
        if(_repoInvoiceDetailHide==null)
        {
            _repoInvoiceDetailHide =new masterDataTable();
            _repoInvoiceDetailHide.setDescription("FALSE");
        }
        invoiceDetailHide =_repoInvoiceDetailHide.getDescription();
        // String.valueOf(2) stores the text "2", so advancePaymentFilter stays a String even when
        // defaulted.
        if(_repoAdvancePaymentFilter==null)
        {
            _repoAdvancePaymentFilter =new masterDataTable();
            _repoAdvancePaymentFilter.setDescription(String.valueOf(2));
        }
        advancePaymentFilter =_repoAdvancePaymentFilter.getDescription();
        if(_repoPosAppMode==null)
        {
            _repoPosAppMode =new masterDataTable();
            _repoPosAppMode.setDescription("DEMO");
        }
        posAppMode =_repoPosAppMode.getDescription();
        if(_repoPosMerchantName==null)
        {
            _repoPosMerchantName =new masterDataTable();
            _repoPosMerchantName.setDescription("FALSE");
        }
        posMerchantName =_repoPosMerchantName.getDescription();
        // API key, gateway code and POS code default to empty strings rather than FALSE. Their
        // getters therefore return "" and not null when the rows are absent.
        if(_repoPosApiKey==null)
        {
            _repoPosApiKey =new masterDataTable();
            _repoPosApiKey.setDescription("");
        }
        posApiKey =_repoPosApiKey.getDescription();
        if(_repoPgCode==null)
        {
            _repoPgCode =new masterDataTable();
            _repoPgCode.setDescription("");
        }
        pgCode =_repoPgCode.getDescription();
        if(_repoPosCode==null)
        {
            _repoPosCode =new masterDataTable();
            _repoPosCode.setDescription("");
        }
        posCode =_repoPosCode.getDescription();
        if(_repoAssetEnable==null)
        {
            _repoAssetEnable =new masterDataTable();
            _repoAssetEnable.setDescription("FALSE");
        }
        assetEnable =_repoAssetEnable.getDescription();
        if(_repoAssetMapping==null)
        {
            _repoAssetMapping =new masterDataTable();
            _repoAssetMapping.setDescription("FALSE");
        }
        assetMappingEnable =_repoAssetMapping.getDescription();
        if(_repoPosandPayment==null)
        {
            _repoPosandPayment =new masterDataTable();
            _repoPosandPayment.setDescription("FALSE");
        }
        posandPaymentEnable =_repoPosandPayment.getDescription();
        if(_repogpsMandatory==null)
        {
            _repogpsMandatory =new masterDataTable();
            _repogpsMandatory.setDescription("FALSE");
        }
        gpsMandatory =_repogpsMandatory.getDescription();
        if(_repodistanceMandatory==null)
        {
            _repodistanceMandatory =new masterDataTable();
            _repodistanceMandatory.setDescription("FALSE");
        }
        distanceMandatory =_repodistanceMandatory.getDescription();
        if(_reposerviceLevelMandatory==null)
        {
            _reposerviceLevelMandatory =new masterDataTable();
            _reposerviceLevelMandatory.setDescription("FALSE");
        }
        serviceLevelMandatory =_reposerviceLevelMandatory.getDescription();
        if(_repoEwalletEnable==null)
        {
            _repoEwalletEnable =new masterDataTable();
            _repoEwalletEnable.setDescription("FALSE");
        }
        ewalletEnable =_repoEwalletEnable.getDescription();
        if(_reposoftCloserEnable==null)
        {
            _reposoftCloserEnable =new masterDataTable();
            _reposoftCloserEnable.setDescription("FALSE");
        }
        softCloserEnable =_reposoftCloserEnable.getDescription();
        if(_repoSerialNumberEntry==null){
            _repoSerialNumberEntry = new masterDataTable();
            _repoSerialNumberEntry.setDescription("BOTH");
        }
        serialNumberEntry =_repoSerialNumberEntry.getDescription();
        if(_repoOCRVisibility==null){
            _repoOCRVisibility = new masterDataTable();
            _repoOCRVisibility.setDescription("FALSE");
        }
        ocrVisiblity =_repoOCRVisibility.getDescription();
        if(_repoStickerMandatory==null){
            _repoStickerMandatory = new masterDataTable();
            _repoStickerMandatory.setDescription("FALSE");
        }
        stickerMandatory = _repoStickerMandatory.getDescription();
        if(_repoSDREstemation==null){
            _repoSDREstemation = new masterDataTable();
            _repoSDREstemation.setDescription("");
        }
        sdronEstimation = _repoSDREstemation.getDescription();
        if(_repoCallListAfterFeedback==null){
            _repoCallListAfterFeedback = new masterDataTable();
            _repoCallListAfterFeedback.setDescription("FALSE");
        }
        callListAfterFeedback = _repoCallListAfterFeedback.getDescription();
        if(_repoFeedbackMandatory==null){
            _repoFeedbackMandatory = new masterDataTable();
            _repoFeedbackMandatory.setDescription("FALSE");
        }
        feedbackMandatory = _repoFeedbackMandatory.getDescription();
        // Unlike most settings, an existing row with an empty description is also replaced;
        // TextUtils.isEmpty treats null and "" alike. This only edits the loaded entity in memory,
        // because nothing here saves it back.
        if(_repoFeedbackAfter == null){
            _repoFeedbackAfter = new masterDataTable();
            _repoFeedbackAfter.setDescription("FALSE");
        }else if(TextUtils.isEmpty(_repoFeedbackAfter.getDescription())){
            _repoFeedbackAfter.setDescription("FALSE");
        }
        feedbackAfter = _repoFeedbackAfter.getDescription();
        if(_repoBrandFilterOffSymptomAndDefect == null){
            _repoBrandFilterOffSymptomAndDefect = new masterDataTable();
            _repoBrandFilterOffSymptomAndDefect.setDescription("FALSE");
        }
        brandFilterForSymptomAndDefect = _repoBrandFilterOffSymptomAndDefect.getDescription();
        // The same empty check applies here, so checkListMsg is never null or blank. Both a
        // missing row and a blank one give the built-in message.
        if(_repoCheckListAlertMsg==null){
            _repoCheckListAlertMsg = new masterDataTable();
            _repoCheckListAlertMsg.setDescription("Please fill the Check List Form");
        }else if(TextUtils.isEmpty(_repoCheckListAlertMsg.getDescription())){
            _repoCheckListAlertMsg.setDescription("Please fill the Check List Form");
        }
        checkListMsg = _repoCheckListAlertMsg.getDescription();
        if(_allowDocumentShare == null){
            _allowDocumentShare = new masterDataTable();
            _allowDocumentShare.setDescription("FALSE");
        }
        documentShareAllow = _allowDocumentShare.getDescription();
        if(_repoBarcodeScanInSticker == null){
            _repoBarcodeScanInSticker = new masterDataTable();
            _repoBarcodeScanInSticker.setDescription("OFF");
        }
        barcodeScanInStickers = _repoBarcodeScanInSticker.getDescription();
        if(_repoAttachmentType == null){
            _repoAttachmentType = new masterDataTable();
            _repoAttachmentType.setDescription("BOTH");
        }
        attachmentType = _repoAttachmentType.getDescription();
        if(_repoChecklistAttachmentType == null){
            _repoChecklistAttachmentType = new masterDataTable();
            _repoChecklistAttachmentType.setDescription("CAMERA");
        }
        checklistAttachmentType = _repoChecklistAttachmentType.getDescription();
        if (_repoShowCheckListButton == null){
            _repoShowCheckListButton = new masterDataTable();
            _repoShowCheckListButton.setDescription("FALSE");
        }
        showCheckListButton =_repoShowCheckListButton.getDescription();
        if(_repoShowAdvanceDetailsForServiceCharge == null){
            _repoShowAdvanceDetailsForServiceCharge = new masterDataTable();
            _repoShowAdvanceDetailsForServiceCharge.setDescription("FALSE");
        }
        showAdvanceDetails = _repoShowAdvanceDetailsForServiceCharge.getDescription();

        // An empty or null filter becomes "MODEL,CTYP", a comma-separated pair. A stored "BRND" is
        // kept exactly as it is.
        if(_repoServiceChargeFilter == null){
            _repoServiceChargeFilter= new masterDataTable();
            _repoServiceChargeFilter.setDescription("MODEL,CTYP");
        }else if(TextUtils.isEmpty(_repoServiceChargeFilter.getDescription())){
            _repoServiceChargeFilter.setDescription("MODEL,CTYP");
        }
        serviceChargeFilter = _repoServiceChargeFilter.getDescription();

        if(_repoComplaintCodeAsSymptom == null){
            _repoComplaintCodeAsSymptom= new masterDataTable();
            _repoComplaintCodeAsSymptom.setDescription("FALSE");
        }
        complaintCodeAsSymptom = _repoComplaintCodeAsSymptom.getDescription();
        if(_repoChangeComplaintCodeAsSymptom == null){
            _repoChangeComplaintCodeAsSymptom= new masterDataTable();
            _repoChangeComplaintCodeAsSymptom.setDescription("TRUE");
        }
        changeComplaintCodeAsSymptom = _repoChangeComplaintCodeAsSymptom.getDescription();

        if(_repoShowCustomerMobileNoTextView == null){
            _repoShowCustomerMobileNoTextView = new masterDataTable();
            _repoShowCustomerMobileNoTextView.setDescription("FALSE");
        }
        showCustomerMobNo = _repoShowCustomerMobileNoTextView.getDescription();

        if(_repoShowCustomerNameTextView == null){
            _repoShowCustomerNameTextView = new masterDataTable();
            _repoShowCustomerNameTextView.setDescription("TRUE");
        }
        showCustomerName = _repoShowCustomerNameTextView.getDescription();

        if(_repoAltMobileNo==null){
            _repoAltMobileNo=new masterDataTable();
            _repoAltMobileNo.setDescription("FALSE");
        }
        showCustomerAltMobileNo = _repoAltMobileNo.getDescription();
        if(_repoEditCustomerName==null){
            _repoEditCustomerName=new masterDataTable();
            _repoEditCustomerName.setDescription("FALSE");
        }
        editCustomerName = _repoEditCustomerName.getDescription();
        if(_repoEditCustomerMobileNo==null){
            _repoEditCustomerMobileNo=new masterDataTable();
            _repoEditCustomerMobileNo.setDescription("FALSE");
        }
        editCustomerMobileNo = _repoEditCustomerMobileNo.getDescription();
        if(_repoEditCustomerArea==null){
            _repoEditCustomerArea=new masterDataTable();
            _repoEditCustomerArea.setDescription("FALSE");
        }
        editCustomerArea = _repoEditCustomerArea.getDescription();
        if(_repoEditCustomerCity==null){
            _repoEditCustomerCity=new masterDataTable();
            _repoEditCustomerCity.setDescription("FALSE");
        }
        editCustomerCity = _repoEditCustomerCity.getDescription();
        if(_repoEditCustomerState==null){
            _repoEditCustomerState=new masterDataTable();
            _repoEditCustomerState.setDescription("FALSE");
        }
        editCustomerState = _repoEditCustomerState.getDescription();
        if(_repoEditCustomerPincode==null){
            _repoEditCustomerPincode=new masterDataTable();
            _repoEditCustomerPincode.setDescription("FALSE");
        }
        editCustomerPincode = _repoEditCustomerPincode.getDescription();
        if(_repoShowReenterSerialNo==null){
            _repoShowReenterSerialNo=new masterDataTable();
            _repoShowReenterSerialNo.setDescription("FALSE");
        }
        showReenterSerialNo = _repoShowReenterSerialNo.getDescription();

        if (_repoSDRMandInPending == null) {
            _repoSDRMandInPending = new masterDataTable();
            _repoSDRMandInPending.setDescription("FALSE");
        }
        sdrMandInPending = _repoSDRMandInPending.getDescription();

        if (_repovarifyWarrantyMand == null) {
            _repovarifyWarrantyMand = new masterDataTable();
            _repovarifyWarrantyMand.setDescription("FALSE");
        }
        verifyWarrantyMand = _repovarifyWarrantyMand.getDescription();

        if (_repodefectInSDR == null) {
            _repodefectInSDR = new masterDataTable();
            _repodefectInSDR.setDescription("FALSE");
        }
        showDefInSDR = _repodefectInSDR.getDescription();
        if (_repoCallRegBtn == null) {
            _repoCallRegBtn = new masterDataTable();
            _repoCallRegBtn.setDescription("FALSE");
        }
        showCallRegBtn = _repoCallRegBtn.getDescription();
        if (_repoHappyCode == null) {
            _repoHappyCode = new masterDataTable();
            _repoHappyCode.setDescription("FALSE");
        }
        showHappyCode = _repoHappyCode.getDescription();
        if (_repoChangeChargableOnPending == null) {
            _repoChangeChargableOnPending = new masterDataTable();
            _repoChangeChargableOnPending.setDescription("FALSE");
        }
        changeChargableOnPending = _repoChangeChargableOnPending.getDescription();
        // These four defaults come from string resources through the application context, so they
        // follow the app's current resource configuration. The constructor relies on
        // QuarirenApplication.getInstance() returning a usable context whenever one of these rows
        // is absent.
        if (_repoBrand == null) {
            _repoBrand = new masterDataTable();
            _repoBrand.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.brand_default));
        }
        brand = _repoBrand.getDescription();
        if (_repoProdCat == null) {
            _repoProdCat = new masterDataTable();
            _repoProdCat.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.prod_cat_default));
        }
        productCategory = _repoProdCat.getDescription();
        if (_repoProd == null) {
            _repoProd = new masterDataTable();
            _repoProd.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.prod_default));
        }
        product = _repoProd.getDescription();
        if (_repoModel == null) {
            _repoModel = new masterDataTable();
            _repoModel.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.model_default));
        }
        model = _repoModel.getDescription();
        if(_repoFloatingAMCButtonStatus == null){
            _repoFloatingAMCButtonStatus = new masterDataTable();
            _repoFloatingAMCButtonStatus.setDescription("FALSE");
        }
        floatAmcButton = _repoFloatingAMCButtonStatus.getDescription();
        if (_repoSynInterval == null) {
            _repoSynInterval = new masterDataTable();
            _repoSynInterval.setDescription("1800000");
        }
        synIntervalTime = _repoSynInterval.getDescription();
        if(_repoChechkFormList== null){
            _repoChechkFormList = new masterDataTable();
            _repoChechkFormList.setDescription("FALSE");
        }
        checkFormList= _repoChechkFormList.getDescription();
        if(_repoFreshDefective == null){
            _repoFreshDefective = new masterDataTable();
            _repoFreshDefective.setDescription("TRUE");
        }
        showFreshDefective = _repoFreshDefective.getDescription();

        if(_repoFlowLayout==null){
            _repoFlowLayout = new masterDataTable();
            _repoFlowLayout.setDescription("FALSE");
        }
        showFlowLayout = _repoFlowLayout.getDescription();
        if(_repoPartDefectCode==null){
            _repoPartDefectCode = new masterDataTable();
            _repoPartDefectCode.setDescription("FALSE");
        }
        showPartDefectCode = _repoPartDefectCode.getDescription();

        if (_repoAutoClose == null) {
            _repoAutoClose = new masterDataTable();
            _repoAutoClose.setDescription("FALSE");
        }
        autoClose = _repoAutoClose.getDescription();

        if (_repoAutoPending == null) {
            _repoAutoPending = new masterDataTable();
            _repoAutoPending.setDescription("FALSE");
        }
        autoPending = _repoAutoPending.getDescription();

        // No placeholder here. A missing row sets the literal 23:59 directly, while an existing
        // row's description is copied even if null or empty, and getDayEndTime handles those
        // cases.
        if (_repoEODtime == null) {
            dayEndTime = "23:59";
        } else {
            dayEndTime = _repoEODtime.getDescription();
        }
        // Both placeholders are built whatever the auto flags say. This keeps the guarded reads
        // below from ever calling getDescription on a null entity.
        if (_repoDefaultPendingRsn == null) {
            _repoDefaultPendingRsn = new masterDataTable();
            _repoDefaultPendingRsn.setDescription("");
        }
        if (_repoDefaultSDRforCloseCall == null) {
            _repoDefaultSDRforCloseCall = new masterDataTable();
            _repoDefaultSDRforCloseCall.setDescription("");
        }
        // Must run after autoPending and autoClose are assigned above, because getAutoPending and
        // getAutoClose only return those fields. For example, autoPending "true" with a stored
        // reason "Part awaited" sets defaultPendingRsn to "Part awaited". With autoPending "FALSE"
        // it stays null.
        if (getAutoPending().equalsIgnoreCase("TRUE")) {
            defaultPendingRsn = _repoDefaultPendingRsn.getDescription();
        }

        // Same rule for the close-call SDR, keyed on autoClose instead of autoPending.
        if (getAutoClose().equalsIgnoreCase("TRUE")) {
            defaultSDRForCloseCall = _repoDefaultSDRforCloseCall.getDescription();
        }

        // The checklist is required at closure by default (TRUE), while the pending and cancel
        // checks below default to FALSE.
        if (_repoCheckLstMandAtCallClose == null) {
            _repoCheckLstMandAtCallClose = new masterDataTable();
            _repoCheckLstMandAtCallClose.setDescription("TRUE");
        }
        checkLstMandAtCallClose = _repoCheckLstMandAtCallClose.getDescription();

        if (_repoCheckLstMandAtCallPending == null) {
            _repoCheckLstMandAtCallPending = new masterDataTable();
            _repoCheckLstMandAtCallPending.setDescription("FALSE");
        }
        checkLstMandAtCallPending = _repoCheckLstMandAtCallPending.getDescription();

        if (_repoCheckLstMandAtCallCancel == null) {
            _repoCheckLstMandAtCallCancel = new masterDataTable();
            _repoCheckLstMandAtCallCancel.setDescription("FALSE");
        }
        checkLstMandAtCallCancel = _repoCheckLstMandAtCallCancel.getDescription();

        // The checklist filter defaults to BRND, a filter word rather than a flag.
        if(_repoCheckListFilter == null){
            _repoCheckListFilter = new masterDataTable();
            _repoCheckListFilter.setDescription("BRND");
        }
        checkListFilter = _repoCheckListFilter.getDescription();

        if(_repoConsumedStickerNo == null){
            _repoConsumedStickerNo= new masterDataTable();
            _repoConsumedStickerNo.setDescription("FALSE");
        }
        consumedStickerNo = _repoConsumedStickerNo.getDescription();

        if(_repoHappyCodeMandAtClose== null){
            _repoHappyCodeMandAtClose= new masterDataTable();
            _repoHappyCodeMandAtClose.setDescription("FALSE");
        }
        happyCodeMandAtClose = _repoHappyCodeMandAtClose.getDescription();
        if(_repoIsOfflineWarrantyAllow == null){
            _repoIsOfflineWarrantyAllow = new masterDataTable();
            _repoIsOfflineWarrantyAllow.setDescription("FALSE");
        }
        isOfflineWarrantyAllow = _repoIsOfflineWarrantyAllow.getDescription();
        if(_repoModel2Mand==null){
            _repoModel2Mand = new masterDataTable();
            _repoModel2Mand.setDescription("FALSE");
        }
        isModel2Mandatory = _repoModel2Mand.getDescription();

        // Defaults to ALL rather than TRUE or FALSE.
        if(_repoShowStickerNo == null){
            _repoShowStickerNo = new masterDataTable();
            _repoShowStickerNo.setDescription("ALL");
        }
        showStickerNo = _repoShowStickerNo.getDescription();

        if(_repoShowPartFromEgnInvt == null){
            _repoShowPartFromEgnInvt = new masterDataTable();
            _repoShowPartFromEgnInvt.setDescription("TRUE");
        }
        isShowPartFrmEgnInventory = _repoShowPartFromEgnInvt.getDescription();

        if(_repoProdctDetFilledBasedQR == null){
            _repoProdctDetFilledBasedQR = new masterDataTable();
            _repoProdctDetFilledBasedQR.setDescription("FALSE");
        }
        productDetailFilledByQR = _repoProdctDetFilledBasedQR.getDescription();
        if(_repoSerialNoReplaced == null){
            _repoSerialNoReplaced = new masterDataTable();
            _repoSerialNoReplaced.setDescription("FALSE");
        }
        serialNumberFilledByQR = _repoSerialNoReplaced.getDescription();
        if(_repoDayEndButtonHide == null){
            _repoDayEndButtonHide = new masterDataTable();
            _repoDayEndButtonHide.setDescription("FALSE");
        }
        dayEndButtonHide = _repoDayEndButtonHide.getDescription();

        if(_repoDealerNameMandatory == null){
            _repoDealerNameMandatory = new masterDataTable();
            _repoDealerNameMandatory.setDescription("FALSE");
        }
        dealerNameMandatory = _repoDealerNameMandatory.getDescription();
        if(_repoDealerNameAlsoManulaEntry == null){
            _repoDealerNameAlsoManulaEntry = new masterDataTable();
            _repoDealerNameAlsoManulaEntry.setDescription("FALSE");
        }
        dealerNameManualEntry = _repoDealerNameAlsoManulaEntry.getDescription();

        if (_repoPartDefectMandatory == null) {
            _repoPartDefectMandatory = new masterDataTable();
            _repoPartDefectMandatory.setDescription("FALSE");
        }
        partDefectMandatory = _repoPartDefectMandatory.getDescription();
        if(_repoCallTypeFilterForRepair == null){
            _repoCallTypeFilterForRepair = new masterDataTable();
            _repoCallTypeFilterForRepair.setDescription("FALSE");
        }
        callTypeFilterForRepair = _repoCallTypeFilterForRepair.getDescription();

        // The default packs three comma-separated parts into one String. This class neither splits
        // nor checks the stored text, so the whole string is returned as read.
        if (_repoCollectionCustGst== null) {
            _repoCollectionCustGst = new masterDataTable();
            _repoCollectionCustGst.setDescription("TRUE,FALSE,GST Number");
        }
        collectionCustGst = _repoCollectionCustGst.getDescription();

        if(_repoCollectionSpdInvoice == null){
            _repoCollectionSpdInvoice = new masterDataTable();
            _repoCollectionSpdInvoice.setDescription("TRUE,TRUE,Invoice Number");
        }
        collectionSpdInvoice = _repoCollectionSpdInvoice.getDescription();

        // An empty string means that getBrand_allowed_for_sales returns "" rather than null when
        // no row exists.
        if(_repoBrandAllowed==null)
        {
            _repoBrandAllowed =new masterDataTable();
            _repoBrandAllowed.setDescription("");
        }
        brand_allowed_for_sales =_repoBrandAllowed.getDescription();
        if(_repoTechRemk==null)
        {
            _repoTechRemk =new masterDataTable();
            _repoTechRemk.setDescription("FALSE");
        }
        mand_tech_remks =_repoTechRemk.getDescription();
    }

    /**
     * Returns an empty string when CLOSURE_NOT_ALLOWED_CALL_TYPE has no row; otherwise it returns
     * the stored text unchanged.
     */
    public String getCloseCallTypeNotAllowed() {return closeCallTypeNotAllowed; }

    /**
     * Returns an empty string when PENDING_NOT_ALLOWED_CALL_TYPE has no row.
     */
    public String getPendingCallTypeNotAllowed() {return pendingCallTypeNotAllowed;}

    /**
     * Always a plain int; it is 70 whenever the row was absent or its text did not parse at
     * construction.
     */
    public int getFileCompressPercentageValue(){return fileCompressPercentageValue;}

    /**
     * Returns FALSE when PEND_REMR_MAND has no row.
     */
    public String getRemarkStatusForPendingCall(){ return remarkStatusForPendingCall;}

    public String getPartChargeOnPending() {
        return partChargeOnPending;
    }

    public String getPartialPaymentAllowed() {
        return partialPaymentAllowed;
    }

    public String getServerCollection() {
        return serverCollection;
    }

    /**
     * Text rather than a number: "2" by default, otherwise the stored description as written.
     */
    public String getAdvancePaymentFilter() {
        return advancePaymentFilter;
    }

    public String getInvoiceDetailHide() {
        return invoiceDetailHide;
    }

    /**
     * Defaults to TRUE, one of the few settings that default on.
     */
    public String getInvoiceDetailMendatory() {
        return invoiceDetailMendatory;
    }

    public String getPosCode() {
        return posCode;
    }

    public String getPgCode() {
        return pgCode;
    }

    public String getPosApiKey() {
        return posApiKey;
    }

    /**
     * Returns the text FALSE when POS_MC_NAME has no row, not an empty string.
     */
    public String getPosMerchantName() {
        return posMerchantName;
    }

    public String getAssetEnable() {
        return assetEnable;
    }

    public String getAssetMappingEnable() {
        return assetMappingEnable;
    }

    public String getPosandPaymentEnable() {
        return posandPaymentEnable;
    }

    public String getGpsMandatory() {
        return gpsMandatory;
    }

    /**
     * Reads the DISTANCE_CALCULATION_ACTIVE key.
     */
    public String getDistanceMandatory() {
        return distanceMandatory;
    }

    public String getServiceLevelMandatory() {
        return serviceLevelMandatory;
    }

    public String getEwalletEnable() {
        return ewalletEnable;
    }

    public String getSoftCloserEnable() {
        return softCloserEnable;
    }

    public String getOcrVisiblity() {
        return ocrVisiblity;
    }

    /**
     * Returns BOTH when SERIALNO_INPUT_TYPE has no row.
     */
    public String getSerialNumberEntry() {
        return serialNumberEntry;
    }

    public String getFeedbackMandatory() {
        return feedbackMandatory;
    }

    public String getCallListAfterFeedback() {
        return callListAfterFeedback;
    }

    /**
     * Returns an empty string when SDR_ON_ESTIMATION has no row.
     */
    public String getSdronEstimation() {
        return sdronEstimation;
    }

    public String getStickerMandatory() {
        return stickerMandatory;
    }

    /**
     * Returns TRUE when ENG_INVENTORY has no row.
     */
    public String getIsShowPartFrmEgnInventory() {
        return isShowPartFrmEgnInventory;
    }

    /**
     * Returns ALL when show_sticker_number has no row.
     */
    public String getShowStickerNo() {
        return showStickerNo;
    }

    public String getIsModel2Mandatory() {
        return isModel2Mandatory;
    }

    public String getIsOfflineWarrantyAllow() {
        return isOfflineWarrantyAllow;
    }

    public String getHappyCodeMandAtClose() {
        return happyCodeMandAtClose;
    }

    public String getCheckListFilter() {
        return checkListFilter;
    }

    public String getCheckLstMandAtCallClose() {
        return checkLstMandAtCallClose;
    }

    public String getCheckLstMandAtCallPending() {
        return checkLstMandAtCallPending;
    }

    public String getCheckLstMandAtCallCancel() {
        return checkLstMandAtCallCancel;
    }

    public String getAutoClose() {
        return autoClose;
    }

    /**
     * The constructor also reads this value to decide whether defaultPendingRsn gets filled, which
     * is why autoPending is assigned before that check.
     */
    public String getAutoPending() {
        return autoPending;
    }

    /**
     * Returns null unless autoPending read TRUE, in any letter case, when this instance was built.
     */
    public String getDefaultPendingRsn() {
        return defaultPendingRsn;
    }

    /**
     * Returns null unless autoClose read TRUE, in any letter case, when this instance was built.
     */
    public String getDefaultSDRForCloseCall() {
        return defaultSDRForCloseCall;
    }

    public String getShowPartDefectCode() {
        return showPartDefectCode;
    }

    public String getShowFlowLayout() {
        return showFlowLayout;
    }

    public String getCheckFormList() {
        return checkFormList;
    }

    public String getSdrMandInPending() {
        return sdrMandInPending;
    }

    public String getVerifyWarrantyMand() {
        return verifyWarrantyMand;
    }

    public String getShowDefInSDR() {
        return showDefInSDR;
    }

    public String getShowCallRegBtn() {
        return showCallRegBtn;
    }

    public String getShowHappyCode() {
        return showHappyCode;
    }

    public String getChangeChargableOnPending() {
        return changeChargableOnPending;
    }

    /**
     * Falls back to R.string.brand_default when the brand row is absent. Product category, product
     * and model follow the same rule, each with its own resource.
     */
    public String getBrand() {
        return brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProduct() {
        return product;
    }

    public String getModel() {
        return model;
    }

    public String getFloatAmcButton() {
        return floatAmcButton;
    }

    public String getDayEndTime() {
        // Covers both null and empty values: a DAY_END_TIME stored as "" or null gives "23:59",
        // and "21:30" gives "21:30". The text is not checked to be a valid time.
        return TextUtils.isEmpty(dayEndTime) ? "23:59" : dayEndTime;
    }

    public String getDayEndButtonHide() {
        return dayEndButtonHide;
    }

    public String getDealerNameMandatory() {
        return dealerNameMandatory;
    }

    public String getDealerNameManualEntry() {
        return dealerNameManualEntry;
    }

    public String getPartDefectMandatory() {
        return partDefectMandatory;
    }

    public String getCallTypeFilterForRepair() {
        return callTypeFilterForRepair;
    }


    /**
     * The first call runs the constructor and caches the result; every later call returns that
     * same object. Rows changed in the database after that stay unseen until createNewInstance
     * runs.
     */
    public static AppConfig getInstance() {
        if (ourInstance != null)
            return ourInstance;
        return ourInstance = new AppConfig();
    }

    /**
     * Clearing the field first means that, if the constructor throws, no stale instance remains
     * and the next getInstance builds again. Code that already holds the old object keeps the old
     * values.
     */
    public static void createNewInstance() {
        ourInstance = null;
        ourInstance = new AppConfig();
    }

    /**
     * Returned as text, "1800000" when syncIntervalTime has no row. No numeric conversion happens
     * in this class.
     */
    public String getSynIntervalTime() {
        return synIntervalTime;
    }

    public String getProductDetailFilledByQR() {
        return productDetailFilledByQR;
    }

    /**
     * Reads the SERIAL_NO_REPLACED key; defaults to FALSE.
     */
    public String getSerialNumberFilledByQR() {
        return serialNumberFilledByQR;
    }
    /**
     * The whole comma-separated text, "TRUE,FALSE,GST Number" when COLLECTION_CUST_GST has no row.
     */
    public String getCollectionCustGst() {
        return collectionCustGst;}

    /**
     * The whole comma-separated text, "TRUE,TRUE,Invoice Number" when COLLECTION_SPD_INVOICE has
     * no row.
     */
    public String getCollectionSpdInvoice() {
        return collectionSpdInvoice;}

    /**
     * Returns FALSE when PENDING_PART_VALIDATION has no row.
     */
    public String getPendingPartValidation() {return pendingPartValidation;}

    /**
     * Returns an empty string when brand_allowed_for_sales has no row.
     */
    public String getBrand_allowed_for_sales() {return brand_allowed_for_sales;}

    /**
     * Returns FALSE when mand_tech_remks has no row.
     */
    public String getMand_tech_remks() {
        return mand_tech_remks;}

    public String getMand_prt_def() {
        return mand_prt_def;}

    /**
     * Defaults to TRUE when SHOW_FRESH_DEFECTIVE has no row.
     */
    public String getShowFreshDefective() {
        return showFreshDefective;
    }

    public String getConsumedStickerNo() {
        return consumedStickerNo;
    }

    public String getShowCustomerAltMobileNo() {
        return showCustomerAltMobileNo;
    }

    public String getEditCustomerName() {
        return editCustomerName;
    }

    public String getEditCustomerMobileNo() {
        return editCustomerMobileNo;
    }

    public String getEditCustomerArea() {
        return editCustomerArea;
    }

    /**
     * Comes from the key with the trailing space; returns FALSE when no row carries that exact
     * key.
     */
    public String getShowReenterSerialNo() {
        return showReenterSerialNo;
    }

    public String getEditCustomerCity() {
        return editCustomerCity;
    }

    public String getEditCustomerState() {
        return editCustomerState;
    }

    public String getEditCustomerPincode() {
        return editCustomerPincode;
    }

    /**
     * Defaults to TRUE, whereas the mobile-number getter below defaults to FALSE.
     */
    public String getShowCustomerName() {
        return showCustomerName;
    }

    public String getShowCustomerMobNo() {
        return showCustomerMobNo;
    }

    public String getComplaintCodeAsSymptom() {
        return complaintCodeAsSymptom;
    }

    /**
     * Defaults to TRUE, while complaintCodeAsSymptom above it defaults to FALSE.
     */
    public String getChangeComplaintCodeAsSymptom() {
        return changeComplaintCodeAsSymptom;
    }

    /**
     * Never empty: returns "MODEL,CTYP" whenever the row is absent or blank.
     */
    public String getServiceChargeFilter() {
        return serviceChargeFilter;
    }

    public String getShowAdvanceDetails() {
        return showAdvanceDetails;
    }

    /**
     * Reads CHECKLIST_BUTTON_OUTSIDE_FORM_HIDE and returns its text unchanged; defaults to FALSE.
     */
    public String getShowCheckListButton() {
        return showCheckListButton;
    }

    /**
     * Defaults to the word OFF, not FALSE, so a check against "FALSE" alone does not match the
     * default.
     */
    public String getBarcodeScanInStickers() {
        return barcodeScanInStickers;
    }

    /**
     * Defaults to BOTH, while the checklist attachment type below defaults to CAMERA.
     */
    public String getAttachmentType() {
        return attachmentType;
    }

    public String getChecklistAttachmentType() {
        return checklistAttachmentType;
    }

    public String getDocumentShareAllow() {
        return documentShareAllow;
    }

    /**
     * Never null or blank; it returns the built-in prompt when the row is absent or its text is
     * empty.
     */
    public String getCheckListMsg() {
        return checkListMsg;
    }

    public String getBrandFilterForSymptomAndDefect() {
        return brandFilterForSymptomAndDefect;
    }

    /**
     * Never null or blank; it returns FALSE when FEEDBACK_AFTER is absent or empty.
     */
    public String getFeedbackAfter()
    {
        return feedbackAfter;
    }

  /**
   * Defaults to DEMO when POS_APP_MODE has no row.
   */
  public String getPosAppMode() {
    return posAppMode;
  }

    /**
     * Defaults to CARD when the POS_API_WS_NAME row is absent.
     */
    public String getPOS_API_WS_NAME() {
        return POS_API_WS_NAME;
    }
}
