/*
 * Shows companies from CompanyListModel sorted by name, each with a logo, and reports taps and
 * long presses to an OnCompanySelectListner. The list is sorted in place in both the constructor
 * and setcompanyListAndNotifyDataSetChanged, so the caller's own list is reordered as well. While
 * binding a row, the adapter asks QuarirenApplication for a DAO session using that company's
 * trimmed database name, then reads its first AppIconTable record to find the logo. Picasso loads
 * the logo, or the row shows the bundled user icon when there is none.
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

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyListViewHolder> {

    private Context context;
    private OnCompanySelectListner onCompanySelectListener;
    private ArrayList<CompanyListModel.CompanyInfo> companyListModelArrayList;


    public CompanyListAdapter(Context mCOntext, OnCompanySelectListner onCompanySelectListner, ArrayList<CompanyListModel.CompanyInfo> companyListModelArrayList) {

        this.context = mCOntext;
        this.onCompanySelectListener = onCompanySelectListner;
        this.companyListModelArrayList = companyListModelArrayList;
        sortCompanyList();
    }

    /**
     * Swaps in a new list, sorts it, and then redraws every row. The sort must come before
     * notifyDataSetChanged so rows bind in name order.
     */
    public void setcompanyListAndNotifyDataSetChanged(ArrayList<CompanyListModel.CompanyInfo> companyListModelArrayList) {
        this.companyListModelArrayList = companyListModelArrayList;
        sortCompanyList();
        notifyDataSetChanged();
    }


    @Override
    public CompanyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_company_list, parent, false);

        return new CompanyListViewHolder(itemView);

    }


    /**
     * Sorts by company name with String.compareTo, which compares character codes. This puts
     * uppercase before lowercase, so "Zeta" comes before "alpha". If the first name is null, or
     * the second is null, the compare throws; the exception is caught and the pair counts as
     * equal.
     */
    private void sortCompanyList() {
        Collections.sort(companyListModelArrayList, new Comparator<CompanyListModel.CompanyInfo>() {
            @Override
            public int compare(CompanyListModel.CompanyInfo companyObject1, CompanyListModel.CompanyInfo o2) {
                try {
                    return companyObject1.getCompanyName().compareTo(o2.getCompanyName());
                } catch (Exception e) {
                    return 0;
                }

            }
        });
    }
    @Override
    public void onBindViewHolder(final CompanyListViewHolder holder, int position) {
        // Declared final so the listeners created below can capture the company bound to this row.
        final CompanyListModel.CompanyInfo companyListModel = companyListModelArrayList.get(position);

        holder.tvCompanyCode.setText(companyListModel.getCompanyName());
        // A query runs on every bind against the session for this company's dbName, with spaces
        // trimmed off the ends of the name. limit(1) fetches at most the first AppIconTable
        // record.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession(this.context, companyListModel.getDbName().trim(), true)
                .getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = null;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            // With no record, a new AppIconTable is used so the check below always has an object
            // to read.
            appIconTable = new AppIconTable();
        }
        if (!TextUtils.isEmpty(appIconTable.getIc132())) {
            Picasso.with(context).
                    load(appIconTable.getIc132()).placeholder(R.drawable.user_icon).
                    into(holder.ivCompanyLogo);
        } else {
            // Cancels any pending Picasso load into this recycled ImageView, so an earlier
            // company's logo cannot arrive after the fallback icon is set.
            Picasso.with(context).cancelRequest(holder.ivCompanyLogo);
            holder.ivCompanyLogo.setImageResource(R.drawable.user_icon);
        }
        // Listeners are attached again on each bind so they capture the company now bound to this
        // holder.
        holder.rlCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompanySelectListener.onCompanySelect(companyListModel);
            }
        });
        holder.rlCompany.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onCompanySelectListener.onCompanyLongClick(companyListModel);
                // Returning true marks the long press as handled, so no ordinary click is also
                // delivered.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return companyListModelArrayList.size();
    }

    public class CompanyListViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCompanyCode;
        public ImageView ivCompanyLogo;
        public LinearLayout rlCompany;


        public CompanyListViewHolder(View itemView) {
            super(itemView);
            tvCompanyCode = itemView.findViewById(R.id.tv_companycode);
            ivCompanyLogo = itemView.findViewById(R.id.iv_companyLogo);
            rlCompany = itemView.findViewById(R.id.item_company);


        }
    }

    /**
     * Both callbacks receive the CompanyInfo bound to the pressed row.
     */
    public interface OnCompanySelectListner {
        void onCompanySelect(CompanyListModel.CompanyInfo companyInfo);

        void onCompanyLongClick(CompanyListModel.CompanyInfo companyInfo);
    }
}
