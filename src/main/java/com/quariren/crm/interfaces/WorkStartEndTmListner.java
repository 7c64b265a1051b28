package com.quariren.crm.interfaces;

import android.content.Context;
import android.view.View;

import fenraDor.callDetailTable;

/**
 * Asked to record the work start or end time of a call and update its view.
 */
public interface WorkStartEndTmListner {
    void setBackgroundStartEndTm(callDetailTable callDetail, boolean isWorkStart, Context context, View view, String time);
}
