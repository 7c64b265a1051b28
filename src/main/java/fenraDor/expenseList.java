/*
 * Holds one row of the EXPENSE_LIST table as a plain data object with no session or active-record
 * methods, so it is saved and loaded only through expenseListDao. Its expenseDate is the value
 * dayExpanseTable.getExpenseList matches against a day row's date.
 */
package fenraDor;

public class expenseList {
    private Long id;
    private Long expenseDate;
    private String expListType;
    private String expenseType;
    private String amount;
    private String description;

    /**
     * Parameter order follows the column order expenseListDao.readEntity reads, from id to
     * description.
     */
    public expenseList(Long id, Long expenseDate, String expListType, String expenseType,
            String amount, String description) {
        this.id = id;
        this.expenseDate = expenseDate;
        this.expListType = expListType;
        this.expenseType = expenseType;
        this.amount = amount;
        this.description = description;
    }

    /**
     * Leaves every field null; a null id lets the insert assign one.
     */
    public expenseList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getExpenseDate() {
        return this.expenseDate;
    }

    public void setExpenseDate(Long expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpListType() {
        return this.expListType;
    }

    public void setExpListType(String expListType) {
        this.expListType = expListType;
    }

    public String getExpenseType() {
        return this.expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
