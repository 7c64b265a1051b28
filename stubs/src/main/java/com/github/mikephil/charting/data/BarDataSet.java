/*
 * Stand-in for the MPAndroidChart library (no registry serves it): the bars of a bar chart.
 * Keeps the entries, label and colours (from DataSet); the stand-in BarChart draws one solid
 * rectangle per entry.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
