/*
 * Holds a list of invoice inventory records. Each record tracks an invoice number and financial
 * year, its status, stage and type, who received it and when, and what reference it was used
 * against with an amount and date. InvoiceInventoryResponse owns one ArrayList of the static
 * nested InvoiceInventoryItem, whose members are plain accessors with no conversion or checks.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class InvoiceInventoryResponse extends BaseModel {
    /**
     * Null until set; the getter hands back this same list, so changes made through it affect this
     * response.
     */
    private ArrayList<InvoiceInventoryItem> invoiceInventory;

    public ArrayList<InvoiceInventoryItem> getInvoiceInventory() {
        return invoiceInventory;
    }

    public void setInvoiceInventory(ArrayList<InvoiceInventoryItem> invoiceInventory) {
        this.invoiceInventory = invoiceInventory;
    }

    /**
     * Static nested, so items can be created without an enclosing response instance.
     */
    public static class InvoiceInventoryItem {
        private String invoiceNo;
        private String financialYear;
        /**
         * Numeric codes; int fields read as 0 when never set, so a 0 cannot be told apart from an
         * absent value.
         */
        private int status;
        private int stage;
        private String invoiceType;
        private int receivedBy;
        /**
         * Dates are kept as strings exactly as given; nothing here parses them or checks their
         * format.
         */
        private String receivedDate;
        private int usedRefType;
        private String usedRefNo;
        /**
         * Whole-number amount held in an int, so fractional amounts cannot be stored.
         */
        private int usedRefAmount;
        private String usedDate;

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getFinancialYear() {
            return financialYear;
        }

        public void setFinancialYear(String financialYear) {
            this.financialYear = financialYear;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getReceivedBy() {
            return receivedBy;
        }

        public void setReceivedBy(int receivedBy) {
            this.receivedBy = receivedBy;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }

        public int getUsedRefType() {
            return usedRefType;
        }

        public void setUsedRefType(int usedRefType) {
            this.usedRefType = usedRefType;
        }

        public String getUsedRefNo() {
            return usedRefNo;
        }

        public void setUsedRefNo(String usedRefNo) {
            this.usedRefNo = usedRefNo;
        }

        public int getUsedRefAmount() {
            return usedRefAmount;
        }

        public void setUsedRefAmount(int usedRefAmount) {
            this.usedRefAmount = usedRefAmount;
        }

        public String getUsedDate() {
            return usedDate;
        }

        public void setUsedDate(String usedDate) {
            this.usedDate = usedDate;
        }
    }
}
