/*
 * Carries a list of collection entries. Each entry pairs a call and customer code with several
 * charge amounts and three status flags. A CollectionListResponse holds one ArrayList of the inner
 * CollectionList entries, and each entry is a plain getter/setter bean with no logic or
 * validation.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class CollectionListResponse extends BaseModel {
    /**
     * The accessors are named for a call-for-collection list, but the field is collectionCallList,
     * so anything that matches by field name sees collectionCallList. Null until set.
     */
    private ArrayList<CollectionList> collectionCallList;

    public ArrayList<CollectionList> getCallForCollectionList() {
        return collectionCallList;
    }

    public void setCallForCollectionList(ArrayList<CollectionList> collectionCallList) {
        this.collectionCallList = collectionCallList;
    }

    /**
     * Inner, not static: creating one with new needs an enclosing CollectionListResponse instance,
     * e.g. response.new CollectionList().
     */
    public class CollectionList {
        /**
         * Boolean wrappers, so each flag is null until set; unboxing a null flag in a condition
         * such as if (entry.getSelected()) throws NullPointerException.
         */
        private Boolean isSelected, isQueued, isDelivered;
        /**
         * All amounts are text, and nothing here parses them or relates totalAmount to the other
         * charges, so callers convert before doing any arithmetic.
         */
        private String callId, customerCode, serviceCharge, partCharge, advance, otherCharge, totalAmount;

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public Boolean getQueued() {
            return isQueued;
        }

        public void setQueued(Boolean queued) {
            isQueued = queued;
        }

        public Boolean getDelivered() {
            return isDelivered;
        }

        public void setDelivered(Boolean delivered) {
            isDelivered = delivered;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getPartCharge() {
            return partCharge;
        }

        public void setPartCharge(String partCharge) {
            this.partCharge = partCharge;
        }

        public String getAdvance() {
            return advance;
        }

        public void setAdvance(String advance) {
            this.advance = advance;
        }

        public String getOtherCharge() {
            return otherCharge;
        }

        public void setOtherCharge(String otherCharge) {
            this.otherCharge = otherCharge;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }
    }
}
