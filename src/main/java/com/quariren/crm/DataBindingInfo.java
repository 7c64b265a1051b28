/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.quariren.crm;

public class DataBindingInfo {
}
