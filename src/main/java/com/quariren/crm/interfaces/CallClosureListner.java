package com.quariren.crm.interfaces;

/**
 * Receives the call id entered for a call closure search.
 */
public interface CallClosureListner {
    void callClosureListenr(String callId);
}
