/*
 * Stand-in for the MPAndroidChart library (no registry serves it): one bar's value.
 * The same as Entry; it exists so that BarDataSet takes the type the callers build.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
