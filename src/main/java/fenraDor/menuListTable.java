/*
 * Holds one row of MENU_LIST_TABLE as menuListTableDao maps it: a nullable row id plus six text
 * fields. Each field may be null, and a null field is stored as SQL NULL.
 */
package fenraDor;

public class menuListTable {
    /**
     * Leave this null for a new row so that the insert lets SQLite pick the key; the DAO fills it
     * in afterwards.
     */
    private Long id;
    private String menuId;
    private String menuName;
    /**
     * Stored as free text. The DAO does not check it against any other row's menuId.
     */
    private String parentId;
    private String screenId;
    private String screenData;
    private String menuLocation;

    /**
     * Argument order matches the DAO's column order, which readEntity relies on when it passes
     * values by position.
     */
    public menuListTable(Long id, String menuId, String menuName, String parentId,
            String screenId, String screenData, String menuLocation) {
        this.id = id;
        this.menuId = menuId;
        this.menuName = menuName;
        this.parentId = parentId;
        this.screenId = screenId;
        this.screenData = screenData;
        this.menuLocation = menuLocation;
    }

    public menuListTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return this.menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getScreenId() {
        return this.screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenData() {
        return this.screenData;
    }

    public void setScreenData(String screenData) {
        this.screenData = screenData;
    }

    public String getMenuLocation() {
        return this.menuLocation;
    }

    public void setMenuLocation(String menuLocation) {
        this.menuLocation = menuLocation;
    }


}
