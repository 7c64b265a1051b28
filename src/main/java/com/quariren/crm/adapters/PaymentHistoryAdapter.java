/*
 * Shows a payment history as rows of labelled lines: request number, total charge, payment date
 * and time, payment mode and transaction status. Each line is a localized label, then " : ", then
 * the value, and a null or empty value leaves only the label and separator. Tapping a row opens
 * PaymentDetailsActivity with that payment's request number and a flag marking the payment history
 * as the caller.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.gsonModels.PaymentHistoryModel;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentViewHolder> {
    private ArrayList<PaymentHistoryModel.PaymentList> paymentLists;
    private Context context;

    /**
     * Both the context and the list are kept by reference; the context is later used for labels
     * and to start the details screen.
     */
    public PaymentHistoryAdapter(Context context, ArrayList<PaymentHistoryModel.PaymentList> paymentLists) {
        this.context = context;
        this.paymentLists = paymentLists;
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_time, tv_payment_request_number, tv_total_charge, tv_payment_mode, tv_payment_status;
        LinearLayout ll_payment_Item;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_payment_request_number = itemView.findViewById(R.id.tv_payment_request_number);
            tv_total_charge = itemView.findViewById(R.id.tv_total_charge);
            tv_payment_mode = itemView.findViewById(R.id.tv_payment_mode);
            tv_payment_status = itemView.findViewById(R.id.tv_payment_status);
            ll_payment_Item = itemView.findViewById(R.id.ll_payment_Item);
        }
    }

    @Override
    public PaymentHistoryAdapter.PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentHistoryAdapter.PaymentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PaymentHistoryAdapter.PaymentViewHolder holder, final int position) {
        // Declared final so the click listener built below captures this row's record.
        final PaymentHistoryModel.PaymentList paymentList = paymentLists.get(position);
        // TextUtils.isEmpty counts null as empty, so a label of "Status" with value "Paid" gives
        // "Status : Paid", and with null gives "Status : ".
        if(!TextUtils.isEmpty(paymentList.getPaymentReqNo())){
            holder.tv_payment_request_number.setText(context.getString(R.string.payment_req_no)+" : "+paymentList.getPaymentReqNo());
        }else {
            holder.tv_payment_request_number.setText(context.getString(R.string.payment_req_no)+" : ");
        }
        if(!TextUtils.isEmpty(paymentList.getTotalCharges())){
            holder.tv_total_charge.setText(context.getString(R.string.total_charge)+" : "+paymentList.getTotalCharges());
        }else {
            holder.tv_total_charge.setText(context.getString(R.string.total_charge)+" : ");
        }
        if(!TextUtils.isEmpty(paymentList.getPaymentDateTime())){
            holder.tv_date_time.setText(context.getString(R.string.datetime_of_payment)+" : "+paymentList.getPaymentDateTime());
        }else {
            holder.tv_date_time.setText(context.getString(R.string.datetime_of_payment)+" : ");
        }
        if(!TextUtils.isEmpty(paymentList.getPaymentModeDesc())){
            holder.tv_payment_mode.setText(context.getString(R.string.payment_mode)+" : "+paymentList.getPaymentModeDesc());
        }else {
            holder.tv_payment_mode.setText(context.getString(R.string.payment_mode)+" : ");
        }
        if(!TextUtils.isEmpty(paymentList.getTxnStatus())){
            holder.tv_payment_status.setText(context.getString(R.string.payment_status)+" : "+paymentList.getTxnStatus());
        }else {
            holder.tv_payment_status.setText(context.getString(R.string.payment_status)+" : ");
        }

        // A new listener is set on each bind, replacing the one a recycled row held, so a tap
        // always opens the row currently shown.
        holder.ll_payment_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaymentDetailsActivity.class);
                // The request number is passed unchanged, even when it is null or empty.
                intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentList.getPaymentReqNo());
                intent.putExtra("IS_FROM_PAYMENT_HISTORY", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return paymentLists.size();
    }

}
