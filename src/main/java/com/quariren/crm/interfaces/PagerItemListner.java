package com.quariren.crm.interfaces;

/**
 * Asked to move the pager to a page.
 */
public interface PagerItemListner {
    void pagerCurrentItem(int item);
}
