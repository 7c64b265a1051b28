/*
 * Abstract RecyclerView adapter that shows sales quotation rows for a single customer. The
 * customer name, mobile and area come from the constructor and appear on every row. The customer
 * code, sales id, invoice number, invoice date and total amount come from each list entry. A tap
 * on a row's ll_views container passes its entry to the subclass's onListSelecion. A null list is
 * treated as empty.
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
import com.quariren.crm.gsonModels.QuotationSalesListModel;

import java.util.ArrayList;

public abstract class SalesQuotationListAddapter extends RecyclerView.Adapter<SalesQuotationListAddapter.SalesQuotationListViewHolder> {

    private ArrayList<QuotationSalesListModel.SalesQuotationList> quotationLists;
    private Context context;
    /**
     * Shared customer details; the "" defaults are overwritten by the constructor arguments, even
     * when those are null.
     */
    private String name = "", mobile = "", area = "";

    public SalesQuotationListAddapter(ArrayList<QuotationSalesListModel.SalesQuotationList> quotationLists, Context context, String name, String mobile, String area) {
        this.quotationLists = quotationLists;
        this.context = context;
        this.name = name;
        this.mobile = mobile;
        this.area = area;
    }

    @NonNull
    @Override
    public SalesQuotationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_quotation_list, parent, false);

        return new SalesQuotationListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesQuotationListViewHolder holder, int position) {
        // get(position) assumes the list has not shrunk since getItemCount was last read.
        final QuotationSalesListModel.SalesQuotationList quotationList = quotationLists.get(position);
        // A null entry clears the row's sales quotation fields and removes its click handler.
        if (quotationList != null) {

            // The customer name, mobile and area are set only for non-null entries, so a recycled
            // row bound to a null entry keeps its previous values.
            holder.tv_customerName.setText(name);
            holder.tv_customerMobile.setText(mobile);
            holder.tv_area.setText(area);
            holder.tv_code.setText(quotationList.getCustomerCode());
            holder.tv_salesId.setText(quotationList.getSalesId());

            holder.tv_invoice_no.setText(quotationList.getInvoiceNo());
            holder.tv_invoice_date.setText(quotationList.getInvoiceDate());
            holder.tv_salesId.setText(quotationList.getSalesId());
            holder.tv_total_amount.setText(quotationList.getTotalAmount());

            // The final local lets the listener report the entry bound here.
            holder.ll_views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListSelecion(quotationList);
                }
            });
        } else {
            // Clearing the texts and the listener stops a reused view from showing or reporting
            // stale invoice data.
            holder.tv_code.setText("");
            holder.tv_salesId.setText("");
            holder.tv_invoice_no.setText("");
            holder.tv_invoice_date.setText("");
            holder.tv_total_amount.setText("");
            holder.ll_views.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return quotationLists != null ? quotationLists.size() : 0;
    }

    class SalesQuotationListViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_salesId is bound to the R.id.tv_sales_id view; the other fields use ids that match
         * their names.
         */
        TextView tv_customerName, tv_customerMobile, tv_area, tv_code, tv_invoice_no, tv_salesId, tv_invoice_date, tv_total_amount;
        LinearLayout ll_views;

        public SalesQuotationListViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_customerName = itemView.findViewById(R.id.tv_customerName);
            tv_customerMobile = itemView.findViewById(R.id.tv_customerMobile);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_invoice_no = itemView.findViewById(R.id.tv_invoice_no);
            tv_salesId = itemView.findViewById(R.id.tv_sales_id);
            tv_invoice_date = itemView.findViewById(R.id.tv_invoice_date);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            ll_views = itemView.findViewById(R.id.ll_views);
        }
    }

    /**
     * Receives the non-null entry of the tapped row; the subclass chooses what happens next.
     */
    public abstract void onListSelecion(QuotationSalesListModel.SalesQuotationList quotationList);

}
