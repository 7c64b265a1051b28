/*
 * Holds one row of WAR_ROOM_QUERY_TABLE as a mutable bean. WarRoomQueryTableDao builds it from a
 * cursor and reads it back when binding statements. Every field is a wrapper or reference type, so
 * null stands for an absent value and goes through the database as SQL NULL.
 */
package fenraDor;

import java.util.Date;

public class WarRoomQueryTable {
    /**
     * Primary key. It stays null until the row is inserted, and then the DAO writes the id that
     * SQLite assigned here.
     */
    private Long id;
    private Long warRoomTableId;
    private String responseId;
    private String remark;
    /**
     * Kept as a Date but stored as epoch milliseconds. The getter returns this same object, so
     * changing the returned Date changes the entity.
     */
    private Date sendDate;
    /**
     * Three-state flag: true, false, or null when never set. isQueued and isDelivered work the
     * same way.
     */
    private Boolean isSent;
    private String docTableIdList;
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * The argument order matches the column order that WarRoomQueryTableDao.readEntity passes in,
     * so the two must change together.
     */
    public WarRoomQueryTable(Long id, Long warRoomTableId, String responseId,
            String remark, Date sendDate, Boolean isSent, String docTableIdList,
            Boolean isQueued, Boolean isDelivered) {
        this.id = id;
        this.warRoomTableId = warRoomTableId;
        this.responseId = responseId;
        this.remark = remark;
        this.sendDate = sendDate;
        this.isSent = isSent;
        this.docTableIdList = docTableIdList;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null, including id, so an insert of this object lets the database choose
     * the key.
     */
    public WarRoomQueryTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWarRoomTableId() {
        return this.warRoomTableId;
    }

    public void setWarRoomTableId(Long warRoomTableId) {
        this.warRoomTableId = warRoomTableId;
    }

    public String getResponseId() {
        return this.responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getSendDate() {
        return this.sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public Boolean getIsSent() {
        return this.isSent;
    }

    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    public String getDocTableIdList() {
        return this.docTableIdList;
    }

    public void setDocTableIdList(String docTableIdList) {
        this.docTableIdList = docTableIdList;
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
