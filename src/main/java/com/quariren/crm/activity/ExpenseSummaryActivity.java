/*
 * Shows a summary of the day-expense records stored locally for a chosen from/to date range and
 * queues that summary for sending to the server. The user picks a from-date, then a to-date
 * bounded to the same month. Once the to-date is set, fetchDataFromDB reads the dayExpanseTable
 * rows in that range, totals the distances and amounts, and groups the charge entries by type into
 * two maps. inflateChargesView sums each group on a background thread into outstationChargesMap
 * and otherChargesMap, then draws one row per type with its master-data description. On submit,
 * isValidated and the isDelivered flag gate submitOnServer, which sends those totals with the
 * remark and range through MiddleLayerDispatcher and, on success, moves to LoginActivity.
 */
package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class ExpenseSummaryActivity extends BaseActivity implements View.OnClickListener, AppConts, DatePickerDialog.OnDateSetListener {

    /**
     * Root of the summary layout; also the anchor view for every snackbar this screen shows.
     */
    private View parentView;
    private TextView title;
    private ImageView ivLogo, ivSort, ivMenu, ivFilter;
    private TextView tv_from_date, tv_to_date, tv_distance, tv_distance_calculated, tv_amount;
    private LinearLayout ll_from_date, ll_to_date, ll_outstationCharges, ll_otherCharges, ll_outstation, ll_other;
    private EditText et_remark;
    private View ivView;
    /**
     * Year, zero-based month and day of the chosen from-date, written by onDateSet and read by
     * openDateselectDialog to bound the to-picker.
     */
    private int day, month, year;
    /**
     * Captured once in createObjects and never updated, so both pickers open on the day the screen
     * was created rather than on a date already picked.
     */
    private Calendar calendar;
    /**
     * Set to START or END by onClick just before a picker opens; onDateSet uses it to decide which
     * field receives the picked date.
     */
    private String tag;
    /**
     * Guards the submit button against a second tap while submitOnServer runs; it is cleared on
     * every path out of submitOnServer.
     */
    private boolean isExpenseSummaryClicked;
    private String dbname;
    private CompanyPreference prefrence;
    private static final String SERVICE_TYPE = "submitExpense";
    /*check data is already submitted or not*/
    private boolean isDelivered = false;
    private String dates = "";
    /**
     * EXPUPCRG charge entries from the fetched rows, grouped by expense type; each list holds new
     * copies carrying only amount and type.
     */
    private HashMap<String,ArrayList<expenseList>> outStationList = new HashMap<>();
    /**
     * EXPOTCRG charge entries from the fetched rows, grouped the same way as outStationList.
     */
    private HashMap<String,ArrayList<expenseList>> otherChargesList = new HashMap<>();
    /**
     * Per-type totals of otherChargesList, filled by the background task in inflateChargesView and
     * passed as they stand to the JSON built in submitOnServer.
     */
    private HashMap<String,Integer> otherChargesMap = new HashMap<>();
    /**
     * Per-type totals of outStationList, filled and sent the same way as otherChargesMap.
     */
    private HashMap<String,Integer> outstationChargesMap = new HashMap<>();
    private Query<masterDataTable> expenseQuery;
    /**
     * Parsed from-date, set by fetchDataFromDB and sent as the range start by submitOnServer; it
     * stays null until a fetch parses it.
     */
    private Date startRangeDate;
    private Date endRangeDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_summary_fragment);
        prefrence = new CompanyPreference(this);
        dbname = new SharedPreference(this).getDbOfCurrentCompany();
        // Built once with two positional placeholders, master type first and lookup code second;
        // onPostExecute fills both before each unique() lookup, so one compiled query serves every
        // charge row.
        expenseQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("?"),masterDataTableDao.Properties.LookupCode.eq("?")).build();
        // findViews must run before createObjects, because setIcon loads images into the toolbar
        // views that findViews looks up.
        findViews();
        createObjects();
    }

    private void createObjects()
    {
        calendar = Calendar.getInstance();
        setIcon();
    }

    private void setIcon() {
        List<AppIconTable> listIconColor;
        AppIconTable iconTable;
        // Only the first row is read. With no rows, a blank AppIconTable is used so the loads
        // below still run, each with the user_icon placeholder.
        listIconColor = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!listIconColor.isEmpty()) {
            iconTable = listIconColor.get(0);
        } else {
            iconTable = new AppIconTable();
        }
        Picasso.with(ExpenseSummaryActivity.this).load(iconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(ExpenseSummaryActivity.this).load(iconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
        Picasso.with(ExpenseSummaryActivity.this).load(iconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(ExpenseSummaryActivity.this).load(iconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        // Both calendar icons use the same image and are looked up in the activity layout, not in
        // the toolbar.
        Picasso.with(this).load(iconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_cal_from));
        Picasso.with(this).load(iconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_cal_to));

    }

    private void findViews() {
        TextView tv_submit_btn = (TextView) findViewById(R.id.tv_submit_btn);
        tv_submit_btn.setOnClickListener(this);
        tv_submit_btn.setTextColor(ColorUtil.getInstance().getC1());
        parentView = findViewById(R.id.expense_summary);
        tv_from_date = (TextView) parentView.findViewById(R.id.tv_from_date);
        tv_from_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_to_date = (TextView) parentView.findViewById(R.id.tv_to_date);
        tv_to_date.setTextColor(ColorUtil.getInstance().getC7());
        ll_from_date = (LinearLayout) parentView.findViewById(R.id.ll_from_date);
        ll_to_date = (LinearLayout) parentView.findViewById(R.id.ll_to_date);
        tv_distance_calculated = (TextView) parentView.findViewById(R.id.tv_distance_calculated);
        tv_distance_calculated.setTextColor(ColorUtil.getInstance().getC5());
        tv_distance = (TextView) parentView.findViewById(R.id.tv_distance);
        tv_distance.setTextColor(ColorUtil.getInstance().getC5());
        tv_amount = (TextView) parentView.findViewById(R.id.tv_amount);
        tv_amount.setTextColor(ColorUtil.getInstance().getC5());
        et_remark = (EditText) parentView.findViewById(R.id.et_remark);
        et_remark.setTextColor(ColorUtil.getInstance().getC7());
        ll_outstationCharges = (LinearLayout) parentView.findViewById(R.id.ll_outstationCharges);
        ll_otherCharges = (LinearLayout) parentView.findViewById(R.id.ll_otherCharges);
        ll_outstation = (LinearLayout) parentView.findViewById(R.id.ll_outstation);
        ll_other = (LinearLayout) parentView.findViewById(R.id.ll_other);

        // Both date rows open pickers through onClick; the submit button and the menu icon are the
        // other views it handles.
        ll_to_date.setOnClickListener(this);
        ll_from_date.setOnClickListener(this);
        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) tool_bar.findViewById(R.id.toolbar_title);
        ivLogo = (ImageView) tool_bar.findViewById(R.id.im_logo);
        ivSort = (ImageView) tool_bar.findViewById(R.id.iv_sorting);
        ivFilter = (ImageView) tool_bar.findViewById(R.id.im_filter);
        ivMenu = (ImageView) tool_bar.findViewById(R.id.iv_menu);
        ivView = tool_bar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.summary));
        setVisibilityOfViews();

        /*set colors*/
        ((TextView) findViewById(R.id.tv_tr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_proof)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.oc2)).setTextColor(ColorUtil.getInstance().getC2());
        ((TextView) findViewById(R.id.tv_oc)).setTextColor(ColorUtil.getInstance().getC2());
        ((TextView) findViewById(R.id.tv_amt)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_dc)).setTextColor(ColorUtil.getInstance().getC4());

    }

    /**
     * Leaves only the logo and the menu icon showing in the toolbar.
     */
    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    private void fetchDataFromDB() {
        try {
            // Clears the previous totals and charge rows first, so a range with no rows or a
            // failed parse leaves the summary blank instead of showing the last range.
            updateViews();
            otherChargesList.clear();
            outStationList.clear();
            // Reset on each fetch so that only rows in the new range decide whether submit is
            // blocked.
            isDelivered = false;
            float totalDist = 0f;
            int totalDistEnter = 0, totalAmount = 0;
            // The pattern must match the text onDateSet writes through
            // GlobalMethods.getAppointmentDate. If either field fails to parse, the ParseException
            // goes to the catch at the end and nothing below runs.
            SimpleDateFormat formatter = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
            // With no time part, the parsed dates fall at midnight in the default time zone, so
            // the inclusive BETWEEN bounds are the starts of the two chosen days.
            startRangeDate = formatter.parse(tv_from_date.getText().toString().trim());
            endRangeDate = formatter.parse(tv_to_date.getText().toString().trim());
            QueryBuilder<dayExpanseTable> qb = QuarirenApplication.getDaoSession().getDayExpanseTableDao().queryBuilder();
            /*setting up query for getting data from dayExpanseTable  of that date*/
            qb.where(dayExpanseTableDao.Properties.Date.between(startRangeDate.getTime(),endRangeDate.getTime()));
            List<dayExpanseTable> list = qb.list();
            // With no rows the views stay cleared and isDelivered stays false, and isValidated
            // then rejects a submit because the lists and distance fields are empty.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    /*checking if data is already submitted or not */
                    if ((list.get(i).getIsQueued() != null && list.get(i).getIsQueued()) || (list.get(i).getIsDelivered() != null && list.get(i).getIsDelivered())) {
                        try {
                            // This log sits in its own try because one flag can be null while the
                            // other is true; the catch keeps that case from aborting the fetch.
                            Logger.getInstance().LogD("ExpenseSumAct->is queued/isdelivered",(list.get(i).getIsQueued().toString() + " " + list.get(i).getIsDelivered().toString()), dbname);
                        } catch (Exception e) {
                            Logger.getInstance().LogE("Exception", e.toString(), dbname);
                        }
                        isDelivered = true;
                    }

                    // Both branches add the parsed value as a float, so "12" and "12.5" both
                    // count, while a null or blank string is skipped. A non-numeric string throws
                    // and ends the whole fetch through the outer catch.
                    if ((list.get(i).getDistanceCalculated() != null) && list.get(i).getDistanceCalculated().trim().length() != 0 && !list.get(i).getDistanceCalculated().contains(".")) {
                        totalDist += Float.parseFloat(list.get(i).getDistanceCalculated());
                    } else if(list.get(i).getDistanceCalculated() != null && list.get(i).getDistanceCalculated().contains("."))
                    {
                        totalDist += Float.parseFloat(list.get(i).getDistanceCalculated());
                    }

                    // Entered distance is summed as an int. A value without a dot goes through
                    // Integer.parseInt, and one with a dot is parsed as a double and truncated
                    // toward zero, so "7" and "3.9" add up to 10.
                    if ((list.get(i).getDistanceEnter() != null) && list.get(i).getDistanceEnter().trim().length() != 0 && !list.get(i).getDistanceEnter().contains(".")) {
                        totalDistEnter += Integer.parseInt(list.get(i).getDistanceEnter());
                    }
                    else if(list.get(i).getDistanceEnter() != null && list.get(i).getDistanceEnter().contains("."))
                    {
                        totalDistEnter += (int)Double.parseDouble(list.get(i).getDistanceEnter());
                    }

                        // Amounts follow the same int rule, so "250" plus "99.99" gives 349.
                        if ((list.get(i).getAmount() != null) && list.get(i).getAmount().trim().length() != 0 && !list.get(i).getAmount().contains(".")) {
                            totalAmount += Integer.parseInt(list.get(i).getAmount());
                        }
                    else if(list.get(i).getAmount() != null && list.get(i).getAmount().contains("."))
                    {
                        totalAmount += (int)Double.parseDouble(list.get(i).getAmount());
                    }

                    /*fetching outstation list*/
                    if (list.get(i).getExpenseList().size() > 0) {
                        for (int j = 0; j < list.get(i).getExpenseList().size(); j++) {
                            if (list.get(i).getExpenseList().get(j).getExpListType() != null && list.get(i).getExpenseList().get(j).getExpListType().equalsIgnoreCase("EXPUPCRG")) {
                                if (!outStationList.containsKey(list.get(i).getExpenseList().get(j).getExpenseType())) {
                                    ArrayList<expenseList> expenseListItems = new ArrayList<>();
                                    expenseList item = new expenseList();
                                    item.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                    item.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                    expenseListItems.add(item);
                                    outStationList.put(list.get(i).getExpenseList().get(j).getExpenseType(), expenseListItems);
                                } else {
                                    ArrayList<expenseList> listarry = outStationList.get(list.get(i).getExpenseList().get(j).getExpenseType());
                                    expenseList item = new expenseList();
                                    item.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                    item.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                    listarry.add(item);
                                    outStationList.put(list.get(i).getExpenseList().get(j).getExpenseType(), listarry);
                                }
                            }
                        }
                    }

                    /*fetching other charges list*/
                    if (list.get(i).getExpenseList().size() > 0) {
                        // Same grouping for EXPOTCRG entries into otherChargesList. The type match
                        // ignores case, and an entry with a null list type goes into neither map.
                        for (int j = 0; j < list.get(i).getExpenseList().size(); j++) {
                            if (list.get(i).getExpenseList().get(j).getExpListType() != null && list.get(i).getExpenseList().get(j).getExpListType().equalsIgnoreCase("EXPOTCRG")) {
                                if (!otherChargesList.containsKey(list.get(i).getExpenseList().get(j).getExpenseType())) {
                                    ArrayList<expenseList> expenseListItems = new ArrayList<>();
                                    expenseList item = new expenseList();
                                    item.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                    item.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                    expenseListItems.add(item);
                                    otherChargesList.put(list.get(i).getExpenseList().get(j).getExpenseType(), expenseListItems);
                                } else {
                                    ArrayList<expenseList> listarry = otherChargesList.get(list.get(i).getExpenseList().get(j).getExpenseType());
                                    expenseList item = new expenseList();
                                    item.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                    item.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                    listarry.add(item);
                                    otherChargesList.put(list.get(i).getExpenseList().get(j).getExpenseType(), listarry);
                                }
                            }
                        }
                    }
                }
                // The per-type totals are computed later on a background thread, so the charge
                // rows can appear after the distance and amount fields below are already set.
                inflateChargesView(outStationList,otherChargesList);
                tv_distance.setText(String.valueOf(totalDistEnter));
                // Calculated distance shows as a float string such as 12.5, while entered distance
                // and amount show as whole numbers.
                tv_distance_calculated.setText(String.valueOf(totalDist));
                tv_amount.setText(String.valueOf(totalAmount));
            }
        } catch (Exception e)
        {
            // Any failure, whether a bad date or a bad number, is only logged. The views stay as
            // updateViews left them, because every setText here comes after the loop.
            Logger.getInstance().LogD("ExpenseSumAct->error while fetching data from db",e.toString(), dbname);
            e.printStackTrace();
        }
    }

    private void updateViews()
    {
        // Also hides both section headers; onPostExecute shows each one again only when its totals
        // map has entries.
        ll_outstationCharges.removeAllViews();
        ll_otherCharges.removeAllViews();
        tv_distance.setText("");
        tv_distance_calculated.setText("");
        tv_amount.setText("");
        ll_outstation.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
    }

    private void inflateChargesView(HashMap<String, ArrayList<expenseList>> outStationCharges,HashMap<String, ArrayList<expenseList>> otherCharges) {
        startSppiner();
        // The two maps are passed as varargs, so maps[0] is the outstation grouping and maps[1]
        // the other-charges grouping, in the order of the execute call below.
        AsyncTask<HashMap<String,ArrayList<expenseList>>,HashMap<String,ArrayList<expenseList>>,Void> task = new AsyncTask<HashMap<String, ArrayList<expenseList>>, HashMap<String, ArrayList<expenseList>>, Void>() {
            @Override
            protected Void doInBackground(HashMap<String, ArrayList<expenseList>>... maps) {
                // Both shared totals maps are rebuilt from scratch on each run, and submitOnServer
                // sends whatever this task last wrote into them.
                outstationChargesMap.clear();
                otherChargesMap.clear();
                /*for populating outStation charges list*/
                if(maps[0] != null && maps[0].size() > 0) {
                    for (Map.Entry<String, ArrayList<expenseList>> entry : maps[0].entrySet()) {
                        String mapkey = entry.getKey();
                        ArrayList<expenseList> entries = entry.getValue();
                        // Sums with the same int rule as the fetch: "40" plus "12.7" gives 52 for
                        // that type.
                        int totalAmount = 0;
                        for (int i = 0; i < entries.size(); i++) {
                            if(entries.get(i).getAmount() != null && entries.get(i).getAmount().trim().length() != 0 && !entries.get(i).getAmount().contains("."))
                            {
                                totalAmount += Integer.parseInt(entries.get(i).getAmount());
                            }
                            else if(entries.get(i).getAmount() != null && entries.get(i).getAmount().contains("."))
                            {
                                totalAmount += (int)Double.parseDouble(entries.get(i).getAmount());
                            }
                        }
                        outstationChargesMap.put(mapkey, totalAmount);
                    }
                }

                /*for population other Charges list*/
                if(maps[1] != null && maps[1].size() > 0) {
                    for (Map.Entry<String, ArrayList<expenseList>> entry : maps[1].entrySet()) {
                        String mapkey = entry.getKey();
                        ArrayList<expenseList> entries = entry.getValue();
                        int totalAmount = 0;
                        for (int i = 0; i < entries.size(); i++) {
                            if(entries.get(i).getAmount() != null && entries.get(i).getAmount().trim().length() != 0 && !entries.get(i).getAmount().contains("."))
                            {
                                totalAmount += Integer.parseInt(entries.get(i).getAmount());
                            }
                            else if(entries.get(i).getAmount() != null && entries.get(i).getAmount().contains("."))
                            {
                                totalAmount += (int)Double.parseDouble(entries.get(i).getAmount());
                            }
                        }
                        otherChargesMap.put(mapkey, totalAmount);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                /*inflating list on view*/
                ll_outstation.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                ll_outstationCharges.removeAllViews();
                ll_otherCharges.removeAllViews();
                if(outstationChargesMap.size() > 0) {
                    ll_outstation.setVisibility(View.VISIBLE);
                    // One inflated row per expense type; HashMap iteration gives the rows no fixed
                    // order.
                    for (Map.Entry entry : outstationChargesMap.entrySet()) {
                        View rowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.expense_charges_items, null);
                        TextView tv_chargeDes = (TextView) rowView.findViewById(R.id.tv_chargeDes);
                        TextView tv_chargeAmount = (TextView) rowView.findViewById(R.id.tv_chargeAmount);
                        // Looks up the master-data row whose type is the charge family and whose
                        // lookup code is the expense type. This runs on the main thread, the
                        // thread that built expenseQuery in onCreate.
                        expenseQuery.setParameter(0, "EXPUPCRG");
                        expenseQuery.setParameter(1, (String)entry.getKey());
                        masterDataTable table = expenseQuery.unique();
                        // unique() expects at most one match; with none, the row shows a blank
                        // label before the amount.
                        if(table != null)
                        {
                            tv_chargeDes.setText(table.getDescription() + " : ");
                        }
                        else
                        {
                            tv_chargeDes.setText("  : ");
                        }
                        tv_chargeAmount.setText(String.valueOf(entry.getValue()));
                        ll_outstationCharges.addView(rowView);
                    }
                }
                if(otherChargesMap.size() > 0) {
                    ll_other.setVisibility(View.VISIBLE);
                    for (Map.Entry entry : otherChargesMap.entrySet()) {
                        View rowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.expense_charges_items, null);
                        TextView tv_chargeDes = (TextView) rowView.findViewById(R.id.tv_chargeDes);
                        TextView tv_chargeAmount = (TextView) rowView.findViewById(R.id.tv_chargeAmount);
                        expenseQuery.setParameter(0, "EXPOTCRG");
                        expenseQuery.setParameter(1, (String)entry.getKey());
                        masterDataTable table = expenseQuery.unique();
                        if(table != null)
                        {
                            tv_chargeDes.setText(table.getDescription() + " : ");
                        }
                        else
                        {
                            tv_chargeDes.setText("  : ");
                        }
                        tv_chargeAmount.setText(String.valueOf(entry.getValue()));
                        ll_otherCharges.addView(rowView);
                    }
                }
                // The spinner started at the top of inflateChargesView is stopped only here, after
                // both sections are drawn.
                stopSppiner();
            }
        };
        task.execute(outStationCharges,otherCharges);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_btn:
                // Ignores taps while a submit is in progress.
                if(isExpenseSummaryClicked)
                {
                    return;
                }
                // Validation runs first. Then the isDelivered flag from the last fetch blocks
                // resending a range that holds a queued or delivered row.
                if (isValidated()) {
                    if (!isDelivered) {
                        isExpenseSummaryClicked = true;
                        submitOnServer();
                    } else {
                        Logger.getInstance().LogD("ExpenseFragment->isDelivered:","true", dbname);
                        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.expense_already_submitted), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case R.id.ll_from_date:
                tag = "START";
                // True asks for the from-picker; false asks for the to-picker, whose bounds depend
                // on the stored from-date.
                openDateselectDialog(true);
                break;
            case R.id.ll_to_date:
                tag = "END";
                openDateselectDialog(false);
                break;
            case R.id.iv_menu:
                // The menu icon acts as back and closes the screen.
                finish();
                break;
        }
    }
    /**
     * The from-picker caps at today. The to-picker's minimum is the chosen from-date. Its maximum
     * is today when the from-date's month and year equal the current month and year, otherwise the
     * last day of the from-date's month, so the to-date stays in the from-date's month.
     */
    private void openDateselectDialog(Boolean date_type) {
        // Opens on the date held in the calendar field, not on any date picked earlier.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(true);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        if (date_type) {
            calendar1.setTime(calendar3.getTime());
            datePickerDialog.getDatePicker().setMaxDate(calendar1.getTime().getTime());
            datePickerDialog.show();
        } else {
            // The to-picker needs the day, month and year of a chosen from-date; without one it
            // only shows a message.
            if (TextUtils.isEmpty(tv_from_date.getText().toString().trim())) {
                Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.select_fromdate), ColorUtil.getInstance().getC11());
                return;
            }

            calendar1.setTime(calendar3.getTime());
            // Day 1 is set before the month and year so that getActualMaximum below measures the
            // from-date's month. If today were the 31st and the from-date were in April, the
            // fields would otherwise resolve to 1 May and yield 31 instead of 30.
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            calendar1.set(Calendar.MONTH,month);
            calendar1.set(Calendar.YEAR,year);
            // This local calendar shadows the field and holds the current date for the comparison
            // below.
            Calendar calendar = Calendar.getInstance();
            // Example: a from-date in the current month caps the to-picker at today, and a
            // from-date of 10 March in an earlier month caps it at 31 March.
            if(calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year)
            {
                calendar1.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH));
            }
            else
            {
                calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            datePickerDialog.getDatePicker().setMaxDate(calendar1.getTime().getTime());

            // calendar2 keeps the current time of day; only its day, month and year come from the
            // from-date.
            calendar2.set(Calendar.DAY_OF_MONTH,day);
            calendar2.set(Calendar.MONTH, month);
            calendar2.set(Calendar.YEAR,year);

            datePickerDialog.getDatePicker().setMinDate(calendar2.getTime().getTime());
            datePickerDialog.show();
        }
    }

    private boolean isValidated() {
        // Rejects when either date is empty. A from-date with no to-date fails this check.
        if(TextUtils.isEmpty(tv_from_date.getText().toString()) || TextUtils.isEmpty(tv_to_date.getText().toString()))
        {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.date_eror), ColorUtil.getInstance().getC11());
            return false;
        }
        // Passes whenever the fetch found rows, since it then writes totals of at least "0" into
        // the distance fields. It fails when both lists are empty and both distance fields are
        // blank, as after a range with no rows.
        if(otherChargesList.size() <= 0 && outStationList.size() <= 0 && TextUtils.isEmpty(tv_distance.getText().toString().trim()) && TextUtils.isEmpty(tv_distance_calculated.getText().toString().trim()))
        {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.expanse_summary_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    private void submitOnServer() {
        Utility.getInstance().hideKeyBoard(ExpenseSummaryActivity.this);
        // Sends the per-type totals built by the background task, the remark, and the range as
        // epoch milliseconds from the last fetch.
        JSONObject jsonObject = JsonRequests.getSubmitExpenseJson(prefrence.getCompanyCode(), prefrence.getUserId(), prefrence.getAuthToken(), SERVICE_TYPE, otherChargesMap,outstationChargesMap, et_remark.getText().toString(), startRangeDate.getTime(),endRangeDate.getTime());
        if (jsonObject != null) {
            long submitTime = System.currentTimeMillis();
            // Stamps every dayExpanseTable row, not only those in the range, with one submission
            // time; that same value is built into the job key below.
            List<dayExpanseTable> expanseTable = QuarirenApplication.getDaoSession().getDayExpanseTableDao().queryBuilder().list();
            for(dayExpanseTable table : expanseTable)
            {
                table.setSubmissionTime(submitTime);
                QuarirenApplication.getDaoSession().getDayExpanseTableDao().update(table);
            }
            // Schedules the request through the dispatcher instead of sending it here. The key
            // names the table, the SubmissionTime column and submitTime, and a status of 0 is
            // treated as success.
            int status = MiddleLayerDispatcher.getInstance(ExpenseSummaryActivity.this)
                    .scheduleJob(jsonObject.toString(),"tb_dayExpanseTable_primarykey_" + dayExpanseTableDao.Properties.SubmissionTime.columnName + "_value_" + submitTime, Utility.getInstance().getBaseUrl() + "/submitData", "dayExpanseTable", new SharedPreference(ExpenseSummaryActivity.this).getDbOfCurrentCompany());
            if (status == 0) {
                Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "saved success", dbname);
                finishActivity(getString(R.string.call_updated_success));
            } else {
                Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "data saving failed", dbname);
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            }
            // Cleared on both outcomes so that a failed schedule can be retried; on success the
            // screen closes after the delay in finishActivity.
            isExpenseSummaryClicked = false;
        } else {
            Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "json is null", dbname);
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            isExpenseSummaryClicked = false;
        }
    }

    /**
     * Shows the message at once, then after 2000 ms opens LoginActivity and closes this screen;
     * the snackbar uses colour C10, where the error paths use C11.
     */
    private void finishActivity(String msg) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ExpenseSummaryActivity.this, LoginActivity.class));
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(this, parentView, msg, ColorUtil.getInstance().getC10());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker's month is zero-based and is stored that way, matching the Calendar.MONTH
        // values used in openDateselectDialog.
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        if (tag.equals("START")) {
            tv_from_date.setText(date);
            // A new from-date clears the to-date, which forces a fresh to-pick within the new
            // bounds before any fetch.
            tv_to_date.setText("");
            this.month = month;
            this.year = year;
            this.day = dayOfMonth;
        } else if (tag.equals("END")) {
            tv_to_date.setText(date);
            // Every to-date pick refetches and redraws the summary for the new range.
            fetchDataFromDB();
        }
    }


}
