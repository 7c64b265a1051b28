package com.quariren.crm.interfaces;

/**
 * Marker type for an image index callback; it declares no methods.
 */
public interface ImageIndexListner {
}
