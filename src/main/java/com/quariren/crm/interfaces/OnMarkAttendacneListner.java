package com.quariren.crm.interfaces;

/**
 * Asked to open the mark attendance screen.
 */
public interface OnMarkAttendacneListner {
    void onMarkAttendanceListner();
}
