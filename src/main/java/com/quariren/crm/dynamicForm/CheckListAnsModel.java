/*
 * Holds one checklist answer together with the ids and labels of its section and question. The two
 * ids are boxed Integers and every other field is a string.
 */
package com.quariren.crm.dynamicForm;

/**
 * The answer being given to one checklist question, with the question's keys, labels and length
 * limits.
 */
public class CheckListAnsModel {
    /**
     * Integer rather than int, so an unset id reads as null, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer section_id;
    private Integer question_id;
    /**
     * The call id has a setter but no getter in this class.
     */
    private String call_id;
    private String sectionName;
    private String fieldName;
    private String answer;
    private String remarks;
    /**
     * The length limits are kept as text, so a caller must parse them before comparing lengths.
     * Text that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    private String minLength;
    private String maxLength;

    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * minLength can be set but has no getter here, unlike maxLength.
     */
    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }
}
