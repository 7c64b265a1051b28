/*
 * Lets a user, or a manager acting for a chosen lower-level user, mark a leave or holiday date
 * range and cancel existing entries, listing entries from today to thirty days ahead.
 * onActivityCreated fills userList and the position-aligned engineerNameList from the local
 * database, binds the views and asks the server for the selected user's attendance. Server replies
 * return to onSuccess keyed by request id: 35 is the list load, 1 a new mark and 31 a cancel. The
 * loaded rows in attendanceResponseModelsFinal are passed to the adapter and are read again by the
 * end-date overlap check. Picking dates recomputes isFull from local attendance rows, and
 * submitting runs validateValues, the isFull gate and a confirm dialog before sendMarkRequest
 * posts the entry.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.quariren.crm.adapters.MarkLeaveAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * This class is display  Mark Leave and Creating Mark leave
 */
public class MarkLeaveFragment extends Fragment implements AppConts, ServerResponseListener,
        ListSelectListener, View.OnClickListener, DateSelectListener {
    private TextView tvLeaveBtn;
    private TextView tvHolidayBtn;
    private TextView tvEngineer;
    private LinearLayout engineerDropDown;
    private LinearLayout llEndDate;
    private LinearLayout llStartDate;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvMarkLeaveHoliday;
    /**
     * One picker serves both date fields; the tag passed to setListner tells onDateSlect which
     * field the chosen date belongs to.
     */
    private DatePickerFragment datePicker;
    private CompanyPreference preference;
    /**
     * Set to "L" or "H" in onClick just before the confirm dialog; sendMarkRequest sends it and
     * the request-1 success branch reads it to pick which tab to highlight.
     */
    private String attendanceType;
    /**
     * Kept so onItemSelect can close the same dialog after a pick.
     */
    private CustomPopupListDialog engineerListDialog;
    /**
     * Display names for the engineer picker; entries line up index for index with userList, so a
     * picked position can be used on either list.
     */
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    /**
     * Index of the user whose leaves are shown and edited; starts at 0, the first entry built in
     * onActivityCreated.
     */
    private int enginnerSelectedPosition = 0;
    /**
     * Holds the entry built by the most recent sendMarkRequest.
     */
    private LeaveResponseDTO attendance;
    private List<UserModel> userList = new ArrayList<>();
    /**
     * True while the Leave tab is active; onClick maps it to attendanceType "L" or "H".
     */
    private boolean isLeaveSelected = true;
    /**
     * Localized word for leave or holiday, substituted into the confirm dialog message.
     */
    private String status;
    String orgID = "";
    String companyCD = "";
    /**
     * End of the fetch window, set once in getValues to now plus 30 days.
     */
    Date dateafter30days = null;
    /**
     * When true, the submit button shows mark_leave_fail instead of the confirm dialog;
     * checkIfFull, checkIfFullEnd and the START branch of onDateSlect each recompute it.
     */
    private boolean isFull = false;
    /**
     * User type of the logged-in user, read from the local user table in onActivityCreated.
     */
    private String userRole = "";
    private RecyclerView rv_leaveList;
    private MarkLeaveAdapter markLeaveAdapter;
    private View parentView;
    /**
     * Row index of the cancel request in flight, set in the adapter callback and removed from the
     * list when request 31 succeeds; -1 until the first cancel.
     */
    private int pos = -1;
    /**
     * Leave and holiday rows from the last list load, newest start first; passed to the adapter
     * and read by onDateSlect for overlap checks.
     */
    private List<LeaveResponseDTO> attendanceResponseModelsFinal = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed first: the user id and auth token for every query and request below come from
        // this object.
        preference = new CompanyPreference(getActivity());
        // Reads the logged-in user's row from the local user table; get(0) throws
        // IndexOutOfBoundsException when no row has that id, and the same lookup repeats for each
        // field below.
        userRole = QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserType();
        //This code is for Engineer
        if (GlobalMethods.isEngineer()) {
            // An engineer sees only themselves, so both lists get one entry built from the same
            // row, keeping index 0 aligned in each.
            PopUpValues engineerValues = new PopUpValues();
            engineerValues.setName(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserName());
            engineerValues.setValue(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserId());
            engineerNameList.add(engineerValues);
            UserModel userModel = new UserModel();
            userModel.setUserName(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserName());
            userModel.setUserId(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserId());
            userModel.setOrgId(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getOrgId());
            userModel.setCompanyCd(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getCompanyCd());
            userList.add(userModel);


        } else {//This Code is for Manager and above that

            // Managers get a list headed by the first local user row plus their lower-level users,
            // with the name list rebuilt to match.
            fetchEngineerLeaveHistoryList();

        }
        // The order matters: getValues and checkIfFull read userList at the selected index, and
        // initializeViews must bind the views before the final setText on tvEngineer.
        getValues();//set the partner,company code and also 30 days data.
        checkIfFull();//this is for Current date
        initializeViews();
        setIcon();  // Set the Icon by calling to db.
        fetchLeaveHistoryFromServer();//get the server data
        tvEngineer.setText(engineerNameList.get(enginnerSelectedPosition).getName());

    }

    //check if full
    private void checkIfFull() {
        try {
            // Loads every local attendance row for the selected user; reversing puts the last row
            // returned at index 0, and only that row is checked.
            List<attandenceLeaveTable> attandenceLeaveTables = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
            Collections.reverse(attandenceLeaveTables);
            // Reset before the row lookup, so an empty table (get(0) throws and the catch prints
            // it) leaves isFull false.
            isFull = false;
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
            Date dd = null;
            try {
                dd = new Date();

            } catch (Exception e) {
                dd = new Date();
            }
            Date appDate = attandenceLeaveTables.get(0).getSDateTime();
            long diff = appDate.getTime() - dd.getTime();
            // TimeUnit.DAYS.convert truncates toward zero, so any gap shorter than a full day in
            // either direction gives 0; a row starting 10 hours from now gives 36,000,000 ms and 0
            // days.
            long hours = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            // Only a same-day row of type p, compared case-insensitively, blocks marking.
            if (hours == 0 && (attandenceLeaveTables.get(0).getAttandenceType().equalsIgnoreCase("p"))) {
                isFull = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // when select End Date this for checking data.
    private void checkIfFullEnd() {
        try {
            List<attandenceLeaveTable> attandenceLeaveTables = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
            Collections.reverse(attandenceLeaveTables);
            // Same reversed local rows as checkIfFull; any row at all starts the flag as true.
            if (attandenceLeaveTables.size() > 0) {
                isFull = true;
            } else {
                isFull = false;
            }
            // The start field holds dd-MMM-yyyy text from the picker; if it is empty the parse
            // below throws and isFull keeps the value just set from the row count.
            String strDate = tvStartDate.getText().toString();//(dd-MMM-yyyy)

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
            Date dd = null;
            dd = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH).parse(strDate);
            Date appDate = attandenceLeaveTables.get(0).getSDateTime();
            // The block is lifted only when the chosen start date lies after the start of the
            // first reversed row; an empty table throws on get(0) with isFull already false.
            if(dd.after(appDate)){
                isFull = false;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    //This method is for set mark leave adapter.
    private void setMarkLeaveAdapter() {
        // Rebuilt after every successful list load; the anonymous subclass handles a cancel tap on
        // a row.
        markLeaveAdapter = new MarkLeaveAdapter(getActivity(), attendanceResponseModelsFinal) {
            @Override
            public void onListSelecion(View view, String position) {
                ((LoginActivity)getActivity()).startSppiner();
                // Copies the tapped row into a new DTO marked Cancel, with coordinates "0.0" and
                // the row's create date as its location time; position arrives as a String and a
                // non-numeric value makes parseInt throw NumberFormatException.
                LeaveResponseDTO leaveResponseDTO = new LeaveResponseDTO();
                leaveResponseDTO.setTechnician(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getTechnician());
                leaveResponseDTO.setDayStartDateTime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getDayStartDateTime());
                leaveResponseDTO.setDayEndDateTime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getDayEndDateTime());
                leaveResponseDTO.setAttendanceType(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getAttendanceType());
                leaveResponseDTO.setReason(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getReason());
                leaveResponseDTO.setLatitude("0.0");
                leaveResponseDTO.setLongitude("0.0");
                leaveResponseDTO.setLatLongDatetime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCreateDate());
                leaveResponseDTO.setRemarks(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getReason());
                leaveResponseDTO.setOrgId(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getOrgId());
                leaveResponseDTO.setCompanyCd(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCompanyCd());
                leaveResponseDTO.setCreateDate(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCreateDate());
                leaveResponseDTO.setDayStatus("Cancel");
                JSONObject markLeaveRequest = JsonRequests.getMarkLeaveRqstJson(preference.getAuthToken(), preference.getUserId(), leaveResponseDTO, "markAttendance");
                hitLeaveCancelApi(markLeaveRequest);
                // Recorded so the request-31 branch of onSuccess removes this index once the
                // server accepts the cancel.
                MarkLeaveFragment.this.pos = Integer.parseInt(position);
            }
        };
        // A new layout manager is created each time, since this runs on every list reload.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_leaveList.setLayoutManager(mLayoutManager);
        rv_leaveList.setAdapter(markLeaveAdapter);
    }

    // This method is for execute to server event.
    public void hitLeaveCancelApi(JSONObject markLeaveRequest) {
        // Request id 31 routes the reply to the cancel branch of onSuccess, parsed as a plain
        // BaseModel.
        new ServerRequest(getActivity(), (Utility.getInstance().getBaseUrl() + "/submitData"), markLeaveRequest, 31, this, BaseModel.class).executeToServer();

    }

    // This method is for get the partner and company code and also get 30 days data.
    private void getValues() {
        // Copies the selected user's org id and company code into the fields.
        orgID = userList.get(enginnerSelectedPosition).getOrgId();
        companyCD = userList.get(enginnerSelectedPosition).getCompanyCd();
        // Upper bound of the list window: now plus 30 calendar days, keeping the current time of
        // day.
        Calendar cal = new GregorianCalendar();
        cal.add(GregorianCalendar.DATE, 30);
        dateafter30days = cal.getTime();
    }

    // This is method is for fetch the data from server.
    private void fetchLeaveHistoryFromServer() {
        // Only a connected network starts the spinner; the offline branch shows a snackbar without
        // starting it.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity)getActivity()).startSppiner();
            JSONObject selectAttandenceRqst = null;
            try {
                // Asks for the selected user's attendance from today through dateafter30days, both
                // formatted by DateFormating.getCurrentDateLeave; the acting user's id and token
                // are sent alongside the target user id.
                selectAttandenceRqst = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(), preference.getUserId(), userList.get(enginnerSelectedPosition).getOrgId(), userList.get(enginnerSelectedPosition).getCompanyCd(), userList.get(enginnerSelectedPosition).getUserId(), DateFormating.getCurrentDateLeave(new Date()), DateFormating.getCurrentDateLeave(dateafter30days));
            } catch (Exception ex) {
                selectAttandenceRqst = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(), preference.getUserId(), userList.get(enginnerSelectedPosition).getOrgId(), userList.get(enginnerSelectedPosition).getCompanyCd(), userList.get(enginnerSelectedPosition).getUserId(), DateFormating.getCurrentDateLeave(new Date()), DateFormating.getCurrentDateLeave(dateafter30days));

            }
            // This else branch runs only if JsonRequests returns null.
            if (selectAttandenceRqst != null) {
                // Request id 35 sends the reply to the list branch of onSuccess, parsed as
                // AttendanceResponse.
                new ServerRequest(getActivity(), (Utility.getInstance().getBaseUrl() + "/selectAttendance"), selectAttandenceRqst, 35, this, AttendanceResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    // This method is for fetch data from database and set the list.
    private void fetchEngineerLeaveHistoryList() {
        // Clearing keeps the same list object, which the transformed name list below is a view of.
        if (userList == null) {
            userList = new ArrayList<>();
        } else {
            userList.clear();
        }
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<userTable> users = daoSession.getUserTableDao().loadAll();
        UserModel userModel1 = new UserModel();
        // Index 0 becomes the first row of the local user table; an empty table makes get(0)
        // throw.
        userModel1.setUserId(users.get(0).getUserId());
        userModel1.setUserName(users.get(0).getUserName());
        userModel1.setOrgId(users.get(0).getOrgId());
        userModel1.setCompanyCd(users.get(0).getCompanyCd());
        userList.add(userModel1);


        // Adds each hierarchy row typed lower after index 0, in query order, using its first name
        // as the display name.
        List<userHierarchyTable> userHierarchyTables = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();

        // Stays null when no lower users exist, leaving userList with just the first entry.
        List<UserModel> transformedUsers = null;
        if (userHierarchyTables.size() > 0) {
            // Lists.transform returns a lazy view; the loop below reads it once and stores the
            // produced models in userList.
            transformedUsers = Lists.transform(userHierarchyTables, new Function<userHierarchyTable, UserModel>() {
                public UserModel apply(userHierarchyTable element) {
                    UserModel temp = new UserModel();
                    temp.setUserName(element.getFirstName());
                    temp.setUserId(element.getUserId());
                    temp.setOrgId(element.getOrgId());
                    temp.setCompanyCd(element.getCompanyCd());
                    return temp;
                }

            });
        }

        if (transformedUsers != null) {
            for (UserModel userModel : transformedUsers) {
                userList.add(userModel);
            }
        }
        com.google.common.base.Function<UserModel, PopUpValues> function = new com.google.common.base.Function<UserModel, PopUpValues>() {
            public PopUpValues apply(UserModel element) {
                PopUpValues temp = new PopUpValues();
                temp.setName(element.getUserName());
                temp.setValue(element.getUserId());
                return temp;
            }
        };
        // Also a lazy view, this time of userList, so names are produced on each read and follow
        // later changes to userList; picker index i is user i.
        engineerNameList = Lists.transform(userList, function);
    }

    private void initializeViews() {
        tvLeaveBtn = (TextView) parentView.findViewById(R.id.tv_leave_btn);
        tvHolidayBtn = (TextView) parentView.findViewById(R.id.tv_holiday_btn);
        tvEngineer = (TextView) parentView.findViewById(R.id.tv_engineers);
        rv_leaveList = (RecyclerView) parentView.findViewById(R.id.rv_leaveList);
        // Every clickable view routes to this fragment's onClick, which switches on the view id.
        tvLeaveBtn.setOnClickListener(this);
        tvHolidayBtn.setOnClickListener(this);
        engineerDropDown = (LinearLayout) parentView.findViewById(R.id.ll_engineer_con);
        engineerDropDown.setOnClickListener(this);
        llStartDate = (LinearLayout) parentView.findViewById(R.id.ll_start_date_con);
        llEndDate = (LinearLayout) parentView.findViewById(R.id.ll_end_date_con);
        llEndDate.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        tvStartDate = (TextView) parentView.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) parentView.findViewById(R.id.tv_end_date);
        tvMarkLeaveHoliday = (TextView) parentView.findViewById(R.id.tv_go_to_attendence);
        tvMarkLeaveHoliday.setOnClickListener(this);
        // Applies the initial tab highlight and clears the form fields.
        makeToggleView(isLeaveSelected);
        tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvEngineer.setTextColor(ColorUtil.getInstance().getC7());
        tvStartDate.setTextColor(ColorUtil.getInstance().getC7());
        tvEndDate.setTextColor(ColorUtil.getInstance().getC7());
        tvMarkLeaveHoliday.setTextColor(ColorUtil.getInstance().getC1());


    }
    // This method is for set the icons of Mark leave Heading.
    private void setIcon() {
        // Only the first icon row is needed; with none stored, a new empty entity is used so the
        // loads below still run.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Views are found through the activity, so these ids must be in the attached hierarchy;
        // Picasso shows each placeholder until its URL loads.
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.leave_active_arrow).into(((ImageView) getActivity().findViewById(R.id.leave_check)));
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.leave_active_arrow).into(((ImageView) getActivity().findViewById(R.id.holiday_check)));
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.user_icon).into(((ImageView) getActivity().findViewById(R.id.leave_check)));
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.user_icon).into(((ImageView) getActivity().findViewById(R.id.holiday_check)));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(((ImageView) getActivity().findViewById(R.id.imc1)));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(((ImageView) getActivity().findViewById(R.id.im_cal2)));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into(((ImageView) getActivity().findViewById(R.id.im_bad)));
    }

    // This method is for toggle the view.
    private void makeToggleView(boolean isLeave) {
        // The active tab gets C1 text on a C3 background and its check icon, and the submit button
        // is labelled for the chosen type.
        if (isLeave) {
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvLeaveBtn.setBackgroundColor(ColorUtil.getInstance().getC3());
            getActivity().findViewById(R.id.leave_check).setVisibility(View.VISIBLE);
            tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvHolidayBtn.setBackgroundResource(0);
            parentView.findViewById(R.id.holiday_check).setVisibility(View.GONE);
            tvMarkLeaveHoliday.setText(getString(R.string.mark_leave));
        } else {
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvLeaveBtn.setBackgroundResource(0);
            parentView.findViewById(R.id.leave_check).setVisibility(View.GONE);
            tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvHolidayBtn.setBackgroundColor(ColorUtil.getInstance().getC3());
            parentView.findViewById(R.id.holiday_check).setVisibility(View.VISIBLE);
            tvMarkLeaveHoliday.setText(getString(R.string.mark_holiday));
        }
        ((TextView) parentView.findViewById(R.id.tv_reason)).setText("");
        ((TextView) parentView.findViewById(R.id.tv_start_date)).setText("");
        ((TextView) parentView.findViewById(R.id.tv_end_date)).setText("");

    }

    private String getTime() {
        // hh is a 12-hour clock with no AM/PM marker, and toLowerCase lowers the month
        // abbreviation.
        SimpleDateFormat formatter = new SimpleDateFormat("d-MMM-yyyy hh:mm:ss", Locale.ENGLISH);
        String dateString1 = null;
        try {
            dateString1 = formatter.format(new Date()).toLowerCase();
        } catch (Exception ex) {
            dateString1 = formatter.format(new Date()).toLowerCase();
        }
        return dateString1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and keeps the root; views are bound in onActivityCreated, which runs after
        // this returns.
        parentView = inflater.inflate(R.layout.mark_leave_fragment, container, false);
        // One picker is created per view creation and reused for start and end selection.
        datePicker = new DatePickerFragment();
        return parentView;
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestId) {
        // Each id matches the one given to ServerRequest: 35 list load, 1 new mark, 31 cancel; the
        // spinner is stopped after the switch whatever the id.
        switch (requestId) {
            case 35:
                if (baseModel.getWSState().equals("1")) {
                    AttendanceResponse attendanceResponse = (AttendanceResponse) baseModel;
                    List<AttendanceResponseModel> attendanceResponseModels = attendanceResponse.getAttendanceList();
                    // Cleared before refilling so repeated loads, including after an engineer
                    // change, do not accumulate rows.
                    attendanceResponseModelsFinal.clear();
                    for (int i = 0; i < attendanceResponseModels.size(); i++) {
                        // Keeps only holiday (H) and leave (L) rows, trimmed and case-insensitive;
                        // other types are dropped.
                        if ((attendanceResponseModels.get(i).getAttendanceType().trim().equalsIgnoreCase("H")) || attendanceResponseModels.get(i).getAttendanceType().trim().equalsIgnoreCase("L")) {
                            LeaveResponseDTO leaveResponseDTO = new LeaveResponseDTO();
                            AttendanceResponseModel attendanceResponseModel = attendanceResponseModels.get(i);
                            leaveResponseDTO.setTechnician(attendanceResponseModel.getTechnician());
                            // Server date strings become Date objects here; the sort and the
                            // end-date overlap check both compare these.
                            Date date = DateFormating.getStringToDate(attendanceResponseModel.getDayStartDateTime());
                            leaveResponseDTO.setDayStartDateTime(date);
                            Date dateEnd = DateFormating.getStringToDate(attendanceResponseModel.getDayEndDateTime());
                            leaveResponseDTO.setDayEndDateTime(dateEnd);
                            leaveResponseDTO.setAttendanceType(attendanceResponseModel.getAttendanceType());
                            leaveResponseDTO.setReason(attendanceResponseModel.getReason());
                            leaveResponseDTO.setLatLongDatetime(attendanceResponseModel.getCreateDate());
                            leaveResponseDTO.setRemarks(attendanceResponseModel.getReason());
                            leaveResponseDTO.setOrgId(attendanceResponseModel.getOrgId());
                            leaveResponseDTO.setCompanyCd(attendanceResponseModel.getCompanyCd());
                            leaveResponseDTO.setDayStatus(attendanceResponseModel.getDayStatus());
                            leaveResponseDTO.setCreateDate(attendanceResponseModel.getCreateDate());
                            attendanceResponseModelsFinal.add(leaveResponseDTO);
                        }

                    }


                    // Newest start first, because o2 is compared to o1; a pair where either start
                    // is null compares as equal.
                    Collections.sort(attendanceResponseModelsFinal, new Comparator<LeaveResponseDTO>() {
                        @Override
                        public int compare(LeaveResponseDTO o1, LeaveResponseDTO o2) {
                            if (o1.getDayStartDateTime() != null && o2.getDayStartDateTime() != null) {
                                return o2.getDayStartDateTime().compareTo(o1.getDayStartDateTime());
                            } else {

                                return 0;
                            }
                        }
                    });
                    // A fresh adapter replaces the old one on every successful load.
                    setMarkLeaveAdapter();


                } else {
                    // On a failed load the list is emptied and the adapter, if one exists yet, is
                    // given the empty list so old rows disappear.
                    attendanceResponseModelsFinal.clear();
                    if (markLeaveAdapter != null) {
                        markLeaveAdapter.notifiyData(attendanceResponseModelsFinal);
                    }
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            case 1:
                if (baseModel.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    // Both a leave and a holiday refresh the list from the server and update the
                    // toggle highlight and check icons.
                    if (attendanceType.equals("L")) {
                        // For a leave the leave tab takes the highlight; for a holiday,
                        // setSelected with false first resets the leave tab and then highlights
                        // the holiday tab.
                        setSelected(tvLeaveBtn, true);
                        fetchLeaveHistoryFromServer();
                        parentView.findViewById(R.id.leave_check).setVisibility(View.VISIBLE);
                    } else if (attendanceType.equals("H")) {
                        setSelected(tvHolidayBtn, false);
                        fetchLeaveHistoryFromServer();
                        parentView.findViewById(R.id.leave_check).setVisibility(View.GONE);
                        parentView.findViewById(R.id.holiday_check).setVisibility(View.VISIBLE);
                    }

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            case 31:
                if (baseModel.getWSState().equals("1")) {
                    // Removes the row at pos, the index recorded when the cancel was tapped; on
                    // any other state nothing is removed.
                    attendanceResponseModelsFinal.remove(pos);
                    markLeaveAdapter.notifiyData(attendanceResponseModelsFinal);
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                    Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                }
                break;
        }
        // Runs after every branch, including ids with no case, as long as the activity is still
        // attached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }


    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String tag) {

    }

    @Override
    public void onError(String message) {
        // The activity may be gone when a late reply arrives, hence the null check; a fixed server
        // error text is shown rather than the message argument.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
    }


    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // Unlike onError, the caller's message is shown.
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    @Override
    public void onItemSelect(int position, String listName, String name, String value) {

        switch (listName) {
            // This list name must match the one given to CustomPopupListDialog in onClick.
            case "engineerNameList":
                tvEngineer.setText(name);
                // position indexes userList as well as engineerNameList, because the two lists are kept
                // position-aligned.
                enginnerSelectedPosition = position;
                // Closes the picker, then reloads the list for the newly selected user.
                engineerListDialog.cancel();
                fetchLeaveHistoryFromServer();
                break;
        }
    }

    /**
     * isSelect true highlights only textView; false also clears the leave tab's highlight first,
     * which lets the holiday tab take over after a holiday is marked.
     */
    private void setSelected(TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setTextColor(ColorUtil.getInstance().getC1());
            textView.setBackgroundColor(ColorUtil.getInstance().getC3());
        } else {
            tvLeaveBtn.setBackgroundResource(0);
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
            textView.setTextColor(ColorUtil.getInstance().getC1());
            textView.setBackgroundColor(ColorUtil.getInstance().getC3());
        }
    }

    // This method is for get the create date.
    private String getDateTime() {
        // Same pattern as getTime, formatted by DateFormating; used as both the create date and
        // the location time of a new mark.
        return DateFormating.getCurrentDateByPattern("d-MMM-yyyy hh:mm:ss");
    }

    // Sends the mark leave request to the server.
    private void sendMarkRequest() {
        // Offline, nothing is sent and only a network error is shown.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity)getActivity()).startSppiner();
            String creatDate = getDateTime();
            // Date texts are sent as picked, converted by DateFormating.getAppointmentDate; the
            // confirm dialog's validation has already rejected empty fields.
            String startDate = tvStartDate.getText().toString();
            String endDate = tvEndDate.getText().toString();
            String type = attendanceType;
            // Target user, org and company all come from the selected engineer, not the logged-in
            // user.
            String user = userList.get(enginnerSelectedPosition).getUserId();
            String reason = ((TextView) parentView.findViewById(R.id.tv_reason)).getText().toString();
            String orgID = userList.get(enginnerSelectedPosition).getOrgId();
            String companyCDD = userList.get(enginnerSelectedPosition).getCompanyCd();
            // cd ends up equal to creatDate.
            String cd = "";
            cd += creatDate;
            attendance = new LeaveResponseDTO();
            attendance.setTechnician(user);
            attendance.setDayStartDateTime(DateFormating.getAppointmentDate(startDate));
            attendance.setDayEndDateTime(DateFormating.getAppointmentDate(endDate));
            attendance.setAttendanceType(type);
            attendance.setReason(reason);
            // A new mark is sent with coordinates "0".
            attendance.setLatitude("0");
            attendance.setLongitude("0");
            attendance.setLatLongDatetime(creatDate);
            attendance.setRemarks("");
            // Long.parseLong needs both ids to be numeric strings; otherwise it throws
            // NumberFormatException.
            attendance.setOrgId(Long.parseLong(orgID));
            attendance.setCompanyCd(Long.parseLong(companyCDD));
            attendance.setCreateDate(cd);
            // Empty day status for a new entry, against Cancel in the adapter's cancel request.
            attendance.setDayStatus("");
            JSONObject markLeaveRequest = JsonRequests.getMarkLeaveRqstJson(preference.getAuthToken(), preference.getUserId(), attendance, "markAttendance");
            // Request id 1 routes the reply to the mark branch of onSuccess, which reloads the
            // list.
            new ServerRequest(getActivity(), (Utility.getInstance().getBaseUrl() + "/submitData"), markLeaveRequest, 1, this, BaseModel.class).executeToServer();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getResources().getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onResume() {
        // Re-applies the activity title and toolbar visibility on each resume; the cast requires a
        // LoginActivity host, as every spinner call here does.
        super.onResume();

        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.mark_leave), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    // This method is for display Confirm dialog box with yes and no button.
    private void confirnDialog() {
        // The Yes handler validates the form again before sending; No only dismisses.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert))
                .setMessage(String.format(getString(R.string.confirm_submit), status))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (validateValues())
                            sendMarkRequest();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

    // This method is for check the validations.
    private boolean validateValues() {
        // Checks run in order and the first failure sets the message: empty start, empty end,
        // start in the past, empty reason.
        boolean valid = true;
        String errMsg = getString(R.string.fill_all_fields);
        String strDate = null;
        Date dd = null;
        boolean isPresent = false;
        try {
            // An empty start field makes parse throw; the catch leaves isPresent false and the
            // empty-start check below reports it.
            strDate = tvStartDate.getText().toString();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date fromDate = formatter.parse(strDate);
            try {
                // Formatting now and parsing it back drops the time, giving today's midnight; a
                // start of today is equal, not before, and is allowed, while yesterday is before
                // and rejected.
                dd = new Date();
                String dateString = formatter.format(dd);
                dd = formatter.parse(dateString);
            } catch (Exception e) {
                dd = new Date();
                String dateString = formatter.format(dd);
                dd = formatter.parse(dateString);
            }

            if (fromDate.before(dd)) {
                isPresent = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (((TextView) parentView.findViewById(R.id.tv_start_date)).getText().toString().equals("")) {
            valid = false;
            errMsg = getString(R.string.start_date_warn);
        } else if (((TextView) parentView.findViewById(R.id.tv_end_date)).getText().toString().equals("")) {
            valid = false;
            errMsg = getString(R.string.end_date_warn);
        } else if (isPresent) {
            valid = false;
            errMsg = getString(R.string.past_date_leave);
        } else if (((TextView) parentView.findViewById(R.id.tv_reason)).getText().toString().equals("")) {
            valid = false;
            errMsg = getString(R.string.reason_mandatory);
        }

        // Only the first failing rule's message is shown.
        if (!valid) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, errMsg, ColorUtil.getInstance().getC11());

        }
        return valid;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_engineer_con:
                // The list name string must match the case in onItemSelect; the current selection
                // index is passed to the dialog.
                engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, this, false, getString(R.string.engineer));
                engineerListDialog.show();
                break;
            case R.id.tv_leave_btn:
                // Each tab tap resets the form through makeToggleView.
                isLeaveSelected = true;
                makeToggleView(isLeaveSelected);
                break;
            case R.id.tv_holiday_btn:
                isLeaveSelected = false;
                makeToggleView(isLeaveSelected);
                break;
            case R.id.ll_start_date_con:
                // The same picker serves both fields; the tag tells onDateSlect which one was
                // picked.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this, "START");
                break;
            case R.id.ll_end_date_con:
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this, "END");

                break;

            case R.id.tv_go_to_attendence:
                try {
                    // isFull, last set by a date pick, decides whether marking is blocked.
                    if (validateValues()) {
                        if (!isFull) {
                            if (isLeaveSelected) {
                                status = getString(R.string.leave);
                                // attendanceType is set only here, right before the dialog, for
                                // sendMarkRequest and the mark branch of onSuccess.
                                attendanceType = "L";
                                confirnDialog();
                            } else {
                                status = getString(R.string.holiday);
                                attendanceType = "H";
                                confirnDialog();
                            }
                        } else {
                            // Blocked because isFull was true after the last date pick.
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.mark_leave_fail), ColorUtil.getInstance().getC11());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    //set date after picking a date and also logic for disabling a date if already leave exists for the date.
    @Override
    public void onDateSlect(String date, String from) {

        // START stores the date, clears the end date so it must be picked again against the new
        // start, and recomputes isFull from local rows.
        if (from.equals("START")) {

            tvStartDate.setText(date);
            tvEndDate.setText("");
            try {
                List<attandenceLeaveTable> attandenceLeaveTables = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
                // Starts blocked and unblocks only if some local row of type p starts before the
                // chosen date, so with no local rows marking stays blocked; a p row starting the
                // day before the chosen start sets isFull false.
                isFull = true;
                for (int i = 0; i < attandenceLeaveTables.size(); i++) {
                    if (attandenceLeaveTables.get(i).getSDateTime() != null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        Date appDate = formatter.parse(tvStartDate.getText().toString());
                        if (appDate.after(attandenceLeaveTables.get(i).getSDateTime())) {
                            if (attandenceLeaveTables.get(i).getAttandenceType().equalsIgnoreCase("p")) {
                                isFull = false;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (from.equals("END")) {
            // END first recomputes isFull through checkIfFullEnd, then accepts the date only if it
            // is not before the start and the range overlaps no loaded leave or holiday.
            try {
                checkIfFullEnd();
                // A parse failure, such as an empty start field, lands in the catch and leaves the
                // end field unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date startDate = sdf.parse(tvStartDate.getText().toString().trim());
                Date endDate = sdf.parse(date.trim());
                // Equal start and end is a one-day range and is accepted.
                if ((endDate.equals(startDate) || endDate.after(startDate))) {
                    for (int i = 0; i < attendanceResponseModelsFinal.size(); i++) {
                        if (attendanceResponseModelsFinal.get(i).getDayStartDateTime() != null && attendanceResponseModelsFinal.get(i).getDayEndDateTime() != null) {
                            Date appDates = attendanceResponseModelsFinal.get(i).getDayStartDateTime();
                            Date appDatee = attendanceResponseModelsFinal.get(i).getDayEndDateTime();
                            // Overlap if the new start or end falls inside an existing range
                            // (inclusive), or the new range strictly encloses it; an existing
                            // range of days 10 to 12 against a new range of 9 to 13 matches the
                            // third test.
                            if (isWithinRange(appDates, appDatee, startDate) || isWithinRange(appDates, appDatee, endDate) || ((startDate.before(appDates) && (endDate.after(appDatee))))) {
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.leave_error), R.color.color_11);
                                tvEndDate.setText("");
                                return;
                            }
                        }
                    }
                    // The end field is filled only once no loaded row overlaps.
                    tvEndDate.setText(date);
                } else {
                    tvEndDate.setText("");
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_date_less_error), R.color.color_11);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }



    /**
     * Inclusive bounds: true when startDate <= eventDate <= endDate, so an event equal to either
     * edge counts; if endDate precedes startDate the result is false for every event.
     */
    static boolean isWithinRange(Date startDate, Date endDate, Date eventDate) {
        return !(eventDate.before(startDate) || eventDate.after(endDate));
    }
}
