/*
 * Holds one record of call detail values as plain fields, with no logic beyond storing and
 * returning them. A caller fills it in one step through the all-arguments constructor, whose
 * parameters follow field order exactly, or starts from the empty constructor and sets fields one
 * at a time. No setter depends on another, so setters may be called in any order. Nothing is
 * validated, converted or derived: each getter returns exactly what the constructor or the
 * matching setter last stored, null included. Dates, counts and amounts keep whatever type their
 * field declares, so any parsing or formatting falls to the code that reads or writes the record.
 */
package fenraDor;

import java.util.Date;

/**
 * No method here is synchronized and every field can be changed after construction, so an instance
 * shared between threads needs coordination from outside. The class does not override equals or
 * hashCode, so two records with identical field values are still different keys in a HashMap or
 * HashSet.
 */
public class callDetailTable {
    /**
     * Stored as any String, with no format or emptiness check. The constructor and setCallId
     * accept null and an empty string the same as any other value.
     */
    private String callId;
    private String recommendedForReplacement;
    private String productType;
    /**
     * This is a boxed Integer, so it can be null, and it is null after the no-argument
     * constructor. Unboxing it into an int, as in int s = getCallStatus(), then throws
     * NullPointerException.
     */
    private Integer callStatus;
    private String callstage;
    private String vipCall;
    private String callwithReminder;
    private String reassignedCall;
    private String localOrUpcountry;
    private String callUrgencyFlag;
    private String service;
    /**
     * java.util.Date is mutable, and this field keeps the very instance it was given. If the
     * caller later calls setTime on that Date, what getRegistrationDateTime returns changes too,
     * with no setter being called. The same holds for every Date field in this class.
     */
    private Date registrationDateTime;
    private Date allocationDateTime;
    private Date appointmentDateTime;
    /**
     * Both SLA values are kept as text, so this class applies no unit, number check or comparison
     * to them.
     */
    private String slaReponse;
    private String slaResolution;
    private String isNextCall;
    private String locationGeocode;
    private String callType;
    private String callerType;
    private String approverInfo;
    private String reasonInfo;
    /**
     * This is another boxed Integer with no range check: any int value or null is accepted and
     * returned as is.
     */
    private Integer chargeable;
    /**
     * Every discount, charge and total below is a String, so no arithmetic or rounding happens in
     * this class. A caller that adds them up must parse each one and handle null or non-numeric
     * text itself.
     */
    private String serviceChargeDiscount;
    private String serviceChargeRemark;
    private String serviceChargeApproverId;
    private String serviceChargeReasonId;
    private String totalChargeDiscount;
    private String totalChargeRemark;
    private String totalChargeApproverId;
    private String totalChargeReasonId;
    private String totalCharge;
    private String totalPartCharge;
    private String installationBaseArea;
    private String installationBaseAreaLoc;
    private String warrantyStatus;
    private String customerRemark;
    /**
     * The reschedule time is a Date, but the count next to it is a String. Moving the count on
     * therefore means parsing it, adding one and storing the text back, so "2" becomes "3".
     */
    private Date rescheduleDateTime;
    private String rescheduleCount;
    private String ascCode;
    private String isToBeDialledCustomer;
    private String isToBeSentSmsToCustomer;
    private String completionCd;
    private String completionCd2;
    private String completionCd3;
    private String previousRemark;
    /**
     * Both reason fields are boxed Integers, so null can sit next to a real code value. A caller
     * must test for null before comparing or unboxing.
     */
    private Integer pendingReason;
    private Integer cancelReason;
    private Date pendingDateTime;
    private String perviousEngineerName;
    private String previousEngineerNo;
    /**
     * Unlike the Date fields, these three time values are plain Strings, so no date format is
     * enforced. Comparing them compares text, not time: "10:00".compareTo("9:00") is negative
     * because '1' sorts before '9'.
     */
    private String workStartDateTime;
    private String workEndDateTime;
    private String draftDateTime;
    private String serviceIdentificationNumber;
    /**
     * The field is a String like its neighbour, and the two values are stored independently of
     * each other.
     */
    private String serviousIdentificationNumberStatus;
    private String supervisorInfo;
    private String reminder;
    private String followUp;
    private String isCheckListMandatory;
    private String responseId;
    private String warRoomId;
    private String happyCode;
    /**
     * The amount and its receipt number are separate Strings. Setting one never clears or checks
     * the other, so a record can hold an amount with no receipt number, or the other way round.
     */
    private String advancedAmount;
    private String advancedAmountReceiptNo;
    private String callDetailDocId;
    private String complaintCode;

