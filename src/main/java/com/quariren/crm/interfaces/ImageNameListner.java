package com.quariren.crm.interfaces;

/**
 * Receives the document name and document type id chosen for a new attachment.
 */
public interface ImageNameListner {
    void imageNameListner(String name, String id);
}
