/*
 * Stand-in for the MPAndroidChart library (no registry serves it): the type a LineData holds.
 * Only what the stand-in LineChart reads to draw a line; LineDataSet is its one implementation.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    /** Line colour (the colour of entry 0). */
    int getColor(int index);

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    int getFillAlpha();
}
