/*
 * Wraps one object that holds three lists: call charge entries, AMC entries and invoice entries.
 * Each call entry gives a document id and service, part, other and total charges as Strings; each
 * AMC entry gives only a document id; each invoice entry gives a total charge, receipt number and
 * source, payment mode description, date-time, transaction status and id. Every field is
 * read-only, and nothing here computes or checks totals.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getOnlinePaymentRequestDetail.
 */
public class PaymentDetailsModel extends BaseModel {
    /**
     * A single object rather than a list; it stays null unless filled, and each inner list can
     * also be null on its own.
     */
    private OnlinePaymentRequestDetailList onlinePaymentRequestDetailList;

    public OnlinePaymentRequestDetailList getOnlinePaymentRequestDetailList() {
        return onlinePaymentRequestDetailList;
    }

    public static class OnlinePaymentRequestDetailList {
        private ArrayList<CallDetails> callDetail;
        private ArrayList<AMCDetails> amcDetail;
        private ArrayList<InvoiceDetail> invoiceDetail;

        public ArrayList<CallDetails> getCallDetail() {
            return callDetail;
        }

        public ArrayList<AMCDetails> getAmcDetail() {
            return amcDetail;
        }

        public ArrayList<InvoiceDetail> getInvoiceDetail() {
            return invoiceDetail;
        }
    }

    public static class CallDetails {
        private String docId;
        private String serviceChargeAmt;
        private String partChargeAmt;
        private String otherChargeAmt;
        /**
         * Carried as given, with nothing here checking that it equals the sum of the service, part
         * and other charges.
         */
        private String totalCharge;

        public String getDocId() {
            return docId;
        }

        public String getServiceChargeAmt() {
            return serviceChargeAmt;
        }

        public String getPartChargeAmt() {
            return partChargeAmt;
        }

        public String getOtherChargeAmt() {
            return otherChargeAmt;
        }

        public String getTotalCharge() {
            return totalCharge;
        }
    }

    public static class AMCDetails {
        /**
         * This kind of entry carries only a document id.
         */
        private String docId;

        public String getDocId() {
            return docId;
        }
    }

    public static class InvoiceDetail {
        private String totalCharge;
        private String reciptNo;
        private String reciptSource;
        private String paymentModeDesc;
        /**
         * The date-time is raw text and is never parsed here.
         */
        private String paymentDateTime;
        /**
         * The status is a string, so callers compare its text, and calling equals on a null status
         * throws.
         */
        private String txnStatus;
        private String txnId;

        public String getTotalCharge() {
            return totalCharge;
        }

        public String getReciptNo() {
            return reciptNo;
        }

        public String getReciptSource() {
            return reciptSource;
        }

        public String getPaymentModeDesc() {
            return paymentModeDesc;
        }

        public String getPaymentDateTime() {
            return paymentDateTime;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public String getTxnId() {
            return txnId;
        }
    }
}
