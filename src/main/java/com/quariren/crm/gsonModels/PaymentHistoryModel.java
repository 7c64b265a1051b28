/*
 * Holds a history of online payments as one list of PaymentList records. Each record gives a
 * collection id, request number, payment mode code and description, transaction status, total
 * charges and date-time, all as strings. There are only getters and setters, so no totals or
 * status values are checked or derived here.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class PaymentHistoryModel extends BaseModel {
    /**
     * The field name begins with a capital letter; the setter uses this. to tell it apart from its
     * same-named parameter.
     */
    private ArrayList<PaymentList> OnlinePaymentList;

    public ArrayList<PaymentList> getOnlinePaymentList() {
        return OnlinePaymentList;
    }

    public void setOnlinePaymentList(ArrayList<PaymentList> OnlinePaymentList) {
        this.OnlinePaymentList = OnlinePaymentList;
    }

    /**
     * Inner, non-static class, so creating one with new needs a PaymentHistoryModel instance.
     */
    public class PaymentList {
        /**
         * totalCharges and paymentDateTime are text; callers must parse them before any sum or
         * date comparison.
         */
        private String collectionId, paymentReqNo, paymentMode, paymentModeDesc, txnStatus, totalCharges, paymentDateTime;

        public String getTotalCharges() {
            return totalCharges;
        }

        public void setTotalCharges(String totalCharges) {
            this.totalCharges = totalCharges;
        }

        public String getPaymentDateTime() {
            return paymentDateTime;
        }

        public void setPaymentDateTime(String paymentDateTime) {
            this.paymentDateTime = paymentDateTime;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getPaymentReqNo() {
            return paymentReqNo;
        }

        public void setPaymentReqNo(String paymentReqNo) {
            this.paymentReqNo = paymentReqNo;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getPaymentModeDesc() {
            return paymentModeDesc;
        }

        public void setPaymentModeDesc(String paymentModeDesc) {
            this.paymentModeDesc = paymentModeDesc;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }
    }
}
