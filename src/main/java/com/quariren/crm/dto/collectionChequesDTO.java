/*
 * Holds one payment detail as four strings and a float amount, each with a plain getter and setter
 * and no checks.
 */
package com.quariren.crm.dto;

/**
 * One payment detail of a receipt (cheque or e-wallet). Gson writes these field names as the JSON
 * keys.
 */
public class collectionChequesDTO {
    private String chequeNumber;
    /**
     * The date is stored as text in whatever form the caller sets, and nothing here parses or
     * checks it.
     */
    private String date;
    private String bankName;
    private String eWalletId;
    /**
     * The amount is 0.0 until setAmount runs.
     */
    private float amount;

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The accessor names keep the field's lower-case e, as in geteWalletId and seteWalletId.
     */
    public String geteWalletId() {
        return eWalletId;
    }

    public void seteWalletId(String eWalletId) {
        this.eWalletId = eWalletId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
