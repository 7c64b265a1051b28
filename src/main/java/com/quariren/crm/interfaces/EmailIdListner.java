package com.quariren.crm.interfaces;

/**
 * Receives the e-mail address entered to share a document, or a notice that it was not valid.
 */
public interface EmailIdListner {
    void emailIdListner(String emailId, String docId);

    void emailIdListnerError();
}
