/*
 * Holds status flags for one call, keyed by a call id, as a changeable record with no logic.
 * Values go in through the all-arguments constructor or through the setters, and the getters
 * return them unchanged.
 */
package fenraDor;

import java.util.Date;

public class callListTable {
    private String callId;
    /**
     * These Boolean wrappers have a third state, null, which is what the no-argument constructor
     * leaves. A test such as if (getIsDelivered()) unboxes the value and throws
     * NullPointerException when it is null.
     */
    private Boolean isDelivered;
    private Boolean isQueued;
    private Boolean isDraft;
    private Boolean isCollectionDone;
    /**
     * This version is held as a Date, and the instance passed in is kept by reference, not copied.
     */
    private Date checkListVersion;
    private Boolean isSyncFailed;

    /**
     * Five of the seven parameters are Booleans, so swapping two of them still compiles and stores
     * each flag in the wrong field.
     */
    public callListTable(String callId, Boolean isDelivered, Boolean isQueued,
            Boolean isDraft, Boolean isCollectionDone, Date checkListVersion,
            Boolean isSyncFailed) {
        this.callId = callId;
        this.isDelivered = isDelivered;
        this.isQueued = isQueued;
        this.isDraft = isDraft;
        this.isCollectionDone = isCollectionDone;
        this.checkListVersion = checkListVersion;
        this.isSyncFailed = isSyncFailed;
    }

    public callListTable() {
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDraft() {
        return this.isDraft;
    }

    public void setIsDraft(Boolean isDraft) {
        this.isDraft = isDraft;
    }

    public Boolean getIsCollectionDone() {
        return this.isCollectionDone;
    }

    public void setIsCollectionDone(Boolean isCollectionDone) {
        this.isCollectionDone = isCollectionDone;
    }

    public Date getCheckListVersion() {
        return this.checkListVersion;
    }

    public void setCheckListVersion(Date checkListVersion) {
        this.checkListVersion = checkListVersion;
    }

    public Boolean getIsSyncFailed() {
        return this.isSyncFailed;
    }

    public void setIsSyncFailed(Boolean isSyncFailed) {
        this.isSyncFailed = isSyncFailed;
    }


}
