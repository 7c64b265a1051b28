/*
 * Holds the fields of one call, its attachment rows and its other-charge rows in a single object.
 * getInstance creates that object on first use and hands it out on every later call, so a value
 * written through a setter on one screen is read back through the getter on another. The
 * constructor and reset give each field its starting value: null for text, -1 for the cancel and
 * pending reasons, 0 for the other ints and a new empty list for each of the three lists. Getters
 * and setters pass values straight through, with no parsing, checks or copies. DocValue and
 * OtherCharges are the row types kept in those lists, and being static they hold no reference back
 * to the enclosing object.
 */
package com.quariren.crm.singleTon;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The call being worked on, as filled in by the work detail pages and read back when it is saved
 * and sent. One shared instance.
 */
public class SubmitCallData {
    /**
     * The one shared object, set by getInstance on first use and never cleared by this class.
     * reset empties its fields but keeps the same object, so every holder keeps seeing the same
     * data.
     */
    private static SubmitCallData instance;

    /**
     * Like the other String fields, this one starts null and takes whatever text a setter is
     * given. Amounts, dates and numbers held as text in this class are never parsed or checked, so
     * nothing here enforces a format.
     */
    private String advancedAmount;
    private String advancedAmountReceiptNo;
    private String callApproverInfo;
    /**
     * Starts at -1 after construction or reset, unlike callChargable and callStatus, which start
     * at 0. A reader can therefore tell a reason that was never set from one set to 0.
     */
    private int callCancelReason;
    /**
     * Plain int that starts at 0. The class gives its values no meaning and accepts any int.
     */
    private int callChargable;
    private String callCloseRemark;
    /**
     * Attachment rows for the call, kept apart from imageList. Both hold DocValue rows, and
     * nothing here moves or shares rows between them.
     */
    private ArrayList<DocValue> callDetailImageList;
    private String callEndDate;
    private String callInstBaseArea;
    private String callInstBaseLocation;
    /**
     * Starts at -1 like callCancelReason. The two reasons are independent, and setting one leaves
     * the other unchanged.
     */
    private int callPendingReason;
    private String callPendingRemark;
    private String callProductType;
    private String callReasonInfo;
    private String callServiceApprover;
    private String callServiceCharge;
    private String callServiceDiscount;
    private String callServiceIdentificationNo;
    private String callServiceIdentificationStatus;
    private String callServiceReason;
    private String callServiceRemark;
    private String callStartDate;
    /**
     * Starts at 0 and is independent of previousCallStatus. Setting callStatus does not copy the
     * old value into previousCallStatus, so a caller that needs the prior status must first store
     * it through setPreviousCallStatus.
     */
    private int callStatus;
    private String callTPCApprover;
    private String callTPCDiscount;
    private String callTPCReason;
    private String callTPCRemark;
    private String callTotalChage;
    private String callTotalPartsCharge;
    private String callTypeOfCall;
    private String cusrPincode;
    private String custAddress;
    private String custAltNo;
    private String custArea;
    private String custCallerType;
    private String custCity;
    private String custContactPerson;
    private String custCustomerType;
    private String custEmail;
    private String custLandMark;
    private String custRegNo;
    private String custRemark;
    private String custState;
    private String falutNPartCheck;
    /**
     * Second list of DocValue rows. reset gives it a new empty list rather than clearing the old
     * one.
     */
    private ArrayList<DocValue> imageList;
    /**
     * Other-charge rows, each OtherCharges entry carrying its own savedInDb flag. Nothing here
     * totals their amounts or updates callTotalChage from them.
     */
    private ArrayList<OtherCharges> otherCharges;
    /**
     * Starts at 0 and changes only through its setter.
     */
    private int previousCallStatus;
    private String prodAMCDesc;
    private String prodAMCId;
    private String prodAmcContactNumber;
    private String prodCoveragePeriod;
    private String prodCurrentStatus;
    private String prodDate;
    private String prodDealer;
    private String prodDealerCode;
    private String prodEndDate;
    private String prodIsVerifiedProduct;
    private String prodModel;
    private String prodProduct;
    private String prodProductCat;
    private String prodProductCode;
    private String prodPurchaseInNo;
    private String prodSecondaryModel;
    private String prodSecondarySerailNo;
    private String prodSerailNo;
    private String prodStartDate;
    private String prodWarrantyStatus;
    private String prodtBrand;
    private String custCustomerCode;
    private String prodIsWarrantyVerified;
    private String serviceLevel;

