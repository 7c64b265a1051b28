/*
 * Adds the identifiers the server returns after a submit to the common reply envelope; a getter
 * returns null when the reply omits its key.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of the submitAMCDetail and submitSalesDetail submits.
 */
public class AmcResponsemodel extends BaseModel {
    private String contractNumber;
    private String salesId;
    private String paymentRequestNo;

    public String getContractNumber() {
        return contractNumber;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getPaymentRequestNo() {
        return paymentRequestNo;
    }
}
