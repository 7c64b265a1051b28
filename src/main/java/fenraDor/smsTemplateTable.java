/*
 * Holds one SMS_TEMPLATE_TABLE row: a nullable Long id that smsTemplateTableDao sets after insert
 * and two text fields, with the constructor's parameter order matching the DAO's cursor columns 0
 * to 2.
 */
package fenraDor;

public class smsTemplateTable {
    private Long id;
    private String smsId;
    private String smsText;

    public smsTemplateTable(Long id, String smsId, String smsText) {
        this.id = id;
        this.smsId = smsId;
        this.smsText = smsText;
    }

    public smsTemplateTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmsId() {
        return this.smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getSmsText() {
        return this.smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }


}
