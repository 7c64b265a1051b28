/*
 * Holds one row of ATTANDENCE_LEAVE_TABLE as a mutable bean that attandenceLeaveTableDao fills
 * from cursors and reads when binding. Its key is attendanceId rather than id. Time-like values
 * come in two forms: time and latOrlongDateTime are kept as text, while sDateTime, eDateTime and
 * date are Date objects stored as milliseconds. Every field may be null, which maps to SQL NULL.
 */
package fenraDor;

import java.util.Date;

public class attandenceLeaveTable {
    /**
     * Primary key. It may be null before insert, and the DAO then sets it to the row id SQLite
     * assigns.
     */
    private Long attendanceId;
    private String userId;
    private String attandenceType;
    /**
     * Plain text; nothing here parses or checks its format.
     */
    private String time;
    private String dayStatus;
    /**
     * Coordinates are kept as strings, so no numeric range is enforced here.
     */
    private String latitude;
    private String longitude;
    private String latOrlongDateTime;
    /**
     * Its accessors are named getSDateTime and setSDateTime, and the DAO calls those names.
     */
    private Date sDateTime;
    private Date eDateTime;
    /**
     * Like sDateTime and eDateTime, stored as epoch milliseconds. The getter returns this same
     * object, so changes to it change the entity.
     */
    private Date date;
    /**
     * Three-state flags: true, false or null. The DAO stores them as 1, 0 or NULL.
     */
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * The thirteen parameters follow the column order that attandenceLeaveTableDao.readEntity
     * reads, so reordering fields here means changing that call too.
     */
    public attandenceLeaveTable(Long attendanceId, String userId, String attandenceType,
            String time, String dayStatus, String latitude, String longitude,
            String latOrlongDateTime, Date sDateTime, Date eDateTime, Date date,
            Boolean isQueued, Boolean isDelivered) {
        this.attendanceId = attendanceId;
        this.userId = userId;
        this.attandenceType = attandenceType;
        this.time = time;
        this.dayStatus = dayStatus;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latOrlongDateTime = latOrlongDateTime;
        this.sDateTime = sDateTime;
        this.eDateTime = eDateTime;
        this.date = date;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null, including attendanceId, so an insert lets SQLite pick the key.
     */
    public attandenceLeaveTable() {
    }

    public Long getAttendanceId() {
        return this.attendanceId;
    }

    public void setAttendanceId(Long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttandenceType() {
        return this.attandenceType;
    }

    public void setAttandenceType(String attandenceType) {
        this.attandenceType = attandenceType;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDayStatus() {
        return this.dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatOrlongDateTime() {
        return this.latOrlongDateTime;
    }

    public void setLatOrlongDateTime(String latOrlongDateTime) {
        this.latOrlongDateTime = latOrlongDateTime;
    }

    public Date getSDateTime() {
        return this.sDateTime;
    }

    public void setSDateTime(Date sDateTime) {
        this.sDateTime = sDateTime;
    }

    public Date getEDateTime() {
        return this.eDateTime;
    }

    public void setEDateTime(Date eDateTime) {
        this.eDateTime = eDateTime;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }


}
