/*
 * Android fragment screen where a user starts and ends a working day and reviews recent
 * attendance, either for themselves or, when the user is not an engineer, for a subordinate picked
 * from a popup. onActivityCreated loads the user list, the DSTA attendance types and the local
 * history, then sets the Start/End buttons from today's stored row; popup picks come back through
 * onItemSelect. A Start tap passes GPS, phone-time and, when online, app-version checks before
 * markAttendance and confirmDialog reach sendMarkRequest, while End goes straight to the dialog.
 * The logged-in user's marks are written to the local attendance table and queued through
 * MiddleLayerDispatcher, whereas another engineer's marks and history go to the server, whose
 * replies arrive in onSuccess keyed by request id 1, 2 or 3. The dayStatus and
 * isMarkAttendenceBtnClicked fields carry state across these asynchronous steps.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MarkAttendanceAdapter;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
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
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MarkAttendanceFragment extends Fragment implements AppConts, ListSelectListener, View.OnClickListener, ServerResponseListener {

    /**
     * Caps the rows read from the local table in fetchUserAttendanceHistory; the server path in
     * onSuccess case 2 truncates with its own literal 10 rather than this constant.
     */
    private static final int ATTENDANCE_HISTORY_LIMIT = 10;
    private View parentView;
    private Context context;
    private TextView tvEngineer, tvAttenDance;
    /**
     * Lazy Guava view over attendanceTypeList, so index i here and index i there are always the
     * same row; attendanceTypeSelectedPosition relies on this when sendMarkRequest reads the type
     * value.
     */
    private List<PopUpValues> attendanceDescList;
    private TextView tvStartBtn, tvEndBtn, tv_startDt, tv_endDT;
    /**
     * Element 0 is always the logged-in user, and an entry's index matches the same person in
     * engineerNameList. onItemSelect and sendMarkRequest compare against element 0 to choose
     * between the local path and the server path.
     */
    private List<UserModel> userList;
    private String attendanceTime;
    private TextView tvTime, tvDate;
    private CompanyPreference preference;
    /**
     * Holds the last request that was built; sendMarkRequest and sendMarkRequestEnd both overwrite
     * it, so it only ever describes the most recent mark.
     */
    private AttendanceRequestModel attendance;
    private RecyclerView rv_attendanceList;
    private RelativeLayout rl_tableHeader;
    /**
     * Guard against double submission. The End tap and dayStart set it. The dialog's No button,
     * the end of sendMarkRequest, a failed version check and both error callbacks clear it, and
     * any path that skips all of these leaves the Start and End taps ignored.
     */
    private boolean isMarkAttendenceBtnClicked;
    private List<attandenceLeaveTable> attandenceLeaveTableList;
    /**
     * Names shown in the engineer popup; enginnerSelectedPosition indexes this list and userList
     * together, so the two must stay the same length and order.
     */
    private List<PopUpValues> engineerNameList;
    private List<masterDataTable> attendanceTypeList;
    private int enginnerSelectedPosition;
    private int attendanceTypeSelectedPosition;
    private SharedPreference sharedPref;
    /**
     * Either "START" or "END". It selects the dialog text, which timestamp field is filled, insert
     * versus update of the local row, starting versus stopping location tracking, and scheduling
     * versus cancelling the alarms.
     */
    private String dayStatus;
    /**
     * Created in onAttach and unregistered in onDetach; every broadcast it receives reloads the
     * local history and button state.
     */
    private BroadcastReceiver receiver;

    /**
     * Both positions start at 0, so the first engineer and the first attendance type are
     * preselected, matching the labels that onActivityCreated sets from element 0.
     */
    public MarkAttendanceFragment() {
        engineerNameList = new ArrayList<>();
        enginnerSelectedPosition = 0;
        attendanceTypeSelectedPosition = 0;
        dayStatus = "";
        userList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on onCreateView having inflated parentView. Requires a userTable row for the
        // stored user id: unique() returns null when none matches, and the getters below would
        // then throw.
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        preference = new CompanyPreference(context);
        sharedPref = new SharedPreference(context);
        final userTable users = QuarirenApplication.getDaoSession()
                .getUserTableDao()
                .queryBuilder()
                .where(userTableDao.Properties.UserId.eq(preference.getUserId()))
                .unique();
        users.getUserType();

        // An engineer sees only themselves, so both lists get one entry built from the same row;
        // anyone else gets themselves plus their lower-hierarchy users from fetchEngineerList.
        if (GlobalMethods.isEngineer()) {
            if (userList == null)
                userList = new ArrayList<>();
            else
                userList.clear();
            engineerNameList.clear();

            final PopUpValues temp = new PopUpValues();
            final UserModel tempuser = new UserModel();
            temp.setName(users.getUserName());
            temp.setValue(users.getUserId());
            engineerNameList.add(temp);
            tempuser.setUserName(users.getUserName());
            tempuser.setUserId(users.getUserId());
            tempuser.setOrgId(users.getOrgId());
            tempuser.setCompanyCd(users.getCompanyCd());
            userList.add(tempuser);
        } else {
            fetchEngineerList();
        }
        // Order matters: attendance types must be loaded before the label below reads
        // attendanceDescList, and initializeViews must run before fetchUserAttendanceHistory,
        // which writes to the header, the list and the buttons.
        fetchAttendanceType();
        initializeViews();
        fetchUserAttendanceHistory();
        setTime();
        if (engineerNameList != null && engineerNameList.size() > 0) {
            tvEngineer.setText(engineerNameList.get(0).getName());
        }
        if (attendanceDescList != null && attendanceDescList.size() > 0) {
            tvAttenDance.setText(attendanceDescList.get(0).getName());
        }
        // Fills attandenceLeaveTableList here so it is not null, although markAttendance reloads
        // it before use.
        fetchAttendanceList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //SetUp broadCast Reiever
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetchUserAttendanceHistory();
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.quariren.alarmManager.ATTENDANCE_MARKED"));

    }

    @Override
    public void onDetach() {
        // Must use the same LocalBroadcastManager instance and receiver object as onAttach;
        // getActivity() is still available here because super.onDetach has not run yet.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDetach();
    }

    /**
     * Loads every row still in START state, with no user filter; markAttendance closes each of
     * them before a new day starts.
     */
    private void fetchAttendanceList() {
        attandenceLeaveTableList = QuarirenApplication.getDaoSession()
                .getAttandenceLeaveTableDao()
                .queryBuilder()
                .where(attandenceLeaveTableDao.Properties.DayStatus.eq("START"))
                .list();
    }

    /**
     * Builds a fresh adapter and layout manager on each call, so the list is fully replaced and
     * not merged; an empty list just shows no rows.
     */
    void setAttendanceTableValuessUser(final List<attandenceLeaveTable> data) {

        MarkAttendanceAdapter adapter = new MarkAttendanceAdapter(getActivity(), data) {

        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_attendanceList.setLayoutManager(mLayoutManager);
        rv_attendanceList.setAdapter(adapter);
    }

    /**
     * Linear scan that returns the description of the first type whose value equals lookup_code,
     * ignoring case, or null when none matches; attendanceTypeList must already be loaded.
     */
    private String attendanceType(String lookup_code) {
        String description = null;
        for (int i = 0; i < attendanceTypeList.size(); i++) {
            if (attendanceTypeList.get(i).getValue().equalsIgnoreCase(lookup_code)) {
                description = attendanceTypeList.get(i).getDescription();
                break;
            }
        }
        return description;
    }

    /**
     * Shows the newest ATTENDANCE_HISTORY_LIMIT local rows for the logged-in user, hiding the
     * header and list when there are none, then sets the buttons from today's row returned by
     * Utility.isTodayAttendanceMarked.
     */
    private void fetchUserAttendanceHistory() {

        List<attandenceLeaveTable> storedLeaves = QuarirenApplication.getDaoSession()
                .getAttandenceLeaveTableDao().queryBuilder()
                .where(attandenceLeaveTableDao.Properties.UserId.eq(preference.getUserId()))
                .orderDesc(attandenceLeaveTableDao.Properties.SDateTime)
                .limit(ATTENDANCE_HISTORY_LIMIT)
                .list();

        if (storedLeaves.size() > 0) {
            rl_tableHeader.setVisibility(View.VISIBLE);
            rv_attendanceList.setVisibility(View.VISIBLE);
            setAttendanceTableValuessUser(storedLeaves);
        } else {
            rl_tableHeader.setVisibility(View.GONE);
            rv_attendanceList.setVisibility(View.GONE);
        }

        attandenceLeaveTable attendanceLeave = Utility.getInstance().isTodayAttendanceMarked(context, sharedPref.getDbOfCurrentCompany());

        // No row today means Start is open; a START row means only End is open and the start time
        // is shown; any other status means the day is closed, so both buttons are locked and both
        // times are shown.
        if (attendanceLeave == null)
            resetStartEndButton();
        else if ("START".equals(attendanceLeave.getDayStatus())) {
            enableEndButton();
            tv_startDt.setText(DateFormating.getTimeFromDate(attendanceLeave.getSDateTime()));
            tv_endDT.setText("");
        } else {
            tvEndBtn.setEnabled(false);
            tvStartBtn.setEnabled(false);
            tvStartBtn.setClickable(false);
            tvEndBtn.setClickable(false);
            setSelected(tvEndBtn, false);
            tv_startDt.setText(DateFormating.getTimeFromDate(attendanceLeave.getSDateTime()));
            tv_endDT.setText(DateFormating.getTimeFromDate(attendanceLeave.getEDateTime()));
        }
    }

    @Override
    public void onResume() {
        // The host must be LoginActivity or the cast throws; the visibility flags choose which
        // toolbar icons the activity shows for this screen.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.mark_attendance), true,
                View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE);
    }

    private void fetchAttendanceType() {

        // Only DSTA master rows with DeleteFlag "F" count as attendance types, in the order the
        // query returns them, which is also the popup order.
        attendanceTypeList = QuarirenApplication.getDaoSession()
                .getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("DSTA"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();

        if (attendanceTypeList.size() > 0) {
            Function<masterDataTable, PopUpValues> function = new Function<masterDataTable, PopUpValues>() {
                @Override
                public PopUpValues apply(masterDataTable f) {
                    final PopUpValues temp = new PopUpValues();
                    temp.setName(f.getDescription());
                    temp.setValue(f.getLookupCode());
                    return temp;
                }
            };
            // Each popup entry shows the description and carries the lookup code as its value.
            attendanceDescList = Lists.transform(attendanceTypeList, function);
        } else {
            attendanceDescList = new ArrayList<>();
        }

    }

    /**
     * Element 0 of userList is the first row loadAll returns, so userTable must hold at least one
     * row or users.get(0) throws; users with hierarchy type "lower" are appended after it.
     */
    private void fetchEngineerList() {
        if (userList == null)
            userList = new ArrayList<>();
        else
            userList.clear();

        DaoSession daoSession = QuarirenApplication.getDaoSession();

        List<userTable> users = daoSession.getUserTableDao().loadAll();

        UserModel tempuser = new UserModel();
        tempuser.setUserId(users.get(0).getUserId());
        tempuser.setUserName(users.get(0).getUserName());
        tempuser.setOrgId(users.get(0).getOrgId());
        tempuser.setCompanyCd(users.get(0).getCompanyCd());
        userList.add(tempuser);

        List<userHierarchyTable> list = daoSession.getUserHierarchyTableDao()
                .queryBuilder()
                .where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower"))
                .list();

        List<UserModel> childUser = null;

        if (list.size() > 0) {
            Function<userHierarchyTable, UserModel> function = new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable f) {
                    final UserModel temp = new UserModel();
                    temp.setUserName(f.getFirstName());
                    temp.setUserId(f.getUserId());
                    temp.setOrgId(f.getOrgId());
                    temp.setCompanyCd(f.getCompanyCd());
                    return temp;
                }
            };
            // childUser stays null when no lower users exist, so userList then holds only the
            // logged-in user.
            childUser = Lists.transform(list, function);
        }

        if (childUser != null) {
            for (UserModel model : childUser) {
                userList.add(model);
            }
        }

        Function<UserModel, PopUpValues> function = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel f) {
                final PopUpValues temp = new PopUpValues();
                temp.setName(f.getUserName());
                temp.setValue(f.getUserId());
                return temp;
            }
        };
        // A live view over userList, so positions in both lists always refer to the same person;
        // rebuilding userList changes the popup contents without rebuilding this list.
        engineerNameList = Lists.transform(userList, function);
    }

    private void initializeViews() {

        tvEngineer = parentView.findViewById(R.id.tv_engineer);
        tvAttenDance = parentView.findViewById(R.id.tv_attendance);

        parentView.findViewById(R.id.ll_engineer).setOnClickListener(this);
        parentView.findViewById(R.id.ll_attendance_list).setOnClickListener(this);

        tvStartBtn = parentView.findViewById(R.id.tv_start_btn);
        tvEndBtn = parentView.findViewById(R.id.tv_end_btn);

        tvStartBtn.setOnClickListener(this);
        // Any value other than "FALSE" (ignoring case), including one not set, hides End and gives
        // Start the whole row weight 1.0; "FALSE" shows both at 0.5 each and is the only case
        // where End gets a click listener.
        if (!"FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            params.weight = 1.0f;
            tvStartBtn.setLayoutParams(params);

        } else {
            tvEndBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            params.weight = 0.5f;
            tvStartBtn.setLayoutParams(params);
            tvEndBtn.setOnClickListener(this);
        }

        tvTime = parentView.findViewById(R.id.tv_time);
        tvDate = parentView.findViewById(R.id.tv_date);
        parentView.findViewById(R.id.go_to_mark_leave).setOnClickListener(this);

        tv_startDt = parentView.findViewById(R.id.tv_startDT);
        tv_endDT = parentView.findViewById(R.id.tv_endDT);

        rv_attendanceList = parentView.findViewById(R.id.rv_attendanceList);
        // The list sits inside the page's own scroll, so nested scrolling is turned off to let the
        // outer container scroll it.
        rv_attendanceList.setNestedScrollingEnabled(false);
        rl_tableHeader = parentView.findViewById(R.id.rl_tableHeader);


        tvEngineer.setTextColor(ColorUtil.getInstance().getC7());
        tvAttenDance.setTextColor(ColorUtil.getInstance().getC7());


        tvStartBtn.setTextColor(ColorUtil.getInstance().getC1());
        tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvTime.setTextColor(ColorUtil.getInstance().getC3());
        tvDate.setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.t)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());

    }

    private void setTime() {
        // A 12-hour clock with an AM/PM marker, and a short weekday with month and day; onClick
        // calls this again so the screen shows the moment being confirmed.
        tvTime.setText(DateFormating.getCurrentDateByPattern("hh:mm a"));
        tvDate.setText(DateFormating.getCurrentDateByPattern("EEE, MMM d"));
    }

    private String getDateTime() {
        // Same pattern as the string passed to the local save and the queued job, and the source
        // of both day start and day end times in sendMarkRequest.
        return DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm:ss");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.mark_attendance_fragment, container, false);
        // Set before any tap so that a fresh screen treats the next mark as a day start.
        dayStatus = "START";
        return parentView;
    }

    @Override
    public void onItemSelect(int position, String from, String itemName, String extra) {
        // The from tags must match the strings passed to CustomPopupListDialog in onClick, or the
        // pick is ignored.
        switch (from) {
            case "engineerNameList": {
                tvEngineer.setText(itemName);
                enginnerSelectedPosition = position;

                // Picking someone other than the logged-in user clears the buttons and asks the
                // server for their history, with the answer in onSuccess case 2; picking oneself
                // reloads the local history.
                if (!engineerNameList.get(position).getValue().equalsIgnoreCase(userList.get(0).getUserId())) {
                    resetStartEndButton();
                    fetchAttendanceHistoryFromServer();
                } else {
                    fetchUserAttendanceHistory();
                }
                break;
            }
            case "attendanceType": {
                tvAttenDance.setText(itemName);

                attendanceTypeSelectedPosition = position;

                break;
            }
        }
    }

    private void fetchAttendanceHistoryFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // Requests a window from three months ago to today, both in dd-MMM-yyyy form, with the
            // current date upper-cased; the reply comes back as request id 2 and is parsed as
            // AttendanceResponse.
            final String currentDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy").toUpperCase();
            JSONObject obj = JsonRequests.getSelectAttendanceRqstJson(
                    preference.getAuthToken(),
                    preference.getUserId(),
                    userList.get(enginnerSelectedPosition).getOrgId(),
                    userList.get(enginnerSelectedPosition).getCompanyCd(),
                    userList.get(enginnerSelectedPosition).getUserId(),
                    DateFormating.getThreeMonthAgoDateByPattern("dd-MMM-yyyy"),
                    currentDate);
            if (obj != null) {
                final ServerRequest controller = new ServerRequest(
                        context,
                        Utility.getInstance().getBaseUrl() + "/selectAttendance",
                        obj,
                        2,
                        this,
                        AttendanceResponse.class);
                controller.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getResources().getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Puts the screen into the state before a day start: Start highlighted and clickable, End not
     * clickable, both time labels cleared, and the same DayEndButtonHide layout rule as
     * initializeViews.
     */
    private void resetStartEndButton() {
        tvStartBtn.setTextColor(ColorUtil.getInstance().getC1());
        tvStartBtn.setBackgroundResource(R.drawable.rounded_bg_blue);

        tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvEndBtn.setBackgroundResource(0);

        tv_startDt.setText("");
        tv_endDT.setText("");

        tvStartBtn.setEnabled(true);
        tvStartBtn.setClickable(true);
        tvEndBtn.setClickable(false);
        if (!"FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            params.weight = 1.0f;
            tvStartBtn.setLayoutParams(params);
        } else {
            tvEndBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            params.weight = 0.5f;
            tvStartBtn.setLayoutParams(params);
        }
    }



    /**
     * With true, the given view loses its highlight and End gains it; with false, Start and the
     * given view both lose it, so no button looks active.
     */
    private void setSelected(TextView text, boolean setEndClicked) {
        if (setEndClicked) {
            text.setTextColor(ColorUtil.getInstance().getC7());
            text.setBackgroundResource(0);

            tvEndBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvEndBtn.setBackgroundResource(R.drawable.rounded_bg_blue);
        } else {
            tvStartBtn.setBackgroundResource(0);
            tvStartBtn.setTextColor(ColorUtil.getInstance().getC7());

            text.setTextColor(ColorUtil.getInstance().getC7());
            text.setBackgroundResource(0);
        }
    }

    private void confirmDialog() {

        // The dialog needs a live context and string resources, so nothing is shown once the
        // fragment is detached.
        if (!isAdded()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(getString(R.string.alert));
        // Not cancelable, so the dialog can only close through Yes or No and the click guard is
        // always settled by one of those paths.
        builder.setCancelable(false);
        String msg = "";
        if (dayStatus.equals("START")) {
            msg = getString(R.string.confirm_submit_enter);
        } else if (dayStatus.equals("END")) {
            String endStr = getString(R.string.end);
            msg = String.format(getString(R.string.confirm_submit), endStr);
        }
        builder.setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendMarkRequest();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isMarkAttendenceBtnClicked = false;
                    }
                })
                .show();
    }

    /**
     * Builds a mark for the selected engineer with only one of start or end filled, chosen by
     * dayStatus. Location is sent as "0","0" with the current time. The request goes to the local
     * queue for oneself or straight to the server for anyone else.
     */
    private void sendMarkRequest() {
        String dateTime = getDateTime();
        String dayStartDateTime = "";
        String dayEndDateTime = "";
        if (dayStatus.equals("START")) {
            attendanceTime = dateTime;
            dayStartDateTime = dateTime;
        } else {
            attendanceTime = dateTime;
            dayEndDateTime = dateTime;
        }

        // attendanceTypeSelectedPosition indexes attendanceTypeList directly, which works only
        // because attendanceDescList is a view over the same list; with no DSTA types this get
        // throws.
        String type = attendanceTypeList.get(attendanceTypeSelectedPosition).getValue();
        Log.d("AttendanceType", type);

        String enginnerId = "";
        String orgId = "";
        String companyCd = "";

        if (userList.size() > 0) {
            enginnerId = userList.get(enginnerSelectedPosition).getUserId();
            orgId = userList.get(enginnerSelectedPosition).getOrgId();
            companyCd = userList.get(enginnerSelectedPosition).getCompanyCd();
        }

        attendance = new AttendanceRequestModel();
        attendance.setTechnician(enginnerId);
        attendance.setDayStartDateTime(dayStartDateTime);
        attendance.setDayEndDateTime(dayEndDateTime);
        attendance.setAttendanceType(type);
        attendance.setReason("");
        attendance.setLatitude("0");
        attendance.setLongitude("0");
        attendance.setLatLongDatetime(dateTime);
        attendance.setRemarks("");
        attendance.setOrgId(orgId);
        attendance.setCompanyCd(companyCd);
        attendance.setCreateDate(dateTime);
        attendance.setCreateDate(dateTime);
        attendance.setDayStatus(this.dayStatus);
        attendance.setDate(DateFormating.getTodayDateWithOutTime());

        JSONObject obj = JsonRequests.getMarkAttendanceRqstJson(
                preference.getAuthToken(),
                preference.getUserId(),
                attendance,"markAttendance");

        // The logged-in user's own mark: START inserts a row and END updates today's row, and
        // either one returns the row id or -1 on failure.
        if (engineerNameList.get(enginnerSelectedPosition).getValue().equalsIgnoreCase(userList.get(0).getUserId())) {
            long id;
            if (dayStatus.equals("START"))
                id = SaveValuesInDb.saveSingleAttendanceLeave(attendance);
            else
                id = SaveValuesInDb.updateSingleAttendanceLeave(attendance, getActivity(), sharedPref.getDbOfCurrentCompany().trim());

            if (id != -1) {
                GlobalMethods.updateInventoryTable(getActivity());
                //ScheduleJob
                String mPrimaryKey = "tb_" + "attandenceLeaveTable" + "_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + id;
                int result = MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(obj.toString(), mPrimaryKey, Utility.getInstance().getBaseUrl() + "/submitData", "attandenceLeaveTable", new SharedPreference(context).getDbOfCurrentCompany());
                // Only a result of 0 runs the success flow below: snackbar, location, data
                // cleanup, UI refresh and alarms.
                if (result == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.mark_attendance_submit_success), ColorUtil.getInstance().getC10());

                    // If the timestamp cannot be parsed the exception is dropped and d stays null,
                    // and that null is what getOnDemandLocation receives.
                    Date d = null;
                    try {
                        if (dayStatus.equals("START")) {
                            d = DateFormating.getSLAResponseAndResolution(attendance.getDayStartDateTime());
                        } else {
                            d = DateFormating.getSLAResponseAndResolution(attendance.getDayEndDateTime());
                        }
                    } catch (Exception e) {
                    }
                    if (dayStatus.equals("START")) {
                        GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "DAY_START", d);
                        sharedPref.setLocationTrackingShouldBeOn(true);
                        // Tracking is started whether or not permission is granted at this point;
                        // if the user grants it now, onRequestPermissionsResult starts tracking
                        // again because dayStatus is still START.
                        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                        }
                        GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());

                    } else {
                        GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "DAY_END", d);
                        sharedPref.setLocationTrackingShouldBeOn(false);

                        // Completed calls registered in the last three months
                        List<callDetailTable> callDetail;
                        try {
                            callDetail = QuarirenApplication.getDaoSession()
                                    .getCallDetailTableDao()
                                    .queryBuilder()
                                    .where(callDetailTableDao.Properties.CallStatus.eq(2),

                                            callDetailTableDao.Properties.RegistrationDateTime.between(DateFormating.getThreeMonthAgoDate(), new Date())
                                    )
                                    .list();
                        } catch (Exception e) {
                            callDetail = QuarirenApplication.getDaoSession()
                                    .getCallDetailTableDao()
                                    .queryBuilder()
                                    .where(callDetailTableDao.Properties.CallStatus.eq(2),

                                            callDetailTableDao.Properties.RegistrationDateTime.between(DateFormating.getThreeMonthAgoDate(), new Date())
                                    )
                                    .list();
                        }

                        // Removes those calls and all their dependent rows from the company
                        // database, so cleanup happens only at day end and only for calls matched
                        // by this query.
                        if (callDetail.size() > 0) {
                            deleteAllDataFromDB(getActivity(),callDetail,sharedPref.getDbOfCurrentCompany().trim());
                        }

                        // If permission is missing, stopping is left to onRequestPermissionsResult
                        // after the user answers; otherwise tracking stops immediately.
                        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 9000);

                        } else
                            GlobalMethods.stopLocationTracking(QuarirenApplication.getInstance().getApplicationContext(), sharedPref.getDbOfCurrentCompany());
                    }

                    updateAttendanceOnScreen();

                    // A day start schedules both reminder alarms for today, and a day end cancels
                    // the two reminder alarms by their request codes.
                    if (dayStatus.equals("START"))
                        Utility.getInstance().scheduleBothAlarms(getActivity(), DateFormating.getTodayDateWithOutTime());
                    else
                        cancelBothAlarms();
                }
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            }

        } else {
            // Another engineer's mark is not stored locally; it is posted directly as request id
            // 1, and the spinner stays on until onSuccess or an error callback stops it.
            if (Utility.getInstance().isNetworkConnected(getContext())) {
                ((LoginActivity) getActivity()).startSppiner();
                final ServerRequest controller = new ServerRequest(
                        context,
                        Utility.getInstance().getBaseUrl() + "/submitData",
                        obj,
                        1,
                        this,
                        BaseModel.class);
                controller.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
            }
        }
        // Runs right after the request is queued or posted, without waiting for its reply, so the
        // guard covers only this synchronous part.
        isMarkAttendenceBtnClicked = false;
        Log.e("sendMarkRequest", "WorkDone");
    }

        /**
         * Static and context-driven, so it can run without this fragment. It deletes rows across
         * eleven call-related tables whose call id is in the given list, then the document rows of
         * each response id. Each deleteInTx is its own transaction, so a failure partway leaves
         * the earlier tables already cleared.
         */
        public static void deleteAllDataFromDB(Context ctx,List<callDetailTable> completedCallList,String db) {
            // get daoSession
            DaoSession daoSession = QuarirenApplication.getDaoSession(ctx,db, true);
            Function<callDetailTable, String> function = new Function<callDetailTable, String>() {
                @Override
                public String apply(callDetailTable f) {
                    return f.getCallId();
                }
            };
            Function<callDetailTable, String> function2 = new Function<callDetailTable, String>() {
                @Override
                public String apply(callDetailTable f) {
                    return f.getResponseId();
                }
            };
            // Both are lazy views over completedCallList, so they have the same length and index i
            // refers to the same call in both.
            List<String> callids = Lists.transform(completedCallList, function);
            List<String> responseIds = Lists.transform(completedCallList, function2);
            // The IN queries need at least one id; with an empty list every step is skipped.
            if (!callids.isEmpty()) {

                // Delete 1: callListTable
                List<callListTable> callListTableList = daoSession.getCallListTableDao().queryBuilder()
                        .where(callListTableDao.Properties.CallId.in(callids))
                        .list();
                daoSession.getCallListTableDao().deleteInTx(callListTableList);

                // Delete 2: callDetailTable
                List<callDetailTable> callDetailTableList = daoSession.getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.in(callids))
                        .list();
                daoSession.getCallDetailTableDao().deleteInTx(callDetailTableList);
                // Delete 3: productDetailTable
                List<productDetailTable> productDetailTableList = daoSession.getProductDetailTableDao().queryBuilder()
                        .where(productDetailTableDao.Properties.CallId.in(callids))
                        .list();
                daoSession.getProductDetailTableDao().deleteInTx(productDetailTableList);
                // Delete 4: customerDetailTable
                List<customerDetailTable> customerDetailTableList = daoSession.getCustomerDetailTableDao().queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.in(callids))
                        .list();
                daoSession.getCustomerDetailTableDao().deleteInTx(customerDetailTableList);

                // Delete 5: FaultPartTable
                List<FaultPartTable> faultPartTableList = daoSession.getFaultPartTableDao().queryBuilder()
                        .where(FaultPartTableDao.Properties.CallId.in(callids))
                        .list();
                if (faultPartTableList.size() > 0)
                    daoSession.getFaultPartTableDao().deleteInTx(faultPartTableList);

                // Delete 6: pendingPartTable
                List<pendingPartTable> pendingPartTableList = daoSession.getPendingPartTableDao().queryBuilder()
                        .where(pendingPartTableDao.Properties.CallId.in(callids))
                        .list();
                if (pendingPartTableList.size() > 0)
                    daoSession.getPendingPartTableDao().deleteInTx(pendingPartTableList);

                // Delete 7: War Room Attachments
                List<WarRoomTable> warRoomTableList = daoSession.getWarRoomTableDao().queryBuilder()
                        .where(WarRoomTableDao.Properties.CallId.in(callids))
                        .list();
                if (warRoomTableList.size() > 0)
                    daoSession.getWarRoomTableDao().deleteInTx(warRoomTableList);

                // Delete 8: Defective
                List<freshDefectiveTable> freshDefectiveTableTablesList = daoSession.getFreshDefectiveTableDao().queryBuilder()
                        .where(freshDefectiveTableDao.Properties.CallId.in(callids))
                        .list();
                if (freshDefectiveTableTablesList.size() > 0)
                    daoSession.getFreshDefectiveTableDao().deleteInTx(freshDefectiveTableTablesList);
                // Delete 9: Deleting appointments
                List<appointmentListTable> appointmentList = daoSession.getAppointmentListTableDao().queryBuilder()
                        .where(appointmentListTableDao.Properties.CallId.in(callids))
                        .list();
                if (appointmentList.size() > 0)
                    daoSession.getAppointmentListTableDao().deleteInTx(appointmentList);
                // Delete 10: Contacts
                List<ContactListTable> contactList = daoSession.getContactListTableDao().queryBuilder()
                        .where(ContactListTableDao.Properties.CallId.in(callids))
                        .list();
                if (contactList.size() > 0)
                    daoSession.getContactListTableDao().deleteInTx(contactList);
                // Delete 11: checklist
                List<CheckListAnswer> checkListAnswers = daoSession.getCheckListAnswerDao().queryBuilder()
                        .where(CheckListAnswerDao.Properties.Call_id.in(callids))
                        .list();
                if (checkListAnswers != null && checkListAnswers.size() > 0)
                    daoSession.getCheckListAnswerDao().deleteInTx(checkListAnswers);
            }
            // Delete responseIds:
            if (responseIds != null && responseIds.size() > 0) {
                if (!callids.isEmpty()) {
                    for (int i = 0; i < responseIds.size(); i++) {
                        List<DocumentTable> responseImageList1 = null;
                        // Blank response ids are skipped, so calls that never got a response do
                        // not match any document row.
                        if (!TextUtils.isEmpty(responseIds.get(i))) {
                            // list() returns every document row stored for the response.
                            responseImageList1 = daoSession.getDocumentTableDao().queryBuilder()
                                    .where(DocumentTableDao.Properties.ResponseId.eq(responseIds.get(i)))
                                    .list();
                        }
                        if (responseImageList1 != null && responseImageList1.size() > 0)
                            daoSession.getDocumentTableDao().deleteInTx(responseImageList1);
                    }
                }
            }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts only to the first permission and ignores the request code. When fine location is
        // granted it starts or stops tracking by the current dayStatus, finishing what
        // sendMarkRequest could not do while the permission was missing.
        if(permissions.length > 0 && permissions[0].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if(dayStatus.equals("START")){
                    GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());
                } else{
                    GlobalMethods.stopLocationTracking(QuarirenApplication.getInstance().getApplicationContext(), sharedPref.getDbOfCurrentCompany());
                }

            }
        }
    }

    private void updateAttendanceOnScreen() {
        fetchUserAttendanceHistory();
    }

    /**
     * An alarm is cancelled only by a PendingIntent with the same request code and an equal
     * intent, so codes 9 and 12 and the AlarmReceiver target have to match the ones used when the
     * alarms were set. FLAG_UPDATE_CURRENT creates the PendingIntent if it does not exist, so the
     * calls work even when no alarm is pending.
     */
    private void cancelBothAlarms() {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntentFirst = PendingIntent.getBroadcast(getActivity(), 9, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent2 = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntentSecond = PendingIntent.getBroadcast(getActivity(), 12, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntentFirst);
            alarmManager.cancel(pendingIntentSecond);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String message) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    /**
     * Whole hours from timeFrom to timeTo, truncated toward zero: for 08:30:00 and 11:15:00 on the
     * same day the gap is 9,900,000 ms, and dividing by 3,600,000 gives 2. Reversed inputs give a
     * negative result, and a string that does not parse returns 0.
     */
    private long checkTimeDiff(String timeFrom, String timeTo) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("d-MMM-yyyy HH:mm:ss", Locale.ENGLISH);

            Date d1 = null;
            Date d2 = null;

            d1 = df.parse(timeFrom);
            d2 = df.parse(timeTo);

            // Get msec from each, and subtract.
            long diff = d2.getTime() - d1.getTime();
            long diffHours = diff / (60 * 60 * 1000);

            return diffHours;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_end_btn: {
                // Ignores repeat taps while a mark is in progress; unlike Start, End runs no GPS
                // or version checks before the dialog.
                if (isMarkAttendenceBtnClicked)
                    return;
                isMarkAttendenceBtnClicked = true;
                dayStatus = "END";
                setTime();
                confirmDialog();
                break;
            }
            case R.id.tv_start_btn: {
                boolean isOk = GlobalMethods.isGpsRequirementPass(getActivity(), getActivity());
                if (isOk) {
                    // When GPS is mandatory (exact "TRUE"), turning on location is started with
                    // request code 7777, and onActivityResult continues to dayStart only if the
                    // user accepts.
                    if (AppConfig.getInstance().getGpsMandatory().equals("TRUE")) {
                        GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                    } else {
                        // Otherwise the phone's date and time settings must pass before the start
                        // flow goes on.
                        boolean passed = GlobalMethods.checkDateTimePhoneSetting(context, parentView);
                        if (passed) {
                            dayStart();
                        }
                    }
                }
                break;
            }
            case R.id.ll_attendance_list: {
                CustomPopupListDialog customPopupListDialog;
                // The "attendanceType" and "engineerNameList" tags come back as the from argument
                // of onItemSelect, which switches on them; the current positions preselect the
                // highlighted row.
                customPopupListDialog = new CustomPopupListDialog(context, "attendanceType",
                        attendanceTypeSelectedPosition, attendanceDescList,
                        this, false, getString(R.string.attendance_type));
                customPopupListDialog.show();
                break;
            }
            case R.id.ll_engineer: {
                CustomPopupListDialog customPopupListDialog;
                customPopupListDialog = new CustomPopupListDialog(context, "engineerNameList",
                        enginnerSelectedPosition, engineerNameList,
                        this, false, getString(R.string.engineer));

                customPopupListDialog.show();
                break;
            }
            case R.id.go_to_mark_leave: {
                ((LoginActivity) context).onMarkLeaveListner();
                break;
            }

        }
    }

    /**
     * Before a new start, every START row loaded by fetchAttendanceList, for any user, is
     * closed with a queued END. dayStatus must then be START before confirmDialog, which picks its
     * message from it.
     */
    private void markAttendance() {

        // Reloaded here, not reused from onActivityCreated, so rows opened or closed since the
        // screen opened are seen.
        fetchAttendanceList();
        if (attandenceLeaveTableList != null && attandenceLeaveTableList.size() > 0) {
            for (int i = 0; i < attandenceLeaveTableList.size(); i++) {
                sendMarkRequestEnd(attandenceLeaveTableList.get(i));
            }
        }

        // Set after the closing loop and before the dialog, because a previous End tap may have
        // left it at END.
        dayStatus = "START";
        setTime();
        confirmDialog();
    }

    @Override
    public void onSuccess(final BaseModel jsonObject, int requestId) {
        // The ids match those passed to ServerRequest: 1 is a mark submitted for another engineer,
        // 2 is the history fetch, and 3 is the app-version check made before a day start.
        switch (requestId) {

            case 1:
                if (jsonObject.getWSState().equals("1")) {
                    // After a successful submit for another engineer, their server history is
                    // fetched again so the list and buttons show the new mark.
                    fetchAttendanceHistoryFromServer();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                break;

            case 2:

                if (jsonObject.getWSState().equals("1")) {
                    List<attandenceLeaveTable> list = new ArrayList<>();
                    // Each server row becomes an unsaved table object used only for display; its
                    // date, start and end strings are parsed by DateFormating.
                    ArrayList<AttendanceResponseModel> response = ((AttendanceResponse) jsonObject).getAttendanceList();
                    for (int i = 0; i < response.size(); i++) {
                        attandenceLeaveTable table = new attandenceLeaveTable();
                        table.setTime(response.get(i).getAttendanceDate());
                        table.setDate(DateFormating.convertStringToDate(response.get(i).getAttendanceDate()));
                        table.setSDateTime(DateFormating.getStringToDate(response.get(i).getDayStartDateTime()));
                        table.setEDateTime(DateFormating.getStringToDate(response.get(i).getDayEndDateTime()));
                        table.setAttandenceType(response.get(i).getAttendanceType());
                        list.add(table);
                    }

                    if (list.size() > 0) {
                        // Newest date first, so element 0 is the most recent day and decides the
                        // button state below.
                        Collections.sort(list, new Comparator<attandenceLeaveTable>() {

                            @Override
                            public int compare(attandenceLeaveTable o1, attandenceLeaveTable o2) {
                                return o2.getDate().compareTo(o1.getDate());
                            }
                        });


                        try {

                            // Newest day before today: Start is open. Today with start and end:
                            // both locked. Today with start only: only End is open. A date after
                            // today: both locked. For example, a newest row dated today with a
                            // start time and no end time calls enableEndButton.
                            if (list.get(0).getDate().before(DateFormating.removeTime(new Date()))) {
                                resetStartEndButton();
                            } else {
                                if (list.get(0).getDate().equals(DateFormating.removeTime(new Date()))) {
                                    if (list.get(0).getSDateTime() != null && list.get(0).getEDateTime() != null) {
                                        disableStartAndEnd();
                                    }

                                    if (list.get(0).getSDateTime() != null && list.get(0).getEDateTime() == null) {
                                        enableEndButton();
                                    }
                                } else {
                                    disableStartAndEnd();
                                }

                                // Time labels are cleared for another engineer even when their day
                                // is open, because they show only the local user's times.
                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            }


                        } catch (Exception e) {

                            if (list.get(0).getDate().before(DateFormating.removeTime(new Date()))) {
                                resetStartEndButton();
                            } else {
                                if (list.get(0).getDate().equals(DateFormating.removeTime(new Date()))) {
                                    if (list.get(0).getSDateTime() != null && list.get(0).getEDateTime() != null) {
                                        disableStartAndEnd();
                                    }

                                    if (list.get(0).getSDateTime() != null && list.get(0).getEDateTime() == null) {
                                        enableEndButton();
                                    }
                                } else {
                                    disableStartAndEnd();
                                }

                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            }


                        }
                    }

                    // Only the first ten sorted rows are shown, the same depth as the local
                    // history.
                    if (list.size() > 10) {
                        setAttendanceTableValuessUser(list.subList(0, 10));
                    } else {
                        setAttendanceTableValuessUser(list);
                    }
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());

                break;

            case 3:
                if (jsonObject.getWSState().equals("1")) {
                    VerifyAppVersionResponse responseverify = (VerifyAppVersionResponse) jsonObject;
                    // A mandatory update offers only the store action, so this day start goes no
                    // further; an optional update lets NO continue to markAttendance; no update
                    // continues at once.
                    if ("TRUE".equalsIgnoreCase(responseverify.isUpdateAvailable())) {
                        if ("TRUE".equalsIgnoreCase(responseverify.isUpdateMandatory())) {
                            Utility.getInstance().showCustomDialog(getActivity(), responseverify.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(((VerifyAppVersionResponse) jsonObject).getUpdateURL()))
                                        GlobalMethods.openGooglePlayStore((VerifyAppVersionResponse) jsonObject, getActivity());
                                    else
                                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.play_store_error),
                                                ContextCompat.getColor(getActivity(), R.color.color_11));
                                }

                                @Override
                                public void onClickNO(Dialog dialog) {
                                    //No Negative Buttons
                                }
                            });
                        } else {
                            Utility.getInstance().showCustomDialogWithOption(getActivity(), responseverify.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(((VerifyAppVersionResponse) jsonObject).getUpdateURL()))
                                        GlobalMethods.openGooglePlayStore((VerifyAppVersionResponse) jsonObject, getActivity());
                                    else
                                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.play_store_error),
                                                ContextCompat.getColor(getActivity(), R.color.color_11));
                                }

                                @Override
                                public void onClickNO(Dialog dialog) {
                                    dialog.dismiss();
                                    markAttendance();
                                }
                            });
                        }

                    } else {
                        markAttendance();
                    }
                } else
                    isMarkAttendenceBtnClicked = false;
                break;
        }


        // Runs after every case, which also covers the spinner that sendMarkRequest starts for
        // request 1; it is skipped when the fragment is detached.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }


    /**
     * Offline, or if building the JSON fails or returns null, no request is sent; otherwise the
     * reply arrives as request id 3 and leads on to markAttendance.
     */
    private void validateAppVersionFromServer() {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {

            try {
                final int versionCode = Utility.getInstance().getVersionCode(getActivity());
                JSONObject obj = JsonRequests.getUpdateAppVersionJson(preference.getUserId(), preference.getAuthToken(), versionCode);

                if (obj != null) {
                    final ServerRequest controller = new ServerRequest(getActivity(),
                            Utility.getInstance().getBaseUrl() + "/verifyAppVersion", obj,
                            3, this,
                            VerifyAppVersionResponse.class);
                    controller.executeToServer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * End is made usable only when DayEndButtonHide is "FALSE"; Start is always disabled and loses
     * its highlight, so a started day can't be started again from this screen.
     */
    private void enableEndButton() {
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvEndBtn.setBackgroundResource(0);

            tvEndBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvEndBtn.setBackgroundResource(R.drawable.rounded_bg_blue);
            tvEndBtn.setEnabled(true);
            tvEndBtn.setClickable(true);
        }

        tvStartBtn.setEnabled(false);
        tvStartBtn.setClickable(false);
        tvStartBtn.setBackgroundResource(0);
        tvStartBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvStartBtn.setBackgroundResource(0);
    }

    /**
     * Locks the screen for a finished day; setSelected with false strips the highlight from both
     * buttons.
     */
    private void disableStartAndEnd() {
        tvEndBtn.setEnabled(false);
        tvStartBtn.setEnabled(false);
        setSelected(tvEndBtn, false);
    }

    /**
     * Stops the spinner and clears the guard so the user can retry after a failed request.
     */
    @Override
    public void onError(String message) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        isMarkAttendenceBtnClicked = false;
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        isMarkAttendenceBtnClicked = false;
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }

    /**
     * Closes an old START row with a queued END mark. The end time is the calendar that
     * Utility.getSecondAlarmCal derives from the row's start time, not the current time. The
     * technician is the first userTable row, and the row's own type and date are kept.
     */
    private void sendMarkRequestEnd(attandenceLeaveTable attendance1) {
        String dateTime = getDateTime();


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);

        String currentDateandTime = sdf.format(Utility.getSecondAlarmCal(attendance1.getSDateTime()).getTime());


        List<userTable> users = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();

        String enginnerId = users.get(0).getUserId();
        String orgId = users.get(0).getOrgId();
        String companyCd = users.get(0).getCompanyCd();

        attendance = new AttendanceRequestModel();
        attendance.setTechnician(enginnerId);
        attendance.setDayStartDateTime("");
        attendance.setDayEndDateTime(currentDateandTime);
        attendance.setAttendanceType(attendance1.getAttandenceType());
        attendance.setReason("");
        attendance.setLatitude("0");
        attendance.setLongitude("0");
        attendance.setLatLongDatetime(dateTime);
        attendance.setRemarks("");
        attendance.setOrgId(orgId);
        attendance.setCompanyCd(companyCd);
        attendance.setCreateDate(dateTime);
        attendance.setDayStatus("END");
        attendance.setDate(attendance1.getDate());

        JSONObject obj = JsonRequests.getMarkAttendanceRqstJson(
                preference.getAuthToken(),
                preference.getUserId(),
                attendance,"markAttendance");

        long _id = -1;
        // Updates the stored row first; the sync job is queued only if that returns a row id, and
        // there is no on-screen feedback either way.
        _id = SaveValuesInDb.updateSingleAttendanceLeave(attendance, getActivity(), sharedPref.getDbOfCurrentCompany().trim());
        if (_id != -1) {
            String mPrimaryKey = "tb_" + "attandenceLeaveTable" + "_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + _id;
            MiddleLayerDispatcher.getInstance(getActivity()).scheduleJob(obj.toString(), mPrimaryKey, Utility.getInstance().getBaseUrl() + "/submitData", "attandenceLeaveTable",sharedPref.getDbOfCurrentCompany());
        }


    }

    /**
     * Sets the click guard so repeat taps are ignored. Online, the version check runs first and
     * continues through onSuccess case 3; offline, the check is skipped and the start goes ahead
     * directly.
     */
    private void dayStart() {
        if (isMarkAttendenceBtnClicked)
            return;
        isMarkAttendenceBtnClicked = true;

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            validateAppVersionFromServer();
        } else {
            markAttendance();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7777 is the request code passed to GlobalMethods.enableLocationService from onClick;
        // only RESULT_OK continues the day start, and a cancel leaves the guard untouched.
        if (requestCode == 7777) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("activityresult", "ok");
                dayStart();
            } else {
                Log.e("activityresult", "cancle");
            }
        }

    }


}
