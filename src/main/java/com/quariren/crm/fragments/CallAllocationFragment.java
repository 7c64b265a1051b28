/*
 * Lets a user pick service calls and assign them either to an engineer or to a service center,
 * using ServerRequest calls with this fragment as the listener. Calls are found in one of three
 * ways, chosen from a type dialog: by a typed call ID, by an engineer picked from the local
 * hierarchy table, or as the not-assigned list. Each fetch carries its own request code, and
 * onSuccess routes the reply by that code into callDetailTables and the adapter. Ticked rows are
 * kept in selectedCallIds, and the assignee is held either as an engineer ID or as a service
 * center code; picking one clears the other. Each request starts the host's spinner and each
 * callback stops it, so the host must be a LoginActivity.
 */
package com.quariren.crm.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallAllocationCallListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.ServiceCenterListResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, as the ListSelectListener for every
 * CustomPopupListDialog it opens (the dialogs are told apart by list name), and as the
 * ServerResponseListener for every request it sends (the requests are told apart by request code).
 */
public class CallAllocationFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, ServerResponseListener {

    private View parentView;
    /**
     * ll_engName is the row for choosing an engineer whose calls are listed. ll_CallId is the
     * call-ID search row. ll_serviceName opens the service center picker and is only shown once a
     * call list has been loaded.
     */
    private LinearLayout ll_callListType, ll_engName, ll_serviceName, ll_CallId;
    /**
     * tvSelectedEngineer shows the engineer chosen as the assignee (row ll_eng_name), which is
     * separate from tv_engName, the engineer chosen as the list filter.
     */
    private TextView tv_callListType, tv_engName, tv_serviceengName, tv_submitAllocation, tvSelectedEngineer;
    private ImageView iv_callIdList;
    private EditText edt_callId;
    private RecyclerView rv_callIdsList;

    private String userType;
    private CompanyPreference prefrence;
    private DaoSession daoSession;
    private userTableDao userTableDaos;
    private List<userTable> userTables = new ArrayList<>();
    /**
     * Passed to the adapter with each list update. It is false for the call-ID search and true for
     * the engineer and not-assigned lists.
     */
    private boolean isChecked;
    private CallAllocationCallListAdapter callAllocationCallListAdapter;
    /**
     * IDs of the rows ticked in the list, in tick order. A row is added when ticked and removed
     * when unticked, and the list is emptied after every submit attempt.
     */
    private List<String> selectedCallIds = new ArrayList<>();
    /**
     * Service center choices built from the request-code-4 reply, with the company code as the
     * value and the company name as the label. It stays empty until that reply arrives.
     */
    private List<PopUpValues> serviceCenterList = new ArrayList<>();
    private CustomPopupListDialog serviceCenterListDialog;
    private int serviceCenterSelectedPosition = 0;
    /**
     * Service center code and engineer ID are the two possible assignees. Choosing one in
     * onItemSelect blanks the other and sets its position to -1, so at most one is non-empty at a
     * time.
     */
    private String serviceCenterSelectedIdToAssign = "";
    /**
     * Set only by a service center pick. Submit uses it to prefer the service center path over the
     * engineer path.
     */
    private boolean isServiceCenterSelected;
    /**
     * After the first fetchEngineerList call this becomes a lazy Guava view over userList, so
     * reading an item builds a fresh PopUpValues, and removing an item also removes it from
     * userList.
     */
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    private List<PopUpValues> engineerServiceNameList = new ArrayList<>();
    private int enginnerSelectedPosition = 0;
    private int enginnerServiceSelectedPosition = 0;
    /**
     * enginnerSelectedId filters the list of calls by engineer (request code 2).
     * enginnerSelectedIdToAssign is the engineer who will receive the calls (request code 5).
     */
    private String enginnerSelectedId = "";
    private String enginnerSelectedIdToAssign = "";
    private CustomPopupListDialog engineerListDialog;
    /**
     * True once an engineer has been chosen as the list filter. The assignee picker then leaves
     * that engineer out.
     */
    private boolean isEngSel=false;

    private ArrayList<PopUpValues> callListTypeList = new ArrayList<>();
    private ArrayList<PopUpValues> engNameList = new ArrayList<>();
    private ArrayList<PopUpValues> serviceNameList = new ArrayList<>();
    private List<UserModel> userList;
    private List<ServiceCenterListResponse.ServiceCenterList> serviceCenterListResponses = new ArrayList<>();

