/*
 * Mutable record of a scheduled job's seven values, stored by ScheduledJobTableDao with tag as the
 * text primary key, so two records with the same tag refer to one row. Values go in through the
 * constructor or setters and come back unchanged.
 */
package fenraDor;

import java.util.Date;

public class ScheduledJobTable {
    /**
     * Must be set before insert: the table declares TAG as PRIMARY KEY NOT NULL, and nothing
     * generates it.
     */
    private String tag;
    private String payLoad;
    private String url;
    private String tableName;
    private Integer priority;
    private String responseClass;
    /**
     * Persisted as the millisecond long from getTime and read back as a new Date, so a loaded
     * record holds a different instance from the one saved.
     */
    private Date scheduledDateTime;

    public ScheduledJobTable(String tag, String payLoad, String url, String tableName,
            Integer priority, String responseClass, Date scheduledDateTime) {
        this.tag = tag;
        this.payLoad = payLoad;
        this.url = url;
        this.tableName = tableName;
        this.priority = priority;
        this.responseClass = responseClass;
        this.scheduledDateTime = scheduledDateTime;
    }

    public ScheduledJobTable() {
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPayLoad() {
        return this.payLoad;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getResponseClass() {
        return this.responseClass;
    }

    public void setResponseClass(String responseClass) {
        this.responseClass = responseClass;
    }

    public Date getScheduledDateTime() {
        return this.scheduledDateTime;
    }

    public void setScheduledDateTime(Date scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }


}
