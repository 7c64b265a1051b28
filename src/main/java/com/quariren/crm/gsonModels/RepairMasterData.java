/*
 * Read-only reply model holding a flat list of lookup entries; every field is a String set only by
 * reflection-based deserialization, and absent keys stay null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getRepairMaster.
 */
public class RepairMasterData extends BaseModel {
    private ArrayList<RepairMasterKeys> masterData;

    public ArrayList<RepairMasterKeys> getMasterData() {
        return masterData;
    }

    public static class RepairMasterKeys {
        private String lookupCode;
        private String lookupType;
        private String description;
        private String value;
        /**
         * The parent code and type are plain strings; nothing here links an entry to another, so
         * any tree must be built outside this class.
         */
        private String parentLookupCode;
        private String parentLookupType;
        private String brand;
        /**
         * Kept as text and not interpreted here; filtering on it is left to callers.
         */
        private String deleteFlag;
        private String callType;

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

        public String getCallType() {
            return callType;
        }
    }
}
