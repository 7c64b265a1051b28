/*
 * Holds one stored checklist answer row: the key, a text call_id, integer question and section
 * ids, and the answer text, with remarks, the field label and the section name kept alongside.
 * CheckListAnswerDao fills instances through the full constructor or the setters, so the
 * constructor's parameter order must match the CHECK_LIST_ANSWER column order.
 */
package fenraDor;

public class CheckListAnswer {
    private Long id;
    /**
     * Text, unlike question_id and section_id, which are integers; a query on CALL_ID must compare
     * against a string.
     */
    private String call_id;
    /**
     * Boxed Integer so that a missing value can be null and round-trips to SQL NULL instead of
     * becoming 0.
     */
    private Integer question_id;
    private Integer section_id;
    private String answer;
    private String remarks;
    private String field_label;
    private String section_name;

    public CheckListAnswer(Long id, String call_id, Integer question_id,
            Integer section_id, String answer, String remarks, String field_label,
            String section_name) {
        this.id = id;
        this.call_id = call_id;
        this.question_id = question_id;
        this.section_id = section_id;
        this.answer = answer;
        this.remarks = remarks;
        this.field_label = field_label;
        this.section_name = section_name;
    }

    public CheckListAnswer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCall_id() {
        return this.call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public Integer getQuestion_id() {
        return this.question_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public Integer getSection_id() {
        return this.section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getField_label() {
        return this.field_label;
    }

    public void setField_label(String field_label) {
        this.field_label = field_label;
    }

    public String getSection_name() {
        return this.section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }


}
