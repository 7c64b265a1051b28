package com.quariren.crm.interfaces;

/**
 * Told to reset the symptom, defect and repair entries.
 */
public interface ResetSDRListener {
    void resetSDRListener(String code);
}
