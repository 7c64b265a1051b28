package com.quariren.crm.interfaces;

/**
 * Asked to open the attendance list.
 */
public interface OpenAttandenceListListner {
    void openAttandenceListner();
}
