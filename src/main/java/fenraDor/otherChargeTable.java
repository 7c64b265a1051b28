/*
 * Holds one OTHER_CHARGE_TABLE row in memory as nullable fields. otherChargeTableDao binds these
 * fields into statements and fills them from cursors, in the same order as the fields appear here.
 */
package fenraDor;

public class otherChargeTable {
    /**
     * Row key. It stays null until otherChargeTableDao.updateKeyAfterInsert writes back the row id
     * SQLite assigned on insert.
     */
    private Long id;
    private String callId;
    private String chargeTypeId;
    private String amount;
    /**
     * Tri-state flag: null means the column holds NULL, otherwise the DAO stores true as 1 and
     * false as 0.
     */
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * The argument order is the column order, which the DAO's readEntity relies on when it passes
     * cursor values by position.
     */
    public otherChargeTable(Long id, String callId, String chargeTypeId, String amount,
            Boolean isQueued, Boolean isDelivered) {
        this.id = id;
        this.callId = callId;
        this.chargeTypeId = chargeTypeId;
        this.amount = amount;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    public otherChargeTable() {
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

    public String getChargeTypeId() {
        return this.chargeTypeId;
    }

    public void setChargeTypeId(String chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
