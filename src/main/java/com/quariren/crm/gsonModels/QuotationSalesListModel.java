/*
 * Read-only reply model listing sales quotation entries, all String fields set only by
 * reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /fetchSalesQuotations.
 */
public class QuotationSalesListModel extends BaseModel {
    private ArrayList<SalesQuotationList> salesQuotationList;

    public ArrayList<SalesQuotationList> getSalesQuotationList() {
        return salesQuotationList;
    }

    /**
     * Implements Serializable itself, so a single entry can be serialized apart from the reply;
     * with no serialVersionUID, Java derives one from the class shape, so changing its fields
     * makes earlier serialized copies unreadable.
     */
    public static class SalesQuotationList implements Serializable {
        private String customerCode;
        private String salesId;
        private String invoiceNo;
        private String invoiceDate;
        private String totalAmount;

        public String getCustomerCode() {
            return customerCode;
        }

        public String getSalesId() {
            return salesId;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
