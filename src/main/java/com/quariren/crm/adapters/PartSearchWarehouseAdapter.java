/*
 * Shows stock for a searched part across warehouses: each row gives a warehouse name, a quantity
 * and a transit time taken from the search response list. The rows only display data and handle no
 * clicks.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.PartSearchWarehouseResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSearchWarehouseAdapter extends RecyclerView.Adapter<PartSearchWarehouseAdapter.MyViewHolder> {

    private List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList = new ArrayList<>();
    private Context _context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_warehousename;
        public TextView tv_quantity;
        public TextView tv_transit;


        public MyViewHolder(View view) {
            super(view);
            tv_warehousename = view.findViewById(R.id.tv_warehousename);
            tv_quantity = view.findViewById(R.id.tv_quantity);
            tv_transit = view.findViewById(R.id.tv_transit);
            // All three texts take theme colour C4 from ColorUtil once, when the holder is
            // created, not on each bind.
            tv_warehousename.setTextColor(ColorUtil.getInstance().getC4());
            tv_quantity.setTextColor(ColorUtil.getInstance().getC4());
            tv_transit.setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    /**
     * The given list replaces the empty default and is kept by reference, not copied.
     */
    public PartSearchWarehouseAdapter(Context context, List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList) {
        this.partSearchWarehouseList = partSearchWarehouseList;
        this._context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.part_search_warehouse_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position must be within the list; RecyclerView only asks for indexes below getItemCount.
        PartSearchWarehouseResponse.PartSearchWarehouseList list = partSearchWarehouseList.get(position);
        holder.tv_warehousename.setText(list.getWarehouseName());
        holder.tv_quantity.setText(list.getQty());
        holder.tv_transit.setText(list.getTransitTime());
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read without a
        // check.
        return (partSearchWarehouseList.size());
    }

}
