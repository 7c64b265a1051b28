/*
 * Shows collection rows, one per collectionListTable item, with the call id and the advance,
 * parts, service, other and total amounts. Each amount is prefixed with the rupees string
 * resource. Every row carries a selection icon taken from the first icon table row and chosen by
 * the item's isSelected flag. Taps on the icon or the whole row go through one shared listener,
 * which reads the call id and position tags set during binding. It passes them to the abstract
 * onListSelecion that a subclass must implement. The list is the caller's reference, and this
 * adapter offers no method to replace it.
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
import com.quariren.crm.application.QuarirenApplication;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.collectionListTable;

import java.util.ArrayList;
import java.util.List;

public abstract class CallsForCollectionAdapter extends RecyclerView.Adapter<CallsForCollectionAdapter.MyViewHolder> {

    private Context _context;
    /**
     * Holds the caller's list as given. getItemCount and onBindViewHolder read it directly, so the
     * caller must call a notify method after changing it.
     */
    private List<collectionListTable> callForCollectionList = new ArrayList<>();


    /**
     * Built once in the constructor and attached to every row, so binding creates no new listener
     * objects.
     */
    private View.OnClickListener onListSelectedListener;
    /**
     * Filled by setIcon during construction and never null afterwards. getIc43 is drawn for
     * selected items and getIc44 for all others.
     */
    private AppIconTable appIconTable;

    public CallsForCollectionAdapter(Context _mcontext, List<collectionListTable> callForCollectionList) {

        this.callForCollectionList = callForCollectionList;
        this._context = _mcontext;
        // String.valueOf turns the tags into text, so the Integer position 5 arrives as "5", and a
        // view without the tag would arrive as "null".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(R.string.idCallForCollection)), String.valueOf(view.getTag(R.string.position)));
            }
        };
        setIcon();
    }


    /**
     * Reads at most one icon row. An empty table falls back to a new AppIconTable, so the binding
     * code can always call its getters.
     */
    private void setIcon() {
        List<AppIconTable> appIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconList.isEmpty()) {
            appIconTable = appIconList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_callIDValue, tv_partsChargeValue, tv_otherchargeValue, tv_totalAmountValue,
                tv_servicechargeValue, tv_advanceValue;
        public LinearLayout ll_views;
        public ImageView iv_checkBox;

        public View view_adapter;

        /**
         * Finds the six value views and colours them with C5, then finds their six label views and
         * colours them with C4. This colouring is done once per holder, not on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_callIDValue = (TextView) view.findViewById(R.id.tv_callIDValue);
            tv_partsChargeValue = (TextView) view.findViewById(R.id.tv_partsChargeValue);
            tv_otherchargeValue = (TextView) view.findViewById(R.id.tv_otherchargeValue);
            tv_totalAmountValue = (TextView) view.findViewById(R.id.tv_totalAmountValue);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            iv_checkBox = (ImageView) view.findViewById(R.id.iv_checkBox);
            tv_servicechargeValue = (TextView) view.findViewById(R.id.tv_servicechargeValue);
            tv_advanceValue = (TextView) view.findViewById(R.id.tv_advanceValue);
            view_adapter = view.findViewById(R.id.view_adapter);


            tv_callIDValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_partsChargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_otherchargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_totalAmountValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_servicechargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_advanceValue.setTextColor(ColorUtil.getInstance().getC5());

            TextView tv_callID = view.findViewById(R.id.tv_callID);
            TextView tv_partscharge = view.findViewById(R.id.tv_partsCharge);
            TextView tv_othercharge = view.findViewById(R.id.tv_othercharge);
            TextView tv_totalAmount = view.findViewById(R.id.tv_totalAmount);
            TextView tv_servicecharge = view.findViewById(R.id.tv_servicecharge);
            TextView tv_advance = view.findViewById(R.id.tv_advance);


            tv_callID.setTextColor(ColorUtil.getInstance().getC4());
            tv_partscharge.setTextColor(ColorUtil.getInstance().getC4());
            tv_othercharge.setTextColor(ColorUtil.getInstance().getC4());
            tv_totalAmount.setTextColor(ColorUtil.getInstance().getC4());
            tv_servicecharge.setTextColor(ColorUtil.getInstance().getC4());
            tv_advance.setTextColor(ColorUtil.getInstance().getC4());

        }
    }

    /**
     * Receives the tapped view, either the icon or the row layout, along with the call id and
     * position tags as strings.
     */
    public abstract void onListSelecion(View view, String idCallForCollection, String position);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_for_collection_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        collectionListTable item = callForCollectionList.get(position);

        // Each amount shows the rupees prefix plus its text, or the prefix plus "0" when the text
        // is null or empty. An advance of "250" shows as the prefix followed by "250", and a
        // missing one as the prefix followed by "0". Setting text in both branches also replaces
        // what a recycled holder showed.
        if (!TextUtils.isEmpty(item.getAdvance())) {
            holder.tv_advanceValue.setText(_context.getString(R.string.rupees) + item.getAdvance());
        } else {
            holder.tv_advanceValue.setText(_context.getString(R.string.rupees) + "0");
        }
        holder.tv_callIDValue.setText(" #" + item.getCallId());

        if (!TextUtils.isEmpty(item.getPartCharge())) {
            holder.tv_partsChargeValue.setText(_context.getString(R.string.rupees) + item.getPartCharge());
        } else {
            holder.tv_partsChargeValue.setText(_context.getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(item.getServiceCharge())) {
            holder.tv_servicechargeValue.setText(_context.getString(R.string.rupees) + item.getServiceCharge());
        } else {
            holder.tv_servicechargeValue.setText(_context.getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(item.getOtherCharge())) {
            holder.tv_otherchargeValue.setText(_context.getString(R.string.rupees) + item.getOtherCharge());
        } else {
            holder.tv_otherchargeValue.setText(_context.getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(item.getTotalAmount())) {
            holder.tv_totalAmountValue.setText(_context.getString(R.string.rupees) + item.getTotalAmount());
        } else {
            holder.tv_totalAmountValue.setText(_context.getString(R.string.rupees) + "0");
        }
        // isSelected is a Boolean that can be null. Null is drawn like false, with the getIc44
        // icon, and user_icon is shown while Picasso loads.
        if (item.getIsSelected() != null) {
            if (item.getIsSelected()) {
                Picasso.with(_context).load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);

            } else {
                Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);

            }
        } else {
            Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
        }

        // The icon and the row carry the same tags and listener, so tapping either reports the
        // same call id and the position at bind time.
        holder.iv_checkBox.setTag(R.string.idCallForCollection, item.getCallId());
        holder.iv_checkBox.setTag(R.string.position, position);
        holder.iv_checkBox.setOnClickListener(onListSelectedListener);

        holder.ll_views.setTag(R.string.idCallForCollection, item.getCallId());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

}
