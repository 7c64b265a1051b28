/*
 * Stand-in for the MPAndroidChart library (no registry serves it): y axis settings of a chart.
 * Keeps whether the axis is on; the stand-in charts draw no axis either way.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
