/*
 * Holds one checklist form field definition as thirteen nullable fields: a key and brand, question
 * and section ids, a section name and label, an input type, length limits, a mandatory flag, an
 * image URL and a default value. CheckListFormTableDao creates instances through the full
 * constructor when reading rows and updates existing ones through the setters. Because of that,
 * the parameter order must follow the CHECK_LIST_FORM_TABLE column order.
 */
package fenraDor;

public class CheckListFormTable {
    private Long id;
    /**
     * Plain text column; the primary key is id, not this field.
     */
    private String key;
    private String brand;
    /**
     * Boxed so that an absent id reads back as null rather than 0.
     */
    private Integer question_id;
    private Integer section_id;
    private String section_name;
    private String field_label;
    private String input_type;
    /**
     * Length limits are kept as strings in TEXT columns, so any numeric check must parse them
     * first; in a text comparison "10" sorts before "9".
     */
    private String min_length;
    private String max_length;
    /**
     * Three states: true, false, or null when unset; the DAO stores them as 1, 0 or NULL.
     */
    private Boolean is_mandatory;
    /**
     * Mapped by the DAO to column IMAGE_URL, just as defaultValue maps to DEFAULT_VALUE.
     */
    private String imageUrl;
    private String defaultValue;

    public CheckListFormTable(Long id, String key, String brand, Integer question_id,
            Integer section_id, String section_name, String field_label,
            String input_type, String min_length, String max_length, Boolean is_mandatory,
            String imageUrl, String defaultValue) {
        this.id = id;
        this.key = key;
        this.brand = brand;
        this.question_id = question_id;
        this.section_id = section_id;
        this.section_name = section_name;
        this.field_label = field_label;
        this.input_type = input_type;
        this.min_length = min_length;
        this.max_length = max_length;
        this.is_mandatory = is_mandatory;
        this.imageUrl = imageUrl;
        this.defaultValue = defaultValue;
    }

    public CheckListFormTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getSection_name() {
        return this.section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getField_label() {
        return this.field_label;
    }

    public void setField_label(String field_label) {
        this.field_label = field_label;
    }

    public String getInput_type() {
        return this.input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    public String getMin_length() {
        return this.min_length;
    }

    public void setMin_length(String min_length) {
        this.min_length = min_length;
    }

    public String getMax_length() {
        return this.max_length;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public Boolean getIs_mandatory() {
        return this.is_mandatory;
    }

    public void setIs_mandatory(Boolean is_mandatory) {
        this.is_mandatory = is_mandatory;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }


}
