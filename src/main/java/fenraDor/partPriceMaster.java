/*
 * Holds one row of the PART_PRICE_MASTER table as a plain mutable object: a nullable Long id, with
 * String values for every other field, the prices included. partPriceMasterDao creates instances
 * with the full constructor when it reads rows and reads the getters when it binds statements. It
 * uses the setters to refill an object or to record the generated id after insert.
 */
package fenraDor;

public class partPriceMaster {
    /**
     * Null until inserted. A null id leaves the key unbound, so SQLite picks the next row id,
     * which the DAO then stores back here.
     */
    private Long id;
    private String masterType;
    private String partNo;
    /**
     * Prices are Strings stored in TEXT columns, so SQL comparisons or ORDER BY on them follow
     * text order, where "10" sorts before "9".
     */
    private String price;
    private String salePrice;
    private String lastModifyBy;
    private String lastModifyDate;
    private String priceType;
    private String whPrice;

    /**
     * Parameter order follows the columns 0 to 8 that readEntity passes, with priceType and
     * whPrice after the modify fields. Reordering it would shift loaded values into the wrong
     * fields.
     */
    public partPriceMaster(Long id, String masterType, String partNo, String price,
            String salePrice, String lastModifyBy, String lastModifyDate,
            String priceType, String whPrice) {
        this.id = id;
        this.masterType = masterType;
        this.partNo = partNo;
        this.price = price;
        this.salePrice = salePrice;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
        this.priceType = priceType;
        this.whPrice = whPrice;
    }

    public partPriceMaster() {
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

    public String getPartNo() {
        return this.partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getLastModifyBy() {
        return this.lastModifyBy;
    }

    public void setLastModifyBy(String lastModifyBy) {
        this.lastModifyBy = lastModifyBy;
    }

    public String getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getPriceType() {
        return this.priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getWhPrice() {
        return this.whPrice;
    }

    public void setWhPrice(String whPrice) {
        this.whPrice = whPrice;
    }


}
