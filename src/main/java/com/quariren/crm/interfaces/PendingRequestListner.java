package com.quariren.crm.interfaces;

/**
 * Asked to open the pending (offline) requests.
 */
public interface PendingRequestListner {
    void openPendingRequestListner();
}
