/*
 * Reads the extras, fills the header, and builds the purpose and response pick lists from
 * masterDataTable. Tapping a row opens CustomPopupListDialog, which reports back through
 * onItemSelect with the list name, and that stores the chosen code and position. The appointment
 * goes through a date dialog, then onDateSet, then a time dialog, then onTimeSet. Only after that
 * is appointmentDate set. Submit validates both codes, builds the JSON and queues it through
 * MiddleLayerDispatcher. Only when queueing succeeds are the local history and appointment rows
 * written, and the screen then closes after two seconds.
 */
package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Records the response of a customer contact: opened by ContactNameFragment before it dials the
 * selected number (call), or alone (appointment), with extras "callId", "customerName" and
 * "customerMobile". The user picks the purpose of the call (master CALLPRPS) and the response
 * (master MDST), may set an appointment date and time and a remark. Submit stores a
 * communication history row, an appointment row when a date was set, and queues the
 * "setAppointment" request (table "appointmentListTable", counted by the pending-request screen).
 */
public class ResponseActivity extends BaseActivity implements View.OnClickListener, ListSelectListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Server text is 24-hour and screen text is 12-hour: a 14:30 pick is sent as "14:30:00" but
     * shown as "02:30 PM".
     */
    private static final String SERVER_DATE_PATTERN = "dd-MMM-yyyy HH:mm:ss";
    private static final String SHOWN_DATE_PATTERN = "dd-MMM-yyyy hh:mm a";

    private View parentView;
    private TextView tvPurpose, tvResponse, tvAppointment, tvSubmit;
    private EditText edRemark;
    private String callId = "", customerName = "", customerMobile = "";
    private ArrayList<PopUpValues> purposeList, responseList;
    /**
     * 0 is the "Select" row; the dialog gets these to mark the current choice.
     */
    private int purposePos = 0, responsePos = 0;
    /**
     * Null until a row is chosen; validation accepts only non-empty codes.
     */
    private String purposeCode, responseCode;
    /**
     * Shared between onDateSet and onTimeSet. appointmentDate changes only in onTimeSet, so
     * cancelling the time dialog keeps any earlier appointment.
     */
    private Calendar appointmentCalendar;
    private Date appointmentDate;
    /**
     * Set once the request is queued, so taps during the two seconds before finish do not queue it
     * again.
     */
    private boolean isSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);
        // Missing extras leave empty strings, so later equals calls and the JSON get "" rather
        // than null.
        if (getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId", "");
            customerName = getIntent().getExtras().getString("customerName", "");
            customerMobile = getIntent().getExtras().getString("customerMobile", "");
        }
        // Extras are read first because findViews puts the customer name and mobile on screen.
        findViews();
        setIcon();
        purposeList = createMasterList("CALLPRPS");
        responseList = createMasterList("MDST");
    }

    private void findViews() {
        parentView = findViewById(R.id.ll_parent);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.response_title));
        ImageView ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);

        TextView tvCustomerName = findViewById(R.id.tv_customer_name);
        TextView tvCustomerMobile = findViewById(R.id.tv_customer_mobile);
        tvCustomerName.setText(customerName);
        tvCustomerMobile.setText(customerMobile);
        tvCustomerName.setTextColor(ColorUtil.getInstance().getC7());
        tvCustomerMobile.setTextColor(ColorUtil.getInstance().getC7());

        tvPurpose = findViewById(R.id.tv_purpose);
        tvResponse = findViewById(R.id.tv_response);
        tvAppointment = findViewById(R.id.tv_appointment);
        edRemark = findViewById(R.id.ed_remark);
        tvSubmit = findViewById(R.id.tv_submit);
        tvPurpose.setTextColor(ColorUtil.getInstance().getC7());
        tvResponse.setTextColor(ColorUtil.getInstance().getC7());
        tvAppointment.setTextColor(ColorUtil.getInstance().getC7());
        edRemark.setTextColor(ColorUtil.getInstance().getC7());
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());

        findViewById(R.id.ll_purpose).setOnClickListener(this);
        findViewById(R.id.ll_response).setOnClickListener(this);
        findViewById(R.id.ll_appointment).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        AppIconTable appIconTable = appIconTables.isEmpty() ? new AppIconTable() : appIconTables.get(0);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon)
                .into((ImageView) findViewById(R.id.iv_menu));
    }

    /**
     * "Select" first, then the live rows of the master type: name is the description, value the
     * lookup code.
     */
    private ArrayList<PopUpValues> createMasterList(String masterType) {
        ArrayList<PopUpValues> list = new ArrayList<>();
        PopUpValues select = new PopUpValues();
        select.setName("Select");
        select.setValue(ParserString.SELECT_VALUE);
        list.add(select);
        // Only rows whose DeleteFlag is "F", in the order the query returns them.
        List<masterDataTable> masterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq(masterType),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        for (masterDataTable master : masterList) {
            PopUpValues values = new PopUpValues();
            values.setName(master.getDescription());
            values.setValue(master.getLookupCode());
            list.add(values);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.ll_purpose:
                openList("purposeList", purposePos, purposeList, getString(R.string.purpose_of_call));
                break;
            case R.id.ll_response:
                openList("responseList", responsePos, responseList, getString(R.string.response_of_call));
                break;
            case R.id.ll_appointment:
                openDateDialog();
                break;
            case R.id.tv_submit:
                // The keyboard is hidden first so it does not cover the snackbar.
                Utility.getInstance().hideKeyBoard(this);
                // isSubmitted is checked first, so a second tap skips validation and shows no
                // messages.
                if (!isSubmitted && isAllValidationPass()) {
                    submitResponse();
                }
                break;
        }
    }

    private void openList(String listName, int selectedPos, ArrayList<PopUpValues> list, String title) {
        // Only the "Select" row means the master has no rows.
        if (list.size() > 1) {
            new CustomPopupListDialog(this, listName, selectedPos, list, this, false, title).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onItemSelect(int position, String listName, String name, String value) {
        // listName is the string passed to openList, and it tells the two dialogs apart.
        switch (listName) {
            case "purposeList":
                purposeCode = value;
                purposePos = position;
                // A null value clears the label, so the screen shows nothing picked while the code
                // is null.
                tvPurpose.setText(value == null ? "" : name);
                break;
            case "responseList":
                responseCode = value;
                responsePos = position;
                tvResponse.setText(value == null ? "" : name);
                break;
        }
    }

    /**
     * The appointment is picked as a date from today on, then a time.
     */
    private void openDateDialog() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The minimum is just before the current moment, so today stays the earliest day that can
        // be picked.
        dialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // getInstance holds the current time. set keeps that hour and minute, which the time
        // dialog then offers first; month is zero-based, as DatePicker gives it.
        appointmentCalendar = Calendar.getInstance();
        appointmentCalendar.set(year, month, dayOfMonth);
        new TimePickerDialog(this, this, appointmentCalendar.get(Calendar.HOUR_OF_DAY),
                appointmentCalendar.get(Calendar.MINUTE), false).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        appointmentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        appointmentCalendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the server text ends in ":00".
        appointmentCalendar.set(Calendar.SECOND, 0);
        appointmentDate = appointmentCalendar.getTime();
        tvAppointment.setText(DateFormating.getStringFromDate(appointmentDate, SHOWN_DATE_PATTERN));
    }

    private boolean isAllValidationPass() {
        // Purpose is checked before response, and only the first missing one is reported.
        if (TextUtils.isEmpty(purposeCode)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.purpose_error),
                    ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(responseCode)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.response_error),
                    ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    private void submitResponse() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        String remark = edRemark.getText().toString().trim();
        // No appointment is sent as an empty string.
        String appointmentText = appointmentDate == null ? "" : DateFormating.getStringFromDate(appointmentDate, SERVER_DATE_PATTERN);

        // The contacted number's row (for its type) and the other numbers of the call.
        ContactListTable contact = null;
        ArrayList<String> alternateNumbers = new ArrayList<>();
        List<ContactListTable> contacts = daoSession.getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        // The first row with the contacted number gives the contact type, and later rows with the
        // same number are skipped. Every other non-empty number goes to alternateNumbers, repeats
        // included.
        for (ContactListTable row : contacts) {
            if (customerMobile.equals(row.getContactNo())) {
                if (contact == null)
                    contact = row;
            } else if (!TextUtils.isEmpty(row.getContactNo())) {
                alternateNumbers.add(row.getContactNo());
            }
        }

        CompanyPreference companyPreference = new CompanyPreference(this);
        // The response is sent both as its code and as its name, taken from responseList at
        // responsePos.
        JSONObject jsonObject = JsonRequests.getAppointmentJson(companyPreference.getAuthToken(),
                companyPreference.getUserId(), "setAppointment", callId,
                DateFormating.getCurrentDateByPattern(SERVER_DATE_PATTERN), customerMobile,
                purposeCode, responseCode, customerName,
                responseList.get(responsePos).getName(), remark, appointmentText, alternateNumbers);
        // Nothing is stored and isSubmitted stays false, so the user can submit again.
        if (jsonObject == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),
                    ColorUtil.getInstance().getC11());
            return;
        }

        String dbName = new SharedPreference(this).getDbOfCurrentCompany();
        // The tag joins the table's CallId column name and the call id, for example "_value_C1"
        // for call "C1". The job is scheduled against the current company's database.
        int result = MiddleLayerDispatcher.getInstance(this).scheduleJob(jsonObject.toString(),
                "tb_appointmentListTable_primarykey_" + appointmentListTableDao.Properties.CallId.columnName + "_value_" + callId,
                Utility.getInstance().getBaseUrl() + "/submitData", "appointmentListTable", dbName);
        // 0 means the job was queued; any other result shows an error and writes nothing locally.
        if (result == 0) {
            isSubmitted = true;
            // Communication history, as shown by the communication history tab.
            communicationHistoryTB history = new communicationHistoryTB();
            history.setCallId(callId);
            history.setContactNo(customerMobile);
            history.setCallDateTime(new Date());
            history.setIsCall(true);
            // The purpose and response fields receive the shown labels, not the codes.
            history.setPurposeCode(tvPurpose.getText().toString());
            history.setResponseCode(tvResponse.getText().toString());
            history.setRemark(remark);
            history.setAppointmentDate(appointmentDate);
            // When the call has no customer row, the contact person and customer code stay unset.
            customerDetailTable customer = daoSession.getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            if (contact != null) {
                history.setContactNoType(contact.getContactNoType());
            }
            if (customer != null) {
                history.setContactPerson(customer.getContactPerson());
                history.setCustomerCode(customer.getCustomerCode());
            }
            daoSession.getCommunicationHistoryTBDao().insert(history);

            // An appointment row exists only when both a date and a time were picked.
            if (appointmentDate != null) {
                appointmentListTable appointment = new appointmentListTable();
                appointment.setCallId(callId);
                appointment.setAppointmentDate(appointmentDate);
                appointment.setRemark(remark);
                daoSession.getAppointmentListTableDao().insert(appointment);
            }

            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.response_saved),
                    ColorUtil.getInstance().getC10());
            // The two-second delay lets the success snackbar be seen before the screen closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            // isSubmitted stays false, so the same input can be submitted again.
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }
}
