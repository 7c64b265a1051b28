package com.quariren.crm.interfaces;

/**
 * Asked to open the call list.
 */
public interface OnCallListListner {
    void onCallListListner();
}
