/*
 * Holds one receipt's number, three integer codes, a float total and a list of
 * collectionChequesDTO payment details, each with paired accessors.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

/**
 * One receipt collected against calls, a contract or a sale. Gson writes these field names as the
 * JSON keys.
 */
public class collectionReceiptsDTO {
    private String receiptNumber;
    /**
     * The source id, charge type and payment type are int codes whose meaning callers assign. All
     * three default to 0 until set.
     */
    private int receiptSourceId;
    private int chargeType;
    private int paymentType;
    /**
     * The total is stored apart from the payment details, and nothing here adds up the detail
     * amounts or compares them with it.
     */
    private float totalAmount;
    /**
     * The list is null until setPaymentDetail runs. The getter returns the same list object it
     * holds, so a caller's changes to that list show up in this receipt.
     */
    private ArrayList<collectionChequesDTO> paymentDetail;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public int getReceiptSourceId() {
        return receiptSourceId;
    }

    public void setReceiptSourceId(int receiptSourceId) {
        this.receiptSourceId = receiptSourceId;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<collectionChequesDTO> getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(ArrayList<collectionChequesDTO> paymentDetail) {
        this.paymentDetail = paymentDetail;
    }
}
