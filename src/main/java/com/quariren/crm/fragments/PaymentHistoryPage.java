/*
 * Loads the user's online payment list from the server and shows it in a RecyclerView, optionally
 * limited to a from and a to date chosen in date pickers. onActivityCreated binds the views and
 * requests the list with empty dates, and choosing a to date sends a second request with both
 * dates. The chosen from date is kept in day, month and year, which bound the to date picker, and
 * tag records which picker is open so onDateSet knows which field to fill. Server replies arrive
 * through the ServerResponseListener callbacks, which stop the host LoginActivity's spinner and
 * copy the returned rows into paymentHistoryModels for the adapter.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.PaymentHistoryAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PaymentHistoryModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistoryPage extends Fragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener,AppConts,ServerResponseListener{

    private RecyclerView rv_paymentlist;
    private PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * The adapter is built on this list, so new rows only show when this same list is filled in
     * place.
     */
    private ArrayList<PaymentHistoryModel.PaymentList> paymentHistoryModels=new ArrayList<>();
    private View parentView;
    private TextView tv_nolist;
    private TextView tv_from_date;
    private TextView tv_to_date;

    private LinearLayout ll_from_date;
    private LinearLayout ll_to_date;
    /**
     * Either START or END; set before a picker opens and read in onDateSet.
     */
    private String tag;
    private Calendar calendar;
    /**
     * Day, zero-based month and year of the chosen from date; zero until one is picked.
     */
    private int day, month, year;
    private CompanyPreference prefrence;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must exist before fetchFromServer reads the user id and auth token from it.
        prefrence =new CompanyPreference(getActivity());
        initviews();
        // Empty dates ask for the list without a date range.
        fetchFromServer("","");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        parentView=inflater.inflate(R.layout.payment_history_fragment,container,false);
        return parentView;
    }

    private void initviews() {
        rv_paymentlist=(RecyclerView)parentView.findViewById(R.id.rv_paymentlist);
        paymentHistoryAdapter=new PaymentHistoryAdapter(getActivity(),paymentHistoryModels);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_paymentlist.setLayoutManager(manager);
        rv_paymentlist.setAdapter(paymentHistoryAdapter);
        tv_nolist=(TextView)parentView.findViewById(R.id.tv_nolist);
        tv_from_date=(TextView)parentView.findViewById(R.id.tv_from_date);
        tv_from_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_to_date=(TextView)parentView.findViewById(R.id.tv_to_date);
        tv_to_date.setTextColor(ColorUtil.getInstance().getC7());

        ll_from_date=(LinearLayout)parentView.findViewById(R.id.ll_from_date);
        ll_to_date=(LinearLayout)parentView.findViewById(R.id.ll_to_date);
        ll_to_date.setOnClickListener(this);

        ll_from_date.setOnClickListener(this);
        // Current date, used as the initial selection of every picker.
        calendar = Calendar.getInstance();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_from_date:
                tag="START";
                openDateselectDialog(true);
                break;
            case R.id.ll_to_date:
                tag="END";
                openDateselectDialog(false);
                break;
        }
    }
    private void openDateselectDialog(Boolean fromStart) {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(true);

        Calendar c = Calendar.getInstance();
        Calendar cal=Calendar.getInstance();
        Calendar todaydate =Calendar.getInstance();
        // The from date may be any day up to today.
        if (fromStart) {
            c.setTime(todaydate.getTime());

            datePickerDialog.getDatePicker().setMaxDate(c.getTime().getTime());
            datePickerDialog.show();
        }
        else{

            // A to date needs a from date first; without one only a snackbar is shown and no
            // picker opens.
            if (TextUtils.isEmpty(tv_from_date.getText().toString().trim())){

                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_fromdate), ColorUtil.getInstance().getC11());

            }else{
                c.setTime(todaydate.getTime());

                // Upper limit for the to date. It is today when the from month and year equal the
                // current ones, otherwise the last day of the from month. For example, from 10
                // March with today in June allows 10–31 March.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH,month);
                c.set(Calendar.YEAR,year);
                Calendar today =Calendar.getInstance();
                if(today.get(Calendar.MONTH) == month && today.get(Calendar.YEAR) == year){
                    c.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) );

                }else{
                    c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH) );

                }
                datePickerDialog.getDatePicker().setMaxDate(c.getTime().getTime());

                // The lower limit is the from date itself, so the chosen range never runs
                // backwards.
                cal.set(Calendar.DAY_OF_MONTH, day);
                cal.set(Calendar.MONTH,month);
                cal.set(Calendar.YEAR,year);

                datePickerDialog.getDatePicker().setMinDate(cal.getTime().getTime());
                datePickerDialog.show();
            }
        }
    }



    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        String date = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        // A new from date clears the to date, so a filtered request is sent only once both dates
        // are set again.
        if (tag.equals("START")) {
            tv_from_date.setText(date);
            tv_to_date.setText("");
            this.month=monthOfYear;
            this.year=year;
            this.day=dayOfMonth;
        }
        else if (tag.equals("END")) {
            tv_to_date.setText(date);
            // The from date is sent as its displayed text, in the format getAppointmentDate
            // produced for it.
            fetchFromServer(tv_from_date.getText().toString().trim(),date);
        }

    }

    private void fetchFromServer(String fromDate, String toDate) {
        // On a JSON error the request is dropped before any spinner starts.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userId",prefrence.getUserId());
            jsonObject.put("authToken",prefrence.getAuthToken());
            jsonObject.put("dateFrom",fromDate);
            jsonObject.put("dateTo",toDate);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The spinner starts only when a request is actually sent, and every callback below stops
        // it.
        if (Utility.getInstance().isNetworkConnected(getActivity())){
            ((LoginActivity)getActivity()).startSppiner();
            new ServerRequest(getActivity(),Utility.getInstance().getBaseUrl()+"/getOnlinePaymentList",jsonObject, "PaymentHistory_db_" + new SharedPreference(getActivity()).getDbOfCurrentCompany(), false,PaymentHistoryModel.class,this,true).executeToServer();
        }
        else {
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }


    @Override
    public void onSuccess(BaseModel model) {
        ((LoginActivity)getActivity()).stopSppiner();
        if (model != null) {
            // WS state "1" marks a successful reply; any other state leaves the list as it was.
            if (model.getWSState().equals("1")) {
                PaymentHistoryModel paymentHistoryModel = (PaymentHistoryModel) model;
                // Rows are appended to the current list rather than replacing it.
                paymentHistoryModels.addAll(paymentHistoryModel.getOnlinePaymentList());
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestId) {

        ((LoginActivity)getActivity()).stopSppiner();
        if (model != null) {
            if (model.getWSState().equals("1")) {
                PaymentHistoryModel paymentHistoryModel = (PaymentHistoryModel) model;
                paymentHistoryModels = paymentHistoryModel.getOnlinePaymentList();
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Replaces the list contents in place, then shows either the list or the empty message
     * depending on whether any row came back.
     */
    @Override
    public void onSuccess(BaseModel model, String requestTag) {
        // The spinner is only stopped when an activity is still attached.
        if (getActivity() != null) {
            ((LoginActivity)getActivity()).stopSppiner();
        }
        if (model != null) {
            if (model.getWSState().equals("1")) {
                PaymentHistoryModel paymentHistoryModel = (PaymentHistoryModel) model;
                paymentHistoryModels.clear();
                paymentHistoryModels.addAll(paymentHistoryModel.getOnlinePaymentList());
                if (paymentHistoryModels.size()>0){
                    rv_paymentlist.setVisibility(View.VISIBLE);
                    tv_nolist.setVisibility(View.GONE);
                }else{
                    rv_paymentlist.setVisibility(View.GONE);
                    tv_nolist.setVisibility(View.VISIBLE);
                }
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * A failure only hides the spinner; the rows already shown stay as they are.
     */
    @Override
    public void onError(String msg) {
        if (getActivity() != null) {
            ((LoginActivity)getActivity()).stopSppiner();
        }

    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity)getActivity()).stopSppiner();
        }

    }
}
