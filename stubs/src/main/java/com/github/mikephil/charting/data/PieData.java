/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a pie chart's data.
 * x labels plus one set of slices; nothing else.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet);
    }
}
