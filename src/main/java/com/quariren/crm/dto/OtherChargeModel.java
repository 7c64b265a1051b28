package com.quariren.crm.dto;

/**
 * An other-charge entry of a call; no member of it is used.
 */
public class OtherChargeModel {
}
