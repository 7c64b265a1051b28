/*
 * Shows a list of collectionListTable records as read-only payment rows in a RecyclerView. The
 * adapter keeps the list and a Context given by its caller. onCreateViewHolder inflates one
 * call_for_collection_adapter row, and the view holder looks up its views and sets their colors
 * once, so onBindViewHolder only fills in text for each position. Every amount is shown after the
 * rupees string resource, with "0" when the record's value is null or empty. Nothing here changes
 * the list, so a caller that changes it must notify the adapter before the rows redraw.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;

import fenraDor.collectionListTable;

import java.util.ArrayList;
import java.util.List;

public class CallsForPaymentDatailsActivityAdapter extends RecyclerView.Adapter<CallsForPaymentDatailsActivityAdapter.CallsForPaymentDatailsActivityViewHolder> {
    /**
     * The empty ArrayList is replaced by the constructor argument, so the adapter works on the
     * caller's own list object. That argument must not be null, because getItemCount calls size on
     * it.
     */
    private List<collectionListTable> callForCollectionList = new ArrayList<collectionListTable>();
    /**
     * Used only to read the rupees string resource while binding.
     */
    private Context context;

    public CallsForPaymentDatailsActivityAdapter(List<collectionListTable> callForCollectionList, Context context) {
        this.callForCollectionList = callForCollectionList;
        this.context = context;
    }


    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself. viewType is
     * ignored because there is only one row layout.
     */
    @Override
    public CallsForPaymentDatailsActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_for_collection_adapter, parent, false);
        return new CallsForPaymentDatailsActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CallsForPaymentDatailsActivityViewHolder holder, int position) {
        // The check box is hidden on every bind, so a recycled holder never shows it either.
        holder.iv_checkBox.setVisibility(View.GONE);
        collectionListTable callsForPayment = callForCollectionList.get(position);
        // Each amount below follows the same rule: use the stored text when TextUtils.isEmpty is
        // false, otherwise use "0", and always put the rupees prefix first. For example, an
        // advance of "250" shows as the prefix followed by 250, while a null or "" advance shows
        // the prefix followed by 0.
        if (!TextUtils.isEmpty(callsForPayment.getAdvance())) {
            holder.tv_advanceValue.setText(context.getResources().getString(R.string.rupees) + callsForPayment.getAdvance());
        } else {
            holder.tv_advanceValue.setText(context.getResources().getString(R.string.rupees) + "0");
        }
        // The call id has no empty check, so string concatenation turns a null id into " #null".
        holder.tv_callIDValue.setText(" #" + callsForPayment.getCallId());
        if (!TextUtils.isEmpty(callsForPayment.getPartCharge())) {
            holder.tv_partsChargeValue.setText(context.getResources().getString(R.string.rupees) + callsForPayment.getPartCharge());
        } else {
            holder.tv_partsChargeValue.setText(context.getResources().getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(callsForPayment.getServiceCharge())) {
            holder.tv_servicechargeValue.setText(context.getResources().getString(R.string.rupees) + callsForPayment.getServiceCharge());
        } else {
            holder.tv_servicechargeValue.setText(context.getResources().getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(callsForPayment.getOtherCharge())) {
            holder.tv_otherchargeValue.setText(context.getResources().getString(R.string.rupees) + callsForPayment.getOtherCharge());
        } else {
            holder.tv_otherchargeValue.setText(context.getResources().getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(callsForPayment.getTotalAmount())) {
            holder.tv_totalAmountValue.setText(context.getResources().getString(R.string.rupees) + callsForPayment.getTotalAmount());
        } else {
            holder.tv_totalAmountValue.setText(context.getResources().getString(R.string.rupees) + "0");
        }

    }


    /**
     * Counts rows straight from the shared list, so the count follows any change the caller makes
     * to that list.
     */
    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Holds the row's views. The constructor also sets their text colors, so colors are applied
     * once per inflated row rather than on each bind.
     */
    class CallsForPaymentDatailsActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_callIDValue,tv_partsChargeValue,tv_otherchargeValue,tv_totalAmountValue,tv_servicechargeValue,tv_advanceValue;
        public LinearLayout ll_views,ll_callid,ll_partcharge,ll_servicecharge,ll_collected,ll_othercharge,ll_totalcharge;
        public View view_adapter;
        public ImageView iv_checkBox;

        public CallsForPaymentDatailsActivityViewHolder(View view) {
            super(view);
            tv_callIDValue = (TextView) view.findViewById(R.id.tv_callIDValue);
            tv_partsChargeValue = (TextView) view.findViewById(R.id.tv_partsChargeValue);
            tv_otherchargeValue = (TextView) view.findViewById(R.id.tv_otherchargeValue);
            tv_totalAmountValue = (TextView) view.findViewById(R.id.tv_totalAmountValue);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            ll_callid = (LinearLayout) view.findViewById(R.id.ll_callid);
            ll_partcharge = (LinearLayout) view.findViewById(R.id.ll_partcharge);
            ll_servicecharge = (LinearLayout) view.findViewById(R.id.ll_servicecharge);
            ll_collected = (LinearLayout) view.findViewById(R.id.ll_collected);
            ll_othercharge = (LinearLayout) view.findViewById(R.id.ll_othercharge);
            ll_totalcharge = (LinearLayout) view.findViewById(R.id.ll_totalcharge);
            iv_checkBox = (ImageView) view.findViewById(R.id.iv_checkBox);
            tv_servicechargeValue = (TextView) view.findViewById(R.id.tv_servicechargeValue);
            tv_advanceValue = (TextView) view.findViewById(R.id.tv_advanceValue);
            view_adapter = view.findViewById(R.id.view_adapter);


            // Value fields take getC5 and the label fields below take getC4, both read from the
            // ColorUtil singleton when the holder is built. A recycled holder keeps the colors it
            // got at creation.
            tv_callIDValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_partsChargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_otherchargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_totalAmountValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_servicechargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_advanceValue.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView) view.findViewById(R.id.tv_callID)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_partsCharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_othercharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_totalAmount)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_servicecharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_advance)).setTextColor(ColorUtil.getInstance().getC4());


        }

    }
}
