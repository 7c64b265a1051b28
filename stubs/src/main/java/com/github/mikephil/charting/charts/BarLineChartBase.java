/*
 * Stand-in for the MPAndroidChart library (no registry serves it): base of the line and bar views.
 * Adds the axis objects the app configures (kept, not drawn), a value scale shared by LineChart
 * and BarChart, and their x labels: one line under the plot, label i centred in slot i.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Draws x label i centred in slot i of the given number of equal slots across content, in a
     * line at its bottom, and returns the part of content above that line for the plot.
     */
    RectF drawXLabels(Canvas canvas, RectF content, int slots) {
        float slotWidth = content.width() / Math.max(1, slots);
        float baseline = content.bottom - textPaint.descent();
        textPaint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = data.getXVals();
        for (int i = 0; i < Math.min(slots, labels.size()); i++) {
            if (labels.get(i) != null) {
                drawLabel(canvas, labels.get(i), content.left + slotWidth * (i + 0.5f), baseline, slotWidth);
            }
        }
        return new RectF(content.left, content.top, content.right, baseline + textPaint.ascent());
    }

    /** Finite values only; NaN and infinities count as 0. */
    static float finite(float v) {
        return Float.isNaN(v) || Float.isInfinite(v) ? 0f : v;
    }
}
