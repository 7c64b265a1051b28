/*
 * Shows SMS templates for one call, lets the user pick one, and submits it to the server for that
 * call. Templates come from the local template table when it has rows, otherwise from a
 * /getSMSTemplate request; both paths fill smsLists and then bind it through setAdapter. Tapping a
 * row toggles its selected flag and records selectedPos, which the send button reads before asking
 * for confirmation. The confirmed send builds a /submitData request from the customer and
 * call-detail rows for callId, and results come back through onSuccess keyed by transaction id 1
 * (templates) or 6 (submit).
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.SMSListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.SMSModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.smsTemplateTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment Sms list screen of Sms templates
 * Implements {@link ServerResponseListener} for server response
 */

public class SmsListFragment extends Fragment implements AppConts, View.OnClickListener,ServerResponseListener{
    /**
     * view where sms list screen is going to set
     */
    private View parentView;
    /**
     * Callbackid or call ID for particular Activity
     */
    private String callId;
    /**
     * Position of the last tapped sms in the list
     */
    private int selectedPos = -1;
    /**
     * Mobile number the sms is sent to
     */
    private String smsNumber;
    /**
     * Contains complete sms list item
     */
    private List<SMSModel> smsLists = new ArrayList<>();
    /**
     * Adatper model for Sms List
     */
    private SMSListAdapter smsListAdapter;
    /**
     * Recycler view def
     */
    private RecyclerView recyclerView_sms;
    /**
     * contain Current Date Time for SMS Table Entry
     */
    private String sendDateTime;
    /**
     * Company preferences holding user id and auth token
     */
    private CompanyPreference prefrence;
    /**
     * Inflates the template screen and reads the call id and destination number from the
     * arguments; getArguments() must be non-null, and a missing key yields an empty string.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.activity_sms_template, container, false);
        callId = getArguments().getString("callId", "");

        smsNumber=getArguments().getString("mobileNumber","");
        return parentView;
    }

    /**
     * initviews must run before getSMSFromDB because it creates prefrence and finds
     * recyclerView_sms, and both the server fetch and setAdapter use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initviews();
        getSMSFromDB();

    }

    /**
     * Get Sms list from database if available
     */
    private void getSMSFromDB() {

        // An empty table is the only case that triggers a server fetch; otherwise each stored row
        // is copied into an SMSModel and the list is bound at once.
        List<smsTemplateTable> list = QuarirenApplication.getDaoSession().getSmsTemplateTableDao().loadAll();
        if (list.size() > 0) {
            for (smsTemplateTable tm : list) {
                SMSModel s = new SMSModel();
                s.setSmsText(tm.getSmsText());
                s.setSmsId(tm.getSmsId());
                smsLists.add(s);
            }
            setAdapter();
        } else {
            fetchListFromServer();
        }
    }

    /**
     * Hit server and get list from server
     */
    private void fetchListFromServer() {
        // The spinner starts only once connectivity is confirmed; the request carries the current
        // company's database name and returns through onSuccess with transaction id 1.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject o = JsonRequests.getSMSCall(prefrence.getUserId(), prefrence.getAuthToken());
            if (o != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getSMSTemplate", o,
                        1, this, new SharedPreference(getContext()).getDbOfCurrentCompany(), SMSTemplateResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }
    }
    /**
     * SEND SMS TO server
     */

