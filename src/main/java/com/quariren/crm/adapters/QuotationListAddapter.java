/*
 * Abstract RecyclerView adapter that shows AMC quotation rows for a single customer. The customer
 * name, mobile and area come from the constructor and are repeated on every row. The code,
 * contract number and start and end dates come from each list entry. Subclasses implement
 * onListSelecion, which receives a row's entry when its ll_views container is tapped. A null list
 * shows no rows.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.QuotationListModel;

import java.util.ArrayList;

public abstract class QuotationListAddapter extends RecyclerView.Adapter<QuotationListAddapter.QuotationListViewHolder> {
    private ArrayList<QuotationListModel.AMCQuotationList> quotationLists;
    private Context context;
    /**
     * Customer details shared by all rows; the "" defaults are replaced by whatever the
     * constructor receives, null included.
     */
    private String name = "", mobile = "", area = "";

    public QuotationListAddapter(ArrayList<QuotationListModel.AMCQuotationList> quotationLists, Context context, String name, String mobile, String area) {
        this.quotationLists = quotationLists;
        this.context = context;
        this.name = name;
        this.mobile = mobile;
        this.area = area;
    }

    @NonNull
    @Override
    public QuotationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_list, parent, false);

        return new QuotationListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotationListViewHolder holder, int position) {
        final QuotationListModel.AMCQuotationList quotationList = quotationLists.get(position);
        // A null entry clears the row's quotation fields and removes its click handler.
        if (quotationList != null) {

            // The shared customer fields are set only in this branch, so a recycled row bound to a
            // null entry keeps the name, mobile and area from its previous binding.
            holder.tv_customerName.setText(name);
            holder.tv_customerMobile.setText(mobile);
            holder.tv_area.setText(area);
            holder.tv_code.setText(quotationList.getCustomerCode());

            holder.tv_contract_no.setText(quotationList.getContractNumber());
            holder.tv_amc_start_date.setText(quotationList.getAmcStartDate());
            holder.tv_amc_end_date.setText(quotationList.getAmcEndDate());

            // The listener captures this binding's entry, so a tap reports the entry shown at bind
            // time, not a later lookup.
            holder.ll_views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListSelecion(quotationList);
                }
            });
        } else {
            // Empty strings and a null listener stop a recycled view from showing or reporting the
            // previous row's quotation.
            holder.tv_code.setText("");
            holder.tv_contract_no.setText("");
            holder.tv_amc_start_date.setText("");
            holder.tv_amc_end_date.setText("");
            holder.ll_views.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with it.
        return quotationLists != null ? quotationLists.size() : 0;
    }

    class QuotationListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every field is looked up once per holder, so bind calls only set text and listeners.
         */
        TextView tv_customerName, tv_customerMobile, tv_area, tv_code, tv_amcId, tv_contract_no, tv_amc_start_date, tv_amc_end_date;
        LinearLayout ll_views;

        public QuotationListViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_customerName = itemView.findViewById(R.id.tv_customerName);
            tv_customerMobile = itemView.findViewById(R.id.tv_customerMobile);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_code = itemView.findViewById(R.id.tv_code);

            tv_amcId = itemView.findViewById(R.id.tv_amcId);
            tv_contract_no = itemView.findViewById(R.id.tv_contract_no);
            tv_amc_start_date = itemView.findViewById(R.id.tv_amc_start_date);
            tv_amc_end_date = itemView.findViewById(R.id.tv_amc_end_date);
            ll_views = itemView.findViewById(R.id.ll_views);

        }
    }

    /**
     * Called on the main thread from the row's click handler with the non-null entry bound to that
     * row.
     */
    public abstract void onListSelecion(QuotationListModel.AMCQuotationList quotationList);
}
