/*
 * Flat read-only reply of one amount with its three tax amounts and rates, all Strings set only by
 * reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /getTaxBreakupDetails.
 */
public class TexBreakUpModel extends BaseModel {
    /**
     * Values are kept as given; no amount is checked against its rate here.
     */
    private String amount;
    private String igstAmount;
    private String igstPer;
    private String cgstAmount;
    private String cgstPer;
    private String sgstAmount;
    private String sgstPer;

    public String getAmount() {
        return amount;
    }

    public String getIgstAmount() {
        return igstAmount;
    }

    public String getIgstPer() {
        return igstPer;
    }

    public String getCgstAmount() {
        return cgstAmount;
    }

    public String getCgstPer() {
        return cgstPer;
    }

    public String getSgstAmount() {
        return sgstAmount;
    }

    public String getSgstPer() {
        return sgstPer;
    }
}
