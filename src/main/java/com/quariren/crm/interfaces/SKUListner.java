package com.quariren.crm.interfaces;

/**
 * Told the model picked for the call's product.
 */
public interface SKUListner {
    void skuListner(String model);
}
