/*
 * Row object for QUESTION_VALUES_TABLE. QuestionValuesTableDao rebuilds it from a cursor with the
 * full constructor, in column order, and refreshes an existing instance through the setters.
 */
package fenraDor;

public class QuestionValuesTable {
    /**
     * Boxed so it can be null before insert. A null rowId lets the database assign the _id, and
     * updateKeyAfterInsert then stores that generated value here.
     */
    private Long rowId;
    private String id;
    private Integer question_id;
    private Integer section_id;
    private String brand;
    private String value;

    public QuestionValuesTable(Long rowId, String id, Integer question_id,
            Integer section_id, String brand, String value) {
        this.rowId = rowId;
        this.id = id;
        this.question_id = question_id;
        this.section_id = section_id;
        this.brand = brand;
        this.value = value;
    }

    public QuestionValuesTable() {
    }

    public Long getRowId() {
        return this.rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
