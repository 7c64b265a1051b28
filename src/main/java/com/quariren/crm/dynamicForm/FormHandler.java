/*
 * Opens the dynamic form screen for a given unique number and closes the activity that called it.
 * getInstance hands out one shared IFormInterface, which is created on the first call.
 */
package com.quariren.crm.dynamicForm;

import android.app.Activity;
import android.content.Intent;

import com.quariren.crm.application.AppConts;

public class FormHandler implements IFormInterface, AppConts {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static IFormInterface iFormInterface;

    @Override
    public void initializeFormLib(Activity activity, String uniqueNo) {
        Intent i = new Intent(activity, DynamicFormActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The unique number is passed under the extra key "1", so DynamicFormActivity has to read
        // it with that same key.
        i.putExtra("1", uniqueNo);
        activity.startActivity(i);
        // Finishing after startActivity removes the calling screen from the back stack, so
        // pressing back does not return to it.
        activity.finish();
    }

    public static IFormInterface getInstance() {
        if (iFormInterface == null) {
            iFormInterface = new FormHandler();
        }
        return iFormInterface;
    }

}
