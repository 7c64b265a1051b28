/*
 * Lists product model rows, each giving a brand, model and service model, English description,
 * price, type, product, grade, critical, serialize and delete flags, and last-change user and
 * date, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getModelMaster.
 */
public class ModelMaster extends BaseModel {
    /**
     * Nothing here creates this list, so it stays null unless filled from outside.
     */
    private ArrayList<ModelMasterKeys> modelMasterData;

    public ArrayList<ModelMasterKeys> getModelMasterData() {
        return modelMasterData;
    }

    public static class ModelMasterKeys {
        private String brand;
        /**
         * The critical, serialize and delete flags are all Strings, so callers test them by
         * comparing text.
         */
        private String criticalFlag;
        private String descEng;
        private String lastModifyDate;
        private String lastModifyUser;
        /**
         * The price stays a String, so callers must parse it and handle null or non-numeric text;
         * compared as strings, "100" sorts before "99".
         */
        private String modelPrice;
        private String type;
        private String model;
        private String svcModel;
        private String serialize;
        private String grade;
        private String deleteFlag;
        private String product;

        public String getBrand() {
            return brand;
        }

        public String getCriticalFlag() {
            return criticalFlag;
        }

        public String getDescEng() {
            return descEng;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public String getLastModifyUser() {
            return lastModifyUser;
        }

        public String getModelPrice() {
            return modelPrice;
        }

        public String getType() {
            return type;
        }

        public String getModel() {
            return model;
        }

        public String getSvcModel() {
            return svcModel;
        }

        public String getSerialize() {
            return serialize;
        }

        public String getGrade() {
            return grade;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getProduct() {
            return product;
        }
    }
}
