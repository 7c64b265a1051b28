package com.quariren.crm.interfaces;

/**
 * Receives the date picked in a date picker, with the tag the picker was opened with.
 */
public interface DateSelectListener {
    void onDateSlect(String date, String tag);
}
