package com.quariren.crm.interfaces;

/**
 * Told that the service type has changed.
 */
public interface ChangeServiceTypeListner {
    void changeServiceType();
}
