/*
 * Write-only request body holding one list of collection form entries.
 */
package com.quariren.crm.gsonModels;

import com.quariren.crm.dto.CollectionListFormModel;

import java.util.ArrayList;

/**
 * Body of the submitCollection submit.
 */
public class SubmitCollectionRequestModel extends BaseSubmitDataRequestModel {
    private ArrayList<CollectionListFormModel> submitCollection;

    /**
     * Stores the caller's list itself, so later edits to it before serialization appear in the
     * body.
     */
    public void setSubmitCollection(ArrayList<CollectionListFormModel> submitCollection) {
        this.submitCollection = submitCollection;
    }
}
