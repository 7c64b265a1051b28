/*
 * Shows a list of communication-history entries, one row per item, in a RecyclerView. Each row
 * shows the contact person, phone number, call time and remark. Rows flagged as calls also show an
 * appointment date, purpose and response, while other rows hide the purpose and response rows. The
 * contact-type icon URL comes from the first AppIconTable row, which onCreateViewHolder reads from
 * the DAO session before any binding uses it.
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
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.communicationHistoryTB;

import java.util.ArrayList;
import java.util.List;

public abstract class CoomunicationHistoryAdapter extends RecyclerView.Adapter<CoomunicationHistoryAdapter.MyViewHolder> {

    /**
     * Holds the caller's list by reference, since the constructor assigns it without copying, so
     * changes the caller makes show up after a notify call.
     */
    private List<communicationHistoryTB> partSearchWarehouseList = new ArrayList<>();
    private Context _context;
    /**
     * The first AppIconTable row, shared by every bound row. It stays null while the table is
     * empty, and binding then passes null to Picasso, so only the user_icon placeholder shows.
     */
    private AppIconTable appIconTable;

    public CoomunicationHistoryAdapter(Context context,List<communicationHistoryTB> partSearchWarehouseList) {
        this.partSearchWarehouseList = partSearchWarehouseList;
        _context=context;
    }

    @Override
    public CoomunicationHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.communication_history_adapter, parent, false);

        // Runs again for each new holder, so the icon row is refreshed whenever RecyclerView
        // creates one; limit(1) fetches at most a single row.
        List<AppIconTable> appIconTable1=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!appIconTable1.isEmpty()){
            appIconTable = appIconTable1.get(0);
        }

        return new CoomunicationHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoomunicationHistoryAdapter.MyViewHolder holder, final int position) {

        communicationHistoryTB partSearchWarehouse = partSearchWarehouseList.get(position);


        // Each populated text gets a leading space. Every field bound here is set on every bind,
        // blank or not, so a recycled holder never keeps the previous row's text.
        holder.tv_contact_person.setText(" "+partSearchWarehouse.getContactPerson());
        holder.tv_callDateTime.setText(" "+ DateFormating.getDateForContact(partSearchWarehouse.getCallDateTime()));

        holder.tv_mobile_no.setText(" "+partSearchWarehouse.getContactNo());

        // The remark is only written when it is non-empty. Otherwise the view is cleared.
        if(!TextUtils.isEmpty(partSearchWarehouse.getRemark())){
            holder.tvRemark.setText(" "+partSearchWarehouse.getRemark());
        }else {
            holder.tvRemark.setText("");
        }


        // A new target is built per bind; it wraps this row's icon view so Picasso's loaded image
        // lands on the holder being bound.
        DrawableTarget target = new DrawableTarget(_context,holder.iv_contactType);
        // Call entries use the ic3 icon and show purpose and response. Other entries use ic21 and
        // collapse those two rows with GONE, so they take no space.
        if(partSearchWarehouse.getIsCall()){
            Picasso.with(_context).load(appIconTable != null ? appIconTable.getIc3() : null)
                    .placeholder(R.drawable.user_icon).into(target);
            holder.ll_purpose.setVisibility(View.VISIBLE);
            holder.ll_response.setVisibility(View.VISIBLE);

            // A null appointment date clears tv_appointmentDateTime.
            if(partSearchWarehouse.getAppointmentDate()!=null){
                holder.tv_appointmentDateTime.setText(DateFormating.getDateForContact(partSearchWarehouse.getAppointmentDate()));
            }else {
                holder.tv_appointmentDateTime.setText("");
            }

            // Purpose and response follow the remark's rule: a space-prefixed code when present,
            // otherwise an empty string.
            if(!TextUtils.isEmpty(partSearchWarehouse.getPurposeCode()))holder.tv_purpose.setText(" "+partSearchWarehouse.getPurposeCode());
            else holder.tv_purpose.setText("");

            if(!TextUtils.isEmpty(partSearchWarehouse.getResponseCode()))holder.tv_response.setText(" "+partSearchWarehouse.getResponseCode());
            else holder.tv_response.setText("");
        }else {
            Picasso.with(_context).load(appIconTable != null ? appIconTable.getIc21() : null)
                    .placeholder(R.drawable.user_icon).into(target);
            holder.ll_purpose.setVisibility(View.GONE);
            holder.ll_response.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return partSearchWarehouseList.size();
    }

    /**
     * Finds each row's views once per inflated layout, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_contactType;
        public TextView tv_contact_person,tv_callDateTime,tv_app_taken,tv_mobile_no,
                tv_purpose,tv_response,tvRemark,tv_appointmentDateTime;
        private LinearLayout ll_purpose,ll_response;

        public MyViewHolder(View view) {
            super(view);

            iv_contactType=view.findViewById(R.id.iv_contactType);
            tv_contact_person=view.findViewById(R.id.tv_contact_person);
            tv_mobile_no=view.findViewById(R.id.tv_mobile_no);
            tv_callDateTime=view.findViewById(R.id.tv_callDateTime);
            tv_purpose=view.findViewById(R.id.tv_purpose);
            tv_response=view.findViewById(R.id.tv_response);
            tvRemark=view.findViewById(R.id.tv_remark);
            tv_appointmentDateTime=view.findViewById(R.id.tv_appointmentDateTime);
            tv_app_taken=view.findViewById(R.id.tv_app_taken);

            ll_purpose=view.findViewById(R.id.ll_purpose);
            ll_response=view.findViewById(R.id.ll_response);

            // Applies the theme colour C1 to the row container once, when the holder is created,
            // not on every bind.
            View linearLayout=view.findViewById(R.id.ll);
            linearLayout.setBackgroundColor(ColorUtil.getInstance().getC1());
        }


    }



}
