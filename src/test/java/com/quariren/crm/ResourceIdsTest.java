/*
 * Checks that six filter string ids keep fixed numbers, so code that compares them as numbers
 * matches the built resources. Each id must print as its expected number, and that number, parsed
 * back, must name the same resource entry.
 */
package com.quariren.crm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The build: aapt's R and resource apk reach Robolectric, and the string ids that CallListFragment
 * compares as numbers keep their values.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void filterStringsKeepTheIdsTheCallListCompares() {
        Context context = RuntimeEnvironment.getApplication();
        int[] ids = {R.string.appointment_missed, R.string.appointment_due, R.string.pending_without_part,
                R.string.pending_with_part, R.string.pending_all, R.string.transferred};
        // Paired with ids by index, in the same order.
        String[] numbers = {"2131755094", "2131755091", "2131755782", "2131755781", "2131755767", "2131756071"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(numbers[i], String.valueOf(ids[i]));
            assertEquals(context.getResources().getResourceEntryName(ids[i]),
                    context.getResources().getResourceEntryName(Integer.parseInt(numbers[i])));
        }
    }
}
