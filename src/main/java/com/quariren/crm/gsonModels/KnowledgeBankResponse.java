/*
 * Carries a list of document entries, each describing one file by id, sequence number, type, size,
 * title, file id and address, along with the brand, product group, product type and model it
 * belongs to. Every field is a read-only String, so sizes and sequence numbers arrive as text that
 * callers must parse themselves.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getKnowledgeBank.
 */
public class KnowledgeBankResponse extends BaseModel {
    /**
     * Nothing here initialises this list, so it stays null when the reply lacks it.
     */
    private ArrayList<DocumentList> documentList;

    public ArrayList<DocumentList> getDocumentList() {
        return documentList;
    }

    public static class DocumentList {
        /**
         * Size is text, not a number; callers must parse it, and null or non-numeric text fails at
         * that point.
         */
        private String docFileSize;
        private String docFileType;
        private String docId;
        /**
         * Sequence number is text too, so sorting on it directly puts "10" before "9"; parse it
         * first to get numeric order.
         */
        private String docSeqNumber;
        private String docType;
        private String docURL;
        private String fileID;
        private String docTitle;
        private String brand;
        /**
         * Brand, product group and product type each come as a name and code pair, and the last
         * two also carry a description.
         */
        private String brandCode;
        private String productGroup;
        private String productGroupCode;
        private String productGroupDescription;
        private String productType;
        private String productTypeCode;
        private String productTypeDescription;
        private String model;

        public String getDocFileSize() {
            return docFileSize;
        }

        public String getDocFileType() {
            return docFileType;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocSeqNumber() {
            return docSeqNumber;
        }

        public String getDocType() {
            return docType;
        }

        public String getDocURL() {
            return docURL;
        }

        public String getFileID() {
            return fileID;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public String getProductGroup() {
            return productGroup;
        }

        public String getProductGroupCode() {
            return productGroupCode;
        }

        public String getProductGroupDescription() {
            return productGroupDescription;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductTypeCode() {
            return productTypeCode;
        }

        public String getProductTypeDescription() {
            return productTypeDescription;
        }

        public String getModel() {
            return model;
        }
    }
}
