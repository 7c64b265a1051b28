/*
 * Shows the engineer's open service calls from the local greenDAO database in a RecyclerView, and
 * asks the server for them only when no matching call rows exist yet. getQueryBuilderForCallList
 * builds the base query. applyFilteringOption narrows it with the CallFilter saved in
 * CompanyPreference, applySortingOption orders it and applySerchingByString applies the search box
 * text. fetchDataFromTb then runs the query off the main thread, loads the matching product and
 * customer rows and aligns them to the call order before setAdapter hands all three lists to
 * CallListAdapter. A local broadcast on the "callListTable" action, search edits, the filter
 * dialog's Apply button and successful server responses each trigger that same reload. Marking a
 * call as next sends a request whose success moves the IsNextCall flag to that call.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallListAdapter;
import com.quariren.crm.adapters.FilterDialogAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallFilter;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Serves as the ServerResponseListener for both of its server requests, which are told apart by
 * the int flag, and as the NextCallListner that CallListAdapter receives in setAdapter.
 */
public class CallListFragment extends Fragment implements AppConts, ServerResponseListener, NextCallListner {

    private RecyclerView recyclerView;
    /**
     * Shown in place of the list and the search bar when a successful server load still leaves no
     * matching call rows; hidden again when a later load finds some.
     */
    private TextView tvNoCallList;

    /**
     * Stays null until the first successful load creates it in setAdapter and is reused after
     * that; while it is null the broadcast receiver skips reloads.
     */
    private CallListAdapter mAdapter;

    /**
     * Replaced each time openFilterDialog runs, and every button listener of the dialog reads this
     * field, so they always act on the newest adapter.
     */
    private FilterDialogAdapter mDialogAdapter;

    /**
     * Set in onAttach; onDetach unregisters the receiver through it and fetchFromServer reads the
     * current company database name with it.
     */
    private Context context;

    /**
     * Call id from the last next-call request sent while online; the REQUEST_CALL_REOPEN success
     * branch reads it to choose which row gets IsNextCall Y.
     */
    private String callId;

    /**
     * Option lists for the filter dialog, one per filter tab; createObject recreates all of them
     * empty before the create methods append to them.
     */
    private ArrayList<PopUpValues> warrantyStatus, pendingLst, vipList, serviceTypeLst, productCatLst, appointmentList, transferredLst;

    private DaoSession daoSession;

    /**
     * Trimmed search box text; an empty value adds no search condition to the query.
     */
    private String searchString = "";

    /**
     * Source of the user id, auth token, saved CallFilter and saved sort order used to build
     * requests and queries.
     */
    private CompanyPreference prefrence;

    private View parentView;

    private List<CallListResponse.CallDetails> callListFreshResponses = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        parentView = inflater.inflate(R.layout.activity_call_list, container, false);

        prefrence = new CompanyPreference(getActivity());

        // Must be set before createFilterLists, because the service type and product category
        // lists query master data through it.
        daoSession = QuarirenApplication.getDaoSession();

        findViews();

        // Cleared so that the next setAdapter call creates a new adapter and attaches it to the
        // RecyclerView just inflated; otherwise updateList would only refresh an adapter attached
        // to an earlier view.
        mAdapter = null;

        // The option lists must exist before openFilterDialog or any of its tab buttons reads
        // them.
        createFilterLists();

