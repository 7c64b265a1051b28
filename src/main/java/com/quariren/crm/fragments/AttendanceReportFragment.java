/*
 * Lets the user choose a start date, an end date and optionally an engineer, then asks the server
 * for attendance records and lists them. onCreateView inflates the layout and creates the shared
 * date picker and preference helper. onActivityCreated binds the views and click handlers, loads
 * the icons and builds the engineer popup list from the local database. Date picks arrive back in
 * onDateSlect and engineer picks in onItemSelect, which set the date texts,
 * enginnerSelectedPosition and isEngSel. Pressing the report button reads that state, sends the
 * request, and onSuccess with request type 1 swaps in the returned list and rebuilds the adapter.
 */
package com.quariren.crm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MarkAttendanceReportAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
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
 * This class is used to view the attendance Report of engineers.
 */
public class AttendanceReportFragment extends Fragment implements AppConts,ServerResponseListener,ListSelectListener,View.OnClickListener,DateSelectListener {

    /**
     * This layout container used to select attendance start Date.
     */
    private LinearLayout ll_start_date_con;

    /**
     * This layout container used to select attendance end Date.
     */
    private LinearLayout ll_end_date_con;

    /**
     * This layout container used to select engineer.
     */
    private LinearLayout ll_engineer_con;

    /**
     * This variable to store the engineers selected position.
     */
    private int enginnerSelectedPosition = 0;

    /**
     * Root view of this fragment.
     */
    private View parentView;

    /**
     * This layout hold the header title of attendance card.
     */
    private LinearLayout ll_tableHeader;

    /**
     * This popup list dialog is used to select an engineer.
     */
    private CustomPopupListDialog engineerListDialog;

    /**
     * Configured recyclerview to display the attendance list of the selected engineer.
     */
    private RecyclerView rv_attendanceList;

    /**
     * This adapter class is used to display the given engineers attendance card details.
     */
    private MarkAttendanceReportAdapter markAttendanceReportAdapter;

    /**
     * This textview used display the selected start date.
     */
    private TextView tv_start_date;

    /**
     * This textview used display the selected end date.
     */
    private TextView tv_end_date;

    /**
     * This textview used display the selected engineer.
     */
    private TextView tv_engineers;

    /**
     * This button used to navigate to API call to get the engineers leave card details for a particular period.
     */
    private TextView tv_getReport;

    /**
     * This variable is to check if the engineer selected or not.
     */
    private boolean isEngSel = false;

    /**
     * This object holds list of engineers attendance card details for the entered period.
     */
    private List<AttendanceResponseModel> attandenceLeaveTables = new ArrayList<>();

    /**
     * This is to initiate and get the preference values.
     */
    private CompanyPreference preference;

    /**
     * This list holds list of user's which engineers can see in the dropdown adapter list
     */
    private List<UserModel> userList;

    /**
     * This alert dialog is used to select desired date.
     */
    private DatePickerFragment datePicker;

