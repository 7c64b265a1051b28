/*
 * Stand-in for the MPAndroidChart library (no registry serves it): one chart value.
 * Holds a value and the index of its x label; nothing else.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;

    /** A value shown at the x label with index xIndex. */
    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /** Read by the stand-in chart views. */
    public float getVal() {
        return val;
    }

    /** Read by the stand-in chart views. */
    public int getXIndex() {
        return xIndex;
    }
}
