/*
 * Holds one row of WAR_ROOM_TABLE as a mutable bean that WarRoomTableDao builds from cursors and
 * reads when binding. Any field may be null, and null maps to SQL NULL.
 */
package fenraDor;

public class WarRoomTable {
    /**
     * Null until the row is inserted; the DAO then stores the database-assigned id here.
     */
    private Long id;
    private String callId;
    private String warRoomId;
    private String warRoomStatus;

    /**
     * The parameter order follows the column order that WarRoomTableDao.readEntity reads.
     */
    public WarRoomTable(Long id, String callId, String warRoomId, String warRoomStatus) {
        this.id = id;
        this.callId = callId;
        this.warRoomId = warRoomId;
        this.warRoomStatus = warRoomStatus;
    }

    public WarRoomTable() {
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

    public String getWarRoomId() {
        return this.warRoomId;
    }

    public void setWarRoomId(String warRoomId) {
        this.warRoomId = warRoomId;
    }

    public String getWarRoomStatus() {
        return this.warRoomStatus;
    }

    public void setWarRoomStatus(String warRoomStatus) {
        this.warRoomStatus = warRoomStatus;
    }


}
