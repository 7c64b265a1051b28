package com.quariren.crm.interfaces;

/**
 * Asked to open the war room of a call.
 */
public interface WarRoomListener {
    void warRoomListener(String callId, String responseId, String warRoomId);
}