    private int callListTypeListPosition = 0;
    private int engNameListPosition = 0;
    private int serviceNameListPosition = 0;
    /**
     * The rows currently shown by the adapter. Each call-list reply replaces this reference, and
     * the adapter's selection callback indexes into it by position.
     */
    private List<CallListResponse.CallDetails> callDetailTables = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.call_allocation, container, false);
        return parentView;
    }

    /**
     * The order matters: preferences and the DAO must exist before initviews queries the user
     * table, and the views must be bound before setIcon and setAdapter use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        daoSession = QuarirenApplication.getDaoSession();
        userTableDaos = daoSession.getUserTableDao();

        initviews();
        setIcon();
        setAdapter();
        // Starts in call-ID search layout: engineer row hidden, call-ID row shown, list hidden.
        setVisibilities(View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * Loads the search icon and the three drop-down arrows from the first cached AppIconTable row.
     * If the table is empty it uses a new, unfilled instance so the getters still have an object
     * to run on, and the placeholder drawable covers any image that cannot load.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = null;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc15()).placeholder(R.drawable.user_icon).into(iv_callIdList);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down2));
    }

    /**
     * The arguments are, in order, the visibility of the engineer-filter row, the call-ID search
     * row and the call list. For example, (GONE, VISIBLE, GONE) is the initial search-only layout.
     */
    private void setVisibilities(int visibilities, int visibilities2, int visibilities3) {

        ll_engName.setVisibility(visibilities);
        ll_CallId.setVisibility(visibilities2);
        rv_callIdsList.setVisibility(visibilities3);
    }

    /**
     * Rebuilds engineerNameList from the local hierarchy table and reads nothing from the network.
     * It is called from the engineer-filter dialog and from the assignee picker.
     */
    private void fetchEngineerList() {

        // After the first call engineerNameList is a transformed view of userList, so clearing it
        // also empties userList; the loop below then refills userList instead of adding
        // duplicates.
        engineerNameList.clear();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        userTableDao userTableDaos = daoSession.getUserTableDao();
        userHierarchyTableDao userHierarchyTableDaos = daoSession.getUserHierarchyTableDao();
        // Only hierarchy rows of type "lower" with role "2" become engineer choices.
        List<userHierarchyTable> userHierarchyTables = userHierarchyTableDaos.queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower"),
                userHierarchyTableDao.Properties.UserRole.eq("2")).list();

        List<UserModel> userModels = null;
        if (userHierarchyTables.size() > 0) {
            // Lists.transform is lazy, so each UserModel is built when the loop below reads it.
            // The view is not stored; its items are copied into userList one at a time.
            userModels = Lists.transform(userHierarchyTables, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable userHierarchyTable) {
                    UserModel userModel1 = new UserModel();
                    userModel1.setUserName(userHierarchyTable.getFirstName());
                    userModel1.setUserId(userHierarchyTable.getUserId());
                    userModel1.setOrgId(userHierarchyTable.getOrgId());
                    userModel1.setCompanyCd(userHierarchyTable.getCompanyCd());
                    return userModel1;
                }
            });
        }

        // On the first call userList is still null. On later calls it is the same list object, so
        // the view made below stays tied to it.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (userModels != null) {
            for (UserModel userModel1 : userModels) {
                userList.add(userModel1);
            }
        }

        Function<UserModel, PopUpValues> listLanguage = new Function<UserModel, PopUpValues>() {

            @Override
            public PopUpValues apply(UserModel f) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(f.getUserName());
                popUpValues.setValue(f.getUserId());
                return popUpValues;
            }
        };
        // The result is a view, not a copy. Each get maps the current userList item to a
        // PopUpValues with the user name as the label and the user ID as the value, so positions
        // match userList one for one.
        engineerNameList = Lists.transform(userList, listLanguage);
    }

    /**
     * Binds and styles the views and requests the service center list. It needs prefrence and
     * userTableDaos to be set already.
     */
    private void initviews() {

        ll_callListType = parentView.findViewById(R.id.ll_callListType);
        ll_engName = parentView.findViewById(R.id.ll_engName);
        ll_serviceName = parentView.findViewById(R.id.ll_serviceName);
        ll_CallId = parentView.findViewById(R.id.ll_CallId);
        ll_callListType.setOnClickListener(this);
        ll_engName.setOnClickListener(this);
        ll_serviceName.setOnClickListener(this);
        // The service center row stays hidden until a call list with at least one row is loaded.
        ll_serviceName.setVisibility(View.GONE);
        iv_callIdList = parentView.findViewById(R.id.iv_callIdList);
        iv_callIdList.setOnClickListener(this);

        tv_callListType = parentView.findViewById(R.id.tv_callListType);
        tv_engName = parentView.findViewById(R.id.tv_engName);
        tv_serviceengName = parentView.findViewById(R.id.tv_serviceengName);
        tv_submitAllocation = parentView.findViewById(R.id.tv_submitAllocation);
        tvSelectedEngineer = parentView.findViewById(R.id.tv_eng_name);

        tv_submitAllocation.setOnClickListener(this);
        parentView.findViewById(R.id.ll_eng_name).setOnClickListener(this);

        edt_callId = parentView.findViewById(R.id.edt_callId);
        rv_callIdsList = parentView.findViewById(R.id.rv_callIdsList);

        // Precondition: the local user table must hold a row for the logged-in user ID; with no
        // match, get(0) throws IndexOutOfBoundsException.
        userTables = userTableDaos.queryBuilder().where(userTableDao.Properties.UserId.eq(prefrence.getUserId())).list();
        userType = userTables.get(0).getUserType();
        tv_serviceengName.setHint(getString(R.string.serv_center_name));
        // Fetched early so serviceCenterList is ready by the time a call list is shown. The reply
        // arrives as request code 4.
        fetchServiceCenterListFromServer();

        tv_callListType.setTextColor(ColorUtil.getInstance().getC7());
        tv_engName.setTextColor(ColorUtil.getInstance().getC7());
        tv_serviceengName.setTextColor(ColorUtil.getInstance().getC7());
        tv_submitAllocation.setTextColor(ColorUtil.getInstance().getC1());
        edt_callId.setTextColor(ColorUtil.getInstance().getC7());
        TextView ct = (TextView)(parentView.findViewById(R.id.ct));
        ct.setTextColor(ColorUtil.getInstance().getC4());
    }

    public void setAdapter() {

        // The adapter reports a row tap with the row position passed as the id string. This
        // override turns each tap into a toggle of that row's selection.
        callAllocationCallListAdapter = new CallAllocationCallListAdapter(getActivity(), callDetailTables, isChecked) {
            @Override
            public void onListSelecion(View view, String type, String id) {


                // The id must parse to a valid index into callDetailTables, which is the list the
                // adapter was last given.
                CallListResponse.CallDetails callList = callDetailTables.get(Integer.parseInt(id));
                boolean isSelected = callList.isSelected();
                // Toggles the row: a selected row is cleared and its call ID removed from
                // selectedCallIds, while an unselected row is set and its call ID appended. For
                // example, two taps on row 2 add its call ID and then remove it.
                if (isSelected) {
                    callDetailTables.get(Integer.parseInt(id)).setSelected(false);
                    selectedCallIds.remove(callDetailTables.get(Integer.parseInt(id)).getCallId());
                } else {
                    callDetailTables.get(Integer.parseInt(id)).setSelected(true);
                    selectedCallIds.add(callDetailTables.get(Integer.parseInt(id)).getCallId());
                }

                // We refresh our list here.

                callAllocationCallListAdapter.notifyDataSetChanged();
            }
        };

        // Vertical list; the adapter gets its data later through upcatedList when a call list
        // reply arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_callIdsList.setLayoutManager(linearLayoutManager);
        rv_callIdsList.setAdapter(callAllocationCallListAdapter);
    }



    /**
     * The local query runs in onPreExecute, on the main thread, so the shared lists are never
     * touched by the worker. The dialog is built in onPostExecute, which also runs on the main
     * thread. "0" means there are no engineers and "1" means there are some.
     */
    private void engineerDialog() {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                engineerNameList.clear();
                fetchEngineerList();
            }

            @Override
            protected String doInBackground(Void... voids) {

                if (engineerNameList.size() == 0) {
                    return "0";
                } else
                    return "1";

            }

            @Override
            protected void onPostExecute(String isSizeZero) {
                super.onPostExecute(isSizeZero);

                // Only "1" opens the dialog. Its selection comes back to onItemSelect under the
                // name "engineerNameList" and starts the per-engineer call fetch.
                if (isSizeZero.equals("1")) {
                    engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition,
                            engineerNameList, CallAllocationFragment.this, false, getString(R.string.engineer));
                    engineerListDialog.show();
                } else if (isSizeZero.equals("0")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute();
    }

    /**
     * Builds the call-type choices once, on the first open, and reuses them afterwards. The values
     * "1", "2" and "3" are what onItemSelect switches on.
     */
    private void showCallTypesDialog() {

        if (callListTypeList.size() == 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName("Select");
            popUpValues.setValue(ParserString.SELECT_VALUE);
            callListTypeList.add(popUpValues);

            PopUpValues popUpValues2 = new PopUpValues();
            popUpValues2.setValue("1");
            popUpValues2.setName(getString(R.string.call_ids));
            callListTypeList.add(popUpValues2);
            // The engineer-name type ("2") is offered only to service center users, and the
            // not-assigned type ("3") only to branch users. A user with both roles gets all four
            // entries.
            if (GlobalMethods.isServiceCenter()) {
                PopUpValues popUpValues3 = new PopUpValues();
                popUpValues3.setValue("2");
                popUpValues3.setName(getString(R.string.eng_name));
                callListTypeList.add(popUpValues3);
            }

            if (GlobalMethods.isBranch()) {
                PopUpValues popUpValues4 = new PopUpValues();
                popUpValues4.setValue("3");
                popUpValues4.setName(getString(R.string.not_assigned));
                callListTypeList.add(popUpValues4);
            }


            CustomPopupListDialog customCityDialog = new CustomPopupListDialog(getActivity(), "callListTypeList",
                    callListTypeListPosition, callListTypeList, CallAllocationFragment.this, false, getString(R.string.call_type_header));
            customCityDialog.show();
        } else {
            CustomPopupListDialog customCityDialog = new CustomPopupListDialog(getActivity(), "callListTypeList",
                    callListTypeListPosition, callListTypeList, CallAllocationFragment.this, false, getString(R.string.call_type_header));
            customCityDialog.show();
        }
    }


    /**
     * Sends the selected call IDs with the engineer ID as the assignee. Its reply comes back as
     * request code 5.
     */
    private void submitCallToServerForTechnician() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // A null JSON body means the request could not be built, so nothing is sent and a
            // generic error is shown.
            jsonObject = JsonRequests.getCallAllocationJsonForTechnician(prefrence.getAuthToken(), prefrence.getUserId(), selectedCallIds,
                    "callAllocation", enginnerSelectedIdToAssign);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 5, this, BaseModel.class);
                apiRequest.executeToServer();

            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Same flow as the technician submit, but the assignee is the service center code, and its
     * reply comes back as request code 6.
     */
    private void submitCallToServerForServiceCenter() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            jsonObject = JsonRequests.getCallAllocationJsonForServiceCenter(prefrence.getAuthToken(), prefrence.getUserId(), selectedCallIds,
                    "callAllocation", serviceCenterSelectedIdToAssign);

            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject,
                         6, this, BaseModel.class);
                apiRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Requests the list of associated service centers. Its reply comes back as request code 4 and
     * fills serviceCenterList.
     */
    private void fetchServiceCenterListFromServer() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            jsonObject = JsonRequests.getServiceCenterList(prefrence.getUserId(), prefrence.getAuthToken());
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getMyAssociate", jsonObject, 4, this, ServiceCenterListResponse.class);
                apiRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Searches by the trimmed text in the call-ID box. The click handler only calls this when that
     * text is non-empty. The reply comes back as request code 1.
     */
    private void fetchCallIdsListFromServer() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), edt_callId.getText().toString().trim());
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 1, this, CallListResponse.class);
                apiRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Lists the calls of the engineer chosen as the filter (enginnerSelectedId). The reply comes
     * back as request code 2.
     */
    private void fetchEngineerCallIdsListFromServer() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            jsonObject = JsonRequests.getCallListJsonForEngineer(prefrence.getUserId(), prefrence.getAuthToken(), enginnerSelectedId);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 2, this, CallListResponse.class);
                apiRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Lists the calls not yet assigned for the user's company; the numeric argument 6 is passed
     * through to the request builder unchanged. The reply comes back as request code 3.
     */
    private void fetchNotAssignedCallIdsListFromServer() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            jsonObject = JsonRequests.getCallListJsonForNotAssigned(prefrence.getUserId(), prefrence.getAuthToken(), prefrence.getCompanyCD(), 6);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest apiRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 3, this, CallListResponse.class);
                apiRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Handles a pick from any of the popup dialogs. The dialog's list name is first mapped to an
     * index, then acted on; an unknown name leaves the index at -1 and nothing happens.
     */
    @Override
    public void onItemSelect(int selectedPosition, String listName, String selectedValue, String id) {

        int listIndex = -1;
        switch (listName) {
            case "callListTypeList":
                listIndex = 0;
                break;
            case "engineerNameList":
                listIndex = 1;
                break;
            case "engineerServiceNameList":
                listIndex = 2;
                break;
            case "serviceCenterList":
                listIndex = 3;
                break;
        }
        switch (listIndex) {
            case 0:
                // An entry with a null value returns the screen to the call-ID search layout and
                // clears the engineer-filter flag.
                if (callListTypeList.get(selectedPosition).getValue() == null) {
                    tv_callListType.setText(null);
                    isEngSel=false;
                    callListTypeListPosition = 0;
                    setVisibilities(View.GONE, View.VISIBLE, View.GONE);

                } else {
                    // Turns submit back on, since an empty not-assigned reply (request code 3)
                    // turns it off.
                    tv_submitAllocation.setClickable(true);
                    ll_serviceName.setVisibility(View.GONE);
                    int typeIndex = -1;
                    // Maps the type value to a branch: "1" is call-ID search, "2" is by engineer,
                    // "3" is not assigned. Any other value leaves typeIndex at -1, so no branch
                    // runs and only the submit and service-row changes above take effect.
                    switch (callListTypeList.get(selectedPosition).getValue()) {
                        case "1":
                            typeIndex = 0;
                            break;
                        case "2":
                            typeIndex = 1;
                            break;
                        case "3":
                            typeIndex = 2;
                            break;
                    }
                    switch (typeIndex) {
                        // Call-ID search: shows the search row and hides the assignee row until a
                        // search returns calls.
                        case 0:
                            isChecked = false;
                            tv_callListType.setText(selectedValue);
                            isEngSel=false;
                            callListTypeListPosition = selectedPosition;
                            setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);

                            break;
                        // By engineer: shows only the engineer-filter row. The list is fetched
                        // after an engineer is chosen there.
                        case 1:
                            isChecked = true;
                            tv_callListType.setText(selectedValue);
                            isEngSel=false;
                            callListTypeListPosition = selectedPosition;
                            tv_engName.setText(getString(R.string.eng_name));
                            setVisibilities(View.VISIBLE, View.GONE, View.GONE);
                            break;
                        // Not assigned: hides all three areas and fetches at once. The
                        // request-code-3 reply then shows the list.
                        case 2:
                            isChecked = true;
                            tv_callListType.setText(selectedValue);
                            isEngSel=false;
                            callListTypeListPosition = selectedPosition;
                            setVisibilities(View.GONE, View.GONE, View.GONE);
                            fetchNotAssignedCallIdsListFromServer();
                            break;
                    }
                }
                break;
            // An engineer chosen as the list filter. Their ID is stored and their calls are
            // fetched straight away.
            case 1:
                tv_engName.setText(selectedValue);
                isEngSel=true;
                enginnerSelectedPosition = selectedPosition;
                // The index works because engineerNameList is built in the same order as the
                // dialog that returned this position.
                enginnerSelectedId = engineerNameList.get(selectedPosition).getValue();
                engineerListDialog.cancel();
                fetchEngineerCallIdsListFromServer();
                break;
            // An engineer chosen as the assignee. It replaces any service center choice, so only
            // one assignee is ever sent.
            case 2:
                tvSelectedEngineer.setText(selectedValue);
                enginnerSelectedIdToAssign = engineerServiceNameList.get(selectedPosition).getValue();
                isServiceCenterSelected = false;
                enginnerServiceSelectedPosition = selectedPosition;
                tv_serviceengName.setText("");
                serviceCenterSelectedPosition = -1;
                serviceCenterSelectedIdToAssign = "";
                engineerListDialog.cancel();
                break;
            // A service center chosen as the assignee. It clears the engineer assignee in the same
            // way, so submit takes the service center path.
            case 3:
                tv_serviceengName.setText(selectedValue);
                serviceCenterSelectedPosition = selectedPosition;
                serviceCenterSelectedIdToAssign = serviceCenterList.get(selectedPosition).getValue();
                isServiceCenterSelected = true;
                tvSelectedEngineer.setText("");
                enginnerSelectedIdToAssign = "";
                enginnerServiceSelectedPosition = -1;
                serviceCenterListDialog.cancel();

                break;
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_callIdList:
                Utility.getInstance().hideKeyBoard(getActivity());
                // An empty or blank call ID is refused before any request is made.
                if (edt_callId.getText().toString().trim().length() != 0) {
                    fetchCallIdsListFromServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.enter_call_id), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_callListType:
                showCallTypesDialog();
                break;

            case R.id.ll_engName:
                engineerDialog();
                break;

            case R.id.ll_serviceName:
                // Opens the picker only when calls are loaded and the service center reply has
                // filled the list; otherwise an error is shown.
                if (callDetailTables.size() > 0 && serviceCenterList.size() > 0) {
                    serviceCenterListDialog = new CustomPopupListDialog(getActivity(), "serviceCenterList", serviceCenterSelectedPosition,
                            serviceCenterList, this, false, getString(R.string.serv_center_name));
                    serviceCenterListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
                break;

            // The assignee picker opens only when calls are loaded. It rebuilds the engineer list
            // each time it opens.
            case R.id.ll_eng_name:
                if (callDetailTables.size() > 0) {
                    fetchEngineerList();
                    if (isEngSel) {
                        // This is the same list object, not a copy, so the removal below also
                        // drops that entry from engineerNameList and userList. The next
                        // fetchEngineerList call rebuilds them.
                        engineerServiceNameList = engineerNameList;
                        // Leaves out the engineer already used as the filter. For example, with
                        // engineers [A, B, C] and B chosen at position 1, the picker shows [A, C].
                        engineerServiceNameList.remove(enginnerSelectedPosition);
                        engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerServiceNameList",
                                enginnerServiceSelectedPosition, engineerServiceNameList, this, false, getString(R.string.engineer));
                        engineerListDialog.show();
                    } else {
                        engineerServiceNameList = engineerNameList;
                        engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerServiceNameList",
                                enginnerServiceSelectedPosition, engineerServiceNameList, this, false, getString(R.string.engineer));
                        engineerListDialog.show();
                    }
                }
                break;

            // Needs at least one assignee label to be non-empty. The branches below then choose
            // the request from how many calls are loaded.
            case R.id.tv_submitAllocation:
                if (TextUtils.isEmpty(tv_serviceengName.getText().toString()) && TextUtils.isEmpty(tvSelectedEngineer.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.serv_center_error), ColorUtil.getInstance().getC11());
                } else {

                    Log.d("callIds", selectedCallIds.toString());
                    // With more than one loaded call, only the ticked IDs are sent. A service
                    // center assignee wins over an engineer assignee, and with neither set nothing
                    // is sent.
                    if (callDetailTables != null && callDetailTables.size() > 1) {
                        if (isServiceCenterSelected && !TextUtils.isEmpty(serviceCenterSelectedIdToAssign)) {
                            submitCallToServerForServiceCenter();
                        } else if (!TextUtils.isEmpty(enginnerSelectedIdToAssign)) {
                            submitCallToServerForTechnician();
                        }
                    } else if (callDetailTables.size() == 1) {
                        // With exactly one loaded call, that call is sent even if it was not
                        // ticked; the contains check stops its ID from being added twice.
                        if (!selectedCallIds.contains(callDetailTables.get(0).getCallId()))
                            selectedCallIds.add(callDetailTables.get(0).getCallId());
                        if (isServiceCenterSelected && !TextUtils.isEmpty(serviceCenterSelectedIdToAssign)) {
                            submitCallToServerForServiceCenter();
                        } else if (!TextUtils.isEmpty(enginnerSelectedIdToAssign)&&!TextUtils.isEmpty(tvSelectedEngineer.getText().toString())) {
                            submitCallToServerForTechnician();
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.serv_eng_name), ColorUtil.getInstance().getC11());
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.fetch_engineer_call_id), ColorUtil.getInstance().getC11());
                    }
                    // The form, with the picked calls, is reset after every submit attempt, whether
                    // or not a request was sent.
                    ll_serviceName.setVisibility(View.GONE);
                    setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                    edt_callId.setText("");
                    selectedCallIds.clear();
                    tv_callListType.setText("");
                    tv_serviceengName.setText("");
                    tvSelectedEngineer.setText("");
                    parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);

                }

                break;
        }
    }

    /**
     * Every callback variant stops the spinner. The getActivity check covers replies that arrive
     * after the fragment has detached.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }

    /**
     * Routes each reply by the code given when the request was sent: 1 call-ID search, 2
     * engineer's calls, 3 not assigned, 4 service center list, 5 engineer assignment, 6 service
     * center assignment. A null model is ignored apart from stopping the spinner.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {

        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        if (baseModel != null) {
            switch (requestCode) {

                case 1:
                    // A WS state of "1" counts as success; any other state shows the server's
                    // message description as an error.
                    if (baseModel.getWSState().equals("1")) {
                        callDetailTables.clear();
                        // The field now points at the reply's list, so the adapter's tap callback
                        // indexes into the new rows.
                        callDetailTables = ((CallListResponse) baseModel).getCallList();
                        // A non-empty search result shows the list, both assignee rows and the
                        // call-ID row; an empty one hides the list and the assignee rows.
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            setVisibilities(View.GONE, View.VISIBLE, View.VISIBLE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);
                            callAllocationCallListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }

                    break;
                case 4:
                    if (baseModel.getWSState().equals("1")) {
                        serviceCenterList.clear();
                        serviceCenterListResponses = ((ServiceCenterListResponse) baseModel).getServiceCenterList();
                        // Rebuilds the service center choices from scratch, using company code as
                        // the value and company name as the label, in reply order.
                        for (int i = 0; i < serviceCenterListResponses.size(); i++) {
                            PopUpValues popUpValues = new PopUpValues();
                            popUpValues.setValue(serviceCenterListResponses.get(i).getCompanyCd());
                            popUpValues.setName(serviceCenterListResponses.get(i).getCompanyName());
                            serviceCenterList.add(popUpValues);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }

                    break;
                // Assignment replies only report an outcome: success uses color C10 and failure
                // uses C11. The form was already reset when the request was sent.
                case 5:
                    if (baseModel.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 6:
                    if (baseModel.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    if (baseModel.getWSState().equals("1")) {
                        callDetailTables.clear();
                        callDetailTables = ((CallListResponse) baseModel).getCallList();
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            // Same handling as code 1, except the engineer-filter row stays
                            // visible and the call-ID row is hidden.
                            setVisibilities(View.VISIBLE, View.GONE, View.VISIBLE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);
                            callAllocationCallListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;

                case 3:
                    if (baseModel.getWSState().equals("1")) {
                        callDetailTables.clear();
                        callDetailTables = ((CallListResponse) baseModel).getCallList();
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            // For not-assigned calls, both filter rows stay hidden and only the
                            // list and assignee rows are shown.
                            setVisibilities(View.GONE, View.GONE, View.VISIBLE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_assigned_calls), ColorUtil.getInstance().getC10());
                            callAllocationCallListAdapter.notifyDataSetChanged();
                            // With nothing to assign, submit is turned off until a call type is
                            // picked again in onItemSelect.
                            tv_submitAllocation.setClickable(false);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    /**
     * Only stops the spinner; this variant does not inspect the reply.
     */
    @Override
    public void onSuccess(BaseModel baseModel, String cntnt) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Stops the spinner without showing any message to the user.
     */
    @Override
    public void onError(String error) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Unlike onError, shows the network message in a snackbar after stopping the spinner.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }
}
