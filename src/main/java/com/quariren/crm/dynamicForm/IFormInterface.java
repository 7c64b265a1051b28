package com.quariren.crm.dynamicForm;

import android.app.Activity;

/**
 * Opens the checklist form for a call from the given activity.
 */
public interface IFormInterface {
    void initializeFormLib(Activity activity, String uniqueNo);
}
