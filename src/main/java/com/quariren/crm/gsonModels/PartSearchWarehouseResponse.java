/*
 * Holds the result of a part search as a list of warehouses, giving the quantity and transit time
 * for each as text, through plain accessors.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;
import java.util.List;

public class PartSearchWarehouseResponse extends BaseModel {

    /**
     * Declared as List, but the setter accepts only an ArrayList, so callers can read any List yet
     * must pass an ArrayList to replace it.
     */
    private List<PartSearchWarehouseList> warehouseList;

    public List<PartSearchWarehouseList> getPartSearchWarehouseList() {
        return warehouseList;
    }

    public void setPartSearchWarehouseList(ArrayList<PartSearchWarehouseList> partSearchWarehouseList) {
        warehouseList = partSearchWarehouseList;
    }

    /**
     * Inner, non-static class, so new instances need an enclosing response.
     */
    public class PartSearchWarehouseList {
        private String warehouseName;
        private String qty;
        private String transitTime;

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getTransitTime() {
            return transitTime;
        }

        public void setTransitTime(String transitTime) {
            this.transitTime = transitTime;
        }
    }
}
