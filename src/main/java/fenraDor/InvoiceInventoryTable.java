/*
 * Holds one invoice inventory record: invoice number and financial year, integer status, stage and
 * receiver values, a received date, and the reference type, number, amount and date recorded on
 * use. It is a plain mutable bean with no id field and no validation.
 */
package fenraDor;

import java.util.Date;

public class InvoiceInventoryTable {
    private String invoiceNo;
    private String financialYear;
    /**
     * These are primitive ints, unlike the boxed fields in the other records, so they can never be
     * null. An object made with the no-argument constructor reports 0 for status, stage,
     * receivedBy, usedRefType and usedRefAmount, which cannot be told apart from a real 0.
     */
    private int status;
    private int stage;
    private String invoiceType;
    private int receivedBy;
    /**
     * Dates are stored by reference without copying, so changing a Date after passing it in also
     * changes this record.
     */
    private Date receivedDate;
    private int usedRefType;
    private String usedRefNo;
    /**
     * Whole units only, no fraction, with a maximum of Integer.MAX_VALUE.
     */
    private int usedRefAmount;
    private Date usedDate;

    public InvoiceInventoryTable(String invoiceNo, String financialYear, int status,
            int stage, String invoiceType, int receivedBy, Date receivedDate,
            int usedRefType, String usedRefNo, int usedRefAmount, Date usedDate) {
        this.invoiceNo = invoiceNo;
        this.financialYear = financialYear;
        this.status = status;
        this.stage = stage;
        this.invoiceType = invoiceType;
        this.receivedBy = receivedBy;
        this.receivedDate = receivedDate;
        this.usedRefType = usedRefType;
        this.usedRefNo = usedRefNo;
        this.usedRefAmount = usedRefAmount;
        this.usedDate = usedDate;
    }

    /**
     * Leaves the Strings and Dates null and the ints 0.
     */
    public InvoiceInventoryTable() {
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getFinancialYear() {
        return this.financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStage() {
        return this.stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getInvoiceType() {
        return this.invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getReceivedBy() {
        return this.receivedBy;
    }

    public void setReceivedBy(int receivedBy) {
        this.receivedBy = receivedBy;
    }

    public Date getReceivedDate() {
        return this.receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public int getUsedRefType() {
        return this.usedRefType;
    }

    public void setUsedRefType(int usedRefType) {
        this.usedRefType = usedRefType;
    }

    public String getUsedRefNo() {
        return this.usedRefNo;
    }

    public void setUsedRefNo(String usedRefNo) {
        this.usedRefNo = usedRefNo;
    }

    public int getUsedRefAmount() {
        return this.usedRefAmount;
    }

    public void setUsedRefAmount(int usedRefAmount) {
        this.usedRefAmount = usedRefAmount;
    }

    public Date getUsedDate() {
        return this.usedDate;
    }

    public void setUsedDate(Date usedDate) {
        this.usedDate = usedDate;
    }


}
