/*
 * RecyclerView adapter that renders a GraphModel as a two-column table, one row per point. Each
 * row shows the x value and the y value at the same index. The row count comes from the x list, so
 * the y list needs at least as many entries.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.GraphModel;

public class TableChartAddapter extends RecyclerView.Adapter<TableChartAddapter.TableChartViewHolder> {
    private GraphModel graphModel;
    private Context context;

    public TableChartAddapter(GraphModel graphModel, Context context) {
        this.graphModel = graphModel;
        this.context = context;
    }

    @NonNull
    @Override
    public TableChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablechart_row, parent, false);

        return new TableChartViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull TableChartViewHolder holder, int position) {
        // Each element is cast to CharSequence, so a non-text element throws ClassCastException
        // during binding.
        holder.tv_valuex.setText((CharSequence) graphModel.getxAxis().get(position));
        holder.tv_valuey.setText((CharSequence) graphModel.getyAxis().get(position));

    }

    @Override
    public int getItemCount() {
        // Only the x list sets the count; a shorter y list makes binding throw
        // IndexOutOfBoundsException on the extra rows.
        return graphModel.getxAxis().size();
    }

    class TableChartViewHolder extends RecyclerView.ViewHolder {
        TextView tv_valuex, tv_valuey;

        public TableChartViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_valuex = itemView.findViewById(R.id.tv_valuex);
            tv_valuey = itemView.findViewById(R.id.tv_valuey);
        }
    }
}
