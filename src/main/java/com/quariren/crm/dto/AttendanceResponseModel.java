/*
 * Read-only view of one attendance row returned by the server. The class has only getters, so
 * every value comes from the JSON binding, and a key missing from the response leaves its field
 * null.
 */
package com.quariren.crm.dto;

/**
 * One attendance row of the server's attendance list. Gson binds the JSON keys to these field
 * names.
 */
public class AttendanceResponseModel {
    private String technician;
    private String technicianName;
    private String attendanceType;
    /**
     * Dates and times arrive as text and are returned unparsed; attendanceDate is a String here,
     * where AttendanceRequestModel keeps the day as a Date.
     */
    private String attendanceDate;
    private String dayStartDateTime;
    private String dayEndDateTime;
    private String dayStatus;
    private String reason;
    private String latitude;
    private String longitude;
    private String latLongDatetime;
    private String createDate;
    /**
     * Boxed Long, so a missing or null key gives null rather than 0; unboxing it without a check
     * would throw.
     */
    private Long orgId;
    private Long companyCd;

    public String getTechnician() {
        return technician;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getDayStartDateTime() {
        return dayStartDateTime;
    }

    public String getDayEndDateTime() {
        return dayEndDateTime;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatLongDatetime() {
        return latLongDatetime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Long getCompanyCd() {
        return companyCd;
    }
}
