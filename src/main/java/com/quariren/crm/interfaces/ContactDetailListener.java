package com.quariren.crm.interfaces;

/**
 * Asked to open the contacts of a call's customer.
 */
public interface ContactDetailListener {
    void contactDetailListener(String callId, String customerName, boolean isOpenHistory);
}
