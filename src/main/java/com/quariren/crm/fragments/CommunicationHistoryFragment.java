/*
 * Shows the communication history stored for one call id in a RecyclerView, or a "no history" text
 * when there is none. onCreateView reads the callId argument, and onActivityCreated binds the
 * views and runs setAdapter for the first load. The broadcast receiver reloads the list whenever a
 * local "broadcastAction" broadcast arrives. It is registered only between onResume and onPause,
 * so reloads happen only while the fragment is resumed. The receiver and setAdapter share the list
 * field, and every load replaces it.
 */
package com.quariren.crm.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.adapters.CoomunicationHistoryAdapter;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunicationHistoryFragment extends Fragment {
    private View parentView;
    private RecyclerView rv_communicationHistory;
    private CoomunicationHistoryAdapter coomunicationHistoryAdapter;
    private List<communicationHistoryTB> communicationHistoryTBList = new ArrayList<>();
    private String callId;
    private TextView tv_nohist;
    /**
     * Reloads on the action that ContactDetailsFragment sends when the history page is opened. The
     * list is made visible first and is hidden again only if the query finds no rows.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rv_communicationHistory.setVisibility(View.VISIBLE);
            tv_nohist.setVisibility(View.GONE);
            if ("broadcastAction".equals(intent.getAction())) {
                communicationHistoryTBList = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder().where(communicationHistoryTBDao.Properties.CallId.eq(callId)).list();
                // An empty result shows the empty text and skips setAdapter. Otherwise setAdapter
                // queries again and rebuilds the adapter in reversed order.
                if (communicationHistoryTBList.size() == 0) {
                    rv_communicationHistory.setVisibility(View.GONE);
                    tv_nohist.setVisibility(View.VISIBLE);
                } else {
                    setAdapter();
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.communication_history, container, false);
        // getArguments() must be non-null here. A missing "callId" key falls back to an empty call
        // id.
        callId = getArguments().getString("callId", "");

        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initviews must run first because setAdapter reads both views it binds.
        initviews();
        setAdapter();

    }

    public void setAdapter() {
        // Clears the previous result in place before the reference is replaced by a fresh query
        // result.
        if (communicationHistoryTBList != null)
            communicationHistoryTBList.clear();
        communicationHistoryTBList = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder().where(communicationHistoryTBDao.Properties.CallId.eq(callId)).list();
        // Reverses the order the query returned, so rows returned as A, B, C are shown as C, B, A.
        Collections.reverse(communicationHistoryTBList);

        // The adapter is built even for an empty list, but it is attached only in the else branch.
        coomunicationHistoryAdapter = new CoomunicationHistoryAdapter(getActivity(), communicationHistoryTBList) {

        };
        if (communicationHistoryTBList.size() == 0) {
            rv_communicationHistory.setVisibility(View.GONE);
            tv_nohist.setVisibility(View.VISIBLE);
        } else {
            rv_communicationHistory.setVisibility(View.VISIBLE);
            tv_nohist.setVisibility(View.GONE);
            LinearLayoutManager contactLinearLayoutManager = new LinearLayoutManager(getActivity());
            contactLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_communicationHistory.setLayoutManager(contactLinearLayoutManager);
            rv_communicationHistory.setAdapter(coomunicationHistoryAdapter);
        }
    }

    private void initviews() {
        rv_communicationHistory = (RecyclerView) parentView.findViewById(R.id.rv_communicationHistory);
        tv_nohist = (TextView) parentView.findViewById(R.id.tv_nohist);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the receiver only updates the views while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter iff = new IntentFilter("broadcastAction");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                iff);
    }

}
