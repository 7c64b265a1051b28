/*
 * Holds one inventory row as a Long id and eleven String fields, with a getter and setter for
 * each. Quantity, the three prices and the two "is" fields are kept as text, so nothing here
 * parses or checks them. A value such as "abc" in partQty reaches this class unchanged, and any
 * caller needing numbers or booleans must convert it itself.
 */
package fenraDor;

public class inventryTable {
    private Long id;
    private String partCode;
    /**
     * Text, not a number: as strings "10" sorts before "9". Ordering or adding quantities needs
     * parsing first, which can fail on non-numeric text.
     */
    private String partQty;
    private String inventoryType;
    private String companyCd;
    private String technicianCd;
    private String description;
    /**
     * Like partQty, the three price fields are Strings; no arithmetic, rounding or format check
     * happens in this class.
     */
    private String partSalePrice;
    private String partWhPrice;
    private String partPrice;
    /**
     * Kept as a String rather than a Boolean, so whatever text is supplied is stored as is and
     * must be interpreted by the caller.
     */
    private String isSerialized;
    private String isPartCostApplicable;

    /**
     * Assigns each argument to the field of the same name in parameter order. Eleven parameters
     * share the type String, so swapping two of them still compiles but stores values in the wrong
     * fields.
     */
    public inventryTable(Long id, String partCode, String partQty, String inventoryType,
            String companyCd, String technicianCd, String description,
            String partSalePrice, String partWhPrice, String partPrice,
            String isSerialized, String isPartCostApplicable) {
        this.id = id;
        this.partCode = partCode;
        this.partQty = partQty;
        this.inventoryType = inventoryType;
        this.companyCd = companyCd;
        this.technicianCd = technicianCd;
        this.description = description;
        this.partSalePrice = partSalePrice;
        this.partWhPrice = partWhPrice;
        this.partPrice = partPrice;
        this.isSerialized = isSerialized;
        this.isPartCostApplicable = isPartCostApplicable;
    }

    /**
     * Leaves every field, id included, null until the setters fill it.
     */
    public inventryTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPartCode() {
        return this.partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPartQty() {
        return this.partQty;
    }

    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getInventoryType() {
        return this.inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getCompanyCd() {
        return this.companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getTechnicianCd() {
        return this.technicianCd;
    }

    public void setTechnicianCd(String technicianCd) {
        this.technicianCd = technicianCd;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartSalePrice() {
        return this.partSalePrice;
    }

    public void setPartSalePrice(String partSalePrice) {
        this.partSalePrice = partSalePrice;
    }

    public String getPartWhPrice() {
        return this.partWhPrice;
    }

    public void setPartWhPrice(String partWhPrice) {
        this.partWhPrice = partWhPrice;
    }

    public String getPartPrice() {
        return this.partPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public String getIsSerialized() {
        return this.isSerialized;
    }

    public void setIsSerialized(String isSerialized) {
        this.isSerialized = isSerialized;
    }

    public String getIsPartCostApplicable() {
        return this.isPartCostApplicable;
    }

    public void setIsPartCostApplicable(String isPartCostApplicable) {
        this.isPartCostApplicable = isPartCostApplicable;
    }


}