    /**
     * Runs reset so that a new object and a reset one hold the same starting values. For example,
     * a new object returns -1 from getCallCancelReason, 0 from getCallStatus and an empty,
     * non-null list from getImageList. Without this call the lists would start null and both
     * reasons would start at 0.
     */
    public SubmitCallData() {
        reset();
    }

    /**
     * The first call builds the object through the constructor, so it starts already reset. Every
     * later call returns that same object, and nothing in this class replaces or drops it.
     */
    public static SubmitCallData getInstance() {
        if (instance == null)
            instance = new SubmitCallData();
        return instance;
    }

    /**
     * Clears every field in place, so holders of this instance see the cleared values. The reasons
     * start at -1 (none) and the lists start empty.
     */
    public void reset() {
        // Each assignment is independent, so their order does not matter. A field added to the
        // class needs a line here as well, or it keeps its old value across a reset.
        advancedAmount = null;
        advancedAmountReceiptNo = null;
        callApproverInfo = null;
        // Set to -1 rather than 0, so after reset the reason reads as unset; callPendingReason
        // below uses the same value.
        callCancelReason = -1;
        callChargable = 0;
        callCloseRemark = null;
        // A new list is assigned instead of clearing the old one. A list fetched earlier through
        // getCallDetailImageList keeps its rows and is no longer attached to this object, so
        // callers must fetch the list again after reset to see it empty.
        callDetailImageList = new ArrayList<>();
        callEndDate = null;
        callInstBaseArea = null;
        callInstBaseLocation = null;
        callPendingReason = -1;
        callPendingRemark = null;
        callProductType = null;
        callReasonInfo = null;
        callServiceApprover = null;
        callServiceCharge = null;
        callServiceDiscount = null;
        callServiceIdentificationNo = null;
        callServiceIdentificationStatus = null;
        callServiceReason = null;
        callServiceRemark = null;
        callStartDate = null;
        // callStatus and previousCallStatus both return to 0 here, not -1.
        callStatus = 0;
        callTPCApprover = null;
        callTPCDiscount = null;
        callTPCReason = null;
        callTPCRemark = null;
        callTotalChage = null;
        callTotalPartsCharge = null;
        callTypeOfCall = null;
        cusrPincode = null;
        custAddress = null;
        custAltNo = null;
        custArea = null;
        custCallerType = null;
        custCity = null;
        custContactPerson = null;
        custCustomerType = null;
        custEmail = null;
        custLandMark = null;
        custRegNo = null;
        custRemark = null;
        custState = null;
        falutNPartCheck = null;
        // As with callDetailImageList, this is a new list, and references taken before reset keep
        // their old rows.
        imageList = new ArrayList<>();
        // A fresh list, so OtherCharges rows added before reset, saved or not, are no longer
        // reachable from this object.
        otherCharges = new ArrayList<>();
        previousCallStatus = 0;
        prodAMCDesc = null;
        prodAMCId = null;
        prodAmcContactNumber = null;
        prodCoveragePeriod = null;
        prodCurrentStatus = null;
        prodDate = null;
        prodDealer = null;
        prodDealerCode = null;
        prodEndDate = null;
        prodIsVerifiedProduct = null;
        prodModel = null;
        prodProduct = null;
        prodProductCat = null;
        prodProductCode = null;
        prodPurchaseInNo = null;
        prodSecondaryModel = null;
        prodSecondarySerailNo = null;
        prodSerailNo = null;
        prodStartDate = null;
        prodWarrantyStatus = null;
        prodtBrand = null;
        custCustomerCode = null;
        prodIsWarrantyVerified = null;
        serviceLevel = null;
    }

