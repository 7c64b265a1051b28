package com.quariren.crm.interfaces;

/**
 * Receives the entry picked in a popup list together with the tag the list was opened with.
 */
public interface ListSelectListenerWithTag {
    void onItemSelectWithTag(int position, String listName, String name, String value, String tag);
}
