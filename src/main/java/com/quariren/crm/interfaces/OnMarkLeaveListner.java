package com.quariren.crm.interfaces;

/**
 * Asked to open the mark leave screen.
 */
public interface OnMarkLeaveListner {
    void onMarkLeaveListner();
}
