/*
 * Lists entries that each give a user name, mobile number, device model and device serial number,
 * all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPOSDeviceDetail.
 */
public class PosDeviceDetailsModel extends BaseModel {
    /**
     * The field shares its name with the nested type, and the list stays null unless filled from
     * outside.
     */
    private ArrayList<POSDeviceDetailList> POSDeviceDetailList;

    public ArrayList<POSDeviceDetailList> getPOSDeviceDetailList() {
        return POSDeviceDetailList;
    }

    public static class POSDeviceDetailList {
        private String userName;
        private String mobileNo;
        private String deviceModel;
        /**
         * The serial number is kept as text, so leading zeros and letters survive.
         */
        private String deviceSerialNo;

        public String getUserName() {
            return userName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }
    }
}
