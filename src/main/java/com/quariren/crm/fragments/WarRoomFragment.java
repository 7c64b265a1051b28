/*
 * Shows the sent and received views of one war room as two swipeable pages, with a tab and arrow
 * indicator for each. The caller must pass the call, war room, response and table ids through
 * setDataBaseObjects before onActivityCreated, because setAdapter reads them once to build the
 * pager adapter. A tab tap selects its page, and each page selection moves the arrow to the
 * matching tab. Activity results go on to the first child page.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.adapters.WarroomPagerAdapter;
import com.quariren.crm.utilities.SharedPreference;

public class WarRoomFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private RelativeLayout rl_war_detail_tab, sent_tab, received_tab;
    private ImageView sent_im, received_im;
    private ViewPager warRoomPager;
    private View parentView;
    private SharedPreference prefrence;
    private String warRoomId;
    private String responseId;
    /**
     * Passed to WarroomPagerAdapter with the other three ids; it is null unless setDataBaseObjects
     * ran first.
     */
    Long warroomTableId;
    private String callId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_war_room, container, false);

        return parentView;
    }

    /**
     * Views are bound here rather than in onCreateView, so parentView from onCreateView is already
     * set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new SharedPreference(getActivity());
        initviews();


    }

    private void initviews() {
        rl_war_detail_tab = (RelativeLayout) parentView.findViewById(R.id.rl_war_detail_tab);
        sent_tab = (RelativeLayout) parentView.findViewById(R.id.sent_tab);
        received_tab = (RelativeLayout) parentView.findViewById(R.id.received_tab);
        sent_im = (ImageView) parentView.findViewById(R.id.sent_im);
        received_im = (ImageView) parentView.findViewById(R.id.received_im);
        warRoomPager = (ViewPager) parentView.findViewById(R.id.war_room_pager);


        sent_tab.setOnClickListener(this);
        received_tab.setOnClickListener(this);

        setAdapter();
    }

    /**
     * Pages are nested fragments, so the adapter uses the child fragment manager. The offscreen
     * limit equals the page count, so every page stays alive when the user switches tabs.
     */
    private void setAdapter() {
        WarroomPagerAdapter mAdapter = new WarroomPagerAdapter(getChildFragmentManager(), callId, responseId, warRoomId, warroomTableId);
        warRoomPager.setAdapter(mAdapter);
        warRoomPager.setOffscreenPageLimit(mAdapter.getCount());
        warRoomPager.addOnPageChangeListener(this);
    }

    /**
     * Only stores the ids; values set after onActivityCreated do not reach pages that already
     * exist.
     */
    public void setDataBaseObjects(String callId, String warRoomId, String responseId, Long warroomTableId) {
        this.callId = callId;
        this.warRoomId = warRoomId;
        this.responseId = responseId;
        this.warroomTableId = warroomTableId;
    }

    /**
     * Sent maps to page 0 and received to page 1; changing the page fires onPageSelected, which
     * moves the arrows.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sent_tab:
                warRoomPager.setCurrentItem(0);
                break;

            case R.id.received_tab:
                warRoomPager.setCurrentItem(1);
                break;


        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setImageArrow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the first child page
        getChildFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only positions 0 and 1 change the arrows; until the first selection, the layout decides
     * which arrow shows.
     */
    private void setImageArrow(int position) {
        switch (position) {
            case 0:
                sent_im.setVisibility(View.VISIBLE);
                received_im.setVisibility(View.INVISIBLE);

                break;

            case 1:
                sent_im.setVisibility(View.INVISIBLE);
                received_im.setVisibility(View.VISIBLE);
                break;
        }
    }
}
