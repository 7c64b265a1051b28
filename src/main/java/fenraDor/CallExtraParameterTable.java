/*
 * Holds one parameter record tied to a call id: a Long id and four Strings for the call id,
 * description, type and value. It is filled through the constructor or the setters and read back
 * unchanged. The value stays a String whatever parameterType holds, because no member parses or
 * converts it.
 */
package fenraDor;

public class CallExtraParameterTable {
    private Long id;
    private String callId;
    private String parameterDescription;
    private String parameterType;
    private String parameterValue;

    /**
     * Arguments follow the column order that CallExtraParameterTableDao.readEntity passes
     * positionally. All values are stored as given, nulls included.
     */
    public CallExtraParameterTable(Long id, String callId, String parameterDescription,
            String parameterType, String parameterValue) {
        this.id = id;
        this.callId = callId;
        this.parameterDescription = parameterDescription;
        this.parameterType = parameterType;
        this.parameterValue = parameterValue;
    }

    public CallExtraParameterTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getParameterDescription() {
        return this.parameterDescription;
    }

    public void setParameterDescription(String parameterDescription) {
        this.parameterDescription = parameterDescription;
    }

    public String getParameterType() {
        return this.parameterType;
    }

    public void setParameterType(String parameterType) {
        this.parameterType = parameterType;
    }

    public String getParameterValue() {
        return this.parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }


}
