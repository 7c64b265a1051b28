package com.quariren.crm.interfaces;

/**
 * Receives the happy code entered at closure, or that it was skipped.
 */
public interface HappyCodeListner {
    void happyCodeListner(String code, boolean isSkip);
}
