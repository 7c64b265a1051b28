/*
 * Shows an engineer's call history fetched from the server, either for a from/to date range and
 * call-id search text, or for one call id when the fragment is opened from call detail. The submit
 * button, or a restore after recreation, calls fetchFromServer, which sends the history request
 * with request code 83. onSuccess with code 83 passes the reply to fetchDataFromTb. On a
 * background thread that method turns each returned call into a CallHistoryData bundle in the
 * shared singleton list, derives parallel detail, product and customer lists, orders them by call,
 * and setAdapter binds them. Marking a call as next call from the adapter goes through
 * nextCallListner and updateServer with code 2, and the success path then rewrites IsNextCall
 * flags in the local database.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallHistoryListAdapter;
import com.quariren.crm.adapters.FilterDialogAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CallHistoryData;
import com.quariren.crm.utilities.CallHistoryDataSingleton;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;

import fenraDor.AssetInformationTable;
import fenraDor.CallExtraParameterTable;
import fenraDor.CheckListAnswer;
import fenraDor.ContactListTable;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.appointmentListTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.freshDefectiveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.productDetailTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * The fragment is its own server-response listener, the next-call listener handed to the list
 * adapter, and the date-set listener for both date pickers. Server replies are told apart only by
 * request code: 83 for the history list and 2 for marking a next call.
 */
public class CallHistoryFragment extends Fragment implements AppConts, ServerResponseListener, NextCallListner, DatePickerDialog.OnDateSetListener {
    private View parentView;
    private RecyclerView recyclerView;
    private TextView tvNoCallList;
    /**
     * Filter option lists, filled once per view by createFilterLists. Each entry pairs display
     * text with a value string; for the fixed lists that value is the decimal string resource id,
     * not the text itself.
     */
    private ArrayList<PopUpValues> warrantyStatus;
    private ArrayList<PopUpValues> pendingLst;
    private ArrayList<PopUpValues> vipList;
    private ArrayList<PopUpValues> serviceTypeLst;
    private ArrayList<PopUpValues> productCatLst;
    private ArrayList<PopUpValues> appointmentList;
    private ArrayList<PopUpValues> transferredLst;
    private CompanyPreference prefrence;

    /**
     * Session taken from the application object. It is used for master-data lookups when building
     * the filter lists and for the IsNextCall updates after a mark request succeeds.
     */
    private DaoSession daoSession;
    private FilterDialogAdapter mDialogAdapter;

    private List<callDetailTable> callListResponse;
    /**
     * Call id last passed to nextCallListner. The code-2 branch of onSuccess reads it to pick the
     * row to flag as the next call, so it has to be set before updateServer sends the request.
     */
    private String callId;
    /**
     * Parallel lists derived from the shared history list and handed to the adapter together.
     * sortOtherLists reorders the product and customer lists to follow the call order of
     * callDetailTables.
     */
    private List<callDetailTable> callDetailTables;
    private List<productDetailTable> productDetailTables;
    private List<customerDetailTable> customerDetailTables;

    private CallHistoryListAdapter mAdapter;
    private Context context;

