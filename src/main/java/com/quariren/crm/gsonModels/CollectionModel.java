package com.quariren.crm.gsonModels;

/**
 * Reply of a direct submitCollection submit.
 */
public class CollectionModel extends BaseModel {
    private String paymentRequestNo;

    public String getPaymentRequestNo() {
        return paymentRequestNo;
    }
}
