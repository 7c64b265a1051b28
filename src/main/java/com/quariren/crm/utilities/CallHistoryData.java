/*
 * Carries the stored rows of a single call, one list per table. The lists are filled through the
 * setters and read back by the call history helpers in GlobalMethods. Those helpers flatten the
 * call detail, product and customer lists of many entries, and pick an entry by the call id of its
 * first call detail row. Every list starts null and is held by reference, so a change to a list
 * passed in or returned shows on both sides.
 */
package com.quariren.crm.utilities;

import fenraDor.AssetInformationTable;
import fenraDor.CallExtraParameterTable;
import fenraDor.CheckListAnswer;
import fenraDor.ContactListTable;
import fenraDor.FaultPartTable;
import fenraDor.appointmentListTable;
import fenraDor.callDetailTable;
import fenraDor.callListTable;
import fenraDor.customerDetailTable;
import fenraDor.freshDefectiveTable;
import fenraDor.pendingPartTable;
import fenraDor.productDetailTable;

import java.util.List;

/**
 * The stored rows of one call of the call history, table by table.
 */
public class CallHistoryData {
    private List<callListTable> callListTables;
    /**
     * getCallHistoryDataOf in GlobalMethods matches an entry by the call id of the first row here,
     * ignoring case; an entry whose list is null or empty never matches.
     */
    private List<callDetailTable> callDetailTables;
    private List<customerDetailTable> customerDetailTables;
    private List<productDetailTable> productDetailTables;
    private List<ContactListTable> contactListTables;
    private List<appointmentListTable> appointmentListTables;
    private List<FaultPartTable> faultPartTables;
    private List<pendingPartTable> pendingPartTables;
    private List<freshDefectiveTable> freshDefectiveTables;
    private List<CheckListAnswer> checkListAnswersTable;
    private List<AssetInformationTable> assetInformationTables;
    private List<CallExtraParameterTable> extraParameters;

    public List<callListTable> getCallListTable() {
        return callListTables;
    }

    /**
     * Stores the caller's list reference; no copy is made, so later changes to that list show
     * here.
     */
    public void setCallListTable(List<callListTable> callListTables) {
        this.callListTables = callListTables;
    }

    public List<callDetailTable> getCallDetailTables() {
        return callDetailTables;
    }

    /**
     * Null is allowed: getCallHistoryListFrom and getCallHistoryDataOf skip an entry whose list is
     * null.
     */
    public void setCallDetailTables(List<callDetailTable> callDetailTables) {
        this.callDetailTables = callDetailTables;
    }

    /**
     * getCustomerDetailFrom appends this list whole, in order, for each entry, skipping a null
     * one.
     */
    public List<customerDetailTable> getCustomerDetailTables() {
        return customerDetailTables;
    }

    public void setCustomerDetailTables(List<customerDetailTable> customerDetailTables) {
        this.customerDetailTables = customerDetailTables;
    }

    /**
     * getProductDetailFrom appends this list whole, in order, for each entry, skipping a null one.
     */
    public List<productDetailTable> getProductDetailTables() {
        return productDetailTables;
    }

    public void setProductDetailTables(List<productDetailTable> productDetailTables) {
        this.productDetailTables = productDetailTables;
    }

    public void setContactListTables(List<ContactListTable> contactListTables) {
        this.contactListTables = contactListTables;
    }

    public void setAppointmentListTables(List<appointmentListTable> appointmentListTables) {
        this.appointmentListTables = appointmentListTables;
    }

    public List<FaultPartTable> getFaultPartTables() {
        return faultPartTables;
    }

    public void setFaultPartTables(List<FaultPartTable> faultPartTables) {
        this.faultPartTables = faultPartTables;
    }

    public List<pendingPartTable> getPendingPartTables() {
        return pendingPartTables;
    }

    public void setPendingPartTables(List<pendingPartTable> pendingPartTables) {
        this.pendingPartTables = pendingPartTables;
    }

    public List<freshDefectiveTable> getFreshDefectiveTables() {
        return freshDefectiveTables;
    }

    /**
     * Like the other setters, keeps the reference as given and accepts null.
     */
    public void setFreshDefectiveTables(List<freshDefectiveTable> freshDefectiveTables) {
        this.freshDefectiveTables = freshDefectiveTables;
    }

    public void setCheckListAnswersTable(List<CheckListAnswer> checkListAnswersTable) {
        this.checkListAnswersTable = checkListAnswersTable;
    }

    public void setAssetInformationTables(List<AssetInformationTable> assetInformationTables) {
        this.assetInformationTables = assetInformationTables;
    }

    public void setExtraParameters(List<CallExtraParameterTable> extraParameters) {
        this.extraParameters = extraParameters;
    }
}
