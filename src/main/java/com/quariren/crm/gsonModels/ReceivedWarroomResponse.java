/*
 * Read-only reply model nesting two levels of lists, replies then their documents, with each value
 * set only through reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getWarroomReply.
 */
public class ReceivedWarroomResponse extends BaseModel {
    private ArrayList<ReplyList> replyList;

    public ArrayList<ReplyList> getReplyList() {
        return replyList;
    }

    public static class ReplyList {
        private String responseId;
        private String remark;
        private ArrayList<DocumentList> documentList;

        public String getResponseId() {
            return responseId;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * May be null or empty independently of the reply list, so callers must guard both levels
         * before reading file names.
         */
        public ArrayList<DocumentList> getDocumentList() {
            return documentList;
        }
    }

    public static class DocumentList {
        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
