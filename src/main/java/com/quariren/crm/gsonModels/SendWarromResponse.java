package com.quariren.crm.gsonModels;

/**
 * Reply of a queued sendWarroomQuery submit.
 */
public class SendWarromResponse extends BaseModel {
    private String warRoomId;

    public String getWarRoomId() {
        return warRoomId;
    }
}
