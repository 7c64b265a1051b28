/*
 * Holds one leave or holiday entry with setters for every field, so the same object can be filled
 * from the leave list and reused when a mark or a cancellation is sent. Unlike
 * AttendanceRequestModel, its start and end are Date values and its org and company codes are
 * Long.
 */
package com.quariren.crm.dto;

import java.util.Date;

/**
 * One leave or holiday entry, shown in the leave list and sent when marked or cancelled.
 */
public class LeaveResponseDTO {
    private String technician;
    /**
     * Start and end are Date objects; the setters store the passed Date itself, so changing that
     * Date later also changes this entry.
     */
    private Date dayStartDateTime;
    private Date dayEndDateTime;
    private String attendanceType;
    private String reason;
    private String latitude;
    private String longitude;
    /**
     * latLongDatetime and createDate stay text while the day bounds are Date, so they follow
     * whatever format the writer used.
     */
    private String latLongDatetime;
    private String remarks;
    /**
     * Boxed Long: null when unset, and unboxing null throws, so check before using it as a number.
     */
    private Long orgId;
    private Long companyCd;
    private String createDate;
    /**
     * Status is free text; elsewhere the values "START" and "END" are used for attendance days.
     */
    private String dayStatus;

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public Date getDayStartDateTime() {
        return dayStartDateTime;
    }

    public void setDayStartDateTime(Date dayStartDateTime) {
        this.dayStartDateTime = dayStartDateTime;
    }

    public Date getDayEndDateTime() {
        return dayEndDateTime;
    }

    public void setDayEndDateTime(Date dayEndDateTime) {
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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(Long companyCd) {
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
}
