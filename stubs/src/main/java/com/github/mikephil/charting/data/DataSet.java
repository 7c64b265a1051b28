/*
 * Stand-in for the MPAndroidChart library (no registry serves it): common part of the data sets.
 * Keeps the entries, the label and the colours; the stand-in chart views read them to draw.
 * No value formatting, highlighting or statistics.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> entries;
    private final String label;
    private int[] colors = {Color.GRAY};

    protected DataSet(List<E> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<E>();
        this.label = label;
    }

    /** One colour for every entry. */
    public void setColor(int color) {
        this.colors = new int[]{color};
    }

    /** Colours used in turn, entry i taking colors[i % length]. A null or empty array is ignored. */
    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    /** Read by the stand-in chart views. */
    public List<E> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The colour of the entry at position index. */
    public int getColor(int index) {
        return colors[Math.abs(index) % colors.length];
    }
}
