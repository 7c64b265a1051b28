/*
 * Lists rows that map a part code to a model with a quantity, plus a delete flag and last-change
 * user and date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartModelMapMaster.
 */
public class PartModelMapResponse extends BaseModel {
    /**
     * Null unless filled from outside; a lookup by model or part means scanning the whole list.
     */
    private ArrayList<PartModelMapKeys> partModelMapMasterData;

    public ArrayList<PartModelMapKeys> getPartModelMapMasterData() {
        return partModelMapMasterData;
    }

    public static class PartModelMapKeys {
        private String partCode;
        private String model;
        /**
         * Quantity stays text, so parse it before doing arithmetic, and expect a
         * NumberFormatException on null or non-integer text.
         */
        private String quantity;
        private String deleteFlag;
        private String lastModifyBy;
        private String lastModifyDate;

        public String getPartCode() {
            return partCode;
        }

        public String getModel() {
            return model;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getLastModifyBy() {
            return lastModifyBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }
    }
}