    /**
     * This object holds list of strings for engineer names.
     */
    private List<PopUpValues> engineerNameList;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager attaches the
        // returned view. One date picker is created here and reused for both the start and the end
        // date.
        parentView = inflater.inflate(R.layout.attendance_report, container, false);
        datePicker = new DatePickerFragment();
        preference = new CompanyPreference(getActivity());
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so parentView is already set. Views and click
        // listeners are bound before any user action can reach onClick.
        intitviews();
        setIcon();
        fetchEngineerList();
    }

    /**
     * This method is to set the icons
     */
    private void setIcon(){
        // Only the first row of the icon table is read. If the table is empty, a blank
        // AppIconTable is used and the user_icon placeholder is shown in the image views.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if(!appIconTableList.isEmpty()){
            appIconTable = appIconTableList.get(0);
        }else{
            appIconTable = new AppIconTable();
        }

        // Both calendar images load ic33, while the dropdown arrow loads ic32.
        Picasso.with(getActivity()).load(appIconTable.getIc33()).
                placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_cal));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).
                placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_cal1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).
                placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down));
    }

    /**
     *This method is to initialize views.
     */
    private void intitviews(){
        ll_start_date_con = (LinearLayout)parentView.findViewById(R.id.ll_start_date_con);
        ll_end_date_con = (LinearLayout)parentView.findViewById(R.id.ll_end_date_con);
        ll_engineer_con = (LinearLayout)parentView.findViewById(R.id.ll_engineer_con);
        ll_tableHeader = (LinearLayout)parentView.findViewById(R.id.ll_tableHeader);

        tv_start_date = (TextView)parentView.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView)parentView.findViewById(R.id.tv_end_date);
        tv_engineers = (TextView)parentView.findViewById(R.id.tv_engineers);
        tv_getReport = (TextView)parentView.findViewById(R.id.tv_getReport);

        // Colors come from the shared ColorUtil theme: C7 for the three selection texts and C1 for
        // the report button text.
        tv_start_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_end_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_engineers.setTextColor(ColorUtil.getInstance().getC7());
        tv_getReport.setTextColor(ColorUtil.getInstance().getC1());

        rv_attendanceList = (RecyclerView)parentView.findViewById(R.id.rv_attendanceList);

        // The fragment handles all four clicks itself, and onClick tells them apart by view id.
        ll_start_date_con.setOnClickListener(this);
        ll_end_date_con.setOnClickListener(this);
        ll_engineer_con.setOnClickListener(this);
        tv_getReport.setOnClickListener(this);
    }

    /**
     * This method is to fetch the naming values for spinner adapter from database
     */
    private void fetchEngineerList(){
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        userTableDao userTableDao = daoSession.getUserTableDao();
        // Only hierarchy rows whose type equals "lower" become choices in the engineer list.
        List<userHierarchyTable> userHierarchyTable = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        List<UserModel> list = null;
        // With no matching rows, list stays null and the popup ends up holding only the current
        // user.
        if (userHierarchyTable.size()>0){
            // Guava's Lists.transform returns a lazy view, so apply runs when the loop below
            // iterates it. The loop calls it once per hierarchy row and copies the results into
            // userList.
            list = Lists.transform(userHierarchyTable, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable input) {
                    UserModel userModel = new UserModel();
                    userModel.setUserName(input.getFirstName());
                    userModel.setUserId(input.getUserId());
                    userModel.setOrgId(input.getOrgId());
                    userModel.setCompanyCd(input.getCompanyCd());
                    return userModel;
                }
            });
        }
        // userList is created once and cleared on each fetch before being filled again.
        if(userList == null){
            userList = new ArrayList<>();
        }else{
            userList.clear();
        }
        if(list!=null) {
            for (UserModel userTable2 : list) {
                userList.add(userTable2);
            }
        }
        // The first row of the user table is taken as the current user and appended last, so the
        // table needs at least one row here. For example, with lower users A and B, userList
        // becomes [A, B, current] and popup positions 0, 1 and 2 map to those.
        List<userTable> userTableList = userTableDao.loadAll();
        UserModel userTable1 = new UserModel();
        userTable1.setUserId(userTableList.get(0).getUserId());
        userTable1.setUserName(userTableList.get(0).getUserName());
        userTable1.setOrgId(userTableList.get(0).getOrgId());
        userTable1.setCompanyCd(userTableList.get(0).getCompanyCd());
        userList.add(userTable1);

        // Each popup entry's value is the user's id, and that value is what the report request
        // sends as technician when an engineer has been picked.
        Function<UserModel, PopUpValues> function2 = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel input) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(input.getUserName());
                popUpValues.setValue(input.getUserId());
                return popUpValues;
            }
        };
        // engineerNameList is a live view over userList, and each get builds a fresh PopUpValues
        // from the UserModel at that index.
        engineerNameList = Lists.transform(userList, function2);
    }

    /**
     * This is to set the adapater of displaying engineers attendance card.
     */
    private void setAdapter(){

        // A new adapter is built over the list just received each time a report arrives, replacing
        // any earlier one.
        markAttendanceReportAdapter = new MarkAttendanceReportAdapter(getActivity(),attandenceLeaveTables){};
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_attendanceList.setLayoutManager(llm);
        rv_attendanceList.setAdapter(markAttendanceReportAdapter);

        // The header and the list show only when at least one record came back. Otherwise both are
        // hidden and a no-report message appears.
        if(attandenceLeaveTables.size()>0){
            ll_tableHeader.setVisibility(View.VISIBLE);
            rv_attendanceList.setVisibility(View.VISIBLE);
        }else{
            ll_tableHeader.setVisibility(View.GONE);
            rv_attendanceList.setVisibility(View.GONE);
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.no_attendance_report),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onError(String message) {
        // getActivity is cast to LoginActivity to stop the spinner, so this runs only while the
        // fragment is attached.
        if(getActivity() != null) {
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.no_attendance_report),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onNetworkError(String message, String tag) {
        // The spinner is stopped only when attached, but the no-report snackbar is requested
        // either way.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(),
                parentView,
                getString(R.string.no_attendance_report),
                R.color.color_11);
    }

    @Override
    public void onSuccess(BaseModel model) {
        // This overload ignores model and stops the spinner, then shows the no-report message.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.no_attendance_report),
                    ColorUtil.getInstance().getC11());
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.no_attendance_report),
                    R.color.color_11);
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestType) {

        // The spinner is stopped before the model is checked, so it clears even when model is null
        // or the state is not "1".
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        if(model!=null){
            switch (requestType){
                // requestType 1 is the value fetchAttendanceListFromServer passes to
                // ServerRequest, which routes the attendance reply here.
                case 1://attendance report fetched
                    // Only WSState "1" replaces the list. Any other state leaves the previous list
                    // and views untouched and shows no message.
                    if(model.getWSState().equals("1")){
                        AttendanceResponse attendanceResponse = (AttendanceResponse)model;
                        // The field is replaced by the server's list rather than copied into, and
                        // setAdapter then builds the adapter over it.
                        attandenceLeaveTables = attendanceResponse.getAttendanceList();
                        setAdapter();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel model, String requestType) {
        // The String-tagged reply is not read; the spinner stops and the no-report message is
        // shown.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.no_attendance_report),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onDateSlect(String date, String type) {
        // type is the tag onClick gave the picker through setListner, and other tags are ignored.
        // The date text is stored as shown and later sent unchanged in the request.
        if(type.equals("START")){
            tv_start_date.setText(date);
        }else if(type.equals("END")){
            tv_end_date.setText(date);
        }
    }

    @Override
    public void onItemSelect(int position, String type, String data, String OrgId) {
        // Only the "engineerNameList" tag, the one onClick gives the popup, is handled.
        switch (type){
            case "engineerNameList":
                // The position is remembered so the popup reopens with it preselected and the
                // report uses it. Setting isEngSel makes the report request that engineer instead
                // of the logged-in user.
                enginnerSelectedPosition = position;
                tv_engineers.setText(data);
                isEngSel = true;
                engineerListDialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * This method will send the server call for a attendance report.
     */
    private void fetchAttendanceListFromServer(String engId){
        // Without a network connection no request is made and only the network error message is
        // shown.
        if(Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            // The request carries the auth token, the user id, "0", the company code, the chosen
            // engineer id and the start and end date texts.
            JSONObject mainRequest = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(),
                    preference.getUserId(),"0",
                    preference.getCompanyCD(),
                    engId,
                    tv_start_date.getText().toString(),
                    tv_end_date.getText().toString());
            // If the JSON cannot be built, no request is sent and a generic error message is
            // shown.
            if (mainRequest != null) {
                // Request type 1 makes the reply arrive in onSuccess(BaseModel, int), where it is
                // parsed as AttendanceResponse.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/selectAttendance",
                        mainRequest, 1, this, AttendanceResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(),
                        parentView,
                        getString(R.string.error_mssg),
                        ColorUtil.getInstance().getC11());
            }
        }else{
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView,
                    getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_start_date_con:
                // The shared picker is shown first and then tagged "START"; the tag decides which
                // text view onDateSlect fills.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this,"START");
                break;
            case R.id.ll_end_date_con:
                // The same picker instance is used for the end date, tagged "END".
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this,"END");
                break;
            case R.id.ll_engineer_con:
                // A new dialog is built on each click from the current selection and
                // engineerNameList, tagged so that onItemSelect recognises the result.
                engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition,
                        engineerNameList, this, false,getString(R.string.engineer));
                engineerListDialog.show();
                break;
            case R.id.tv_getReport:
                // Only non-blank start and end texts are required here, and their order is not
                // checked.
                if(tv_start_date.getText().toString().trim().length() !=0 && tv_end_date.getText().toString().trim().length()!=0){
                    // For example, if position 1 (B in [A, B, current]) was picked, B's user id is
                    // sent. With no pick yet, the logged-in user id from preferences is used.
                    if(isEngSel){
                        fetchAttendanceListFromServer(engineerNameList.get(enginnerSelectedPosition).getValue());
                    }else{
                        fetchAttendanceListFromServer(preference.getUserId());
                    }
                }else{
                    // A missing date blocks the request and prompts the user to select dates.
                    Utility.getInstance().showSnackBar(getActivity(),
                            parentView,
                            getString(R.string.select_dates),
                            ColorUtil.getInstance().getC11());
                }
                break;
        }

    }
}
