/*
 * Supplies two fixed pages to a pager. Page 0 is a ContactNameFragment given the call id and
 * customer name, and page 1 is a CommunicationHistoryFragment given only the call id, each through
 * an argument Bundle. Both fragments are created once in the constructor, and getItem returns
 * those same instances each time.
 */
package com.quariren.crm.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.fragments.CommunicationHistoryFragment;
import com.quariren.crm.fragments.ContactNameFragment;

public class ContactDetailsPagerAdapter extends FragmentPagerAdapter {
    private String callId;
    private String customerName;
    private ContactNameFragment contactNameFragment;
    private CommunicationHistoryFragment communicationHistoryFragment;

    public ContactDetailsPagerAdapter(FragmentManager fm, String callID, String customerName) {
        super(fm);
        this.callId = callID;
        this.customerName = customerName;
        contactNameFragment = new ContactNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("callId",callId);
        bundle.putString("customerName",customerName);
        contactNameFragment.setArguments(bundle);

        communicationHistoryFragment = new CommunicationHistoryFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("callId",callId);
        communicationHistoryFragment.setArguments(bundle1);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null. getCount reports 2, which keeps the pager
        // to those two positions.
        switch (position) {
            case 0:
                return contactNameFragment;
            case 1:
                return communicationHistoryFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
