/*
 * Maps the asset mapping master reply as a list of rows, each pairing a parent product group,
 * product and model with a child one; Gson fills the fields by name and callers read them through
 * getters only.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getAssetMappingMaster.
 */
public class AssetMappingMasterModel extends BaseModel {
    /**
     * Null when the reply has no assetMappingList key.
     */
    private ArrayList<AssetMappingList> assetMappingList;

    public ArrayList<AssetMappingList> getAssetMappingList() {
        return assetMappingList;
    }

    public static class AssetMappingList {
        private String parentProductGroup;
        private String parentProduct;
        private String parentModel;
        private String childProductGroup;
        private String childProduct;
        private String childModel;
        /**
         * Every value here is a String, including maxCount, parentId, deleteFlag and sno, so a
         * JSON 3 reads as "3" and callers parse and null-check before comparing.
         */
        private String maxCount;
        private String parentId;
        private String description;
        private String deleteFlag;
        private String sno;

        public String getParentProductGroup() {
            return parentProductGroup;
        }

        public String getParentProduct() {
            return parentProduct;
        }

        public String getParentModel() {
            return parentModel;
        }

        public String getChildProductGroup() {
            return childProductGroup;
        }

        public String getChildProduct() {
            return childProduct;
        }

        public String getChildModel() {
            return childModel;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public String getParentId() {
            return parentId;
        }

        public String getDescription() {
            return description;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getSno() {
            return sno;
        }
    }
}
