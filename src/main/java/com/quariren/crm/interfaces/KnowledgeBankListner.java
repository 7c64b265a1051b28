package com.quariren.crm.interfaces;

/**
 * Asked to open the knowledge bank for a call.
 */
public interface KnowledgeBankListner {
    void knowledgeBankListner(String callId);
}
