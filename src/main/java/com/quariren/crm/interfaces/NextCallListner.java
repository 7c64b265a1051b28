package com.quariren.crm.interfaces;

/**
 * Asked to mark a call as the next call.
 */
public interface NextCallListner {
    void nextCallListner(String callId);
}
