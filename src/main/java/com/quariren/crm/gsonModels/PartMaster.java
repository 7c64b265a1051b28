/*
 * Lists part rows, each giving a part number, brand code, English description, category, status,
 * serialize and returnable flags, and last-change user and date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartMaster.
 */
public class PartMaster extends BaseModel {
    /**
     * Nothing here creates this list, so it stays null unless filled from outside.
     */
    private ArrayList<PartMasterKeys> partMasterData;

    public ArrayList<PartMasterKeys> getPartMasterData() {
        return partMasterData;
    }

    public static class PartMasterKeys {
        private String lastModifyDate;
        private String lastModifyUser;
        private String brandCd;
        private String descEng;
        private String partNo;
        private String partCategory;
        /**
         * Status is free text, and nothing here restricts its values.
         */
        private String status;
        /**
         * The serialize and returnable flags are strings read by text comparison, and calling a
         * method on one that is null throws.
         */
        private String serialize;
        private String returnable;

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public String getLastModifyUser() {
            return lastModifyUser;
        }

        public String getBrandCd() {
            return brandCd;
        }

        public String getDescEng() {
            return descEng;
        }

        public String getPartNo() {
            return partNo;
        }

        public String getPartCategory() {
            return partCategory;
        }

        public String getStatus() {
            return status;
        }

        public String getSerialize() {
            return serialize;
        }

        public String getReturnable() {
            return returnable;
        }
    }
}
