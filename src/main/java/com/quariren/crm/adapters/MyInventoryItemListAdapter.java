/*
 * Shows inventory parts with their code, quantity, sale price and description, and supports search
 * through Filterable. itemList holds the full set and filteredItemList holds what is on screen.
 * The filter scans itemList for a case-insensitive substring in the part code or the description
 * and publishes the matches into filteredItemList. notifityPartList points both lists at the new
 * data, which clears any active filter.
 */
package com.quariren.crm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.MyInventoryItem;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryItemListAdapter extends RecyclerView.Adapter<MyInventoryItemListAdapter.MyViewHolder> implements Filterable {

    private List<MyInventoryItem> itemList;
    /**
     * Row binding and the item count read only this list.
     */
    private List<MyInventoryItem> filteredItemList;

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();
                List<MyInventoryItem> resultList = new ArrayList<>();
                // When the full list is null, the filter falls back to the list currently shown.
                if (itemList == null) {
                    itemList = filteredItemList;
                }

                // With a null query, values stays null, so publishResults sets filteredItemList to
                // null and getItemCount returns 0.
                if (charSequence != null) {
                    if (itemList != null && itemList.size() > 0) {

                        for (MyInventoryItem itemSearch : itemList) {

                            // Both sides are lower-cased, so the query "ab" matches the code
                            // "AB-100" or the description "Tab cover". An empty query matches
                            // every item.
                            if (itemSearch.getPartCode().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                    itemSearch.getDescription().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                resultList.add(itemSearch);
                            }
                        }
                    }

                    // The result list is published even when it is empty, which shows zero rows.
                    filterResults.values = resultList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always builds an ArrayList or leaves
                // values null.
                filteredItemList = (ArrayList<MyInventoryItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    public MyInventoryItemListAdapter(List<MyInventoryItem> itemList) {
        this.itemList = itemList;
        // Both fields start as the same list reference, so the unfiltered view shows the full set.
        this.filteredItemList = itemList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView partCode, partQty, partSalePrice, partDesc;

        public MyViewHolder(View view) {
            super(view);

            partCode = (TextView) view.findViewById(R.id.part_code);
            partQty = (TextView) view.findViewById(R.id.part_qty);
            partSalePrice = (TextView) view.findViewById(R.id.part_sale_price);
            partDesc = (TextView) view.findViewById(R.id.part_desc);

            partCode.setTextColor(ColorUtil.getInstance().getC4());
            partQty.setTextColor(ColorUtil.getInstance().getC4());
            partSalePrice.setTextColor(ColorUtil.getInstance().getC4());
            partDesc.setTextColor(ColorUtil.getInstance().getC5());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyInventoryItem list = filteredItemList.get(position);
        holder.partCode.setText(list.getPartCode());
        // Concatenating with "" turns the values into text, so setText receives a CharSequence.
        holder.partQty.setText(list.getPartQty()+"");
        holder.partSalePrice.setText(list.getPartSalePrice()+"");
        holder.partDesc.setText(list.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list, for example after a null query, shows no rows.
        if (filteredItemList != null)
            return filteredItemList.size();
        else
            return 0;
    }

    /**
     * Resets both the full and the shown list, so a later filter searches the new data.
     */
    public void notifityPartList(List<MyInventoryItem> partList) {
        this.itemList = partList;
        this.filteredItemList = partList;
        notifyDataSetChanged();
    }

}