    /**
     * Assigns each of the 67 parameters to the field of the same name, in declaration order. Many
     * neighbouring parameters share a type, so passing two Strings in swapped positions still
     * compiles and quietly stores each in the other's field. For example, swapping the second and
     * third arguments puts the product type into recommendedForReplacement and the replacement
     * value into productType.
     */
    public callDetailTable(String callId, String recommendedForReplacement,
            String productType, Integer callStatus, String callstage, String vipCall,
            String callwithReminder, String reassignedCall, String localOrUpcountry,
            String callUrgencyFlag, String service, Date registrationDateTime,
            Date allocationDateTime, Date appointmentDateTime, String slaReponse,
            String slaResolution, String isNextCall, String locationGeocode,
            String callType, String callerType, String approverInfo, String reasonInfo,
            Integer chargeable, String serviceChargeDiscount, String serviceChargeRemark,
            String serviceChargeApproverId, String serviceChargeReasonId,
            String totalChargeDiscount, String totalChargeRemark,
            String totalChargeApproverId, String totalChargeReasonId, String totalCharge,
            String totalPartCharge, String installationBaseArea,
            String installationBaseAreaLoc, String warrantyStatus, String customerRemark,
            Date rescheduleDateTime, String rescheduleCount, String ascCode,
            String isToBeDialledCustomer, String isToBeSentSmsToCustomer,
            String completionCd, String completionCd2, String completionCd3,
            String previousRemark, Integer pendingReason, Integer cancelReason,
            Date pendingDateTime, String perviousEngineerName, String previousEngineerNo,
            String workStartDateTime, String workEndDateTime, String draftDateTime,
            String serviceIdentificationNumber, String serviousIdentificationNumberStatus,
            String supervisorInfo, String reminder, String followUp,
            String isCheckListMandatory, String responseId, String warRoomId,
            String happyCode, String advancedAmount, String advancedAmountReceiptNo,
            String callDetailDocId, String complaintCode) {
        // No argument is copied, trimmed or checked. Each Date argument is stored by reference,
        // and each null argument is stored as null.
        this.callId = callId;
        this.recommendedForReplacement = recommendedForReplacement;
        this.productType = productType;
        this.callStatus = callStatus;
        this.callstage = callstage;
        this.vipCall = vipCall;
        this.callwithReminder = callwithReminder;
        this.reassignedCall = reassignedCall;
        this.localOrUpcountry = localOrUpcountry;
        this.callUrgencyFlag = callUrgencyFlag;
        this.service = service;
        this.registrationDateTime = registrationDateTime;
        this.allocationDateTime = allocationDateTime;
        this.appointmentDateTime = appointmentDateTime;
        this.slaReponse = slaReponse;
        this.slaResolution = slaResolution;
        this.isNextCall = isNextCall;
        this.locationGeocode = locationGeocode;
        this.callType = callType;
        this.callerType = callerType;
        this.approverInfo = approverInfo;
        this.reasonInfo = reasonInfo;
        this.chargeable = chargeable;
        this.serviceChargeDiscount = serviceChargeDiscount;
        this.serviceChargeRemark = serviceChargeRemark;
        this.serviceChargeApproverId = serviceChargeApproverId;
        this.serviceChargeReasonId = serviceChargeReasonId;
        this.totalChargeDiscount = totalChargeDiscount;
        this.totalChargeRemark = totalChargeRemark;
        this.totalChargeApproverId = totalChargeApproverId;
        this.totalChargeReasonId = totalChargeReasonId;
        this.totalCharge = totalCharge;
        this.totalPartCharge = totalPartCharge;
        this.installationBaseArea = installationBaseArea;
        this.installationBaseAreaLoc = installationBaseAreaLoc;
        this.warrantyStatus = warrantyStatus;
        this.customerRemark = customerRemark;
        this.rescheduleDateTime = rescheduleDateTime;
        this.rescheduleCount = rescheduleCount;
        this.ascCode = ascCode;
        this.isToBeDialledCustomer = isToBeDialledCustomer;
        this.isToBeSentSmsToCustomer = isToBeSentSmsToCustomer;
        this.completionCd = completionCd;
        this.completionCd2 = completionCd2;
        this.completionCd3 = completionCd3;
        this.previousRemark = previousRemark;
        this.pendingReason = pendingReason;
        this.cancelReason = cancelReason;
        this.pendingDateTime = pendingDateTime;
        this.perviousEngineerName = perviousEngineerName;
        this.previousEngineerNo = previousEngineerNo;
        this.workStartDateTime = workStartDateTime;
        this.workEndDateTime = workEndDateTime;
        this.draftDateTime = draftDateTime;
        this.serviceIdentificationNumber = serviceIdentificationNumber;
        this.serviousIdentificationNumberStatus = serviousIdentificationNumberStatus;
        this.supervisorInfo = supervisorInfo;
        this.reminder = reminder;
        this.followUp = followUp;
        this.isCheckListMandatory = isCheckListMandatory;
        this.responseId = responseId;
        this.warRoomId = warRoomId;
        this.happyCode = happyCode;
        this.advancedAmount = advancedAmount;
        this.advancedAmountReceiptNo = advancedAmountReceiptNo;
        this.callDetailDocId = callDetailDocId;
        this.complaintCode = complaintCode;
    }

