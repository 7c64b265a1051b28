/*
 * Maps the call list reply on top of the common envelope. callList holds one CallDetails per call,
 * with customer, address, product, warranty, scheduling and status fields. Each call also has
 * child lists for contact numbers, appointments, SDR rows, pending parts, fresh and defective
 * parts, checklist answers, assets and extra parameters. Gson fills every field by its exact name,
 * case included, and callers read them through getters. Almost every scalar is a String, so
 * numbers, dates and flags arrive as text for callers to parse, and a missing key reads as null;
 * isSelected is the only field with a setter.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCallList and /getCallListHistory: calls with customer, product and child lists.
 */
public class CallListResponse extends BaseModel {
    /**
     * Null when the reply has no callList key; an empty array gives an empty list.
     */
    private ArrayList<CallDetails> callList;

    /**
     * Returns the parsed list itself, so reordering or removing entries through it changes this
     * response.
     */
    public ArrayList<CallDetails> getCallList() {
        return callList;
    }

    /**
     * One call. Getters hand back values exactly as parsed, with no trimming, defaults or
     * conversion.
     */
    public static class CallDetails {
        private String callId;
        /**
         * callStatus and pendingReason are the only numeric fields here. As a primitive int,
         * callStatus reads a missing key as 0, and a non-numeric string fails the whole parse.
         */
        private int callStatus;
        private String callStage;
        private String customerName;
        private String emailId;
        private String customerType;
        private String customerPriority;
        private String contactPerson;
        private String state;
        private String stateCode;
        private String area;
        /**
         * Coordinates arrive as text, so code that needs them as numbers must parse them, e.g.
         * Double.parseDouble on "12.5", and handle null when the key is missing.
         */
        private String latitude;
        private String longitude;
        private String city;
        private String callerType;
        private String customerRemark;
        private String pincode;
        private String address;
        private String landmark;
        /**
         * Separate from the contactNumberList rows, which carry their own contactNo and
         * contactNoType.
         */
        private String customerRegisteredNumber;
        private String customerCode;
        private String alternatePhoneNumber;
        private String product;
        private String brand;
        private String productCategory;
        private String model;
        private String serialNo;
        private String productStatus;
        private String coveragePeriod;
        private String contractNumber;
        /**
         * Flag-like values such as isSerialised and isProductVerified are Strings, not booleans,
         * so checks compare text and a missing key is null.
         */
        private String isSerialised;
        private String dateOfPurchase;
        /**
         * quantity and customerProductSeq are text; parse them before any arithmetic.
         */
        private String quantity;
        private String customerProductSeq;
        private String dealerCode;
        private String dealerName;
        private String isProductVerified;
        /**
         * warrantyStatus and warrantyStatusDescription are both text; CallFilter keeps its own
         * warrantyStatus list, which this class does not read.
         */
        private String warrantyStatus;
        private String warrantyStatusDescription;
        /**
         * startDate and endDate, like every date and date-time field of CallDetails, are plain
         * Strings with no format applied here.
         */
        private String startDate;
        private String endDate;
        private String amcId;
        private String amcDesc;
        /**
         * vipCall, callwithReminder and reassignedCall are text flags, and a missing key gives
         * null. Putting the known value first in an equals call avoids a NullPointerException.
         */
        private String vipCall;
        private String callwithReminder;
        private String reassignedCall;
        private String localOrUpcountry;
        private String callUrgencyFlag;
        private String service;
        private String ascName;
        private String registrationDateTime;
        private String allocationDateTime;
        private String appointmentDateTime;
        /**
         * Read from the key SLAResponse with capitals, as the field is named; Gson matches case by
         * default, so a slaResponse key would not fill it.
         */
        private String SLAResponse;
        private String SLAResolution;
        private String isNextCall;
        /**
         * locationGeocode is a single string, separate from the latitude and longitude fields,
         * with no parsing done here.
         */
        private String locationGeocode;
        /**
         * callType also appears on each CallAssets row, as a separate String.
         */
        private String callType;
        private String happyCode;
        /**
         * approverInfo and reasonInfo are plain Strings; any structure inside them is left to the
         * caller.
         */
        private String approverInfo;
        private String chargeable;
        private String reasonInfo;
        private String installationBaseArea;
        private String installationBaseLoc;
        private String rescheduleDateTime;
        /**
         * A count held as text, so comparing it needs Integer.parseInt, which throws on null or an
         * empty string.
         */
        private String rescheduleCount;
        private String ascCode;
        private String isToBeDialledCustomer;
        private String isToBeSentSmsToCustomer;
        /**
         * The three completion codes are separate String fields rather than a list.
         */
        private String completionCd;
        private String completionCd2;
        private String completionCd3;
        private String previousRemark;
        private String reminder;
        private String followUp;
        /**
         * Boxed, so a missing or null value stays null; unboxing it into an int without a check
         * throws NullPointerException.
         */
        private Integer pendingReason;
        private String pendingDateTime;
        private String perviousEngineerName;
        private String perviousEngineerNo;
        private String workStartDateTime;
        private String workEndDateTime;
        /**
         * isCheckListMandatory is text like the other flags; the answers themselves arrive in
         * checkList.
         */
        private String isCheckListMandatory;
        /**
         * The service identification number and its status are separate Strings, with no link
         * enforced between them here.
         */
        private String serviceIdentificationNumber;
        private String serviceIdentificationNumberStatus;
        private String complaintCode;
        /**
         * advancedAmount is text, so sums need parsing, e.g. "150.50" becomes 150.5 through
         * Double.parseDouble.
         */
        private String advancedAmount;
        private String advancedAmountReceiptNo;
        /**
         * Each child list is null when its key is absent and empty when the server sends [], so
         * iterating one without a null check throws NullPointerException when its key is missing.
         */
        private ArrayList<ContactListValues> contactNumberList;
        /**
         * A list of AppointmentTable rows, distinct from CallFilter's appointmentList of strings.
         */
        private ArrayList<AppointmentTable> appointmentList;
        /**
         * Read from the key SDRList in capitals, matching the field name.
         */
        private ArrayList<SDRValues> SDRList;
        private ArrayList<PendingPartValues> pendingPartDetail;
        private ArrayList<FreshDefectiveValues> freshDefectiveList;
        private ArrayList<CheckListValues> checkList;
        /**
         * callAssets rows carry their own custProdSeq, held as text like customerProductSeq on the
         * call.
         */
        private ArrayList<CallAssets> callAssets;
        private ArrayList<ExtraParameters> extraParameters;
        /**
         * Starts false and stays false unless the reply carries an isSelected key or setSelected
         * is called.
         */
        private boolean isSelected;

