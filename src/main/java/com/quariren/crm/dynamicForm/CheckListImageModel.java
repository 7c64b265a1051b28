package com.quariren.crm.dynamicForm;

/**
 * A checklist photo or signature answer: the question it belongs to and its file.
 */
public class CheckListImageModel {
    private String sectionId;
    private String questionId;
    private String answer;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
