/*
 * Searches customers and sends the chosen one on to a collection, AMC registration or part sale
 * flow, picked by the fromScreen argument ("6006", "6008" or "7864"). At start a background task
 * builds the state list from local master data. State and city are chosen through popup dialogs
 * that report back through onItemSelect, which keeps statePosition and cityId. Submitting
 * validates the inputs and posts a search tagged with request code 34, and its reply fills the
 * list. Tapping a row either opens the collection tabs at once or fetches quotations, whose reply,
 * tagged with the row position, opens a quotation list or an empty registration or sale form.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CollectionFormAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CollectionSearchListResponse;
import com.quariren.crm.gsonModels.QuotationListModel;
import com.quariren.crm.gsonModels.QuotationSalesListModel;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click handler, server response listener and popup selection listener, so every
 * dialog and request it starts reports back to methods of this same instance.
 */
public class CollectionFormFragment extends Fragment implements View.OnClickListener, AppConts, ServerResponseListener, ListSelectListener {

    private TextView tv_state, tv_city, tv_submitcollection;
    private RecyclerView rv_collectionsearchlist;
    private EditText edt_customer_name, edt_cust_code, edt_cust_mobile;
    private LinearLayout ll_parent, ll_state, ll_city;
    private View parentView;
    private CompanyPreference prefrence;
    /**
     * Replaced as a whole by each successful search. Row positions carried in quotation request
     * tags are indexes into this list as it stands when the reply arrives.
     */
    private List<CollectionSearchListResponse.CollectionSearchList> callForCollectionsList = new ArrayList<>();
    private CollectionFormAdapter callsForCollectionAdapter;
    /**
     * Entry 0 is a "Select" placeholder added by createStateList, and real states follow it sorted
     * by description. statePosition indexes this list, so position 0 means no state has been
     * chosen.
     */
    private ArrayList<PopUpValues> stateList = new ArrayList<>();
    /**
     * Starts at 0, the placeholder, so a search made without picking a state sends the placeholder
     * value ParserString.SELECT_VALUE as the state.
     */
    private int statePosition = 0;
    /**
     * Null until a city is picked, set back to null when a different state is chosen, and passed
     * as it is into the search request.
     */
    private String cityId;
    /**
     * Made visible in onResume for the AMC registration and part sale flows; the collection flow
     * leaves it as the layout sets it.
     */
    private LinearLayout additionalFields;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        initviews();
        // Fills stateList asynchronously. Until the background query finishes, the list may hold
        // only the placeholder, and openStateDialog then shows an error instead of the dialog.
        createStateList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The root is kept in parentView for the view
        // lookups in initviews and for the snackbars in the callbacks.
        parentView = inflater.inflate(R.layout.collection_form, container, false);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String headerTitle = getString(R.string.collection);
        // The fromScreen argument must be present, because a switch on a null string throws a
        // NullPointerException. An unknown code keeps the default collection title. For example,
        // "7864" shows the extra fields and the part sale title.
        switch (getArguments().getString("fromScreen")) {
            case "6006":
                headerTitle = getString(R.string.collection);
                break;
            case "6008":
                additionalFields.setVisibility(View.VISIBLE);
                headerTitle = getString(R.string.amc_registration);
                break;
            case "7864":
                additionalFields.setVisibility(View.VISIBLE);
                headerTitle = getString(R.string.part_sale);
                break;
        }
        ((LoginActivity) getActivity()).setTitleAndIcon(headerTitle, false, View.GONE
                , View.GONE, View.GONE, View.GONE, View.GONE
                , View.GONE, View.GONE, View.GONE, View.GONE
                , View.GONE, View.GONE);
    }

    /**
     * Binds the views and applies the theme colours from ColorUtil. The marquee lets long state
     * and city names scroll instead of being cut off.
     */
    private void initviews() {
        edt_cust_code = parentView.findViewById(R.id.edt_cust_code);
        edt_cust_mobile = parentView.findViewById(R.id.edt_cust_mobile);
        edt_customer_name = parentView.findViewById(R.id.edt_cust_name);
        tv_submitcollection = parentView.findViewById(R.id.tv_submitcollection);

        ll_parent = parentView.findViewById(R.id.ll_parent);
        tv_state = parentView.findViewById(R.id.tv_state);
        tv_city = parentView.findViewById(R.id.tv_city);
        ll_state = parentView.findViewById(R.id.ll_state);
        ll_city = parentView.findViewById(R.id.ll_city);
        additionalFields = parentView.findViewById(R.id.amc_frag);

        ViewUtil.makeMarquee(tv_city);
        ViewUtil.makeMarquee(tv_state);

        ll_state.setOnClickListener(this);
        ll_city.setOnClickListener(this);

        ll_parent.setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        tv_submitcollection.setTextColor(ColorUtil.getInstance().getC1());
        tv_submitcollection.setOnClickListener(this);
        rv_collectionsearchlist = parentView.findViewById(R.id.rv_collectionsearchlist);
    }

    /**
     * Builds the search body from the three trimmed text fields, the value of the selected state
     * and cityId. It posts the body to /getCustomerDetail with request code 34, which routes the
     * reply to onSuccess(BaseModel, int). With no network or a null body, a snackbar is shown and
     * nothing is sent.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getCustomerListForCollection(prefrence.getUserId()
                    , prefrence.getAuthToken(), edt_cust_code.getText().toString().trim()
                    , edt_cust_mobile.getText().toString().trim()
                    , edt_customer_name.getText().toString().trim()
                    , stateList.get(statePosition).getValue(), cityId);
            if (jsonObject != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCustomerDetail",
                        jsonObject, 34, this, CollectionSearchListResponse.class).executeToServer();
            } else
                Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

        } else
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }

    /**
     * Builds a new adapter over callForCollectionsList on every call. An empty list hides the
     * RecyclerView and shows the no-record text instead.
     */
    void callForCollectionDataSet() {
        if (callForCollectionsList.size() > 0) {
            rv_collectionsearchlist.setVisibility(View.VISIBLE);
            (parentView.findViewById(R.id.tv_record)).setVisibility(View.GONE);
            // The anonymous adapter subclass receives the tapped row's customer code and its
            // position as a string. It branches on the fromScreen argument, which it reads again
            // on every tap.
            callsForCollectionAdapter = new CollectionFormAdapter(getActivity(), callForCollectionsList) {
                @Override
                public void onListSelecion(View view, String custCode, String listPosition) {
                    if ("6008".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
                        if (Utility.getInstance().isNetworkConnected(getActivity())) {
                            ((LoginActivity) getActivity()).startSppiner();
                            // The position is parsed back to an int to look up the customer. The
                            // same position starts the request tag, so row 3 gives "3_db_"
                            // followed by the current company's database, and onSuccess(BaseModel,
                            // String) uses that to find the row again.
                            int position = Integer.parseInt(listPosition);
                            JSONObject jsonObject = JsonRequests.getQuotationListJson(prefrence.getAuthToken(),
                                    prefrence.getUserId(), callForCollectionsList.get(position).getCustomerCode());
                            if (jsonObject != null) {
                                // Uses the ServerRequest form that takes a string tag, so the
                                // reply arrives in onSuccess(BaseModel, String) and not in the
                                // request code overload.
                                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/fetchQuotations",
                                        jsonObject.toString(), position + "_db_" + new SharedPreference(getContext()).getDbOfCurrentCompany()
                                        , CollectionFormFragment.this, QuotationListModel.class).executeToServer();
                            } else
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        } else
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    } else if ("7864".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
                        if (Utility.getInstance().isNetworkConnected(getActivity())) {
                            ((LoginActivity) getActivity()).startSppiner();
                            int position = Integer.parseInt(listPosition);
                            JSONObject jsonObject = JsonRequests.getQuotationListJson(prefrence.getAuthToken(),
                                    prefrence.getUserId(), callForCollectionsList.get(position).getCustomerCode());
                            if (jsonObject != null) {
                                // Same steps as the AMC branch, but it posts to
                                // /fetchSalesQuotations and parses the reply as
                                // QuotationSalesListModel, which sends onSuccess(BaseModel,
                                // String) down its sales branch.
                                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/fetchSalesQuotations",
                                        jsonObject.toString(), position + "_db_" + new SharedPreference(getContext()).getDbOfCurrentCompany()
                                        , CollectionFormFragment.this, QuotationSalesListModel.class).executeToServer();
                            } else
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        } else
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    } else if ("6006".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
                        // The collection flow needs no quotations. It opens the tab screen at
                        // once, passing the customer code and isApiCall set to true.
                        Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                        intent.putExtra("isApiCall", true);
                        intent.putExtra("customerCode", custCode);
                        startActivity(intent);
                    }
                }
            };
            // A vertical layout manager is set again each time the adapter is rebuilt.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_collectionsearchlist.setLayoutManager(mLayoutManager);
            rv_collectionsearchlist.setAdapter(callsForCollectionAdapter);
        } else {
            rv_collectionsearchlist.setVisibility(View.GONE);
            (parentView.findViewById(R.id.tv_record)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        // Stops the spinner only while the fragment is attached, because getActivity() returns
        // null after it is detached.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), ll_parent, message, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            // Both the spinner stop and the snackbar are skipped if the fragment is no longer
            // attached.
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, message, R.color.color_11);
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        // This plain success callback only stops the spinner, and the model is not used.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Handles quotation replies. The tag is "position_db_company" from a row tap, or a bare
     * position. The part before "_db_" is trimmed and parsed, so "3_db_X" gives row 3 and "5"
     * gives row 5.
     */
    @Override
    public void onSuccess(BaseModel baseModel, String actionId) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        int cust_position = Integer.parseInt(actionId.contains("_db_") ? actionId.substring(0, actionId.indexOf("_db_")).trim()
                : actionId.trim());
        // Stays empty when no stored call matches the customer or when any exception is thrown in
        // the lookups. It is then passed on as an empty callId.
        String callIdOfRespectiveCustomer = "";
        try {
            List<String> listOfCallIds = new ArrayList<>();
            // Collects the call id of every local customer record whose customer code matches the
            // tapped customer.
            List<customerDetailTable> listofcalls = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CustomerCode.eq(
                    callForCollectionsList.get(cust_position).getCustomerCode())).list();
            if (listofcalls != null && listofcalls.size() > 0) {
                for (customerDetailTable customer : listofcalls) {
                    listOfCallIds.add(customer.getCallId());
                }
            }

            // Takes the calls with those ids, sorted by registration time in ascending order, and
            // uses the first one, which is the earliest registered. An empty id list gives no
            // match.
            List<callDetailTable> listOfCalls = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.in(listOfCallIds)).orderAsc(callDetailTableDao.Properties.RegistrationDateTime).list();
            if (listOfCalls != null && listOfCalls.size() > 0)
                callIdOfRespectiveCustomer = listOfCalls.get(0).getCallId();
        } catch (Exception e) {
        }

        // The bundle copies the customer's details from the search result to whichever screen
        // opens next, with the same keys on every route.
        Bundle b = new Bundle();
        b.putString("callId", callIdOfRespectiveCustomer);
        b.putString("priority", callForCollectionsList.get(cust_position).getCustomerPriority());
        b.putString("customerName", callForCollectionsList.get(cust_position).getCustomerName());
        b.putString("customerAddress1", callForCollectionsList.get(cust_position).getCustomerAddress1());
        b.putString("customerAddress2", callForCollectionsList.get(cust_position).getCustomerAddress2());
        b.putString("landmark", callForCollectionsList.get(cust_position).getLandmark());
        b.putString("city", callForCollectionsList.get(cust_position).getCity());
        b.putString("state", callForCollectionsList.get(cust_position).getState());
        b.putString("emailId", callForCollectionsList.get(cust_position).getEmailId());
        b.putString("statecode", callForCollectionsList.get(cust_position).getState());
        b.putString("area", callForCollectionsList.get(cust_position).getArea());
        b.putString("pin", callForCollectionsList.get(cust_position).getPin());
        b.putString("customerType", callForCollectionsList.get(cust_position).getCustomerType());
        b.putString("customerCode", callForCollectionsList.get(cust_position).getCustomerCode());
        // Fixed to "N" on every route from this screen.
        b.putString("isFromLogin", "N");
        b.putString("customerMobile", callForCollectionsList.get(cust_position).getCustomerMobile());


        // A non-empty AMC quotation list opens the quotation list page with that list in the
        // bundle. A null or empty list opens a blank AMC registration form, with isfromquotation
        // set to false.
        if (baseModel instanceof QuotationListModel) {
            QuotationListModel quotationListModel = (QuotationListModel) baseModel;
            if (quotationListModel != null && quotationListModel.getAMCQuotationList() != null && quotationListModel.getAMCQuotationList().size() > 0) {
                b.putSerializable("quotationList", quotationListModel.getAMCQuotationList());
                ((LoginActivity) getActivity()).openQuotationPage(getString(R.string.quotation_list_page), true, b);
            } else {
                b.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, b);
            }

        } else {
            // Any model that is not a QuotationListModel is cast to the sales model. A non-empty
            // sales list opens the sales quotation page; otherwise the part sale form opens.
            QuotationSalesListModel quotationSalesListModel = (QuotationSalesListModel) baseModel;
            if (quotationSalesListModel != null && quotationSalesListModel.getSalesQuotationList() != null && quotationSalesListModel.getSalesQuotationList().size() > 0) {
                b.putSerializable("quotationList", quotationSalesListModel.getSalesQuotationList());
                ((LoginActivity) getActivity()).openSalesQuotationPage(getString(R.string.quotation_list_page), true, b);
            } else {
                b.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openPartSale(getString(R.string.part_sale), true, b);
            }
        }
    }

    /**
     * Handles the customer search reply, and only request code 34 is acted on. A WS state of "1"
     * replaces the list and rebuilds the adapter; any other state shows the server's message
     * description.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        if (baseModel != null) {
            switch (requestCode) {
                case 34:
                    if (getActivity() != null)
                        ((LoginActivity) getActivity()).stopSppiner();
                    if (baseModel.getWSState().equals("1")) {
                        CollectionSearchListResponse searchListResponse = (CollectionSearchListResponse) baseModel;
                        // Swaps the list reference for the server's list, and
                        // callForCollectionDataSet then builds a new adapter over it.
                        callForCollectionsList = searchListResponse.getSearchForCollectionList();
                        callForCollectionDataSet();
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), ll_parent, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_state:
                // A state can be picked only after a customer name is typed. This matches
                // isAllValidationPass, which asks for state and city only on a name search.
                if (!TextUtils.isEmpty(edt_customer_name.getText().toString().trim()))
                    openStateDialog();
                else
                    Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.enter_customer_name)
                            , ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_city:
                // statePosition > 0 rules out the placeholder. The chosen state's value becomes
                // the parent lookup code for the city query.
                if (!TextUtils.isEmpty(tv_state.getText().toString().trim()) && statePosition > 0)
                    createCityList(stateList.get(statePosition).getValue());
                else
                    Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.enter_state), ColorUtil.getInstance().getC11());
                break;
            case R.id.tv_submitcollection:
                Utility.getInstance().hideKeyBoard(getActivity());
                // A search is posted only when every rule passes; each failing rule shows its own
                // snackbar.
                if (isAllValidationPass()) {
                    fetchListFromServer();
                }
                break;
        }
    }

    /**
     * Checks the rules in this order. A name search needs both the state text and the city text.
     * At least one of code, mobile or name must be given. A mobile, if given, must be exactly 10
     * characters after trimming, and only the length is checked. For example, a mobile of "98765"
     * alone fails, and a code alone passes.
     */
    private boolean isAllValidationPass() {
        if (!TextUtils.isEmpty(edt_customer_name.getText().toString().trim())) {
            if (TextUtils.isEmpty(tv_city.getText().toString().trim()) || TextUtils.isEmpty(tv_state.getText().toString().trim())) {
                Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.enter_state_city)
                        , ColorUtil.getInstance().getC11());
                return false;
            }
        }
        if (TextUtils.isEmpty(edt_cust_code.getText().toString().trim()) && TextUtils.isEmpty(edt_cust_mobile.getText().toString().trim())
                && TextUtils.isEmpty(edt_customer_name.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.customer_mobile_error)
                    , ColorUtil.getInstance().getC11());
            return false;
        } else if (!TextUtils.isEmpty(edt_cust_mobile.getText().toString().trim()) && edt_cust_mobile.getText().toString().trim().length() != 10) {
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.ten_digit_number)
                    , ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Runs the master data query off the main thread. The spinner starts in onPreExecute and stops
     * in onPostExecute only if the fragment is still attached.
     */
    private void createStateList() {
        AsyncTask<Void, Void, Void> createMasterDataList = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Reads only rows of master type STAT whose DeleteFlag is "F".
                List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName("Select");
                popUpValues.setValue(ParserString.SELECT_VALUE);
                // The placeholder is added before the sort, and only the queried states are
                // sorted, so it stays at index 0.
                stateList.add(popUpValues);

                // Sorts by description with String.compareTo, which is case-sensitive, so "alpha"
                // sorts after "Zeta".
                Collections.sort(list, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(masterDataTable o1, masterDataTable o2) {
                        return o1.getDescription().compareTo(o2.getDescription());
                    }
                });

                for (masterDataTable master : list) {
                    popUpValues = new PopUpValues();
                    popUpValues.setValue(master.getLookupCode());
                    popUpValues.setName(master.getDescription());
                    stateList.add(popUpValues);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
            }
        };
        createMasterDataList.execute();
    }

    /**
     * Method to open dialog of state dropdown*/
    private void openStateDialog() {
        // A size above 1 means at least one real state besides the placeholder. The dialog opens
        // at the current statePosition and answers through onItemSelect with the "state_list"
        // name.
        if (stateList.size() > 1) {
            new CustomPopupListDialog(getActivity(), "state_list", statePosition, stateList, this, false
                    , getString(R.string.state)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg)
                    , ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Queries, in the background, the CITY rows whose parent lookup code equals the given state
     * code and whose DeleteFlag is "F". It builds a popup list in onPostExecute that starts with a
     * placeholder and is sorted by description.
     */
    private void createCityList(String stateCode) {
        AsyncTask<String, Void, List<masterDataTable>> createMasterDataList = new AsyncTask<String, Void, List<masterDataTable>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... params) {
                String stateParent = params[0];
                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CITY"),
                        masterDataTableDao.Properties.ParentLookupCode.eq(stateParent), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            }

            @Override
            protected void onPostExecute(List<masterDataTable> list) {
                // Returns before touching the activity or showing a dialog if the fragment was
                // detached while the query ran.
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).stopSppiner();
                // If no cities are found, neither a dialog nor a snackbar is shown, so the tap
                // gives no visible result.
                if (list != null && list.size() > 0) {
                    ArrayList<PopUpValues> cityList = new ArrayList<>();
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName("Select");
                    popUpValues.setValue(ParserString.SELECT_VALUE);
                    cityList.add(popUpValues);
                    Collections.sort(list, new Comparator<masterDataTable>() {
                        @Override
                        public int compare(masterDataTable o1, masterDataTable o2) {
                            return o1.getDescription().compareTo(o2.getDescription());
                        }
                    });
                    for (masterDataTable master : list) {
                        popUpValues = new PopUpValues();
                        popUpValues.setValue(master.getLookupCode());
                        popUpValues.setName(master.getDescription());
                        cityList.add(popUpValues);
                    }
                    if (cityList.size() > 1) {
                        // The city dialog always opens at position 0, the placeholder, and not at
                        // the city that was chosen before.
                        new CustomPopupListDialog(getActivity(), "city_list", 0, cityList, CollectionFormFragment.this, false
                                , getString(R.string.city)).show();
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg)
                                , ColorUtil.getInstance().getC11());
                    }
                }
            }
        };
        createMasterDataList.execute(stateCode);
    }

    /**
     * Receives popup selections. Picking a different state clears the city text and cityId, so a
     * city from the old state is never sent, while picking the same state again keeps the city.
     * For example, going from statePosition 2 to 5 clears the city and sets statePosition to 5.
     */
    @Override
    public void onItemSelect(int selectedPosition, String listName, String name, String id) {
        switch (listName) {
            case "state_list":
                if (selectedPosition != statePosition) {
                    tv_city.setText("");
                    cityId = null;
                }
                statePosition = selectedPosition;
                tv_state.setText(name);
                break;
            case "city_list":
                tv_city.setText(name);
                // The id from the dialog is kept as cityId and sent in the next search.
                cityId = id;
                break;
        }
    }
}
