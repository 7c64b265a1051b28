package com.quariren.crm.interfaces;

/**
 * Asked to open the detail screen of a call.
 */
public interface CallDetailListner {
    void callDetailListner(String callId, String fromScreen);
}