    private void sendSmsToServer() {
        // Both lookups take the first row matching callId, and list().get(0) throws if the
        // customer or call-detail table has no row for this call, so sending assumes both rows
        // exist.
        if (Utility.getInstance().isNetworkConnected(getContext())) {


            customerDetailTableDao customerDetailTableDao = QuarirenApplication.getDaoSession().getCustomerDetailTableDao();
            callDetailTableDao callDetailTableDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            String customerCode = customerDetailTableDao.queryBuilder()
                    .where(fenraDor.customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getCustomerCode();
            /**
             * fetch all Completioncd through db
             */

            callDetailTable callDetail = callDetailTableDao.queryBuilder().where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                    .list().get(0);
            String completionCd = callDetail.getCompletionCd();
            String completionCd2 = callDetail.getCompletionCd2();
            String completionCd3 = callDetail.getCompletionCd3();

            // The whole smsLists is passed; which template was chosen is carried only by the
            // selected flag on its SMSModel. sendDateTime has already been stamped by the confirm
            // dialog.
            JSONObject o = JsonRequests.getSmsNumberJson(
                    prefrence.getAuthToken(), prefrence.getUserId(), customerCode, smsLists, "submitSMS", smsNumber, sendDateTime, callId, completionCd,completionCd2,completionCd3);
            // Transaction id 6 routes the result to the submit branch of onSuccess.
            if (o != null&&getActivity()!=null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", o,
                        6, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }
    }

    /**
     * initialize the views
     */
    private void initviews() {
        // Only the send row gets this fragment as click listener; row taps go through the
        // adapter's onListSelecion instead.
        recyclerView_sms = (RecyclerView) parentView.findViewById(R.id.recyclerView_sms);
        LinearLayout ll_send_sms = (LinearLayout) parentView.findViewById(R.id.ll_sendSMS);
        ll_send_sms.setOnClickListener(this);
        prefrence = new CompanyPreference(getActivity());


    }

    /**
     * set sms list adapter
     */
    private void setAdapter() {
        // A tap toggles the row and always records its index in selectedPos, even when
        // deselecting. For example, tapping row 2 and then tapping it again leaves selectedPos at
        // 2 with row 2 unselected, so onClick shows the selection error. pos arrives as a String
        // and is parsed on each use.
        smsListAdapter = new SMSListAdapter(smsLists, getActivity()) {
            @Override
            public void onListSelecion(View v, String id, String pos) {
                boolean isSelectedInside;
                if (smsLists.get(Integer.parseInt(pos)).isSelected()) {
                    smsLists.get(Integer.parseInt(pos)).setSelected(false);
                    isSelectedInside = false;
                    selectedPos = Integer.parseInt(pos);
                } else {
                    smsLists.get(Integer.parseInt(pos)).setSelected(true);
                    isSelectedInside = true;
                    selectedPos = Integer.parseInt(pos);
                }
                // Every other row is deselected. For example,
                // selecting row 2 of 4 leaves only row 2 selected.
                for (int i = 0; i < smsLists.size(); i++) {
                    if (i != Integer.parseInt(pos)) {
                        smsLists.get(i).setSelected(false);
                    }
                }
                smsListAdapter.notifyDataSetChanged();
            }
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView_sms.setLayoutManager(layoutManager);
        recyclerView_sms.setAdapter(smsListAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_sendSMS) {
            // Both checks are needed because selectedPos keeps the last tapped index after that
            // row is deselected; -1 means no row has been tapped yet.
            if (selectedPos != -1 && smsLists.get(selectedPos).isSelected()) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(getString(R.string.alert))
                        .setMessage(String.format(getString(R.string.confirm_submit), getString(R.string.send_sm)))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The selection is checked again when Yes is pressed, and
                                // sendDateTime is set here because sendSmsToServer reads it to
                                // build the request.
                                if (smsLists.get(selectedPos).isSelected()) {
                                    try {
                                        sendDateTime = DateFormating.getCurrentDateTime(new Date());
                                    } catch (Exception e) {
                                        sendDateTime = DateFormating.getCurrentDateTime(new Date());
                                    }
                                    sendSmsToServer();}

                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();

            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.msg_selection_error),ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onError(String error) {
        // Only the spinner is stopped here; no message is shown for this callback.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message,R.color.color_11);

    }

    @Override
    public void onSuccess(BaseModel message) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel message, int TRANSACTION_ID) {
        // Dispatches on the transaction id given when the request was sent: 1 for the template
        // fetch, 6 for the submit; in both, a WSState of "1" marks success.
        if (message != null) {
            switch (TRANSACTION_ID) {
                case 1:


                    if (message.getWSState().equals("1")) {

                        SMSTemplateResponse mdl = (SMSTemplateResponse) message;
                        List<SMSTemplateResponse.SMSKeys> lst = mdl.getSMSTemplates();
                        // Templates are appended to whatever smsLists already holds; setAdapter
                        // runs even for an empty result so the list view is still bound.
                        if (lst.size() > 0) {
                            addSMS(lst);
                        }

                        setAdapter();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).stopSppiner();
                        }
                    } else {
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).stopSppiner();
                        }
                        Utility.getInstance().showSnackBar(getActivity(), parentView, message.getMessageDescription(),ColorUtil.getInstance().getC11());
                    }

                    break;
                case 6:
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                    if (message.getWSState().equals("1")) {

                        // getCallNumber also writes a communication history row for the selected
                        // contact. Only when such a contact exists does the screen show the
                        // message in colour C10 and leave 2000 ms later; otherwise the message
                        // shows in C11 and the screen stays.
                        if (getCallNumber().trim().length() > 0) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        // The fragment may be detached during the delay, hence the
                                        // null check; popBackStackImmediate throws
                                        // IllegalStateException once state is saved, which the
                                        // catch absorbs.
                                        if (getActivity() != null) {

                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);

                            Utility.getInstance().showSnackBar(getActivity(), parentView, message.getMessageDescription(),
                                    ColorUtil.getInstance().getC10());
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, message.getMessageDescription(),ColorUtil.getInstance().getC11());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Records a communication history entry for the selected contact of this call.
     *
     * @return contact no of the selected contact, or empty if none is selected
     */
    private String getCallNumber() {
        // Scans this call's contacts in query order and stops at the first whose isSelected is
        // true, with null counted as not selected. For contacts [unselected, selected, selected],
        // only index 1 gets a history row and its number is returned.
        String number = "";
        /**
         * fetch data from contanctListTable
         */
        List<ContactListTable> contactlst = QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        for (int index = 0; index < contactlst.size(); index++) {
            if (contactlst.get(index).getIsSelected() != null && contactlst.get(index).getIsSelected())

            {
                communicationHistoryTBDao dao = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao();
                communicationHistoryTB cT = new communicationHistoryTB();
                cT.setCallId(callId);
                cT.setContactNo(contactlst.get(index).getContactNo());
                cT.setContactNoType(contactlst.get(index).getContactNoType());
                try {
                    cT.setCallDateTime(new Date());
                } catch (Exception e) {
                    cT.setCallDateTime(new Date());
                }
                // The entry is stored with isCall false; contact person and customer code come
                // from the first customer row for callId, queried separately for each field.
                cT.setIsCall(false);
                customerDetailTableDao customerDetailTableDao = QuarirenApplication.getDaoSession().getCustomerDetailTableDao();
                cT.setContactPerson(customerDetailTableDao.queryBuilder()
                        .where(fenraDor.customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getContactPerson());
                cT.setCustomerCode(customerDetailTableDao.queryBuilder()
                        .where(fenraDor.customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getCustomerCode());
                dao.insert(cT);
                number = contactlst.get(index).getContactNo();
                break;
            }
        }
        return number;
    }

    /**
     * Only stops the spinner; no list or message changes happen on this callback.
     */
    @Override
    public void onSuccess(BaseModel message, String responseObj) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     *
     * @param smsKeysList
     * Add all templates to the sms list
     */
    private void addSMS(List<SMSTemplateResponse.SMSKeys> smsKeysList) {
        // Each new model starts unselected; smsLists is not cleared here, so entries are added
        // after any already present.
        for (SMSTemplateResponse.SMSKeys s : smsKeysList) {
            SMSModel ss = new SMSModel();
            ss.setSmsText(s.getSmsText());
            ss.setSmsId(s.getSmsId());
            ss.setSelected(false);
            smsLists.add(ss);
        }
    }


}
