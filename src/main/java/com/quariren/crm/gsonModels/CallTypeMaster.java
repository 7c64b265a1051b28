/*
 * Holds the call-type list parsed from a JSON reply; with Gson's default naming and no
 * annotations, each field's name is its JSON key. Fields declared in BaseModel are filled from the
 * same reply.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCallTypeMaster.
 */
public class CallTypeMaster extends BaseModel {
    /**
     * Stays null if the reply has no callTypeList key, so callers check before iterating.
     */
    private ArrayList<CallTypeList> callTypeList;

    public ArrayList<CallTypeList> getCallTypeList() {
        return callTypeList;
    }

    /**
     * Every field here, deleteFlag and flag included, is a plain String, so any test on them is a
     * string comparison made by the caller.
     */
    public static class CallTypeList {
        private String lookUpCode;
        private String callTypeCode;
        private String callTypeDesc;
        private String callTypeKey;
        private String deleteFlag;
        private String flag;
        private String flagDescription;

        public String getLookUpCode() {
            return lookUpCode;
        }

        public String getCallTypeCode() {
            return callTypeCode;
        }

        public String getCallTypeDesc() {
            return callTypeDesc;
        }

        public String getCallTypeKey() {
            return callTypeKey;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getFlag() {
            return flag;
        }

        public String getFlagDescription() {
            return flagDescription;
        }
    }
}
