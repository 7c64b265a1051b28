/*
 * Shows the parts on a sales record as rows of part code, quantity, serial number and charge, each
 * with a purchased checkbox and a delete icon. The adapter itself listens to every row's checkbox
 * and delete icon, and it finds the row through the position stored under tag 987654322 during
 * binding. Checkbox changes and confirmed deletions act on the product list held by the
 * SubmitSalesData singleton, and a deletion then points the adapter at that list. Row taps go to
 * the abstract onListSelecion, which a subclass supplies. The isEnabled flag given at construction
 * decides whether rows can be changed at all.
 */
package com.quariren.crm.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.singleTon.SubmitSalesData;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSalesListAdapter extends RecyclerView.Adapter<PartSalesListAdapter.MyViewHolder> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private List<SubmitSalesData.Product> partSalesList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;
    /**
     * Fixed at construction: when false, every checkbox is disabled and every delete icon is
     * hidden.
     */
    private boolean isEnabled;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_partCode;
        public TextView tv_partQuantity;
        public TextView tv_partSN;
        public TextView tv_totalCharge;
        public CheckBox cb_is_purchase;
        public LinearLayout ll_views;
        public ImageView ivDelete;


        public MyViewHolder(View view) {
            super(view);
            tv_partCode = view.findViewById(R.id.tv_partCode);
            tv_partQuantity = view.findViewById(R.id.tv_partQuantity);
            tv_partSN = view.findViewById(R.id.tv_partSN);
            tv_totalCharge = view.findViewById(R.id.tv_total_part_charge);
            cb_is_purchase = view.findViewById(R.id.cb_is_purchased);
            // Registered once per holder with the adapter itself, so one onCheckedChanged serves
            // all rows and tells them apart only by the position tag set in onBindViewHolder.
            cb_is_purchase.setOnCheckedChangeListener(PartSalesListAdapter.this);
            ll_views = view.findViewById(R.id.ll_views);
            tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
            ivDelete = view.findViewById(R.id.iv_delete);
            // Same sharing as the checkbox: one onClick handles every row's delete icon.
            ivDelete.setOnClickListener(PartSalesListAdapter.this);
            ((TextView)view.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.psn)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.pq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        }
    }


    /**
     * The list is kept by reference, not copied, and the row click listener is built once and
     * shared by every row.
     */
    public PartSalesListAdapter(Context context, List<SubmitSalesData.Product> partSalesList, boolean isEnabled) {
        this.partSalesList = partSalesList;
        this._context = context;
        this.isEnabled=isEnabled;

        // tag 987654321 holds the part code, tag 987654322 the item position
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(987654321)), String.valueOf(view.getTag(987654322)));
            }
        };
    }

    /**
     * Replaces the whole list and rebinds every visible row.
     */
    public void setPartSalesList(ArrayList<SubmitSalesData.Product> partSalesList) {
        this.partSalesList = partSalesList;
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index of the current list, or List.set throws; only that one row is
     * rebound.
     */
    public void setPartSalesListObject(SubmitSalesData.Product product, int position) {
        partSalesList.set(position, product);
        notifyItemChanged(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.part_sales_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SubmitSalesData.Product partSales = partSalesList.get(position);

        // A space and a hash are put before the code, so code A12 shows as " #A12".
        holder.tv_partCode.setText(" #" + partSales.getPartCode());
        // A null or empty quantity leaves the view's current text in place.
        if (!TextUtils.isEmpty(partSales.getQuantity())) {
            holder.tv_partQuantity.setText(partSales.getQuantity());
        }

        holder.tv_partSN.setText(partSales.getPartSN());
        holder.tv_totalCharge.setText(partSales.getPartCost());
        // Only "Y" in either case ticks the box; null, "N" or any other value leaves it unchecked.
        holder.cb_is_purchase.setChecked("Y".equalsIgnoreCase(partSales.getIsPurchased()));

        holder.cb_is_purchase.setEnabled(isEnabled);
        // GONE also removes the icon from the layout, so a disabled row offers no way to delete.
        holder.ivDelete.setVisibility(isEnabled?View.VISIBLE:View.GONE);

        // Both views carry the row index so onCheckedChanged and onClick can find the row again.
        holder.cb_is_purchase.setTag(987654322, position);
        holder.ivDelete.setTag(987654322, position);


        // The container also carries the part code, which the shared listener passes to
        // onListSelecion.
        holder.ll_views.setTag(987654321, partSales.getPartCode());
        holder.ll_views.setTag(987654322, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null == partSalesList ? 0 : partSalesList.size());
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // A missing tag unboxes null and throws a NullPointerException, which the catch below
            // prints.
            int i = (int) buttonView.getTag(987654322);
            // Writes "Y" or "N", the same format onBindViewHolder reads back; an index past the
            // end of the singleton's list throws and is caught.
            SubmitSalesData.getInstance().getProduct().get(i).setIsPurchased(isChecked ? "Y" : "N");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id is the part code and position the row index, both made strings by String.valueOf, so a
     * missing tag arrives as "null".
     */
    abstract public void onListSelecion(View view, String id, String position);

    /**
     * Only the delete icons register this listener, so v is always an ivDelete carrying a row
     * index.
     */
    @Override
    public void onClick(View v) {
        try {
            showDialog((int) v.getTag(987654322));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Without a context nothing is shown or removed. Yes removes the product at that index from
     * the singleton's list, points partSalesList at that list and rebinds all rows; No only closes
     * the dialog.
     */
    private void showDialog(final int position) {
        if (_context != null) {
            new AlertDialog.Builder(_context)
                    .setTitle(_context.getString(R.string.alert))
                    .setMessage(_context.getString(R.string.confirm_part_delete))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SubmitSalesData.getInstance().getProduct().remove(position);
                            partSalesList=SubmitSalesData.getInstance().getProduct();
                            notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .show();
        }
    }

}
