/*
 * Supplies the two tabs of a pager: page 0 holds WarRoomSentTabFragment and page 1 holds
 * WarRoomReceivedFragment. Both are built once, in the constructor, from the same call id, war
 * room id, response id and table id.
 */
package com.quariren.crm.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.fragments.WarRoomReceivedFragment;
import com.quariren.crm.fragments.WarRoomSentTabFragment;

public class WarroomPagerAdapter extends FragmentPagerAdapter{

    private String callId,warRoomId,responseId;
    private WarRoomSentTabFragment warRoomSentTabFragment;
    private WarRoomReceivedFragment warRoomReceivedFragment;
    private Long warroomTableId;

    public WarroomPagerAdapter(FragmentManager fm, String callId, String responseId, String warRoomId, Long warroomTableId) {
        super(fm);
        this.responseId=responseId;
        this.warRoomId=warRoomId;
        this.callId=callId;
        this.warroomTableId=warroomTableId;
        // The fragments are created eagerly, so getItem hands back these same two instances every
        // time it is asked.
        warRoomSentTabFragment=WarRoomSentTabFragment.newInstance(callId,warRoomId,responseId,warroomTableId);
        warRoomReceivedFragment= WarRoomReceivedFragment.newInstance(callId,warRoomId,responseId,warroomTableId);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return warRoomSentTabFragment;
            case 1:
                return warRoomReceivedFragment;
            // Any position other than 0 or 1 yields null; getCount keeps the pager to those two
            // positions.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
