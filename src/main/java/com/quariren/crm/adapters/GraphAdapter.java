/*
 * Shows a list of charts, one per GraphModel, choosing a line, bar, pie or table layout from each
 * model's graph type string. getItemViewType maps that string to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back to that type and fills
 * it. Chart data is built from the model's parallel x-axis label and y-axis value string lists,
 * with y values parsed as floats. Bar rows also list each value with its share of the total, and
 * table rows nest a TableChartAddapter inside their own RecyclerView.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.GraphModel;

import java.util.ArrayList;
import java.util.List;

public class GraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference from the constructor; getItemCount and binding read it directly.
     */
    private ArrayList<GraphModel> graphModelArrayList;
    private Context context;

    public GraphAdapter(ArrayList<GraphModel> graphModelArrayList, Context context) {
        this.graphModelArrayList = graphModelArrayList;
        this.context = context;
    }

    /**
     * View type codes. They are returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder, so the three must match.
     */
    private static final int LINE = 0;
    private static final int BAR = 1;
    private static final int PIE = 2;
    private static final int TABLE = 3;


    /**
     * Builds one text row for the bar chart's value list: x goes in the first text view and y in
     * the second. Its container takes width 0 with weight 1, so rows share the parent's width
     * equally within its weight sum.
     */
    private View inflateBarItem(String x, String y, float v) {
        View barItemView = LayoutInflater.from(context).inflate(R.layout.item_bar_chart_row, null);
        TextView tvx = barItemView.findViewById(R.id.tv_valuex);
        TextView tvy = barItemView.findViewById(R.id.tv_valuey);
        LinearLayout ll_views = barItemView.findViewById(R.id.ll_views);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ll_views.setLayoutParams(params);

        tvx.setText(x);
        tvy.setText(y);
        return barItemView;
    }


    @Override
    public int getItemViewType(int position) {

        // Falls back to LINE when the position is past the end of the list.
        int type = LINE;

        if (graphModelArrayList != null && graphModelArrayList.size() >= position + 1) {

            int selectedType = -1;

            // The type string is trimmed before matching, so " BAR " picks BAR. Matching is
            // case-sensitive, and any other string leaves selectedType at -1.
            switch (graphModelArrayList.get(position).getGraphType().trim()) {
                case "LINE":
                    selectedType = LINE;
                    break;
                case "BAR":
                    selectedType = BAR;
                    break;
                case "PIE":
                    selectedType = PIE;
                    break;
                case "TABLE":
                    selectedType = TABLE;
                    break;
                default:
                    break;
            }

            // A selectedType of -1 matches no case, so unknown type strings keep the LINE default.
            switch (selectedType) {

                case LINE:
                    type = LINE;
                    break;
                case BAR:
                    type = BAR;
                    break;

                case PIE:
                    type = PIE;
                    break;

                case TABLE:
                    type = TABLE;
                    break;

            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case LINE:
                View lineItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_chart, parent, false);
                holder = new LineViewHolder(lineItem);
                break;
            case BAR:
                View barItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_chart, parent, false);
                holder = new BarViewHolder(barItem);
                break;
            case PIE:
                View pieItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pie_chart, parent, false);
                holder = new PieViewHolder(pieItem);
                break;
            case TABLE:
                View tableItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_chart, parent, false);
                holder = new TableViewHolder(tableItem);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GraphModel graphModel = graphModelArrayList.get(position);

        // Switches on the holder's view type, which came from getItemViewType, so each cast
        // matches the holder onCreateViewHolder built.
        switch (holder.getItemViewType()) {

            case LINE:
                LineViewHolder lineViewHolder = (LineViewHolder) holder;
                lineViewHolder.tv_graph_desc.setText(graphModel.getGraphDesc());
                List<Entry> entries = new ArrayList<>();

                // The y list sets the loop count, and values[i] is filled from the x list at the
                // same index, so the x list must have at least as many entries as the y list.
                String[] values = new String[graphModel.getxAxis().size()];

                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    // Each parsed y value is paired with its position, which serves as its x
                    // index. A non-numeric y string makes parseFloat throw NumberFormatException.
                    entries.add(new Entry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                    values[i] = graphModel.getxAxis().get(i);
                }

                LineDataSet lineDataSet = new LineDataSet(entries, graphModel.getGraphDesc());

                lineDataSet.setFillAlpha(110);
                lineDataSet.setColor(Color.BLACK);
                lineDataSet.setCircleColor(Color.RED);
                lineDataSet.setLineWidth(1f);
                lineDataSet.setCircleRadius(3f);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setValueTextSize(9f);
                lineDataSet.setDrawFilled(true);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(lineDataSet);

                // The x-axis strings become the chart's labels, one per x index used by the
                // entries.
                LineData lineData = new LineData(graphModel.getxAxis(), dataSets);
                XAxis xAxis = lineViewHolder.line_chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                // Labels on the bottom axis are rotated -90 degrees so they run vertically.
                xAxis.setLabelRotationAngle(-90);
                lineViewHolder.line_chart.setDescription("");
                lineViewHolder.line_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));
                lineViewHolder.line_chart.setData(lineData);
                // Animates both axes over 3000 milliseconds each time the row is bound.
                lineViewHolder.line_chart.animateXY(3000, 3000);
                lineViewHolder.line_chart.setHardwareAccelerationEnabled(true);
                lineViewHolder.line_chart.invalidate();

                break;

            case BAR:

                BarViewHolder barViewHolder = (BarViewHolder) holder;
                barViewHolder.tv_graph_desc.setText(graphModel.getGraphDesc());
                ArrayList<BarEntry> barEntries = new ArrayList<>();

                // The weight sum equals the number of x labels, and each inflated row has weight
                // 1, so the value rows split the width evenly.
                barViewHolder.ll_bar_chart.setWeightSum(graphModel.getxAxis().size());
                // Clears rows left from an earlier bind of this recycled holder before adding new
                // ones.
                barViewHolder.ll_bar_chart.removeAllViews();


                // First pass sums all y values so the second pass can show each value's share. For
                // y values "2" and "6", the total is 8, giving 25.0 % and 75.0 %.
                float total = 0;
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    total += Float.parseFloat(graphModel.getyAxis().get(i));
                }

                for (int i = 0; i < graphModel.getyAxis().size(); i++) {

                    barEntries.add(new BarEntry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                    float percent = (Float.parseFloat(graphModel.getyAxis().get(i)) * 100 / total);
                    // Shows the raw y string with its percentage to one decimal place.
                    View barItemView = inflateBarItem(graphModel.getyAxis().get(i), String.format("%.01f", percent) + " %", 1);
                    barViewHolder.ll_bar_chart.addView(barItemView);
                }

                BarDataSet barDataSet = new BarDataSet(barEntries, "");
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                BarData barData = new BarData(graphModel.getxAxis(), barDataSet);

                xAxis = barViewHolder.bar_chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setLabelRotationAngle(-90);

                barViewHolder.bar_chart.setDescription("");
                YAxis leftAxis = barViewHolder.bar_chart.getAxisLeft();
                // Both y axes are hidden, so bar heights are read from the value rows and bars,
                // not from an axis scale.
                leftAxis.setEnabled(false);

                YAxis rightAxis = barViewHolder.bar_chart.getAxisRight();
                rightAxis.setEnabled(false);
                barViewHolder.bar_chart.setData(barData);

                barViewHolder.bar_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));
                barViewHolder.bar_chart.animateXY(3000, 3000);
                barViewHolder.bar_chart.setHardwareAccelerationEnabled(true);
                barViewHolder.bar_chart.invalidate();

                break;

            case PIE:
                PieViewHolder pieViewHolder = (PieViewHolder) holder;
                pieViewHolder.tv_graph_desc.setText(graphModel.getGraphDesc());
                ArrayList<Entry> pieEntries = new ArrayList<>();

                // Each slice is the parsed y value at index i, and its label comes from the x list
                // at the same index through PieData.
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    pieEntries.add(new Entry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                }

                PieDataSet pieDataSet = new PieDataSet(pieEntries, graphModel.getGraphDesc());
                pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                PieData pieData = new PieData(graphModel.getxAxis(), pieDataSet);
                pieViewHolder.pie_chart.setData(pieData);
                pieViewHolder.pie_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));

                pieViewHolder.pie_chart.setDescription("");  // Hide the description
                pieViewHolder.pie_chart.animateXY(3000, 3000);
                pieViewHolder.pie_chart.setHardwareAccelerationEnabled(true);
                pieViewHolder.pie_chart.invalidate();

                break;

            case TABLE:
                TableViewHolder tableViewHolder = (TableViewHolder) holder;
                tableViewHolder.tv_graph_desc.setText(graphModel.getGraphDesc());

                // A new inner adapter is built for each bind and receives the whole GraphModel,
                // replacing whatever a recycled holder showed before.
                TableChartAddapter tableChartAddapter = new TableChartAddapter(graphModel, context);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                tableViewHolder.rv_tablegraph.setLayoutManager(layoutManager);
                tableViewHolder.rv_tablegraph.setItemAnimator(new DefaultItemAnimator());
                tableViewHolder.rv_tablegraph.setAdapter(tableChartAddapter);

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, this does not check for a null list.
        return graphModelArrayList.size();
    }

    class LineViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        LineChart line_chart;

        public LineViewHolder(View itemView) {
            super(itemView);
            tv_graph_desc = itemView.findViewById(R.id.tv_graph_desc);
            line_chart = itemView.findViewById(R.id.line_chart);
        }
    }

    /**
     * The value-row container sits beside the bar chart and is refilled on each bind.
     */
    class BarViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        BarChart bar_chart;
        LinearLayout ll_bar_chart;

        public BarViewHolder(View itemView) {
            super(itemView);
            tv_graph_desc = itemView.findViewById(R.id.tv_graph_desc);
            ll_bar_chart = itemView.findViewById(R.id.ll_bar_chart);
            bar_chart = itemView.findViewById(R.id.bar_chart);
        }
    }

    class PieViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        PieChart pie_chart;

        public PieViewHolder(View itemView) {
            super(itemView);
            tv_graph_desc = itemView.findViewById(R.id.tv_graph_desc);
            pie_chart = itemView.findViewById(R.id.pie_chart);
        }
    }

    class TableViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        RecyclerView rv_tablegraph;

        public TableViewHolder(View itemView) {
            super(itemView);
            tv_graph_desc = itemView.findViewById(R.id.tv_graph_desc);
            rv_tablegraph = itemView.findViewById(R.id.rv_tablegraph);

        }
    }
}
