/*
 * Keeps the estimate's part rows and other-charge rows in one object, which getInstance creates on
 * first use and returns on every later call.
 */
package com.quariren.crm.singleTon;

import java.util.ArrayList;

/**
 * The estimate being prepared: its part rows and other-charge rows. One shared instance.
 */
public class SubmitEstimateData {
    private static SubmitEstimateData instance;

    /**
     * Both lists are null until a setter runs, because nothing here builds them and the class has
     * no reset.
     */
    private ArrayList<EstimateParts> estimateItem;
    private ArrayList<OtherCharge> otherCharge;

    public static SubmitEstimateData getInstance() {
        if (instance == null)
            instance = new SubmitEstimateData();
        return instance;
    }

    public ArrayList<EstimateParts> getEstimateItem() {
        return estimateItem;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setEstimateItem(ArrayList<EstimateParts> estimateItem) {
        this.estimateItem = estimateItem;
    }

    public ArrayList<OtherCharge> getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
        this.otherCharge = otherCharge;
    }

    /**
     * One part row of the estimate.
     */
    public static class EstimateParts {
        private String symptomCode;

        public String getSymptomCode() {
            return symptomCode;
        }

        public void setSymptomCode(String symptomCode) {
            this.symptomCode = symptomCode;
        }
    }

    /**
     * One other-charge row of the estimate.
     */
    public static class OtherCharge {
        private String chargeTypeId;

        public void setChargeTypeId(String chargeTypeId) {
            this.chargeTypeId = chargeTypeId;
        }
    }
}