        return parentView;
    }

    private void createFilterLists() {

        // Runs first because every later create method appends to its list; fresh lists keep a
        // recreated view from doubling the entries.
        createObject();

        createWarrantyStatusList();

        createPendingList();

        createVipList();

        createProductCatLst();

        createServiceLst();

        createAppointmentList();

        createTransferredList();
    }

    /**
     * Builds a single entry whose value is the label's resource id written as a decimal string;
     * the transferred filter compares saved values against such strings exactly.
     */
    private void createTransferredList() {
        for (int i = 0; i < 1; i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(getString(R.string.transferred));
            obj.setValue(Integer.toString(R.string.transferred));

            transferredLst.add(obj);
        }

    }

    /**
     * Pairs each label with its string resource id as text; applyFilteringOption matches saved
     * appointment selections against those exact strings.
     */
    private void createAppointmentList() {

        String[] appointmentArray = {getString(R.string.appointment_missed), getString(R.string.appointment_due)};
        int appointmentVal[] = {R.string.appointment_missed, R.string.appointment_due};

        for (int i = 0; i < appointmentArray.length; i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(appointmentArray[i]);
            obj.setValue(appointmentVal[i] + "");

            appointmentList.add(obj);
        }


    }

    /**
     * Fills service type options from master data rows of type CTYP whose DeleteFlag is F, in
     * query order, with the description as label and the lookup code as value; the filter compares
     * that value with CallType.
     */
    private void createServiceLst() {
        QueryBuilder query = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"));

        List<masterDataTable> list = query.list();

        // With no such rows the list stays empty and the service tab in the dialog shows nothing.
        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                PopUpValues obj = new PopUpValues();
                obj.setName(list.get(i).getDescription());
                obj.setValue(list.get(i).getLookupCode());

                serviceTypeLst.add(obj);

            }

        }

    }

    /**
     * Same pattern as createServiceLst for PCAT rows, sorted by description; the lookup code is
     * later compared with the product row's ProductCategory.
     */
    private void createProductCatLst() {

        QueryBuilder query = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .orderAsc(masterDataTableDao.Properties.Description);

        List<masterDataTable> list = query.list();

        for (int i = 0; i < list.size(); i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(list.get(i).getDescription());
            obj.setValue(list.get(i).getLookupCode());
            productCatLst.add(obj);


        }
    }

    /**
     * Builds a single entry; the VIP filter only checks whether any entry is selected and never
     * reads the value.
     */
    private void createVipList() {
        for (int i = 0; i < 1; i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(getString(R.string.vip));
            obj.setValue(Integer.toString(R.string.vip));

            vipList.add(obj);

        }
    }

    /**
     * Three entries whose values are their resource ids as text; the pending branch of
     * applyFilteringOption switches on those strings.
     */
    private void createPendingList() {

        String[] pendingWarrantyArray = {getString(R.string.pending_with_part), getString(R.string.pending_without_part), getString(R.string.pending_all)};
        int pendingArray[] = {R.string.pending_with_part, R.string.pending_without_part, R.string.pending_all};

        for (int i = 0; i < pendingWarrantyArray.length; i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(pendingWarrantyArray[i]);
            obj.setValue(pendingArray[i] + "");

            pendingLst.add(obj);

        }


    }

    /**
     * Stores the codes 1, 2 and 3 as values, and applyFilteringOption compares them directly with
     * the product row's WarrantyStatus column.
     */
    private void createWarrantyStatusList() {

        String[] warrantyStatusArray = {getString(R.string.in_warranty), getString(R.string.out_of_warranty), getString(R.string.amc_warranty)};
        String warrantyCodeArray[] = {"1", "2", "3"};

        for (int i = 0; i < warrantyStatusArray.length; i++) {

            PopUpValues obj = new PopUpValues();
            obj.setName(warrantyStatusArray[i]);
            obj.setValue(warrantyCodeArray[i]);

            warrantyStatus.add(obj);

        }


    }

    private void createObject() {
        warrantyStatus = new ArrayList<>();
        pendingLst = new ArrayList<>();
        vipList = new ArrayList<>();
        serviceTypeLst = new ArrayList<>();
        productCatLst = new ArrayList<>();
        appointmentList = new ArrayList<>();
        transferredLst = new ArrayList<>();
    }

    /**
     * Loads here rather than in onCreateView, since the spinner and snack bars need getActivity()
     * as a LoginActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getCallList();

    }

    /**
     * Resets the activity's title and toolbar each time this screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_list), false, 0, 0, 0, View.GONE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);

    }

    /**
     * Registers for local broadcasts with the action callListTable for as long as the fragment is
     * attached; onDetach unregisters with the same saved context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("callListTable"));

    }

    @Override
    public void onDetach() {
        super.onDetach();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Reloads the list from the database when another component announces changes to call data
     * through the local broadcast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.getInstance().LogE("CallListFragment BroadcastReceiver", "mAdapter " + mAdapter, new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            // Broadcasts that arrive before the first load has created the adapter are ignored;
            // that first load reads the tables itself.
            if (mAdapter != null)
                fetchDataFromTb();

        }
    };

    /**
     * Shows local rows when any call matches the base query and asks the server only when none do.
     * For example, no undelivered call list rows and no detail rows with CallStatus 3 give a count
     * of 0, which leads to fetchFromServer.
     */
    private void getCallList() {

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        callDetailTableDao callDetailTableDao = daoSession.getCallDetailTableDao();
        callListTableDao callListTableDao = daoSession.getCallListTableDao();


        long callListCount = getQueryBuilderForCallList().count();

        if (callListCount > 0) {

            fetchDataFromTb();

        } else {

            fetchFromServer();
        }


    }

    /**
     * Empties every call-related table, including war room queries, documents, other charges and
     * checklist answers, in one pass with no per-call filter.
     */
    private void deleteAllDataOfCall(DaoSession daoSession, callDetailTableDao callDetailTableDao) {

        callDetailTableDao.deleteAll();
        daoSession.getProductDetailTableDao().deleteAll();
        daoSession.getCustomerDetailTableDao().deleteAll();
        daoSession.getFaultPartTableDao().deleteAll();
        daoSession.getPendingPartTableDao().deleteAll();
        daoSession.getCallListTableDao().deleteAll();
        daoSession.getWarRoomQueryTableDao().deleteAll();
        daoSession.getFreshDefectiveTableDao().deleteAll();
        daoSession.getAppointmentListTableDao().deleteAll();
        daoSession.getContactListTableDao().deleteAll();
        daoSession.getDocumentTableDao().deleteAll();
        daoSession.getOtherChargeTableDao().deleteAll();
        daoSession.getCheckListAnswerDao().deleteAll();


    }

    /**
     * Deletes one call's rows from each table by CallId; every lookup uses unique(), which expects
     * at most one row per call. Fault part, pending part, fresh defective, appointment and contact
     * rows are deleted only when found.
     */
    private void deleteParticularCallIdDataOfCall(DaoSession daoSession, callDetailTableDao callDetailDao, String callId) {

        callDetailDao.delete(callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique());
        daoSession.getProductDetailTableDao().delete(daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique());
        daoSession.getCustomerDetailTableDao().delete(daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique());

        daoSession.getCallListTableDao().delete(daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique());

        FaultPartTable faultPartTable = daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).unique();
        if (faultPartTable != null)
            daoSession.getFaultPartTableDao().delete(faultPartTable);


        pendingPartTable pendingPartTable = daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq(callId)).unique();
        if (pendingPartTable != null)
            daoSession.getPendingPartTableDao().delete(pendingPartTable);


        freshDefectiveTable freshDefectiveTable = daoSession.getFreshDefectiveTableDao().queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(callId)).unique();
        if (freshDefectiveTable != null)
            daoSession.getFreshDefectiveTableDao().delete(freshDefectiveTable);


        appointmentListTable appointmentListTable = daoSession.getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(callId)).unique();
        if (appointmentListTable != null)
            daoSession.getAppointmentListTableDao().delete(appointmentListTable);


        ContactListTable contactListTable = daoSession.getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).unique();
        if (contactListTable != null)
            daoSession.getContactListTableDao().delete(contactListTable);


    }

    /**
     * Lists from the last successful load, replaced together in onPostExecute and handed to the
     * adapter; product and customer rows follow the order of the calls.
     */
    private List<callDetailTable> callDetailTables;
    private List<productDetailTable> productDetailTables;
    private List<customerDetailTable> customerDetailTables;

    /**
     * Starts the spinner, then builds and runs the query on a background thread. On the main
     * thread it either stores the three lists and calls setAdapter, which stops the spinner, or
     * stops the spinner directly after a failure. Every call starts a new task, and each task
     * reads searchString and the saved filter and sort order when it runs.
     */
    public void fetchDataFromTb() {

        if (getActivity() != null)
            ((LoginActivity) getActivity()).startSppiner();
        //Fetching data from DataBase using Async

        new AsyncTask<Void, Void, Void>() {

            // Results of this load only; they reach the fragment fields on the main thread.
            private List<callDetailTable> calls;
            private List<productDetailTable> products;
            private List<customerDetailTable> customers;
            // Set only after all three queries finish, so a failure part-way through leaves the
            // displayed lists as they were.
            private boolean loaded;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Each stage adds to the same builder; greenDAO ANDs separate where calls, so
                    // the filters, the search and the base condition must all hold.
                    QueryBuilder<callDetailTable> callDetailbuilder = getQueryBuilderForCallList();

                    callDetailbuilder = applyFilteringOption(callDetailbuilder);

                    callDetailbuilder = applySortingOption(callDetailbuilder);

                    callDetailbuilder = applySerchingByString(callDetailbuilder);

                    // The three results are kept in this task and copied to the fragment fields in
                    // onPostExecute on the main thread, after this method returns.
                    calls = callDetailbuilder.list();

                    Function<callDetailTable, String> transformFunction = new Function<callDetailTable, String>() {
                        @Override
                        public String apply(callDetailTable input) {
                            return input.getCallId();
                        }
                    };

                    // Lists.transform returns a lazy view that calls getCallId on each access; the
                    // IN clauses below read it to limit products and customers to the selected
                    // calls.
                    List<String> transformedCallIds = Lists.transform(calls, transformFunction);

                    // Product and customer rows are limited to the calls just selected. The result
                    // order is not tied to the calls, so sortOtherLists aligns them next.
                    products = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                            .where(productDetailTableDao.Properties.CallId.in(transformedCallIds)).list();
                    customers = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                            .where(customerDetailTableDao.Properties.CallId.in(transformedCallIds)).list();

                    // Sorts the two lists in place, and the main thread reads them only after this
                    // task completes.
                    sortOtherLists(calls, products, customers);
                    Function<productDetailTable, String> transformFunctionForProduct = new Function<productDetailTable, String>() {
                        @Override
                        public String apply(productDetailTable input) {
                            return input.getCallId();
                        }
                    };
                    List<String> productList = Lists.transform(products, transformFunctionForProduct);

                    Function<customerDetailTable, String> transformFunctionForCustomer = new Function<customerDetailTable, String>() {
                        @Override
                        public String apply(customerDetailTable input) {
                            return input.getCallId();
                        }
                    };
                    List<String> customerList = Lists.transform(customers, transformFunctionForCustomer);
                    // Reached only when every step above has completed without an exception.
                    loaded = true;


                } catch (Exception e) {
                    // On any exception the fragment fields keep the previous lists and
                    // onPostExecute only stops the spinner.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // Runs on the main thread, so the fragment fields and the adapter are touched only
                // there.
                if (loaded) {
                    callDetailTables = calls;
                    productDetailTables = products;
                    customerDetailTables = customers;
                    setAdapter();
                } else if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }

            }
        }.execute();
    }

    /**
     * Requests the engineer's call list with the user id and auth token from the preferences; the
     * reply comes back through onSuccess with REQUEST_CALL_LIST. With no network, or when no
     * request body is built, a snack bar is shown, and the spinner starts only when a request is
     * actually sent.
     */
    private void fetchFromServer() {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {


            JSONObject json = JsonRequests.getCallListJsonForEngineer(prefrence.getUserId(),
                    prefrence.getAuthToken(), prefrence.getUserId());


            if (json != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // Passes the current company's database name and CallListResponse as the expected
                // response type together with the request flag.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", json, REQUEST_CALL_LIST, this, new SharedPreference(context).getDbOfCurrentCompany(), CallListResponse.class).executeToServer();

            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());


            }


        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());

        }


    }

    //init Views
    private void findViews() {

        // Applies the themed background colour to the list and starts with the list and search bar
        // visible and the empty-list text hidden; onSuccess switches these after a server load.
        recyclerView = (RecyclerView) parentView.findViewById(R.id.call_list);
        GlobalMethods.setBackgroundColorOnView(recyclerView, ColorUtil.getInstance().getC12());
        tvNoCallList = (TextView) parentView.findViewById(R.id.tv_nolist);


        recyclerView.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);

        tvNoCallList.setVisibility(View.GONE);


        // Every text change reloads from the database, and the background task reads the trimmed
        // searchString through applySerchingByString.
        final TextView searcTv = (TextView) parentView.findViewById(R.id.searchBar);
        searcTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchString = s.toString().trim();

                fetchDataFromTb();

                // Runs before the reload finishes, so it only redraws the current rows; the new
                // rows arrive later through setAdapter.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Flags passed to ServerRequest and received back in onSuccess(BaseModel, int) to tell the
     * call list load from the next-call update.
     */
    private static final int REQUEST_CALL_LIST = 1, REQUEST_CALL_REOPEN = 2;


    @Override
    public void onSuccess(BaseModel response) {

    }

    @Override
    public void onSuccess(BaseModel response, String s) {

    }

    /**
     * Stops the spinner for either request, then acts only on a non-null response whose WSState is
     * "1"; any other state shows the response's message description in a snack bar.
     */
    @Override
    public void onSuccess(BaseModel response, int flag) {

        if (getActivity() != null) {

            ((LoginActivity) getActivity()).stopSppiner();

        }

        Log.e("callListfragment", "Success" + flag);
        if (response != null) {

            switch (flag) {

                case REQUEST_CALL_LIST:

                    if (response.getWSState().equals("1")) {

                        // Decides from the local tables rather than from the response object,
                        // using the same base query as getCallList.
                        long callListCount = getQueryBuilderForCallList().count();

                        if (callListCount > 0) {
                            tvNoCallList.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                            fetchDataFromTb();
                        } else {
                            // Nothing matched, so the list and search bar are hidden and the
                            // empty-list text is shown.
                            tvNoCallList.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            parentView.findViewById(R.id.ll_search).setVisibility(View.GONE);

                        }


                    } else {

                        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }


                    break;
                case REQUEST_CALL_REOPEN:
                    if (response.getWSState().equals("1")) {
                        // Sets IsNextCall to N on every call where it is Y or null, in one
                        // transaction, then sets Y on the row for the stored callId, so at most
                        // one row holds Y afterwards. For example, A (Y), B (null) and C (N) with
                        // callId C end as A N, B N and C Y.
                        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
                        List<callDetailTable> callDetailTables = callDetailDao.queryBuilder()
                                .whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                        callDetailTableDao.Properties.IsNextCall.isNull()).list();

                        if (callDetailTables.size() > 0) {

                            for (callDetailTable callDetailTable : callDetailTables) {
                                callDetailTable.setIsNextCall("N");
                            }
                            callDetailDao.updateInTx(callDetailTables);

                        }
                        List<callDetailTable> callDetailTables1 = callDetailDao.queryBuilder()
                                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                        // If no row has the stored callId, every call is left as not next.
                        if (callDetailTables1.size() > 0) {

                            callDetailTables1.get(0).setIsNextCall("Y");
                            callDetailDao.update(callDetailTables1.get(0));

                        }
                        fetchDataFromTb();

                    } else {

                        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }

                    break;
            }


        }
    }

    /**
     * Stops the spinner and shows the error text in a snack bar; the lists already on screen stay
     * unchanged.
     */
    @Override
    public void onError(String msg) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());

    }

    /**
     * Handles a failed connection the same way as onError; the tag argument is not used.
     */
    @Override
    public void onNetworkError(String message, String tag) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);

    }


    /**
     * The first call creates the adapter with this fragment as its next-call listener and attaches
     * a layout manager and an animator; later calls pass the new lists to updateList. The
     * constructor takes products, customers and calls, while updateList takes calls, customers and
     * products.
     */
    private void setAdapter() {

        if (mAdapter == null) {

            mAdapter = new CallListAdapter(getActivity(), productDetailTables, customerDetailTables, callDetailTables, this);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

        } else {

            mAdapter.updateList(callDetailTables, customerDetailTables, productDetailTables);
        }


        // Stops the spinner on both paths, which ends the spinner started by fetchDataFromTb.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }


    }

    /**
     * Stores the call id and sends the update only when a network connection is found; otherwise
     * callId keeps its earlier value and a snack bar is shown.
     */
    @Override
    public void nextCallListner(String callId) {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            this.callId = callId;
            updateServer(callId);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Sends the call id, the current date-time from GlobalMethods, the token and the user id to
     * submitData; the reply is handled under REQUEST_CALL_REOPEN with BaseModel as its type.
     */
    private void updateServer(String callId) {

        ((LoginActivity) getActivity()).startSppiner();


        JSONObject json = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(), prefrence.getAuthToken(), prefrence.getUserId());


        // When no request body is built, the spinner started above is stopped here, since no
        // response callback will run.
        if (json != null) {
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", json, REQUEST_CALL_REOPEN, this, BaseModel.class).executeToServer();
        } else {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }


    }

    /**
     * Adds one condition group for each non-empty category of the saved filter. The groups are
     * ANDed with each other and with the base query, and the values inside a group are ORed. For
     * example, warranty codes 1 and 2 plus service type X give (warranty 1 OR 2) AND CallType X.
     */
    public QueryBuilder<callDetailTable> applyFilteringOption(QueryBuilder<callDetailTable> callDetailbuilder) {
        //filter Option Stored in prefrence
        CallFilter callFilter = prefrence.getFilterList();

        //Filter for Warranty Status
        if (callFilter.getWarrantyStatus().size() > 0) {


            // greenDAO's join(Class, Property) links the call's primary key to
            // productDetailTable.CallId, so the conditions below apply to the joined product row.
            Join<callDetailTable, productDetailTable> join = callDetailbuilder.join(productDetailTable.class,
                    productDetailTableDao.Properties.CallId);


            WhereCondition WarrantyWC4Call = null;

            for (int i = 0; i < callFilter.getWarrantyStatus().size(); i++) {

                if (WarrantyWC4Call == null) {
                    WarrantyWC4Call = productDetailTableDao.Properties.WarrantyStatus.eq(callFilter.getWarrantyStatus().get(i));

                } else {

                    // The first value starts the chain and each later value is ORed onto it
                    // through the join, keeping the condition on the product table.
                    WarrantyWC4Call = join.or(WarrantyWC4Call, productDetailTableDao.Properties.WarrantyStatus.eq(callFilter.getWarrantyStatus().get(i)));

                }

            }
            // Attaches the ORed warranty condition to the join, so it tests product rows rather
            // than call detail columns.
            join.where(WarrantyWC4Call);


        }

        //Filter for VipList
        if (callFilter.getVipList().size() > 0) {

            // Every selected entry adds the same VipCall = "Y" test, so any selection reduces to
            // that one condition.
            WhereCondition vipCall = null;
            for (int i = 0; i < callFilter.getVipList().size(); i++) {
                if (vipCall == null)
                    vipCall = callDetailTableDao.Properties.VipCall.eq("Y");
                else {

                    vipCall = callDetailbuilder.or(vipCall, callDetailTableDao.Properties.VipCall.eq("Y"));

                }
            }
            callDetailbuilder.where(vipCall);


        }

        //Filter For  Call Type

        if (callFilter.getServiceTypeLst().size() > 0) {

            WhereCondition callTypeWaranty = null;
            for (int i = 0; i < callFilter.getServiceTypeLst().size(); i++) {
                if (callTypeWaranty == null)
                    callTypeWaranty = callDetailTableDao.Properties.CallType.eq(callFilter.getServiceTypeLst().get(i));
                else {

                    // ORs each selected service type lookup code against CallType; for example,
                    // selecting X and Y keeps calls whose type is X or Y.
                    callTypeWaranty = callDetailbuilder.or(callTypeWaranty, callDetailTableDao.Properties.CallType.eq(callFilter.getServiceTypeLst().get(i)));

                }
            }
            callDetailbuilder.where(callTypeWaranty);


        }


        //Filter For Product Cat
        if (callFilter.getProductCatLst().size() > 0) {

            // A second join to productDetailTable, separate from the warranty join, so both
            // category conditions must hold when both are set.
            Join<callDetailTable, productDetailTable> joinProdcut = callDetailbuilder.join(productDetailTable.class, productDetailTableDao.Properties.CallId);

            WhereCondition productCat = null;

            for (int i = 0; i < callFilter.getProductCatLst().size(); i++) {

                if (productCat == null) {
                    productCat = productDetailTableDao.Properties.ProductCategory.eq(callFilter.getProductCatLst().get(i));

                } else {

                    productCat = joinProdcut.or(productCat, productDetailTableDao.Properties.ProductCategory.eq(callFilter.getProductCatLst().get(i)));

                }

            }
            joinProdcut.where(productCat);


        }

        //Filter for Appointment
        if (callFilter.getAppointmentList().size() > 0) {

            // Missed keeps calls whose AppointmentDateTime is before the current time, and due
            // keeps those at or after it; selecting both ORs them, which keeps every call with a
            // non-null appointment time. The time is read when the background task builds the
            // query.
            WhereCondition AppointListWhere = null;

            for (int i = 0; i < callFilter.getAppointmentList().size(); i++) {

                // Compares the saved strings exactly; values that match neither case add no
                // condition.
                switch (callFilter.getAppointmentList().get(i)) {
                    // appointment missed
                    case "2131755094":

                        if (AppointListWhere == null) {

                            try {
                                AppointListWhere = callDetailTableDao.Properties.AppointmentDateTime
                                        .lt(new Date());
                            } catch (Exception e) {
                                AppointListWhere = callDetailTableDao.Properties.AppointmentDateTime
                                        .lt(new Date());
                            }

                        } else
                            try {
                                AppointListWhere = callDetailbuilder.or(AppointListWhere,
                                        callDetailTableDao.Properties.AppointmentDateTime.lt(new Date()));
                            } catch (Exception e) {
                                AppointListWhere = callDetailbuilder.or(AppointListWhere,
                                        callDetailTableDao.Properties.AppointmentDateTime.lt(new Date()));
                            }
                        break;
                    // appointment due
                    case "2131755091":
                        if (AppointListWhere == null) {

                            try {
                                AppointListWhere = callDetailTableDao.Properties.AppointmentDateTime
                                        .ge(new Date());
                            } catch (Exception e) {
                                AppointListWhere = callDetailTableDao.Properties.AppointmentDateTime
                                        .ge(new Date());
                            }

                        } else
                            try {
                                AppointListWhere = callDetailbuilder.or(AppointListWhere,
                                        callDetailTableDao.Properties.AppointmentDateTime.ge(new Date()));
                            } catch (Exception e) {
                                AppointListWhere = callDetailbuilder.or(AppointListWhere,
                                        callDetailTableDao.Properties.AppointmentDateTime.ge(new Date()));
                            }
                        break;


                }


            }
            callDetailbuilder.where(AppointListWhere);


        }

        //Filter For Pending List
        if (callFilter.getPendingLst().size() > 0) {


            // Reads all pending part rows and collects their call ids into a set, so a call with
            // several parts counts once.
            List<pendingPartTable> pendingPartTables = daoSession.getPendingPartTableDao().loadAll();

            Function<pendingPartTable, String> pendingPartTableStringFunction = new Function<pendingPartTable, String>() {
                @Override
                public String apply(pendingPartTable input) {
                    return input.getCallId();
                }
            };
            List<String> transformedList = Lists.transform(pendingPartTables, pendingPartTableStringFunction);

            HashSet<String> callIds = new HashSet<String>(transformedList);


            // Every pending selection, including the all entry, first limits the list to calls
            // whose CallStatus is 3.
            callDetailbuilder.where(callDetailTableDao.Properties.CallStatus.eq(3));

            // The part conditions are on the call's own id (a join to pendingPartTable would keep
            // only calls with parts, so "without part" could never match).
            WhereCondition partTableWhereclause = null;
            // With-part uses CallId IN the set and without-part uses NOT IN. Selecting both ORs
            // them, which matches every status 3 call, and all on its own adds no part condition.
            for (int i = 0; i < callFilter.getPendingLst().size(); i++) {

                WhereCondition partCondition = null;
                switch (callFilter.getPendingLst().get(i)) {
                    // pending without part
                    case "2131755782":
                        partCondition = callDetailTableDao.Properties.CallId.notIn(callIds);
                        break;
                    // pending with part
                    case "2131755781":
                        partCondition = callDetailTableDao.Properties.CallId.in(callIds);
                        break;
                    // pending all
                    case "2131755767":
                        break;

                }
                if (partCondition != null)
                    partTableWhereclause = partTableWhereclause == null ? partCondition
                            : callDetailbuilder.or(partTableWhereclause, partCondition);


            }

            if (partTableWhereclause != null) {
                callDetailbuilder.where(partTableWhereclause);
            }


        }

        //Filter  For transferred
        if (callFilter.getTransferredLst().size() > 0) {

            // The transferred entry is matched by its exact saved string and keeps only calls
            // whose ReassignedCall is "Y".
            WhereCondition transferredCall = null;
            for (int i = 0; i < callFilter.getTransferredLst().size(); i++) {

                switch (callFilter.getTransferredLst().get(i)) {
                    // transferred
                    case "2131756071":

                        if (transferredCall == null)
                            transferredCall = callDetailTableDao.Properties.ReassignedCall.eq("Y");
                        else {

                            transferredCall = callDetailbuilder.or(transferredCall, callDetailTableDao.Properties.ReassignedCall.eq("Y"));

                        }
                        break;
                }


            }
            callDetailbuilder.where(transferredCall);


        }

        return callDetailbuilder;
    }

    /**
     * Saved values "0" to "3" order by appointment time ascending, appointment time descending,
     * registration time ascending and registration time descending; any other value adds no
     * ordering. Each case writes the same value back to the preference.
     */
    public QueryBuilder<callDetailTable> applySortingOption(QueryBuilder<callDetailTable> callDetailbuilder) {
        daoSession.getCallDetailTableDao();
        String sortOrder = prefrence.getSortOrder();
        switch (sortOrder) {
            case "0": {

                callDetailbuilder = callDetailbuilder.orderAsc(callDetailTableDao.Properties.AppointmentDateTime);
                prefrence.setSortOrder(sortOrder);
            }

            break;
            case "1":
                callDetailbuilder = callDetailbuilder.orderDesc(callDetailTableDao.Properties.AppointmentDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
            case "2":
                callDetailbuilder = callDetailbuilder.orderAsc(callDetailTableDao.Properties.RegistrationDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
            case "3":
                callDetailbuilder = callDetailbuilder.orderDesc(callDetailTableDao.Properties.RegistrationDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
        }
        return callDetailbuilder;
    }

    /**
     * Reorders the product and customer rows to the order of the calls, so all three lists list
     * calls in the same sequence.
     */
    private void sortOtherLists(List<callDetailTable> calls, List<productDetailTable> products, List<customerDetailTable> customers) {
        Function<callDetailTable, String> stringFunction = new Function<callDetailTable, String>() {
            @Override
            public String apply(callDetailTable input) {
                return input.getCallId();
            }
        };


        // A lazy view of the call ids in display order that the comparators below search.
        final List<String> callIdList = Lists.transform(calls, stringFunction);

        Collections.sort(products, new Comparator<productDetailTable>() {
            @Override
            public int compare(productDetailTable o1, productDetailTable o2) {
                // indexOf scans the call id view on every comparison, so sorting costs grow with
                // both list sizes. A row whose CallId is missing gets -1 and sorts first; for
                // example, calls [C2, C1] put the rows for C2 before those for C1.
                return callIdList.indexOf(o1.getCallId()) - callIdList.indexOf(o2.getCallId());
            }
        });

        Collections.sort(customers, new Comparator<customerDetailTable>() {
            @Override
            public int compare(customerDetailTable o1, customerDetailTable o2) {
                return callIdList.indexOf(o1.getCallId()) - callIdList.indexOf(o2.getCallId());
            }
        });

    }

    /**
     * Requests the list from the server no matter how many local rows exist, unlike getCallList.
     */
    public void refreshCallList() {


        fetchFromServer();
    }


    /**
     * Builds a new full-screen dialog on every call, with a new FilterDialogAdapter that starts on
     * the warranty status list with key 0; the product category tab label comes from AppConfig.
     * The dialog is also returned to the caller.
     */
    public Dialog openFilterDialog() {


        final Dialog renamedialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        renamedialog.setContentView(R.layout.filter_dialog);

        TextView tvClear = (TextView) renamedialog.findViewById(R.id.tv_clear);
        TextView tvApply = (TextView) renamedialog.findViewById(R.id.tv_apply);
        TextView tvWarrantyStatus = (TextView) renamedialog.findViewById(R.id.tv_warranty_status);
        TextView tvAppointment = (TextView) renamedialog.findViewById(R.id.tv_filter_appointment);
        TextView tvVip = (TextView) renamedialog.findViewById(R.id.tv_vip);
        TextView tvService = (TextView) renamedialog.findViewById(R.id.tv_services);
        TextView tvProductCat = (TextView) renamedialog.findViewById(R.id.tv_filter_product_cat);
        TextView tvTransferred = (TextView) renamedialog.findViewById(R.id.tv_transferred);
        TextView tvPending = (TextView) renamedialog.findViewById(R.id.tv_pending);

        ImageView imClear = (ImageView) renamedialog.findViewById(R.id.im_close);

        RecyclerView recyclerView = (RecyclerView) renamedialog.findViewById(R.id.filter_list);

        tvProductCat.setText(AppConfig.getInstance().getProductCategory());

        // Wires the tab, clear, apply and close buttons before the first adapter exists; the
        // listeners read mDialogAdapter only when clicked, after setAdapterForFilter has set it.
        handleClicksOfDialogView(renamedialog, tvClear, tvApply, tvWarrantyStatus, tvAppointment, tvVip, tvService, tvProductCat,
                tvTransferred, tvPending, imClear);

        setAdapterForFilter(recyclerView, warrantyStatus, 0);


        renamedialog.setCancelable(true);
        renamedialog.show();

        return renamedialog;

    }

    /**
     * Each tab button gives the same adapter a different option list together with a key: warranty
     * 0, appointment 1, pending 2, transferred 3, product category 4, service type 5 and VIP 6.
     */
    private void handleClicksOfDialogView(final Dialog renamedialog, TextView tvClear, TextView tvApply, TextView tvWarrantyStatus,
                                          TextView tvAppointment, TextView tvVip, TextView tvService, TextView tvProductCat,
                                          TextView tvTransferred, TextView tvPending, ImageView imClear) {

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter performs the clearing; the list is then redrawn so the cleared state
                // shows at once.
                mDialogAdapter.clearClicked();
                mDialogAdapter.notifyDataSetChanged();
            }
        });


        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Saves the adapter's selection as the filter preference before clearing it, so
                // the reload below reads the new filter.
                prefrence.setFilterList(mDialogAdapter.getSelectedList());
                mDialogAdapter.clearSelectedList();
                // The dialog is only hidden here; the next openFilterDialog call builds a new
                // dialog and adapter anyway.
                renamedialog.hide();

                fetchDataFromTb();
            }
        });

        tvWarrantyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(warrantyStatus, 0);
            }
        });

        tvAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(appointmentList, 1);
            }
        });

        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(vipList, 6);
            }
        });


        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(serviceTypeLst, 5);
            }
        });

        tvProductCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(productCatLst, 4);
            }
        });

        tvTransferred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(transferredLst, 3);
            }
        });


        tvPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogAdapter.updateList(pendingLst, 2);
            }
        });

        imClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes without saving, so the stored filter keeps its earlier value.
                renamedialog.dismiss();
            }
        });


    }




    private void setAdapterForDialog() {

    }

    /**
     * Replaces mDialogAdapter with a new adapter for the given list and key and attaches it to the
     * dialog's RecyclerView.
     */
    private void setAdapterForFilter(RecyclerView filterList, ArrayList<PopUpValues> list, int key) {

        mDialogAdapter = new FilterDialogAdapter(getActivity(), list, key);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        filterList.setLayoutManager(mLayoutManager);
        filterList.setItemAnimator(new DefaultItemAnimator());
        filterList.setAdapter(mDialogAdapter);
        mDialogAdapter.notifyDataSetChanged();


    }

    /**
     * Base query: call detail rows whose id appears in an undelivered call list row, or whose
     * CallStatus is 3. For example, list rows A (undelivered) and B (delivered) with detail rows
     * A, B and C, where only C has status 3, select A and C. A new builder is returned on each
     * call.
     */
    private QueryBuilder<callDetailTable> getQueryBuilderForCallList() {
        // The call list rows are read at once; only their ids are used in the IN clause below.
        List<callListTable> callListTables = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.IsDelivered.eq(false)).list();

        Function<callListTable, String> transformation = new Function<callListTable, String>() {
            @Override
            public String apply(callListTable input) {
                return input.getCallId();
            }
        };


        List<String> transformedList = Lists.transform(callListTables, transformation);

        QueryBuilder<callDetailTable> callDetailbuilder = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().whereOr(callDetailTableDao.Properties.CallId.in(transformedList),
                callDetailTableDao.Properties.CallStatus.eq(3));

        return callDetailbuilder;
    }

    /**
     * Adds a substring match on CallId with SQL LIKE; a % or _ in the typed text acts as a
     * wildcard, and empty text leaves the query unchanged.
     */
    private QueryBuilder<callDetailTable> applySerchingByString(QueryBuilder<callDetailTable> callDetailbuilder) {


        if (TextUtils.isEmpty(searchString))
            return callDetailbuilder;

        callDetailbuilder = callDetailbuilder.where(callDetailTableDao.Properties.CallId.like("%" + searchString + "%"));


        return callDetailbuilder;
    }




}
