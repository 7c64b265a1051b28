/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a bar chart's data.
 * x labels plus one set of bars; nothing else.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
