/*
 * Groups call list filter selections into seven string lists that Gson converts to and from the
 * stored JSON. With no setters, a selection changes only by adding to or clearing the list a
 * getter returns.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Call list filter selections, kept as JSON in the company preferences. Lists start empty.
 */
public class CallFilter {
    /**
     * Gson builds this class through its implicit no-arg constructor, so these initializers run
     * and a key missing from the stored JSON leaves its list empty rather than null.
     */
    private ArrayList<String> warrantyStatus = new ArrayList<>();
    private ArrayList<String> appointmentList = new ArrayList<>();
    private ArrayList<String> pendingLst = new ArrayList<>();
    private ArrayList<String> transferredLst = new ArrayList<>();
    private ArrayList<String> productCatLst = new ArrayList<>();
    private ArrayList<String> serviceTypeLst = new ArrayList<>();
    private ArrayList<String> vipList = new ArrayList<>();

    public ArrayList<String> getWarrantyStatus() {
        return warrantyStatus;
    }

    public ArrayList<String> getAppointmentList() {
        return appointmentList;
    }

    public ArrayList<String> getPendingLst() {
        return pendingLst;
    }

    public ArrayList<String> getTransferredLst() {
        return transferredLst;
    }

    public ArrayList<String> getProductCatLst() {
        return productCatLst;
    }

    public ArrayList<String> getServiceTypeLst() {
        return serviceTypeLst;
    }

    public ArrayList<String> getVipList() {
        return vipList;
    }
}
