package com.quariren.crm.dto;

import java.util.ArrayList;

/**
 * One side menu group: its own entry (groupList) and, when it has any, the entries under it
 * (childList, else null).
 */
public class MenuListModel {
    private ArrayList<MenuValues> groupList;
    private ArrayList<MenuValues> childList;

    public ArrayList<MenuValues> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<MenuValues> groupList) {
        this.groupList = groupList;
    }

    public ArrayList<MenuValues> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<MenuValues> childList) {
        this.childList = childList;
    }
}