    /**
     * Leaves every field null, because every field is an object type. A record built this way
     * returns null from each getter until the matching setter runs.
     */
    public callDetailTable() {
    }

    /**
     * Each getter and setter pair below reads or writes only its own field. Changing one field
     * therefore never changes another, and no getter computes a value from other fields.
     */
    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getRecommendedForReplacement() {
        return this.recommendedForReplacement;
    }

    public void setRecommendedForReplacement(String recommendedForReplacement) {
        this.recommendedForReplacement = recommendedForReplacement;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * This returns the boxed value. Compare it with equals rather than ==: two Integer objects
     * that both hold 1000 can be different objects, so == can be false for equal values.
     */
    public Integer getCallStatus() {
        return this.callStatus;
    }

    public void setCallStatus(Integer callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallstage() {
        return this.callstage;
    }

    public void setCallstage(String callstage) {
        this.callstage = callstage;
    }

    public String getVipCall() {
        return this.vipCall;
    }

    public void setVipCall(String vipCall) {
        this.vipCall = vipCall;
    }

    public String getCallwithReminder() {
        return this.callwithReminder;
    }

    public void setCallwithReminder(String callwithReminder) {
        this.callwithReminder = callwithReminder;
    }

    public String getReassignedCall() {
        return this.reassignedCall;
    }

    public void setReassignedCall(String reassignedCall) {
        this.reassignedCall = reassignedCall;
    }

    public String getLocalOrUpcountry() {
        return this.localOrUpcountry;
    }

    public void setLocalOrUpcountry(String localOrUpcountry) {
        this.localOrUpcountry = localOrUpcountry;
    }

    public String getCallUrgencyFlag() {
        return this.callUrgencyFlag;
    }

    public void setCallUrgencyFlag(String callUrgencyFlag) {
        this.callUrgencyFlag = callUrgencyFlag;
    }

    public String getService() {
        return this.service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Date getRegistrationDateTime() {
        return this.registrationDateTime;
    }

    /**
     * Only the field's reference is replaced. The Date object held before is left as it was, and
     * any other code that still holds it can keep using it.
     */
    public void setRegistrationDateTime(Date registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }

    public Date getAllocationDateTime() {
        return this.allocationDateTime;
    }

    public void setAllocationDateTime(Date allocationDateTime) {
        this.allocationDateTime = allocationDateTime;
    }

    public Date getAppointmentDateTime() {
        return this.appointmentDateTime;
    }

    public void setAppointmentDateTime(Date appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public String getSlaReponse() {
        return this.slaReponse;
    }

    public void setSlaReponse(String slaReponse) {
        this.slaReponse = slaReponse;
    }

    public String getSlaResolution() {
        return this.slaResolution;
    }

    public void setSlaResolution(String slaResolution) {
        this.slaResolution = slaResolution;
    }

    public String getIsNextCall() {
        return this.isNextCall;
    }

    public void setIsNextCall(String isNextCall) {
        this.isNextCall = isNextCall;
    }

    public String getLocationGeocode() {
        return this.locationGeocode;
    }

    public void setLocationGeocode(String locationGeocode) {
        this.locationGeocode = locationGeocode;
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallerType() {
        return this.callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public String getApproverInfo() {
        return this.approverInfo;
    }

    public void setApproverInfo(String approverInfo) {
        this.approverInfo = approverInfo;
    }

    public String getReasonInfo() {
        return this.reasonInfo;
    }

    public void setReasonInfo(String reasonInfo) {
        this.reasonInfo = reasonInfo;
    }

    /**
     * A null here means no value was ever set. Treating this result as a boolean-like int in a
     * condition unboxes it and fails on null.
     */
    public Integer getChargeable() {
        return this.chargeable;
    }

    public void setChargeable(Integer chargeable) {
        this.chargeable = chargeable;
    }

    public String getServiceChargeDiscount() {
        return this.serviceChargeDiscount;
    }

    public void setServiceChargeDiscount(String serviceChargeDiscount) {
        this.serviceChargeDiscount = serviceChargeDiscount;
    }

    public String getServiceChargeRemark() {
        return this.serviceChargeRemark;
    }

    public void setServiceChargeRemark(String serviceChargeRemark) {
        this.serviceChargeRemark = serviceChargeRemark;
    }

    public String getServiceChargeApproverId() {
        return this.serviceChargeApproverId;
    }

    public void setServiceChargeApproverId(String serviceChargeApproverId) {
        this.serviceChargeApproverId = serviceChargeApproverId;
    }

    public String getServiceChargeReasonId() {
        return this.serviceChargeReasonId;
    }

    public void setServiceChargeReasonId(String serviceChargeReasonId) {
        this.serviceChargeReasonId = serviceChargeReasonId;
    }

    public String getTotalChargeDiscount() {
        return this.totalChargeDiscount;
    }

    public void setTotalChargeDiscount(String totalChargeDiscount) {
        this.totalChargeDiscount = totalChargeDiscount;
    }

    public String getTotalChargeRemark() {
        return this.totalChargeRemark;
    }

    public void setTotalChargeRemark(String totalChargeRemark) {
        this.totalChargeRemark = totalChargeRemark;
    }

    public String getTotalChargeApproverId() {
        return this.totalChargeApproverId;
    }

    public void setTotalChargeApproverId(String totalChargeApproverId) {
        this.totalChargeApproverId = totalChargeApproverId;
    }

    public String getTotalChargeReasonId() {
        return this.totalChargeReasonId;
    }

    public void setTotalChargeReasonId(String totalChargeReasonId) {
        this.totalChargeReasonId = totalChargeReasonId;
    }

    public String getTotalCharge() {
        return this.totalCharge;
    }

    /**
     * Nothing links totalCharge to totalPartCharge or to the discounts. Setting a part charge to
     * "500" leaves the stored total unchanged, so a caller that changes one amount must work out
     * and set the total itself.
     */
    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getTotalPartCharge() {
        return this.totalPartCharge;
    }

    public void setTotalPartCharge(String totalPartCharge) {
        this.totalPartCharge = totalPartCharge;
    }

    public String getInstallationBaseArea() {
        return this.installationBaseArea;
    }

    public void setInstallationBaseArea(String installationBaseArea) {
        this.installationBaseArea = installationBaseArea;
    }

    public String getInstallationBaseAreaLoc() {
        return this.installationBaseAreaLoc;
    }

    public void setInstallationBaseAreaLoc(String installationBaseAreaLoc) {
        this.installationBaseAreaLoc = installationBaseAreaLoc;
    }

    public String getWarrantyStatus() {
        return this.warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getCustomerRemark() {
        return this.customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public Date getRescheduleDateTime() {
        return this.rescheduleDateTime;
    }

    public void setRescheduleDateTime(Date rescheduleDateTime) {
        this.rescheduleDateTime = rescheduleDateTime;
    }

    public String getRescheduleCount() {
        return this.rescheduleCount;
    }

    /**
     * The value is stored without any check that it is a number, so "abc" or a negative text value
     * is kept just like "3".
     */
    public void setRescheduleCount(String rescheduleCount) {
        this.rescheduleCount = rescheduleCount;
    }

    public String getAscCode() {
        return this.ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getIsToBeDialledCustomer() {
        return this.isToBeDialledCustomer;
    }

    public void setIsToBeDialledCustomer(String isToBeDialledCustomer) {
        this.isToBeDialledCustomer = isToBeDialledCustomer;
    }

    public String getIsToBeSentSmsToCustomer() {
        return this.isToBeSentSmsToCustomer;
    }

    public void setIsToBeSentSmsToCustomer(String isToBeSentSmsToCustomer) {
        this.isToBeSentSmsToCustomer = isToBeSentSmsToCustomer;
    }

    public String getCompletionCd() {
        return this.completionCd;
    }

    public void setCompletionCd(String completionCd) {
        this.completionCd = completionCd;
    }

    public String getCompletionCd2() {
        return this.completionCd2;
    }

    public void setCompletionCd2(String completionCd2) {
        this.completionCd2 = completionCd2;
    }

    public String getCompletionCd3() {
        return this.completionCd3;
    }

    public void setCompletionCd3(String completionCd3) {
        this.completionCd3 = completionCd3;
    }

    public String getPreviousRemark() {
        return this.previousRemark;
    }

    public void setPreviousRemark(String previousRemark) {
        this.previousRemark = previousRemark;
    }

    public Integer getPendingReason() {
        return this.pendingReason;
    }

    /**
     * This replaces any earlier code with the new Integer, or with null. No record of the earlier
     * value is kept.
     */
    public void setPendingReason(Integer pendingReason) {
        this.pendingReason = pendingReason;
    }

    public Integer getCancelReason() {
        return this.cancelReason;
    }

    public void setCancelReason(Integer cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Date getPendingDateTime() {
        return this.pendingDateTime;
    }

    public void setPendingDateTime(Date pendingDateTime) {
        this.pendingDateTime = pendingDateTime;
    }

    public String getPerviousEngineerName() {
        return this.perviousEngineerName;
    }

    public void setPerviousEngineerName(String perviousEngineerName) {
        this.perviousEngineerName = perviousEngineerName;
    }

    public String getPreviousEngineerNo() {
        return this.previousEngineerNo;
    }

    public void setPreviousEngineerNo(String previousEngineerNo) {
        this.previousEngineerNo = previousEngineerNo;
    }

    public String getWorkStartDateTime() {
        return this.workStartDateTime;
    }

    /**
     * The text is stored exactly as given. Any caller that orders or measures work time must parse
     * it with a date format that matches how the text was written.
     */
    public void setWorkStartDateTime(String workStartDateTime) {
        this.workStartDateTime = workStartDateTime;
    }

    public String getWorkEndDateTime() {
        return this.workEndDateTime;
    }

    public void setWorkEndDateTime(String workEndDateTime) {
        this.workEndDateTime = workEndDateTime;
    }

    public String getDraftDateTime() {
        return this.draftDateTime;
    }

    public void setDraftDateTime(String draftDateTime) {
        this.draftDateTime = draftDateTime;
    }

    public String getServiceIdentificationNumber() {
        return this.serviceIdentificationNumber;
    }

    public void setServiceIdentificationNumber(String serviceIdentificationNumber) {
        this.serviceIdentificationNumber = serviceIdentificationNumber;
    }

    /**
     * Under JavaBeans naming, this pair exposes a property spelled exactly like the field.
     * Renaming the field or its accessors changes the name by which name-based mapping finds it.
     */
    public String getServiousIdentificationNumberStatus() {
        return this.serviousIdentificationNumberStatus;
    }

    public void setServiousIdentificationNumberStatus(String serviousIdentificationNumberStatus) {
        this.serviousIdentificationNumberStatus = serviousIdentificationNumberStatus;
    }

    public String getSupervisorInfo() {
        return this.supervisorInfo;
    }

    public void setSupervisorInfo(String supervisorInfo) {
        this.supervisorInfo = supervisorInfo;
    }

    public String getReminder() {
        return this.reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getFollowUp() {
        return this.followUp;
    }

    public void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public String getIsCheckListMandatory() {
        return this.isCheckListMandatory;
    }

    public void setIsCheckListMandatory(String isCheckListMandatory) {
        this.isCheckListMandatory = isCheckListMandatory;
    }

    public String getResponseId() {
        return this.responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getWarRoomId() {
        return this.warRoomId;
    }

    public void setWarRoomId(String warRoomId) {
        this.warRoomId = warRoomId;
    }

    public String getHappyCode() {
        return this.happyCode;
    }

    public void setHappyCode(String happyCode) {
        this.happyCode = happyCode;
    }

    public String getAdvancedAmount() {
        return this.advancedAmount;
    }

    /**
     * The amount is text, so "1,200" and "1200" are both kept as given. Turning it into a number
     * is up to the caller.
     */
    public void setAdvancedAmount(String advancedAmount) {
        this.advancedAmount = advancedAmount;
    }

    public String getAdvancedAmountReceiptNo() {
        return this.advancedAmountReceiptNo;
    }

    public void setAdvancedAmountReceiptNo(String advancedAmountReceiptNo) {
        this.advancedAmountReceiptNo = advancedAmountReceiptNo;
    }

    public String getCallDetailDocId() {
        return this.callDetailDocId;
    }

    public void setCallDetailDocId(String callDetailDocId) {
        this.callDetailDocId = callDetailDocId;
    }

    public String getComplaintCode() {
        return this.complaintCode;
    }

    /**
     * Like every setter here, this simply overwrites the old value with no change tracking. A
     * caller that needs the previous value must read it before calling the setter.
     */
    public void setComplaintCode(String complaintCode) {
        this.complaintCode = complaintCode;
    }


}
