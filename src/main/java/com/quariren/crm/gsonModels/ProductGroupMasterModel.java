/*
 * Holds a master list of product groups, each with a code, a display value and three flag strings,
 * behind plain accessors with no logic.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class ProductGroupMasterModel extends BaseModel {
    /**
     * The field shares its name with the inner type ProductGroupList. Java keeps type and variable
     * names apart, so ArrayList<ProductGroupList> ProductGroupList compiles and the getter returns
     * this field.
     */
    private ArrayList<ProductGroupList> ProductGroupList;

    public ArrayList<ProductGroupList> getProductGroupList() {
        return ProductGroupList;
    }

    public void setProductGroupList(ArrayList<ProductGroupList> productGroupList1) {
        this.ProductGroupList = productGroupList1;
    }

    /**
     * Inner, non-static class; instances need an enclosing ProductGroupMasterModel.
     */
    public class ProductGroupList {
        private String productGroupCode;
        private String productGroupValue;
        /**
         * These flags are strings, not booleans, so callers compare text values; nothing here
         * restricts what they hold.
         */
        private String callRegisterFlag;
        private String assetEnable;
        private String deleteFlag;

        public String getProductGroupCode() {
            return productGroupCode;
        }

        public void setProductGroupCode(String productGroupCode) {
            this.productGroupCode = productGroupCode;
        }

        public String getProductGroupValue() {
            return productGroupValue;
        }

        public void setProductGroupValue(String productGroupValue) {
            this.productGroupValue = productGroupValue;
        }

        public String getCallRegisterFlag() {
            return callRegisterFlag;
        }

        public void setCallRegisterFlag(String callRegisterFlag) {
            this.callRegisterFlag = callRegisterFlag;
        }

        public String getAssetEnable() {
            return assetEnable;
        }

        public void setAssetEnable(String assetEnable) {
            this.assetEnable = assetEnable;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
