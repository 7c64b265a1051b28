/*
 * Holds one document record as a mutable bean: a local path, name, type and size text, identifiers
 * linking it to a response, packet, section and question, queue and delivery flags, and a
 * timestamp. DocumentTableDao maps each field to a DOCUMENT_TABLE column in declaration order. It
 * reads rows back through the full constructor or the setters, and after an insert it writes the
 * new row id in with setId.
 */
package fenraDor;

import java.util.Date;

public class DocumentTable {
    /**
     * Null until the row is inserted. DocumentTableDao leaves a null id unbound so the
     * AUTOINCREMENT column picks a value, then stores that value here.
     */
    private Long id;
    private String docLocalPath;
    private String docName;
    private String docTypeId;
    private String eventType;
    /**
     * Kept as text and stored in a TEXT column, so any arithmetic on it needs parsing first.
     */
    private String fileSize;
    private String fileType;
    private String responseId;
    private String biLateralPacketId;
    /**
     * Null, true and false are three distinct states. DocumentTableDao binds null as SQL NULL and
     * the flags as 1 or 0.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    /**
     * Persisted as epoch milliseconds with no time zone. The getter and setter hand over the same
     * mutable Date instance, so changing it after setDate also changes this record.
     */
    private Date date;
    private String sectionId;
    private String questionId;

    /**
     * Parameter order matches the order in which DocumentTableDao.readEntity supplies column
     * values. Reordering either side silently swaps fields wherever the types match.
     */
    public DocumentTable(Long id, String docLocalPath, String docName, String docTypeId,
            String eventType, String fileSize, String fileType, String responseId,
            String biLateralPacketId, Boolean isQueued, Boolean isDelivered, Date date,
            String sectionId, String questionId) {
        this.id = id;
        this.docLocalPath = docLocalPath;
        this.docName = docName;
        this.docTypeId = docTypeId;
        this.eventType = eventType;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.responseId = responseId;
        this.biLateralPacketId = biLateralPacketId;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.date = date;
        this.sectionId = sectionId;
        this.questionId = questionId;
    }

    public DocumentTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocLocalPath() {
        return this.docLocalPath;
    }

    public void setDocLocalPath(String docLocalPath) {
        this.docLocalPath = docLocalPath;
    }

    public String getDocName() {
        return this.docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocTypeId() {
        return this.docTypeId;
    }

    public void setDocTypeId(String docTypeId) {
        this.docTypeId = docTypeId;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getResponseId() {
        return this.responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getBiLateralPacketId() {
        return this.biLateralPacketId;
    }

    public void setBiLateralPacketId(String biLateralPacketId) {
        this.biLateralPacketId = biLateralPacketId;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }


}
