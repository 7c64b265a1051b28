package com.quariren.crm.interfaces;

/**
 * Receives the entry picked in a popup list.
 */
public interface ListSelectListener {
    void onItemSelect(int position, String listName, String name, String value);
}
