/*
 * Lists inventory items, each naming a part code and quantity, an inventory type, company and
 * technician codes, a description, three prices and two text flags, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getInventory.
 */
public class MyInventoryResponse extends BaseModel {
    /**
     * Null unless filled from outside; callers check it before iterating.
     */
    private ArrayList<InventoryItem> inventoryList;

    public ArrayList<InventoryItem> getInventoryList() {
        return inventoryList;
    }

    public static class InventoryItem {
        private String partCode;
        /**
         * Quantity is text: Integer.parseInt("3") gives 3, but a null or a decimal such as "3.0"
         * throws NumberFormatException.
         */
        private String partQty;
        private String inventoryType;
        private String companyCd;
        private String technicianCd;
        private String description;
        /**
         * Sale, wh and plain prices are kept side by side as raw strings, and nothing here chooses
         * among them.
         */
        private String partSalePrice;
        private String partWhPrice;
        private String partPrice;
        /**
         * Both flags are strings, so callers compare their text.
         */
        private String isSerialized;
        private String isPartCostApplicable;

        public String getPartCode() {
            return partCode;
        }

        public String getPartQty() {
            return partQty;
        }

        public String getInventoryType() {
            return inventoryType;
        }

        public String getCompanyCd() {
            return companyCd;
        }

        public String getTechnicianCd() {
            return technicianCd;
        }

        public String getDescription() {
            return description;
        }

        public String getPartSalePrice() {
            return partSalePrice;
        }

        public String getPartWhPrice() {
            return partWhPrice;
        }

        public String getPartPrice() {
            return partPrice;
        }

        public String getIsSerialized() {
            return isSerialized;
        }

        public String getIsPartCostApplicable() {
            return isPartCostApplicable;
        }
    }
}
