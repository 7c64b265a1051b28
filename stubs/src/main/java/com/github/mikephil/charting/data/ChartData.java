/*
 * Stand-in for the MPAndroidChart library (no registry serves it): what a chart view is given.
 * The x labels and the data sets, kept as passed; the stand-in chart views read them to draw.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChartData<D> {

    private final List<String> xVals;
    private final List<D> dataSets;

    protected ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals != null ? xVals : new ArrayList<String>();
        this.dataSets = dataSets != null ? dataSets : new ArrayList<D>();
    }

    protected ChartData(List<String> xVals, D dataSet) {
        this(xVals, dataSet != null ? Collections.singletonList(dataSet) : null);
    }

    /** The x labels. */
    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }
}
