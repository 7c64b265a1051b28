/*
 * Stand-in for the MPAndroidChart library (no registry serves it): the slices of a pie chart.
 * Keeps the entries, label and colours (from DataSet); the stand-in PieChart draws one solid arc
 * per entry.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
