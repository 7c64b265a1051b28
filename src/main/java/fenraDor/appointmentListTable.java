/*
 * Holds one row of APPOINTMENT_LIST_TABLE as a mutable bean that appointmentListTableDao reads and
 * writes. Null fields stand for NULL columns.
 */
package fenraDor;

import java.util.Date;

public class appointmentListTable {
    /**
     * Null until inserted, then set by the DAO to the id SQLite assigned.
     */
    private Long id;
    private String callId;
    /**
     * Stored as epoch milliseconds. The getter returns this same Date object, so changing it
     * changes the entity.
     */
    private Date appointmentDate;
    private String remark;

    /**
     * The argument order must match the cursor columns read in appointmentListTableDao.readEntity.
     */
    public appointmentListTable(Long id, String callId, Date appointmentDate,
            String remark) {
        this.id = id;
        this.callId = callId;
        this.appointmentDate = appointmentDate;
        this.remark = remark;
    }

    public appointmentListTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Date getAppointmentDate() {
        return this.appointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
