/*
 * Carries a flat list of menu entries, each with its own id, name, parent id, screen id, screen
 * data and location, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getMenuList.
 */
public class MenuListResponse extends BaseModel {
    private ArrayList<MenuList> menuList;

    public ArrayList<MenuList> getMenuList() {
        return menuList;
    }

    public static class MenuList {
        private String menuId;
        private String menuName;
        /**
         * Only a parent id is given, with no child list, so any menu hierarchy must be rebuilt by
         * the caller from this flat list.
         */
        private String parentId;
        private String screenId;
        /**
         * Screen data is an opaque string that this class passes through untouched.
         */
        private String screenData;
        private String menuLocation;

        public String getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getParentId() {
            return parentId;
        }

        public String getScreenId() {
            return screenId;
        }

        public String getScreenData() {
            return screenData;
        }

        public String getMenuLocation() {
            return menuLocation;
        }
    }
}
