/*
 * Builds a nested request body made of a list of UpdateCall entries, each tying a call id and
 * happy code to its call outcome, customer, product, asset and checklist data. CallDetail gathers
 * the work timeline, status, reason ids and the money picture, which is split into Chargeable
 * approval data, Payable amounts with their discounts and part lines, and FaultAndPartDetail with
 * its SDR and fresh/defective part rows. ProductDetail nests Warranty, which in turn nests
 * AMCType. Callers build the tree from the leaves up, attaching each object to its parent through
 * setters that store references as given, and nothing here computes or checks any value.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the updateCall submit: the call's work result, charges, parts, checklist and assets.
 */
public class UpdateCallRequest extends BaseSubmitDataRequestModel {
    /**
     * One entry per call being updated. It stays null until setUpdateCall is called, and because
     * the list is stored by reference, entries added to it afterwards still end up in the request.
     */
    private ArrayList<UpdateCall> updateCall;

    /**
     * Hands back the same list that was set, not a copy.
     */
    public ArrayList<UpdateCall> getUpdateCall() {
        return updateCall;
    }

    public void setUpdateCall(ArrayList<UpdateCall> updateCall) {
        this.updateCall = updateCall;
    }

    public static class UpdateCall {
        private String callId;
        /**
         * Has a setter but no getter, so this class only writes the value and never reads it back.
         */
        private String happyCode;
        private CallDetail callDetail;
        private CustomerDetail customerDetail;
        private ProductDetail productDetail;
        /**
         * Collects CallAssets rows under the field name customerAsserts. Any later change to the
         * list passed in is seen here, because setCustomerAsserts keeps the caller's list.
         */
        private ArrayList<CallAssets> customerAsserts;
        /**
         * Holds one CheckListForm per answered question. Each row carries its own question and
         * section ids, so nothing here groups the rows by section.
         */
        private ArrayList<CheckListForm> checkList;

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setHappyCode(String happyCode) {
            this.happyCode = happyCode;
        }

        public CallDetail getCallDetail() {
            return callDetail;
        }

        public void setCallDetail(CallDetail callDetail) {
            this.callDetail = callDetail;
        }

        public void setCustomerDetail(CustomerDetail customerDetail) {
            this.customerDetail = customerDetail;
        }

        public void setProductDetail(ProductDetail productDetail) {
            this.productDetail = productDetail;
        }

        public void setCustomerAsserts(ArrayList<CallAssets> customerAsserts) {
            this.customerAsserts = customerAsserts;
        }

        public void setCheckList(ArrayList<CheckListForm> checkList) {
            this.checkList = checkList;
        }
    }

    /**
     * Mixes primitive and boxed fields. callStatus is an int and so always holds a value, 0 if
     * never set, while cancelReasonId, pendingReasonId and typeOfCall are Integer and stay null
     * until set, so a caller can leave them absent rather than zero.
     */
    public static class CallDetail {
        /**
         * Kept as a String, unlike the double amounts in Payable, and nothing here parses it.
         * "250.00" and "250" are therefore stored as two different values.
         */
        private String advancedAmount;
        private String advancedAmountReceiptNo;
        /**
         * All four date-time fields are plain strings, and no format is checked or parsed here.
         * Nothing compares them either, so an end time set earlier than the start time is stored
         * unchanged.
         */
        private String workStartDateTime;
        private String workEndDateTime;
        private String saveAsDraftDateTime;
        private String submitDateTime;
        /**
         * Being a primitive int, callStatus defaults to 0, so a CallDetail whose status was never
         * set still carries 0 rather than an absent value.
         */
        private int callStatus;
        private Integer cancelReasonId;
        private Integer pendingReasonId;
        private String remark;
        private Integer typeOfCall;
        private Chargeable chargeable;
        private Payable payable;
        private ServiceIdentification serviceIdentification;
        private FaultAndPartDetail faultAndPartDetail;
        /**
         * The area id and the area location id are separate strings that are set independently,
         * and nothing here links one to the other.
         */
        private String installationBaseAreaID;
        private String installationBaseAreaLocationId;
        /**
         * Lists parts still awaiting action for this call. Like the other lists, it is null until
         * set and is kept by reference.
         */
        private ArrayList<PendingPart> pendingPart;

        public void setAdvancedAmount(String advancedAmount) {
            this.advancedAmount = advancedAmount;
        }

        public void setAdvancedAmountReceiptNo(String advancedAmountReceiptNo) {
            this.advancedAmountReceiptNo = advancedAmountReceiptNo;
        }

        public void setWorkStartDateTime(String workStartDateTime) {
            this.workStartDateTime = workStartDateTime;
        }

