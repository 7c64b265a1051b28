/*
 * Builds a request that submits location samples as a list of GeoCode entries. Each entry records
 * accuracy, internet, location and permission status as text, plus one GeoLocation, the distance
 * from the last sample, an event type, a user id and a call id. GeoCode nests GeoLocation under
 * its geoCode field, so a sample's coordinates are read as entry.getGeoCode().getLatitude(). All
 * members are plain accessors with no conversion.
 */
package com.quariren.crm.gsonModels;

import java.util.List;

public class SubmitGeoCodeRequest extends BaseSubmitDataRequestModel {

    /**
     * Null until set; the getter returns the list itself, so adding to it changes this request.
     */
    private List<GeoCode> submitGeoCode;

    public List<GeoCode> getSubmitGeoCode() {
        return submitGeoCode;
    }

    public void setSubmitGeoCode(List<GeoCode> submitGeoCode) {
        this.submitGeoCode = submitGeoCode;
    }

    /**
     * Static nested, so samples can be built without a request instance.
     */
    public static class GeoCode {
        /**
         * Status values are free text; nothing here limits them to a fixed set.
         */
        private String accuracyLevel;
        private String internetStatus;
        private String locationStatus;
        private String locationPermission;
        /**
         * Null until set, so getGeoCode().getLatitude() throws NullPointerException for a sample
         * whose location was never attached.
         */
        private GeoLocation geoCode;
        /**
         * A long that reads as 0 when never set; no unit is fixed by this class.
         */
        private long distanceFromLastGeoCode;
        private String eventType;
        /**
         * An int that reads as 0 when never set.
         */
        private int latLongUserId;
        private String callId;

        public String getAccuracyLevel() {
            return accuracyLevel;
        }

        public void setAccuracyLevel(String accuracyLevel) {
            this.accuracyLevel = accuracyLevel;
        }

        public String getInternetStatus() {
            return internetStatus;
        }

        public void setInternetStatus(String internetStatus) {
            this.internetStatus = internetStatus;
        }

        public String getLocationStatus() {
            return locationStatus;
        }

        public void setLocationStatus(String locationStatus) {
            this.locationStatus = locationStatus;
        }

        public String getLocationPermission() {
            return locationPermission;
        }

        public void setLocationPermission(String locationPermission) {
            this.locationPermission = locationPermission;
        }

        public GeoLocation getGeoCode() {
            return geoCode;
        }

        public void setGeoCode(GeoLocation geoCode) {
            this.geoCode = geoCode;
        }

        public long getDistanceFromLastGeoCode() {
            return distanceFromLastGeoCode;
        }

        public void setDistanceFromLastGeoCode(long distanceFromLastGeoCode) {
            this.distanceFromLastGeoCode = distanceFromLastGeoCode;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getLatLongUserId() {
            return latLongUserId;
        }

        public void setLatLongUserId(int latLongUserId) {
            this.latLongUserId = latLongUserId;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }
    }

    /**
     * Coordinates and timestamp are kept as strings; nothing parses them or checks ranges such as
     * latitude -90 to 90.
     */
    public static class GeoLocation {
        private String latitude;
        private String longitude;
        private String timestamp;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