    public String getAdvancedAmount() {
        return advancedAmount;
    }

    public void setAdvancedAmount(String advancedAmount) {
        this.advancedAmount = advancedAmount;
    }

    public String getAdvancedAmountReceiptNo() {
        return advancedAmountReceiptNo;
    }

    public void setAdvancedAmountReceiptNo(String advancedAmountReceiptNo) {
        this.advancedAmountReceiptNo = advancedAmountReceiptNo;
    }

    public String getCallApproverInfo() {
        return callApproverInfo;
    }

    public void setCallApproverInfo(String callApproverInfo) {
        this.callApproverInfo = callApproverInfo;
    }

    /**
     * Returns -1 when no reason has been set since the last reset or construction.
     */
    public int getCallCancelReason() {
        return callCancelReason;
    }

    /**
     * Any int is stored. Passing -1 puts the field back to its unset value without a full reset.
     */
    public void setCallCancelReason(int callCancelReason) {
        this.callCancelReason = callCancelReason;
    }

    public int getCallChargable() {
        return callChargable;
    }

    /**
     * No range check: any int is stored as given.
     */
    public void setCallChargable(int callChargable) {
        this.callChargable = callChargable;
    }

    public String getCallCloseRemark() {
        return callCloseRemark;
    }

    public void setCallCloseRemark(String callCloseRemark) {
        this.callCloseRemark = callCloseRemark;
    }