        public void setWorkEndDateTime(String workEndDateTime) {
            this.workEndDateTime = workEndDateTime;
        }

        public void setSaveAsDraftDateTime(String saveAsDraftDateTime) {
            this.saveAsDraftDateTime = saveAsDraftDateTime;
        }

        public void setSubmitDateTime(String submitDateTime) {
            this.submitDateTime = submitDateTime;
        }

        /**
         * Returns the stored int, which is 0 if setCallStatus was never called.
         */
        public int getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(int callStatus) {
            this.callStatus = callStatus;
        }

        public void setCancelReasonId(Integer cancelReasonId) {
            this.cancelReasonId = cancelReasonId;
        }

        public void setPendingReasonId(Integer pendingReasonId) {
            this.pendingReasonId = pendingReasonId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTypeOfCall(Integer typeOfCall) {
            this.typeOfCall = typeOfCall;
        }

        public void setChargeable(Chargeable chargeable) {
            this.chargeable = chargeable;
        }

        public void setPayable(Payable payable) {
            this.payable = payable;
        }

        /**
         * Returns the attached object itself, so edits made through it change this request. It is
         * null if nothing was attached.
         */
        public ServiceIdentification getServiceIdentification() {
            return serviceIdentification;
        }

        public void setServiceIdentification(ServiceIdentification serviceIdentification) {
            this.serviceIdentification = serviceIdentification;
        }

        public void setFaultAndPartDetail(FaultAndPartDetail faultAndPartDetail) {
            this.faultAndPartDetail = faultAndPartDetail;
        }

        public void setInstallationBaseAreaID(String installationBaseAreaID) {
            this.installationBaseAreaID = installationBaseAreaID;
        }

        public void setInstallationBaseAreaLocationId(String installationBaseAreaLocationId) {
            this.installationBaseAreaLocationId = installationBaseAreaLocationId;
        }

        public void setPendingPart(ArrayList<PendingPart> pendingPart) {
            this.pendingPart = pendingPart;
        }
    }

    /**
     * All three fields are Integer ids that stay null until set, so a Chargeable can carry a
     * status without an approver or a reason.
     */
    public static class Chargeable {
        private Integer chargeableStatus;
        private Integer approverId;
        private Integer reasonId;

        public void setChargeableStatus(Integer chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }

        public void setApproverId(Integer approverId) {
            this.approverId = approverId;
        }

        public void setReasonId(Integer reasonId) {
            this.reasonId = reasonId;
        }
    }

    /**
     * serviceCharge and totalCharge are primitive doubles that default to 0.0, while
     * totalPartCharge is a Double left null until set. No total is derived here: after
     * setServiceCharge(500) and an OtherCharge of 100, totalCharge still holds 0.0 until
     * setTotalCharge(600) is called.
     */
    public static class Payable {
        /**
         * Each extra charge is a separate OtherCharge row. Nothing here adds up their amounts into
         * totalCharge.
         */
        private ArrayList<OtherCharge> otherCharge;
        private double serviceCharge;
        private ServiceChargeDiscount serviceChargeDiscount;
        /**
         * Part lines are kept apart from totalPartCharge, and nothing here sums their partCharge
         * values into that field.
         */
        private ArrayList<PartList> partList;
        private PartChargeDiscount partChargeDiscount;
        private double totalCharge;
        private Double totalPartCharge;

        public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
            this.otherCharge = otherCharge;
        }

        /**
         * Returns the primitive value, which is 0.0 when it was never set.
         */
        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setServiceChargeDiscount(ServiceChargeDiscount serviceChargeDiscount) {
            this.serviceChargeDiscount = serviceChargeDiscount;
        }

        public void setPartList(ArrayList<PartList> partList) {
            this.partList = partList;
        }

        public void setPartChargeDiscount(PartChargeDiscount partChargeDiscount) {
            this.partChargeDiscount = partChargeDiscount;
        }

        public void setTotalCharge(double totalCharge) {
            this.totalCharge = totalCharge;
        }

        public void setTotalPartCharge(Double totalPartCharge) {
            this.totalPartCharge = totalPartCharge;
        }
    }

    /**
     * Pairs a charge type id, kept as a String, with a double amount that defaults to 0.0. A row
     * left without an amount therefore adds a zero charge instead of being absent.
     */
    public static class OtherCharge {
        private String chargeTypeId;
        private double amount;

