package com.quariren.crm.interfaces;

/**
 * Told that the service charge must be worked out again.
 */
public interface ChangeServiceChargeListner {
    void changeServiceCharge();
}
