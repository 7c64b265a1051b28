/*
 * Holds parent and child product group, product and model values, plus maxCount, parentId,
 * description, deleteFlag and sno, as a plain mutable object of one Long id and eleven Strings. It
 * is filled through the twelve-argument constructor or through setters after the no-argument
 * constructor, and AssetMappingMasterTableDao reads rows into it both ways. No member converts or
 * checks a value.
 */
package fenraDor;

public class AssetMappingMasterTable {
    private Long id;
    private String parentProductGroup;
    private String parentProduct;
    private String parentModel;
    private String childProductGroup;
    private String childProduct;
    private String childModel;
    /**
     * maxCount, parentId and deleteFlag are Strings, so any ordering on them is textual: for
     * example, "10" sorts before "9".
     */
    private String maxCount;
    private String parentId;
    private String description;
    private String deleteFlag;
    private String sno;

    /**
     * Parameter order matches the column order that AssetMappingMasterTableDao.readEntity passes
     * positionally. Reordering the parameters here without changing that call would put cursor
     * values into the wrong fields.
     */
    public AssetMappingMasterTable(Long id, String parentProductGroup,
            String parentProduct, String parentModel, String childProductGroup,
            String childProduct, String childModel, String maxCount, String parentId,
            String description, String deleteFlag, String sno) {
        this.id = id;
        this.parentProductGroup = parentProductGroup;
        this.parentProduct = parentProduct;
        this.parentModel = parentModel;
        this.childProductGroup = childProductGroup;
        this.childProduct = childProduct;
        this.childModel = childModel;
        this.maxCount = maxCount;
        this.parentId = parentId;
        this.description = description;
        this.deleteFlag = deleteFlag;
        this.sno = sno;
    }

    /**
     * For callers that fill the object field by field; all fields start null.
     */
    public AssetMappingMasterTable() {
    }

    /**
     * The id stays null until a caller sets it or the DAO writes back the row id after an insert.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentProductGroup() {
        return this.parentProductGroup;
    }

    public void setParentProductGroup(String parentProductGroup) {
        this.parentProductGroup = parentProductGroup;
    }

    public String getParentProduct() {
        return this.parentProduct;
    }

    public void setParentProduct(String parentProduct) {
        this.parentProduct = parentProduct;
    }

    public String getParentModel() {
        return this.parentModel;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public String getChildProductGroup() {
        return this.childProductGroup;
    }

    public void setChildProductGroup(String childProductGroup) {
        this.childProductGroup = childProductGroup;
    }

    public String getChildProduct() {
        return this.childProduct;
    }

    public void setChildProduct(String childProduct) {
        this.childProduct = childProduct;
    }

    public String getChildModel() {
        return this.childModel;
    }

    public void setChildModel(String childModel) {
        this.childModel = childModel;
    }

    public String getMaxCount() {
        return this.maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getSno() {
        return this.sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }


}
