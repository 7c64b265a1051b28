/*
 * Hosts a two-page ViewPager for one call, with two clickable tabs that switch pages and two arrow
 * images that mark the selected page. The callId and customerName arguments are passed to the
 * pager adapter. The isOpenHistory argument makes the fragment jump to page 1 right after its
 * views are set up. Going to page 1 through the tab or the argument also sends a local
 * "broadcastAction" broadcast, which CommunicationHistoryFragment listens for to reload its list.
 * Page changes, by tab or by swipe, update the arrow images through onPageSelected.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.adapters.ContactDetailsPagerAdapter;

public class ContactDetailsFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener {

    private View parentView;
    private String callId,customerName;
    private RelativeLayout contact_tab,comm_history_tab;
    private ViewPager contact_pager;
    private boolean isOpenHistory;
    private ImageView iv_contactName,iv_commHistory;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        parentView=inflater.inflate(R.layout.contact_details,container,false);
        callId=getArguments().getString("callId","");
        customerName=getArguments().getString("customerName","");
        isOpenHistory=getArguments().getBoolean("isOpenHistory",false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initviews();
        // initviews must run first because openCommunicationHistory uses contact_pager.
        if(isOpenHistory){
            openCommunicationHistory();
        }
    }

    private void initviews() {

        iv_contactName=(ImageView)parentView.findViewById(R.id.iv_contactName);
        iv_commHistory=(ImageView)parentView.findViewById(R.id.iv_commHistory);
        contact_pager=(ViewPager)parentView.findViewById(R.id.contact_pager);
        contact_tab=(RelativeLayout)parentView.findViewById(R.id.contact_tab);
        comm_history_tab=(RelativeLayout)parentView.findViewById(R.id.comm_history_tab);
        contact_tab.setOnClickListener(this);
        comm_history_tab.setOnClickListener(this);
        setAdapter();
    }
    private void setAdapter(){
        ContactDetailsPagerAdapter adapter = new ContactDetailsPagerAdapter(getChildFragmentManager(),callId,customerName);
        contact_pager.setAdapter(adapter);

        // Using the adapter's page count as the offscreen limit keeps every page alive while the
        // user switches between them.
        contact_pager.setOffscreenPageLimit(adapter.getCount());
        contact_pager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.contact_tab) {
            contact_pager.setCurrentItem(0);
        } else if (id == R.id.comm_history_tab) {
            openCommunicationHistory();
        }
    }

    private void openCommunicationHistory() {
        // The broadcast reaches only receivers registered at that moment.
        // CommunicationHistoryFragment registers its receiver only while it is resumed.
        Intent intent = new Intent("broadcastAction");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        contact_pager.setCurrentItem(1);
    }

    /**
     * Position 0 shows the arrow for the contact tab and hides the history arrow, and 1 does the
     * reverse. Any other position leaves both images as they are.
     */
    private void setImageArrow(int position) {
        switch (position){
            case 0:
               iv_contactName.setVisibility(View.VISIBLE);
               iv_commHistory.setVisibility(View.INVISIBLE);
                break;
            case  1:
                iv_contactName.setVisibility(View.INVISIBLE);
                iv_commHistory.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setImageArrow(position);

    }
}
