package com.quariren.crm.dto;

/**
 * One row of the offline request list: the request kind, its icon and how many are queued.
 */
public class RequestQueueModel {
    private String requestName;
    private String imageName;
    private long count;

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
