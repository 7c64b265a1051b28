/*
 * Holds one menu entry as five plain strings. Nothing here checks any value, so each field stays
 * null until its setter runs. The label, screen id and screen data have getters, while the id and
 * parent id have setters only.
 */
package com.quariren.crm.dto;

/**
 * One side menu entry: its id, parent id, label and the screen it opens.
 */
public class MenuValues {
    private String menuId;
    private String parentId;
    private String menuName;
    /**
     * The screen id and screen data are set and read separately, and neither is checked against
     * the other.
     */
    private String screenId;
    private String screenData;

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenData() {
        return screenData;
    }

    public void setScreenData(String screenData) {
        this.screenData = screenData;
    }
}
