/*
 * Wraps a list of lookup rows, each carrying its own code, type, description and value, a parent
 * code and type pair, a brand and a delete flag, all exposed through getters only.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getSymptomMaster and /getDefectMaster.
 */
public class IndividualMasterData extends BaseModel {
    /**
     * No setter or constructor assigns this list, so it stays null unless filled from outside;
     * callers must check for null before iterating.
     */
    private ArrayList<IndividualMasterKeys> masterData;

    public ArrayList<IndividualMasterKeys> getMasterData() {
        return masterData;
    }

    /**
     * Every field is a String with only a getter, so rows are read-only once built.
     */
    public static class IndividualMasterKeys {
        private String lookupCode;
        private String lookupType;
        private String description;
        private String value;
        private String parentLookupCode;
        private String parentLookupType;
        private String brand;
        /**
         * The delete flag is text rather than a boolean, so callers compare its string value, and
         * calling equals on a null flag throws.
         */
        private String deleteFlag;

        public String getLookupCode() {
            return lookupCode;
        }

        public String getLookupType() {
            return lookupType;
        }

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }

        public String getParentLookupCode() {
            return parentLookupCode;
        }

        public String getParentLookupType() {
            return parentLookupType;
        }

        public String getBrand() {
            return brand;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }
    }
}