        public String getCallId() {
            return callId;
        }

        public int getCallStatus() {
            return callStatus;
        }

        public String getCallStage() {
            return callStage;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getCustomerPriority() {
            return customerPriority;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getArea() {
            return area;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }

        public String getCallerType() {
            return callerType;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public String getPincode() {
            return pincode;
        }

        public String getAddress() {
            return address;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getCustomerRegisteredNumber() {
            return customerRegisteredNumber;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getAlternatePhoneNumber() {
            return alternatePhoneNumber;
        }

        public String getProduct() {
            return product;
        }

        public String getBrand() {
            return brand;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getModel() {
            return model;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public String getCoveragePeriod() {
            return coveragePeriod;
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getIsSerialised() {
            return isSerialised;
        }

        public String getDateOfPurchase() {
            return dateOfPurchase;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCustomerProductSeq() {
            return customerProductSeq;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getIsProductVerified() {
            return isProductVerified;
        }

        public String getWarrantyStatus() {
            return warrantyStatus;
        }

        public String getWarrantyStatusDescription() {
            return warrantyStatusDescription;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAmcId() {
            return amcId;
        }

        public String getAmcDesc() {
            return amcDesc;
        }

        public String getVipCall() {
            return vipCall;
        }

        public String getCallwithReminder() {
            return callwithReminder;
        }

        public String getReassignedCall() {
            return reassignedCall;
        }

        public String getLocalOrUpcountry() {
            return localOrUpcountry;
        }

        public String getCallUrgencyFlag() {
            return callUrgencyFlag;
        }

        public String getService() {
            return service;
        }

        public String getAscName() {
            return ascName;
        }

        public String getRegistrationDateTime() {
            return registrationDateTime;
        }

        public String getAllocationDateTime() {
            return allocationDateTime;
        }

        public String getAppointmentDateTime() {
            return appointmentDateTime;
        }

        public String getSLAResponse() {
            return SLAResponse;
        }

        public String getSLAResolution() {
            return SLAResolution;
        }

        public String getIsNextCall() {
            return isNextCall;
        }

        public String getLocationGeocode() {
            return locationGeocode;
        }

        public String getCallType() {
            return callType;
        }

        public String getHappyCode() {
            return happyCode;
        }

        public String getApproverInfo() {
            return approverInfo;
        }

        public String getChargeable() {
            return chargeable;
        }

        public String getReasonInfo() {
            return reasonInfo;
        }

        public String getInstallationBaseArea() {
            return installationBaseArea;
        }

        public String getInstallationBaseLoc() {
            return installationBaseLoc;
        }

        public String getRescheduleDateTime() {
            return rescheduleDateTime;
        }

        public String getRescheduleCount() {
            return rescheduleCount;
        }

        public String getAscCode() {
            return ascCode;
        }

        public String getIsToBeDialledCustomer() {
            return isToBeDialledCustomer;
        }

        public String getIsToBeSentSmsToCustomer() {
            return isToBeSentSmsToCustomer;
        }

        public String getCompletionCd() {
            return completionCd;
        }

        public String getCompletionCd2() {
            return completionCd2;
        }

        public String getCompletionCd3() {
            return completionCd3;
        }

        public String getPreviousRemark() {
            return previousRemark;
        }

        public String getReminder() {
            return reminder;
        }

        public String getFollowUp() {
            return followUp;
        }

        public Integer getPendingReason() {
            return pendingReason;
        }

        public String getPendingDateTime() {
            return pendingDateTime;
        }

        public String getPerviousEngineerName() {
            return perviousEngineerName;
        }

        public String getPerviousEngineerNo() {
            return perviousEngineerNo;
        }

        public String getWorkStartDateTime() {
            return workStartDateTime;
        }

        public String getWorkEndDateTime() {
            return workEndDateTime;
        }

        public String getIsCheckListMandatory() {
            return isCheckListMandatory;
        }

        public String getServiceIdentificationNumber() {
            return serviceIdentificationNumber;
        }

        public String getServiceIdentificationNumberStatus() {
            return serviceIdentificationNumberStatus;
        }

        public String getComplaintCode() {
            return complaintCode;
        }

        public String getAdvancedAmount() {
            return advancedAmount;
        }

        public String getAdvancedAmountReceiptNo() {
            return advancedAmountReceiptNo;
        }

        public ArrayList<ContactListValues> getContactNumberList() {
            return contactNumberList;
        }

        public ArrayList<AppointmentTable> getAppointmentList() {
            return appointmentList;
        }

        public ArrayList<SDRValues> getSDRList() {
            return SDRList;
        }

        public ArrayList<PendingPartValues> getPendingPartDetail() {
            return pendingPartDetail;
        }

        public ArrayList<FreshDefectiveValues> getFreshDefectiveList() {
            return freshDefectiveList;
        }

        public ArrayList<CheckListValues> getCheckList() {
            return checkList;
        }

        public ArrayList<CallAssets> getCallAssets() {
            return callAssets;
        }

        public ArrayList<ExtraParameters> getExtraParameters() {
            return extraParameters;
        }

        /**
         * Named isSelected() rather than getIsSelected(), but Gson reads the field, so the JSON
         * key is isSelected either way.
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Changes this object in place, so any list holding the same CallDetails sees the new
         * value.
         */
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * One contact row; contactNoType is text with no values enforced here.
     */
    public static class ContactListValues {
        private String contactNo;
        private String contactNoType;
        private String contactPerson;
        private String customerCode;

        public String getContactNo() {
            return contactNo;
        }

        public String getContactNoType() {
            return contactNoType;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getCustomerCode() {
            return customerCode;
        }
    }

    /**
     * One entry of a call's appointment list, held apart from the single appointmentDateTime on
     * CallDetails.
     */
    public static class AppointmentTable {
        private String appointmentDate;
        private String remark;

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One SDR row; every value, including newPartQty and replacementDate, is a String.
     */
    public static class SDRValues {
        private String serviceLevel;
        private String symptomCode;
        private String defectCode;
        private String repairCode;
        private String defectivePartCode;
        private String defectiveSerialNumber;
        private String newPartCode;
        private String newPartSerialNumber;
        /**
         * A quantity held as text: "2" and "3" give 5 only after Integer.parseInt on each, while
         * string concatenation would give "23".
         */
        private String newPartQty;
        private String replacementDate;
        private String modelNo;
        private String dealerName;

        public String getServiceLevel() {
            return serviceLevel;
        }

        public String getSymptomCode() {
            return symptomCode;
        }

        public String getDefectCode() {
            return defectCode;
        }

        public String getRepairCode() {
            return repairCode;
        }

        public String getDefectivePartCode() {
            return defectivePartCode;
        }

        public String getDefectiveSerialNumber() {
            return defectiveSerialNumber;
        }

        public String getNewPartCode() {
            return newPartCode;
        }

        public String getNewPartSerialNumber() {
            return newPartSerialNumber;
        }

        public String getNewPartQty() {
            return newPartQty;
        }

        public String getReplacementDate() {
            return replacementDate;
        }

        public String getModelNo() {
            return modelNo;
        }

        public String getDealerName() {
            return dealerName;
        }
    }

    /**
     * One pending part: symptom, defect, part code and chargeable status as text.
     */
    public static class PendingPartValues {
        private String symptom;
        private String defect;
        /**
         * Each part row repeats a callId of its own, and FreshDefectiveValues does the same;
         * nothing here checks it against the enclosing CallDetails.callId.
         */
        private String callId;
        private String partCode;
        private String chargeableStatus;
        private String pendingQty;

        public String getSymptom() {
            return symptom;
        }

        public String getDefect() {
            return defect;
        }

        public String getCallId() {
            return callId;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getChargeableStatus() {
            return chargeableStatus;
        }

        /**
         * Text quantity; Integer.parseInt throws on null or non-numeric values.
         */
        public String getPendingQty() {
            return pendingQty;
        }
    }

    /**
     * One fresh or defective part row, with qty and serialNo as text.
     */
    public static class FreshDefectiveValues {
        private String partCode;
        private String makerCode;
        private String qty;
        private String serialNo;
        private String callId;

        public String getPartCode() {
            return partCode;
        }

        public String getMakerCode() {
            return makerCode;
        }

        public String getQty() {
            return qty;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getCallId() {
            return callId;
        }
    }

    /**
     * One checklist answer; the key names use underscores, question_id and section_id, exactly as
     * the fields do.
     */
    public static class CheckListValues {
        private String question_id;
        private String section_id;
        /**
         * answer and remarks are free text with no allowed values enforced here.
         */
        private String answer;
        private String remarks;

        public String getQuestion_id() {
            return question_id;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getAnswer() {
            return answer;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * One asset attached to the call; every field, the dates included, is a String.
     */
    public static class CallAssets {
        private String customerNo;
        private String custProdSeq;
        private String productGroup;
        private String product;
        private String modelNo;
        /**
         * Filled from the key puchaseDate, matching the field name exactly.
         */
        private String puchaseDate;
        private String baseLocation;
        private String productSerialNo;
        private String installationDate;
        private String deInstallationDate;
        /**
         * assetLineNo is text, so a String comparison orders "10" before "9"; parse it for numeric
         * order.
         */
        private String assetLineNo;
        private String brand;
        private String callType;

        public String getCustomerNo() {
            return customerNo;
        }

        public String getCustProdSeq() {
            return custProdSeq;
        }

        public String getProductGroup() {
            return productGroup;
        }

        public String getProduct() {
            return product;
        }

        public String getModelNo() {
            return modelNo;
        }

        public String getPuchaseDate() {
            return puchaseDate;
        }

        public String getBaseLocation() {
            return baseLocation;
        }

        public String getProductSerialNo() {
            return productSerialNo;
        }

        public String getInstallationDate() {
            return installationDate;
        }

        public String getDeInstallationDate() {
            return deInstallationDate;
        }

        public String getAssetLineNo() {
            return assetLineNo;
        }

        public String getBrand() {
            return brand;
        }

        public String getCallType() {
            return callType;
        }
    }

    /**
     * One extra parameter as three text values; parameterType is not interpreted here.
     */
    public static class ExtraParameters {
        private String parameterDescription;
        private String parameterType;
        private String parameterValue;

        public String getParameterDescription() {
            return parameterDescription;
        }

        public String getParameterType() {
            return parameterType;
        }

        /**
         * The value is text whatever parameterType says, so callers convert it themselves.
         */
        public String getParameterValue() {
            return parameterValue;
        }
    }
}
