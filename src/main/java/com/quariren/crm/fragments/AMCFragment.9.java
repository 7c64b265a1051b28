package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import java.util.Calendar;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Screen for entering an AMC contract: per-bathroom tax breakups, start and end dates, discount
 * and receipt forms, all kept in a SubmitAmcData instance.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    // identifies which date field the date picker is setting
    private String startDate;
    private int yearStart;
    private int monthStart;
    private int dayStart;
    private View parentView;
    private LinearLayout llBathroomAndProductDetail;
    private SubmitAmcData submitAmcData;
    private Calendar startCalender;
    private Calendar endDateCalender;
    private TextView tvAmcStartDate;
    private TextView tvAmcEndDate;
    private EditText tvPeriodInMonth;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private TextView tvCgst;
    private TextView tvSgst;
    private TextView tvIgst;
    private String isAmcPurchased;
    private RadioButton radioInvoicing;
    private LinearLayout llReceiptSource;
    private AppIconTable appIconTable;
    private TextView tv_amount;

    private TextView tv_cheque_dates;
    EditText edDiscount;



    private void addFormEwalletPart(LinearLayout llReceiptSource) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ewallet_form, null);

        // The child count before adding is this form's zero-based position. It goes into the form
        // and remove tags as "receipt_<source tag>_cheque_<n>", and the date and bank rows are
        // tagged with n so a click can tell which form it came from.
        int count = llReceiptSource.getChildCount();
        view.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);

        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(count);

        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(count);

        View remove_form_cheque_part = view.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);
        remove_form_cheque_part.setOnClickListener(this);

        // The first form has no usable remove button, so at least one receipt form always remains.
        // INVISIBLE keeps its space so every form lines up the same.
        if (llReceiptSource.getChildCount() == 0) {
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }

        EditText view_edt_cheque_amount = (EditText) view.findViewById(R.id.edt_cheque_amount);
        // The amount is prefilled with the current stored total and locked, so this form always
        // carries the full AMC cost.
        view_edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        view_edt_cheque_amount.setEnabled(false);

        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);

        ImageView check_date =  (ImageView)view.findViewById(R.id.check_date);

        Picasso.with(getActivity())
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(check_date);

        llReceiptSource.addView(view);
    }

    private void addFormChequesPart(LinearLayout llReceiptSource) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.collection_cheques_form_layout, null);

        // Same tagging and position rules as the e-wallet form; only the inflated layout differs.
        int count = llReceiptSource.getChildCount();
        view.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);

        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(count);

        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(count);

        View remove_form_cheque_part = view.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);
        remove_form_cheque_part.setOnClickListener(this);

        if (llReceiptSource.getChildCount() == 0) {
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }

        EditText view_edt_cheque_amount = (EditText) view.findViewById(R.id.edt_cheque_amount);
        view_edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        view_edt_cheque_amount.setEnabled(false);

        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);

        ImageView check_date =  (ImageView)view.findViewById(R.id.check_date);

        Picasso.with(getActivity())
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(check_date);

        llReceiptSource.addView(view);
    }

    private void updateTotalCost() {
        try {
            // The receipt forms are rebuilt and invoicing is reselected on every recalculation, so
            // any entries already made in them are discarded.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased = "Y";
            float amt = 0;
            float cgst = 0;
            float sgst = 0;
            float igst = 0;
            String sgst1;
            String cgst1;
            String igst1;
            // Empty or null tax amounts count as zero. A value that does not parse as a float
            // throws and stops the update part way through, because the catch swallows it.
            for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
                String Sprice = submitAmcData.getBathroomDetails().get(i).getBathroomCost();
                String Stex_amt = submitAmcData.getBathroomDetails().get(i).getAmount().trim();

                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstAmount()))
                {
                    sgst1 = submitAmcData.getBathroomDetails().get(i).getSgstAmount().trim();
                }
                else
                {
                    sgst1 = "";
                }
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstAmount()))
                {
                    cgst1 = submitAmcData.getBathroomDetails().get(i).getCgstAmount().trim();
                }
                else
                {
                    cgst1 = "";
                }
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstAmount()))
                {
                    igst1 = submitAmcData.getBathroomDetails().get(i).getIgstAmount().trim();
                }
                else
                {
                    igst1 = "";
                }

                if (!TextUtils.isEmpty(Stex_amt)) {
                    amt += Float.parseFloat(Stex_amt);
                }
                if (!TextUtils.isEmpty(Sprice)) {
                    float price = Float.parseFloat(Sprice);
                }
                if (!TextUtils.isEmpty(sgst1)) {
                    sgst += Float.parseFloat(sgst1);
                }
                if (!TextUtils.isEmpty(cgst1)) {
                    cgst += Float.parseFloat(cgst1);
                }
                if (!TextUtils.isEmpty(igst1)) {
                    igst += Float.parseFloat(igst1);
                }
            }
            // The payable figure is shown before the discount, while the stored and displayed AMC
            // total is after it. For example, amounts 1000 and 500 with discount 100 give 1500
            // payable and 1400 total.
            tvTotalpayCost.setText(amt + "");
            if (!TextUtils.isEmpty(edDiscount.getText().toString()) &&
                    !TextUtils.isEmpty(edDiscount.getText().toString().trim()))
            {
                amt -= Float.parseFloat(edDiscount.getText().toString().trim());
                submitAmcData.setDiscount(Float.parseFloat(edDiscount.getText().toString().trim()));
            }
            else
            {
                submitAmcData.setDiscount(0);
            }
            // The percentages come from the first detail only, so every row is expected to share
            // the same rates. An empty list makes get(0) throw; the catch below ends the update
            // before the totals are stored.
            cgst1 = submitAmcData.getBathroomDetails().get(0).getCgstPer();
            sgst1 = submitAmcData.getBathroomDetails().get(0).getSgstPer();
            igst1 = submitAmcData.getBathroomDetails().get(0).getIgstPer();
            submitAmcData.setTotalAmcCost(amt);
            submitAmcData.setTotalCgst(cgst);
            submitAmcData.setTotalSgst(sgst);
            submitAmcData.setTotalIgst(igst);
            submitAmcData.setTotalSgstPer(sgst1);
            submitAmcData.setTotalIgstPer(igst1);
            submitAmcData.setTotalCgstPer(cgst1);
            // IGST is shown only when the summed IGST is positive; otherwise the SGST and CGST
            // totals are shown with the first row's rates.
            if (igst > 0) {
                tvIgst.setText(igst + " (" + igst1 + "%)");
            } else {
                tvSgst.setText(sgst + " (" + sgst1 + "%)");
                tvCgst.setText(cgst + " (" + cgst1 + "%)");
            }
            tvTotalAmcCost.setText(amt + "");

        } catch (Exception e) {
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = null;
        date = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        // startDate must be set to "setStartDate" or "setCheckdate" (case ignored) before the
        // picker fires; any other value leaves every field unchanged.
        if (startDate.equalsIgnoreCase("setStartDate")) {
            yearStart = year;
            monthStart = monthOfYear;
            dayStart = dayOfMonth;
            tvAmcStartDate.setText(date);
            Calendar calander = Calendar.getInstance();
            // Calendar is lenient, so month 12 or more rolls into later years and day 0 becomes
            // the last day of the previous month. For example, a start of 15 March gives (month +
            // 12, day 14), i.e. 14 March next year; a start of 1 January gives day 0 of January
            // next year, i.e. 31 December of the same year. The displayed end date is therefore
            // one day short of a full year.
            calander.set(yearStart, monthStart + 12, dayStart-1);
            String finalEndDate = GlobalMethods.getAppointmentDate(calander.get(Calendar.YEAR), calander.get(Calendar.MONTH), calander.get(Calendar.DAY_OF_MONTH), true);
            tvAmcEndDate.setText(finalEndDate);
            // Unlike the displayed end date, this keeps the full 12 months with no day subtracted,
            // so setMonths measures exactly 12 months between the two calendars.
            endDateCalender.set(yearStart, monthStart + 12, dayStart);
            submitAmcData.setAmcEndDate(finalEndDate);
            startCalender.set(yearStart, monthStart, dayStart);
            submitAmcData.setAmcStartDate(date);
        } else if (startDate.equalsIgnoreCase("setCheckdate")) {
            tv_cheque_dates.setText(date);
        }
    }

    private void setMonths(int startYear, int startMonth, int startDay) {
        try {
            // Calendar months are zero-based, Joda-Time months start at 1
            DateTime start = new DateTime()
                    .withDate(startCalender.get(Calendar.YEAR), startCalender.get(Calendar.MONTH) + 1, startCalender
                            .get
                                    (Calendar.DAY_OF_MONTH));
            DateTime end = new DateTime()
                    .withDate(endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH) + 1, endDateCalender.get
                            (Calendar.DAY_OF_MONTH));
            // Removing days from the period type counts whole months only. For example, 15 March
            // to 15 March next year gives 12, and 15 March to 14 April gives 0.
            Period p = new Period(start, end, PeriodType.months().withDaysRemoved());
            tvPeriodInMonth.setText(p.getMonths() + "");
        } catch (Exception e) {
            tvPeriodInMonth.setText(0 + "");
        }
    }

    @Override
    public void onSuccess(BaseModel task) {
        // The host activity is cast to LoginActivity to stop its spinner, so this fragment must be
        // hosted by that activity.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel basemodel, String name) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // Only a state of "1" updates the row; any other state only stops the spinner.
        if (basemodel.getWSState().equalsIgnoreCase("1")) {
            if (name.contains("_db_")) {
                name = name.substring(0, name.indexOf("_db_"));
            }
            TexBreakUpModel model = (TexBreakUpModel) basemodel;
            if (model != null) {
                // name carries the row index, possibly followed by "_db_" and more text. The same
                // index selects both the inflated row and the bathroom detail, so the child views
                // and the detail list must stay in the same order.
                LinearLayout ll_inflated_view = (LinearLayout) llBathroomAndProductDetail.getChildAt(Integer.parseInt(name.trim()));
                TextView amount = (TextView) ll_inflated_view.findViewById(R.id.amount);
                TextView tv_contract_cost = (TextView) ll_inflated_view.findViewById(R.id.contract_cost);
                TextView tvgetTexBreakUp = (TextView) ll_inflated_view.findViewById(R.id.get_tex_breakup);
                LinearLayout ll_contract_cost = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_contract_cost);
                LinearLayout ll_amount = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_amount);

                tvgetTexBreakUp.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                tv_contract_cost.setVisibility(View.VISIBLE);
                ll_amount.setVisibility(View.GONE);
                ll_contract_cost.setVisibility(View.VISIBLE);

                TextView tv_amc_cost = (TextView) ll_inflated_view.findViewById(R.id.tv_amc_cost);
                tv_amount = (TextView) ll_inflated_view.findViewById(R.id.tv_amount);
                TextView tv_contract_costs = (TextView) ll_inflated_view.findViewById(R.id.tv_contract_cost);
                tv_contract_costs.setText(model.getAmount().toString().trim());
                submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setContractCost(model.getAmount() + "");
                double amt = 0;
                // A non-empty IGST amount shows only the IGST line. Otherwise the CGST and SGST
                // lines are shown and stored, and the IGST fields of this detail are left as they
                // were.
                if (!TextUtils.isEmpty(model.getIgstAmount())) {
                    TextView igst = (TextView) ll_inflated_view.findViewById(R.id.igst);
                    LinearLayout ll_igst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_igst);
                    TextView tv_igst = (TextView) ll_inflated_view.findViewById(R.id.tv_igst);
                    igst.setVisibility(View.VISIBLE);
                    ll_igst.setVisibility(View.VISIBLE);
                    amt = Double.parseDouble(model.getAmount().toString().trim());
                    tv_igst.setText(model.getIgstAmount().toString() + " (" + model.getIgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setIgstAmount(model.getIgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setIgstPer(model.getIgstPer() + "");
                } else {
                    TextView cgst = (TextView) ll_inflated_view.findViewById(R.id.cgst);
                    TextView sgst = (TextView) ll_inflated_view.findViewById(R.id.sgst);
                    LinearLayout ll_cgst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_cgst);
                    LinearLayout ll_sgst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_sgst);
                    TextView tv_cgst = (TextView) ll_inflated_view.findViewById(R.id.tv_cgst);
                    TextView tv_sgst = (TextView) ll_inflated_view.findViewById(R.id.tv_sgst);
                    cgst.setVisibility(View.VISIBLE);
                    ll_cgst.setVisibility(View.VISIBLE);
                    sgst.setVisibility(View.VISIBLE);
                    ll_sgst.setVisibility(View.VISIBLE);
                    amt = Double.parseDouble(model.getAmount().toString().trim());
                    tv_cgst.setText(model.getCgstAmount().toString() + " (" + model.getCgstPer().toString() + "%)");
                    tv_sgst.setText(model.getSgstAmount().toString() + " (" + model.getSgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setCgstAmount(model.getCgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setSgstAmount(model.getSgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setCgstPer(model.getCgstPer() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setSgstPer(model.getSgstPer() + "");
                }
                tv_amount.setText(String.valueOf(amt));
                submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setAmount(amt + "");
                // Storing the row amount first matters because updateTotalCost recomputes the
                // totals from every stored detail, not just this row.
                updateTotalCost();
            }
        }
    }

    private void confirmDialog(final AmcResponsemodel jsonObject) {
        // getString and the dialog need the fragment attached to an activity.
        if (!isAdded()) return;

        if (!TextUtils.isEmpty(jsonObject.getContractNumber())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alert));
            // The dialog cannot be dismissed without pressing the button, so the contract number
            // is always acknowledged before the screen closes.
            builder.setCancelable(false);
            builder.setMessage(String.format(getString(R.string.contract_no), jsonObject.getContractNumber()))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                            Handler handler = new Handler();
                            // The 2-second delay lets the snackbar show before the back stack
                            // pops. The activity is checked again because the fragment may be
                            // detached by then.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        if (getActivity() != null) {
                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, 2000);
                        }
                    }).show();
        }
        else
        {
            // Without a contract number there is no dialog; only the message is shown before
            // closing.
            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 2000);
        }
    }
}