    private TextView tvDateFrom;
    private TextView tvDateTo;
    /**
     * Set to START or END by the date text views' click handlers just before a picker opens.
     * onDateSet reads it to decide which text view receives the chosen date.
     */
    private String tag;
    private DatePickerFragment datePicker;
    private Calendar calendar;
    /**
     * Date last picked as the from date, stored by onDateSet. The to-date picker uses it as its
     * minimum selectable date. month is zero-based, as DatePicker reports it.
     */
    private int month;
    private int year;
    private int day;
    /**
     * Shared list obtained from CallHistoryDataSingleton. fetchDataFromTb clears and refills it on
     * every history reply, so anything else holding the singleton sees the same contents.
     */
    private List<CallHistoryData> callHistoryDataSI;
    /**
     * Call id taken from the arguments when the fragment is opened from call detail. It is sent as
     * the search id of an "I" mode request.
     */
    private String callIdfromScreen;
    /**
     * Substring filter used by applySerchingByString; the empty default adds no condition.
     */
    private String searchString = "";
    /**
     * When true, fetchFromServer ignores the date fields and the search bar and asks only for
     * callIdfromScreen.
     */
    private boolean isFromCallDetail = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.fragment_call_history, container, false);
        this.prefrence = new CompanyPreference(getActivity());
        this.daoSession = QuarirenApplication.getDaoSession();
        datePicker = new DatePickerFragment();
        // The shared list is obtained before any fetch can run, because saveCallList and
        // fetchDataFromTb write into this reference.
        callHistoryDataSI = CallHistoryDataSingleton.getObjInstance().getArrayInstance();
        // Must run before onActivityCreated or any click handler, since those read tvDateFrom,
        // tvDateTo, recyclerView and parentView set here.
        findViews();
        // Cleared on every new view so the first setAdapter call builds a new adapter and attaches
        // it to this view's RecyclerView. Otherwise it would only update an adapter bound to a
        // discarded view.
        mAdapter = null;
        createFilterLists();
        return parentView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);

        // Both date strings and the search text are saved so that onActivityCreated can put them
        // back into the views and repeat the same query after recreation. The key "callid" holds
        // whatever text is in the search bar.
        String dateFrom = tvDateFrom.getText().toString();
        String dateTo = tvDateTo.getText().toString();
        String searchText = ((TextView) parentView.findViewById(R.id.searchBar)).getText().toString();

        savedInstanceState.putString("datefrom", dateFrom);
        savedInstanceState.putString("dateto", dateTo);
        savedInstanceState.putString("callid", searchText);


    }

    /**
     * createObject has to run first because every create method below appends to the lists it
     * allocates. Calling this again therefore starts from empty lists instead of duplicating
     * entries.
     */
    private void createFilterLists() {
        createObject();
        createWarrantyStatusList();
        createPendingList();
        createVipList();
        createProductCatLst();
        createServiceLst();
        createAppointmentList();
        createTransferredList();
    }

    private void createTransferredList() {
        // Single-entry list. The loop bound of 1 matches the array length, and the value is the
        // resource id as a string, for example "" + R.string.transferred.
        String[] name = {getString(R.string.transferred)};
        int[] values = {R.string.transferred};
        for (int i = 0; i < 1; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name[i]);
            popUpValues.setValue("" + values[i]);
            transferredLst.add(popUpValues);
        }
    }

    /**
     * Two entries, missed then due, each valued by its resource id string. The loop bound of 2
     * must stay equal to both array lengths.
     */
    private void createAppointmentList() {
        String[] name = {getString(R.string.appointment_missed),
                getString(R.string.appointment_due)};
        int[] values = {R.string.appointment_missed,
                R.string.appointment_due
        };
        for (int i = 0; i < 2; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name[i]);
            popUpValues.setValue("" + values[i]);
            appointmentList.add(popUpValues);
        }
    }

    /**
     * Service types come from local master data of type CTYP whose DeleteFlag is F. The
     * description is shown and the lookup code is the value. No order is requested, so entries
     * follow the query's natural order; if nothing matches, the list stays empty.
     */
    private void createServiceLst() {
        List<masterDataTable> masterData = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();

        if (masterData.size() > 0) {
            for (int j = 0; j < masterData.size(); j++) {
                PopUpValues popUpValues = new PopUpValues();
                masterDataTable masterDataTable = masterData.get(j);
                popUpValues.setName(masterDataTable.getDescription());
                popUpValues.setValue(masterDataTable.getLookupCode());
                serviceTypeLst.add(popUpValues);
            }
        }

    }

    /**
     * Product categories of type PCAT that are not deleted, sorted ascending by description, so
     * the filter shows them alphabetically by their displayed text.
     */
    private void createProductCatLst() {
        List<masterDataTable> masterData = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .orderAsc(masterDataTableDao.Properties.Description).list();
        for (int j = 0; j < masterData.size(); j++) {
            PopUpValues popUpValues = new PopUpValues();
            masterDataTable masterDataTable = masterData.get(j);
            popUpValues.setName(masterDataTable.getDescription());
            popUpValues.setValue(masterDataTable.getLookupCode());
            productCatLst.add(popUpValues);
        }
    }

    private void createVipList() {
        String[] name = {getString(R.string.vip)};
        int[] values = {R.string.vip};
        for (int i = 0; i < 1; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name[i]);
            popUpValues.setValue("" + values[i]);
            vipList.add(popUpValues);
        }
    }

    /**
     * Three pending options valued by resource id strings. For example, choosing pending_all
     * yields the value "" + R.string.pending_all, not the word itself.
     */
    private void createPendingList() {
        String[] name = {getString(R.string.pending_with_part),
                getString(R.string.pending_without_part),
                getString(R.string.pending_all)};
        int[] values = {R.string.pending_with_part,
                R.string.pending_without_part,
                R.string.pending_all};
        for (int i = 0; i < 3; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name[i]);
            popUpValues.setValue("" + values[i]);
            pendingLst.add(popUpValues);
        }
    }

    /**
     * Warranty options use fixed codes that pair by position with the names: in warranty is "1",
     * out of warranty is "2" and AMC is "3". The order of both arrays must stay aligned.
     */
    private void createWarrantyStatusList() {
        String[] name = {getString(R.string.in_warranty), getString(R.string.out_of_warranty)
                , getString(R.string.amc_warranty)};
        String[] values = {"1", "2", "3"};
        for (int i = 0; i < 3; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name[i]);
            popUpValues.setValue(values[i]);
            warrantyStatus.add(popUpValues);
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



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Note: otherwise, the default values of
        // the EditTexts in the layout will be used.
        if(savedInstanceState != null && !"callDetail".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
            String dateFrom = savedInstanceState.getString("datefrom", "");
            String dateTo = savedInstanceState.getString("dateto", "");

            String callIdText  = savedInstanceState.getString("callid", "");
            tvDateFrom.setText(dateFrom);
            tvDateTo.setText(dateTo);
            ((TextView) parentView.findViewById(R.id.searchBar)).setText(callIdText);
            getCallList();
        }
        // Opened from call detail: the filter row is hidden, and isFromCallDetail and
        // callIdfromScreen are set before getCallList so the request is the single-call "I" form.
        // With no saved state and another source screen, nothing is fetched until submit is
        // pressed.
        if(getArguments().getString("fromScreen") != null) {
            if (getArguments().getString("fromScreen").equalsIgnoreCase("callDetail")) {
                isFromCallDetail = true;
                parentView.findViewById(R.id.rlFilters).setVisibility(View.GONE);
                callIdfromScreen = getArguments().getString("callId");
                getCallList();
            }
        }

    }

    @Override
    public void onResume() {
        // The host is cast to LoginActivity, so this fragment can only live in that activity. The
        // title is set to call history with all twelve toolbar items hidden.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_history), false, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Kept for fetchFromServer, which builds a SharedPreference from it to find the current
        // company's database.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Every list load goes straight to the server; the shared list is only rebuilt from a reply.
     */
    private void getCallList() {
        fetchFromServer();
    }


    /**
     * Converts a server reply into the shared list and the three adapter lists on a background
     * thread, then binds them on the main thread in onPostExecute. The spinner started here is
     * stopped by setAdapter. An exception in the background is printed, and setAdapter still runs
     * with whatever lists were built before it.
     */
    public void fetchDataFromTb(BaseModel baseModel) {
        if(getActivity()!=null){
            ((LoginActivity) getActivity()).startSppiner();
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {


                try {

                    Function<callDetailTable, String> getCallIDs = new Function<callDetailTable, String>() {
                        @Override
                        public String apply(callDetailTable input) {
                            return input.getCallId();
                        }
                    };

                    // Cleared before rebuilding so that a new search replaces the previous results
                    // instead of adding to them. A model that is not a CallListResponse leaves the
                    // shared list empty.
                    callHistoryDataSI.clear();
                    if(baseModel instanceof CallListResponse){
                        CallListResponse callListResponse = (CallListResponse) baseModel;
                        saveCallList(callListResponse);
                    }
                    // saveCallList puts exactly one detail, one product and one customer row in
                    // every bundle, and these three calls read the lists back out of the shared
                    // list.
                    callDetailTables = GlobalMethods.getCallHistoryListFrom(callHistoryDataSI);

                    productDetailTables = GlobalMethods.getProductDetailFrom(callHistoryDataSI);

                    customerDetailTables = GlobalMethods.getCustomerDetailFrom(callHistoryDataSI);

                    // sort the list by callids , as all the list must be displayed in order
                    sortOtherLists();
                    Function<productDetailTable, String> getProductDetail = new Function<productDetailTable, String>() {
                        @Override
                        public String apply(productDetailTable input) {
                            return input.getCallId();
                        }
                    };
                    List<String> productDetailList = Lists.transform(productDetailTables, getProductDetail);

                    Function<customerDetailTable, String> getCustomerDetail = new Function<customerDetailTable, String>() {
                        @Override
                        public String apply(customerDetailTable input) {
                            return input.getCallId();
                        }
                    };
                    List<String> customerDetailList = Lists.transform(customerDetailTables, getCustomerDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void data) {
                // Runs on the main thread, where touching the RecyclerView is allowed, after
                // doInBackground has finished replacing the lists.
                setAdapter();

            }
        }.execute();
    }

    /**
     * Builds one CallHistoryData per returned call and appends it to the shared list; nothing is
     * written to the database here. Each call is converted inside its own try, so a call whose
     * data throws is logged and left out while later calls are still added. The list-table,
     * customer, product and detail entries are each one-element lists.
     */
    public void saveCallList(CallListResponse response) {
        for (int j = 0; j < response.getCallList().size(); j++) {
            // New lists are created for each call, so no two bundles share row lists.
            List<callDetailTable> callDetails = new ArrayList<>();
            List<customerDetailTable> customerDetails = new ArrayList<>();
            List<productDetailTable> productDetails = new ArrayList<>();
            List<callListTable> callListTables = new ArrayList<>();
            List<ContactListTable> contactListTable = new ArrayList<>();
            List<appointmentListTable> appointmentListTable1= new ArrayList<>();
            List<FaultPartTable> faultPartTables1= new ArrayList<>();
            List<pendingPartTable> pendingPartTables1= new ArrayList<>();
            List<freshDefectiveTable> freshDefectiveTables1= new ArrayList<>();
            List<CheckListAnswer> checkListanswers1= new ArrayList<>();
            List<AssetInformationTable> assetInformationTables1= new ArrayList<>();

            List<CallExtraParameterTable> callExtraParameterTables1 = new ArrayList<>();

            CallHistoryData callHistoryData = new CallHistoryData();

            CallListResponse.CallDetails callDetails1 = response.getCallList().get(j);
            // Kept outside the try so the catch block can name the failing call in its log lines.
            // It is also the id given to extra-parameter rows.
            String callId = callDetails1.getCallId();


            callListTable callListTables1 = new callListTable();
            customerDetailTable customerDetailTables1 = new customerDetailTable();
            productDetailTable productDetailTables1 = new productDetailTable();
            callDetailTable callDetailTables1 = new callDetailTable();

            try {

                // The list-table row starts with the delivered, queued, draft and sync-failed
                // flags all false.
                callListTables1.setCallId(callDetails1.getCallId());
                callListTables1.setIsDelivered(false);
                callListTables1.setIsQueued(false);
                callListTables1.setIsDraft(false);
                callListTables1.setIsSyncFailed(false);

                customerDetailTables1.setCustomerName(callDetails1.getCustomerName());
                customerDetailTables1.setEmailId(callDetails1.getEmailId());
                customerDetailTables1.setCustomerType(callDetails1.getCustomerType());
                customerDetailTables1.setCustomerPriority(callDetails1.getCustomerPriority());
                customerDetailTables1.setContactPerson(callDetails1.getContactPerson());
                customerDetailTables1.setState(callDetails1.getState());
                customerDetailTables1.setStateCode(callDetails1.getStateCode());
                customerDetailTables1.setArea(callDetails1.getArea());
                customerDetailTables1.setLatitude(callDetails1.getLatitude());
                customerDetailTables1.setLongitude(callDetails1.getLongitude());
                customerDetailTables1.setCallId(callDetails1.getCallId());
                customerDetailTables1.setCity(callDetails1.getCity());
                customerDetailTables1.setCallerType(callDetails1.getCallerType());
                customerDetailTables1.setCustomerRemark(callDetails1.getCustomerRemark());
                customerDetailTables1.setPincode(callDetails1.getPincode());
                customerDetailTables1.setAddress(callDetails1.getAddress());
                customerDetailTables1.setLandmark(callDetails1.getLandmark());

                customerDetailTables1.setCustomerRegisteredNumber(callDetails1.getCustomerRegisteredNumber());
                customerDetailTables1.setCustomerCode(callDetails1.getCustomerCode());
                customerDetailTables1.setAlternatePhoneNumber(callDetails1.getAlternatePhoneNumber());

                productDetailTables1.setAmcId(callDetails1.getAmcId());
                productDetailTables1.setAmcDescription(callDetails1.getAmcDesc());
                productDetailTables1.setProduct(callDetails1.getProduct());
                productDetailTables1.setBrand(callDetails1.getBrand());
                productDetailTables1.setCallId(callDetails1.getCallId());
                productDetailTables1.setProductCategory(callDetails1.getProductCategory());
                productDetailTables1.setModel(callDetails1.getModel());
                productDetailTables1.setSerialNo(callDetails1.getSerialNo());
                productDetailTables1.setProductStatus(callDetails1.getProductStatus());
                productDetailTables1.setCoveragePeriod(callDetails1.getCoveragePeriod());
                productDetailTables1.setContractNumber(callDetails1.getContractNumber());
                productDetailTables1.setIsSerialised(callDetails1.getIsSerialised());
                productDetailTables1.setDateOfPurchase(callDetails1.getDateOfPurchase());
                productDetailTables1.setQuantity(callDetails1.getQuantity());
                productDetailTables1.setCustomerProductSeq(callDetails1.getCustomerProductSeq());
                productDetailTables1.setDelearCode(callDetails1.getDealerCode());
                productDetailTables1.setDelearName(callDetails1.getDealerName());
                productDetailTables1.setIsProductVerified(callDetails1.getIsProductVerified());
                productDetailTables1.setWarrantyStatus(callDetails1.getWarrantyStatus());
                productDetailTables1.setWarrantyStatusDescription(callDetails1.getWarrantyStatusDescription());

                productDetailTables1.setStartDate(callDetails1.getStartDate());
                productDetailTables1.setEndDate(callDetails1.getEndDate());

                callDetailTables1.setCallStatus((callDetails1.getCallStatus()));
                callDetailTables1.setCallstage(callDetails1.getCallStage());
                callDetailTables1.setCallId(callDetails1.getCallId());
                callDetailTables1.setVipCall(callDetails1.getVipCall());
                callDetailTables1.setCallwithReminder(callDetails1.getCallwithReminder());
                callDetailTables1.setReassignedCall(callDetails1.getReassignedCall());
                callDetailTables1.setLocalOrUpcountry(callDetails1.getLocalOrUpcountry());
                callDetailTables1.setCallUrgencyFlag(callDetails1.getCallUrgencyFlag());
                callDetailTables1.setCallId(callDetails1.getCallId());

                callDetailTables1.setService(callDetails1.getService());
                callDetailTables1.setSupervisorInfo(callDetails1.getAscName());
                callDetailTables1.setWarrantyStatus(callDetails1.getWarrantyStatus());

                // Registration and allocation dates are converted without their own guard. If
                // getStringToDateRemovingSeconds throws here, the outer catch drops the whole
                // call, unlike the appointment date just below.
                callDetailTables1.setRegistrationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails1.getRegistrationDateTime()));
                callDetailTables1.setAllocationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails1.getAllocationDateTime()));
                // an appointment date that cannot be read is left unset
                try {
                    if (!TextUtils.isEmpty(callDetails1.getAppointmentDateTime())) {
                        callDetailTables1.setAppointmentDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails1.getAppointmentDateTime()));
                    }
                } catch (Exception e) {}
                callDetailTables1.setSlaReponse(callDetails1.getSLAResponse());
                callDetailTables1.setSlaResolution(callDetails1.getSLAResolution());
                callDetailTables1.setIsNextCall(callDetails1.getIsNextCall());
                callDetailTables1.setLocationGeocode(callDetails1.getLocationGeocode());

                callDetailTables1.setCallType(callDetails1.getCallType());
                callDetailTables1.setCallerType(callDetails1.getCallerType());
                callDetailTables1.setHappyCode(callDetails1.getHappyCode());
                callDetailTables1.setApproverInfo(callDetails1.getApproverInfo());

                // Starts at -1 and keeps that value when the server sends an empty or non-integer
                // string. For example, "1" becomes 1, while "yes" prints a stack trace and stays
                // -1.
                callDetailTables1.setChargeable(-1);
                if (!TextUtils.isEmpty(callDetails1.getChargeable())) {
                    try {
                        callDetailTables1.setChargeable(Integer.parseInt(callDetails1.getChargeable()));
                    } catch (Exception ei) {
                        ei.printStackTrace();
                    }
                }

                callDetailTables1.setReasonInfo(callDetails1.getReasonInfo());
                // do we need to assign data here as well?
                callDetailTables1.setInstallationBaseArea(callDetails1.getInstallationBaseArea());
                callDetailTables1.setInstallationBaseAreaLoc(callDetails1.getInstallationBaseLoc());
                callDetailTables1.setCustomerRemark(callDetails1.getCustomerRemark());
                // do we need ot assign data hete as well?
                callDetailTables1.setRescheduleDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails1.getRescheduleDateTime()));
                callDetailTables1.setRescheduleCount(callDetails1.getRescheduleCount());
                callDetailTables1.setAscCode(callDetails1.getAscCode());
                callDetailTables1.setIsToBeDialledCustomer(callDetails1.getIsToBeDialledCustomer());
                callDetailTables1.setIsToBeSentSmsToCustomer(callDetails1.getIsToBeSentSmsToCustomer());

                callDetailTables1.setCompletionCd(callDetails1.getCompletionCd());
                callDetailTables1.setCompletionCd2(callDetails1.getCompletionCd2());
                callDetailTables1.setCompletionCd3(callDetails1.getCompletionCd3());
                callDetailTables1.setPreviousRemark(callDetails1.getPreviousRemark());
                callDetailTables1.setReminder(callDetails1.getReminder());
                callDetailTables1.setFollowUp(callDetails1.getFollowUp());
                callDetailTables1.setPendingReason(callDetails1.getPendingReason());
                // The pending date goes through the same conversion. The work start and end values
                // just below are copied as they arrive, without conversion.
                callDetailTables1.setPendingDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails1.getPendingDateTime()));

                callDetailTables1.setPerviousEngineerName(callDetails1.getPerviousEngineerName());
                callDetailTables1.setPreviousEngineerNo(callDetails1.getPerviousEngineerNo());

                callDetailTables1.setWorkStartDateTime(callDetails1.getWorkStartDateTime());
                callDetailTables1.setWorkEndDateTime(callDetails1.getWorkEndDateTime());

                callDetailTables1.setIsCheckListMandatory(callDetails1.getIsCheckListMandatory());
                callDetailTables1.setServiceIdentificationNumber(callDetails1.getServiceIdentificationNumber());
                callDetailTables1.setServiousIdentificationNumberStatus(callDetails1.getServiceIdentificationNumberStatus());

                callDetailTables1.setComplaintCode(callDetails1.getComplaintCode());
                callDetailTables1.setAdvancedAmount(callDetails1.getAdvancedAmount());
                callDetailTables1.setAdvancedAmountReceiptNo(callDetails1.getAdvancedAmountReceiptNo());

                // The contact, appointment, SDR, pending-part and fresh-defective lists are
                // iterated without a null check. If any of them is null, the outer catch abandons
                // this call. Checklist, assets and extra parameters below are checked first.
                for(CallListResponse.ContactListValues values : callDetails1.getContactNumberList()){
                    ContactListTable contactListTableValue = new ContactListTable();

                    contactListTableValue.setCallId(callDetails1.getCallId());
                    contactListTableValue.setContactNo(values.getContactNo());
                    contactListTableValue.setContactNoType( values.getContactNoType());
                    contactListTableValue.setContactPerson( values.getContactPerson());
                    contactListTableValue.setCustomerCode( values.getCustomerCode());
                    contactListTable.add(contactListTableValue);
                }


                // Each appointment row gets the parent call id and a converted date. A date that
                // cannot be converted ends this call through the outer catch, unlike the guarded
                // detail appointment date.
                for(CallListResponse.AppointmentTable table : callDetails1.getAppointmentList()){
                    appointmentListTable appointmentListTable2 = new appointmentListTable();
                    appointmentListTable2.setCallId(callDetails1.getCallId());
                    appointmentListTable2.setAppointmentDate(DateFormating.getStringToDateRemovingSeconds(table.getAppointmentDate()));
                    appointmentListTable2.setRemark(table.getRemark());
                    appointmentListTable1.add(appointmentListTable2);
                }
                // Every SDR entry becomes a fault part row marked as delivered, and its call id
                // comes from the parent call.
                for (int l = 0; l < callDetails1.getSDRList().size(); l++) {
                    CallListResponse.SDRValues sdr = callDetails1.getSDRList().get(l);

                    // create faultpartTable object
                    FaultPartTable faultPartTables2 = new FaultPartTable();
                    faultPartTables2.setCallId(callDetails1.getCallId());
                    faultPartTables2.setServiceLevel(sdr.getServiceLevel());
                    faultPartTables2.setSymptomCode(sdr.getSymptomCode());
                    faultPartTables2.setDefectCode(sdr.getDefectCode());
                    faultPartTables2.setRepairCode(sdr.getRepairCode());
                    faultPartTables2.setDefectivePartCode(sdr.getDefectivePartCode());
                    faultPartTables2.setDefectiveSerialNumber(sdr.getDefectiveSerialNumber());
                    faultPartTables2.setNewPartCode(sdr.getNewPartCode());
                    faultPartTables2.setNewPartSerialNumber(sdr.getNewPartSerialNumber());
                    faultPartTables2.setNewPartQty(sdr.getNewPartQty());

                    faultPartTables2.setIsDelivered(true);
                    faultPartTables2.setReplacementDate(sdr.getReplacementDate());
                    faultPartTables2.setModelNumber(sdr.getModelNo());
                    faultPartTables2.setDealerName(sdr.getDealerName());
                    faultPartTables1.add(faultPartTables2);
                }
                // Pending part rows take their call id from the part object itself rather than
                // from the parent call, and are marked as delivered.
                for (int k = 0; k < callDetails1.getPendingPartDetail().size(); k++) {
                    CallListResponse.PendingPartValues part = callDetails1.getPendingPartDetail().get(k);

                    pendingPartTable pendingpartTables1 = new pendingPartTable();

                    pendingpartTables1.setSymptom(part.getSymptom());
                    pendingpartTables1.setDefect(part.getDefect());
                    pendingpartTables1.setCallId(part.getCallId());
                    pendingpartTables1.setPartCode(part.getPartCode());
                    pendingpartTables1.setChargableStatus(part.getChargeableStatus());
                    pendingpartTables1.setIsDelivered(true);

                    pendingpartTables1.setPendingQty(part.getPendingQty());
                    pendingPartTables1.add(pendingpartTables1);
                }
                // Fresh defective rows also take their call id from each entry, and carry part,
                // maker, quantity and serial number, marked as delivered.
                for (int k = 0; k < callDetails1.getFreshDefectiveList().size(); k++) {
                    CallListResponse.FreshDefectiveValues freshdefvalues = callDetails1.getFreshDefectiveList().get(k);

                    freshDefectiveTable freshDefectiveTable = new freshDefectiveTable();


                    freshDefectiveTable.setPartCode(freshdefvalues.getPartCode());
                    freshDefectiveTable.setMakerCode(freshdefvalues.getMakerCode());
                    freshDefectiveTable.setQuantity(freshdefvalues.getQty());
                    freshDefectiveTable.setIsDelivered(true);

                    freshDefectiveTable.setSerialNo(freshdefvalues.getSerialNo());
                    freshDefectiveTable.setCallId(freshdefvalues.getCallId());
                    freshDefectiveTables1.add(freshDefectiveTable);
                }

                // Question and section ids arrive as strings and are parsed to int. A non-numeric
                // id throws NumberFormatException, and the outer catch then drops the whole call,
                // not just this answer.
                if (callDetails1.getCheckList() != null) {
                    for (int k = 0; k < callDetails1.getCheckList().size(); k++) {
                       CallListResponse.CheckListValues checklistvalue = callDetails1.getCheckList().get(k);

                        CheckListAnswer checklist = new CheckListAnswer();
                        checklist.setQuestion_id(Integer.parseInt(checklistvalue.getQuestion_id()));
                        checklist.setSection_id(Integer.parseInt(checklistvalue.getSection_id()));

                        checklist.setCall_id(callDetails1.getCallId());
                        checklist.setAnswer(checklistvalue.getAnswer());
                        checklist.setRemarks(checklistvalue.getRemarks());
                        checkListanswers1.add(checklist);
                    }
                }
                // One asset row per entry, keyed by the parent call id. A null asset list is
                // skipped and leaves an empty list in the bundle.
                if (callDetails1.getCallAssets() != null) {
                    for (int k = 0; k < callDetails1.getCallAssets().size(); k++) {
                        CallListResponse.CallAssets callAssets = callDetails1.getCallAssets().get(k);

                        AssetInformationTable assetInformationTable = new AssetInformationTable();

                        assetInformationTable.setCallId(callDetails1.getCallId());
                        assetInformationTable.setCustomerNo(callAssets.getCustomerNo());
                        assetInformationTable.setCustProdSeq(callAssets.getCustProdSeq());
                        assetInformationTable.setProductGroup(callAssets.getProductGroup());
                        assetInformationTable.setProduct(callAssets.getProduct());
                        assetInformationTable.setModelNo(callAssets.getModelNo());

                        assetInformationTable.setPuchaseDate(callAssets.getPuchaseDate());
                        assetInformationTable.setBaseArea(callAssets.getBaseLocation());
                        assetInformationTable.setBaseLocation(callAssets.getBaseLocation());
                        assetInformationTable.setProductSerialNo(callAssets.getProductSerialNo());

                        assetInformationTable.setInstallationDate(callAssets.getInstallationDate());
                        assetInformationTable.setDeInstallationDate(callAssets.getDeInstallationDate());
                        assetInformationTable.setAssetLineNo(callAssets.getAssetLineNo());
                        assetInformationTable.setBrand(callAssets.getBrand());
                        assetInformationTable.setCallType(callAssets.getCallType());

                        assetInformationTables1.add(assetInformationTable);

                    }
                }

                // Extra parameters copy description, type and value under the local callId, which
                // holds the same value as the parent call's id.
                if (callDetails1.getExtraParameters() != null) {
                    for (int k = 0; k < callDetails1.getExtraParameters().size(); k++) {
                        CallListResponse.ExtraParameters extraParameters = callDetails1.getExtraParameters().get(k);

                        CallExtraParameterTable callExtraParameterTable = new CallExtraParameterTable();

                        callExtraParameterTable.setCallId(callId);
                        callExtraParameterTable.setParameterDescription(extraParameters.getParameterDescription());
                        callExtraParameterTable.setParameterType(extraParameters.getParameterType());
                        callExtraParameterTable.setParameterValue(extraParameters.getParameterValue());

                        callExtraParameterTables1.add(callExtraParameterTable);

                    }
                }

                // The bundle is filled and appended only after every part has been built, so a
                // call that fails partway leaves no partial entry in the shared list.
                callListTables.add(callListTables1);
                customerDetails.add(customerDetailTables1);
                productDetails.add(productDetailTables1);
                callDetails.add(callDetailTables1);

                callHistoryData.setCallDetailTables(callDetails);

                callHistoryData.setCallListTable(callListTables);
                callHistoryData.setCustomerDetailTables(customerDetails);
                callHistoryData.setProductDetailTables(productDetails);
                callHistoryData.setContactListTables(contactListTable);
                callHistoryData.setAppointmentListTables(appointmentListTable1);
                callHistoryData.setFaultPartTables(faultPartTables1);
                callHistoryData.setPendingPartTables(pendingPartTables1);
                callHistoryData.setFreshDefectiveTables(freshDefectiveTables1);
                callHistoryData.setCheckListAnswersTable(checkListanswers1);
                callHistoryData.setAssetInformationTables(assetInformationTables1);

                callHistoryData.setExtraParameters(callExtraParameterTables1);


                callHistoryDataSI.add(callHistoryData);
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is both written to the app logger and sent to Crashlytics with the
                // call id and full stack trace; the loop then moves on to the next call.
                Logger.getInstance().LogI("error in saveCallList in SaveValuesInDB " + callId, e.getMessage() + "---" + Log.getStackTraceString(e), "dbName");
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB saveCallList callid -" +
                        callId + " " + Log.getStackTraceString(e));

            }


        }
    }

    /**
     * Charge is the sale price of the first price-master row whose part number equals the new part
     * code, multiplied by the new part quantity. It returns 0 when there is no new part code, no
     * matching row, or a null or unparsable price. An unparsable quantity falls back to 1. For
     * example, price "250.5" with qty "2" gives 501.0, and with qty "x" gives 250.5.
     */
    public static float getPartCharge(FaultPartTable fault, DaoSession daoSession) {
        float partChargeSum = 0;
        if (!TextUtils.isEmpty(fault.getNewPartCode())) {
            List<partPriceMaster> masters = daoSession.getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(fault.getNewPartCode())).list();
            if (masters.size() > 0) {
                try {
                    if (masters.get(0).getSalePrice() != null)
                        partChargeSum = Float.parseFloat(masters.get(0).getSalePrice());
                }catch (Exception e){}
                int qty = 1;
                try {
                    qty = Integer.parseInt(fault.getNewPartQty());
                }catch (Exception e){
                    e.printStackTrace();
                }
                partChargeSum = partChargeSum * qty;

            }
        }
        return partChargeSum;
    }

    /**
     * Builds the history request. From call detail it uses mode "I" with empty dates and
     * callIdfromScreen; otherwise it uses mode "E" with the two date strings and the search text
     * exactly as shown. Nothing is sent without network, and a snackbar explains why.
     */
    private void fetchFromServer() {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {

            JSONObject jsonobject;
            if(isFromCallDetail){
                 jsonobject = JsonRequests.getCallListHistoryJsonForEngineer(prefrence.getUserId(),
                        prefrence.getAuthToken(), prefrence.getUserId(), "",
                        "", callIdfromScreen, "I");
            } else {
                // The search text is sent as typed, with no trimming, and may be empty when only
                // dates were chosen.
                String callId = ((TextView) parentView.findViewById(R.id.searchBar)).getText().toString();
                jsonobject = JsonRequests.getCallListHistoryJsonForEngineer(prefrence.getUserId(),
                        prefrence.getAuthToken(), prefrence.getUserId(), tvDateFrom.getText().toString(),
                        tvDateTo.getText().toString(), callId, "E");
            }

            if (jsonobject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // A local preference object that shares its name with the CompanyPreference field.
                // This one supplies the current company's database name for the request.
                SharedPreference prefrence = new SharedPreference(context);
                // Request code 83 ties this call to the history branch of onSuccess, and the reply
                // is parsed as CallListResponse.
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallListHistory", jsonobject, 83, this, prefrence.getDbOfCurrentCompany(), CallListResponse.class);
                request.executeToServer();
            } else {
                // If no JSON could be built, a generic error is shown and no spinner is started.
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }


    /**
     * Looks up the views, sets the list background colour, shows the list and search area, hides
     * the empty-list text, and wires the submit button and both date fields.
     */
    private void findViews() {
        calendar = Calendar.getInstance();
        recyclerView = parentView.findViewById(R.id.call_list);
        GlobalMethods.setBackgroundColorOnView(recyclerView, ColorUtil.getInstance().getC12());

        tvNoCallList = parentView.findViewById(R.id.tv_nolist);

        recyclerView.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        tvNoCallList.setVisibility(View.GONE);

        TextView searchBar = parentView.findViewById(R.id.searchBar);
        Button btnSubmit = parentView.findViewById(R.id.btnSubmit);
        tvDateFrom = parentView.findViewById(R.id.tvDatefrom);
        tvDateTo = parentView.findViewById(R.id.tvDateto);
        ViewUtil.makeMarquee(tvDateFrom);
        ViewUtil.makeMarquee(tvDateTo);

        // At least one of the from date, to date or search text is required. With both dates
        // empty, the search text alone is sent. Otherwise datesValid must pass, and it needs both
        // dates: for example, only a from date set shows the please-select-dates message and
        // nothing is sent.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateFrom = tvDateFrom.getText().toString();
                String dateTo = tvDateTo.getText().toString();
                if (dateFrom.isEmpty() && dateTo.isEmpty() && searchBar.getText().toString().isEmpty()) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_dates_or_callid), ColorUtil.getInstance().getC11());
                } else {

                    if (dateFrom.isEmpty() && dateTo.isEmpty()) {
                        fetchFromServer();
                    } else if (datesValid()) {
                            fetchFromServer();

                    }

                }
            }
        });

        tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag has to be set before the dialog opens, because onDateSet relies on it to
                // route the picked date.
                tag = "START";
                openDateselectDialog(true);
            }
        });

        tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = "END";
                openDateselectDialog(false);
            }
        });

    }

    /**
     * Keeps only the entries whose first call detail id contains the given text, as a
     * case-sensitive substring: "12" keeps both C1234 and A12. It then rebuilds the three lists,
     * sorts them and rebinds the adapter on the calling thread.
     */
    private void filterList(String callId) {

        // keep a copy, the shared list is refilled with the matching entries
        List<CallHistoryData> allItems = new ArrayList<>(callHistoryDataSI);
        callHistoryDataSI.clear();
        for(int i=0; i<allItems.size(); i++){
            // Only index 0 is read, which matches saveCallList storing exactly one detail row per
            // bundle.
            callDetailTable firstCallDetail = allItems.get(i).getCallDetailTables().get(0);
            if(firstCallDetail.getCallId().contains(callId)){
                callHistoryDataSI.add(allItems.get(i));
            }
        }


        callDetailTables = GlobalMethods.getCallHistoryListFrom(callHistoryDataSI);

        productDetailTables = GlobalMethods.getProductDetailFrom(callHistoryDataSI);

        customerDetailTables = GlobalMethods.getCustomerDetailFrom(callHistoryDataSI);

        sortOtherLists();
        setAdapter();
    }

    /**
     * Returns true when both dates are filled and the to date is not before the from date; equal
     * dates pass. For example, a to date one day earlier than the from date sets problem and shows
     * the invalid-range message.
     */
    private boolean datesValid() {
        boolean problem = false;
        try {
            String dateFrom = tvDateFrom.getText().toString();
            String dateTo = tvDateTo.getText().toString();
            if (dateFrom.isEmpty() || dateTo.isEmpty()) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.please_select_dates), ColorUtil.getInstance().getC11());
                return false;
            }
            // Parsing uses an English three-letter month pattern so month names read the same in
            // every device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date date = null;
            Date dateToCompare = null;
            try {
                date = dateFormat.parse(dateFrom);
                dateToCompare = dateFormat.parse(dateTo);
                // before is strict, so a range of a single day is accepted.
                problem = dateToCompare.before(date);
            } catch (Exception ex) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error), ColorUtil.getInstance().getC11());

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error), ColorUtil.getInstance().getC11());

        }
        if (problem) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.invalid_date_range), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }


    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String s) {

    }

    /**
     * The spinner is stopped first, for every request code. A WSState of "1" means the server
     * accepted the request; any other state shows the server's message description.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Log.e("callListfragment", "Success" + requestCode);

        if (baseModel != null) {
            switch (requestCode) {
                case 2:
                    // Clears the next-call flag in one transaction on every local call whose
                    // IsNextCall is Y or null. It then sets Y on the first row matching callId, so
                    // that call ends up as the only one flagged Y.
                    if(baseModel.getWSState().equals("1")){
                        callDetailTableDao callDetailTableDao1 = daoSession.getCallDetailTableDao();
                        // A local list that shares its name with the field. The list the adapter
                        // shows is not changed by this branch.
                        List<callDetailTable> callDetailTables = callDetailTableDao1.queryBuilder()

                                .whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                        callDetailTableDao.Properties.IsNextCall.isNull())
                                .list();

                        if (callDetailTables.size() > 0) {
                            for (callDetailTable callDetail : callDetailTables
                            ) {
                                callDetail.setIsNextCall("N");
                            }
                            callDetailTableDao1.updateInTx(callDetailTables);

                        }

                        List<callDetailTable> callDetails = callDetailTableDao1.queryBuilder()
                                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                        if (callDetails.size() > 0) {
                            callDetails.get(0).setIsNextCall("Y");
                            callDetailTableDao1.update(callDetails.get(0));

                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;

                case 83:
                    // On success the list area is shown again and the empty-list text hidden
                    // before the reply is converted in the background.
                    if(baseModel.getWSState().equals("1")){
                        tvNoCallList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                        fetchDataFromTb(baseModel);

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }

                    break;
            }
        }
    }

    /**
     * Both error paths stop the spinner, when an activity is still attached, and show the message
     * they receive.
     */
    @Override
    public void onError(String message) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    /**
     * The first call after view creation builds the adapter from the product, customer and detail
     * lists, with this fragment as next-call listener, and attaches a linear layout. Later calls
     * pass new lists to updateList, whose argument order is detail, customer, product and differs
     * from the constructor's.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CallHistoryListAdapter(getActivity(), productDetailTables, customerDetailTables, callDetailTables, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }
        else
            mAdapter.updateList(callDetailTables, customerDetailTables, productDetailTables);

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Called by the adapter with the chosen call id. The id is stored for the code-2 success
     * branch, and the mark request is sent only when the network is up.
     */
    @Override
    public void nextCallListner(String callId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            this.callId = callId;
            updateServer(callId);

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Posts a mark-call-status request stamped with the current date and time to submitData, using
     * request code 2 and a plain BaseModel reply. The spinner starts before the JSON is built.
     */
    private void updateServer(String callId) {
        ((LoginActivity) getActivity()).startSppiner();
        String date = GlobalMethods.getDateTime();
        JSONObject json = JsonRequests.getMarkCallStatus(callId, date, prefrence.getAuthToken(),
                prefrence.getUserId());
        if (json != null) {
            ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                    json, 2, this, BaseModel.class);
            request.executeToServer();
        }
    }

    /**
     * Orders the product and customer rows by the position of their call id in callDetailTables.
     * For example, detail ids [C7, C3, C9] and product ids [C9, C7, C3] map to positions 2, 0 and
     * 1, and sort to [C7, C3, C9]. An id missing from the detail list gets -1 and sorts first.
     */
    private void sortOtherLists() {

        Function<callDetailTable, String> f = new Function<callDetailTable, String>() {
            @Override
            public String apply(callDetailTable input) {
                return input.getCallId();
            }
        };

        // Lists.transform gives a live view over the detail list, so no copy is made. indexOf is a
        // linear search, so each comparison costs time proportional to the list length.
        List<String> callIdsList = Lists.transform(callDetailTables, f);
        Collections.sort(productDetailTables, new Comparator<productDetailTable>() {
            @Override
            public int compare(productDetailTable lhs, productDetailTable rhs) {
                return callIdsList.indexOf(lhs.getCallId()) - callIdsList.indexOf(rhs.getCallId());
            }
        });

        Collections.sort(customerDetailTables, new Comparator<customerDetailTable>() {
            @Override
            public int compare(customerDetailTable lhs, customerDetailTable rhs) {
                return callIdsList.indexOf(lhs.getCallId()) - callIdsList.indexOf(rhs.getCallId());
            }
        });
    }

    /**
     * Builds, without running it, a query for detail rows whose call id belongs to a call-list row
     * not yet delivered, or whose call status equals 3.
     */
    private QueryBuilder<callDetailTable> getQueryBuilderForCallList() {
        DaoSession daoSession;
        daoSession = QuarirenApplication.getDaoSession();
        List<callListTable> callListToSync = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.IsDelivered.eq(false)).list();
        List<String> callIdListToSyncForTransferred = Lists.transform(callListToSync, new Function<callListTable, String>() {
            @Override
            public String apply(callListTable input) {
                return input.getCallId();
            }
        });
        QueryBuilder<callDetailTable> finalCallListQueryBuilder = daoSession
                .getCallDetailTableDao().queryBuilder()
                .whereOr(callDetailTableDao.Properties.CallId.in(callIdListToSyncForTransferred),
                        callDetailTableDao.Properties.CallStatus.eq(3));
        return finalCallListQueryBuilder;
    }

    /**
     * Adds a LIKE %text% condition on call id when searchString is non-empty; an empty string
     * returns the builder unchanged.
     */
    private QueryBuilder<callDetailTable> applySerchingByString(QueryBuilder<callDetailTable> builder) {
        if (TextUtils.isEmpty(searchString)) {
            return builder;
        }
        return builder.where(callDetailTableDao.Properties.CallId.like("%" + searchString + "%"));
    }
    /**
     * A true flag opens the from-date picker and false opens the to-date picker. Both pickers cap
     * the selectable date at the current moment, and the to picker also sets a minimum from the
     * stored from date.
     */
    private void openDateselectDialog(Boolean flag) {
        DatePickerDialog datePickerDialog = null;

        Calendar c = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        if (flag) {
            // If a from date is already shown, the picker opens on that date; otherwise it opens
            // on today.
            if (!tvDateFrom.getText().toString().isEmpty()) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                    Date dateIn = sdf.parse(tvDateFrom.getText().toString());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateIn);

                    datePickerDialog = new DatePickerDialog(getActivity(), this,
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));

                    calendar.setTime(dateIn);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

            } else {
                datePickerDialog = new DatePickerDialog(getActivity(), this,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                calendar.setTime(c.getTime());

            }
            // No future date can be picked for the start of the range.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.setCancelable(true);
            datePickerDialog.show();
        } else {
            // The to date cannot be chosen before a from date exists, so only a snackbar is shown.
            if (TextUtils.isEmpty(tvDateFrom.getText().toString().trim())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.select_fromdate),
                        ColorUtil.getInstance().getC11());
            } else {
                datePickerDialog = new DatePickerDialog(getActivity(), this,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                calendar.setTime(c.getTime());
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);

                Calendar calendar1 = Calendar.getInstance();
                if (calendar1.get(Calendar.MONTH) == month) {
                    calendar.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH));
                } else {
                    calendar.set(Calendar.DAY_OF_MONTH,
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // calendar2 keeps the current time of day, and only its day, month and year are
                // replaced with the stored from date. The minimum therefore falls on the from date
                // itself, so a one-day range can be picked.
                calendar2.set(Calendar.DAY_OF_MONTH, day);
                calendar2.set(Calendar.MONTH, month);
                calendar2.set(Calendar.YEAR, year);

                datePickerDialog.getDatePicker().setMinDate(calendar2.getTime().getTime());

                datePickerDialog.show();
            }
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked date is formatted by GlobalMethods.getAppointmentDate; month arrives
        // zero-based from DatePicker.
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        // A new from date clears the to date, which may now fall before the new minimum. It also
        // stores day, month and year for the to picker's lower bound.
        if (tag.equals("START")) {
            tvDateFrom.setText(date);
            tvDateTo.setText("");
            this.month = month;
            this.year = year;
            this.day = dayOfMonth;
        } else if (tag.equals("END")) {
            tvDateTo.setText(date);
        }
    }
}
