/*
 * Lists price rows keyed by part number, each with a price, sale price, wh price and price type,
 * plus last-change user and date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartPriceMaster.
 */
public class PartPriceMaster extends BaseModel {
    private ArrayList<PartPriceMasterKeys> partPriceMasterData;

    public ArrayList<PartPriceMasterKeys> getPartPriceMasterData() {
        return partPriceMasterData;
    }

    public static class PartPriceMasterKeys {
        private String lastModifyDate;
        private String partNo;
        private String lastModifyBy;
        /**
         * The prices are Strings: new BigDecimal("12.50") keeps that value exactly, where a float
         * would round it.
         */
        private String price;
        private String salePrice;
        /**
         * Nothing here filters by price type, so a caller wanting one kind of price must match
         * priceType itself.
         */
        private String priceType;
        private String whPrice;

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public String getPartNo() {
            return partNo;
        }

        public String getLastModifyBy() {
            return lastModifyBy;
        }

        public String getPrice() {
            return price;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getWhPrice() {
            return whPrice;
        }
    }
}
