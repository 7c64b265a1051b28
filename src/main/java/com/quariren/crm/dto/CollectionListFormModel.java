/*
 * Holds the data for one collection (payment) form. It has a list of calls with their charges, a
 * total charge, a collection type, text fields for the remark, contract number, customer GST
 * number and invoice number, and a list of receipt entries. The fields are only read and written
 * through getters and setters, and no method calculates anything. So the total charge is stored
 * exactly as set and is not derived here from the call list.
 */
package com.quariren.crm.dto;

import java.util.List;

public class CollectionListFormModel {
    /**
     * Stays null until setCallList is called. Each CallList entry carries one call's charge
     * breakdown.
     */
    private List<CallList> callList;
    /**
     * A float value. Values such as 0.1 are not stored exactly, so sums built from this field may
     * be slightly off.
     */
    private float totalCharge;
    /**
     * A plain int code. Its meaning is not decided in this class.
     */
    private int collectionType;
    /**
     * All four strings start as the empty string, so their getters return "" rather than null if
     * the setter is never called. A setter can still store null.
     */
    private String remark = "", AMCContractNumber = "", customerGSTNo = "", spdInvoiceNo = "";
    /**
     * Stays null until setCollection is called. The element type is used by the name it is
     * declared with.
     */
    private List<collectionReceiptsDTO> collection;

    public float getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(float totalCharge) {
        this.totalCharge = totalCharge;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAMCContractNumber() {
        return AMCContractNumber;
    }

    public void setAMCContractNumber(String AMCContractNumber) {
        this.AMCContractNumber = AMCContractNumber;
    }

    public String getCustomerGSTNo() {
        return customerGSTNo;
    }

    public void setCustomerGSTNo(String customerGSTNo) {
        this.customerGSTNo = customerGSTNo;
    }

    public String getSpdInvoiceNo() {
        return spdInvoiceNo;
    }

    public void setSpdInvoiceNo(String spdInvoiceNo) {
        this.spdInvoiceNo = spdInvoiceNo;
    }

    public List<CallList> getCallList() {
        return callList;
    }

    public void setCallList(List<CallList> callList) {
        this.callList = callList;
    }

    public List<collectionReceiptsDTO> getCollection() {
        return collection;
    }

    public void setCollection(List<collectionReceiptsDTO> collection) {
        this.collection = collection;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It holds one call's id
     * together with its part, service and other charges and its advance, all as floats.
     */
    public static class CallList {
        private String callId;
        private float partCharge;
        private float serviceCharge;
        private float otherCharge;
        private float advance;

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public float getPartCharge() {
            return partCharge;
        }

        public void setPartCharge(float partCharge) {
            this.partCharge = partCharge;
        }

        public float getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(float serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public float getOtherCharge() {
            return otherCharge;
        }

        public void setOtherCharge(float otherCharge) {
            this.otherCharge = otherCharge;
        }

        public float getAdvance() {
            return advance;
        }

        public void setAdvance(float advance) {
            this.advance = advance;
        }
    }
}
