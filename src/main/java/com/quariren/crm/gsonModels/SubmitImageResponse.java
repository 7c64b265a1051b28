/*
 * Write-only request body carrying a list of image entries; each entry holds the encoded file and
 * its metadata as Strings with setters only.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the submitImage submit.
 */
public class SubmitImageResponse extends BaseSubmitDataRequestModel {
    private ArrayList<SubmitImageKeys> submitImage;

    public void setSubmitImage(ArrayList<SubmitImageKeys> submitImage) {
        this.submitImage = submitImage;
    }

    public static class SubmitImageKeys {
        private String fileSize;
        private String fileType;
        /**
         * Holds the whole encoded file as one String, so the full payload stays in memory while
         * this object is referenced; nothing checks it against fileSize or fileType.
         */
        private String base64ImageData;
        private String eventType;
        private String responseId;
        private String documentTypeId;

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setBase64ImageData(String base64ImageData) {
            this.base64ImageData = base64ImageData;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public void setDocumentTypeId(String documentTypeId) {
            this.documentTypeId = documentTypeId;
        }
    }
}