        public void setChargeTypeId(String chargeTypeId) {
            this.chargeTypeId = chargeTypeId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * Has the same field layout as PartChargeDiscount but is a separate type, so one cannot be
     * passed where the other is expected. The amount is a nullable Double and the approver and
     * reason are Integer ids.
     */
    public static class ServiceChargeDiscount {
        private Double amount;
        private Integer approver;
        private Integer reason;
        private String remark;

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setApprover(Integer approver) {
            this.approver = approver;
        }

        public void setReason(Integer reason) {
            this.reason = reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * partCharge is a primitive double that defaults to 0.0, while chargeableStatus is an Integer
     * that stays null until set. This lets a part line omit its status but never its charge.
     */
    public static class PartList {
        private String partCode;
        private double partCharge;
        private Integer chargeableStatus;

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setPartCharge(double partCharge) {
            this.partCharge = partCharge;
        }

        public void setChargeableStatus(Integer chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }
    }

    /**
     * Mirrors ServiceChargeDiscount field for field but is attached through setPartChargeDiscount.
     * This keeps part discounts apart from service-charge discounts in the Payable.
     */
    public static class PartChargeDiscount {
        private Double amount;
        private Integer approver;
        private Integer reason;
        private String remark;

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setApprover(Integer approver) {
            this.approver = approver;
        }

        public void setReason(Integer reason) {
            this.reason = reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Both the number and its type are free-form strings, and nothing here checks that they belong
     * together.
     */
    public static class ServiceIdentification {
        private String number;
        private String type;

        /**
         * Returns null if setNumber was never called.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Groups the replacement flag, an Integer part-or-product selector and two row lists. Either
     * list may be left null independently of the other.
     */
    public static class FaultAndPartDetail {
        private String recommendedForReplacement;
        private Integer partOrProduct;
        /**
         * The field shares its name with the nested SDRList class. Java resolves each use by
         * context, so in setSDRList the same word serves as both the parameter's type and its
         * name.
         */
        private ArrayList<SDRList> SDRList;
        private ArrayList<FreshDefectiveList> freshDefectiveList;

        public void setRecommendedForReplacement(String recommendedForReplacement) {
            this.recommendedForReplacement = recommendedForReplacement;
        }

        public void setPartOrProduct(Integer partOrProduct) {
            this.partOrProduct = partOrProduct;
        }

        public void setSDRList(ArrayList<SDRList> SDRList) {
            this.SDRList = SDRList;
        }

        public void setFreshDefectiveList(ArrayList<FreshDefectiveList> freshDefectiveList) {
            this.freshDefectiveList = freshDefectiveList;
        }
    }

    /**
     * Symptom, defect and repair codes and the service level are Integer ids. Part codes, serial
     * numbers and the reason are strings. The defective and new quantities are Integer and stay
     * null until set, so an unset quantity is absent rather than 0.
     */
    public static class SDRList {
        private String modelNumber;
        private Integer symptomCode;
        private Integer defectCode;
        private Integer repairCode;
        private Integer serviceLevel;
        private String defectivePartCode;
        private String defectiveSerialNumber;
        private Integer defectiveQty;
        private String newPartCode;
        private String newPartSerialNumber;
        private Integer newPartQty;
        private String defectReason;

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public void setSymptomCode(Integer symptomCode) {
            this.symptomCode = symptomCode;
        }

        public void setDefectCode(Integer defectCode) {
            this.defectCode = defectCode;
        }

        public void setRepairCode(Integer repairCode) {
            this.repairCode = repairCode;
        }

        public void setServiceLevel(Integer serviceLevel) {
            this.serviceLevel = serviceLevel;
        }

        public void setDefectivePartCode(String defectivePartCode) {
            this.defectivePartCode = defectivePartCode;
        }

        public void setDefectiveSerialNumber(String defectiveSerialNumber) {
            this.defectiveSerialNumber = defectiveSerialNumber;
        }

        public void setDefectiveQty(Integer defectiveQty) {
            this.defectiveQty = defectiveQty;
        }

        public void setNewPartCode(String newPartCode) {
            this.newPartCode = newPartCode;
        }

        public void setNewPartSerialNumber(String newPartSerialNumber) {
            this.newPartSerialNumber = newPartSerialNumber;
        }

        public void setNewPartQty(Integer newPartQty) {
            this.newPartQty = newPartQty;
        }

        public void setDefectReason(String defectReason) {
            this.defectReason = defectReason;
        }
    }

    /**
     * Describes one part row with part and maker codes, a serial number and an Integer quantity
     * that stays null until set.
     */
    public static class FreshDefectiveList {
        private String partCode;
        private String makerCode;
        private Integer qty;
        private String serialNumber;

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setMakerCode(String makerCode) {
            this.makerCode = makerCode;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    /**
     * chargeableStatus is a String here, while Chargeable and PartList carry it as an Integer, so
     * a value moved between them needs converting. Symptom and defect are also strings here,
     * unlike the Integer codes in SDRList.
     */
    public static class PendingPart {
        private String partCode;
        private String symptom;
        private String defect;
        private String chargeableStatus;
        private Integer pendingQty;

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public void setChargeableStatus(String chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }

        public void setPendingQty(Integer pendingQty) {
            this.pendingQty = pendingQty;
        }
    }

    /**
     * Every field is a String, including the pincode and both phone numbers, so any leading zeros
     * are kept and no format is enforced. The mobile number is set through setCustomerMobiloeNo,
     * whose name matches the field.
     */
    public static class CustomerDetail {
        private String customerCode;
        private String customerName;
        private String emailId;
        private String address1;
        private String address2;
        private String customerArea;
        private String customerCity;
        private String customerState;
        private String customerPincode;
        private String customerMobiloeNo;
        private String alternatePhoneNumber;

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setCustomerArea(String customerArea) {
            this.customerArea = customerArea;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public void setCustomerMobiloeNo(String customerMobiloeNo) {
            this.customerMobiloeNo = customerMobiloeNo;
        }

        public void setAlternatePhoneNumber(String alternatePhoneNumber) {
            this.alternatePhoneNumber = alternatePhoneNumber;
        }
    }

    /**
     * brand and productCategory are Integer ids, while CallAssets stores its brand as a String, so
     * the two cannot be copied straight across. isProductVerified is a String rather than a
     * boolean.
     */
    public static class ProductDetail {
        private Integer brand;
        private Integer productCategory;
        private String product;
        private String model;
        private String dateOfPurchase;
        private String dealerCode;
        private String purchaseInvNo;
        private String serialNumber;
        private String isProductVerified;
        /**
         * Attaching a Warranty here nests the whole warranty record, including its AMCType, under
         * the product.
         */
        private Warranty warranty;

        public void setBrand(Integer brand) {
            this.brand = brand;
        }

        public void setProductCategory(Integer productCategory) {
            this.productCategory = productCategory;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setDateOfPurchase(String dateOfPurchase) {
            this.dateOfPurchase = dateOfPurchase;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public void setPurchaseInvNo(String purchaseInvNo) {
            this.purchaseInvNo = purchaseInvNo;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setIsProductVerified(String isProductVerified) {
            this.isProductVerified = isProductVerified;
        }

        public void setWarranty(Warranty warranty) {
            this.warranty = warranty;
        }
    }

    /**
     * warrantyStatus is an Integer that stays null until set. The contract start and end dates are
     * unparsed strings, and amcType holds a nested AMCType object.
     */
    public static class Warranty {
        private Integer warrantyStatus;
        private AMCType amcType;
        private String contractNumber;
        private String startDate;
        private String endDate;

        public void setWarrantyStatus(Integer warrantyStatus) {
            this.warrantyStatus = warrantyStatus;
        }

        public void setAmcType(AMCType amcType) {
            this.amcType = amcType;
        }

        public void setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Pairs an Integer id with a text description. Both are set separately, and nothing here keeps
     * them consistent.
     */
    public static class AMCType {
        private Integer id;
        private String desc;

        public void setId(Integer id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Field names use snake_case, unlike the rest of this file. question_id and section_id are
     * primitive ints that default to 0, so a row whose ids were never set carries 0 for both.
     */
    public static class CheckListForm {
        private int question_id;
        private int section_id;
        private String field_label;
        private String section_name;
        private String answer;
        private String remarks;

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        public void setField_label(String field_label) {
            this.field_label = field_label;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Every field is a String, including brand and the purchase, installation and de-installation
     * dates, so nothing here parses or orders those dates. The purchase date is set through
     * setPuchaseDate, which matches the field name.
     */
    public static class CallAssets {
        private String productGroup;
        private String product;
        private String brand;
        private String modelNo;
        private String productSerialNo;
        private String puchaseDate;
        private String baseArea;
        private String baseLocation;
        private String installationDate;
        private String deInstallationDate;

        public void setProductGroup(String productGroup) {
            this.productGroup = productGroup;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public void setProductSerialNo(String productSerialNo) {
            this.productSerialNo = productSerialNo;
        }

        public void setPuchaseDate(String puchaseDate) {
            this.puchaseDate = puchaseDate;
        }

        public void setBaseArea(String baseArea) {
            this.baseArea = baseArea;
        }

        public void setBaseLocation(String baseLocation) {
            this.baseLocation = baseLocation;
        }

        public void setInstallationDate(String installationDate) {
            this.installationDate = installationDate;
        }

        public void setDeInstallationDate(String deInstallationDate) {
            this.deInstallationDate = deInstallationDate;
        }
    }
}