    /**
     * Returns the live list, not a copy, so adding or removing rows through it changes this object
     * directly without a call to the setter.
     */
    public ArrayList<DocValue> getCallDetailImageList() {
        return callDetailImageList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here. A
     * null is stored too, and getCallDetailImageList then returns null until the next setter call
     * or reset.
     */
    public void setCallDetailImageList(ArrayList<DocValue> callDetailImageList) {
        this.callDetailImageList = callDetailImageList;
    }

    public String getCallEndDate() {
        return callEndDate;
    }

    public void setCallEndDate(String callEndDate) {
        this.callEndDate = callEndDate;
    }

    public String getCallInstBaseArea() {
        return callInstBaseArea;
    }

    public void setCallInstBaseArea(String callInstBaseArea) {
        this.callInstBaseArea = callInstBaseArea;
    }

    public String getCallInstBaseLocation() {
        return callInstBaseLocation;
    }

    public void setCallInstBaseLocation(String callInstBaseLocation) {
        this.callInstBaseLocation = callInstBaseLocation;
    }

    public int getCallPendingReason() {
        return callPendingReason;
    }

    /**
     * Stored as given; passing -1 returns it to unset.
     */
    public void setCallPendingReason(int callPendingReason) {
        this.callPendingReason = callPendingReason;
    }

    public String getCallPendingRemark() {
        return callPendingRemark;
    }

    public void setCallPendingRemark(String callPendingRemark) {
        this.callPendingRemark = callPendingRemark;
    }

    public String getCallProductType() {
        return callProductType;
    }

    public void setCallProductType(String callProductType) {
        this.callProductType = callProductType;
    }

    public String getCallReasonInfo() {
        return callReasonInfo;
    }

    public void setCallReasonInfo(String callReasonInfo) {
        this.callReasonInfo = callReasonInfo;
    }

    public String getCallServiceApprover() {
        return callServiceApprover;
    }

    public void setCallServiceApprover(String callServiceApprover) {
        this.callServiceApprover = callServiceApprover;
    }

    public String getCallServiceCharge() {
        return callServiceCharge;
    }

    public void setCallServiceCharge(String callServiceCharge) {
        this.callServiceCharge = callServiceCharge;
    }

    public String getCallServiceDiscount() {
        return callServiceDiscount;
    }

    public void setCallServiceDiscount(String callServiceDiscount) {
        this.callServiceDiscount = callServiceDiscount;
    }

    public String getCallServiceIdentificationNo() {
        return callServiceIdentificationNo;
    }

    public void setCallServiceIdentificationNo(String callServiceIdentificationNo) {
        this.callServiceIdentificationNo = callServiceIdentificationNo;
    }

    public String getCallServiceIdentificationStatus() {
        return callServiceIdentificationStatus;
    }

    public void setCallServiceIdentificationStatus(String callServiceIdentificationStatus) {
        this.callServiceIdentificationStatus = callServiceIdentificationStatus;
    }

    public String getCallServiceReason() {
        return callServiceReason;
    }

    public void setCallServiceReason(String callServiceReason) {
        this.callServiceReason = callServiceReason;
    }

    public String getCallServiceRemark() {
        return callServiceRemark;
    }

    public void setCallServiceRemark(String callServiceRemark) {
        this.callServiceRemark = callServiceRemark;
    }

    public String getCallStartDate() {
        return callStartDate;
    }

    public void setCallStartDate(String callStartDate) {
        this.callStartDate = callStartDate;
    }

    public int getCallStatus() {
        return callStatus;
    }

    /**
     * Writes only callStatus; previousCallStatus keeps whatever it held.
     */
    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallTPCApprover() {
        return callTPCApprover;
    }

    public void setCallTPCApprover(String callTPCApprover) {
        this.callTPCApprover = callTPCApprover;
    }

    public String getCallTPCDiscount() {
        return callTPCDiscount;
    }

    public void setCallTPCDiscount(String callTPCDiscount) {
        this.callTPCDiscount = callTPCDiscount;
    }

    public String getCallTPCReason() {
        return callTPCReason;
    }

    public void setCallTPCReason(String callTPCReason) {
        this.callTPCReason = callTPCReason;
    }

    public String getCallTPCRemark() {
        return callTPCRemark;
    }

    public void setCallTPCRemark(String callTPCRemark) {
        this.callTPCRemark = callTPCRemark;
    }

    public String getCallTotalChage() {
        return callTotalChage;
    }

    /**
     * Stored as text exactly as given. It is not worked out here from callServiceCharge,
     * callTotalPartsCharge or otherCharges.
     */
    public void setCallTotalChage(String callTotalChage) {
        this.callTotalChage = callTotalChage;
    }

    public String getCallTotalPartsCharge() {
        return callTotalPartsCharge;
    }

    public void setCallTotalPartsCharge(String callTotalPartsCharge) {
        this.callTotalPartsCharge = callTotalPartsCharge;
    }

    public String getCallTypeOfCall() {
        return callTypeOfCall;
    }

    public void setCallTypeOfCall(String callTypeOfCall) {
        this.callTypeOfCall = callTypeOfCall;
    }

    public String getCusrPincode() {
        return cusrPincode;
    }

    public void setCusrPincode(String cusrPincode) {
        this.cusrPincode = cusrPincode;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }

    public String getCustAltNo() {
        return custAltNo;
    }

    public void setCustAltNo(String custAltNo) {
        this.custAltNo = custAltNo;
    }

    public String getCustArea() {
        return custArea;
    }

    public void setCustArea(String custArea) {
        this.custArea = custArea;
    }

    public String getCustCallerType() {
        return custCallerType;
    }

    public void setCustCallerType(String custCallerType) {
        this.custCallerType = custCallerType;
    }

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public String getCustContactPerson() {
        return custContactPerson;
    }

    public void setCustContactPerson(String custContactPerson) {
        this.custContactPerson = custContactPerson;
    }

    public String getCustCustomerType() {
        return custCustomerType;
    }

    public void setCustCustomerType(String custCustomerType) {
        this.custCustomerType = custCustomerType;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustLandMark() {
        return custLandMark;
    }

    public void setCustLandMark(String custLandMark) {
        this.custLandMark = custLandMark;
    }

    public String getCustRegNo() {
        return custRegNo;
    }

    public void setCustRegNo(String custRegNo) {
        this.custRegNo = custRegNo;
    }

    public String getCustRemark() {
        return custRemark;
    }

    public void setCustRemark(String custRemark) {
        this.custRemark = custRemark;
    }

    public String getCustState() {
        return custState;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public String getFalutNPartCheck() {
        return falutNPartCheck;
    }

    public void setFalutNPartCheck(String falutNPartCheck) {
        this.falutNPartCheck = falutNPartCheck;
    }

    /**
     * Returns the live list, as getCallDetailImageList does, so changes made through it alter this
     * object.
     */
    public ArrayList<DocValue> getImageList() {
        return imageList;
    }

    /**
     * Stores the reference as given. A null is kept until the next set or reset.
     */
    public void setImageList(ArrayList<DocValue> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns the live list of other-charge rows, so changes made through it alter this object.
     */
    public ArrayList<OtherCharges> getOtherCharges() {
        return otherCharges;
    }

    /**
     * Stores the reference as given, replacing the list that reset created. A null is kept until
     * the next set or reset.
     */
    public void setOtherCharges(ArrayList<OtherCharges> otherCharges) {
        this.otherCharges = otherCharges;
    }

    public int getPreviousCallStatus() {
        return previousCallStatus;
    }

    /**
     * Writes only previousCallStatus; callStatus is left as it is.
     */
    public void setPreviousCallStatus(int previousCallStatus) {
        this.previousCallStatus = previousCallStatus;
    }

    public String getProdAMCDesc() {
        return prodAMCDesc;
    }

    public void setProdAMCDesc(String prodAMCDesc) {
        this.prodAMCDesc = prodAMCDesc;
    }

    public String getProdAMCId() {
        return prodAMCId;
    }

    public void setProdAMCId(String prodAMCId) {
        this.prodAMCId = prodAMCId;
    }

    public String getProdAmcContactNumber() {
        return prodAmcContactNumber;
    }

    public void setProdAmcContactNumber(String prodAmcContactNumber) {
        this.prodAmcContactNumber = prodAmcContactNumber;
    }

    public String getProdCoveragePeriod() {
        return prodCoveragePeriod;
    }

    public void setProdCoveragePeriod(String prodCoveragePeriod) {
        this.prodCoveragePeriod = prodCoveragePeriod;
    }

    public String getProdCurrentStatus() {
        return prodCurrentStatus;
    }

    public void setProdCurrentStatus(String prodCurrentStatus) {
        this.prodCurrentStatus = prodCurrentStatus;
    }

    public String getProdDate() {
        return prodDate;
    }

    public void setProdDate(String prodDate) {
        this.prodDate = prodDate;
    }

    public String getProdDealer() {
        return prodDealer;
    }

    public void setProdDealer(String prodDealer) {
        this.prodDealer = prodDealer;
    }

    public String getProdDealerCode() {
        return prodDealerCode;
    }

    public void setProdDealerCode(String prodDealerCode) {
        this.prodDealerCode = prodDealerCode;
    }

    public String getProdEndDate() {
        return prodEndDate;
    }

    public void setProdEndDate(String prodEndDate) {
        this.prodEndDate = prodEndDate;
    }

    public String getProdIsVerifiedProduct() {
        return prodIsVerifiedProduct;
    }

    public void setProdIsVerifiedProduct(String prodIsVerifiedProduct) {
        this.prodIsVerifiedProduct = prodIsVerifiedProduct;
    }

    public String getProdModel() {
        return prodModel;
    }

    public void setProdModel(String prodModel) {
        this.prodModel = prodModel;
    }

    public String getProdProduct() {
        return prodProduct;
    }

    public void setProdProduct(String prodProduct) {
        this.prodProduct = prodProduct;
    }

    public String getProdProductCat() {
        return prodProductCat;
    }

    public void setProdProductCat(String prodProductCat) {
        this.prodProductCat = prodProductCat;
    }

    public String getProdProductCode() {
        return prodProductCode;
    }

    public void setProdProductCode(String prodProductCode) {
        this.prodProductCode = prodProductCode;
    }

    public String getProdPurchaseInNo() {
        return prodPurchaseInNo;
    }

    public void setProdPurchaseInNo(String prodPurchaseInNo) {
        this.prodPurchaseInNo = prodPurchaseInNo;
    }

    public String getProdSecondaryModel() {
        return prodSecondaryModel;
    }

    public void setProdSecondaryModel(String prodSecondaryModel) {
        this.prodSecondaryModel = prodSecondaryModel;
    }

    public String getProdSecondarySerailNo() {
        return prodSecondarySerailNo;
    }

    public void setProdSecondarySerailNo(String prodSecondarySerailNo) {
        this.prodSecondarySerailNo = prodSecondarySerailNo;
    }

    public String getProdSerailNo() {
        return prodSerailNo;
    }

    public void setProdSerailNo(String prodSerailNo) {
        this.prodSerailNo = prodSerailNo;
    }

    public String getProdStartDate() {
        return prodStartDate;
    }

    public void setProdStartDate(String prodStartDate) {
        this.prodStartDate = prodStartDate;
    }

    public String getProdWarrantyStatus() {
        return prodWarrantyStatus;
    }

    public void setProdWarrantyStatus(String prodWarrantyStatus) {
        this.prodWarrantyStatus = prodWarrantyStatus;
    }

    public String getProdtBrand() {
        return prodtBrand;
    }

    public void setProdtBrand(String prodtBrand) {
        this.prodtBrand = prodtBrand;
    }

    public void setCustCustomerCode(String custCustomerCode) {
        this.custCustomerCode = custCustomerCode;
    }

    public void setProdIsWarrantyVerified(String prodIsWarrantyVerified) {
        this.prodIsWarrantyVerified = prodIsWarrantyVerified;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    /**
     * One attachment: its file, type, size and the document type it was picked for.
     */
    public static class DocValue {
        /**
         * Every field of a DocValue starts null, since no constructor sets them, so a row is built
         * with setters one field at a time.
         */
        private String docId;
        private String docname;
        private String eventType;
        /**
         * The size is held as text and is not checked against the file at filepath or uri.
         */
        private String fileSize;
        private String fileType;
        private String filepath;
        private String mimeType;
        private String newPartORSDRList;
        /**
         * Android content Uri for the attachment. It is set separately from filepath, and nothing
         * here keeps the two pointing at the same file.
         */
        private Uri uri;

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getDocname() {
            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getNewPartORSDRList() {
            return newPartORSDRList;
        }

        public void setNewPartORSDRList(String newPartORSDRList) {
            this.newPartORSDRList = newPartORSDRList;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }

    /**
     * One other charge of the call: its charge type and amount, and whether it is already stored.
     */
    public static class OtherCharges {
        /**
         * Starts at 0.0 for a new row. Any double is stored, negative or not.
         */
        private double amount;
        private String chargeTypeId;
        /**
         * False for a new row, so a row counts as not stored until setSavedInDb(true) is called.
         * reset drops the whole list, flags included.
         */
        private boolean savedInDb;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getChargeTypeId() {
            return chargeTypeId;
        }

        public void setChargeTypeId(String chargeTypeId) {
            this.chargeTypeId = chargeTypeId;
        }

        public boolean isSavedInDb() {
            return savedInDb;
        }

        /**
         * Only this setter changes the flag; nothing here sets it when a row is written.
         */
        public void setSavedInDb(boolean savedInDb) {
            this.savedInDb = savedInDb;
        }
    }
}
