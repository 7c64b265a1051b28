/*
 * Holds one product group entry: an optional id, a code and value pair, and three flags. All of
 * them are exposed through plain getters and setters with no validation.
 */
package fenraDor;

public class ProductGroupMasterTable {
    /**
     * Boxed Long, so it stays null until a value is assigned.
     */
    private Long id;
    private String productGroupCode;
    private String productGroupValue;
    /**
     * The three flags are Strings rather than Booleans, so their accepted values are whatever
     * callers store. Nothing here maps them to true or false.
     */
    private String callRegisterFlag;
    private String assetEnable;
    private String deleteFlag;

    /**
     * Five of the six arguments are Strings taken positionally, so swapping two of them compiles
     * and silently mixes up the code, value or flags.
     */
    public ProductGroupMasterTable(Long id, String productGroupCode,
            String productGroupValue, String callRegisterFlag, String assetEnable,
            String deleteFlag) {
        this.id = id;
        this.productGroupCode = productGroupCode;
        this.productGroupValue = productGroupValue;
        this.callRegisterFlag = callRegisterFlag;
        this.assetEnable = assetEnable;
        this.deleteFlag = deleteFlag;
    }

    public ProductGroupMasterTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductGroupCode() {
        return this.productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public String getProductGroupValue() {
        return this.productGroupValue;
    }

    public void setProductGroupValue(String productGroupValue) {
        this.productGroupValue = productGroupValue;
    }

    public String getCallRegisterFlag() {
        return this.callRegisterFlag;
    }

    public void setCallRegisterFlag(String callRegisterFlag) {
        this.callRegisterFlag = callRegisterFlag;
    }

    public String getAssetEnable() {
        return this.assetEnable;
    }

    public void setAssetEnable(String assetEnable) {
        this.assetEnable = assetEnable;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }


}
