/*
 * Stand-in for the MPAndroidChart library (no registry serves it): the points of one line.
 * Keeps the entries and the style setters the app calls; the stand-in LineChart draws the line,
 * its dots and an optional fill from them. The value text size is kept but values are not drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private int fillAlpha = 85;
    private int circleColor = Color.GRAY;
    private float lineWidth = 1f;
    private float circleRadius = 3f;
    private boolean drawCircleHole = true;
    private float valueTextSize = 9f;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Alpha (0-255) of the area under the line when filling is on. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = Math.max(0, Math.min(255, alpha));
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** Line width in pixels. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /** Dot radius in pixels. */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** Kept only: the stand-in does not draw value labels. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }
}
