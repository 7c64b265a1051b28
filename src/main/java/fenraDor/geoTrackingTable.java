/*
 * Holds one location sample as nullable boxed values: two coordinates, an accuracy, a timestamp, a
 * stored distance, three Boolean flags and a call id string. geoTrackingTableDao builds it through
 * the ten-argument constructor when loading rows and refills it through the setters. It reads the
 * getters when binding statement parameters, so the constructor's parameter order is the table's
 * column order. Any field may be null, and the DAO writes a null field as SQL NULL.
 */
package fenraDor;

import java.util.Date;

public class geoTrackingTable {
    /**
     * Null until the row is inserted; geoTrackingTableDao then sets it to the row id SQLite
     * assigned.
     */
    private Long id;
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    /**
     * The DAO stores this as epoch milliseconds, so only millisecond precision survives a save and
     * reload.
     */
    private Date dateTime;
    private Long distanceFromLastCoordinate;
    private Boolean isDistanceToBeCalculated;
    private Boolean isQueued;
    private Boolean isDelivered;
    private String callId;

    /**
     * Parameter order matches the DAO's cursor columns, offset+0 for id through offset+9 for
     * callId. Reordering parameters here without changing readEntity would load values into the
     * wrong fields, or fail to compile where the types differ.
     */
    public geoTrackingTable(Long id, Double latitude, Double longitude, Float accuracy,
            Date dateTime, Long distanceFromLastCoordinate,
            Boolean isDistanceToBeCalculated, Boolean isQueued, Boolean isDelivered,
            String callId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.dateTime = dateTime;
        this.distanceFromLastCoordinate = distanceFromLastCoordinate;
        this.isDistanceToBeCalculated = isDistanceToBeCalculated;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.callId = callId;
    }

    /**
     * Leaves every field null, including id, so inserting an entity built this way makes SQLite
     * pick a fresh row id.
     */
    public geoTrackingTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Date getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public Long getDistanceFromLastCoordinate() {
        return this.distanceFromLastCoordinate;
    }

    public void setDistanceFromLastCoordinate(Long distanceFromLastCoordinate) {
        this.distanceFromLastCoordinate = distanceFromLastCoordinate;
    }

    public Boolean getIsDistanceToBeCalculated() {
        return this.isDistanceToBeCalculated;
    }

    public void setIsDistanceToBeCalculated(Boolean isDistanceToBeCalculated) {
        this.isDistanceToBeCalculated = isDistanceToBeCalculated;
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

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }


}
