/*
 * Builds a request to share documents by email: a list of submitDocumentShare entries, each
 * pairing one email id with a list of documentDetails that each carry a document id. The classes
 * only store values and do no checks.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class SubmitDocumentShareRequest extends BaseSubmitDataRequestModel {

    /**
     * Package-private and named like its element type, so code in this package can reach the list
     * directly without the accessors.
     */
    ArrayList<submitDocumentShare> submitDocumentShare;

    public ArrayList<submitDocumentShare> getSubmitDocumentShares() {
        return submitDocumentShare;
    }

    public void setSubmitDocumentShares(ArrayList<submitDocumentShare> submitDocumentShares) {
        this.submitDocumentShare = submitDocumentShares;
    }

    /**
     * Static nested with a lowercase name; each entry pairs one emailId with all of its listed
     * documents.
     */
    public static class submitDocumentShare {
        private String emailId;
        private ArrayList<documentDetails> documentDetails;

        public ArrayList<documentDetails> getDocumentDetails() {
            return documentDetails;
        }

        public void setDocumentDetails(ArrayList<documentDetails> documentDetails) {
            this.documentDetails = documentDetails;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }
    }

    public static class documentDetails {
        private String documentId;

        public String getDocumentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }
    }
}
