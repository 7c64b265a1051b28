/*
 * Lists the contact numbers stored for one call, lets the user pick one, and starts a call, SMS or
 * appointment flow for the picked number. onActivityCreated resets the in-memory list and calls
 * initviews, which themes the action texts and icons and then calls setAdapter to load the
 * contacts. The list puts the contact matching the customer's registered number first, followed by
 * the others. Each ContactListTable row stores the selection in its isSelected flag. The adapter
 * callback writes that flag, and getCallNumberOnly reads it back from the database when an action
 * is clicked; that lookup also fills the number field the click handlers pass on.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ResponseActivity;
import com.quariren.crm.adapters.ContactListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactNameFragment extends Fragment implements View.OnClickListener {
    private View parentView;
    private RecyclerView rv_contactList;
    private ContactListAdapter contactListAdapter;
    private List<ContactListTable> contactListTables;
    private String callId;
    /**
     * Set as a side effect of getCallNumberOnly or getCallNumber, and read by onClick only after
     * one of those lookups.
     */
    private String number="";
    private TextView tv_sms_contact,tv_call_contact;
    private String cutomerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        callId=getArguments().getString("callId","");
        cutomerName=getArguments().getString("customerName","");
        parentView = inflater.inflate(R.layout.contact_name, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a fresh list each time the activity is created, so setAdapter appends to an empty
        // list rather than to rows from an earlier view.
        contactListTables=new ArrayList<>();
        initviews();

    }

    private void setAdapter() {
        ContactListTableDao contactListTableDao=QuarirenApplication.getDaoSession().getContactListTableDao();
        // unique() gives null when no customer row has this callId. The next call on it then
        // throws inside the try, and the list stays empty.
        customerDetailTable customerDetailTable=QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        try {
            // Two queries split the call's contacts: first the single row whose number equals the
            // registered number, then every other row. So the registered number leads the list.
            // For example, with registered number X and contacts Y, X, Z, the list becomes X, Y,
            // Z, with Y and Z in query order.
            ContactListTable editedlist = contactListTableDao.queryBuilder()
                    .where(ContactListTableDao.Properties.CallId.eq(callId)
                            , ContactListTableDao.Properties.ContactNo.eq(customerDetailTable.getCustomerRegisteredNumber()))
                    .unique();
            List<ContactListTable> unEditedlist = contactListTableDao.queryBuilder()
                    .where(ContactListTableDao.Properties.CallId.eq(callId)
                            , ContactListTableDao.Properties.ContactNo.notEq(customerDetailTable.getCustomerRegisteredNumber()))
                    .list();
            if (editedlist != null) {
                contactListTables.add(editedlist);
            }
            contactListTables.addAll(unEditedlist);
        } catch (Exception e) {
            e.printStackTrace();
        }


        contactListAdapter = new ContactListAdapter(getActivity(), contactListTables) {
            @Override
            public void onListSelecion(View v, String position, String ofPosition) {
                ContactListTableDao contactListTableDao=QuarirenApplication.getDaoSession().getContactListTableDao();
                customerDetailTable customerDetailTable= QuarirenApplication.getDaoSession().
                        getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
               for(int i=0;i<contactListTables.size();i++){
                   if(i==Integer.parseInt(ofPosition)){
                       contactListTables.get(i).setIsSelected(true);
                       contactListTableDao.update(contactListTables.get(i));
                   }else {
                       contactListTables.get(i).setIsSelected(false);
                       contactListTableDao.update(contactListTables.get(i));
                   }
               }
                // Rebuilds the list from the database in the same registered-number-first order,
                // so the rows reflect the flags just stored.
                ContactListTable editedlist = contactListTableDao.queryBuilder()
                        .where(ContactListTableDao.Properties.CallId.eq(callId)
                                , ContactListTableDao.Properties.ContactNo.eq(customerDetailTable.getCustomerRegisteredNumber()))
                        .unique();
                List<ContactListTable> unEditedlist = contactListTableDao.queryBuilder()
                        .where(ContactListTableDao.Properties.CallId.eq(callId)
                                , ContactListTableDao.Properties.ContactNo.notEq(customerDetailTable.getCustomerRegisteredNumber()))
                        .list();
                // Clears and refills the field list in place, then tells the adapter its data
                // changed.
                contactListTables.clear();
                if (editedlist != null) {
                    contactListTables.add(editedlist);
                }
                contactListTables.addAll(unEditedlist);
                contactListAdapter.notifyDataSetChanged();


            }

        };

        LinearLayoutManager contactLinearLayoutManager = new LinearLayoutManager(getActivity());
        contactLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_contactList.setLayoutManager(contactLinearLayoutManager);
        rv_contactList.setAdapter(contactListAdapter);
    }


    private void initviews() {
        rv_contactList = (RecyclerView) parentView.findViewById(R.id.rv_contactList);
        tv_sms_contact=(TextView)parentView.findViewById(R.id.tv_sms_contact);
        tv_call_contact=(TextView)parentView.findViewById(R.id.tv_call_contact);
        TextView tv_appointment= (TextView) parentView.findViewById(R.id.tv_appointment);
        tv_sms_contact.setTextColor(ColorUtil.getInstance().getC1());
        tv_call_contact.setTextColor(ColorUtil.getInstance().getC1());
        tv_appointment.setTextColor(ColorUtil.getInstance().getC1());
        ImageView im_appointment = (ImageView) parentView.findViewById(R.id.im_appointment);
        ImageView sd_cal = (ImageView) parentView.findViewById(R.id.sd_cal);
        ImageView im_sms = (ImageView) parentView.findViewById(R.id.im_sms);
        // Reads at most one icon row. With none, the three images keep the icons from the layout.
        List<AppIconTable> appIcon = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIcon.isEmpty()) {
            AppIconTable iconTable = appIcon.get(0);

            DrawableTarget iconview1 = new DrawableTarget(getActivity(), im_appointment);
            DrawableTarget iconview2 = new DrawableTarget(getActivity(), sd_cal);
            DrawableTarget iconview3 = new DrawableTarget(getActivity(), im_sms);

            // Each icon URL loads through Picasso into a DrawableTarget wrapping its image view,
            // with user_icon set as the placeholder.
            Picasso.with(getActivity()).
                    load(iconTable.getIc1()).
                    placeholder(R.drawable.user_icon).
                    into(iconview1);

            Picasso.with(getActivity()).
                    load(iconTable.getIc2()).
                    placeholder(R.drawable.user_icon).
                    into(iconview2);

            Picasso.with(getActivity()).
                    load(iconTable.getIc22()).
                    placeholder(R.drawable.user_icon).
                    into(iconview3);
        }
        tv_call_contact.setOnClickListener(this);
        tv_sms_contact.setOnClickListener(this);
        tv_appointment.setOnClickListener(this);
        // setAdapter runs last because it needs rv_contactList bound above.
        setAdapter();

    }

    /**
     * Finds the first row flagged selected for this call and records a communication history entry
     * for it. The entry is marked as a call, stamped with the current time, and carries the
     * customer's contact person and code. Returns that row's number. Returns "" and inserts
     * nothing when no row is selected. The customer lookup takes the first customer row for
     * callId, so get(0) throws if a contact is selected but no customer row exists.
     */
    private String getCallNumber() {
        String call_number = "";
        List<ContactListTable> contactListTables= QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        for(int i=0;i<contactListTables.size();i++){
            Boolean isSelected=contactListTables.get(i).getIsSelected();

            if(isSelected!=null&&isSelected){

                communicationHistoryTBDao communicationHistoryTBDao=QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao();
                communicationHistoryTB communicationHistoryTB=new communicationHistoryTB();
                communicationHistoryTB.setCallId(callId);
                communicationHistoryTB.setContactNo(contactListTables.get(i).getContactNo());
                communicationHistoryTB.setContactNoType(contactListTables.get(i).getContactNoType());
                try {
                    communicationHistoryTB.setCallDateTime(new Date());
                }catch (Exception e){
                    communicationHistoryTB.setCallDateTime(new Date());
                }
                communicationHistoryTB.setIsCall(true);
                communicationHistoryTB.setContactPerson(QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.
                        Properties.CallId.eq(callId)).list().get(0).getContactPerson());
                communicationHistoryTB.setCustomerCode(QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.
                        Properties.CallId.eq(callId)).list().get(0).getCustomerCode());
                communicationHistoryTBDao.insert(communicationHistoryTB);
                call_number=contactListTables.get(i).getContactNo();
                number=call_number;
                break;
            }
        }
        return call_number;
    }

    /**
     * Same lookup as getCallNumber but without recording history. The first row with isSelected
     * true wins, a null flag counts as unselected, and "" comes back when nothing is selected. The
     * result is also copied into number.
     */
    private String getCallNumberOnly() {
        String call_number = "";
        List<ContactListTable> contactListTables= QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        for(int i=0;i<contactListTables.size();i++){
            Boolean isSelected=contactListTables.get(i).getIsSelected();
            if(isSelected!=null&&isSelected){
                call_number=contactListTables.get(i).getContactNo();
                number=call_number;
                break;
            }
        }
        return call_number;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_call_contact) {
                // This check also fills number, which the extras and the tel: URI below read.
                if(getCallNumberOnly().trim().length()>0){
                    Intent intent = new Intent(getActivity(), ResponseActivity.class);
                    intent.putExtra("callId", callId);
                    intent.putExtra("customerName", cutomerName);
                    intent.putExtra("customerMobile", number);

                    // ACTION_CALL dials without asking the user and needs the CALL_PHONE
                    // permission. Without it, the dialer opens with the number for the user to
                    // call.
                    Intent callIntent = new Intent(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));


                    // One click starts both activities: first ResponseActivity with the call
                    // details, then the call or dialer intent.
                    startActivity(intent);
                    startActivity(callIntent);
                }else {
                    // With no selected contact, a snackbar asks the user to pick one and nothing
                    // starts.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
        } else if (id == R.id.tv_sms_contact) {
                // The host activity must be a LoginActivity, because the SMS screen is opened
                // through its smsFragment with the call id and the selected number.
                if(getCallNumberOnly().trim().length()>0){
                    ((LoginActivity)getActivity()).smsFragment(callId,getCallNumberOnly());
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
        } else if (id == R.id.tv_appointment) {
                // Opens only ResponseActivity with the selected number, without placing a call.
                if(getCallNumberOnly().trim().length()>0){
                    Intent intent1 = new Intent(getActivity(), ResponseActivity.class);
                    intent1.putExtra("callId", callId);
                    intent1.putExtra("customerName", cutomerName);
                    intent1.putExtra("customerMobile", number);
                    startActivity(intent1);
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
        }
    }
}
