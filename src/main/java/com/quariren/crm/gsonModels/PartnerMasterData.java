/*
 * Lists partner rows, each giving a dealer id and name with a city, state and pincode, all as
 * read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartnerMaster.
 */
public class PartnerMasterData extends BaseModel {
    /**
     * Nothing here creates this list, so it stays null unless filled from outside.
     */
    private ArrayList<PartnerMasterKeys> partnerMasterData;

    public ArrayList<PartnerMasterKeys> getPartnerMasterData() {
        return partnerMasterData;
    }

    public static class PartnerMasterKeys {
        private String city;
        private String dealerId;
        private String dealerName;
        private String state;
        /**
         * The pincode is text, so leading zeros survive; parsing it as a number would turn
         * "011001" into 11001.
         */
        private String pincode;

        public String getCity() {
            return city;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
        }
    }
}
