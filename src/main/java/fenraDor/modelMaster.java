/*
 * Holds one row of MODEL_MASTER as modelMasterDao maps it: a nullable row id and fourteen text
 * fields. Every field other than id is a String, including the date, price and flag values. The
 * DAO therefore stores and returns them as TEXT with no conversion or validation.
 */
package fenraDor;

public class modelMaster {
    /**
     * Null until an insert assigns it; a null id makes the DAO let SQLite choose the key.
     */
    private Long id;
    private String masterType;
    private String brand;
    private String model;
    private String product;
    private String descEng;
    private String criticalFlag;
    /**
     * Unlike the Date field in masterLastModifiedTable, this is kept as text, so SQL sorting on
     * this column orders by characters, not by time.
     */
    private String lastModifyDate;
    private String lastModifyUser;
    /**
     * Kept as a String. Any arithmetic requires the caller to parse it, and the DAO accepts text
     * that is not a number.
     */
    private String modelPrice;
    private String type;
    private String svcModel;
    private String serialize;
    private String grade;
    /**
     * Held as text like the other flag fields; the DAO attaches no meaning to any particular
     * value.
     */
    private String deleteFlag;

    /**
     * Parameter order is the column order. readEntity passes the 15 cursor values by position, so
     * reordering here would silently swap fields of the same String type.
     */
    public modelMaster(Long id, String masterType, String brand, String model,
            String product, String descEng, String criticalFlag, String lastModifyDate,
            String lastModifyUser, String modelPrice, String type, String svcModel,
            String serialize, String grade, String deleteFlag) {
        this.id = id;
        this.masterType = masterType;
        this.brand = brand;
        this.model = model;
        this.product = product;
        this.descEng = descEng;
        this.criticalFlag = criticalFlag;
        this.lastModifyDate = lastModifyDate;
        this.lastModifyUser = lastModifyUser;
        this.modelPrice = modelPrice;
        this.type = type;
        this.svcModel = svcModel;
        this.serialize = serialize;
        this.grade = grade;
        this.deleteFlag = deleteFlag;
    }

    /**
     * Leaves every field null; such an entity inserts as a row whose columns are all NULL apart
     * from a fresh id.
     */
    public modelMaster() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return this.masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getDescEng() {
        return this.descEng;
    }

    public void setDescEng(String descEng) {
        this.descEng = descEng;
    }

    public String getCriticalFlag() {
        return this.criticalFlag;
    }

    public void setCriticalFlag(String criticalFlag) {
        this.criticalFlag = criticalFlag;
    }

    public String getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getLastModifyUser() {
        return this.lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public String getModelPrice() {
        return this.modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSvcModel() {
        return this.svcModel;
    }

    public void setSvcModel(String svcModel) {
        this.svcModel = svcModel;
    }

    public String getSerialize() {
        return this.serialize;
    }

    public void setSerialize(String serialize) {
        this.serialize = serialize;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }


}
