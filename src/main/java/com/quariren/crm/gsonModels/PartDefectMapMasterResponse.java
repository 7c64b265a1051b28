/*
 * Lists rows that each pair a part code with a defect code and its description, plus a delete flag
 * and last-change user and date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartDefectMapMaster.
 */
public class PartDefectMapMasterResponse extends BaseModel {
    /**
     * Nothing here groups or deduplicates rows, so a caller looking for one part's defects must
     * filter the whole list by partCode; the list is null unless filled.
     */
    private ArrayList<PartDefectMap> partDefectMapMasterList;

    public ArrayList<PartDefectMap> getPartDefectMapMasterList() {
        return partDefectMapMasterList;
    }

    public static class PartDefectMap {
        private String partCode;
        private String defectCode;
        private String defectDesc;
        /**
         * The delete flag is text, so callers compare the string itself.
         */
        private String deleteFlag;
        private String lastModifyBy;
        private String lastModifyDate;

        public String getPartCode() {
            return partCode;
        }

        public String getDefectCode() {
            return defectCode;
        }

        public String getDefectDesc() {
            return defectDesc;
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
