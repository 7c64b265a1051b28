/*
 * Carries one attendance mark as plain fields that a caller fills through setters before it is
 * turned into a markAttendance request and written to the attendance table. In
 * AlarmReceiver.endDay a day end is built with dayStatus "END", an empty dayStartDateTime,
 * latitude and longitude "0" and the day's date copied from the open row. That same object is then
 * passed to both JsonRequests.getMarkAttendanceRqstJson and
 * SaveValuesInDb.updateSingleAttendanceLeave.
 */
package com.quariren.crm.dto;

import java.util.Date;

/**
 * One attendance mark (day start, day end or leave) to be sent to the server and stored.
 */
public class AttendanceRequestModel {
    /**
     * User id of the technician; AlarmReceiver takes it from the first stored user row.
     */
    private String technician;
    /**
     * Day start and end times are formatted text, not Date; a day end built by AlarmReceiver
     * leaves the start as an empty string rather than null.
     */
    private String dayStartDateTime;
    private String dayEndDateTime;
    private String attendanceType;
    private String reason;
    /**
     * Coordinates are kept as text; the alarm-driven day end sends "0" for both.
     */
    private String latitude;
    private String longitude;
    private String latLongDatetime;
    private String remarks;
    /**
     * orgId and companyCd are strings here, although LeaveResponseDTO and AttendanceResponseModel
     * hold them as Long.
     */
    private String orgId;
    private String companyCd;
    private String createDate;
    private String dayStatus;
    /**
     * The only Date field: the calendar day the mark belongs to, kept apart from the text
     * timestamps; it stays null until set.
     */
    private Date date;

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getDayStartDateTime() {
        return dayStartDateTime;
    }

    public void setDayStartDateTime(String dayStartDateTime) {
        this.dayStartDateTime = dayStartDateTime;
    }

    public String getDayEndDateTime() {
        return dayEndDateTime;
    }

    public void setDayEndDateTime(String dayEndDateTime) {
        this.dayEndDateTime = dayEndDateTime;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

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

    public String getLatLongDatetime() {
        return latLongDatetime;
    }

    public void setLatLongDatetime(String latLongDatetime) {
        this.latLongDatetime = latLongDatetime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
