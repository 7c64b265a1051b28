/*
 * Groups lookup rows by master type: the reply holds a list of groups, each pairing a masterType
 * string with its own list of rows. Each row gives a lookup code and type, description, value,
 * parent lookup pair, delete flag and last-change user and date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getMasterData: one entry per requested master type.
 */
public class MasterDataResponse extends BaseModel {
    /**
     * Null unless filled from outside; to reach one type, a caller walks this list comparing
     * masterType.
     */
    private ArrayList<MaterDataModel> data;

    public ArrayList<MaterDataModel> getData() {
        return data;
    }

    public static class MaterDataModel {
        private String masterType;
        /**
         * The rows of a single group; this list can be null or empty even when the outer list is
         * not.
         */
        private ArrayList<MasterDataKeys> dataList;

        public String getMasterType() {
            return masterType;
        }

        public ArrayList<MasterDataKeys> getDataList() {
            return dataList;
        }
    }

    public static class MasterDataKeys {
        private String lookupType;
        private String lookupCode;
        private String description;
        private String value;
        private String parentLookupType;
        private String parentLookupCode;
        /**
         * Text flag, compared as a string; nothing here drops rows that carry it.
         */
        private String deleteFlag;
        private String lastModifiedBy;
        /**
         * The date is raw text in whatever format the sender uses, and nothing here parses it.
         */
        private String lastModifyDate;

        public String getLookupType() {
            return lookupType;
        }

        public String getLookupCode() {
            return lookupCode;
        }

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }

        public String getParentLookupType() {
            return parentLookupType;
        }

        public String getParentLookupCode() {
            return parentLookupCode;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }
    }
}
