package com.quariren.crm.interfaces;

import java.util.List;

import fenraDor.callDetailTable;
import fenraDor.customerDetailTable;
import fenraDor.productDetailTable;

/**
 * Asked to show the calls on a map, with the tapped call id and the current lists.
 */
public interface CallListMapsListener {
    void callListMapListner(String callId, List<customerDetailTable> customerDetails, List<productDetailTable> productDetails, List<callDetailTable> callDetails);
}
