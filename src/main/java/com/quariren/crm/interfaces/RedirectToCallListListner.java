package com.quariren.crm.interfaces;

/**
 * Asked to go back to the call list.
 */
public interface RedirectToCallListListner {
    void redirectToCallListPage(boolean isRedirectToCallList);
}
